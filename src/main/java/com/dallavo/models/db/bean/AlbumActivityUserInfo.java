package com.dallavo.models.db.bean;

import java.io.Serializable;

/** A user who joined an album activity. */
public class AlbumActivityUserInfo implements Serializable {
    private String sonySelectId;
    private String userName;
}
