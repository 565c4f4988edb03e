/*
 * Serializable record of the logged-in user with an id, name, icon and platform id, all settable.
 * UserContent carries this type, not the class of the same name in the http bean package.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 登录用户 */
public class User implements Serializable {
    private String sonySelectId;
    private String userName;
    /**
     * Named userIcon here, while the http User keeps the same kind of value as icon.
     */
    private String userIcon;
    private String platformId;

    public String getSonySelectId() {
        return sonySelectId;
    }

    public void setSonySelectId(String sonySelectId) {
        this.sonySelectId = sonySelectId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }
}
