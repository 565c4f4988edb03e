/*
 * Serializable track record that is either filled from server data or rebuilt from a stored
 * TrackEntity by the copying constructor. Most fields are boxed, so a missing value stays null
 * instead of becoming zero or false. penctage, trackNo and isChecked are primitives that start at
 * 0 and false. Setters exist only for id, name, penctage and isChecked; the last two are the state
 * that code changes once a track exists.
 */
package com.dallavo.models.db.bean;

import com.dallavo.models.dao.TrackEntity;
import java.io.Serializable;
import java.util.List;

/** 单曲 */
public class Track implements Serializable {
    /**
     * Boxed fields: a Boolean getter below returns null when the value is missing, and using that
     * result directly in a condition unboxes it and throws NullPointerException.
     */
    private Long id;
    private String name;
    /**
     * An Integer, while id is a Long, so album ids here are limited to the int range.
     */
    private Integer albumId;
    private List<Album> albums;
    private String artist;
    private String auditionUrl;
    private Boolean canBeDownLoad;
    private Long couponId;
    private String createTime;
    private Boolean deleted;
    private String description;
    private String downloadUrl;
    private String duration;
    private Boolean hasResource;
    private Highlights highlights;
    private String icon;
    private Boolean isHot;
    private Boolean newTrack;
    /**
     * Starts at 0 and changes only through setPenctage.
     */
    private int penctage;
    private Double price;
    private Boolean purchasable;
    private Integer purchaseCount;
    private Double size;
    private int trackNo;
    private Boolean valid;
    private boolean isChecked;
    /**
     * Declaring the entity constructor removes Java's implicit no-argument one, and this
     * constructor restores it so code can still create an empty Track.
     */
    public Track() {
    }
    
    /** The track as the download records keep it; a missing record gives an empty track. */
    public Track(TrackEntity entity) {
        // With a null entity every field keeps its default: null for boxed fields, and 0 or false
        // for primitives.
        if (entity == null) {
            return;
        }
        // Copies twenty fields one at a time. albums, artist and highlights stay null, and
        // penctage, trackNo and isChecked stay 0 and false, so a track rebuilt from storage lacks
        // these values.
        this.albumId = entity.getAlbumId();
        this.auditionUrl = entity.getAuditionUrl();
        this.canBeDownLoad = entity.getCanBeDownLoad();
        this.couponId = entity.getCouponId();
        this.createTime = entity.getCreateTime();
        this.deleted = entity.getDeleted();
        this.description = entity.getDescription();
        this.downloadUrl = entity.getDownloadUrl();
        this.duration = entity.getDuration();
        this.hasResource = entity.getHasResource();
        this.icon = entity.getIcon();
        this.id = entity.getId();
        this.isHot = entity.getIsHot();
        this.name = entity.getName();
        this.newTrack = entity.getNewTrack();
        this.price = entity.getPrice();
        this.purchasable = entity.getPurchasable();
        this.purchaseCount = entity.getPurchaseCount();
        this.size = entity.getSize();
        this.valid = entity.getValid();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getAlbumId() {
        return albumId;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public String getArtist() {
        return artist;
    }

    public String getAuditionUrl() {
        return auditionUrl;
    }

    public Boolean getCanBeDownLoad() {
        return canBeDownLoad;
    }

    public Long getCouponId() {
        return couponId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDuration() {
        return duration;
    }

    public Boolean getHasResource() {
        return hasResource;
    }

    public Highlights getHighlights() {
        return highlights;
    }

    public String getIcon() {
        return icon;
    }

    public Boolean getIsHot() {
        return isHot;
    }

    public Boolean getNewTrack() {
        return newTrack;
    }

    public int getPenctage() {
        return penctage;
    }

    public void setPenctage(int penctage) {
        this.penctage = penctage;
    }

    public Double getPrice() {
        return price;
    }

    public Boolean getPurchasable() {
        return purchasable;
    }

    public Integer getPurchaseCount() {
        return purchaseCount;
    }

    public Double getSize() {
        return size;
    }

    public int getTrackNo() {
        return trackNo;
    }

    public Boolean getValid() {
        return valid;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
