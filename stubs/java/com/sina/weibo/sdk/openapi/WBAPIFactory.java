/*
 * Stand-in for the Sina Weibo SDK, which is not rebuilt: the Weibo app is looked up among the
 * installed packages; without it (as here) nothing is shared.
 */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

public final class WBAPIFactory {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(final Activity activity) {
        return new IWBAPI() {
            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
            }

            @Override
            public boolean isWBAppInstalled() {
                try {
                    activity.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            }
        };
    }
}
