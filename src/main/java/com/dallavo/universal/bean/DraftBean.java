/*
 * Carries a playlist review status as a plain int, which is 0 when unset.
 */
package com.dallavo.universal.bean;

/** 歌单审核状态 */
public class DraftBean extends BaseBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
