/*
 * Writes pay SDK messages to Android's log under the tag PetalPay_ plus the caller's tag, at info
 * level from log and at error level from error, and drops any message flagged sensitive.
 */
package com.huawei.petalpaysdk;

import android.util.Log;

/** Logger of the pay SDK. A message flagged as sensitive is not written. */
public final class PayLog {
    private static final String TAG = "PetalPay_";

    private PayLog() {
    }

    /**
     * Checks the tag PetalPay, not TAG, at DEBUG level.
     */
    public static boolean debug() {
        return Log.isLoggable("PetalPay", Log.DEBUG);
    }

    public static void log(String tag, String msg, boolean isSensitive) {
        log(tag, msg, null, isSensitive);
    }

    public static void log(String tag, String msg, Throwable tr, boolean isSensitive) {
        if (!isSensitive) {
            Log.i(TAG + tag, msg, tr);
        }
    }

    public static void error(String tag, String msg, Throwable tr, boolean isSensitive) {
        if (!isSensitive) {
            Log.e(TAG + tag, msg, tr);
        }
    }
}
