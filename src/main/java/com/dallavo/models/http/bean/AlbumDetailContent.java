/*
 * Gson response body holding one album's details along with its follow count.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.Album;
import com.google.gson.annotations.Expose;

/** 专辑详情 */
public class AlbumDetailContent {
    @Expose
    private Album album;
    /**
     * The count arrives as a string, so callers must parse it to get a number.
     */
    @Expose
    private String followNumber;

    public Album getAlbum() {
        return album;
    }

    public String getFollowNumber() {
        return followNumber;
    }
}
