/*
 * Holds one page of comments, each paired with its user.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.CommentAndUser;

/**
 * 专辑评论列表(新版)
 */

public class CommentListContent {

    /**
     * commentPage : 包含列表信息和评论总数
     */

    @Expose
    private Page<CommentAndUser>commentPage;

    public Page<CommentAndUser> getPage() {
        // Gson maps this from the commentPage key, which is the field name, not from the accessor
        // name getPage.
        return commentPage;
    }

    public void setPage(Page<CommentAndUser> commentPage) {
        this.commentPage = commentPage;
    }


}
