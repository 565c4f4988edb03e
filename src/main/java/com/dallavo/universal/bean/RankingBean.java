/*
 * Holds ranking charts. Each Ranking is a category id and name, with its tracks stored as
 * BaseMusicBean items.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;
import java.util.List;

/** 排行榜 */
public class RankingBean extends BaseBean {
    private List<Ranking> items;

    public List<Ranking> getItems() {
        return items;
    }

    public static class Ranking implements Serializable {
        private int categoryId;
        private String categoryName;
        private List<BaseMusicBean> items;

        public int getCategoryId() {
            return categoryId;
        }

        /**
         * categoryId and categoryName have setters but items does not. A chart can be relabeled in
         * place, while its tracks can be reached only through the list that getItems returns.
         */
        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<BaseMusicBean> getItems() {
            return items;
        }
    }
}
