/*
 * Pairs a display name with an in-memory Bitmap for a feedback or cover image. Both can be set and
 * read freely, with no validation on either.
 */
package com.dallavo.universal.bean;

import android.graphics.Bitmap;

/** 反馈或歌单封面的图片 */
public class FeedbackImage {
    private String name;
    private Bitmap bitmap;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
