/*
 * Wraps the list of login platforms from the loginPlatforms key. The list starts empty, so a
 * response without the key still yields a non-null list. Passing null to the setter replaces the
 * list with null.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.LoginPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 登陆平台列表
 */
 public class LoginPlatformListContent {

    /**
     * loginPlatforms : []
     */

    @Expose
    private List<LoginPlatform>loginPlatforms = new ArrayList<>();

    public List<LoginPlatform> getLoginPlatforms() {
        return loginPlatforms;
    }

    public void setLoginPlatforms(List<LoginPlatform> loginPlatforms) {
        this.loginPlatforms = loginPlatforms;
    }

}
