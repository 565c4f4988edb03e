/*
 * Passes each vertical scroll change of a ScrollView to one listener, so a screen can react to how
 * far its content has scrolled.
 */
package com.dallavo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll position to a listener whenever it changes.
 */
public class MyScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set the view still scrolls normally, since super runs first.
        if (onScrollListener != null) {
            // Only the new top offset t is passed on; the horizontal and old positions are
            // dropped.
            onScrollListener.onScroll(t);
        }
    }
}
