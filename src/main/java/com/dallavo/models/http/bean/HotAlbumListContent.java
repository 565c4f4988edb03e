/*
 * Holds one page of hot albums.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.Album;

public class HotAlbumListContent {

    @Expose
    private Page<Album> page;

    public Page getPage() {
        // This returns a raw Page, and the setter accepts one, so elements need a cast to Album.
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

}
