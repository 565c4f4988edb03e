/*
 * Gson response body holding the list of record companies; @Expose lets a Gson that skips unmarked
 * fields read it.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.Corp;
import com.google.gson.annotations.Expose;
import java.util.List;

/** 唱片公司列表 */
public class AlbumCorpListContent {
    @Expose
    private List<Corp> corps;

    public List<Corp> getCorps() {
        return corps;
    }
}
