/*
 * Clips the WebView's drawing to a rectangle with rounded corners before the view draws. The clip
 * path is rebuilt on every draw, so it follows size and scroll changes.
 */
package com.lorvonor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView drawn inside a rectangle with rounded corners, for pages shown in a dialog.
 */
public class CircleWebview extends WebView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public CircleWebview(Context context) {
        super(context);
    }

    public CircleWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 12 dp in pixels; a density of 2.0 gives 24 px corners.
        float radius = 12 * getResources().getDisplayMetrics().density;
        // The canvas here is offset by the scroll position. The rectangle is shifted by that
        // offset so it covers the visible area, not the top of the page.
        bounds.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore keep the clip from applying to anything drawn after super.onDraw.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
