/*
 * Shows toasts from a string or a string resource, with a given or short duration; each call
 * builds a new Toast and shows it at once.
 */
package com.dallavo.views;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toasts.
 */
public class HiResToast {

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showToast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    public static void showShortToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }
}
