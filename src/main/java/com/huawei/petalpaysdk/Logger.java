/*
 * Forwards each call to PayLog: info and log write at info level, error and logError at error
 * level, so isSensitive decides whether anything is written.
 */
package com.huawei.petalpaysdk;

/** Logger of the pay SDK's web pages; it writes through PayLog. */
public final class Logger {

    private Logger() {
    }

    public static void info(String tag, String msg, boolean isSensitive) {
        PayLog.log(tag, msg, isSensitive);
    }

    public static void log(String tag, String msg, boolean isSensitive) {
        PayLog.log(tag, msg, isSensitive);
    }

    public static void error(String tag, String msg, Throwable tr, boolean isSensitive) {
        PayLog.error(tag, msg, tr, isSensitive);
    }

    public static void logError(String tag, String msg, Throwable tr, boolean isSensitive) {
        PayLog.error(tag, msg, tr, isSensitive);
    }

    /**
     * Writes the current call stack at info level, taken from a new Throwable that is never
     * thrown.
     */
    public static void trace() {
        PayLog.log("Logger", android.util.Log.getStackTraceString(new Throwable()), false);
    }
}
