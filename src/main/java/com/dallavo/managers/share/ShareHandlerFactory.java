/*
 * Hands out one lazily created factory and maps a ShareConstant code to the matching handler,
 * passing the given key through as that platform's app id or key. getInstance checks the field
 * again inside the lock so concurrent first calls build a single instance.
 */
package com.dallavo.managers.share;

import android.app.Activity;

public class ShareHandlerFactory {
    private static ShareHandlerFactory factory = null;
    private static Object initLock = new Object();

    public static ShareHandlerFactory getInstance() {
        if (factory == null) {
            synchronized (initLock) {
                if (factory == null) {
                    try {
                        factory = new ShareHandlerFactory();
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }

        return factory;
    }

    public ShareHandler createShareHandler(Activity activity, int which, String appKey) {
        switch (which) {
            case ShareConstant.WX_SESSION:
            case ShareConstant.WX_TIMELINE:
                return new WeChatShareHandler(activity, which, appKey);
            case ShareConstant.SINA_WEIBO:
                return new SinaWeiboShareHandler(activity, which, appKey);
            case ShareConstant.TX_QQ_FRIEND:
            case ShareConstant.TX_QQ_QZONE:
                return new QQShareHandler(activity, which, appKey);
        }

        // Codes outside 1 to 5 reach here, so callers must handle a null handler.
        return null;
    }
}
