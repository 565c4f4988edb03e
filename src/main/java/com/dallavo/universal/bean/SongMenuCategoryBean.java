/*
 * Models playlist categories in two levels. Each CategoryItem names a group and lists
 * CategoryChild entries, and those child entries carry the selectable categoryId.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;
import java.util.List;

/** 歌单分类 */
public class SongMenuCategoryBean extends BaseBean {
    private List<CategoryItem> items;

    public List<CategoryItem> getItems() {
        return items;
    }

    public static class CategoryItem implements Serializable {
        private String name;
        /**
         * sub reads null when a group has no children in the data, and nothing here replaces it
         * with an empty list.
         */
        private List<CategoryChild> sub;

        public String getName() {
            return name;
        }

        public List<CategoryChild> getSub() {
            return sub;
        }

        public static class CategoryChild implements Serializable {
            private int categoryId;
            private String name;

            public int getCategoryId() {
                return categoryId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
