/*
 * Gson response body holding albums similar to another one, under the key similarAlbums.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.Album;
import com.google.gson.annotations.Expose;
import java.util.List;

/** 相似专辑 */
public class SimilarAlbumListContent {
    @Expose
    private List<Album> similarAlbums;

    public List<Album> getSimilarAlbums() {
        return similarAlbums;
    }
}
