/*
 * Lists the user's playlists. Each ListBean holds an Integer id, a name, an icon link, a track
 * count and a selected flag that callers can toggle.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;
import java.util.List;

/** 我的歌单 */
public class PlayListBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * This id is an Integer, so a missing id reads null, and unboxing that null into an int
         * throws.
         */
        private Integer playlistId;
        private String name;
        private String iconUrl;
        private int count;
        /**
         * selected is the only settable field here, so selection state lives in the same objects
         * that came from the data.
         */
        private boolean selected;

        public Integer getPlaylistId() {
            return playlistId;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getCount() {
            return count;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
