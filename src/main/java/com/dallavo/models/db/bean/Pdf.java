/*
 * Serializable album PDF record with a title, URL and size.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 专辑PDF */
public class Pdf implements Serializable {
    private long id;
    private String title;
    private String url;
    /**
     * A boxed Double, so it is null when absent.
     */
    private Double size;
    /**
     * The only settable field; it starts at 0.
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

    public Double getSize() {
        return size;
    }

    public int getPenctage() {
        return penctage;
    }

    public void setPenctage(int penctage) {
        this.penctage = penctage;
    }
}
