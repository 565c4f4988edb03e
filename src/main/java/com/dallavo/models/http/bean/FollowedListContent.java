/*
 * Wraps a FollowedListPage read from the followedList key. Because the class is Serializable,
 * serializing it also needs FollowedListPage to be serializable.
 */
package com.dallavo.models.http.bean;

import java.io.Serializable;

/**
 * 关注列表
 */

public class FollowedListContent implements Serializable{

    private FollowedListPage followedList;

    public FollowedListPage getFollowedListPage() {
        return followedList;
    }

    public void setFollowedListPage(FollowedListPage followedList) {
        this.followedList = followedList;
    }

}
