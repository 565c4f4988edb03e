/*
 * Lists free-trial tracks. Each ItemBean describes one track, with a numeric musicId and string
 * fields for album, artist, quality, duration, artwork and rights.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;
import java.util.List;

/** 免费试听 */
public class FreeTrailBean extends BaseBean {
    private List<ItemBean> items;

    public List<ItemBean> getItems() {
        return items;
    }

    public static class ItemBean implements Serializable {
        private int musicId;
        private String name;
        /**
         * albumId is a String here, unlike the int albumId in BaseAlbumBean. Comparing the two
         * therefore needs a conversion first.
         */
        private String albumId;
        private String albumName;
        private String artist;
        private String bitrate;
        /**
         * duration and bitrate are kept as the strings delivered. No unit handling or numeric
         * parsing happens here, so a value such as a duration stays text until a caller converts
         * it.
         */
        private String duration;
        private String largeIcon;
        private String smallIcon;
        private String property;
        private String rights;

        public int getMusicId() {
            return musicId;
        }

        public String getName() {
            return name;
        }

        public String getAlbumId() {
            return albumId;
        }

        public String getAlbumName() {
            return albumName;
        }

        public String getArtist() {
            return artist;
        }

        public String getBitrate() {
            return bitrate;
        }

        public String getDuration() {
            return duration;
        }

        public String getLargeIcon() {
            return largeIcon;
        }

        public String getSmallIcon() {
            return smallIcon;
        }

        public String getProperty() {
            return property;
        }

        public String getRights() {
            return rights;
        }
    }
}
