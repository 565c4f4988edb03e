/*
 * Wraps a playlist's detail under ret. The detail holds the id, title, description, artwork, the
 * owner's nickname and icon, counts, a follow flag and the track list.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;
import java.util.List;

/** 歌单详情 */
public class SMenuMusicBean extends BaseBean {
    private SongMenuMusicData ret;

    public SongMenuMusicData getRet() {
        return ret;
    }

    public static class SongMenuMusicData implements Serializable {
        /**
         * musiclistId is an int here and reads 0 when absent, while BaseSongMenuBean keeps its
         * musiclistId as a nullable Integer.
         */
        private int musiclistId;
        private String title;
        private String description;
        private String icon;
        private String nickName;
        private String userIcon;
        private String property;
        /**
         * commentNumber and followNumber are strings shown as received, and neither is updated
         * when setFollow changes follow.
         */
        private String commentNumber;
        private String followNumber;
        /**
         * follow is the only field with a setter, so the follow state can change in place on the
         * loaded detail.
         */
        private boolean follow;
        /**
         * Tracks use BaseMusicBean, the same type that the RankingBean entries use.
         */
        private List<BaseMusicBean> musicList;

        public int getMusiclistId() {
            return musiclistId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getProperty() {
            return property;
        }

        public String getCommentNumber() {
            return commentNumber;
        }

        public String getFollowNumber() {
            return followNumber;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public List<BaseMusicBean> getMusicList() {
            return musicList;
        }
    }
}
