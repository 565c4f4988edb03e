/*
 * Read-only serializable album record as an order lists it, with its discount price and a
 * pay-reduce qualification flag; it has no setters.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** An album as an order lists it. */
public class AlbumV2 implements Serializable {
    private long id;
    private String name;
    private String aritst;
    private String smallIcon;
    /**
     * A boxed Double, so it is null when no value is present, and unboxing it then throws.
     */
    private Double discountPrice;
    /**
     * A primitive, so an absent value reads as false.
     */
    private boolean payReduceQualified;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAritst() {
        return aritst;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public boolean isPayReduceQualified() {
        return payReduceQualified;
    }
}
