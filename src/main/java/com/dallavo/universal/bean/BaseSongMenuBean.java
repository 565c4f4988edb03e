/*
 * Describes one playlist entry with an id, a name and an icon. The selected flag is the only field
 * that callers can change.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;

/** 歌单（列表项） */
public class BaseSongMenuBean extends BaseBean implements Serializable {
    /**
     * This id is an Integer rather than an int, so a missing id reads as null instead of 0.
     * Unboxing a null value into an int throws NullPointerException.
     */
    private Integer musiclistId;
    private String name;
    private String icon;
    private boolean selected;

    public Integer getMusiclistId() {
        return musiclistId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
