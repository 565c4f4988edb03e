/*
 * Serializable holder of one hot search keyword, listed by HotKeywordContent.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 热门搜索词 */
public class HotKeyword implements Serializable {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
