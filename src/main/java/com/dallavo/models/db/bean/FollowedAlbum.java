/*
 * Read-only serializable entry for an album the user follows, paged by FollowedListPage.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 关注的专辑 */
public class FollowedAlbum implements Serializable {
    private long id;
    private String name;
    private String aritst;
    /**
     * A boxed Double, so an absent price reads as null rather than 0.
     */
    private Double price;
    private String smallIcon;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAritst() {
        return aritst;
    }

    public Double getPrice() {
        return price;
    }

    public String getSmallIcon() {
        return smallIcon;
    }
}
