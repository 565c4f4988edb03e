/*
 * Holds the details of one music track and passes them between Android components as a Parcelable,
 * with three nested Parcelable types for its company, play-model and category entries. A bean can
 * come from five places: the no-arg constructor plus setters, a Parcel, a FreeTrailBean.ItemBean,
 * another MusicDetailBean, or a MusicHistoryEntity. Each copying constructor fills a different
 * subset of fields. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, and any field outside that sequence comes back at its default after a round trip.
 * getGrand and setGrand read and write the same brand field as getBrand and setBrand.
 */
package com.dallavo.universal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dallavo.universal.entity.MusicHistoryEntity;

import java.util.List;

public class MusicDetailBean extends BaseBean implements Parcelable {

    /**
     * albumName : 专辑名称
     * singer : 演唱者
     * composer : 作曲者
     * icon : 封面
     * albumId : 专辑id
     * description : 描述
     * hasComment : 是否有评论
     * conductor : 指挥者
     * musicName : 音乐名称
     * isFollow : 是否关注该音乐
     * Corporation : 出品方
     * musicId : 音乐id
     * releaseTime : 发行时间
     * player : 演奏
     */


    private String singer = "";
    private String player;

    /**
     * No constructor copies isSegmented and writeToParcel does not write it, so it stays false
     * unless setSegmented is called on this very instance.
     */
    private boolean isSegmented;
    public void setSegmented(boolean segmented) {
        isSegmented = segmented;
    }
    public boolean isSegmented() {
        return isSegmented;
    }

    private String albumName;
    private String composer;
    private String icon;
    /**
     * Stored as an int, while FreeTrailBean.ItemBean supplies the album id as a String that its
     * constructor parses.
     */
    private int albumId;
    private String description;
    /**
     * bitrate is parcelled, but the copy and history constructors leave it out, so their beans
     * hold null here.
     */
    private String bitrate;
    private int hasComment;
    private String conductor;
    private String musicName;
    private int isFollow;
    /**
     * Parcelled with writeParcelable. Because CorporationBean writes and reads no data, a non-null
     * value comes back as an empty CorporationBean.
     */
    private CorporationBean Corporation;
    private int musicId = 0;
    private String releaseTime;

    /**
     * The four lists are parcelled as typed or string lists. The copy constructor assigns the same
     * list objects, so a change made through either bean shows in both.
     */
    private List<PlayModelsBean> playModels;
    private List<String> listRate;
    private List<ListCaBean> listCa;
    private List<String> listFormat;


    private int duration;

    /**
     * size is written fourth, between composer and icon, not in declaration order. Its place in
     * writeToParcel and in the Parcel constructor must stay paired.
     */
    private double size;
    private String brand;

