/*
 * A flat, mutable record of one album's details, built either by copying every value from an Album
 * bean or by passing each value to a constructor. It is saved and loaded through the DAO that
 * AppConfig.getDaoInstant() supplies. findById and insert are the only members that reach that
 * store; every other member just sets or returns a field. Nothing here checks or derives values,
 * so whatever the Album or caller provides is stored unchanged, nulls included.
 */
package com.dallavo.models.dao;

import com.lorvonor.AppConfig;
import com.dallavo.models.db.bean.Album;

/**
 * Each field uses a wrapper type (Long, Boolean, Integer, Double), so any of them can be null. A
 * caller that unboxes a getter's result, for example in `if (detail.getHiRes())`, gets a
 * NullPointerException when that value was never set.
 */
public class AlbumDetail {
    /**
     * Filled from Album.getId() in the copying constructor, and used as the lookup value in
     * findById.
     */
    private Long albumId;
    private String createTime;
    private String pdf;
    /**
     * hiRes and hiresFlag are two independent fields, each copied from its own Album getter.
     * Nothing here keeps them equal, so they can disagree.
     */
    private Boolean hiRes;
    private Boolean hiresFlag;
    /**
     * The spelling aritst matches the Album getter it is copied from, and it also appears in this
     * class's accessor names. Renaming it here alone would break the copy in the Album
     * constructor.
     */
    private String aritst;
    private Integer orderCount;
    private String smallIcon;
    private String description;
    private String initial;
    private String name;
    private Boolean fullAlbum;
    private Boolean combinedAlbum;
    private Boolean canBeDownLoad;
    private String updateTime;
    /**
     * discountPrice, discount, hasDiscount and price are stored separately. None is computed from
     * another, so a caller that changes one must keep the others consistent itself.
     */
    private Double discountPrice;
    private String format;
    private String largeIcon;
    private Integer couponId;
    private Boolean partial;
    private Boolean deleted;
    private Integer musicNum;
    private Double discount;
    private Boolean hasDiscount;
    private Integer newTracksCount;
    private Double price;
    private String bitrate;
    /**
     * Both dates (releaseTime, createTime and updateTime) are kept as plain strings with no
     * parsing or format check, so any text passes through.
     */
    private String releaseTime;
    private Integer commentCount;

    /**
     * Every setter below assigns its argument directly, with no validation. Passing null clears
     * the field.
     */
    public void setAlbumId(Long albumId){
        this.albumId = albumId;
    }

    public void setCreateTime(String createTime){
        this.createTime = createTime;
    }

    public void setPdf(String pdf){
        this.pdf = pdf;
    }

    public void setHiRes(Boolean hiRes){
        this.hiRes = hiRes;
    }

    public void setHiresFlag(Boolean hiresFlag){
        this.hiresFlag = hiresFlag;
    }

    public void setAritst(String aritst){
        this.aritst = aritst;
    }

    public void setOrderCount(Integer orderCount){
        this.orderCount = orderCount;
    }

