/*
 * Shows more detail for one album. It reads an AlbumDetailBean and a flag from the starting
 * intent, puts the album name in the title bar and hosts an AlbumDetailFragment for that bean. It
 * also fills the background with a blurred copy of the album's small icon. Views and the back
 * handler are wired by its view binding in onCreate.
 */
package com.lorvonor.app;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonor.fragment.AlbumDetailFragment;
import com.dallavo.R;
import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.utils.FastBlur;
import com.dallavo.utils.ImageLoaderUtil;

public class MusicAlbumMoreActivity extends ButterKnifeActivity {
    private String TAG = this.getClass().getSimpleName();
    @BindView(R.id.music_album_more_layout)
    FrameLayout music_album_more_layout;
    @BindView(R.id.album_cover_blur)
    ImageView album_cover_blur;
    @BindView(R.id.title_name)
    TextView action_bar_title_text;
    /**
     * Set once in onCreate from the "isIA" extra; false when the intent lacks it.
     */
    public boolean isIA = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_music_album_more);
        // Must follow setContentView, since binding looks the views up in the window's content;
        // setAlbumDetail relies on the fields it fills.
        ButterKnife.bind(this);
        isIA = getIntent().getBooleanExtra("isIA", false);
        // The intent must carry the bean under "album_detail", because setAlbumDetail reads it
        // without a null check.
        AlbumDetailBean bean = getIntent().getParcelableExtra("album_detail");
        setAlbumDetail(bean);
    }

    @OnClick(R.id.title_back)
    public void getBack() {
        this.finish();
    }

    private void setAlbumDetail(AlbumDetailBean bean) {
        action_bar_title_text.setText(bean.getName());
        // replace removes any fragment already in the frame, and commit schedules the transaction
        // rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.music_album_more_layout, AlbumDetailFragment.newInstance(bean)).commit();

        ImageLoaderUtil.displayImage(bean.getSmallIcon(), album_cover_blur, new BitmapImageViewTarget(album_cover_blur) {
            // Left empty so the base target never shows the raw bitmap when super.onResourceReady
            // passes it here. The method below sets the image itself.
            @Override
            protected void setResource(Bitmap resource) {

            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);

                Bitmap bg = ImageLoaderUtil.getScaleBmp(resource, album_cover_blur);
                album_cover_blur.setImageBitmap(bg);

                Bitmap blur = FastBlur.fastblurWithScale(bg, 0.5f, 15);

                album_cover_blur.setImageBitmap(blur);
            }
        });
    }
}
