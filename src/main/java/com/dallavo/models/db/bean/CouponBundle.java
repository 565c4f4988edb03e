package com.dallavo.models.db.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/** A coupon bound to one of the goods of an order. */
public class CouponBundle implements Serializable {
    @Expose
    private String couponId;
    @Expose
    private String goodId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
}
