/*
 * Gson response body wrapping the details of one purchased Album.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.Album;
import com.google.gson.annotations.Expose;

/** 已购专辑详情 */
public class MyMusicDetailContent {
    @Expose
    private Album album;

    public Album getAlbum() {
        return album;
    }
}
