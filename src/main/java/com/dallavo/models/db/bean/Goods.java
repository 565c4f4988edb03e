/*
 * Serializable cart contents in two lists, albums and tracks, and either list is null when absent.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;
import java.util.List;

/** The goods of a cart. */
public class Goods implements Serializable {
    private List<Album> albums;
    private List<Track> tracks;

    public List<Album> getAlbums() {
        return albums;
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
