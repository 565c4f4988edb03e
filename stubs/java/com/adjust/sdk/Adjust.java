/*
 * Stand-in for the Adjust SDK (ads attribution), which no registry serves and which is not rebuilt:
 * it takes the app's calls and sends nothing, so no deferred deep link ever arrives.
 */
package com.adjust.sdk;

import android.net.Uri;

public final class Adjust {
    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
    }

    public static void setOfflineMode(boolean enabled) {
    }

    public static void appWillOpenUrl(Uri url) {
    }
}
