/*
 * Pairs an AlbumComment with a string id in a plain @Expose holder for Gson. Unlike several of its
 * neighbours it is not Serializable, so it cannot be written with Java serialization.
 */
package com.dallavo.models.db.bean;

import com.google.gson.annotations.Expose;

public class AlbumCommentInfo{

    @Expose
    AlbumComment albumComment;

    @Expose
    String sonySelectId;

    public AlbumComment getAlbumComment() {
        return albumComment;
    }

    public void setAlbumComment(AlbumComment albumComment) {
        this.albumComment = albumComment;
    }

    public String getSonySelectId() {
        return sonySelectId;
    }

    public void setSonySelectId(String sonySelectId) {
        this.sonySelectId = sonySelectId;
    }
}
