/*
 * Holds one album's details as a response bean that can also travel between Android components as
 * a Parcelable. The album holds two lists of CdListBean groups, cdList and listCa, and each group
 * in turn holds MusiclistBean tracks. A separate list of PlayModelsBean entries holds playback
 * options. writeToParcel flattens the album, then each nested list through writeTypedList, and the
 * protected Parcel constructors read the values back in exactly the same order via each class's
 * CREATOR. Only the fields named in each writeToParcel survive a round trip; every other field
 * comes back at its Java default.
 */
package com.dallavo.universal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dallavo.universal.entity.MusicHistoryEntity;

import java.util.List;

/**
 * @description: 专辑详情
 */
public class AlbumDetailBean extends BaseBean implements Parcelable {
    private String artist;//艺术家
    private String format;//音质格式
    /**
     * Stored and parceled as an int, unlike price, which is a double.
     */
    private int discountPrice;//折扣
    private int albumId;//专辑ID
    /**
     * Kept as an int rather than a boolean and parceled with writeInt, so whatever number the
     * server sent, not just 0 or 1, survives a round trip.
     */
    private int hasComment;
    private int isFollow;
    private double price;//价格
    private String name;//专辑标题
    private String largeIcon;//专辑封面大图
    private String smallIcon;//专辑封面小图
    private double size;//专辑大小
    private String composer;//作曲家
    private boolean isHiRes;//是否属于CD品质 true：CD品质  false：非CD品质
    private String brand;//品牌
    private String releaseTime;//专辑发行时间
    private String singer;//歌手
    private String conductor;//指挥家
    private String player;//演奏家
    private String bitrate;//比特率 DSD数可能多个,以|分隔
    /**
     * cdList and listCa both hold CdListBean items but are parceled as separate lists. A null list
     * stays null after a round trip, because writeTypedList records null as a length of -1, which
     * createTypedArrayList turns back into null.
     */
    private List<CdListBean> cdList;
    private List<PlayModelsBean> playModels;
    private List<CdListBean> listCa;
    //=========================
    private String description;//简要描述
    /**
     * Of the fields below the divider, only description is written to the parcel. isSegmented,
     * commentNumber, followNumber, backCover, hasFollow, album_desc and is360RA come back from
     * createFromParcel as false, null or 0.
     */
    private boolean isSegmented;
    private String commentNumber;//评论条数
    private String followNumber;//关注条数
    private List<String> backCover;//专辑底部推荐专辑图片
    /**
     * hasFollow and isFollow are independent fields; setting one leaves the other unchanged.
     */
    private int hasFollow;
    private String album_desc;//专辑描述
    private boolean is360RA;

    public void setSegmented(boolean segmented) {
        isSegmented = segmented;
    }