    public void setSmallIcon(String smallIcon){
        this.smallIcon = smallIcon;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public void setInitial(String initial){
        this.initial = initial;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setFullAlbum(Boolean fullAlbum){
        this.fullAlbum = fullAlbum;
    }

    public void setCombinedAlbum(Boolean combinedAlbum){
        this.combinedAlbum = combinedAlbum;
    }

    public void setCanBeDownLoad(Boolean canBeDownLoad){
        this.canBeDownLoad = canBeDownLoad;
    }

    public void setUpdateTime(String updateTime){
        this.updateTime = updateTime;
    }

    public void setDiscountPrice(Double discountPrice){
        this.discountPrice = discountPrice;
    }

    public void setFormat(String format){
        this.format = format;
    }

    public void setLargeIcon(String largeIcon){
        this.largeIcon = largeIcon;
    }

    public void setCouponId(Integer couponId){
        this.couponId = couponId;
    }

    public void setPartial(Boolean partial){
        this.partial = partial;
    }

    public void setDeleted(Boolean deleted){
        this.deleted = deleted;
    }

    public void setMusicNum(Integer musicNum){
        this.musicNum = musicNum;
    }

    public void setDiscount(Double discount){
        this.discount = discount;
    }

    public void setHasDiscount(Boolean hasDiscount){
        this.hasDiscount = hasDiscount;
    }

    public void setNewTracksCount(Integer newTracksCount){
        this.newTracksCount = newTracksCount;
    }

    public void setPrice(Double price){
        this.price = price;
    }

    public void setBitrate(String bitrate){
        this.bitrate = bitrate;
    }

    public void setReleaseTime(String releaseTime){
        this.releaseTime = releaseTime;
    }

    public void setCommentCount(Integer commentCount){
        this.commentCount = commentCount;
    }

    /**
     * Every getter returns the stored field as it is, with no default in place of null.
     */
    public Long getAlbumId() {
        return albumId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPdf() {
        return pdf;
    }

    public Boolean getHiRes() {
        return hiRes;
    }

    public Boolean getHiresFlag() {
        return hiresFlag;
    }

    public String getAritst() {
        return aritst;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getDescription() {
        return description;
    }

    public String getInitial() {
        return initial;
    }

    public String getName() {
        return name;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public String getFormat() {
        return format;
    }

    public String getLargeIcon() {
        return largeIcon;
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

    public Double getDiscount() {
        return discount;
    }

    public Boolean getHasDiscount() {
        return hasDiscount;
    }

    public Integer getNewTracksCount() {
        return newTracksCount;
    }

    public Double getPrice() {
        return price;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    /**
     * Copies all 29 values from the Album, in field order. A null album throws a
     * NullPointerException at the first getter call. The copied values are Strings and wrapper
     * numbers, which cannot be modified in place, so later setter calls on the Album do not change
     * this object.
     */
    public AlbumDetail(Album album){
        this.albumId = album.getId();
        this.createTime = album.getCreateTime();
        this.pdf = album.getPdf();
        this.hiRes = album.getHiRes();
        this.hiresFlag = album.getHiresFlag();
        this.aritst = album.getAritst();
        this.orderCount = album.getOrderCount();
        this.smallIcon = album.getSmallIcon();
        this.description = album.getDescription();
        this.initial = album.getInitial();
        this.name = album.getName();
        this.fullAlbum = album.getFullAlbum();
        this.combinedAlbum = album.getCombinedAlbum();
        this.canBeDownLoad = album.getCanBeDownLoad();
        this.updateTime = album.getUpdateTime();
        this.discountPrice = album.getDiscountPrice();
        this.format = album.getFormat();
        this.largeIcon = album.getLargeIcon();
        this.couponId = album.getCouponId();
        this.partial = album.getPartial();
        this.deleted = album.getDeleted();
        this.musicNum = album.getMusicNum();
        this.discount = album.getDiscount();
        this.hasDiscount = album.getHasDiscount();
        this.newTracksCount = album.getNewTracksCount();
        this.price = album.getPrice();
        this.bitrate = album.getBitrate();
        this.releaseTime = album.getReleaseTime();
        this.commentCount = album.getCommentCount();
    }

    /**
     * Arguments are assigned purely by position in field order. Many arguments share a type, such
     * as the run of Booleans from fullAlbum to canBeDownLoad, so swapping two of them still
     * compiles but stores the values in the wrong fields.
     */
    public AlbumDetail(Long albumId, String createTime, String pdf, Boolean hiRes,
            Boolean hiresFlag, String aritst, Integer orderCount, String smallIcon,
            String description, String initial, String name, Boolean fullAlbum,
            Boolean combinedAlbum, Boolean canBeDownLoad, String updateTime,
            Double discountPrice, String format, String largeIcon, Integer couponId,
            Boolean partial, Boolean deleted, Integer musicNum, Double discount,
            Boolean hasDiscount, Integer newTracksCount, Double price,
            String bitrate, String releaseTime, Integer commentCount) {
        this.albumId = albumId;
        this.createTime = createTime;
        this.pdf = pdf;
        this.hiRes = hiRes;
        this.hiresFlag = hiresFlag;
        this.aritst = aritst;
        this.orderCount = orderCount;
        this.smallIcon = smallIcon;
        this.description = description;
        this.initial = initial;
        this.name = name;
        this.fullAlbum = fullAlbum;
        this.combinedAlbum = combinedAlbum;
        this.canBeDownLoad = canBeDownLoad;
        this.updateTime = updateTime;
        this.discountPrice = discountPrice;
        this.format = format;
        this.largeIcon = largeIcon;
        this.couponId = couponId;
        this.partial = partial;
        this.deleted = deleted;
        this.musicNum = musicNum;
        this.discount = discount;
        this.hasDiscount = hasDiscount;
        this.newTracksCount = newTracksCount;
        this.price = price;
        this.bitrate = bitrate;
        this.releaseTime = releaseTime;
        this.commentCount = commentCount;
    }

    /**
     * Leaves every field null until the setters fill them in.
     */
    public AlbumDetail() {
    }

    /**
     * Builds a query on the AlbumDetail DAO that matches only rows whose AlbumId property equals
     * the argument. It returns that single row through unique(), so this lookup relies on albumId
     * identifying at most one stored row.
     */
    public static AlbumDetail findById(Long albumId){
        return AppConfig.getDaoInstant().getAlbumDetailDao().queryBuilder().where(AlbumDetailDao.Properties.AlbumId.eq(albumId)).unique();
    }

    /**
     * Uses insertOrReplace rather than a plain insert. A row with the same key as an existing one
     * is written over instead of added as a duplicate, so this call can also update an album that
     * is already stored.
     */
    public static void insert(AlbumDetail albumDetail){
        AppConfig.getDaoInstant().getAlbumDetailDao().insertOrReplace(albumDetail);
    }
}
