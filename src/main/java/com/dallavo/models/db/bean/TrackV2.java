/*
 * Read-only serializable track as an order lists it, with its price, album id, the AlbumV2 albums
 * it belongs to and a pay-reduce qualification flag.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;
import java.util.List;

/** A track as an order lists it. */
public class TrackV2 implements Serializable {
    private long id;
    private String name;
    private Double price;
    /**
     * A primitive long, unlike Track's Integer albumId, so an absent id reads as 0 instead of
     * null.
     */
    private long albumId;
    private List<AlbumV2> albums;
    private boolean payReduceQualified;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public long getAlbumId() {
        return albumId;
    }

    public List<AlbumV2> getAlbums() {
        return albums;
    }

    public boolean isPayReduceQualified() {
        return payReduceQualified;
    }
}
