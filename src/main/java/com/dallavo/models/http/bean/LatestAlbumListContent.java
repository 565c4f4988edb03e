/*
 * Wraps a LatestAlbumPage read from the latestReleaseAlbumLPage key. Because the class is
 * Serializable, serializing it also needs that page type to be serializable.
 */
package com.dallavo.models.http.bean;

import java.io.Serializable;

/**
 * 关注用户最新专辑列表
 */

public class LatestAlbumListContent implements Serializable {

    private LatestAlbumPage latestReleaseAlbumLPage;

    public LatestAlbumPage getLatestReleaseAlbumLPage() {
        return latestReleaseAlbumLPage;
    }

    public void setLatestReleaseAlbumLPage(LatestAlbumPage latestReleaseAlbumLPage) {
        this.latestReleaseAlbumLPage = latestReleaseAlbumLPage;
    }


}
