/*
 * Models a three-level album category tree. Top categories (ListBean) hold named groups
 * (SublistBean), and each group holds selectable items (ItemsBean). Each level keeps its own list,
 * and any of these lists reads null when absent from the data. Nothing here substitutes an empty
 * list.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;
import java.util.List;

/** 专辑分类 */
public class CategoryBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int categoryId;
        private String categoryName;
        private List<SublistBean> sublist;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<SublistBean> getSublist() {
            return sublist;
        }

        public static class SublistBean implements Serializable {
            private String groupName;
            private List<ItemsBean> items;

            public String getGroupName() {
                return groupName;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * Leaf entries carry their own categoryId, which is separate from the categoryId of
             * the enclosing ListBean.
             */
            public static class ItemsBean implements Serializable {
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
}
