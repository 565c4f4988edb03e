/*
 * Serializable album label holding only an icon URL, read through getIconURl.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;

/** 专辑标签 */
public class Labels implements Serializable {
    private String iconURl;

    public String getIconURl() {
        return iconURl;
    }
}
