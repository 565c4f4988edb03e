/*
 * Gson user record from a WeChat login with an id, name and icon. UserContent does not use this
 * class but the same-named one in the db bean package.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;

/** 微信登录的用户 */
public class User {
    @Expose
    private String sonySelectId;
    @Expose
    private String userName;
    @Expose
    private String icon;

    public String getSonySelectId() {
        return sonySelectId;
    }

    public String getUserName() {
        return userName;
    }

    public String getIcon() {
        return icon;
    }
}
