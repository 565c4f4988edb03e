package com.download.lb.utile;

import android.util.Log;

/** Logger of the download engine. Debug output is written only while writeDebugLogs is on. */
public final class DownloadLog {
    private static final String TAG = "DownloadManager";
    private static volatile boolean writeDebugLogs = false;

    private DownloadLog() {
    }

    public static void writeDebugLogs(boolean writeDebugLogs) {
        DownloadLog.writeDebugLogs = writeDebugLogs;
    }

    public static void i(String message) {
        if (writeDebugLogs) {
            Log.i(TAG, message);
        }
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
