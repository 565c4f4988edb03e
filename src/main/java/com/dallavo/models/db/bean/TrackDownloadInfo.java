/*
 * Bundles a Track with the details of its purchase: goods type, order id, album id, and purchase
 * time and type. Every field is set and read through plain accessors with no checks. Because the
 * class is Serializable, Java serialization of an instance also needs the held Track to be
 * serializable.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/**
 * 歌曲下载信息封装
 */

public class TrackDownloadInfo implements Serializable{

    private Track track;
    private String goodType;
    private String orderID;
    private Long albumID;
    /**
     * This is kept as the string it was set to, and nothing here parses or validates it as a time.
     */
    private String purchaseTime;   //购买时间
    private String purchaseType;   //购买类型

    public void setTrack(Track track) {
        this.track = track;
    }

    public Track getTrack() {
        return track;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setAlbumID(Long albumID) {
        this.albumID = albumID;
    }

    public Long getAlbumID() {
        return albumID;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getPurchaseType() {
        return purchaseType;
    }
}
