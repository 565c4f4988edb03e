/*
 * Holds an advertisement's id and content text; with no setters, both stay 0 and null unless
 * filled reflectively.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;

/** 广告 */
public class AdverInfo extends BaseBean implements Serializable {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
