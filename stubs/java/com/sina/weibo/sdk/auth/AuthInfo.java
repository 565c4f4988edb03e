/* Stand-in for the Sina Weibo SDK, which no registry serves and which is not rebuilt: the app's registration data. */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
