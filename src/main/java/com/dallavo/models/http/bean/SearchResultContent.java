/*
 * Carries search results split by kind into three separately typed pages, for albums, tracks and
 * artists, each read from its own key. Any page absent from the response stays null, so code that
 * shows one kind must check that page before reading it.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.Artist;
import com.dallavo.models.db.bean.Track;

/**
 * 搜索结果内容
 */
public class SearchResultContent {

    @Expose
    private Page<Album>albumPage;
    @Expose
    private Page<Track>trackPage;
    @Expose
    private Page<Artist>artistPage;

    public Page<Album> getAlbumPage() {
        return albumPage;
    }

    public void setAlbumPage(Page<Album> albumPage) {
        this.albumPage = albumPage;
    }

    public Page<Track> getTrackPage() {
        return trackPage;
    }

    public void setTrackPage(Page<Track> trackPage) {
        this.trackPage = trackPage;
    }

    public Page<Artist> getArtistPage() {
        return artistPage;
    }

    public void setArtistPage(Page<Artist> artistPage) {
        this.artistPage = artistPage;
    }

}
