/*
 * A SeekBar that, while a loading flag is set, draws a spinning bitmap centred on the thumb.
 * setLoading turns the flag on or off. onDraw draws the spinner and posts mRotationRunnable 500 ms
 * later. That runnable advances the angle and calls invalidate, so each frame schedules the next
 * for as long as loading lasts. Clearing the flag or detaching from the window removes the pending
 * callback, which ends the cycle. set360 picks which of two spinner images onDraw decodes.
 */
package com.lorvonor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.lorvonor.utils.DisplayUtils;
import com.dallavo.R;

/**
 * A seekbar with loading.
 */

public class MusicLoadingSeekBar extends SeekBar {

    private Bitmap loadingBitmap;// loading
    private Point mDiscPoint = new Point();
    private Matrix matrix = new Matrix();
    private Point mDiscCenterPoint = new Point();
    private int loadingPosition;

    /**
     * Angle in degrees for the spinner. It steps by 2 per tick and wraps to 0 when it reaches 360.
     * For example, 358 + 2 = 360 resets to 0, so the value stays between 0 and 358.
     */
    private float mDiscRotation = 0f;
    private boolean isLoading = false;
    private boolean is360 = false;

    private Handler mHandler = new Handler();
    /**
     * Runs every 500 ms. One full turn takes 360 / 2 = 180 ticks, which is about 90 seconds. It
     * reposts itself, and onDraw also removes and reposts it, so only one callback is pending at a
     * time.
     */
    private Runnable mRotationRunnable = new Runnable() {
        @Override
        public void run() {
            mDiscRotation+=2;
            if (mDiscRotation>=360) {
                mDiscRotation = 0;
            }
            invalidate();
            mHandler.postDelayed(this,500);
        }
    };

    public MusicLoadingSeekBar(Context context) {
        super(context);
        init();
    }

    public MusicLoadingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MusicLoadingSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The flag changes here, and clearing it cancels any pending rotation; the spinner is drawn,
     * and its rotation scheduled, from onDraw while the flag is true.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (!loading) {
            mHandler.removeCallbacks(mRotationRunnable);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback here stops the runnable from invalidating a detached view. It also
        // keeps the Handler's queue from holding a reference to the view.
        mHandler.removeCallbacks(mRotationRunnable);
        super.onDetachedFromWindow();
    }
    public void set360(boolean is360) {
        this.is360 = is360;
        invalidate();
    }

    private void init(){
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The image resource is chosen from is360 on every draw, so it follows the most recent
        // set360 call. It is then scaled to a 22dp square.
        loadingBitmap = BitmapFactory.decodeResource(getResources(), is360?R.mipmap.loading_1_green:R.mipmap.loading_1);
        loadingBitmap = Bitmap.createScaledBitmap(loadingBitmap, DisplayUtils.dp2px(getContext(),22), DisplayUtils.dp2px(getContext(),22), true);
        if (isLoading) {
            // On API 16 and later, getThumb is available, so the thumb bounds' centre gives x.
            // Older versions derive x from the progress fraction instead. For example, a width of
            // 400, progress 25 and max 100 give x = 100.
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN) {
                Rect bounds = getThumb().getBounds();
                loadingPosition = bounds.centerX();
            } else {
                Rect bounds = getProgressDrawable().getBounds();
                int progress = getProgress();
                int max = getMax();
                loadingPosition = bounds.width() * progress / max;
            }
            int y = getHeight()/2;
            int x = loadingPosition;

            // The offset is 11dp, half of the 22dp bitmap, so the bitmap's top-left corner sits
            // such that its centre lands on (x, y).
            mDiscPoint.x = x - DisplayUtils.dp2px(getContext(),11);
            mDiscPoint.y = y - DisplayUtils.dp2px(getContext(),11);

            mDiscCenterPoint.x = x;
            mDiscCenterPoint.y = y;

            // preTranslate moves the bitmap to its top-left corner before the rotation about the
            // centre is applied. This makes the image spin in place instead of around the canvas
            // origin.
            matrix.setRotate(mDiscRotation, mDiscCenterPoint.x, mDiscCenterPoint.y);
            matrix.preTranslate(mDiscPoint.x, mDiscPoint.y);
            canvas.drawBitmap(loadingBitmap, matrix, null);
            // keep a single pending rotation callback
            mHandler.removeCallbacks(mRotationRunnable);
            mHandler.postDelayed(mRotationRunnable,500);
        }
    }

}
