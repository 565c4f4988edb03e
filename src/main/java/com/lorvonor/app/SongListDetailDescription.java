/*
 * Shows a song list's description text under a fixed title and paints the list's icon, scaled and
 * then blurred, as the screen background. The text and the image location come from the launching
 * Intent. The image load is handed to ImageLoaderUtil with a custom Glide target, and the title
 * bar's back button closes the screen.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonor.utils.StringUtils;
import com.dallavo.R;
import com.dallavo.utils.FastBlur;
import com.dallavo.utils.ImageLoaderUtil;

public class SongListDetailDescription extends ButterKnifeActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.music_description)
    TextView musicDescription;


    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._song_list_detail_description);
        init();
    }

    /**
     * The "name" extra fills the description view after StringUtils.formatNull, while the "icon"
     * extra is passed unchanged to the image loader.
     */
    private void init() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String icon = intent.getStringExtra("icon");
        musicDescription.setText(StringUtils.formatNull(name));
        titleName.setText(getString(R.string.activity_songmenu_description));

        BitmapImageViewTarget target = new BitmapImageViewTarget(iv_bg) {

            // Left empty so Glide's own placement of the raw bitmap does nothing; the view shows
            // only the bitmaps set in onResourceReady.
            @Override
            protected void setResource(Bitmap bitmap) {

            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                // First scales the bitmap to the view, then blurs that scaled copy with the
                // arguments .5f and 15; the second setImageBitmap replaces the first, so the
                // blurred version is what stays on screen.
                Bitmap scaleBmp = (ImageLoaderUtil.getScaleBmp(resource, iv_bg));
                iv_bg.setImageBitmap(scaleBmp);
                Bitmap bmp = (FastBlur.fastblurWithScale(scaleBmp, .5f, 15));
                iv_bg.setImageBitmap(bmp);
            }
        };
        ImageLoaderUtil.displayImage(icon, iv_bg, target);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
