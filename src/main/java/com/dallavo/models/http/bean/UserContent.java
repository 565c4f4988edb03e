/*
 * Gson login result wrapping the db bean User, whose fields all have setters.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.User;
import com.google.gson.annotations.Expose;

/** 登录结果 */
public class UserContent {
    @Expose
    private User user;

    public User getUser() {
        return user;
    }
}
