/*
 * Lists newly released albums, reusing BaseAlbumBean for each entry; getter only.
 */
package com.dallavo.universal.bean;

import java.util.List;

/** 最新发布 */
public class LatestReleaseBean extends BaseBean {
    private List<BaseAlbumBean> items;

    public List<BaseAlbumBean> getItems() {
        return items;
    }
}
