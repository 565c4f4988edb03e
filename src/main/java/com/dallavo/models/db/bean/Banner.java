/*
 * Read-only serializable home banner record: a type code, the id of the content it points to, a
 * name, two icon URLs and an update time.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 首页横幅 */
public class Banner implements Serializable {
    private int type;
    /**
     * A string, so whatever kind of content the type code selects, its id is kept as text.
     */
    private String contentid;
    private String name;
    private String icon;
    private String bannericon;
    private String updateTime;

    public int getType() {
        return type;
    }

    public String getContentid() {
        return contentid;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getBannericon() {
        return bannericon;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
