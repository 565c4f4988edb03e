package com.dallavo.universal.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * An image view that shows the picture at a URL, loaded through Glide: as it is, cropped to fill,
 * in a circle, or with rounded corners.
 */
public class NetImageView extends AppCompatImageView {

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        Glide.with(this).load(url).into(this);
    }

    /** Fills the view, cropping the picture's overflow. */
    public void setUrl2(String url) {
        Glide.with(this).load(url).centerCrop().into(this);
    }

    public void setCircle(String url) {
        Glide.with(this).load(url).circleCrop().into(this);
    }

    /** Fills the view with corners rounded by radiusDp. */
    public void setRound(String url, int radiusDp) {
        int radius = Math.max(1, (int) (radiusDp * getResources().getDisplayMetrics().density));
        Glide.with(this).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(this);
    }
}
