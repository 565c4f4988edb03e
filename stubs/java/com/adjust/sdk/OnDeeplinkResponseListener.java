/* Stand-in for the Adjust SDK (ads attribution), which is not rebuilt: a deferred deep link arrived. */
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
