/*
 * Models the streaming home page. Its sections are a top banner, recommended and hot music, two
 * album lists, recommended playlists, a notice text, fifteen middle-banner slots and fifteen
 * common-column slots. Each section object carries its own index for its place on the page, so the
 * page order comes from those indices and not from field order. Banner and column sections share
 * the ItemBean entry type, while the music, hot-music, playlist and album sections each use their
 * own item types. Every field has a getter only and stays null when absent from the data.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;
import java.util.List;

/** 流媒体首页：各栏目与其在页面上的次序（index 为 -1 时不显示） */
public class HomeBean extends BaseBean {
    private BannerBean topBanners;
    private MusicBean recommendedMusic;
    /**
     * hotMusic nests one level deeper than recommendedMusic: each of its items is a category that
     * holds its own track list.
     */
    private MusicHotBean hotMusic;
    /**
     * recommendedAlbum and latestReleaseAlbum share the AlbumListBean type, and only that section
     * type carries a releaseTime.
     */
    private AlbumListBean recommendedAlbum;
    private AlbumListBean latestReleaseAlbum;
    private MusicListBean recommendedMusiclist;
    /**
     * noticeMsg is plain text and has no index, so it carries no position value of its own.
     */
    private String noticeMsg;
    /**
     * These are fifteen numbered middle-banner slots, each a separate field with its own getter. A
     * slot missing from the data stays null, and reading its index without a null check throws
     * NullPointerException.
     */
    private BannerBean middleBanners1;
    private BannerBean middleBanners2;
    private BannerBean middleBanners3;
    private BannerBean middleBanners4;
    private BannerBean middleBanners5;
    private BannerBean middleBanners6;
    private BannerBean middleBanners7;
    private BannerBean middleBanners8;
    private BannerBean middleBanners9;
    private BannerBean middleBanners10;
    private BannerBean middleBanners11;
    private BannerBean middleBanners12;
    private BannerBean middleBanners13;
    private BannerBean middleBanners14;
    private BannerBean middleBanners15;
    /**
     * These are fifteen numbered common-column slots, each with its own index, and any of them may
     * be null. Nothing here iterates the slots, so a sixteenth slot would need a new field and
     * getter.
     */
    private CommonColumnBean commonColumn1;
    private CommonColumnBean commonColumn2;
    private CommonColumnBean commonColumn3;
    private CommonColumnBean commonColumn4;
    private CommonColumnBean commonColumn5;
    private CommonColumnBean commonColumn6;
    private CommonColumnBean commonColumn7;
    private CommonColumnBean commonColumn8;
    private CommonColumnBean commonColumn9;
    private CommonColumnBean commonColumn10;
    private CommonColumnBean commonColumn11;
    private CommonColumnBean commonColumn12;
    private CommonColumnBean commonColumn13;
    private CommonColumnBean commonColumn14;
    private CommonColumnBean commonColumn15;

    public BannerBean getTopBanners() {
        return topBanners;
    }

    public MusicBean getRecommendedMusic() {
        return recommendedMusic;
    }

    public MusicHotBean getHotMusic() {
        return hotMusic;
    }

    public AlbumListBean getRecommendedAlbum() {
        return recommendedAlbum;
    }

    public AlbumListBean getLatestReleaseAlbum() {
        return latestReleaseAlbum;
    }

    public MusicListBean getRecommendedMusiclist() {
        return recommendedMusiclist;
    }

    public String getNoticeMsg() {
        return noticeMsg;
    }

    public BannerBean getMiddleBanners1() {
        return middleBanners1;
    }

    public BannerBean getMiddleBanners2() {
        return middleBanners2;
    }

    public BannerBean getMiddleBanners3() {
        return middleBanners3;
    }

    public BannerBean getMiddleBanners4() {
        return middleBanners4;
    }

    public BannerBean getMiddleBanners5() {
        return middleBanners5;
    }

    public BannerBean getMiddleBanners6() {
        return middleBanners6;
    }

    public BannerBean getMiddleBanners7() {
        return middleBanners7;
    }

    public BannerBean getMiddleBanners8() {
        return middleBanners8;
    }

    public BannerBean getMiddleBanners9() {
        return middleBanners9;
    }

    public BannerBean getMiddleBanners10() {
        return middleBanners10;
    }

    public BannerBean getMiddleBanners11() {
        return middleBanners11;
    }

    public BannerBean getMiddleBanners12() {
        return middleBanners12;
    }

    public BannerBean getMiddleBanners13() {
        return middleBanners13;
    }

    public BannerBean getMiddleBanners14() {
        return middleBanners14;
    }

    public BannerBean getMiddleBanners15() {
        return middleBanners15;
    }

    public CommonColumnBean getCommonColumn1() {
        return commonColumn1;
    }

    public CommonColumnBean getCommonColumn2() {
        return commonColumn2;
    }

    public CommonColumnBean getCommonColumn3() {
        return commonColumn3;
    }

    public CommonColumnBean getCommonColumn4() {
        return commonColumn4;
    }

    public CommonColumnBean getCommonColumn5() {
        return commonColumn5;
    }

    public CommonColumnBean getCommonColumn6() {
        return commonColumn6;
    }

