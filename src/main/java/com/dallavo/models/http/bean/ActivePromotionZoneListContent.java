/*
 * Wraps the list of promotion zones from the promotionZones key. The list starts empty, so when
 * Gson parses a response without that key, the getter still returns an empty list. Passing null to
 * the setter replaces the list with null.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.PromotionZone;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取活动专区列表结果
 */
public class ActivePromotionZoneListContent {
    /**
     * promotionZones : []
     */

    @Expose
    private List<PromotionZone> promotionZones = new ArrayList<>();

    public List<PromotionZone> getPromotionZones() {
        return promotionZones;
    }

    public void setPromotionZones(List<PromotionZone> promotionZones) {
        this.promotionZones = promotionZones;
    }

}
