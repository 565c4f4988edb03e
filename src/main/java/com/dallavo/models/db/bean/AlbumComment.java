/*
 * Serializable record of one comment on an album: who wrote it, its state, title, text and
 * creation time. Every field except createTime has a setter, so code can build a comment field by
 * field.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 专辑评论 */
public class AlbumComment implements Serializable {
    private int id;
    /**
     * albumId is a long, but id and userId are ints, so an album id beyond the int range fits here
     * and a user id would not.
     */
    private long albumId;
    private int userId;
    private String state;
    private String title;
    private String text;
    /**
     * Kept as the raw string and never parsed in this class.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreateTime() {
        return createTime;
    }
}
