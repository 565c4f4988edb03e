/*
 * Wraps one page of artists read from the artistPage key. It stays null until it is parsed or set.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.Artist;

/**
 * 获取艺人列表内容
 */
public class ArtistListContent {

    private Page<Artist>artistPage;

    public Page<Artist> getArtistPage() {
        return artistPage;
    }

    public void setArtistPage(Page<Artist> artistPage) {
        this.artistPage = artistPage;
    }

}
