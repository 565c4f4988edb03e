/*
 * Gathers the cart rows, a user id, coupon bundles, an order id and a pay type in one @Expose
 * object for Gson. preparePostCartGoods fills only the rows and the id, so orderId and payType
 * stay null until their setters are called.
 */
package com.dallavo.models.db.bean;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.dallavo.models.LocalPreferences;

import java.util.ArrayList;
import java.util.List;

public class PostCartGoods {

  @Expose
  private String sonySelectId;
  @Expose
  private List<CartGoods> goods;
  /**
   * Starts as an empty list rather than null, so callers can add to it directly and serializing
   * without calling the setter writes an empty array. The setter can still replace it, null
   * included.
   */
  @Expose
  private List<CouponBundle> couponBundles = new ArrayList<CouponBundle>();
  @Expose
  private String orderId;
  @Expose
  private String payType;


  public List<CartGoods> getGoods() {
    return goods;
  }

  public void setGoods(List<CartGoods> goods) {
    this.goods = goods;
  }

  public String getSonySelectId() {
    return sonySelectId;
  }

  public void setSonySelectId(String sonySelectId) {
    this.sonySelectId = sonySelectId;
  }

  public List<CouponBundle> getCouponBundles() {
    return couponBundles;
  }

  public void setCouponBundles(List<CouponBundle> couponBundles) {
    this.couponBundles = couponBundles;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getOrderId() {
    return orderId;
  }


  public void setPayType(String payType) {
    this.payType = payType;
  }

  public String getPayType() {
    return payType;
  }
  /**
   * Same steps as prepareOrderWithCoupons: every saved CartGoods row from listAll, plus the stored
   * user's id only when the login flag is set, else an empty string.
   */
  public static PostCartGoods preparePostCartGoods(Context context){
    PostCartGoods postCartGoods = new PostCartGoods();
    postCartGoods.setGoods(CartGoods.listAll(CartGoods.class));
    if (LocalPreferences.getInstance(context).getLoginFlag()) {
      postCartGoods.setSonySelectId(LocalPreferences.getInstance(context).getUser().getSonySelectId());
    }else {
        postCartGoods.setSonySelectId("");
    }
    return  postCartGoods;
  }

}
