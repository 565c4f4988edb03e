/*
 * Stores a track as a row of the local database and converts between that row form and the Track
 * bean. The Track-taking constructor does the conversion for the static insert helpers. Those
 * helpers stamp the given album id and write through the TrackEntityDao obtained from
 * AppConfig.getDaoInstant(). The read helpers query the same DAO and wrap each row with new
 * Track(entity). The DAO fills instances through the 20-argument constructor and the setters, so
 * field order and accessor names must stay in step with TrackEntityDao.
 */
package com.dallavo.models.dao;

import com.lorvonor.AppConfig;
import com.dallavo.models.db.bean.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Field names below match the property names in TrackEntityDao.Properties, and id is the primary
 * key stored in the column named _id.
 */
public class TrackEntity {

    private Long id;

    private String name;

    private String auditionUrl;

    private Boolean valid;

    private String createTime;

    private String icon;

    private Integer purchaseCount;

    private Boolean canBeDownLoad;

    private Integer albumId;

    private Boolean isHot;

    private String downloadUrl;

    private Long couponId;

    private Boolean deleted;

    private Double size;

    private String duration;

    private Double price;

    private String description;

    private Boolean hasResource;

    private Boolean newTrack;

    /**
     * Defaults to true only for instances built with the no-argument constructor; both other
     * constructors overwrite it, possibly with null.
     */
    private Boolean purchasable = true;

    public TrackEntity() {
    }

    /**
     * Copies every field of the bean one by one; the albumId copied here is replaced by the insert
     * helpers right after construction.
     */
    public TrackEntity(Track track)
    {
        this.albumId = track.getAlbumId();
        this.auditionUrl = track.getAuditionUrl();
        this.canBeDownLoad = track.getCanBeDownLoad();
        this.couponId = track.getCouponId();
        this.createTime = track.getCreateTime();
        this.deleted = track.getDeleted();
        this.description = track.getDescription();
        this.downloadUrl = track.getDownloadUrl();
        this.duration = track.getDuration();
        this.hasResource = track.getHasResource();
        this.icon = track.getIcon();
        this.id = track.getId();
        this.isHot = track.getIsHot();
        this.name = track.getName();
        this.newTrack = track.getNewTrack();
        this.price = track.getPrice();
        this.purchasable = track.getPurchasable();
        this.purchaseCount = track.getPurchaseCount();
        this.size = track.getSize();
        this.valid = track.getValid();

    }

    /**
     * Parameter order follows column order 0 to 19 of TrackEntityDao, with auditionUrl first, id
     * thirteenth and purchasable last. readEntity passes cursor columns positionally, so
     * reordering parameters here without changing readEntity would put values into the wrong
     * fields.
     */
    public TrackEntity(String auditionUrl, Boolean valid, String createTime, String icon, Integer purchaseCount,
            Boolean canBeDownLoad, Integer albumId, Boolean isHot, String downloadUrl, Long couponId, Boolean deleted,
            Double size, Long id, String duration, Double price, String description, String name, Boolean hasResource,
            Boolean newTrack, Boolean purchasable) {
        this.auditionUrl = auditionUrl;
        this.valid = valid;
        this.createTime = createTime;
        this.icon = icon;
        this.purchaseCount = purchaseCount;
        this.canBeDownLoad = canBeDownLoad;
        this.albumId = albumId;
        this.isHot = isHot;
        this.downloadUrl = downloadUrl;
        this.couponId = couponId;
        this.deleted = deleted;
        this.size = size;
        this.id = id;
        this.duration = duration;
        this.price = price;
        this.description = description;
        this.name = name;
        this.hasResource = hasResource;
        this.newTrack = newTrack;
        this.purchasable = purchasable;
    }

    public void setAuditionUrl(String auditionUrl) {
        this.auditionUrl = auditionUrl;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPurchaseCount(Integer purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public void setCanBeDownLoad(Boolean canBeDownLoad) {
        this.canBeDownLoad = canBeDownLoad;
    }

    public void setAlbumId(Integer albumId) {
        this.albumId = albumId;
    }

    /**
     * setHot and setIsHot both write the same isHot field, as getHot and getIsHot both read it;
     * the DAO uses only the IsHot pair.
     */
    public void setHot(Boolean hot) {
        isHot = hot;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setSize(Double size) {
        this.size = size;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHasResource(Boolean hasResource) {
        this.hasResource = hasResource;
    }

    public void setNewTrack(Boolean newTrack) {
        this.newTrack = newTrack;
    }

    public void setPurchasable(Boolean purchasable) {
        this.purchasable = purchasable;
    }

    public String getAuditionUrl() {
        return auditionUrl;
    }

    public Boolean getValid() {
        return valid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getPurchaseCount() {
        return purchaseCount;
    }

    public Boolean getCanBeDownLoad() {
        return canBeDownLoad;
    }

    public Integer getAlbumId() {
        return albumId;
    }

    public Boolean getHot() {
        return isHot;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Long getCouponId() {
        return couponId;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public Double getSize() {
        return size;
    }

    public Long getId() {
        return id;
    }

    public String getDuration() {
        return duration;
    }

    public Double getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public Boolean getHasResource() {
        return hasResource;
    }

    public Boolean getNewTrack() {
        return newTrack;
    }

    public Boolean getPurchasable() {
        return purchasable;
    }

    public Boolean getIsHot() {
        return this.isHot;
    }

    public void setIsHot(Boolean isHot) {
        this.isHot = isHot;
    }


    /**
     * Writes each track through its own insertOrReplaceInTx call, so every row gets a separate
     * transaction. A row whose id already exists is replaced, a later duplicate id in the list
     * wins, and an empty list writes nothing.
     */
    public static void insert(List<Track> tracks, long albumId)
    {
        for (int i = 0; i < tracks.size(); i++)
        {
            TrackEntity trackEntity = new TrackEntity(tracks.get(i));
            // The albumId field is an Integer, so the long album id is narrowed; values beyond
            // Integer.MAX_VALUE keep only the low 32 bits, e.g. 4294967297 becomes 1.
            trackEntity.setAlbumId((int) albumId);
            AppConfig.getDaoInstant().getTrackEntityDao().insertOrReplaceInTx(trackEntity);
        }
    }

    /**
     * Same conversion and replace-on-same-id write as insert, for a single track in its own
     * transaction.
     */
    public static void insertOne(Track track, long albumId)
    {
            TrackEntity trackEntity = new TrackEntity(track);
            trackEntity.setAlbumId((int) albumId);
            AppConfig.getDaoInstant().getTrackEntityDao().insertOrReplaceInTx(trackEntity);
    }

    /**
     * Returns the album's tracks as new Track beans in the order the query yields them. The result
     * is never null and is empty when no row has this album id.
     */
    public static List<Track> getByAlbu(Long albumId) {
        List<Track> tracks = new ArrayList<>();
        List<TrackEntity> list =  AppConfig.getDaoInstant().getTrackEntityDao().queryBuilder().where(TrackEntityDao.Properties.AlbumId.eq(albumId)).list();
        if (list != null && list.size() > 0)
        {
            for ( int i = 0; i < list.size(); i++)
            {
                tracks.add(new Track(list.get(i)));
            }
        }

        return  tracks;
    }

    /**
     * Looks the row up by primary key, so at most one row can match, which unique() requires; the
     * entity found is then wrapped as a Track.
     */
    public static Track getById(long trackId)
    {
        TrackEntity trackEntity = AppConfig.getDaoInstant().getTrackEntityDao().queryBuilder().where(TrackEntityDao.Properties.Id.eq(trackId)).unique();
        return  new Track(trackEntity);
    }
}
