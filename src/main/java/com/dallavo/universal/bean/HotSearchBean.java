/*
 * Holds the hot search keywords as a list of HotKeywords objects, each exposing one keyword
 * string.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;
import java.util.List;

/** 热门搜索 */
public class HotSearchBean extends BaseBean {
    private List<HotKeywords> hotKeywords;

    public List<HotKeywords> getHotKeywords() {
        return hotKeywords;
    }

    public static class HotKeywords implements Serializable {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
