package com.dallavo.universal.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

/**
 * A round cover with a ring around it that shows how much of the track has played.
 */
public class NetImageWithProgressView extends NetImageView {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public NetImageWithProgressView(Context context) {
        this(context, null);
    }

    public NetImageWithProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
    }

    /** The given (round) bitmap when there is one, else the picture at the URL, in a circle. */
    public void setCircle(String url, Bitmap bitmap) {
        if (bitmap != null) {
            Glide.with(this).clear(this);
            setImageBitmap(bitmap);
        } else {
            setCircle(url);
        }
    }

    /** Played share in percent, 0 to 100. */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(2, getWidth() / 16f);
        ring.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        ring.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ring);
        ring.setColor(Color.rgb(200, 160, 100));
        canvas.drawArc(oval, -90, progress * 3.6f, false, ring);
    }
}
