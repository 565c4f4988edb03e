/*
 * Has the same shape as AreaDetailContent, an Area plus one page of entries. Here, however, the
 * page holds BaseAlbumBean items instead of Album, so the two results cannot be used in place of
 * each other.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.Area;
import com.dallavo.universal.bean.BaseAlbumBean;

/**
 * 获取分区详情结果
 */
public class HiresAreaDetailContent {

    /**
     * zone : 只存在部分数据
     * page
     */

    @Expose
    private Page<BaseAlbumBean> page;
    @Expose
    private Area zone;

    public Page<BaseAlbumBean> getPage() {
        return page;
    }

    public void setPage(Page<BaseAlbumBean> page) {
        this.page = page;
    }

    public Area getZone() {
        return zone;
    }

    public void setZone(Area zone) {
        this.zone = zone;
    }

}
