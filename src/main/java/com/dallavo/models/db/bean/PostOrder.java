/*
 * Pairs a user id with an order id, both @Expose for Gson. The setters and getters only assign or
 * return their field.
 */
package com.dallavo.models.db.bean;

import com.google.gson.annotations.Expose;

public class PostOrder {
    @Expose
    private String sonySelectId;
    @Expose
    private String orderId;

    public void setSonySelectId(String sonySelectId) {
        this.sonySelectId = sonySelectId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSonySelectId() {
        return sonySelectId;
    }

    public String getOrderId() {
        return orderId;
    }
}
