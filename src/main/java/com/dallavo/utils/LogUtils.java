package com.dallavo.utils;

import android.util.Log;

/**
 * The app's logger. The tag may be a string or the object that logs (its class name is used);
 * arguments, when given, are formatted into the message with String.format.
 */
public class LogUtils {

    public static void d(Object tag, String msg, Object... args) {
        Log.d(tag(tag), format(msg, args));
    }

    public static void i(Object tag, String msg, Object... args) {
        Log.i(tag(tag), format(msg, args));
    }

    public static void w(Object tag, String msg, Object... args) {
        Log.w(tag(tag), format(msg, args));
    }

    public static void e(Object tag, String msg, Object... args) {
        Log.e(tag(tag), format(msg, args));
    }

    private static String tag(Object tag) {
        return tag instanceof String ? (String) tag : tag == null ? "null" : tag.getClass().getSimpleName();
    }

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }
}
