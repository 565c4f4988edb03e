/*
 * Carries a promotion zone detail result: the zone's Corp record and one page of its albums, both
 * mapped by Gson from the exposed corp and page keys.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.Corp;

/**
 * 获取活动专区详情结果
 */
public class ActivePromotionZoneDetailContent {

    /**
     * corp : 只存在部分数据
     * page
     */

    @Expose
    private Corp corp;
    @Expose
    private Page<Album>page;

    public Page getPage() {
        // This returns the raw Page type, so callers get its elements as Object unless they cast
        // them to Album.
        return page;
    }

    public void setPage(Page<Album> page) {
        this.page = page;
    }

    public Corp getCorp() {
        return corp;
    }

    public void setCorp(Corp corp) {
        this.corp = corp;
    }


}
