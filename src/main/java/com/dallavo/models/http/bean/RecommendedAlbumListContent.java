/*
 * Holds one page of recommended albums, typed as Page<Album> and read from the page key.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.Album;

/**
 * 推荐专辑列表
 */
public class RecommendedAlbumListContent {

    @Expose
    private Page<Album>page;

    public Page<Album> getPage() {
        return page;
    }

    public void setPage(Page<Album> page) {
        this.page = page;
    }

}
