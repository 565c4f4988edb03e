/*
 * Carries a list of BaseAlbumBean entries, stored and returned as the same reference, null until
 * set.
 */
package com.dallavo.universal.bean;

import java.util.List;

public class CategoryAlbumBean extends BaseBean {
    private List<BaseAlbumBean> list;

    public List<BaseAlbumBean> getList() {
        return list;
    }

    public void setList(List<BaseAlbumBean> list) {
        this.list = list;
    }

}
