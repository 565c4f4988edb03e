/*
 * Holds one page of hot tracks.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.Track;

public class HotTrackListContent {

    @Expose
    private Page<Track> page;

    public Page getPage() {
        // This returns a raw Page, and the setter accepts one, so elements need a cast to Track.
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

}
