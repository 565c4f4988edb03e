/*
 * Gson response body holding the coupon list under the key couponList, null when that key is
 * missing.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.Coupon;
import com.google.gson.annotations.Expose;
import java.util.List;

/** 优惠券列表 */
public class CouponContent {
    @Expose
    private List<Coupon> couponList;

    public List<Coupon> getCouponList() {
        return couponList;
    }
}
