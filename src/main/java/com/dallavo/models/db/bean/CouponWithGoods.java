/*
 * Pairs one Coupon with an ArrayList of GoodsV2 in a Serializable holder without @Expose marks.
 * The list is stored and returned by reference, so changes to it show through the getter.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponWithGoods implements Serializable {

    private Coupon coupon; private ArrayList<GoodsV2> goodList;
    public Coupon getCoupon() {
        return coupon;
    }
    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }
    public ArrayList<GoodsV2> getGoodList() {
        return goodList;
    }
    public void setGoodList(ArrayList<GoodsV2> goodList) {
        this.goodList = goodList;
    }

}
