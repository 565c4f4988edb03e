/*
 * Serializable promotion zone record with an id, name and icon, but no accessors.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 推广专区 */
public class PromotionZone implements Serializable {
    private long id;
    private String name;
    private String icon;
}
