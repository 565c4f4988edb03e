/*
 * Read-only serializable record of a zone, holding its id, name, subtitle, introduction and an
 * icon URL for the client.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 专区 */
public class Area implements Serializable {
    private long id;
    private String name;
    private String subTitle;
    private String introduce;
    /**
     * This field has no setter, so it can only be read through its getter.
     */
    private String iconurlforclient;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIconurlforclient() {
        return iconurlforclient;
    }
}
