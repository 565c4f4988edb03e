package com.dallavo.universal.bean;

import java.io.Serializable;

/** 启动页 */
public class StartUpBean extends BaseBean implements Serializable {
    private String title;
    private String icon;
    private String type;
    private String content;
    private int content_id;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getContent_id() {
        return content_id;
    }
}
