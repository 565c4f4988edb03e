/*
 * Describes one album as a list item, with ids, display names, artwork links, quality labels and
 * several boolean flags. Every field is private and has only a getter, so values can arrive only
 * through reflective filling. Unset ints read 0, booleans read false and strings read null.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;

/** 专辑（列表项） */
public class BaseAlbumBean extends BaseBean implements Serializable {
    private int id;
    private int albumId;
    private int indexId;
    private String name;
    /**
     * namelight and artistlight are stored apart from name and artist, and no getter falls back
     * from one to the other.
     */
    private String namelight;
    /**
     * aritst and artist are two separate fields with separate getters, so a value in one is not
     * visible through the other.
     */
    private String aritst;
    private String artist;
    private String artistlight;
    private String icon;
    private String smallIcon;
    private String grades;
    private String pr_bitRate;
    private String promotion;
    private String property;
    private boolean isHiRes;
    private boolean isHot;
    private boolean isPremium;
    private boolean is360RA;
    /**
     * selected has a getter but no setter here, so it reads false unless filled reflectively.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public int getAlbumId() {
        return albumId;
    }

    public int getIndexId() {
        return indexId;
    }

    public String getName() {
        return name;
    }

    public String getNamelight() {
        return namelight;
    }

    public String getAritst() {
        return aritst;
    }

    public String getArtist() {
        return artist;
    }

    public String getArtistlight() {
        return artistlight;
    }

    public String getIcon() {
        return icon;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getGrades() {
        return grades;
    }

    public String getPr_bitRate() {
        return pr_bitRate;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getProperty() {
        return property;
    }

    public boolean isHiRes() {
        return isHiRes;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isPremium() {
        return isPremium;
    }

    /**
     * Returns is360RA. Because the field itself starts with "is", the getter name carries a
     * doubled "is" prefix.
     */
    public boolean isIs360RA() {
        return is360RA;
    }

    public boolean isSelected() {
        return selected;
    }
}
