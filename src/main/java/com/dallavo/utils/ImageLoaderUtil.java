package com.dallavo.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads images by URL into views through Glide.
 */
public class ImageLoaderUtil {

    public static void displayImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** Loads the image as a bitmap and hands it to the given target. */
    public static void displayImage(String url, ImageView imageView, BitmapImageViewTarget target) {
        Glide.with(imageView.getContext()).asBitmap().load(url).into(target);
    }

    /**
     * The bitmap scaled to the view's width, keeping its proportions; unchanged while the view has
     * no width yet.
     */
    public static Bitmap getScaleBmp(Bitmap bitmap, ImageView imageView) {
        int width = imageView.getWidth();
        if (bitmap == null || width <= 0 || bitmap.getWidth() == 0) {
            return bitmap;
        }
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
