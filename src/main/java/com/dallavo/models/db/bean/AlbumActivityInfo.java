/*
 * Groups a user-info object with two strings in a Serializable holder with plain accessors. The
 * @Expose marks are what a Gson instance built with excludeFieldsWithoutExposeAnnotation uses to
 * pick the fields it reads and writes.
 */
package com.dallavo.models.db.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AlbumActivityInfo implements Serializable{

    /**
     * Java serialization of this object also writes this field, so its type must be Serializable
     * too or writing fails with NotSerializableException.
     */
    @Expose
    AlbumActivityUserInfo albumActivityUserInfo;

    @Expose
    String sonySelectId;
    @Expose
    String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public AlbumActivityUserInfo getAlbumActivityUserInfo() {
        return albumActivityUserInfo;
    }

    public void setAlbumActivityUserInfo(AlbumActivityUserInfo albumActivityUserInfo) {
        this.albumActivityUserInfo = albumActivityUserInfo;
    }

    public String getSonySelectId() {
        return sonySelectId;
    }

    public void setSonySelectId(String sonySelectId) {
        this.sonySelectId = sonySelectId;
    }
}
