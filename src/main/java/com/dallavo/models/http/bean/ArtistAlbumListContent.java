/*
 * Carries one artist together with a page of that artist's albums, which Gson maps from the artist
 * and page keys of the response.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.Artist;

/**
 * 获取艺人专辑列表
 */
public class ArtistAlbumListContent {

    @Expose
    private Page<Album>page;
    @Expose
    private Artist artist;

    public Page<Album> getPage() {
        return page;
    }

    public void setPage(Page<Album> page) {
        this.page = page;
    }

    public Artist getArtist() {
        return artist;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

}