    public boolean isSegmented() {
        return isSegmented;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public String getFollowNumber() {
        return followNumber;
    }

    public List<String> getBackCover() {
        return backCover;
    }

    public int getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    public void setBackCover(List<String> backCover) {
        this.backCover = backCover;
    }

    public void setAlbum_desc(String album_desc) {
        this.album_desc = album_desc;
    }

    public String getAlbum_desc() {
        return album_desc;
    }

    public void setIs360RA(boolean is360RA) {
        this.is360RA = is360RA;
    }

    public boolean isIs360RA() {
        return is360RA;
    }

    /**
     * One group of tracks inside an album. It carries type, category and work-name strings plus
     * its own list of MusiclistBean tracks, and it parcels that list as a nested typed list.
     */
    public static class CdListBean implements Parcelable {

        private String type;
        private int categoryId;
        private String categoryName;
        private String categoryType;
        private String workName;
        private List<MusiclistBean> musiclist;

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWorkName() {
            return workName;
        }

        public void setWorkName(String workName) {
            this.workName = workName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<MusiclistBean> getMusiclist() {
            return musiclist;
        }

        public void setMusiclist(List<MusiclistBean> musiclist) {
            this.musiclist = musiclist;
        }

        /**
         * Leaves every field null or 0. Beans built this way, and not from a Parcel, start with
         * musiclist null rather than empty.
         */
        public CdListBean() {
        }

        /**
         * One track in a group. It can be built empty, from a MusicHistoryEntity, or from a
         * Parcel, and it parcels everything except path and isLocal.
         */
        public static class MusiclistBean implements Parcelable {

            private int musicId;
            private String composer;
            private String musicName;
            private String duration;
            private String promotion;
            private String artist;
            private double size;
            /**
             * The initializers ("" for bitrate and format, 0 for trackNo, false for the flags)
             * only hold for beans from the no-arg constructor. The other constructors overwrite
             * some of these values afterwards.
             */
            private String bitrate = "";//比特率
            private int trackNo = 0;//轨号
            private String format = "";
            private boolean isFreeTrail = false;//是否试听
            /**
             * Written to the parcel, so a track's selection state travels with it when the list is
             * passed on.
             */
            private boolean isSelected;//是否已被选中
            private String property;
            /**
             * path and isLocal are not parceled; after createFromParcel they are null and false.
             */
            private String path;
            private boolean isLocal = false;

            public void setProperty(String property) {
                this.property = property;
            }

            public String getProperty() {
                return property;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setLocal(boolean local) {
                isLocal = local;
            }

            public String getPath() {
                return path;
            }

            public boolean isLocal() {
                return isLocal;
            }

            /**
             * Copies six values from a history record. The entity's singer becomes artist, and
             * bitrate replaces its "" default even if the entity returns null. duration, size,
             * format, trackNo and the flags keep their initial values. A null entity throws
             * NullPointerException on the first getter.
             */
            public MusiclistBean(MusicHistoryEntity entity) {
                musicId = entity.getMusicId();
                artist = entity.getSinger();
                composer = entity.getComposer();
                musicName = entity.getMusicName();
                property = entity.getProperty();
                bitrate = entity.getBitrate();
            }

            /**
             * Kept so that a track can be built field by field through the setters.
             */
            public MusiclistBean() {
            }

            public int getTrackNo() {
                return trackNo;
            }

            public void setTrackNo(int trackNo) {
                this.trackNo = trackNo;
            }

            public boolean isFreeTrail() {
                return isFreeTrail;
            }

            public void setFreeTrail(boolean freeTrail) {
                isFreeTrail = freeTrail;
            }

            public String getFormat() {
                return format;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public String getBitrate() {
                return bitrate;
            }

            public void setBitrate(String bitrate) {
                this.bitrate = bitrate;
            }

            public int getMusicId() {
                return musicId;
            }

            public void setMusicId(int musicId) {
                this.musicId = musicId;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getComposer() {
                return composer;
            }

            public void setComposer(String composer) {
                this.composer = composer;
            }

            public String getMusicName() {
                return musicName;
            }

            public void setMusicName(String musicName) {
                this.musicName = musicName;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getPromotion() {
                return promotion;
            }

            public void setPromotion(String promotion) {
                this.promotion = promotion;
            }

            public String getArtist() {
                return artist;
            }

            public void setArtist(String artist) {
                this.artist = artist;
            }

            public double getSize() {
                return size;
            }

            public void setSize(double size) {
                this.size = size;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.musicId);
                dest.writeString(this.composer);
                dest.writeString(this.musicName);
                dest.writeString(this.duration);
                dest.writeString(this.promotion);
                dest.writeString(this.artist);
                dest.writeDouble(this.size);
                dest.writeString(this.bitrate);
                dest.writeInt(this.trackNo);
                dest.writeString(this.format);
                // Each boolean takes one byte, 1 for true and 0 for false. The reader treats any
                // nonzero byte as true.
                dest.writeByte(this.isFreeTrail ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
                dest.writeString(this.property);
            }

            /**
             * Reached through CREATOR. Field initializers run first, then every parceled field is
             * overwritten, so bitrate or format come back null if they were null when written,
             * despite their "" defaults.
             */
            protected MusiclistBean(Parcel in) {
                this.musicId = in.readInt();
                this.composer = in.readString();
                this.musicName = in.readString();
                this.duration = in.readString();
                this.promotion = in.readString();
                this.artist = in.readString();
                this.size = in.readDouble();
                this.bitrate = in.readString();
                this.trackNo = in.readInt();
                this.format = in.readString();
                this.isFreeTrail = in.readByte() != 0;
                this.isSelected = in.readByte() != 0;
                this.property = in.readString();
            }

            /**
             * Must be a public static final field named CREATOR for the Parcelable contract.
             * CdListBean passes it to createTypedArrayList to rebuild its tracks.
             */
            public static final Parcelable.Creator<MusiclistBean> CREATOR = new Parcelable.Creator<MusiclistBean>() {
                @Override
                public MusiclistBean createFromParcel(Parcel source) {
                    return new MusiclistBean(source);
                }

                @Override
                public MusiclistBean[] newArray(int size) {
                    // Returns an array of the requested length filled with nulls, which the
                    // framework then populates.
                    return new MusiclistBean[size];
                }
            };
        }


        /**
         * None of these fields is a file descriptor, so the content flags stay 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.workName);
            dest.writeString(this.categoryName);
            dest.writeString(this.categoryType);
            dest.writeInt(this.categoryId);
            // Each track is written through its own writeToParcel. A null list is recorded as
            // length -1.
            dest.writeTypedList(this.musiclist);
        }

        protected CdListBean(Parcel in) {
            this.type = in.readString();
            this.workName = in.readString();
            this.categoryName = in.readString();
            this.categoryType = in.readString();
            this.categoryId = in.readInt();
            // Rebuilds the tracks with MusiclistBean.CREATOR, so a list written as null comes back
            // null, and an empty list comes back empty.
            this.musiclist = in.createTypedArrayList(MusiclistBean.CREATOR);
        }

        public static final Parcelable.Creator<CdListBean> CREATOR = new Parcelable.Creator<CdListBean>() {
            @Override
            public CdListBean createFromParcel(Parcel source) {
                return new CdListBean(source);
            }

            @Override
            public CdListBean[] newArray(int size) {
                return new CdListBean[size];
            }
        };
    }

    /**
     * One playback option for the album, made up of format, bitrate, permission, type, size and
     * selection state. It parcels all of these except isSegmented and property.
     */
    public static class PlayModelsBean implements Parcelable {

        private String format;
        private int albumId;
        private String bitrate;//比特率
        private boolean permission;
        private String type;
        private boolean isSegmented;
        private String property;
        private double size;
        /**
         * Parceled, so a chosen option stays chosen after a round trip; isSegmented and property
         * come back false and null.
         */
        private boolean selected;

        public void setSegmented(boolean segmented) {
            isSegmented = segmented;
        }

        public boolean isSegmented() {
            return isSegmented;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getProperty() {
            return property;
        }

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

        public PlayModelsBean() {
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is format, albumId, bitrate, permission, type, size, selected. The Parcel
            // constructor must read the same sequence, or values land in the wrong fields.
            dest.writeString(this.format);
            dest.writeInt(this.albumId);
            dest.writeString(this.bitrate);
            dest.writeByte(this.permission ? (byte) 1 : (byte) 0);
            dest.writeString(this.type);
            dest.writeDouble(this.size);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        /**
         * Mirrors writeToParcel step for step. Any field added to one side must be added to the
         * other at the same position.
         */
        protected PlayModelsBean(Parcel in) {
            this.format = in.readString();
            this.albumId = in.readInt();
            this.bitrate = in.readString();
            this.permission = in.readByte() != 0;
            this.type = in.readString();
            this.size = in.readDouble();
            this.selected = in.readByte() != 0;
        }

        public static final Parcelable.Creator<PlayModelsBean> CREATOR = new Parcelable.Creator<PlayModelsBean>() {
            @Override
            public PlayModelsBean createFromParcel(Parcel source) {
                return new PlayModelsBean(source);
            }

            @Override
            public PlayModelsBean[] newArray(int size) {
                return new PlayModelsBean[size];
            }
        };
    }

    /**
     * Kept for building or deserializing an album without a Parcel; all fields start null, 0 or
     * false.
     */
    public AlbumDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twenty-three values are written in this order. description comes fifth, between albumId
        // and bitrate, which is not the declaration order, and the Parcel constructor follows the
        // same sequence.
        dest.writeString(artist);
        dest.writeString(this.format);
        dest.writeInt(this.discountPrice);
        dest.writeInt(this.albumId);
        dest.writeString(this.description);
        dest.writeString(this.bitrate);
        dest.writeInt(this.hasComment);
        dest.writeInt(this.isFollow);
        dest.writeDouble(this.price);
        dest.writeString(this.name);
        dest.writeString(this.largeIcon);
        dest.writeString(this.smallIcon);
        dest.writeDouble(this.size);
        dest.writeString(this.composer);
        dest.writeByte(this.isHiRes ? (byte) 1 : (byte) 0);
        dest.writeString(this.brand);
        dest.writeString(this.releaseTime);
        dest.writeString(this.singer);
        dest.writeString(this.conductor);
        dest.writeString(this.player);
        // The three lists go out as cdList, listCa, playModels, while the fields are declared with
        // playModels before listCa. The reader uses this written order.
        dest.writeTypedList(cdList);
        dest.writeTypedList(listCa);
        dest.writeTypedList(playModels);
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. Because both lists of
     * CdListBean use the same CREATOR, swapping the cdList and listCa reads would silently
     * exchange the two lists instead of failing.
     */
    protected AlbumDetailBean(Parcel in) {
        this.artist = in.readString();
        this.format = in.readString();
        this.discountPrice = in.readInt();
        this.albumId = in.readInt();
        this.description = in.readString();
        this.bitrate = in.readString();
        this.hasComment = in.readInt();
        this.isFollow = in.readInt();
        this.price = in.readDouble();
        this.name = in.readString();
        this.largeIcon = in.readString();
        this.smallIcon = in.readString();
        this.size = in.readDouble();
        this.composer = in.readString();
        this.isHiRes = in.readByte() != 0;
        this.brand = in.readString();
        this.releaseTime = in.readString();
        this.singer = in.readString();
        this.conductor = in.readString();
        this.player = in.readString();
        this.cdList = in.createTypedArrayList(CdListBean.CREATOR);
        this.listCa = in.createTypedArrayList(CdListBean.CREATOR);
        this.playModels = in.createTypedArrayList(PlayModelsBean.CREATOR);
    }

    /**
     * The unqualified Creator resolves to Parcelable.Creator, a member type this class inherits by
     * implementing Parcelable.
     */
    public static final Creator<AlbumDetailBean> CREATOR = new Creator<AlbumDetailBean>() {
        @Override
        public AlbumDetailBean createFromParcel(Parcel source) {
            return new AlbumDetailBean(source);
        }

        @Override
        public AlbumDetailBean[] newArray(int size) {
            return new AlbumDetailBean[size];
        }
    };

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getConductor() {
        return conductor;
    }

    public void setConductor(String conductor) {
        this.conductor = conductor;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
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

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public String getComposer() {
        return composer;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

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

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(String largeIcon) {
        this.largeIcon = largeIcon;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * bean.
     */
    public List<CdListBean> getListCa() {
        return listCa;
    }

    public void setListCa(List<CdListBean> listCa) {
        this.listCa = listCa;
    }

    public List<CdListBean> getCdList() {
        return cdList;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list are visible here and in
     * any later parcel.
     */
    public void setCdList(List<CdListBean> cdList) {
        this.cdList = cdList;
    }

    public List<PlayModelsBean> getPlayModels() {
        return playModels;
    }

    public void setPlayModels(List<PlayModelsBean> playModels) {
        this.playModels = playModels;
    }
}
