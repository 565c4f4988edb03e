/*
 * Holds one album's data: names, prices, format and flags, tracks, CD sections, images, videos,
 * labels and categories. It is Serializable, and so are its nested CdListBean, so an Album can
 * travel in an intent or bundle together with it. The AlbumDetail constructor rebuilds an album
 * from a downloaded-album row. The no-argument constructor leaves every object field null and both
 * primitive booleans false until they are set. isChecked is selection state for list screens, not
 * album data.
 */
package com.dallavo.models.db.bean;

import com.dallavo.models.dao.AlbumDetail;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 专辑 */
public class Album implements Serializable {
    /**
     * The album's id; the AlbumDetail constructor fills it from getAlbumId.
     */
    private Long id;
    private String name;
    private String aritst;
    private String smallIcon;
    private String largeIcon;
    /**
     * Price, discountPrice and discount are boxed, so a missing value stays null instead of 0;
     * callers must check before unboxing.
     */
    private Double price;
    private Double discountPrice;
    private Double discount;
    private Boolean hasDiscount;
    private String bitrate;
    private String format;
    private String createTime;
    private String updateTime;
    private String releaseTime;
    /**
     * pdf is a single string that AlbumDetail also stores. pdfs is a list the row does not carry,
     * so it stays null for a rebuilt album.
     */
    private String pdf;
    private List<Pdf> pdfs;
    private Boolean hiRes;
    private Boolean hiresFlag;
    private Integer orderCount;
    private String description;
    private String initial;
    private Boolean fullAlbum;
    private Boolean combinedAlbum;
    private Boolean canBeDownLoad;
    private Integer couponId;
    private Boolean partial;
    private Boolean deleted;
    private Integer musicNum;
    private Integer newTracksCount;
    private Integer commentCount;
    /**
     * A string kept beside the Integer commentCount; only commentCount is copied from AlbumDetail.
     */
    private String commentNumber;
    private List<AlbumCategory> albumCategories;
    private Corp corp;
    private Highlights highlights;
    /**
     * Null for an album rebuilt from AlbumDetail until setTracks gives it a list.
     */
    private List<Track> tracks;
    private List<Image> images;
    private List<Video> videos;
    private List<Labels> labels;
    private List<CdListBean> cdList;
    private List<String> backCover;
    private String typeiconUrl;
    /**
     * Primitive, so it reads false when never set, including on every album rebuilt from
     * AlbumDetail.
     */
    private boolean unpurchasable4EachTrack;
    /**
     * Selection mark for list screens. It starts false and is not copied from AlbumDetail.
     */
    private boolean isChecked;
    public Album() {
    }
    
    /** The album as the download records keep it, without its track list. */
    public Album(AlbumDetail detail) {
        // Each value comes straight from the row's getter, so a null from a getter stays null
        // here. pdfs, commentNumber, albumCategories, corp, highlights, images, videos, labels,
        // cdList, backCover and typeiconUrl are left null, and unpurchasable4EachTrack and
        // isChecked stay false.
        this.id = detail.getAlbumId();
        this.createTime = detail.getCreateTime();
        this.pdf = detail.getPdf();
        this.hiRes = detail.getHiRes();
        this.hiresFlag = detail.getHiresFlag();
        this.aritst = detail.getAritst();
        this.orderCount = detail.getOrderCount();
        this.smallIcon = detail.getSmallIcon();
        this.description = detail.getDescription();
        this.initial = detail.getInitial();
        this.name = detail.getName();
        this.fullAlbum = detail.getFullAlbum();
        this.combinedAlbum = detail.getCombinedAlbum();
        this.canBeDownLoad = detail.getCanBeDownLoad();
        this.updateTime = detail.getUpdateTime();
        this.discountPrice = detail.getDiscountPrice();
        this.format = detail.getFormat();
        this.largeIcon = detail.getLargeIcon();
        this.couponId = detail.getCouponId();
        this.partial = detail.getPartial();
        this.deleted = detail.getDeleted();
        this.musicNum = detail.getMusicNum();
        this.discount = detail.getDiscount();
        this.hasDiscount = detail.getHasDiscount();
        this.newTracksCount = detail.getNewTracksCount();
        this.price = detail.getPrice();
        this.bitrate = detail.getBitrate();
        this.releaseTime = detail.getReleaseTime();
        this.commentCount = detail.getCommentCount();
    }
    
    /**
     * Takes a primitive and boxes it on storing, so this can change the price but never set it
     * back to null.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAritst() {
        return aritst;
    }

    public void setAritst(String aritst) {
        this.aritst = aritst;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getLargeIcon() {
        return largeIcon;
    }

    /**
     * May be null, for example when nothing ever set it; unboxing it directly would then throw a
     * NullPointerException.
     */
    public Double getPrice() {
        return price;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public Double getDiscount() {
        return discount;
    }

    public Boolean getHasDiscount() {
        return hasDiscount;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getFormat() {
        return format;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getPdf() {
        return pdf;
    }

    public List<Pdf> getPdfs() {
        return pdfs;
    }

    public Boolean getHiRes() {
        return hiRes;
    }

    public Boolean getHiresFlag() {
        return hiresFlag;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public String getDescription() {
        return description;
    }

    public String getInitial() {
        return initial;
    }

    public Boolean getFullAlbum() {
        return fullAlbum;
    }

    public Boolean getCombinedAlbum() {
        return combinedAlbum;
    }

    public Boolean getCanBeDownLoad() {
        return canBeDownLoad;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public Boolean getPartial() {
        return partial;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public Integer getMusicNum() {
        return musicNum;
    }

    public Integer getNewTracksCount() {
        return newTracksCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public List<AlbumCategory> getAlbumCategories() {
        return albumCategories;
    }

    public Corp getCorp() {
        return corp;
    }

    public Highlights getHighlights() {
        return highlights;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show in the album.
     */
    public List<Track> getTracks() {
        return tracks;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public List<Labels> getLabels() {
        return labels;
    }

    public List<CdListBean> getCdList() {
        return cdList;
    }

    public List<String> getBackCover() {
        return backCover;
    }

    public String getTypeiconUrl() {
        return typeiconUrl;
    }

    /**
     * Returns false when the value was never set.
     */
    public boolean isUnpurchasable4EachTrack() {
        return unpurchasable4EachTrack;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Only changes the selection mark that isChecked reads; no other field is touched.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * One disc or work section of the album, with its type, work name, composer and track list. It
     * is Serializable so it can travel with the album.
     */
    public static class CdListBean implements Serializable {
        private String type;
        private String workName;
        private String composer;
        /**
         * Declared as ArrayList rather than List, unlike the album's own tracks, and getMusiclist
         * returns this list itself.
         */
        private ArrayList<Track> musiclist;

        public String getType() {
            return type;
        }

        public String getWorkName() {
            return workName;
        }

        public String getComposer() {
            return composer;
        }

        public ArrayList<Track> getMusiclist() {
            return musiclist;
        }
    }
}
