package com.dallavo.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a view from one of its sides and a ratio.
 */
public class LayoutUtils {

    /**
     * Keeps the width (widthFixed) or the height as laid out and sets the other side to it times
     * the ratio (height = width * ratio, or width = height * ratio), once the view is measured.
     */
    public static void setViewSizeByOneFixedSide(final View view, final boolean widthFixed, final float ratio) {
        view.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params == null) {
                    return;
                }
                if (widthFixed) {
                    params.height = (int) (view.getWidth() * ratio);
                } else {
                    params.width = (int) (view.getHeight() * ratio);
                }
                view.setLayoutParams(params);
            }
        });
    }
}
