/*
 * Serializable album image record with a full URL and a thumbnail URL.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 专辑图片 */
public class Image implements Serializable {
    private long id;
    private String title;
    private String url;
    private String thumbnail;
    /**
     * The only field with a setter, so it is the one value code changes after the object exists;
     * it starts at 0.
     */
    private int penctage;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getPenctage() {
        return penctage;
    }

    public void setPenctage(int penctage) {
        this.penctage = penctage;
    }
}
