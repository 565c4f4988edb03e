/*
 * Holds one page of album comments, read by Gson from the page key.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.AlbumComment;

/**
 * 专辑评论列表
 */

public class AlbumCommentContent {

    /**
     * page : 包含列表信息和评论总数
     */

    @Expose
    private Page<AlbumComment>page;

    public Page getPage() {
        // This returns a raw Page, so its elements must be cast to AlbumComment.
        return page;
    }

    public void setPage(Page<AlbumComment> page) {
        this.page = page;
    }


}