    public CommonColumnBean getCommonColumn7() {
        return commonColumn7;
    }

    public CommonColumnBean getCommonColumn8() {
        return commonColumn8;
    }

    public CommonColumnBean getCommonColumn9() {
        return commonColumn9;
    }

    public CommonColumnBean getCommonColumn10() {
        return commonColumn10;
    }

    public CommonColumnBean getCommonColumn11() {
        return commonColumn11;
    }

    public CommonColumnBean getCommonColumn12() {
        return commonColumn12;
    }

    public CommonColumnBean getCommonColumn13() {
        return commonColumn13;
    }

    public CommonColumnBean getCommonColumn14() {
        return commonColumn14;
    }

    public CommonColumnBean getCommonColumn15() {
        return commonColumn15;
    }

    /**
     * A banner section holds its page position index and the entries it shows. Its entries use the
     * shared ItemBean type.
     */
    public static class BannerBean implements Serializable {
        private int index;
        private List<ItemBean> items;

        public int getIndex() {
            return index;
        }

        public List<ItemBean> getItems() {
            return items;
        }
    }

    /**
     * Has the same shape as BannerBean plus a title, so a column differs from a banner only by
     * that heading.
     */
    public static class CommonColumnBean implements Serializable {
        private int index;
        private String title;
        private List<ItemBean> items;

        public int getIndex() {
            return index;
        }

        public String getTitle() {
            return title;
        }

        public List<ItemBean> getItems() {
            return items;
        }
    }

    /**
     * Describes one banner or column entry. type is a string tag, contentId is a numeric target
     * and content is a separate string, and nothing here ties these three together.
     */
    public static class ItemBean implements Serializable {
        private String type;
        private int contentId;
        private String content;
        private String name;
        private String icon;

        public String getType() {
            return type;
        }

        public int getContentId() {
            return contentId;
        }

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Represents the recommended-music section; its index places it on the page and its items hold
     * the tracks.
     */
    public static class MusicBean implements Serializable {
        private int index;
        private List<MusicItemBean> items;

        public int getIndex() {
            return index;
        }

        public List<MusicItemBean> getItems() {
            return items;
        }
    }

    /**
     * Represents the hot-music section, whose items are categories rather than tracks; each
     * category has its own musiclist.
     */
    public static class MusicHotBean implements Serializable {
        private int index;
        private List<MusicHotItemBean> items;

        public int getIndex() {
            return index;
        }

        public List<MusicHotItemBean> getItems() {
            return items;
        }
    }

    /**
     * Describes one hot-music category as a name plus its tracks in musiclist, and either can be
     * null.
     */
    public static class MusicHotItemBean implements Serializable {
        private String categoryName;
        private List<MusicItemBean> musiclist;

        public String getCategoryName() {
            return categoryName;
        }

        public List<MusicItemBean> getMusiclist() {
            return musiclist;
        }
    }

    /**
     * Describes a track entry shared by the recommended and hot music sections: an id, a title, a
     * subtitle, artwork and three flags that read false when absent.
     */
    public static class MusicItemBean implements Serializable {
        private int musicId;
        private String title;
        private String subTitle;
        private String icon;
        private boolean isHiRes;
        private boolean isHot;
        private boolean isPremium;

        public int getMusicId() {
            return musicId;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getIcon() {
            return icon;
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
    }

    /**
     * Represents the recommended-playlist section, with an index and its playlist entries.
     */
    public static class MusicListBean implements Serializable {
        private int index;
        private List<MusicListItemBean> items;

        public int getIndex() {
            return index;
        }

        public List<MusicListItemBean> getItems() {
            return items;
        }
    }

    /**
     * Describes one playlist entry with an int id, a title and an icon. musiclistId reads 0 when
     * absent, unlike the Integer id in BaseSongMenuBean, which reads null.
     */
    public static class MusicListItemBean implements Serializable {
        private int musiclistId;
        private String title;
        private String icon;

        public int getMusiclistId() {
            return musiclistId;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Represents an album section whose releaseTime stays an unparsed string. It serves as the
     * type of both album fields of HomeBean.
     */
    public static class AlbumListBean implements Serializable {
        private int index;
        private String releaseTime;
        private List<AlbumBean> items;

        public int getIndex() {
            return index;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public List<AlbumBean> getItems() {
            return items;
        }
    }

    /**
     * Describes one album on the home page. It repeats part of BaseAlbumBean's fields but is a
     * separate type, so an instance of one cannot be passed where the other is expected.
     */
    public static class AlbumBean implements Serializable {
        private int albumId;
        private String title;
        private String artist;
        private String icon;
        private String pr_bitRate;
        private String property;
        private boolean is360RA;
        private boolean isHiRes;
        private boolean isHot;
        private boolean isPremium;

        public int getAlbumId() {
            return albumId;
        }

        public String getTitle() {
            return title;
        }

        public String getArtist() {
            return artist;
        }

        public String getIcon() {
            return icon;
        }

        public String getPr_bitRate() {
            return pr_bitRate;
        }

        public String getProperty() {
            return property;
        }

        /**
         * Unlike BaseAlbumBean's isIs360RA, this getter is named is360RA.
         */
        public boolean is360RA() {
            return is360RA;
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
    }
}
