/*
 * Carries an artist together with a page of that artist's albums.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.Artist;

/**
 * 获取艺人和对应的所有专辑列表
 */
public class ArtistAndAlbumListContent {

    @Expose
    private Page<Album>albumPage;
    @Expose
    private Artist artist;

    public Page<Album> getPage() {
        // Gson reads this from the albumPage key, which is the field name, even though the
        // accessors are named getPage and setPage.
        return albumPage;
    }

    public void setPage(Page<Album> albumPage) {
        this.albumPage = albumPage;
    }

    public Artist getArtist() {
        return artist;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

}
