/*
 * Gson response body holding the banner list, which is null when the JSON has no banners key.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.Banner;
import com.google.gson.annotations.Expose;
import java.util.List;

/** 横幅列表 */
public class BannerListContent {
    @Expose
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }
}
