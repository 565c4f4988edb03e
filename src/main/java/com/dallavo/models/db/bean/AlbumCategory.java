/*
 * Serializable record of one album category, holding its id, name and icon URL.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 专辑分类 */
public class AlbumCategory implements Serializable {
    private long id;
    private String name;
    private String iconUrl;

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

    /**
     * Unlike id and name, iconUrl has no setter here, so only a getter reads it.
     */
    public String getIconUrl() {
        return iconUrl;
    }
}
