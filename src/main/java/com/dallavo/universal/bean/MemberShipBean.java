/*
 * The constructor fixes icon and title, which have no setters. count starts at 0 and can change
 * later through setCount, and showNew can change later through setShowNew.
 */
package com.dallavo.universal.bean;

/** 会员页的一个入口：图标、名称、数量与“新”标记 */
public class MemberShipBean {
    /**
     * icon is an int here, unlike the string icon fields of the other beans.
     */
    private int icon;
    private String title;
    private int count;
    private boolean showNew;
    public MemberShipBean(int icon, String title, boolean showNew) {
        this.icon = icon;
        this.title = title;
        this.showNew = showNew;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isShowNew() {
        return showNew;
    }

    public void setShowNew(boolean showNew) {
        this.showNew = showNew;
    }
}
