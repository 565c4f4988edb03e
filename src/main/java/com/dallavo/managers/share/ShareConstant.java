/*
 * Platform codes 1 to 5 used as share target ids by the popup, factory and handlers, plus the
 * album share page prefix.
 */
package com.dallavo.managers.share;

import com.dallavo.models.HRUrlConstant;

public class ShareConstant {
    public static final int WX_SESSION       = 1;
    public static final int WX_TIMELINE      = 2;
    public static final int SINA_WEIBO       = 3;
    public static final int TX_QQ_FRIEND     = 4;
    public static final int TX_QQ_QZONE      = 5;

    public static final String SHARE_LINK_BASE = HRUrlConstant.HOST_URL + "/share/albumShare.html?albumId=";
}
