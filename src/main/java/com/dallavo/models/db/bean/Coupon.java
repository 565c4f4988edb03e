/*
 * Read-only serializable coupon record with title, description, discount, expiry, type, zone id
 * and order id.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 优惠券 */
public class Coupon implements Serializable {
    private long id;
    private String title;
    private String description;
    private int discount;
    /**
     * Kept as a string and never parsed or compared as a date in this class.
     */
    private String expireDate;
    private String type;
    /**
     * A primitive long, so a coupon whose data has no zone reads as 0.
     */
    private long areaId;
    /**
     * A string, unlike the numeric coupon id.
     */
    private String orderId;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscount() {
        return discount;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getType() {
        return type;
    }

    public long getAreaId() {
        return areaId;
    }

    public String getOrderId() {
        return orderId;
    }
}
