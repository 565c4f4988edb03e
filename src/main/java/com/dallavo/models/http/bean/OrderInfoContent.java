/*
 * Carries an order's pricing result: the discount details, the amount to pay, a coupon list,
 * preferential offers, and the albums and tracks in the order. Every field starts null and is set
 * only by parsing or by setters. Nothing here computes a total, so totalPrice is whatever value
 * the response supplied.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.AlbumV2;
import com.dallavo.models.db.bean.Coupon;
import com.dallavo.models.db.bean.PayReduce;
import com.dallavo.models.db.bean.Preferentials;
import com.dallavo.models.db.bean.TrackV2;

import java.util.List;

public class OrderInfoContent {

    private PayReduce payReduce;//优惠信息实体类

    /**
     * This is a boxed Double, so it may be null. A binary floating-point value cannot represent
     * every decimal amount exactly, so format it for display rather than comparing it for exact
     * equality.
     */
    private Double totalPrice;// 付款金额

    private List<Coupon> couponList;

    private List<Preferentials> preferentials;

    private List<AlbumV2> albums;

    private List<TrackV2> tracks;

    public PayReduce getPayReduce() {
        return payReduce;
    }

    public void setPayReduce(PayReduce payReduce) {
        this.payReduce = payReduce;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public List<Preferentials> getPreferentials() {
        return preferentials;
    }

    public void setPreferentials(List<Preferentials> preferentials) {
        this.preferentials = preferentials;
    }

    public List<AlbumV2> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumV2> albums) {
        this.albums = albums;
    }

    public List<TrackV2> getTracks() {
        return tracks;
    }

    public void setTracks(List<TrackV2> tracks) {
        this.tracks = tracks;
    }
}
