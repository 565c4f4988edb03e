/*
 * Gson response body for a created order, carrying its id, its payment type and its payment
 * parameters: one string for Alipay, and a set of fields matching WeChat Pay's app payment
 * request.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;

/** 订单 */
public class OrderContent {
    @Expose
    private String orderId;
    @Expose
    private String payType;
    /**
     * Gson matches JSON keys to field names exactly as written, so this value is read from the key
     * aLiPayParams; its getter is getALiPayParams.
     */
    @Expose
    private String aLiPayParams;
    @Expose
    private String orderApply;
    /**
     * appid through timestamp all have setters, as does orderId, so code can fill them by hand;
     * payType, aLiPayParams and orderApply cannot be set that way.
     */
    @Expose
    private String appid;
    @Expose
    private String noncestr;
    /**
     * package is a reserved word in Java and cannot name a field. With no SerializedName here, the
     * JSON key read is packageX itself.
     */
    @Expose
    private String packageX;
    @Expose
    private String partnerid;
    @Expose
    private String prepayid;
    @Expose
    private String sign;
    @Expose
    private String timestamp;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayType() {
        return payType;
    }

    public String getALiPayParams() {
        return aLiPayParams;
    }

    public String getOrderApply() {
        return orderApply;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
