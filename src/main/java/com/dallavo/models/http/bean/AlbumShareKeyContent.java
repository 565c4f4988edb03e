/*
 * Wraps the AlbumShareKey from the albumShareKey key. The field is null until Gson fills it or the
 * setter is called.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.AlbumShareKey;

/**
 * 分享专辑key结果
 */

public class AlbumShareKeyContent {

    /**
     * albumShareKey : {}
     */

    private AlbumShareKey albumShareKey;

    public AlbumShareKey getAlbumShareKey() {
        return albumShareKey;
    }

    public void setAlbumShareKey(AlbumShareKey albumShareKey) {
        this.albumShareKey = albumShareKey;
    }

}
