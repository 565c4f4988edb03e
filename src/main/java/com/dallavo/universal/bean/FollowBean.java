/*
 * Holds follow state: hasFollow as an int rather than a boolean, and the follow count as a String,
 * both stored unchanged.
 */
package com.dallavo.universal.bean;

public class FollowBean extends BaseBean {

    public int getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    private int hasFollow;
    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
    }

    private String followNumber;

    public String getFollowNumber() {
        return followNumber;
    }
}
