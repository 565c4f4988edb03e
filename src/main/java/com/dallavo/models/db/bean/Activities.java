/*
 * Serializable holder of one promotion: its type, content id, name, icon and banner icon. It has
 * getters only, so values are set by whatever creates it, such as a deserializer.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 优惠活动 */
public class Activities implements Serializable {
    private int type;
    private String contentid;
    private String name;
    private String icon;
    private String bannericon;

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
}
