/*
 * Holds five @Expose values describing a login platform: an id, a platform number, a name, an
 * enable flag and a logo URI. Each has a plain getter and setter for Gson to map.
 */
package com.dallavo.models.db.bean;

import com.google.gson.annotations.Expose;

public class LoginPlatform {
    @Expose
    private Integer id;
    /**
     * Its accessors are named getoAuthPlatformID and setoAuthPlatformID, with a lowercase o. All
     * five fields are boxed types, so each is null until set, and enable must be null-checked
     * before it is used as a condition.
     */
    @Expose
    private Integer oAuthPlatformID;
    @Expose
    private String name;
    @Expose
    private Boolean enable;
    @Expose
    private String platformLogoUri;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getoAuthPlatformID() {
        return oAuthPlatformID;
    }

    public void setoAuthPlatformID(Integer oAuthPlatformID) {
        this.oAuthPlatformID = oAuthPlatformID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public String getPlatformLogoUri() {
        return platformLogoUri;
    }

    public void setPlatformLogoUri(String platformLogoUri) {
        this.platformLogoUri = platformLogoUri;
    }
}
