/*
 * Wraps the list of CouponWithGoods entries for a coupon. This list has no initial value, so it
 * stays null when the response omits the key.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.CouponWithGoods;

import java.util.List;

/**
 *
 * 优惠券可购买的商品
 */
public class CouponWithGoodsContent {

    private List<CouponWithGoods>couponWithGoods;

    public List<CouponWithGoods> getCouponWithGoods() {
        return couponWithGoods;
    }

    public void setCouponWithGoods(List<CouponWithGoods> couponWithGoods) {
        this.couponWithGoods = couponWithGoods;
    }



}
