/*
 * Gson response body holding a list of Activities under the JSON key activities, null when that
 * key is absent.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.Activities;
import com.google.gson.annotations.Expose;
import java.util.List;

/** 优惠活动列表 */
public class CouponActivityListContent {
    @Expose
    private List<Activities> activities;

    public List<Activities> getActivities() {
        return activities;
    }
}
