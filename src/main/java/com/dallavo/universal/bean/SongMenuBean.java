/*
 * Wraps a list of song menu items; the accessors store and return the list reference itself.
 */
package com.dallavo.universal.bean;

import java.util.List;

public class SongMenuBean extends BaseBean {

    List<BaseSongMenuBean> items;

    public List<BaseSongMenuBean> getItems() {
        return items;
    }

    public void setItems(List<BaseSongMenuBean> items) {
        this.items = items;
    }
}
