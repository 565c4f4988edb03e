/*
 * Shows the playing screen for one track. It reads the launch intent, builds a two-page pager with
 * the detail page at index 0 and the play page at index 1, starts playback through MusicService
 * and paints a blurred cover behind the pages. In onCreate the views must be bound first, then
 * is360RA is read from the intent, because getMusicDetail picks the 360RA network call from that
 * flag. Later updates come from the CurrentMusicBean singleton on resume and from MusicDetailEvent
 * messages on the main thread, and both redo the title, the bullet tint and the cover. A denied
 * storage request is recorded in the "permission" preferences file so later launches skip the
 * request.
 */
package com.lorvonor.app;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonor.fragment.MusicDetailFragment;
import com.lorvonor.fragment.MusicPlayFragment;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.service.MusicService;
import com.lorvonor.utils.Utils;
import com.dallavo.R;
import com.dallavo.activities.DownloadActivity;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.net.AESUtils;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.utils.NativeUtils;
import com.dallavo.universal.utils.SharedPreferencesUtils;
import com.dallavo.utils.DeviceConfig;
import com.dallavo.utils.FastBlur;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LogUtils;
import com.dallavo.views.PermissionConfirmPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//播放界面


public class PlayActivity extends ButterKnifeActivity {
    private String TAG=getClass().getSimpleName();
    /**
     * 模糊的专辑封面背景
     */
    @BindView(R.id.album_cover_blur)
    ImageView album_cover_blur;
    /**
     * 标题
     */
    @BindView(R.id.title_name)
    TextView action_bar_title_text;
    /**
     * Holds the two pages built by getMusicDetail; its current item decides which bullet is
     * highlighted.
     */
    @BindView(R.id.music_viewPage)
    ViewPager viewPager;
    /**
     * 左小点
     */
    @BindView(R.id.bullet_first)
    ImageView bullet_first;
    /**
     * 右小点
     */
    @BindView(R.id.bullet_second)
    ImageView bullet_second;
    /**
     * Explanation popup shown over the system permission dialog, kept so
     * onRequestPermissionsResult can dismiss it; it stays null when no request was made.
     */
    PermissionConfirmPopupWindow popupWindow;
    /**
     * Last detail bean fetched from the server in either remote branch; it is not set for local or
     * intent-supplied tracks.
     */
    private MusicDetailBean bean;
    /**
     * True until the first onResume, which is skipped because getMusicDetail has just set the
     * title and cover.
     */
    private boolean isFirst=true;
    /**
     * Picks the 360RA tint for the focused bullet and, before the fetch, the 360RA detail request;
     * the fetched bean and each MusicDetailEvent overwrite it.
     */
    public boolean is360RA = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_music_play);
        // Binding must come before any view access below, because the tinting and getMusicDetail
        // write to the bound fields.
        ButterKnife.bind(this);
        // A missing extra counts as a new track, so the service is reset unless the caller passes
        // false.
        boolean isNew = getIntent().getBooleanExtra("isNew",true);
        if(isNew){
            MusicService.reset(this);
        }

        // Read before getMusicDetail runs, since it chooses getIaMusicDetail over getMusicDetail
        // on this flag; the second bullet is tinted now because the pager opens on page 1.
        is360RA = "360RA".equals(getIntent().getStringExtra("property"));
        if(is360RA){
            bullet_second.setImageDrawable(Utils.getTintImage(this,R.mipmap.icn_general_swith_focus,R.color.color_360));
        }
        // The listener is attached before any adapter is set, so page selections after setup also
        // update the bullets.
        initListener();
        getMusicDetail();

        // The flag is written only after a denied request, so a user who refused is not asked
        // again, while a user who granted is checked on each launch but not prompted.
        SharedPreferences sharedPreferences = getSharedPreferences("permission",MODE_PRIVATE);
        boolean shown = sharedPreferences.getBoolean("showedPermission",false);
        if(!shown){
            getPermission();
        }
    }

    /**
     * From API 33 (TIRAMISU) the list is empty, so the loop never runs, granted stays true and
     * DeviceConfig.init runs at once. Below 33, init runs at once if storage is already granted,
     * otherwise it waits until all storage permissions are granted in onRequestPermissionsResult.
     */
    private void getPermission(){
        String[] permissions;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[0];
            DeviceConfig.init(this);
        }else {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
        int[] grants = new int[permissions.length];
        boolean granted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(PlayActivity.this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                grants[i] = PackageManager.PERMISSION_DENIED;
                granted = false;
            }else {
                grants[i] = PackageManager.PERMISSION_GRANTED;
            }
        }
        // The explanation popup is posted 50 ms later while the system dialog is requested at
        // once; request code 123 ties the result back to onRequestPermissionsResult, which also
        // dismisses the popup.
        if (!granted) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupWindow = new PermissionConfirmPopupWindow(PlayActivity.this, getString(R.string.permission_confirm_content));
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP|Gravity.CENTER_HORIZONTAL,0,0);
                }
            },50);
            ActivityCompat.requestPermissions(PlayActivity.this, permissions, 123);
        } else if (permissions.length > 0) {
            DeviceConfig.init(this);
        }
    }

    /**
     * Read access to the current 360RA flag, which changes after each fetch and each
     * MusicDetailEvent.
     */
    public boolean is360RA(){
        return is360RA;
    }

    /**
     * Skips the first resume, then on each later resume repaints the title and blurred cover from
     * the CurrentMusicBean singleton, so the screen follows a track change made while this
     * activity was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!isFirst){
            final MusicDetailBean mdb = CurrentMusicBean.getInstance().getMusicDetailBean();
            // With no current bean nothing is repainted, and the previous title and background
            // stay.
            if(mdb != null){
                action_bar_title_text.setText(mdb.getMusicName());
                // Local tracks without an icon URL take their art from the description value; any
                // exception while reading or blurring it is swallowed and the old background
                // stays.
                if(mdb.isLocal() && TextUtils.isEmpty(mdb.getIcon())){
                    try {
                        Bitmap b = Utils.getArtImage(getApplicationContext(), mdb.getDescription());
                        album_cover_blur.setImageBitmap(FastBlur.fastblurWithScale(b,0.5f,15));
                    } catch (Exception e) {
                    }
                }else{
                    // setResource is left empty so Glide never places the raw bitmap;
                    // onResourceReady instead scales it to the view, shows it, then replaces it
                    // with the blurred copy. Every cover-loading path below uses this same target
                    // shape.
                    BitmapImageViewTarget simpleTarget = new BitmapImageViewTarget(album_cover_blur) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            super.onResourceReady(resource, transition);
                            Bitmap mCoverBp = ImageLoaderUtil.getScaleBmp(resource ,album_cover_blur);
                            album_cover_blur.setImageBitmap(mCoverBp);
                            Bitmap blurBp = FastBlur.fastblurWithScale(mCoverBp,0.5f,15);
                            album_cover_blur.setImageBitmap(blurBp);
                        }

                        @Override
                        protected void setResource(Bitmap resource) {

                        }
                    };
                    ImageLoaderUtil.displayImage(mdb.getIcon(), album_cover_blur, simpleTarget);
                }
            }
        }else {
            isFirst=false;
        }
}

    //页面切换
    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Page 0 is the detail page and page 1 the play page; the focused bullet gets the
                // 360RA tint when the flag is set and the plain focus icon otherwise, while the
                // other bullet is reset to the unfocused icon.
                if (position == 0) {
                    if(is360RA){
                        bullet_first.setImageDrawable(Utils.getTintImage(PlayActivity.this,R.mipmap.icn_general_swith_focus,R.color.color_360));
                    }else{
                        bullet_first.setImageResource(R.mipmap.icn_general_swith_focus);
                    }

                    bullet_second.setImageResource(R.mipmap.icn_general_swith_unfocus);
                } else {
                    if(is360RA){
                        bullet_second.setImageDrawable(Utils.getTintImage(PlayActivity.this,R.mipmap.icn_general_swith_focus,R.color.color_360));
                    }else{
                        bullet_second.setImageResource(R.mipmap.icn_general_swith_focus);
                    }
                    bullet_first.setImageResource(R.mipmap.icn_general_swith_unfocus);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Chooses one of three sources from the intent extras: a local bean from the intent, a server
     * fetch when musicId is positive, or an intent bean when the id is not positive. Each builds
     * the two pages, selects page 1, and sets the title and blurred cover; only the first two
     * start playback, gated by isAllowPlay, which defaults to true.
     */
    private void getMusicDetail() {
        String aesSecret = AESUtils.AES_SERCRET;
        NativeUtils.getA(0);
        SharedPreferencesUtils.getInstance(getApplicationContext()).getSecret();
        NativeUtils.getIV(0);
        // A missing musicId reads as 0, which skips the fetch and falls through to the intent-bean
        // branch.
        int musicId = getIntent().getIntExtra("musicId", 0);
        boolean isFree = getIntent().getBooleanExtra("isFree",false);
        boolean isLocal = getIntent().getBooleanExtra("isLocal",false);
        boolean isAllowPlay = getIntent().getBooleanExtra("isAllowPlay",true);

        if(isLocal){
            // The local bean must be present in the intent; it is marked free-trial and local from
            // the extras before the fragments receive it.
            final MusicDetailBean detailBean = getIntent().getParcelableExtra("musicDetailBean");
            detailBean.setFreeTrail(isFree);
            detailBean.setLocal(isLocal);
            action_bar_title_text.setText(detailBean.getMusicName());
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(MusicDetailFragment.newInstance(detailBean));
            fragments.add(MusicPlayFragment.newInstance(detailBean,true));
            viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(),fragments));
            // Index 1 is the play page, so the screen opens on playback rather than on details.
            viewPager.setCurrentItem(1);
            try {
                // A non-null icon, even an empty one, goes through Glide, and only a null icon
                // uses the embedded art; onResume and onMessageEvent instead test with
                // TextUtils.isEmpty. Failures in either path are swallowed.
                if (detailBean.getIcon() != null) {
                    BitmapImageViewTarget simpleTarget = new BitmapImageViewTarget(album_cover_blur) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            super.onResourceReady(resource, transition);
                            Bitmap mCoverBp = ImageLoaderUtil.getScaleBmp(resource ,album_cover_blur);
                            album_cover_blur.setImageBitmap(mCoverBp);
                            Bitmap blurBp = FastBlur.fastblurWithScale(mCoverBp,0.5f,15);
                            album_cover_blur.setImageBitmap(blurBp);
                        }

                        @Override
                        protected void setResource(Bitmap resource) {

                        }
                    };
                    ImageLoaderUtil.displayImage(detailBean.getIcon(), album_cover_blur, simpleTarget);
                } else {
                    Bitmap b = Utils.getArtImage(getApplicationContext(), detailBean.getDescription());
                    album_cover_blur.setImageBitmap(FastBlur.fastblurWithScale(b,0.5f,15));
                }
            } catch (Exception e) {
            }
            if(isAllowPlay){
                // Local playback is keyed by the description value and the music id rather than by
                // the bean.
                MusicService.localPlay(getApplicationContext(),detailBean.getDescription(),detailBean.getMusicId());
            }

        }else{
            // Only positive ids are fetched; all page and cover setup happens in onSuccess, so
            // until the result arrives the pager has no adapter and the title is unchanged.
            if (musicId != 0 && musicId > 0) {
                if (is360RA) {
                    // The 360RA path plays through bitratePlay with the bitRate and format extras
                    // and the fetched property, and it keeps is360RA as it was read from the
                    // intent.
                    HttpClient.getIaMusicDetail(String.valueOf(musicId), new Callback<MusicDetailBean>() {
                        @Override
                        public void onSuccess(MusicDetailBean musicDetailBean) {
                            bean = musicDetailBean;
                            musicDetailBean.setFreeTrail(isFree);
                            if(isAllowPlay){
                                MusicService.bitratePlay(getApplicationContext(), musicId, getIntent().getStringExtra("bitRate"), getIntent().getStringExtra("format"), isFree,musicDetailBean.getProperty());
                            }
                            action_bar_title_text.setText(musicDetailBean.getMusicName());
                            List<Fragment> fragments = new ArrayList<>();
                            fragments.add(MusicDetailFragment.newInstance(musicDetailBean));
                            fragments.add(MusicPlayFragment.newInstance(musicDetailBean, false));
                            viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
                            viewPager.setCurrentItem(1);
                            BitmapImageViewTarget simpleTarget = new BitmapImageViewTarget(album_cover_blur) {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    super.onResourceReady(resource, transition);
                                    Bitmap mCoverBp = ImageLoaderUtil.getScaleBmp(resource, album_cover_blur);
                                    album_cover_blur.setImageBitmap(mCoverBp);
                                    Bitmap blurBp = FastBlur.fastblurWithScale(mCoverBp, 0.5f, 15);
                                    album_cover_blur.setImageBitmap(blurBp);
                                }

                                @Override
                                protected void setResource(Bitmap resource) {

                                }
                            };
                            ImageLoaderUtil.displayImage(musicDetailBean.getIcon(), album_cover_blur, simpleTarget);
                        }
                    },isFree);
                } else {
                    // The standard path takes the 360RA flag from the fetched bean and re-tints
                    // the second bullet, then hands the whole bean to miniBarPlay.
                    HttpClient.getMusicDetail(String.valueOf(musicId), new Callback<MusicDetailBean>() {
                        @Override
                        public void onSuccess(MusicDetailBean musicDetailBean) {
                            bean = musicDetailBean;
                            is360RA = bean.isIs360RA();
                            if(is360RA){
                                bullet_second.setImageDrawable(Utils.getTintImage(PlayActivity.this,R.mipmap.icn_general_swith_focus,R.color.color_360));
                            }
                            musicDetailBean.setFreeTrail(isFree);
                            if(isAllowPlay) {
                                MusicService.miniBarPlay(getApplicationContext(), musicDetailBean);
                            }
                            action_bar_title_text.setText(musicDetailBean.getMusicName());
                            List<Fragment> fragments = new ArrayList<>();
                            fragments.add(MusicDetailFragment.newInstance(musicDetailBean));
                            fragments.add(MusicPlayFragment.newInstance(musicDetailBean, false));
                            viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
                            viewPager.setCurrentItem(1);
                            BitmapImageViewTarget simpleTarget = new BitmapImageViewTarget(album_cover_blur) {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    super.onResourceReady(resource, transition);
                                    Bitmap mCoverBp = ImageLoaderUtil.getScaleBmp(resource ,album_cover_blur);
                                    album_cover_blur.setImageBitmap(mCoverBp);
                                    Bitmap blurBp = FastBlur.fastblurWithScale(mCoverBp,0.5f,15);
                                    album_cover_blur.setImageBitmap(blurBp);
                                }

                                @Override
                                protected void setResource(Bitmap resource) {

                                }
                            };
                            ImageLoaderUtil.displayImage(musicDetailBean.getIcon(), album_cover_blur, simpleTarget);
                        }
                    }, isFree);
                }
            } else {
                // With no usable id, the intent bean is shown without starting playback; if there
                // is none either, nothing is set up beyond the layout.
                if (getIntent().getParcelableExtra("musicDetailBean") != null) {
                    final MusicDetailBean detailBean = getIntent().getParcelableExtra("musicDetailBean");
                    detailBean.setFreeTrail(isFree);
                    action_bar_title_text.setText(detailBean.getMusicName());
                    List<Fragment> fragments = new ArrayList<>();
                    fragments.add(MusicDetailFragment.newInstance(detailBean));
                    fragments.add(MusicPlayFragment.newInstance(detailBean,true));
                    viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(),fragments));
                    viewPager.setCurrentItem(1);
                    Bitmap b = Utils.getArtImage(getApplicationContext(), detailBean.getDescription());
                    album_cover_blur.setImageBitmap(FastBlur.fastblurWithScale(b,0.5f,15));
                }
            }

        }
    }

    /**
     * When the screen was opened with moreBack, DownloadActivity is started with moreBack set to
     * the int 2 before this screen closes; onKeyDown repeats the same steps for the back key.
     */
    @OnClick(R.id.title_back)
    public void getBack() {
        if(getIntent().getBooleanExtra("moreBack",false)){
            Intent intent = new Intent(this, DownloadActivity.class);
            intent.putExtra("moreBack",2);
            startActivity(intent);
        }
        finish();
    }


    /**
     * Runs on the main thread for each MusicService.MusicDetailEvent and repaints the title,
     * bullets and cover from the event's bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        // A local bean is flagged local on the event object itself before it is used.
        if(event.getMessage().isLocal()){
            MusicDetailBean bean = event.getMessage();
            bean.setLocal(true);
            action_bar_title_text.setText(bean.getMusicName());
        }
        action_bar_title_text.setText(event.getMessage().getMusicName());
        // Here the flag comes from the property string, while the standard fetch path reads
        // isIs360RA from the bean.
        is360RA = "360RA".equals(event.getMessage().getProperty());
        // Unlike onPageSelected, the focused bullet of a non-360RA track is tinted dark gray here
        // instead of being shown as the plain icon.
        if(viewPager.getCurrentItem() == 0){
            if(is360RA){
                bullet_first.setImageDrawable(Utils.getTintImage(PlayActivity.this,R.mipmap.icn_general_swith_focus,R.color.color_360));
            }else{
                bullet_first.setImageDrawable(Utils.getTintImage(this,R.mipmap.icn_general_swith_focus,R.color.color_field_gray_dark));
            }
            bullet_second.setImageResource(R.mipmap.icn_general_swith_unfocus);
        }else {
            if(is360RA){
                bullet_second.setImageDrawable(Utils.getTintImage(PlayActivity.this,R.mipmap.icn_general_swith_focus,R.color.color_360));
            }else{
                bullet_second.setImageDrawable(Utils.getTintImage(this,R.mipmap.icn_general_swith_focus,R.color.color_field_gray_dark));
            }
            bullet_first.setImageResource(R.mipmap.icn_general_swith_unfocus);
        }

        // Same rule as onResume: a local track with an empty or null icon uses the embedded art,
        // and everything else loads through Glide with failures of the art path swallowed.
        if(event.getMessage().isLocal()&& TextUtils.isEmpty(event.getMessage().getIcon())){
            try {
                Bitmap b = Utils.getArtImage(getApplicationContext(), event.getMessage().getDescription());
                album_cover_blur.setImageBitmap(FastBlur.fastblurWithScale(b,0.5f,15));
            } catch (Exception e) {
            }
        }else{
            BitmapImageViewTarget simpleTarget = new BitmapImageViewTarget(album_cover_blur) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    super.onResourceReady(resource, transition);
                    Bitmap mCoverBp = ImageLoaderUtil.getScaleBmp(resource ,album_cover_blur);
                    album_cover_blur.setImageBitmap(mCoverBp);
                    Bitmap blurBp = FastBlur.fastblurWithScale(mCoverBp,0.5f,15);
                    album_cover_blur.setImageBitmap(blurBp);
                }

                @Override
                protected void setResource(Bitmap resource) {

                }
            };
            ImageLoaderUtil.displayImage(event.getMessage().getIcon(), album_cover_blur, simpleTarget);
        }

    }

    /**
     * Only logs the move to the background; playback is not paused here.
     */
    @Override
    protected void onPause() {
        LogUtils.i("PlayAcitivity BPAUDIO","应用进入了后台");
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(getIntent().getBooleanExtra("moreBack",false)){
                Intent intent = new Intent(this, DownloadActivity.class);
                intent.putExtra("moreBack",2);
                startActivity(intent);
            }
            finish();

        }
        // Every key, back included, still goes to the superclass; for back, finish has already
        // been requested.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves a fixed list of fragments by index; getMusicDetail always passes two, detail then
     * play, and builds a new adapter for each setup.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        private PageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Handles only request code 123 from getPermission; other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == 123){
            if(popupWindow != null){
                popupWindow.dismiss();
            }

            // An empty result array, as when the request is interrupted, leaves allGranted true,
            // so DeviceConfig.init still runs.
            boolean allGranted = true;
            for(int i : grantResults){
                if(i != PackageManager.PERMISSION_GRANTED){
                    allGranted = false;
                    break;
                }
            }
            if(allGranted){
                DeviceConfig.init(this);
            }else {
                // Any denial sets showedPermission so onCreate stops asking on later launches;
                // apply writes the value asynchronously.
                SharedPreferences sharedPreferences = getSharedPreferences("permission", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("showedPermission",true);
                edit.apply();
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
