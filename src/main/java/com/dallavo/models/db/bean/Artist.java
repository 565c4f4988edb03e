/*
 * Read-only serializable artist record with name, icon and introduction, plus a Highlights value.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 艺术家 */
public class Artist implements Serializable {
    private long id;
    private String name;
    private String iconUrl;
    private String introduction;
    /**
     * The same Highlights type Track uses; its name list holds the values with matched words
     * marked.
     */
    private Highlights highlights;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public Highlights getHighlights() {
        return highlights;
    }
}
