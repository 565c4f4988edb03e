/*
 * Read-only serializable push message with id, title and description, plus a type string and a
 * value string.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 推送消息 */
public class PushMessage implements Serializable {
    private long id;
    private String title;
    private String description;
    /**
     * Both type and value are plain strings; this class does not tie what value means to any
     * particular type.
     */
    private String type;
    private String value;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
