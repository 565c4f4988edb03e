/*
 * Wraps a list of album subcategories, which starts empty so that a response missing the key still
 * gives a non-null list.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.AlbumCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑二级分类列表
 */
public class AlbumSubCategoryListContent {

    /**
     * subCategories : [AlbumCategory]
     */

    @Expose
    private List<AlbumCategory>subCategories = new ArrayList<>();

    public List<AlbumCategory> getAlbumCategories() {
        // The accessor name differs from the field: Gson maps JSON by the field name
        // subCategories, not by getAlbumCategories.
        return subCategories;
    }

    public void setAlbumCategories(List<AlbumCategory> subCategories) {
        this.subCategories = subCategories;
    }

}
