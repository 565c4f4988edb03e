/*
 * Wraps the list of areas from the zones key. It is initialised empty, so a response without that
 * key still gives a non-null list.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.Area;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 获取分区列表结果
 */
public class AreaListContent {
    /**
     * zones : []
     */

    @Expose
    private List<Area>zones = new ArrayList<>();

    public List<Area> getZones() {
        return zones;
    }

    public void setZones(List<Area> zones) {
        this.zones = zones;
    }

}
