/*
 * Generic Gson page of items, with a last-page flag, the page index and the total number of pages.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import java.util.List;

/** 分页 */
public class Page<T> {
    /**
     * Gson can build T objects only when the declaring field or type token names T, as
     * DiscoveryAlbumListContent does with Page<Album>. A raw Page leaves the content as generic
     * maps.
     */
    @Expose
    private List<T> content;
    @Expose
    private boolean lastPage;
    @Expose
    private int number;
    @Expose
    private int totalPages;

    public List<T> getContent() {
        return content;
    }

    public boolean getLastPage() {
        return lastPage;
    }

    public int getNumber() {
        return number;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
