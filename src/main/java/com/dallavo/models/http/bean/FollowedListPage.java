/*
 * Gson response body for one page of followed albums.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.FollowedAlbum;
import com.google.gson.annotations.Expose;
import java.util.List;

/** 关注专辑的一页 */
public class FollowedListPage {
    @Expose
    private List<FollowedAlbum> content;
    /**
     * number and totalPages are ints, so both read as 0 when the JSON lacks them.
     */
    @Expose
    private int number;
    @Expose
    private int totalPages;

    public List<FollowedAlbum> getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
