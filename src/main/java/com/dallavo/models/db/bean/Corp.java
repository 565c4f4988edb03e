/*
 * Serializable record company with a settable id and name, listed by AlbumCorpListContent.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 唱片公司 */
public class Corp implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
