/*
 * Carries an area detail result: the Area record and one page of its albums, typed as Page<Album>.
 * Gson maps both from the exposed page and zone keys.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.Area;

/**
 * 获取分区详情结果
 */
public class AreaDetailContent {

    /**
     * zone : 只存在部分数据
     * page
     */

    @Expose
    private Page<Album> page;
    @Expose
    private Area zone;

    public Page<Album> getPage() {
        return page;
    }

    public void setPage(Page<Album> page) {
        this.page = page ;
    }

    public Area getZone() {
        return zone;
    }

    public void setZone(Area zone) {
        this.zone = zone;
    }

}
