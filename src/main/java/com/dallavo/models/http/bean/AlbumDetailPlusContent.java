/*
 * Gson response body wrapping a single Album whose detail includes images, videos and PDFs.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.Album;
import com.google.gson.annotations.Expose;

/** 专辑详情（含图片、视频、PDF） */
public class AlbumDetailPlusContent {
    @Expose
    private Album album;

    public Album getAlbum() {
        return album;
    }
}
