/*
 * Reports whether an album is followed, read from the isFollowed key. Because the field is a
 * primitive, it stays false when the key is absent.
 */
package com.dallavo.models.http.bean;

import java.io.Serializable;

/**
 * 专辑关注结果
 */

public class AlbumFollowStateContent implements Serializable{

    /**
     * isFollowed : true
     */

    private boolean isFollowed;

    public boolean isIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

}
