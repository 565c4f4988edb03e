/*
 * Pairs an AlbumComment with a User from the http bean package, written out in full because that
 * type is not imported. Both fields are @Expose for Gson, and Java serialization needs both values
 * to be Serializable.
 */
package com.dallavo.models.db.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CommentAndUser implements Serializable {
    @Expose
    private AlbumComment comment;
    @Expose
    private com.dallavo.models.http.bean.User user;

    public AlbumComment getComment() {
        return comment;
    }

    public void setComment(AlbumComment comment) {
        this.comment = comment;
    }

    public com.dallavo.models.http.bean.User getUser() {
        return user;
    }

    public void setUser(com.dallavo.models.http.bean.User user) {
        this.user = user;
    }
}