    /**
     * Both counts are kept as Strings. Neither is parcelled or copied by any constructor.
     */
    private String followNumber;
    private String commentNumber;

    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getFollowNumber() {
        return followNumber;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    /**
     * Parcelled as the second-to-last byte. No copying constructor carries it over, so copies
     * start with false.
     */
    private boolean isFreeTrail = false;

    /**
     * A field separate from isFollow. Only isFollow is parcelled and copied; hasFollow changes
     * only through setHasFollow.
     */
    private int hasFollow;

    public int getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getProperty() {
        return property;
    }

    /**
     * Filled only by the FreeTrailBean.ItemBean constructor or setProperty. It is not parcelled,
     * so it is null after a round trip.
     */
    private String property;

    /**
     * Not parcelled or copied, so only setIs360RA can make it true.
     */
    private boolean is360RA;

    public void setIs360RA(boolean is360RA) {
        this.is360RA = is360RA;
    }

    public boolean isIs360RA() {
        return is360RA;
    }

    /**
     * isLocal and path are copied by the copy and history constructors but are not parcelled. A
     * bean sent through a Parcel therefore arrives with isLocal false and path null.
     */
    private boolean isLocal = false;

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public String getPath() {
        return path;
    }

    private String path;

    /**
     * Parcelled as the final byte. The copy constructors do not carry it over.
     */
    private boolean isHiRes;

    public boolean isHiRes() {
        return isHiRes;
    }

    public void setHiRes(boolean hiRes) {
        isHiRes = hiRes;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public boolean isFreeTrail() {
        return isFreeTrail;
    }

    public void setFreeTrail(boolean freeTrail) {
        isFreeTrail = freeTrail;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    /**
     * Alias of getBrand: both return the single brand field. The copy constructor reads brand
     * through this name.
     */
    public String getGrand() {
        return brand;
    }

    public void setGrand(String grand) {
        this.brand = grand;
    }

    /**
     * Leaves every field at its declared default, so callers fill it through setters.
     */
    public MusicDetailBean() {
    }


    /**
     * Reads values back in exactly the order writeToParcel wrote them. A Parcel holds no field
     * names, so moving one read without the matching write shifts every later value into the wrong
     * field. Fields that writeToParcel skips keep their initializers, such as isLocal false and
     * musicId 0 before its read.
     */
    protected MusicDetailBean(Parcel in) {

        albumName = in.readString();
        singer = in.readString();
        composer = in.readString();
        size = in.readDouble();
        icon = in.readString();
        albumId = in.readInt();
        description = in.readString();
        bitrate = in.readString();
        hasComment = in.readInt();
        conductor = in.readString();
        musicName = in.readString();
        isFollow = in.readInt();
        // Passes CorporationBean's class loader so that readParcelable can resolve the nested
        // class named in the parcel.
        Corporation = in.readParcelable(CorporationBean.class.getClassLoader());
        musicId = in.readInt();
        releaseTime = in.readString();
        player = in.readString();
        // createTypedArrayList rebuilds each element through PlayModelsBean.CREATOR and mirrors
        // writeTypedList. A list written as null comes back null.
        playModels = in.createTypedArrayList(PlayModelsBean.CREATOR);
        listRate = in.createStringArrayList();
        listCa = in.createTypedArrayList(ListCaBean.CREATOR);
        listFormat = in.createStringArrayList();

        duration = in.readInt();

        brand = in.readString();
        // Booleans travel as one byte each. writeToParcel writes 1 or 0, and any nonzero byte
        // reads back as true.
        isFreeTrail = in.readByte() != 0;
        isHiRes = in.readByte() != 0;
    }

    /**
     * Builds a bean from a free-trial item. Only the names, ids, artist, large icon and property
     * are filled; lists, Corporation and the other fields stay at their defaults.
     */
    public MusicDetailBean(FreeTrailBean.ItemBean bean){
        this.albumName = bean.getAlbumName();
        // Integer.parseInt turns an album id such as "42" into 42. A null or non-numeric id throws
        // NumberFormatException out of this constructor.
        this.albumId = Integer.parseInt(bean.getAlbumId());
        this.musicName = bean.getName();
        this.musicId = bean.getMusicId();
        this.singer = bean.getArtist();
        this.icon = bean.getLargeIcon();
        this.property = bean.getProperty();
        // Sets isLocal to false outright, so a free-trial bean is never marked local.
        this.isLocal = false;
    }

    /**
     * Copies field values one by one. Strings, Corporation and the four lists are shared
     * references, so adding to this bean's playModels also changes the source's list. bitrate,
     * isFreeTrail, isHiRes, property, isSegmented, is360RA, hasFollow, followNumber and
     * commentNumber are not copied and keep their defaults.
     */
    public MusicDetailBean(MusicDetailBean bean) {
        this.albumName = bean.getAlbumName();
        this.singer = bean.getSinger();
        this.composer = bean.getComposer();
        this.icon = bean.getIcon();
        this.albumId = bean.getAlbumId();
        this.description = bean.getDescription();
        this.hasComment = bean.getHasComment();
        this.conductor = bean.getConductor();
        this.musicName = bean.getMusicName();
        this.isFollow = bean.getIsFollow();
        this.musicId = bean.getMusicId();
        this.Corporation = bean.getCorporation();
        this.releaseTime = bean.getReleaseTime();
        this.player = bean.getPlayer();
        this.playModels = bean.getPlayModels();
        this.listRate = bean.getListRate();
        this.listCa = bean.getListCa();
        this.listFormat = bean.getListFormat();
        this.duration = bean.getDuration();
        this.size = bean.getSize();
        this.brand = bean.getGrand();
        this.isLocal = bean.isLocal();
        this.path = bean.getPath();
    }

    /**
     * Rebuilds a bean from a stored history entity. Corporation and all four lists are not
     * restored and stay null, as do bitrate and the flags that the copy constructor also skips.
     */
    public MusicDetailBean(MusicHistoryEntity bean) {
        this.albumName = bean.getAlbumName();
        this.singer = bean.getSinger();
        this.composer = bean.getComposer();
        this.icon = bean.getIcon();
        this.albumId = bean.getAlbumId();
        this.description = bean.getDescription();
        this.hasComment = bean.getHasComment();
        this.conductor = bean.getConductor();
        this.musicName = bean.getMusicName();
        this.isFollow = bean.getIsFollow();
        this.musicId = bean.getMusicId();
        this.releaseTime = bean.getReleaseTime();
        this.player = bean.getPlayer();
        this.duration = bean.getDuration();
        this.size = bean.getSize();
        this.brand = bean.getGrand();
        this.isLocal = bean.isLocal();
        this.path = bean.getPath();
    }

    /**
     * The Parcelable contract looks up this public static CREATOR to rebuild beans from a Parcel.
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<MusicDetailBean> CREATOR = new Creator<MusicDetailBean>() {
        @Override
        public MusicDetailBean createFromParcel(Parcel in) {
            return new MusicDetailBean(in);
        }

        @Override
        public MusicDetailBean[] newArray(int size) {
            return new MusicDetailBean[size];
        }
    };

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getComposer() {
        return composer;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public int getHasComment() {
        return hasComment;
    }

    public void setHasComment(int hasComment) {
        this.hasComment = hasComment;
    }

    public String getConductor() {
        return conductor;
    }

    public void setConductor(String conductor) {
        this.conductor = conductor;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public CorporationBean getCorporation() {
        return Corporation;
    }

    public void setCorporation(CorporationBean Corporation) {
        this.Corporation = Corporation;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    /**
     * Returns the stored list itself, not a copy, so callers edit the bean's own list.
     */
    public List<PlayModelsBean> getPlayModels() {
        return playModels;
    }

    public void setPlayModels(List<PlayModelsBean> playModels) {
        this.playModels = playModels;
    }

    public List<String> getListRate() {
        return listRate;
    }

    public void setListRate(List<String> listRate) {
        this.listRate = listRate;
    }

    public List<ListCaBean> getListCa() {
        return listCa;
    }

    public void setListCa(List<ListCaBean> listCa) {
        this.listCa = listCa;
    }

    public List<String> getListFormat() {
        return listFormat;
    }

    public void setListFormat(List<String> listFormat) {
        this.listFormat = listFormat;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.albumName);
        dest.writeString(this.singer);
        dest.writeString(this.composer);
        dest.writeDouble(this.size);
        dest.writeString(this.icon);
        dest.writeInt(this.albumId);
        dest.writeString(this.description);
        dest.writeString(this.bitrate);
        dest.writeInt(this.hasComment);
        dest.writeString(this.conductor);
        dest.writeString(this.musicName);
        dest.writeInt(this.isFollow);
        // writeParcelable records the class name before the object's data, which lets
        // readParcelable find CorporationBean's CREATOR. The flags value is passed through
        // unchanged.
        dest.writeParcelable(this.Corporation, flags);
        dest.writeInt(this.musicId);
        dest.writeString(this.releaseTime);
        dest.writeString(this.player);
        dest.writeTypedList(this.playModels);
        dest.writeStringList(this.listRate);
        dest.writeTypedList(this.listCa);
        dest.writeStringList(this.listFormat);
        dest.writeInt(this.duration);
        dest.writeString(this.brand);

        // These two bytes must stay last and in this order to match the final two reads in the
        // Parcel constructor.
        dest.writeByte(this.isFreeTrail ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHiRes ? (byte) 1 : (byte) 0);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Carries no fields: its Parcel constructor reads nothing and writeToParcel writes nothing. It
     * therefore adds only its class name to the outer parcel.
     */
    public static class CorporationBean implements Parcelable {

        protected CorporationBean(Parcel in) {
        }

        public static final Creator<CorporationBean> CREATOR = new Creator<CorporationBean>() {
            @Override
            public CorporationBean createFromParcel(Parcel in) {
                return new CorporationBean(in);
            }

            @Override
            public CorporationBean[] newArray(int size) {
                return new CorporationBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }

    /**
     * One play-model entry with its own ids, format, bitrate, type and size, plus permission and
     * selected flags. isSegmented lies outside its parcel sequence and resets to false on a round
     * trip.
     */
    public static class PlayModelsBean implements Parcelable {

        private boolean isSegmented;
        public void setSegmented(boolean segmented) {
            isSegmented = segmented;
        }
        public boolean isSegmented() {
            return isSegmented;
        }

        /**
         * Declared first but written last. The write and read methods, not declaration order,
         * define the parcel layout.
         */
        private double size;
        private int musicId;
        private String format;
        private int albumId;
        private int indexId;
        private String bitrate;
        private boolean permission;
        private String type;
        /**
         * Parcelled along with the other fields, so a selected entry is still selected after a
         * round trip.
         */
        private boolean selected;

        public double getSize() {
            return size;
        }

        public void setSize(double size) {
            this.size = size;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getMusicId() {
            return musicId;
        }

        public void setMusicId(int musicId) {
            this.musicId = musicId;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public int getAlbumId() {
            return albumId;
        }

        public void setAlbumId(int albumId) {
            this.albumId = albumId;
        }

        public int getIndexId() {
            return indexId;
        }

        public void setIndexId(int indexId) {
            this.indexId = indexId;
        }

        public String getBitrate() {
            return bitrate;
        }

        public void setBitrate(String bitrate) {
            this.bitrate = bitrate;
        }

        public boolean isPermission() {
            return permission;
        }

        public void setPermission(boolean permission) {
            this.permission = permission;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public PlayModelsBean() {
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.musicId);
            dest.writeString(this.format);
            dest.writeInt(this.albumId);
            dest.writeInt(this.indexId);
            dest.writeString(this.bitrate);
            dest.writeByte(this.permission ? (byte) 1 : (byte) 0);
            dest.writeString(this.type);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.size);
        }


        protected PlayModelsBean(Parcel in) {
            this.musicId = in.readInt();
            this.format = in.readString();
            this.albumId = in.readInt();
            this.indexId = in.readInt();
            this.bitrate = in.readString();
            this.permission = in.readByte() != 0;
            this.type = in.readString();
            this.selected = in.readByte() != 0;
            this.size = in.readDouble();
        }

        public static final Creator<PlayModelsBean> CREATOR = new Creator<PlayModelsBean>() {
            @Override
            public PlayModelsBean createFromParcel(Parcel source) {
                return new PlayModelsBean(source);
            }

            @Override
            public PlayModelsBean[] newArray(int size) {
                return new PlayModelsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Holds one category entry as type, name and id. It declares only the Parcel constructor, so
     * it has no no-arg constructor, and instances come from that constructor or CREATOR.
     */
    public static class ListCaBean implements Parcelable {

        private String categoryType;
        private String categoryName;
        private int categoryId;


        /**
         * Reads type, name and id in the order writeToParcel writes them.
         */
        protected ListCaBean(Parcel in) {
            categoryType = in.readString();
            categoryName = in.readString();
            categoryId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(categoryType);
            dest.writeString(categoryName);
            dest.writeInt(categoryId);
        }


        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public static final Creator<ListCaBean> CREATOR = new Creator<ListCaBean>() {
            @Override
            public ListCaBean createFromParcel(Parcel source) {
                return new ListCaBean(source);
            }

            @Override
            public ListCaBean[] newArray(int size) {
                return new ListCaBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
