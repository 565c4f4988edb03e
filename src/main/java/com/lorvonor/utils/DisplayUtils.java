package com.lorvonor.utils;

import android.content.Context;

import com.dallavo.utils.DensityUtil;

/**
 * dp to pixels, by the display density (the same conversion as DensityUtil).
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
