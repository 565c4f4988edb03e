/*
 * Gson response body holding hot search keywords, each wrapped in a HotKeyword, under the key
 * hotKeywords.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.HotKeyword;
import com.google.gson.annotations.Expose;
import java.util.List;

/** 热门搜索词 */
public class HotKeywordContent {
    @Expose
    private List<HotKeyword> hotKeywords;

    public List<HotKeyword> getHotKeywords() {
        return hotKeywords;
    }
}
