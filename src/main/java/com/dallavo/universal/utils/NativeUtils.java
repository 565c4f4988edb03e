/*
 * Loads the native library request-header when the class is first used and exposes its functions.
 * Callback builds its AES key and IV from getA(0) and getIV(0).
 */
package com.dallavo.universal.utils;

public class NativeUtils {
    static {
        System.loadLibrary("request-header");
    }

    public static native String getSecret(int abc);

    public static native String getA(int abc);

    public static native String getAccessKey();

    public static native long getTime();

    public static native String getY();

    public static native String getIV(int eighr);

}
