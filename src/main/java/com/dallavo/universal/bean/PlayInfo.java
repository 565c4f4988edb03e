package com.dallavo.universal.bean;

import java.io.Serializable;

/** 歌单信息 */
public class PlayInfo extends BaseBean implements Serializable {
    /** The playlist's id as the detail gives it, sent back on edit; null for a new playlist. */
    private Integer playlistId;
    private String name;
    private String description;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }
}
