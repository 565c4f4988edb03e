/*
 * Bundles the whole local cart, a user id and coupon bundles in one Serializable @Expose object
 * for Gson. The static factory fills the cart and the id; the coupon bundles are left for the
 * caller to set.
 */
package com.dallavo.models.db.bean;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.dallavo.models.LocalPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderWithCoupons implements Serializable {

    @Expose
    private String sonySelectId;
    @Expose
    private List<CartGoods> goods;
    @Expose
    private ArrayList<CouponBundle> couponBundles;

    public String getSonySelectId() {
        return sonySelectId;
    }

    public void setSonySelectId(String sonySelectId) {
        this.sonySelectId = sonySelectId;
    }

    public List<CartGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<CartGoods> goods) {
        this.goods = goods;
    }

    public ArrayList<CouponBundle> getCouponBundles() {
        return couponBundles;
    }

    public void setCouponBundles(ArrayList<CouponBundle> couponBundles) {
        this.couponBundles = couponBundles;
    }


    /**
     * Reads every CartGoods row with listAll, so the order covers the entire cart rather than a
     * selection. The id comes from the stored user only when the login flag is set; otherwise it
     * is an empty string, so this method never leaves it null. couponBundles stays null until
     * setCouponBundles is called.
     */
    public static OrderWithCoupons prepareOrderWithCoupons(Context context){
        OrderWithCoupons picOrder = new OrderWithCoupons();
        picOrder.setGoods(CartGoods.listAll(CartGoods.class));
        if (LocalPreferences.getInstance(context).getLoginFlag()) {
            picOrder.setSonySelectId(LocalPreferences.getInstance(context).getUser().getSonySelectId());
        }else {
            picOrder.setSonySelectId("");
        }
        return  picOrder;
    }

}
