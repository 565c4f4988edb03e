/*
 * Turns search markup into display HTML by replacing each <em> and </em> with a red font tag pair.
 */
package com.lorvonor.utils;

import android.text.TextUtils;

/**
 * 高亮工具类
 */

public class SearchLightUtils {

    private static String ligntReplaceStart = "<font color=\"#D0021B\">";
    private static String ligntReplaceEnd = "</font>";

    public static String getRealData(String data, String position){
        if (TextUtils.isEmpty(data)){
            // Empty or null data falls back to position, or to an empty string when position is
            // null.
            return position != null ? position : "";
        }
        return data.replace("<em>", ligntReplaceStart).replace("</em>", ligntReplaceEnd);
    }
}
