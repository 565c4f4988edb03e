/*
 * Wraps the album category list from the albumCategorys key. The list is created empty, so a
 * response that omits the key still yields a non-null list unless the setter is given null.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.AlbumCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑分类列表
 */
public class AlbumCategoryListContent {

    /**
     * albumCategorys : []
     */

    @Expose
    private List<AlbumCategory>albumCategorys = new ArrayList<>();

    public List<AlbumCategory> getAlbumCategorys() {
        return albumCategorys;
    }

    public void setAlbumCategorys(List<AlbumCategory> albumCategorys) {
        this.albumCategorys = albumCategorys;
    }

}
