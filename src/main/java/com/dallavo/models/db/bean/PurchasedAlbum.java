/*
 * Holds an Album together with its acquisition time, order id, good type, paid-track count and an
 * AlbumComment. All six fields are @Expose, with plain accessors for Gson.
 */
package com.dallavo.models.db.bean;

import com.google.gson.annotations.Expose;

public class PurchasedAlbum {
    /**
     * The time is kept as an unparsed String, so any date handling is left to the caller.
     */
    @Expose
    private String acquistionTime;
    @Expose
    private Album album;
    @Expose
    private String orderId;
    @Expose
    private String goodType;
    /**
     * The field and its accessors are spelled paidTraksCount. As an Integer it is null when
     * absent, so unboxing it to int without a check throws NullPointerException.
     */
    @Expose
    private Integer paidTraksCount;

    @Expose
    private AlbumComment albumComment;

    public AlbumComment getAlbumComment() {
        return albumComment;
    }

    public void setAlbumComment(AlbumComment albumComment) {
        this.albumComment = albumComment;
    }

    public Integer getPaidTraksCount() {
        return paidTraksCount;
    }

    public void setPaidTraksCount(Integer paidTraksCount) {
        this.paidTraksCount = paidTraksCount;
    }

    public String getAcquistionTime() {
        return acquistionTime;
    }

    public void setAcquistionTime(String acquistionTime) {
        this.acquistionTime = acquistionTime;
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }
}
