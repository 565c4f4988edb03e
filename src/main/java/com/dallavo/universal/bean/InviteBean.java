/*
 * Holds one flag for whether invitations are open; it reads false when unset.
 */
package com.dallavo.universal.bean;

/** 邀请活动是否开放 */
public class InviteBean extends BaseBean {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
