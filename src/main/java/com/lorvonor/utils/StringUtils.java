/*
 * Two string helpers: zero padding of a number to two digits, and mapping null or empty text to an
 * empty string.
 */
package com.lorvonor.utils;

import android.text.TextUtils;

public class StringUtils {

    public static String addZero(int i, boolean isShifted) {
        if (isShifted) {
            i = i + 1;
        }
        // With isShifted, 8 becomes 9 and then "09", while 100 stays "100".
        return i >= 10 ? String.valueOf(i) : ("0" + i);
    }

    public static String formatNull(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        return text;
    }

}
