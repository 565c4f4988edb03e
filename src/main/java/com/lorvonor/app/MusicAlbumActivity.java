/*
 * Shows one album's detail page. Each resume sends an album request through HttpClient, and
 * renderData fills the header text, theme colours, cover and blurred backdrop, and a nested list
 * of discs with their tracks. The first successful load also builds an inline pager and a
 * full-screen pager over the large icon and back covers, and may scroll toward a track id passed
 * in the launch intent. Track taps, play-all and the quality popup check the permission of the
 * matching streaming play model. They then either hand the album to PlayListSingleton and open
 * PlayActivity, or show a membership prompt. MusicService events keep the mini player bar and the
 * highlighted playing row in step, and scrolling fades the title bar and docks the floating bar at
 * the top.
 */
package com.lorvonor.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lorvonor.adapter.GuideViewPagerAdatper;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.lorvonor.utils.DisplayUtils;
import com.lorvonor.utils.NotificationUtils;
import com.lorvonor.utils.Utils;
import com.lorvonor.widget.AlbumMorePop;
import com.lorvonor.widget.CallbackErrorDialog;
import com.lorvonor.widget.MusicAlbumPlayModelPop;
import com.dallavo.R;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.activities.MainActivity;
import com.dallavo.activities.SimpleMainActivity;
import com.dallavo.fragments.ConnectionFailureFragment;
import com.dallavo.managers.share.SharePopupWindow;
import com.dallavo.models.LocalPreferences;
import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.universal.bean.FollowBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.net.Api;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.utils.SharedPreferencesUtils;
import com.dallavo.universal.widget.NetImageWithProgressView;
import com.dallavo.utils.Constants;
import com.dallavo.utils.FastBlur;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.PrivacyUtil;
import com.dallavo.views.HiResToast;
import com.dallavo.views.MyScrollView;
import com.dallavo.views.WaitingProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Implements MyScrollView.OnScrollListener so that onScroll drives the title fade and the floating
 * bar docking. Implements RefreshPageListener so the connection-failure fragment can call
 * onRefresh to reload.
 */
public class MusicAlbumActivity extends ButterKnifeActivity implements MyScrollView.OnScrollListener, ConnectionFailureFragment.RefreshPageListener {

    private String TAG = getClass().getSimpleName();

    @BindView(R.id.album_detail_floating_bar_top)
    LinearLayout mFloatingBarTop;

    @BindView(R.id.album_detail_floating_bar)
    RelativeLayout mFloatingBar;

    @BindView(R.id.album_detail_floating_bar_middle)
    LinearLayout mFloatingBarMiddle;

    @BindView(R.id.album_detail_content_l)
    FrameLayout mDetailTitle;

    @BindView(R.id.album_cover_blur)
    ImageView album_cover_blur;

    @BindView(R.id.album_detail_list_view)
    RecyclerView mItemListView;

    @BindView(R.id.album_detail_scroll)
    MyScrollView album_detail_scroll;

    @BindView(R.id.icn_like)
    ImageView icn_like;

    @BindView(R.id.description)
    public TextView hiresDescription;

    @BindView(R.id.title_name)
    public TextView name;

    @BindView(R.id.smallIcon)
    public ImageView smallIcon;

    @BindView(R.id.aritst)
    public TextView aritst;

    @BindView(R.id.tv_like)
    TextView tv_like;

    @BindView(R.id.tv_default_info)
    TextView tv_default_info;

    @BindView(R.id.tv_comment)
    public TextView tvComment;

    @BindView(R.id.music_format)
    public TextView music_format;

    @BindView(R.id.music_rate)
    public TextView music_rate;

    @BindView(R.id.music_detail_layout)
    LinearLayout music_detail_layout;

    @BindView(R.id.floating_bar_addto_cart)
    TextView floating_bar_addto_cart;

    @BindView(R.id.iv_play)
    ImageView iv_play;

    @BindView(R.id.home_play_list)
    ImageView home_play_list;

    @BindView(R.id.home_my_music)
    ImageView home_my_music;

    @BindView(R.id.vp_guide_full)
    ViewPager vp_guide_full;

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;

    @BindView(R.id.v_redpoint)
    ImageView vRedpoint;

    @BindView(R.id.ll_points)
    LinearLayout llPoints;

    @BindView(R.id.tv_picIndex)
    TextView tv_picIndex;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    @BindView(R.id.rl_bottom_full)
    RelativeLayout rl_bottom_full;

    @BindView(R.id.rl_full_image)
    RelativeLayout rl_full_image;

    @BindView(R.id.is360ra)
    ImageView is360ra;

    @BindView(R.id.isHires)
    ImageView isHires;

    @BindView(R.id.fullIcon)
    ImageView mFullIcon;

    @BindView(R.id.mini_player_cover)
    NetImageWithProgressView mini_player_cover;

    @BindView(R.id.mini_player_title)
    TextView mini_player_title;

    @BindView(R.id.mini_player_singer)
    TextView mini_player_singer;

    @BindView(R.id.mini_player_action)
    ImageView mini_player_action;

    @BindView(R.id.home_minibar_layout)
    LinearLayout home_minibar_layout;

    @BindView(R.id.icn_like_layout)
    public LinearLayout icn_like_layout;

    /**
     * The inline pager and the full-screen pager each get their own adapter over their own
     * ImageView list, because an Android view can sit in only one parent at a time.
     */
    private GuideViewPagerAdatper adatper, adatperFull;
    /**
     * Reassigned every time a disc row is bound, so it refers only to the track adapter of
     * whichever disc row was bound last.
     */
    private BaseQuickAdapter discTrackAdapter;
    /**
     * Created in init and shown at the start of each getAlbumDetail call. It is cancelled by
     * renderData, by each failure callback and by onPause.
     */
    private WaitingProgressDialog mWaitingProgressDialog;

    /**
     * Bounds of Drawable.setAlpha, from 0 (invisible) to 255 (opaque), used for the custom title
     * bar background.
     */
    private static final int ALPHA_NON_TRANSPARENT = 255;
    private static final int ALPHA_TRANSPARENT = 0;

    /**
     * Selects the green palette when true. It is first read from the isIA launch extra, then
     * overwritten by renderData from the selected play model. changeTheme and both list adapters
     * read it, so it must be set before they run.
     */
    private boolean isIa = false;
    /**
     * Music id of the current track, taken from CurrentMusicBean on resume and from
     * MusicDetailEvent. A row whose id matches is highlighted, and tapping it reopens the player
     * instead of replacing the queue. It stays 0 until a bean is known.
     */
    private int playedId = 0;

    private RelativeLayout mCustomActionBar;
    /**
     * Scroll distance in pixels at which the title bar becomes fully opaque and the floating bar
     * moves to the top container. It is measured in onWindowFocusChanged and is 0 before the first
     * focus.
     */
    private int mFloatingBarOffset;
    /**
     * Album fetched on each resume. It starts from the album_id extra (0 if the extra is missing)
     * and is replaced when a non-360RA streaming quality is picked in showAlbumRate.
     */
    private int albumId;
    /**
     * Last album handed to renderData. It stays null until the first successful response, which is
     * why the click handlers check it before use.
     */
    private AlbumDetailBean albumDetailBean;
    private ConnectionFailureFragment mConnectionFailureFragment;

