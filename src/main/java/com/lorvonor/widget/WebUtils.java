package com.lorvonor.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps a web page's input fields above the keyboard: the screen's content is shrunk to the part of
 * the window the keyboard leaves visible, which the window itself does not do for every layout.
 */
public class WebUtils {

    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        if (child == null) {
            return;
        }
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            int usable = visible.bottom - visible.top;
            int full = child.getRootView().getHeight();
            int height = full - usable > full / 4 ? usable : FrameLayout.LayoutParams.MATCH_PARENT;
            if (params.height != height) {
                params.height = height;
                child.requestLayout();
            }
        });
    }
}
