/*
 * Holds one page of purchased albums.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.PurchasedAlbum;

/**
 * 已购专辑列表
 */

public class MyMusicContent {

    @Expose
    private Page<PurchasedAlbum>page;

    public Page getPage() {
        // This returns a raw Page, so elements must be cast to PurchasedAlbum.
        return page;
    }

    public void setPage(Page<PurchasedAlbum> page) {
        this.page = page;
    }


}
