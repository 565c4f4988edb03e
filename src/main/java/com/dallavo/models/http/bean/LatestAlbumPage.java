/*
 * Gson response body for one page of the latest albums. It is shaped like Page but adds
 * totalElements and has no lastPage flag.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.Album;
import com.google.gson.annotations.Expose;
import java.util.List;

/** 最新发布专辑的一页 */
public class LatestAlbumPage {
    @Expose
    private List<Album> content;
    @Expose
    private int number;
    /**
     * All three counts are ints, so each reads as 0 when it is absent from the JSON.
     */
    @Expose
    private int totalElements;
    @Expose
    private int totalPages;

    public List<Album> getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
