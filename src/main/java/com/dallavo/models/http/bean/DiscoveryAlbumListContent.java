/*
 * Gson response body with one page of albums; the field's declared Page<Album> type lets Gson fill
 * the page content with Album objects.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.Album;
import com.google.gson.annotations.Expose;

/** 发现专辑 */
public class DiscoveryAlbumListContent {
    @Expose
    private Page<Album> albumPage;

    public Page<Album> getAlbumPage() {
        return albumPage;
    }
}
