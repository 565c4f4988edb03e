/*
 * Serializable album video record with a URL, a thumbnail and a size.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 专辑视频 */
public class Video implements Serializable {
    private long id;
    private String title;
    private String url;
    private String thumbnail;
    /**
     * A boxed Integer that is null until set. setSize takes an int, so through that setter size
     * can never be set back to null.
     */
    private Integer size;
    /**
     * Starts at 0 and changes only through setPenctage.
     */
    private int penctage;
    public void setSize(int size) {
        this.size = size;
    }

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

    public Integer getSize() {
        return size;
    }

    public int getPenctage() {
        return penctage;
    }

    public void setPenctage(int penctage) {
        this.penctage = penctage;
    }
}