    /**
     * Pixel distance between the left edges of the first two indicator dots, measured on layout.
     * onPageScrolled multiplies the page position by it to slide the focused dot.
     */
    private int diatance;
    private int diatanceFull;
    private List<ImageView> viewList = new ArrayList<>();
    private List<ImageView> viewListFull = new ArrayList<>();
    /**
     * Pager image sources: the album's large icon at index 0, followed by each back cover in
     * response order.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Stays true until the first successful album response has been handled. It gates the pager
     * build, the offline-album dialog and the scroll toward the shared track, so all three happen
     * once.
     */
    private boolean mIsFirst = true;
    /**
     * Track to scroll toward, replaced in init by the shared_track_id extra, which defaults to 0.
     * Only values above zero cause renderData to scroll.
     */
    private int mSharedTrackId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set and ButterKnife bound before init, because init reads the
        // bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_music_album);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so that counts, follow state and the playing highlight are
        // refreshed. The first call passes mIsFirst as true, so only that response builds the
        // pagers.
        getAlbumDetail(String.valueOf(albumId));
        MusicDetailBean bean = CurrentMusicBean.getInstance().getMusicDetailBean();
        setMiniPlayer(bean);
        if (bean != null) {
            // Caches the playing id here, before the asynchronous response arrives, so the first
            // render can already highlight that row. Any exception from the bean is ignored and
            // the old value is kept.
            try {
                playedId = bean.getMusicId();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the inline pager, the full-screen pager and one indicator dot per URL in imageUrls.
     * It must run after imageUrls is filled, and initListener must run after it, because that
     * method measures the dots this one adds.
     */
    private void initViewPager() {
        DisplayMetrics dis = new DisplayMetrics();
        // Real metrics include the system bars, so the square below is centred against the whole
        // physical screen.
        getWindowManager().getDefaultDisplay().getRealMetrics(dis);
        RelativeLayout.LayoutParams vpParams = new RelativeLayout.LayoutParams(dis.widthPixels, dis.widthPixels);
        // Makes the full-screen pager a width-by-width square centred vertically. For example, a
        // 1080 by 2340 screen gives a 1080 px square with a top margin of (2340 - 1080) / 2 = 630
        // px.
        vpParams.setMargins(0, (dis.heightPixels - dis.widthPixels) / 2, 0, 0);
        vp_guide_full.setLayoutParams(vpParams);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Clears earlier pages so a rebuild does not add duplicate images to the inline pager.
        viewList.clear();
        int length = imageUrls.size();
        for (int i = 0; i < length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String imageUrl = imageUrls.get(i);
            ImageLoaderUtil.displayImage(imageUrl, imageView);
            viewList.add(imageView);
            // The anonymous listener stores its own page index through setIndex, which is called
            // right after construction. A tap shows the full-screen gallery at the same page and
            // writes an "n/total" label; for example, the third of five images gives "3/5".
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_full_image.setVisibility(View.VISIBLE);
                    vp_guide_full.setCurrentItem(finalI);
                    tv_picIndex.setText(Integer.toString(finalI + 1) + "/" + viewList.size());
                }

                private int finalI;

                public View.OnClickListener setIndex(int i) {
                    finalI = i;
                    return this;
                }
            }.setIndex(i));

            // Each dot is a 10 dp square with a 20 px left gap, except the first dot. The focused
            // dot vRedpoint is then slid over this row.
            View view = new View(getApplicationContext());
            view.setBackgroundResource(R.mipmap.icn_general_swith_unfocus);
            int widthAndHeight = DisplayUtils.dp2px(this, 10);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthAndHeight, widthAndHeight);
            if (i != 0)
                params.leftMargin = 20;
            view.setLayoutParams(params);
            llPoints.addView(view);
        }
        adatper = new GuideViewPagerAdatper(viewList);
        vpGuide.setAdapter(adatper);

        viewListFull.clear();
        // A second set of ImageViews for the same URLs uses FIT_CENTER, so the full-screen view
        // shows each image whole instead of cropped.
        for (int i = 0; i < length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String imageUrl = imageUrls.get(i);
            ImageLoaderUtil.displayImage(imageUrl, imageView);
            viewListFull.add(imageView);
        }
        adatperFull = new GuideViewPagerAdatper(viewListFull);
        vp_guide_full.setAdapter(adatperFull);
    }

    /**
     * Hides the full-screen gallery container that an inline pager tap opened.
     */
    @OnClick(R.id.fullIcon)
    public void hideFullImage(View v) {
        rl_full_image.setVisibility(View.GONE);
    }

    /**
     * Wires the moving indicator dot to the inline pager and the "n/total" label to the
     * full-screen pager. It is called only once, after the first successful load that has back
     * covers.
     */
    private void initListener() {
        // Stays registered and recomputes on every layout pass. With fewer than two dots,
        // getChildAt(1) is null and the exception is swallowed, so diatance keeps its previous
        // value, which starts at 0.
        vRedpoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    diatance = llPoints.getChildAt(1).getLeft() - llPoints.getChildAt(0).getLeft();
                } catch (Exception e) {
                }
            }
        });

        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Offset grows with swipe progress. For example, at position 1 with a
                // positionOffset of 0.5 and diatance 50, the dot's left margin becomes 75 px.
                float leftMagin = (position + positionOffset) * diatance;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vRedpoint.getLayoutParams();
                params.leftMargin = Math.round(leftMagin);
                vRedpoint.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        vp_guide_full.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Updates the label while the user drags, using the page on the left. For example,
                // dragging from the first page shows "1/N" until the next page takes over.
                tv_picIndex.setText(Integer.toString(position + 1) + "/" + viewListFull.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Receives the new current track from MusicService on the main thread. It re-renders the
     * loaded album with isFirst false, so the list is rebuilt and the highlight moves without
     * repeating first-load actions. A null event resets the mini player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        if (event != null) {
            MusicDetailBean bean = event.getMessage();
            playedId = bean.getMusicId();
            if (albumDetailBean != null) {
                renderData(albumDetailBean, false);
            }
            setMiniPlayer(bean);
        } else {
            setMiniPlayer(null);
        }
    }

    /**
     * The notification status is updated only when playback starts. The mini player button shows
     * the stop icon while playing and the play icon otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.PlayState event) {
        if (event.getPlayState()) {
            NotificationUtils.getInstance(this).updateStatus(event.getPlayState(), NotificationUtils.playNofiticationId);
        }
        mini_player_action.setBackgroundResource(event.getPlayState() ? R.mipmap.icn_miniplayer_stop : R.mipmap.icn_miniplayer_play);
    }

    /**
     * Fills the mini player bar from the current track and wires its two click listeners, or
     * resets the bar when bean is null.
     */
    private void setMiniPlayer(MusicDetailBean bean) {
        if (bean != null) { // 播放中
            // Only ids above zero, or exactly -100, fill the bar. Any other id leaves the bar and
            // its listeners as they were.
            if (bean.getMusicId() > 0 || bean.getMusicId() == -100) {
                tv_default_info.setVisibility(View.GONE);
                mini_player_cover.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bean.getIcon()) && bean.isLocal()) {
                    // A local track without an icon URL uses art read from the file, which
                    // Utils.getArtImage gets through the description field, and rounds it.
                    Bitmap albumImage = Utils.getArtImage(getApplicationContext(), bean.getDescription());
                    mini_player_cover.setCircle("", Utils.toRoundBitmap(albumImage));
                } else {
                    mini_player_cover.setCircle(bean.getIcon(), null);
                }
                mini_player_action.setBackgroundResource(CurrentMusicBean.getInstance().isPlay() ? R.mipmap.icn_miniplayer_stop : R.mipmap.icn_miniplayer_play);
                mini_player_title.setText(bean.getMusicName());
                String artist = bean.getSinger();
                mini_player_singer.setText(TextUtils.isEmpty(artist) ? "未知" : artist);
                home_play_list.setBackgroundResource(R.mipmap.icn_audio_adjust);
                // The lambda captures this bean. If the player is alive, the tap toggles playback
                // of the bean. Otherwise playback is restarted: a local track only if its file
                // still exists, a remote track from the first queue entry, and nothing for id
                // -100.
                mini_player_action.setOnClickListener(v -> {
                    if (CurrentMusicBean.getInstance().isPlayerAlive()) {
                        MusicService.playOrResume(getApplicationContext(), bean);
                        mini_player_action.setBackgroundResource(CurrentMusicBean.getInstance().isPlay() ? R.mipmap.icn_miniplayer_stop : R.mipmap.icn_miniplayer_play);
                    } else {
                        if (bean.getMusicId() > 0) {
                            if (bean.isLocal()) {
                                File file = new File(bean.getPath());
                                if (file.exists()) {
                                    MusicService.localPlay(getApplicationContext(), file.getPath(), bean.getMusicId());
                                }
                            } else {
                                if (PlayListSingleton.newInstance().getAllList().size() > 0) {
                                    MusicService.miniBarPlay(getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0));
                                }
                            }
                        }
                    }
                });
                // Opens PlayActivity for the current track with isAllowPlay false. Positive ids
                // pass the id, the free-trial flag and the property. The id -100 and local tracks
                // are marked isLocal and send the whole bean instead.
                home_minibar_layout.setOnClickListener(v -> {
                    Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                    intent.putExtra("isNew", false);
                    if (bean.getMusicId() > 0) {
                        intent.putExtra("musicId", bean.getMusicId());
                        intent.putExtra("isFree", bean.isFreeTrail());
                        if (bean.getProperty() != null) {
                            intent.putExtra("property", bean.getProperty());
                        }
                    }
                    if (bean.getMusicId() == -100 || bean.isLocal()) {
                        intent.putExtra("isLocal", true);
                        intent.putExtra("musicDetailBean", bean);
                    }
                    intent.putExtra("isAllowPlay", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim._slide_in_from_bottom, R.anim._slide_out_from_bottom);
                });
            }
        } else { // 未播放或播放的列表已清空
            // The playback notification is cancelled only after the privacy agreement has been
            // accepted.
            if (PrivacyUtil.isIsAgree(this)) {
                NotificationUtils.getInstance(this).cancel(NotificationUtils.playNofiticationId);
            }
            tv_default_info.setVisibility(View.VISIBLE);
            mini_player_cover.setVisibility(View.INVISIBLE);
            mini_player_action.setBackgroundResource(R.mipmap.icn_general_play_null);
            home_play_list.setBackgroundResource(R.mipmap.icn_audio_adjust_grey);
            // Removes both listeners so that an empty bar does not react to taps with an earlier
            // track's bean.
            home_minibar_layout.setOnClickListener(null);
            mini_player_action.setOnClickListener(null);
        }
    }

    /**
     * Re-tints the focused dot, the quality card, the cart text, the description and two toolbar
     * icons. The green palette is used when isIa is true and the gold and grey palette otherwise.
     * It runs in init with the launch flag and again in each render after isIa is recomputed.
     */
    private void changeTheme() {
        if (isIa) {
            Drawable icn_swith_focus = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.icn_general_swith_focus));
            DrawableCompat.setTint(icn_swith_focus, ContextCompat.getColor(this, R.color.color_360));
            vRedpoint.setImageDrawable(icn_swith_focus);

            music_detail_layout.setBackgroundResource(R.drawable.play_samplerate_card_green);
            floating_bar_addto_cart.setTextColor(Color.parseColor("#5e9b95"));
            hiresDescription.setTextColor(Color.parseColor("#5e9b95"));

            Drawable play = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.icn_general_play));
            DrawableCompat.setTint(play, ContextCompat.getColor(this, R.color.color_360));
            iv_play.setImageDrawable(play);

            Drawable my_music = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.icn_my_music));
            DrawableCompat.setTint(my_music, ContextCompat.getColor(this, R.color.color_360));
            home_my_music.setImageDrawable(my_music);
        } else {
            Drawable icn_swith_focus = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.icn_general_swith_focus));
            DrawableCompat.setTint(icn_swith_focus, ContextCompat.getColor(this, R.color.color_field_gray_dark));
            vRedpoint.setImageDrawable(icn_swith_focus);

            music_detail_layout.setBackgroundResource(R.drawable.play_samplerate_card);
            floating_bar_addto_cart.setTextColor(Color.parseColor("#CEB692"));
            hiresDescription.setTextColor(Color.parseColor("#CEB692"));

            Drawable play = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.icn_general_play));
            DrawableCompat.setTint(play, ContextCompat.getColor(this, R.color.color_field_gray_dark));
            iv_play.setImageDrawable(play);

            Drawable my_music = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.icn_my_music));
            DrawableCompat.setTint(my_music, ContextCompat.getColor(this, R.color.color_field_gray_dark));
            home_my_music.setImageDrawable(my_music);
        }
    }

    /**
     * Passes the current mIsFirst, so only requests made before the first success are treated as
     * first loads.
     */
    private void getAlbumDetail(String albumId) {
        getAlbumDetail(albumId, mIsFirst);
    }

    /**
     * Posts the album request and shows the progress dialog. The isFirst flag is captured per
     * call, so each response acts on the value it had when the request was sent.
     */
    private void getAlbumDetail(String albumId, boolean isFirst) {
        RequestBody requestBody = new RequestBody();
        requestBody.put("albumId", albumId);
        LogUtils.e(TAG, "专辑--->>>request==" + new Gson().toJson(requestBody), new Object[0]);
        mWaitingProgressDialog.showProgressDialog();
        HttpClient.getIaAlbunDetail(requestBody, new Callback<AlbumDetailBean>() {

            @Override
            public void onSuccess(AlbumDetailBean response) {
                // Renders first. renderData also dismisses the progress dialog and stores the
                // album, and it needs mIsFirst still true for the shared-track scroll.
                renderData(response, isFirst);
                if (isFirst) {
                    // The pagers and their bottom bars are shown only when at least one back cover
                    // exists. Otherwise all four views are hidden, and initViewPager and
                    // initListener never run.
                    if (response.getBackCover() != null && response.getBackCover().size() > 0) {
                        vp_guide_full.setVisibility(View.VISIBLE);
                        rl_bottom_full.setVisibility(View.VISIBLE);
                        vpGuide.setVisibility(View.VISIBLE);
                        rl_bottom.setVisibility(View.VISIBLE);
                        imageUrls.clear();
                        imageUrls.add(response.getLargeIcon());
                        for (int i = 0; i < response.getBackCover().size(); i++) {
                            imageUrls.add(response.getBackCover().get(i));
                        }
                        initViewPager();
                        initListener();
                    } else {
                        vp_guide_full.setVisibility(View.GONE);
                        rl_bottom_full.setVisibility(View.GONE);
                        vpGuide.setVisibility(View.GONE);
                        rl_bottom.setVisibility(View.GONE);
                    }
                    // Cleared only after a successful first load, so a failed first request lets
                    // the next resume try the first-load work again.
                    mIsFirst = false;
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                cancelShowDialog();
            }

            @Override
            public void onFailure(Call<ResponseBean<AlbumDetailBean>> call, Throwable t) {
                super.onFailure(call, t);
                cancelShowDialog();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable error) {
                super.onError(error);
                cancelShowDialog();
            }
        });
    }

    /**
     * Copies one album response into the views and rebuilds both list levels. The order matters:
     * format and rate are chosen first, then the theme is applied, then the album is stored, then
     * the list adapters that read isIa and playedId are built.
     */
    private void renderData(AlbumDetailBean res, boolean isFirst) {
        // Every selected play model writes rate, format and isIa, so if several are selected the
        // last one in list order wins.
        for (AlbumDetailBean.PlayModelsBean bean : res.getPlayModels()) {
            if (bean.isSelected()) {
                music_rate.setText(bean.getBitrate());
                music_format.setText(bean.getFormat());
                isIa = "360RA".equals(bean.getProperty());
            }
        }
        // An album that is not segmented posts a CannotPlayDialog event, but only on a first load,
        // so re-renders do not repeat it.
        if (!res.isSegmented() && isFirst) {
            EventBus.getDefault().post(new MusicService.CannotPlayDialog("当前专辑已下线。"));
        }
        changeTheme();
        // Falls back to the album-level bitrate and format only when the label is still empty. A
        // value set by an earlier render or by the quality popup is kept.
        if (TextUtils.isEmpty(music_rate.getText().toString())) {
            music_rate.setText(res.getBitrate());
        }
        if (TextUtils.isEmpty(music_format.getText().toString())) {
            music_format.setText(res.getFormat());
        }
        LogUtils.e(TAG, "专辑I--->>>bean==" + new Gson().toJson(res), new Object[0]);
        cancelShowDialog();
        albumDetailBean = res;
        is360ra.setVisibility(res.isIs360RA() ? View.VISIBLE : View.GONE);
        isHires.setVisibility(res.isHiRes() ? View.VISIBLE : View.GONE);
        hiresDescription.setText(res.getAlbum_desc());

        res.getHasComment();
        String tvString = getResources().getString(R.string.comment_count);
        // Fills the comment_count string format, using "0" when the server count is empty. The
        // like count below follows the same rule.
        tvComment.setText(String.format(tvString, TextUtils.isEmpty(res.getCommentNumber()) ? "0" : res.getCommentNumber()));

        String tvString2 = getResources().getString(R.string.like_count);
        tv_like.setText(String.format(tvString2, !TextUtils.isEmpty(res.getFollowNumber()) ? res.getFollowNumber() : "0"));

        // Loads the small cover and builds the blurred backdrop from the same bitmap once it is
        // ready.
        ImageLoaderUtil.displayImage(res.getSmallIcon(), smallIcon, new BitmapImageViewTarget(smallIcon) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                Bitmap newBitmap = ImageLoaderUtil.getScaleBmp(resource, smallIcon);
                smallIcon.setImageBitmap(newBitmap);
                // The scaled cover is shrunk to half size and blurred with radius 15 before it
                // fills the background image.
                Bitmap blurBitmap = FastBlur.fastblurWithScale(newBitmap, 0.5f, 15);
                album_cover_blur.setImageBitmap(blurBitmap);
            }

            // Left empty so the target does not place the unscaled bitmap; onResourceReady sets
            // the scaled one itself.
            @Override
            protected void setResource(Bitmap resource) {

            }
        });

        // Tapping the small cover opens the full-size large icon overlay. The overlay's own tap
        // listener closes it.
        smallIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAlbumImageFull(true);
            }
        });

        mFullIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAlbumImageFull(false);
            }
        });

        aritst.setText(res.getArtist());
        name.setText(res.getName());

        // 是否收藏
        if (res.getIsFollow() == 0) {
            icn_like.setImageResource(R.mipmap.icn_general_favorite);
        } else {
            icn_like.setImageResource(R.drawable.icn_albumview_midbar_favorite_selected);
        }

        // Outer list adapter with one row per CdListBean. Each row binds its own nested
        // RecyclerView of tracks.
        BaseQuickAdapter discAdapter = new BaseQuickAdapter<AlbumDetailBean.CdListBean, BaseViewHolder>(R.layout._item_recycleview, res.getCdList()) {
            @Override
            protected void convert(BaseViewHolder holder, AlbumDetailBean.CdListBean item) {

                // The green colours are applied only when isIa is true; the non-green colours come
                // from the row layout.
                if (isIa) {
                    holder.setBackgroundRes(R.id.disc_number, R.drawable.album_cd_card_green);
                    holder.setTextColor(R.id.disc_number, Color.parseColor("#5e9b95"));
                    holder.setTextColor(R.id.player_name, Color.parseColor("#5e9b95"));
                    holder.setTextColor(R.id.sample_reels, Color.parseColor("#5e9b95"));
                }

                // Compares with the previous disc's type so a disc label shows once per run of
                // equal types. For example, types CD1, CD1, CD2 show the label on rows 0 and 2
                // only.
                String previousType = holder.getLayoutPosition() > 0 ?
                        res.getCdList().get(holder.getLayoutPosition() - 1).getType() : "";
                // A type of "CD0" hides the whole disc header. Any other type shows it, together
                // with the work name and the composer of its first track, or the unknown
                // placeholder when either is empty.
                if (item.getType().equals("CD0")) {
                    // 散曲的type就置为0
                    holder.setGone(R.id.disk_layout, false);
                } else {
                    // 碟片信息
                    holder.setGone(R.id.disk_layout, true);
                    if (previousType.equals(item.getType())) {
                        holder.setGone(R.id.disc_number, false);
                    } else {
                        holder.setGone(R.id.disc_number, true);
                    }
                    holder.setText(R.id.disc_number, item.getType());
                    if (item.getMusiclist().size() > 0) {
                        // 作品集
                        if (!TextUtils.isEmpty(item.getWorkName())) {
                            holder.setText(R.id.sample_reels, "作品集：" + item.getWorkName());
                        } else {
                            holder.setText(R.id.sample_reels, "作品集：未知");
                        }
                        if (!TextUtils.isEmpty(item.getMusiclist().get(0).getComposer())) {
                            holder.setText(R.id.player_name, "作曲家：" + item.getMusiclist().get(0).getComposer());
                        } else {
                            holder.setText(R.id.player_name, "作曲家：未知");
                        }
                    }
                }

                // Builds a fresh track adapter for this disc row, reading the track list by
                // adapter position from res.
                RecyclerView items = holder.getView(R.id.item_recycleview);
                // 详情
                discTrackAdapter = new BaseQuickAdapter<AlbumDetailBean.CdListBean.MusiclistBean, BaseViewHolder>(
                        R.layout._item_recycleview_item_textview,
                        res.getCdList().get(holder.getAdapterPosition()).getMusiclist()) {
                    @Override
                    protected void convert(BaseViewHolder holder, AlbumDetailBean.CdListBean.MusiclistBean item) {
                        // Colours the index and re-tints the more icon for the active palette on
                        // every bind.
                        if (isIa) {
                            holder.setTextColor(R.id.song_index, Color.parseColor("#5e9b95"));
                            Drawable more = DrawableCompat.wrap(ContextCompat.getDrawable(MusicAlbumActivity.this, R.mipmap.icn_general_more_gold));
                            DrawableCompat.setTint(more, ContextCompat.getColor(MusicAlbumActivity.this, R.color.color_360));
                            holder.setImageDrawable(R.id.iv_more, more);
                        } else {
                            Drawable more = DrawableCompat.wrap(ContextCompat.getDrawable(MusicAlbumActivity.this, R.mipmap.icn_general_more_gold));
                            DrawableCompat.setTint(more, ContextCompat.getColor(MusicAlbumActivity.this, R.color.color_field_gray_dark));
                            holder.setImageDrawable(R.id.iv_more, more);
                        }
                        // The row of the current track hides its number and shows the playing icon
                        // with coloured title text. All other rows show the track number and dark
                        // title text.
                        if (item.getMusicId() == playedId) {
                            holder.setGone(R.id.song_index, false);
                            holder.setGone(R.id.iv_playing, true);
                            holder.setImageResource(R.id.iv_playing, isIa ? (R.mipmap.play_green) : R.mipmap.play_gold);
                            holder.setTextColor(R.id.item_recycleview_item_song, isIa ? Color.parseColor("#5e9b95") : Color.parseColor("#CEB692"));
                        } else {
                            holder.setGone(R.id.iv_playing, false);
                            holder.setGone(R.id.song_index, true);
                            holder.setTextColor(R.id.item_recycleview_item_song, Color.parseColor("#333333"));
                        }

                        holder.setText(R.id.item_recycleview_item_song, item.getMusicName());
                        if (TextUtils.isEmpty(item.getArtist())) {
                            holder.setText(R.id.item_recycleview_item_player, "未知");
                        } else {
                            holder.setText(R.id.item_recycleview_item_player, item.getArtist());

                        }
                        holder.setText(R.id.song_index, String.valueOf(item.getTrackNo()));
                        RelativeLayout moreButton = holder.getView(R.id.musicAblum_more);
                        // The more menu opens only after the privacy agreement and login;
                        // otherwise the login platform list opens.
                        moreButton.setOnClickListener(clickedView -> {
                            if (PrivacyUtil.isIsAgree(getApplicationContext()) && LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                                showMusicMoreWindow(item);
                            } else {
                                startActivity(new Intent(getApplicationContext(), LoginPlatformListActivity.class));
                            }
                        });

                    }
                };
                // A track tap goes through the same privacy and login check before itemClick runs.
                discTrackAdapter.setOnItemClickListener((adapter, view, position) -> {
                    AlbumDetailBean.CdListBean.MusiclistBean bean = (AlbumDetailBean.CdListBean.MusiclistBean) adapter.getItem(position);
                    if (bean != null) {
                        if (PrivacyUtil.isIsAgree(getApplicationContext()) && LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                            itemClick(bean);
                        } else {
                            startActivity(new Intent(getApplicationContext(), LoginPlatformListActivity.class));
                        }
                    }
                });
                items.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                items.setAdapter(discTrackAdapter);
            }

        };

        mItemListView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        mItemListView.setAdapter(discAdapter);

        // Scrolling runs only for a positive shared id. scrollToSelectedItem also returns early
        // unless this is the first load.
        if (mSharedTrackId > 0) {
            List<AlbumDetailBean.CdListBean> cdList = res.getCdList();
            scrollToSelectedItem(cdList);
        }
    }

    /**
     * Finds the disc and track indexes of mSharedTrackId, keeping the last match. Because both
     * indexes start at 0, an id that is not found goes to the first-disc return below.
     */
    private void scrollToSelectedItem(List<AlbumDetailBean.CdListBean> cdList) {
        int cdIndex = 0, trackIndex = 0;

        for (int i = 0; i < cdList.size(); i++) {
            AlbumDetailBean.CdListBean bean = cdList.get(i);
            for (int j = 0; j < bean.getMusiclist().size(); j++) {
                if (bean.getMusiclist().get(j).getMusicId() == mSharedTrackId) {
                    cdIndex = i;
                    trackIndex = j;
                }
            }
        }

        // scroll to two tracks above the shared one, or to the last track of the previous disc
        if (trackIndex > 1) {
            // Example: a shared track at index 5 of its disc gives trackIndex 3.
            trackIndex = trackIndex - 2;
        } else {
            // Example: a shared track at index 0 or 1 of the third disc targets the last track of
            // the second disc. Index 0 or 1 of the first disc scrolls nothing.
            if (cdIndex > 0) {
                cdIndex = cdIndex - 1;
                trackIndex = cdList.get(cdIndex).getMusiclist().size() - 1;
            } else {
                return;
            }
        }
        // mIsFirst is still true during the first render, because onSuccess clears it only after
        // renderData returns.
        if (cdIndex < 0 || !mIsFirst) return;

        int finalCdIndex = cdIndex;
        int finalTrackIndex = trackIndex;
        ViewTreeObserver viewTreeObserver = mItemListView.getViewTreeObserver();
        // Waits for the list's next layout pass, then removes itself so the scroll is attempted
        // only once. It does nothing if the list height is still 0.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    if (mItemListView.getHeight() > 0) {
                        int[] location = new int[2];
                        // getChildAt indexes laid-out child views, not adapter positions. If the
                        // target track row is not laid out yet, trackRow is null and no scroll
                        // happens.
                        LinearLayout discRow = (LinearLayout) mItemListView.getChildAt(finalCdIndex);
                        RecyclerView itemRecyclerView = discRow.findViewById(R.id.item_recycleview);
                        View trackRow = itemRecyclerView.getChildAt(finalTrackIndex);
                        if (trackRow == null) return;
                        trackRow.getLocationInWindow(location);
                        // Scrolls the outer scroll view to the row's window coordinates.
                        album_detail_scroll.scrollTo(location[0], location[1]);
                    }
                }
            }
        });

    }

    /**
     * Handles a tap on a track: it opens the player, starts album playback from this track, or
     * shows a membership prompt.
     */
    private void itemClick(AlbumDetailBean.CdListBean.MusiclistBean bean) {
        // The tap is ignored when Utils.isFastClick returns false.
        if (!Utils.isFastClick())
            return;
        int musicId = bean.getMusicId();
        boolean type = false;

        // Permission comes from the streaming play model whose format and bitrate match the
        // labels. The last match wins, and the default is false when none match.
        for (AlbumDetailBean.PlayModelsBean res : albumDetailBean.getPlayModels()) {
            if (res.getType().equals("streaming")) {
                if (res.getFormat().equals(music_format.getText().toString()) && res.getBitrate().equals(music_rate.getText().toString()))
                    type = res.isPermission();
            }
        }

        if (!albumDetailBean.isSegmented()) {
            EventBus.getDefault().post(new MusicService.CannotPlayDialog("当前单曲已下线。"));
        } else if (type) {
            // The track that is already playing reopens PlayActivity with isAllowPlay false, using
            // the same extras as the mini player.
            if (bean.getMusicId() == playedId) {
                Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                intent.putExtra("isNew", false);
                if (bean.getMusicId() > 0) {
                    intent.putExtra("musicId", bean.getMusicId());
                    intent.putExtra("isFree", bean.isFreeTrail());
                    if (bean.getProperty() != null) {
                        intent.putExtra("property", bean.getProperty());
                    }
                }
                if (bean.getMusicId() == -100 || bean.isLocal()) {
                    intent.putExtra("isLocal", true);
                    intent.putExtra("musicDetailBean", bean);
                }
                intent.putExtra("isAllowPlay", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // Any other track replaces the queue with the whole album, starting at this id,
                // and opens the player with the chosen format and bitrate.
                replacePlayList(albumDetailBean.getCdList(), musicId);
                Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                if (bean.getProperty() != null) {
                    intent.putExtra("property", bean.getProperty());
                }
                intent.putExtra("format", music_format.getText().toString());
                intent.putExtra("bitRate", music_rate.getText().toString());
                intent.putExtra("musicId", musicId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            showVipDialog();
        }
    }

    /**
     * Reads the launch extras, shows the privacy dialog for shared-track launches, records the
     * page, and prepares the dialog, the fragment, the title bar and the first theme.
     */
    private void init() {
        isIa = getIntent().getBooleanExtra("isIA", false);
        albumId = getIntent().getIntExtra("album_id", 0);
        mSharedTrackId = getIntent().getIntExtra("shared_track_id", 0);

        if (mSharedTrackId > 0) {
            // A shared-track launch checks the privacy agreement at once. Both callbacks are
            // empty, so the page carries on whichever button is chosen.
            PrivacyUtil.checkShowPrivacyDialog(this, new PrivacyUtil.PrivacyClick() {
                @Override
                public void positiveClick() {

                }

                @Override
                public void negativeClick() {

                }
            });
        }

        // Passes the page name and a "360RA" or "hires" label, chosen from the launch flag, to
        // putRecord.
        putRecord(getString(R.string.activity_albumDetail), isIa ? "360RA" : "hires");

        // A repeat limit of -1 scrolls the artist name forever. The view must be selected before
        // the marquee starts.
        aritst.setMarqueeRepeatLimit(-1);
        aritst.setSelected(true);

        mWaitingProgressDialog = new WaitingProgressDialog(this);
        mConnectionFailureFragment = new ConnectionFailureFragment();

        initSystemViews();

        changeTheme();
    }

    /**
     * Finds the custom title bar, gives it a colour background that starts fully transparent, and
     * registers this activity for scroll callbacks.
     */
    private void initSystemViews() {
        mCustomActionBar = findViewById(R.id.title_layout);

        mCustomActionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.streamcolorPrimary));
        mCustomActionBar.getBackground().setAlpha(ALPHA_TRANSPARENT);

        album_detail_scroll.setOnScrollListener(this);
    }

    /**
     * Measures the docking offset when the window gains focus, because layout has finished by
     * then. It is recomputed on every focus gain.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            View content_include = findViewById(R.id.detail_content_include);
            int distanceBetweenLogoAndFloatingBar = content_include.getTop() - mFloatingBarTop.getTop();
            mFloatingBarOffset = distanceBetweenLogoAndFloatingBar;
        }
    }

    /**
     * Back closes the cover overlay first, then the image gallery, and only then finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        LogUtils.d(TAG, "onBackPressed()...", new Object[0]);
        if (mFullIcon.getVisibility() == View.VISIBLE) {
            setAlbumImageFull(false);
        } else if (rl_full_image.getVisibility() == View.VISIBLE) {
            rl_full_image.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the large icon overlay when asked and an album is loaded; in every other case it hides
     * the overlay.
     */
    private void setAlbumImageFull(boolean isFull) {
        if (isFull && albumDetailBean != null) {
            mFullIcon.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(albumDetailBean.getLargeIcon(), mFullIcon, new BitmapImageViewTarget(mFullIcon) {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed load keeps the overlay visible and shows a failed-to-load toast.
                    HiResToast.showToast(MusicAlbumActivity.this, R.string.failed_to_load_image, Toast.LENGTH_SHORT);

                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    super.onResourceReady(resource, transition);
                    Bitmap newBitmap = ImageLoaderUtil.getScaleBmp(resource, mFullIcon);
                    mFullIcon.setImageBitmap(newBitmap);
                }

                // Left empty so the unscaled bitmap is not shown; the scaled copy is set in
                // onResourceReady.
                @Override
                protected void setResource(Bitmap resource) {
                }
            });
        } else {
            mFullIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Called by MyScrollView on every scroll. It fades the title bar, then docks or undocks the
     * floating bar.
     */
    @Override
    public void onScroll(int scrollY) {
        changeAlpha(scrollY);
        if (scrollY > mFloatingBarOffset) {
            // The parent check moves the bar only when it crosses the offset. Calling addView on a
            // view that still has a parent throws, so each move removes the bar before adding it.
            if (mFloatingBar.getParent() != mFloatingBarTop) {
                mFloatingBarMiddle.removeView(mFloatingBar);
                mFloatingBarTop.addView(mFloatingBar);
            }
        } else {
            if (mFloatingBar.getParent() != mFloatingBarMiddle) {
                mFloatingBarTop.removeView(mFloatingBar);
                mFloatingBarMiddle.addView(mFloatingBar);
            }
        }
    }

    /**
     * Below the offset, the alpha rises linearly, using integer arithmetic. For example, with an
     * offset of 400 and scrollY of 100, alpha = 255 - 300 * 255 / 400 = 255 - 191 = 64. A negative
     * scrollY counts as 0, which gives 0, and a missing offset keeps it transparent.
     */
    private void changeAlpha(int scrollY) {
        if (scrollY > mFloatingBarOffset) {
            mCustomActionBar.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);
        } else {
            int alpha = ALPHA_TRANSPARENT;
            if (mFloatingBarOffset > 0) {
                alpha = ALPHA_NON_TRANSPARENT - (mFloatingBarOffset - (scrollY <= 0 ? 0 : scrollY)) * 255 / mFloatingBarOffset;
            }
            LogUtils.d(TAG, "alpha = " + alpha, new Object[0]);
            mCustomActionBar.getBackground().setAlpha(alpha);
        }
    }

    /**
     * Guards against calls before init has created the dialog.
     */
    private void cancelShowDialog() {
        if (mWaitingProgressDialog != null) {
            mWaitingProgressDialog.cancel();
        }
    }

    /**
     * Removes the failure fragment, then reloads the album from the launch extra rather than from
     * the albumId field.
     */
    @Override
    public void onRefresh() {
        getFragmentManager().beginTransaction().remove(mConnectionFailureFragment).commitAllowingStateLoss();
        getAlbumDetail(String.valueOf(getIntent().getIntExtra("album_id", 0)));
    }

    /**
     * Overwrites the track's bitrate with the album's bitrate before queueing, then shows the
     * menu. The menu can play the track next, append it, or open the add-to-song-menu screen.
     */
    private void showMusicMoreWindow(AlbumDetailBean.CdListBean.MusiclistBean musiclistBean) {
        musiclistBean.setBitrate(albumDetailBean.getBitrate());
        AlbumMorePop navigationPop = new AlbumMorePop(this);
        navigationPop.setMoreListener(new AlbumMorePop.MusicMoreListener() {
            @Override
            public void sendToNext() {
                PlayListSingleton.newInstance().addToNext(musiclistBean);
            }

            @Override
            public void addToPlayList() {
                PlayListSingleton.newInstance().add(musiclistBean);
            }

            @Override
            public void addToSonyMenu() {
                Intent intent1 = new Intent(getApplicationContext(), MusicPlayAddToSongMenuActivity.class);
                intent1.putExtra("musicId", musiclistBean.getMusicId());
                startActivity(intent1);
            }
        });
        // The window is dimmed while the popup is open and restored when it is dismissed.
        navigationPop.setOnDismissListener(() -> darkenBackground(Constants.WINDOWS_BG_ALPHA_NORMAL));
        darkenBackground(Constants.WINDOWS_BG_ALPHA_GRAY);
        navigationPop.show();
    }

    /**
     * Sets the window alpha and adds FLAG_DIM_BEHIND. The same method restores the normal alpha
     * when a popup closes.
     */
    private void darkenBackground(float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Lists the album's play models in a popup, marking the current rate and the palette.
     */
    private void showAlbumRate() {
        MusicAlbumPlayModelPop navigationPop = new MusicAlbumPlayModelPop(this,
                albumDetailBean.getPlayModels(), music_rate.getText().toString(), isIa);
        navigationPop.setMoreListener(new MusicAlbumPlayModelPop.MusicMoreListener() {

            @Override
            public void onClick(AlbumDetailBean.PlayModelsBean bean) {
                // With permission, a streaming 360RA model only swaps the format and rate labels.
                // Any other streaming model loads that model's album id, and non-streaming choices
                // with permission do nothing.
                if (bean.isPermission()) {
                    if (bean.getType().equals("streaming")) {
                        if ("360RA".equals(bean.getProperty())) {
                            music_format.setText(bean.getFormat());
                            music_rate.setText(bean.getBitrate());
                        } else {
                            albumId = bean.getAlbumId();
                            // mIsFirst is false by now, so this load re-renders the list but keeps
                            // the existing pagers.
                            getAlbumDetail(Integer.toString(bean.getAlbumId()));
                        }
                    }
                } else {
                    if (bean.getType().equals("streaming")) {

                        // A streaming choice without permission opens the members-area web page
                        // when the user is logged in, or the login list otherwise.
                        if (PrivacyUtil.isIsAgree(getApplicationContext()) && LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                            startActivity(new Intent(MusicAlbumActivity.this, WebActivity.class)
                                    .putExtra("url", Api.HOST + "streaming/members_area/v2/Android#")
                                    .putExtra("title", getString(R.string.activity_web)));
                        } else {
                            startActivity(new Intent(MusicAlbumActivity.this, LoginPlatformListActivity.class));
                        }
                    } else if (bean.getType().equals("download")) {
                        if (albumDetailBean != null) {
                            Intent intent1 = new Intent(MusicAlbumActivity.this, AlbumDetailActivity.class);
                            // AlbumDetailActivity receives the album id as a long, together with
                            // the current album name.
                            intent1.putExtra("album_id", (long) bean.getAlbumId());
                            intent1.putExtra("album_name", albumDetailBean.getName());
                            startActivity(intent1);
                        }
                    } else {
                        showVipDialog();
                    }
                }
            }
        });
        navigationPop.setOnDismissListener(() -> darkenBackground(Constants.WINDOWS_BG_ALPHA_NORMAL));
        darkenBackground(Constants.WINDOWS_BG_ALPHA_GRAY);
        navigationPop.show();
    }

    /**
     * Shares the album only after the privacy dialog's positive button, and only once an album is
     * loaded.
     */
    @OnClick(R.id.icn_common_share)
    public void gotoShare() {
        PrivacyUtil.checkShowPrivacyDialog(this, new PrivacyUtil.PrivacyClick() {
            @Override
            public void positiveClick() {
                if (albumDetailBean != null)
                    SharePopupWindow.show(MusicAlbumActivity.this, albumDetailBean.getAlbumId(), albumDetailBean.getName(), albumDetailBean.getArtist(), albumDetailBean.getSmallIcon(), 1, !isIa, isIa);
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    /**
     * The quality popup opens only after privacy acceptance and when at least one play model
     * exists.
     */
    @OnClick(R.id.music_rate)
    public void showMusicRate() {
        PrivacyUtil.checkShowPrivacyDialog(this, new PrivacyUtil.PrivacyClick() {
            @Override
            public void positiveClick() {
                if (albumDetailBean != null && albumDetailBean.getPlayModels().size() > 0) {
                    showAlbumRate();
                }
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    /**
     * Opens the album information page, passing the whole loaded bean and the palette flag.
     */
    @OnClick(R.id.icn_musciAlbum_common_layout)
    public void showAlbumMore() {
        PrivacyUtil.checkShowPrivacyDialog(this, new PrivacyUtil.PrivacyClick() {
            @Override
            public void positiveClick() {
                if (albumDetailBean != null) {
                    Intent intent = new Intent(getApplicationContext(), MusicAlbumMoreActivity.class);
                    intent.putExtra("isIA", isIa);
                    intent.putExtra("album_detail", albumDetailBean);
                    startActivity(intent);
                }
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    @OnClick(R.id.icn_back)
    public void getBack() {
        finish();
    }


    /**
     * Four actions share one privacy-and-login check. A user who fails it is sent to the login
     * platform list instead.
     */
    @OnClick({R.id.playAll, R.id.floating_bar_addto_cart, R.id.icn_like_layout, R.id.icn_common_layout})
    public void onActionClick(View view) {
        if (PrivacyUtil.isIsAgree(getApplicationContext()) && LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
            switch (view.getId()) {
                case R.id.icn_common_layout:
                    if (albumDetailBean != null) {
                        Intent intent = new Intent(getApplicationContext(), AlbumCommentListActivity.class);
                        intent.putExtra("isIA", isIa);
                        intent.putExtra("id", albumDetailBean.getAlbumId());
                        intent.putExtra("title", albumDetailBean.getName());
                        intent.putExtra("icon", albumDetailBean.getSmallIcon());
                        startActivity(intent);
                    }
                    break;
                case R.id.icn_like_layout:
                    if (albumDetailBean != null) {
                        // Clickability is turned off until the response arrives, so a second tap
                        // cannot send a second toggle.
                        icn_like_layout.setClickable(false);
                        RequestBody requestBody = new RequestBody();
                        requestBody.put("albumId", albumDetailBean.getAlbumId());
                        // Sends the opposite of the stored follow state: 0 becomes 1, and any
                        // other value becomes 0.
                        requestBody.put("isFollow", albumDetailBean.getIsFollow() == 0 ? 1 : 0);
                        /**
                         * 只有登录接口才能操作
                         */
                        HttpClient.saveAlbumFollow(requestBody, new Callback<FollowBean>() {
                            @Override
                            public void onSuccess(FollowBean response) {
                                icn_like_layout.setClickable(true);
                                String tvString = getResources().getString(R.string.like_count);
                                tv_like.setText(String.format(tvString, TextUtils.isEmpty(response.getFollowNumber()) ? "0" : response.getFollowNumber()));
                                if (albumDetailBean.getIsFollow() == 0) {
                                    albumDetailBean.setIsFollow(1);
                                    icn_like.setImageResource(R.drawable.icn_albumview_midbar_favorite_selected);
                                    HiResToast.showShortToast(getApplicationContext(), "收藏成功");
                                } else {
                                    albumDetailBean.setIsFollow(0);
                                    icn_like.setImageResource(R.mipmap.icn_general_favorite);
                                    HiResToast.showShortToast(getApplicationContext(), "取消收藏");
                                }

                            }

                            @Override
                            public void onFailure(int errorCode, String message) {
                                super.onFailure(errorCode, message);
                                icn_like_layout.setClickable(true);
                                HiResToast.showShortToast(getApplicationContext(), "操作失败");
                            }
                        });
                    }

                    break;

                // 加入购物车 按钮
                case R.id.floating_bar_addto_cart:
                    if (albumDetailBean != null) {
                        Intent intent1 = new Intent(getApplicationContext(), SelectMoreMusicActivity.class);
                        intent1.putExtra("album_id", albumDetailBean.getAlbumId());
                        intent1.putExtra("isIA", isIa);
                        intent1.putExtra("name", albumDetailBean.getName());
                        startActivity(intent1);
                    }
                    break;
                // 播放全部
                case R.id.playAll:
                    // Needs a loaded album with at least one disc, and ignores the tap when
                    // Utils.isFastClick returns false.
                    if (albumDetailBean != null && albumDetailBean.getCdList().size() > 0 && Utils.isFastClick()) {
                        boolean type = false;
                        for (AlbumDetailBean.PlayModelsBean res : albumDetailBean.getPlayModels()) {
                            if (res.getType().equals("streaming")) {
                                if (res.getFormat().equals(music_format.getText().toString()) && res.getBitrate().equals(music_rate.getText().toString()))
                                    type = res.isPermission();
                            }
                        }
                        if (!albumDetailBean.isSegmented()) {
                            EventBus.getDefault().post(new MusicService.CannotPlayDialog("当前专辑已下线。"));
                        } else if (type) {
                            // Starts from the first track of the first disc, which assumes that
                            // disc has at least one track.
                            int musicId = albumDetailBean.getCdList().get(0).getMusiclist().get(0).getMusicId();
                            replacePlayList(albumDetailBean.getCdList(), musicId);
                            Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                            if (albumDetailBean.getCdList().get(0).getMusiclist().get(0).getProperty() != null) {
                                intent.putExtra("property", albumDetailBean.getCdList().get(0).getMusiclist().get(0).getProperty());
                            }
                            intent.putExtra("format", music_format.getText().toString());
                            intent.putExtra("bitRate", music_rate.getText().toString());
                            intent.putExtra("musicId", musicId);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            // Grade 0 and expired users get the purchase prompt. A non-expired
                            // grade 300 gets the retry message, and other grades get the upgrade
                            // message, as in showVipDialog but as a long toast.
                            int level = SharedPreferencesUtils.getInstance(this).getUserGrade();
                            if (level == 0) {
                                Toast.makeText(getApplicationContext(), "购买悦听流媒体会员吧！好音质，迎接不妥协的你！", Toast.LENGTH_LONG).show();
                            } else {
                                boolean isExpired = SharedPreferencesUtils.getInstance(this).getUserOverdue();
                                if (isExpired) {
                                    Toast.makeText(getApplicationContext(), "购买悦听流媒体会员吧！好音质，迎接不妥协的你！", Toast.LENGTH_LONG).show();
                                } else {
                                    if (level == 300) {
                                        Toast.makeText(getApplicationContext(), "播放好像出了问题，稍后重试看看吧！", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "升级至Premium会员，开启你的音乐厅特等席体验！", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        } else {
            startActivity(new Intent(this, LoginPlatformListActivity.class));
        }

    }

    /**
     * Stamps every track with the bitrate and format currently shown, then gives the whole disc
     * list to the play queue, starting at musicId. The tracks are changed in place, so the stored
     * album bean carries these values afterwards.
     */
    private void replacePlayList(List<AlbumDetailBean.CdListBean> list, int musicId) {
        for (AlbumDetailBean.CdListBean disc : list) {
            for (AlbumDetailBean.CdListBean.MusiclistBean bean : disc.getMusiclist()) {
                bean.setBitrate(music_rate.getText().toString());
                bean.setFormat(music_format.getText().toString());
            }
        }
        PlayListSingleton.newInstance().replaceFromAlbum(list, musicId);
    }

    /**
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets only the window alpha. Unlike darkenBackground, it does not add FLAG_DIM_BEHIND.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(MusicService.ProgressEvent progressEvent) {
        // Turns playback position into a percentage for the cover ring. For example, a current
        // value of 30 with a total of 120 gives 25.
        float current = progressEvent.getCurrent();
        float totalDuration = progressEvent.getTotalDuration();
        float progressPercent = current / totalDuration * 100;
        mini_player_cover.setProgress(progressPercent);
    }

    @OnClick(R.id.home_my_music)
    public void gotoMyMusic() {
        // My Music needs privacy acceptance and login; otherwise the login list opens.
        if (PrivacyUtil.isIsAgree(getApplicationContext()) && LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
            startActivity(new Intent(getApplicationContext(), MyMusicActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), LoginPlatformListActivity.class));
        }

    }

    @OnClick(R.id.home_play_list)
    public void gotoPlayList() {
        // The play list screen opens only when the queue has at least one entry.
        if (PlayListSingleton.newInstance().getAllList().size() > 0) {
            startActivity(new Intent(this, MusicPlayListActivity.class));
        }
    }

    @OnClick(R.id.iv_play)
    public void gotoMusicStore() {
        // Without privacy acceptance the simple main screen opens; otherwise the full main screen
        // opens.
        if (!PrivacyUtil.isIsAgree(this)) {
            Intent intent = new Intent(this, SimpleMainActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * Builds a prompt from the stored grade and expiry. Grade 0 or expired gets the purchase text,
     * a non-expired grade 300 gets the retry text, and any other grade gets the upgrade text.
     */
    private void showVipDialog() {

        boolean isExpired = SharedPreferencesUtils.getInstance(this).getUserOverdue();
        int level = SharedPreferencesUtils.getInstance(this).getUserGrade();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        if (level == 0) {
            builder.setMessage("购买悦听流媒体会员吧！好音质，迎接不妥协的你！");
        } else {
            if (isExpired) {
                builder.setMessage("购买悦听流媒体会员吧！好音质，迎接不妥协的你！");
            } else {
                if (level == 300) {
                    builder.setMessage("播放好像出了问题，稍后重试看看吧！");
                } else {
                    builder.setMessage("升级至Premium会员，开启你的音乐厅特等席体验！");
                }
            }
        }

        // Confirm dismisses the dialog and opens the members-area page, except for a non-expired
        // grade 300, where it only dismisses.
        builder.setNegativeButton(getString(R.string.dialog_comfirm), (dialog, which) -> {
            dialog.dismiss();
            if (level != 300 || isExpired) {
                startActivity(new Intent(getApplicationContext(), WebActivity.class)
                        .putExtra("url", Api.HOST + "streaming/members_area/v2/Android#")
                        .putExtra("title", getString(R.string.activity_web)));
            }
        });

        // The cancel button is added only when confirm would open the members page.
        if (level != 300 || isExpired) {
            builder.setNeutralButton(getString(R.string.dialog_cancle), (dialogInterface, i) -> {
                dialogInterface.dismiss();
            });
        }
        builder.create().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallbackErrorDialog.RefreshData event) {
        // A RefreshData event reloads the album given in the launch extra.
        getAlbumDetail(String.valueOf(getIntent().getIntExtra("album_id", 0)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the progress dialog whenever the page leaves the foreground, even while a
        // request is still pending.
        mWaitingProgressDialog.cancel();
    }

}
