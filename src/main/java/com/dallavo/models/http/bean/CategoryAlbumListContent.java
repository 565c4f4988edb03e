/*
 * Holds one page of albums for a category, typed as Page<Album> and mapped from the page key.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.Album;

/**
 * 分类专辑列表内容
 */
public class CategoryAlbumListContent {

    @Expose
    private Page<Album>page;

    public Page<Album> getPage() {
        return page;
    }

    public void setPage(Page<Album> page) {
        this.page = page;
    }

}
