/*
 * Runs a music home screen. On creation it binds the layout, sets up two song-list tabs, requests
 * an advert and walks a fixed chain of start-up steps that ends by loading the home data and
 * handling any view intent. The home response fills a column Flexbox of sections: a section whose
 * server-sent index is -1 is hidden, and any other index becomes its Flexbox order, so the server
 * decides which sections appear and in what order. The two tabs' song lists are cached in fields
 * and copied into the fragments' argument bundles after each load and on every resume. A mini
 * player mirrors CurrentMusicBean and follows MusicService through EventBus events.
 */
package com.torvano.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lorvonor.AppConfig;
import com.lorvonor.adapter.BaseFragmentPagerAdapter;
import com.lorvonor.app.ButterKnifeActivity;
import com.lorvonor.app.CategoryActivity;
import com.lorvonor.app.HiresAlbumListActivity;
import com.lorvonor.app.HomeLatestReleaseActivity;
import com.lorvonor.app.MessageListActivity;
import com.lorvonor.app.MusicAlbumActivity;
import com.lorvonor.app.MusicPlayListActivity;
import com.lorvonor.app.MyMusicActivity;
import com.lorvonor.app.PlayActivity;
import com.lorvonor.app.RankingActivity;
import com.lorvonor.app.SearchActivity;
import com.lorvonor.app.SongMenuCategoryActivity;
import com.lorvonor.app.SongMenuDetailActivity;
import com.lorvonor.app.SongMenuListActivity;
import com.lorvonor.app.WebActivity;
import com.lorvonor.fragment.HomeHotFragment;
import com.lorvonor.fragment.HomeRecommendFragment;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.lorvonor.utils.NotificationUtils;
import com.lorvonor.utils.Utils;
import com.lorvonor.widget.CircleWebview;
import com.lorvonor.widget.VIPRemindDialog;
import com.lorvonor.widget.WrapContentHeightViewPager;
import com.dallavo.R;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.activities.AlbumListActivity;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.activities.MainActivity;
import com.dallavo.activities.PageWebViewActivity;
import com.dallavo.models.LocalPreferences;
import com.dallavo.universal.adapter.ImageBannerHolder;
import com.dallavo.universal.bean.AdverBean;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.FreeTrailBean;
import com.dallavo.universal.bean.HomeBean;
import com.dallavo.universal.bean.MessageBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.bean.RankingBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.bean.VipBean;
import com.dallavo.universal.entity.MusicDetailEntity;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.utils.Database;
import com.dallavo.universal.utils.SharedPreferencesUtils;
import com.dallavo.universal.widget.NetImageView;
import com.dallavo.universal.widget.NetImageWithProgressView;
import com.dallavo.utils.Constants;
import com.dallavo.utils.DeviceConfig;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.PullToRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Home activity whose views are injected by ButterKnife. Data arrives through HttpClient
 * callbacks, and playback state arrives through the EventBus subscribers at the end of the class.
 */
public class IAMainActivity extends ButterKnifeActivity {
    private static final String TAG = "HomeActivity";

    /**
     * Fifteen banner rows. Array slot k holds middle banner k+1 from HomeBean, so
     * getMiddleBanners1 binds to slot 0 and getMiddleBanners15 binds to slot 14.
     */
    @BindViews(value = {R.id.home_middle_banner1, R.id.home_middle_banner2, R.id.home_middle_banner3, R.id.home_middle_banner4,
            R.id.home_middle_banner5, R.id.home_middle_banner6, R.id.home_middle_banner7, R.id.home_middle_banner8, R.id.home_middle_banner9,
            R.id.home_middle_banner10, R.id.home_middle_banner11, R.id.home_middle_banner12, R.id.home_middle_banner13, R.id.home_middle_banner14,
            R.id.home_middle_banner15})
    RecyclerView[] vHomeMiddleBanners;

    /**
     * Fifteen common-column containers, matched to getCommonColumn1..15 in the same way as the
     * banners. bindCommonColumnDataSource expects each one to hold a title TextView at child 0 and
     * a RecyclerView at child 1.
     */
    @BindViews(value = {R.id.commentLayout1, R.id.commentLayout2, R.id.commentLayout3, R.id.commentLayout4, R.id.commentLayout5,
            R.id.commentLayout6, R.id.commentLayout7, R.id.commentLayout8, R.id.commentLayout9, R.id.commentLayout10,
            R.id.commentLayout11, R.id.commentLayout12, R.id.commentLayout13, R.id.commentLayout14, R.id.commentLayout15})
    LinearLayout[] commonColumnLayouts;

    @BindView(R.id.tab_layout)
    TabLayout vTabLayout;
    @BindView(R.id.viewpager)
    WrapContentHeightViewPager viewpager;
    @BindView(R.id.top_banner)
    ConvenientBanner vTopBanner;
    @BindView(R.id.home_recommend_recycler)
    RecyclerView vHomeRecommendListView;

    @BindView(R.id.home_recommend_layout)
    RelativeLayout home_recommend_layout;

    @BindView(R.id.home_release_layout)
    RelativeLayout home_release_layout;

    @BindView(R.id.home_release_recycler)
    RecyclerView vHomeReleaseListView;

    @BindView(R.id.tab_linear_layout)
    RelativeLayout tab_linear_layout;

    @BindView(R.id.home_recommend_album_layout)
    RelativeLayout home_recommend_album_layout;

    @BindView(R.id.home_recommend_album_recycler)
    RecyclerView vHomeRecommendAlbumListView;

    @BindView(R.id.ptr_frame_layout)
    PullToRefreshLayout mPtrFrameLayout;
    @BindView(R.id.mini_player_cover)
    NetImageWithProgressView mini_player_cover;
    @BindView(R.id.mini_player_singer)
    TextView mini_player_singer;
    @BindView(R.id.mini_player_title)
    TextView mini_player_title;
    @BindView(R.id.mini_player_action)
    ImageView mini_player_action;
    @BindView(R.id.flexboxlayout)
    FlexboxLayout flexboxlayout;

    /**
     * Set to false when a pull-to-refresh starts and to true once the header has been closed, so
     * completePtrRefresh calls refreshComplete at most once per cycle.
     */
    private boolean mIsPtrRefreshComplete = false;
    /**
     * True only while the user is dragging the top banner. checkCanDoRefresh reads it so that a
     * sideways banner drag does not start a pull-to-refresh.
     */
    private boolean mIsDraggingBanner = false;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.iv_new)
    ImageView iv_new;

    @BindView(R.id.home_my_music)
    ImageView home_my_music;

    @BindView(R.id.tv_default_info)
    TextView tv_default_info;

    @BindView(R.id.rl_error)
    RelativeLayout rlError;

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;

    @BindView(R.id.home_minibar_layout)
    LinearLayout home_minibar_layout;

    /**
     * Holds the hot fragment first and the recommend fragment second. This order has to match
     * tabTitles, because the pager adapter pairs fragment i with title i.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles, indexed by tab position. getTabView reads them again when it rebuilds the custom
     * tab views.
     */
    private String[] tabTitles = new String[]{"单曲日榜", "单曲推荐"};

    @BindView(R.id.home_play_list)
    ImageView home_play_list;

    private HomeRecommendFragment recommendFragment;
    private HomeHotFragment homeHotFragment;
    private boolean isFirst = true;

    @BindView(R.id.homeHotMore)
    TextView homeHotMore;

    @BindView(R.id.homeHotMoreIcon)
    ImageView homeHotMoreIcon;

    @BindView(R.id.home_release_txt)
    TextView home_release_txt;

    /**
     * Scratch layout params shared by every section binder. Each binder reloads it from its own
     * view before changing the order, so a value never carries over from one section to the next.
     */
    FlexboxLayout.LayoutParams lp;
    /**
     * Last non-empty recommended-music list from the server. bindFragmentBundle copies it into
     * recommendFragment's arguments.
     */
    private HomeBean.MusicBean recommendedMusic;
    /**
     * Last non-empty hot-music list, copied into homeHotFragment's arguments in the same way.
     */
    private HomeBean.MusicHotBean hot;

    /**
     * These three adapters are created on the first load that has items. Later loads only call
     * setNewData, so each list keeps its layout manager and click listener.
     */
    private BaseQuickAdapter recommendedPlaylistAdapter = null, latestReleaseAdapter = null, recommendedAlbumAdapter = null;

    /**
     * The order matters here. Views must be bound before any field is used, and the fragments must
     * exist before preCheck starts the home-data request, because binding that data calls
     * bindFragmentBundle on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_home_ia);
        // After this call every @BindView and @BindViews field is filled, and the @OnClick methods
        // are wired.
        ButterKnife.bind(this);
        // With a column direction, the order values set from server indexes stack the sections
        // vertically, with lower indexes higher on the screen.
        flexboxlayout.setFlexDirection(FlexDirection.COLUMN);
        init();
        initWidgetsLayoutParams();
        initFragment();
        // The advert request runs alongside the start-up chain. Its dialog appears only if the
        // response carries advert info.
        getAdver();
        // Starts the start-up chain at its first step. preCheck then walks through the law,
        // upgrade, main-data and view-intent steps on its own.
        preCheck(Constants.PRECHECK_STEP_PHONE_STATE_CHECK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 展示广告对话框
     */
    private void showAdverDialog(String content, int id) {
        // Builds a dialog that shows the advert content in a rounded WebView, and posts a read
        // report when the dialog is closed.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(R.layout.dialog_ia_adver);
        AlertDialog d = dialog.create();
        // The dialog is shown before any lookup because AlertDialog installs the view given to
        // setView only once it is shown. Calling findViewById earlier would return null.
        d.show();
        final WindowManager.LayoutParams layoutParams = d.getWindow().getAttributes();
        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Size is 70% of the display in each direction. For example, a 1080x2340 display gives a
        // 756x1638 dialog, since the int cast truncates 1638.0.
        layoutParams.width = (int) (DeviceConfig.getDisplayWidth(this) * 0.7);
        layoutParams.height = (int) (DeviceConfig.getDisplayHeight(this) * 0.7);
        // Touches outside the dialog do not close it, so the close icon is the way out, and only
        // that path sends the read report.
        d.setCanceledOnTouchOutside(false);
        d.getWindow().setAttributes(layoutParams);
        CircleWebview webView = (CircleWebview) d.findViewById(R.id.webView);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(false);
        MyWebViewClient myWebViewClient = new MyWebViewClient();
        webView.setWebViewClient(myWebViewClient);
        ImageView iv_close = (ImageView) d.findViewById(R.id.iv_close);
        // The content string is loaded as a URL. Later navigations inside the page are caught by
        // MyWebViewClient and opened in WebActivity.
        webView.loadUrl(content);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the advert id as read. The empty onSuccess means the result is ignored,
                // and the dialog is dismissed right away without waiting for the response.
                RequestBody requestBody = new RequestBody();
                requestBody.put("adverId", id);
                HttpClient.readAdver(requestBody, new Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {

                    }
                });
                d.dismiss();
            }
        });
    }

    /**
     * Requests the advert for property "360RA". onError and onFailure only defer to the base
     * Callback behaviour, so a failed request shows nothing.
     */
    private void getAdver() {
        RequestBody requestBody = new RequestBody();
        requestBody.put("property", "360RA");
        HttpClient.getAdver(requestBody, new Callback<AdverBean>() {
            @Override
            public void onSuccess(AdverBean baseBean) {
                // Both checks guard the chained getAdverInfo() calls. A response with no advert
                // info ends here without showing a dialog.
                if (baseBean != null) {
                    if (baseBean.getAdverInfo() != null) {
                        showAdverDialog(baseBean.getAdverInfo().getContent(), baseBean.getAdverInfo().getId());
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    //弹出弹框
    private void showGuideDialog() {
        // Shows the welcome dialog only while the first-enter flag is set. The flag is cleared
        // before the dialog appears, so the dialog is shown once even if it is dismissed straight
        // away.
        if (LocalPreferences.getInstance(this).getFirstEnter360()) {
            LocalPreferences.getInstance(this).setFirstEnter360();
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setView(R.layout.dialog_ia_welcome);
            AlertDialog d = dialog.create();
            d.show();
            final WindowManager.LayoutParams layoutParams = d.getWindow().getAttributes();
            d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Only the width is set, to 80% of the display (for example 864 px on a 1080 px
            // display). The height comes from the layout.
            layoutParams.width = (int) (DeviceConfig.getDisplayWidth(this) * 0.8);
            d.setCanceledOnTouchOutside(true);
            d.getWindow().setAttributes(layoutParams);
            TextView tv_text2 = d.findViewById(R.id.tv_text2);
            // Underlines the link text. Tapping it opens PageWebViewActivity with the legal page
            // type.
            tv_text2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_text2.getPaint().setAntiAlias(true);//抗锯齿
            tv_text2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(IAMainActivity.this, PageWebViewActivity.class);
                    intent.putExtra("page_web_view_type", Constants.PAGE_WEB_VIEW_TYPE_LEGAL);
                    startActivity(intent);
                }
            });
            // Tapping the OK button, or touching outside the dialog, only dismisses it.
            View btn_logout = d.findViewById(R.id.btn_ok);
            btn_logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    d.dismiss();
                }
            });
        }
    }

    /**
     * Prepares playback state at start-up. The music service is started first in either case, so
     * the later MusicService calls find it running.
     */
    private void getFreeTiralList() {
        startService(new Intent(getApplicationContext(), MusicService.class));
        // A logged-out user gets the server's free-trial list. A logged-in user gets the play list
        // saved in the database, plus a VIP status check.
        if (!LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
            HttpClient.getFreeTiralList(new com.dallavo.universal.net.Callback<FreeTrailBean>() {
                @Override
                public void onSuccess(FreeTrailBean freeTrailBean) {
                    if (freeTrailBean != null && freeTrailBean.getItems() != null && freeTrailBean.getItems().size() > 0) {
                        LogUtils.i("message", "------------->>>response==" + new Gson().toJson(freeTrailBean));
                        // The free-trial items replace the shared play list, and the first item is
                        // handed to MusicService.noReadyPlay. This happens only when the response
                        // has at least one item, so get(0) cannot fail.
                        PlayListSingleton.newInstance().initFree(freeTrailBean);
                        MusicService.noReadyPlay(IAMainActivity.this.getApplicationContext(), freeTrailBean.getItems().get(0).getMusicId(), true, null);
                    }
                }
            });
        } else {
            // The saved play list is loaded into PlayListSingleton only when it is non-empty. An
            // empty database leaves the singleton as it was.
            List<MusicDetailEntity> musicDetailEntities = Database.queryPlayList();
            if (musicDetailEntities.size() > 0) {
                PlayListSingleton.newInstance().init(musicDetailEntities);
            }
            HttpClient.isVip(new com.dallavo.universal.net.Callback<VipBean>() {
                @Override
                public void onSuccess(VipBean vipSystemBean) {
                    // Stores the VIP bean for other screens, then shows VIPRemindDialog when the
                    // bean reports a renewal warning.
                    SharedPreferencesUtils.getInstance(getApplicationContext()).putUserVipBean(vipSystemBean);
                    LogUtils.i("message", "------------->>>VipBean==" + new Gson().toJson(vipSystemBean));
                    //续费提醒
                    if (vipSystemBean.isWarningRemainingDays()) {
                        VIPRemindDialog VIPRemindDialog = new VIPRemindDialog(IAMainActivity.this);
                        VIPRemindDialog.show();
                    }
                }

                // Both failure paths close this activity after the base handling has run.
                @Override
                public void onFailure(Call<ResponseBean<VipBean>> call, Throwable t) {
                    super.onFailure(call, t);
                    finish();
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {
                    super.onError(e);
                    finish();
                }
            });
        }
    }

    /**
     * Obtains the notification helper with this activity at start-up. The later playback events
     * and setMiniPlayer call the same getInstance.
     */
    private void init() {
        NotificationUtils.getInstance(this);
    }

    /**
     * The task is moved to the background before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(false);
        super.onBackPressed();
    }

    /**
     * A Back key press finishes the activity directly and returns true, so the default key
     * handling for Back is not used. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the mini player for a track, or resets it to its empty state when the bean is null.
     * Both the button icons and the tap listeners are rebuilt each time, so the listeners always
     * capture the latest bean.
     */
    private void setMiniPlayer(MusicDetailBean musicDetailBean) {
        if (musicDetailBean != null) {
            // Only a positive id or -100 fills the player. Any other id (0 or another negative)
            // leaves every view and listener as it was.
            if (musicDetailBean.getMusicId() > 0 || musicDetailBean.getMusicId() == -100) {
                tv_default_info.setVisibility(View.GONE);
                mini_player_cover.setVisibility(View.VISIBLE);
                mini_player_cover.setProgress(0);
                // A local track with no icon URL gets its cover from Utils.getArtImage on the
                // bean's description, rounded into a bitmap. Every other track passes its icon URL
                // to be loaded.
                if (TextUtils.isEmpty(musicDetailBean.getIcon()) && musicDetailBean.isLocal()) {
                    Bitmap image = Utils.getArtImage(getApplicationContext(), musicDetailBean.getDescription());
                    mini_player_cover.setCircle("", Utils.toRoundBitmap(image));
                } else {
                    mini_player_cover.setCircle(musicDetailBean.getIcon(), null);
                }
                // The play/pause icon follows CurrentMusicBean.isPlay(): the stop icon while
                // playing, the play icon otherwise.
                mini_player_action.setBackgroundResource(CurrentMusicBean.getInstance().isPlay() ? R.mipmap.icn_miniplayer_stop : R.mipmap.icn_miniplayer_play);
                mini_player_title.setText(musicDetailBean.getMusicName());
                String singer = musicDetailBean.getSinger();
                mini_player_singer.setText(TextUtils.isEmpty(singer) ? "未知" : singer);
                home_play_list.setBackgroundResource(R.mipmap.icn_audio_adjust);
                // If the player is alive, the tap toggles play/resume. If it is not, playback
                // restarts only for ids above 0: a local track plays its file when the file
                // exists, and a streamed track plays the first play-list item. With id -100 and no
                // live player, the tap does nothing.
                mini_player_action.setOnClickListener(v -> {
                    if (CurrentMusicBean.getInstance().isPlayerAlive()) {
                        MusicService.playOrResume(getApplicationContext(), musicDetailBean);
                        mini_player_action.setBackgroundResource(CurrentMusicBean.getInstance().isPlay() ? R.mipmap.icn_miniplayer_stop : R.mipmap.icn_miniplayer_play);
                    } else {
                        if (musicDetailBean.getMusicId() > 0) {
                            //重启服务
                            if (musicDetailBean.isLocal()) {
                                File file = new File(musicDetailBean.getPath());
                                if (file != null && file.exists()) {
                                    MusicService.localPlay(getApplicationContext(), file.getPath(), musicDetailBean.getMusicId());
                                }
                            } else {
                                // The size check keeps get(0) from failing on an empty shared play
                                // list.
                                if (PlayListSingleton.newInstance().getAllList().size() > 0) {
                                    MusicService.miniBarPlay(getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0));
                                }
                            }
                        }
                    }
                });
                // Opens PlayActivity with the track's details. The intent is started from the
                // application context, so FLAG_ACTIVITY_NEW_TASK is added below.
                home_minibar_layout.setOnClickListener(v -> {
                    Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                    intent.putExtra("isNew", false);
                    // Extras depend on the id. For example, id 57 streamed sends musicId and
                    // isFree. Id -100 sends isLocal and the whole bean but no musicId. A local
                    // track with id 57 sends all four.
                    if (musicDetailBean.getMusicId() > 0) {
                        intent.putExtra("musicId", musicDetailBean.getMusicId());
                        intent.putExtra("isFree", musicDetailBean.isFreeTrail());
                    }
                    if (musicDetailBean.getMusicId() == -100 || musicDetailBean.isLocal()) {
                        intent.putExtra("isLocal", true);
                        intent.putExtra("musicDetailBean", musicDetailBean);
                    }
                    if (musicDetailBean.getProperty() != null && "360RA".equals(musicDetailBean.getProperty())) {
                        intent.putExtra("property","360RA");
                    }
                    // isNew and isAllowPlay are always false from the mini bar. The property extra
                    // is added only for "360RA" tracks.
                    intent.putExtra("isAllowPlay",false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim._slide_in_from_bottom, R.anim._slide_out_from_bottom);
                });
            }
        } else {
            // The empty state cancels the playback notification and removes both click listeners,
            // so taps on the empty bar do nothing.
            NotificationUtils.getInstance(this).cancel(NotificationUtils.playNofiticationId);
            tv_default_info.setVisibility(View.VISIBLE);
            mini_player_cover.setVisibility(View.INVISIBLE);
            mini_player_action.setBackgroundResource(R.mipmap.icn_general_play_null);
            home_play_list.setBackgroundResource(R.mipmap.icn_audio_adjust_grey);
            home_minibar_layout.setOnClickListener(null);
            mini_player_action.setOnClickListener(null);
        }
    }

    /**
     * On each resume the mini player is refreshed from CurrentMusicBean, since playback may have
     * changed while another screen was on top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mini_player_title.setFocusable(true);
        MusicDetailBean musicDetailBean = CurrentMusicBean.getInstance().getMusicDetailBean();
        if (musicDetailBean == null) {
            setMiniPlayer(null);
        } else {
            setMiniPlayer(musicDetailBean);
        }
        // Pushes the cached song lists into the fragments here as well. A load that finished while
        // the fragments' state was saved could not update their arguments then.
        bindFragmentBundle();
    }

    /**
     * Tints the my-music icon, creates both tab fragments, attaches them to the pager and tab
     * layout, and swaps in the custom tab views.
     */
    private void initFragment() {
        home_my_music.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_360)));
        recommendFragment = HomeRecommendFragment.newInstance();
        homeHotFragment = HomeHotFragment.newInstance();
        fragmentList.add(homeHotFragment);
        fragmentList.add(recommendFragment);
        viewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles));
        // setupWithViewPager builds the tabs from the adapter's titles. initText then replaces
        // each tab with the inflated custom view.
        vTabLayout.setupWithViewPager(viewpager);
        vTabLayout.setTabTextColors(getResources().getColor(R.color.color_field_gray_dark), getResources().getColor(R.color.color_text_black));
        vTabLayout.addOnTabSelectedListener(new TabSelected());
        // The custom views have to be added after setupWithViewPager, because it recreates the
        // tabs and would drop views set earlier.
        initText();
    }

    /**
     * Puts a fresh custom view on every tab. It runs again after each notifyDataSetChanged in
     * bindFragmentBundle, because the tabs are rebuilt then.
     */
    private void initText() {
        for (int i = 0; i < vTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = vTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                if (tab.getCustomView() != null) {
                    // The position is stored as a tag on the tab's parent view, which is the
                    // TabLayout's own tab container rather than the inflated layout.
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                }
            }
        }
    }

    /**
     * Inflates one tab's custom view from _item_home_tablayout, sets its title from tabTitles and
     * hides the iv_more marker where needed.
     */
    public View getTabView(int i) {
        View v = LayoutInflater.from(this).inflate(R.layout._item_home_tablayout, null);
        TextView tv = v.findViewById(R.id.tv_tab_title);
        tv.setText(tabTitles[i]);
        // Each tab starts gray unless it is the selected tab, which starts black.
        tv.setTextColor(getResources().getColor(i == vTabLayout.getSelectedTabPosition() ? R.color.color_text_black : R.color.color_field_gray_dark));
        // The marker is hidden on tab 0 every time, and on tab 1 while tab 0 is selected. It stays
        // visible only on tab 1 when the selected position is not 0.
        if (i == 1 && vTabLayout.getSelectedTabPosition() == 0) {
            ImageView ivRedPoint = v.findViewById(R.id.iv_more);
            ivRedPoint.setVisibility(View.GONE);
        } else if (i == 0) {
            ImageView ivRedPoint = v.findViewById(R.id.iv_more);
            ivRedPoint.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * 首页获取数据后,绑定数据源
     *
     * @param homeBean
     */
    private void bindWidgetsDataSource(HomeBean homeBean) {
        // A null response shows the error panel with its network-error part hidden. A non-null
        // response hides the whole panel before the sections are bound.
        if (homeBean == null) {
            rlError.setVisibility(View.VISIBLE);
            llNetworkError.setVisibility(View.GONE);
            return;
        } else {
            rlError.setVisibility(View.GONE);
        }
        //1.顶部Banner
        vTopBanner.setPages(new ImageBannerHolder<>(HomeBean.ItemBean::getIcon), homeBean.getTopBanners().getItems())
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focus})
                .startTurning(Constants.MAIN_BANNER_SCROLL_DURATION).setOnItemClickListener(position -> bannerJump(homeBean.getTopBanners().getItems().get(position), 0, position));
        // Snaps the top banner on partial drags. Going forward (position not below lastPosition),
        // an offset above 0.3 jumps to the next page. Going back, an offset below 0.7 jumps to the
        // page being entered.
        vTopBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Page where the banner last came to rest. It is updated only when positionOffset is
            // exactly 0, so the drag direction is judged from the resting page.
            int lastPosition = 0;

            @Override
            public void onPageScrolled(int currentPosition, float positionOffset, int positionOffsetPixels) {
                // Example: resting on page 2 and dragging forward to offset 0.35 reports position
                // 2, and 2 >= 2 with 0.35 > 0.3 moves to page 3. Dragging back reports position 1
                // at offset 0.6, and 0.6 < 0.7 moves to page 1.
                if (currentPosition >= lastPosition) {
                    if (positionOffset > 0.3) {
                        vTopBanner.getViewPager().setCurrentItem(currentPosition + 1);
                    }
                } else if (currentPosition < lastPosition) {
                    if (positionOffset < 0.7) {
                        vTopBanner.getViewPager().setCurrentItem(currentPosition);
                    }
                }
                if (positionOffset == 0) {
                    lastPosition = currentPosition;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only the dragging state sets the flag. Idle and settling both clear it, which
                // lets pull-to-refresh work again.
                mIsDraggingBanner = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
        //2.首页推荐歌单
        if (homeBean.getRecommendedMusiclist().getIndex() == -1) {
            home_recommend_layout.setVisibility(View.GONE);
        } else {
            home_recommend_layout.setVisibility(View.VISIBLE);
            // The server index becomes this section's Flexbox order. The same pattern repeats for
            // every section below.
            lp = (FlexboxLayout.LayoutParams) home_recommend_layout.getLayoutParams();
            lp.setOrder(homeBean.getRecommendedMusiclist().getIndex());
            home_recommend_layout.setLayoutParams(lp);
            // On later loads only the data is swapped in. The first load builds the adapter, the
            // click listener and a horizontal layout manager.
            if (recommendedPlaylistAdapter != null) {
                recommendedPlaylistAdapter.setNewData(homeBean.getRecommendedMusiclist().getItems());
            } else {
                recommendedPlaylistAdapter = new BaseQuickAdapter<HomeBean.MusicListItemBean, BaseViewHolder>(R.layout._item_home_recommend, homeBean.getRecommendedMusiclist().getItems()) {
                    @Override
                    protected void convert(BaseViewHolder helper, HomeBean.MusicListItemBean item) {
                        helper.setText(R.id.item_title, item.getTitle());
                        NetImageView item_cover = helper.getView(R.id.item_cover);
                        item_cover.setUrl(item.getIcon());
                    }
                };
                recommendedPlaylistAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(getApplicationContext(), SongMenuDetailActivity.class);
                    // The playlist id is read from the adapter's current data rather than from the
                    // list captured here, so clicks still match after setNewData.
                    intent.putExtra("songmenu_id", ((HomeBean.MusicListItemBean) adapter.getData().get(position)).getMusiclistId());
                    startActivity(intent);
                });
                vHomeRecommendListView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                vHomeRecommendListView.setAdapter(recommendedPlaylistAdapter);
            }
        }
        //3.首页最新发布专辑列表
        if (homeBean.getLatestReleaseAlbum().getIndex() == -1) {
            home_release_layout.setVisibility(View.GONE);
        } else {
            home_release_layout.setVisibility(View.VISIBLE);
            lp = (FlexboxLayout.LayoutParams) home_release_layout.getLayoutParams();
            lp.setOrder(homeBean.getLatestReleaseAlbum().getIndex());
            home_release_layout.setLayoutParams(lp);
            // The header shows the release time that the server sent, placed inside the fixed
            // header text.
            home_release_txt.setText("最新发布(上次更新" + homeBean.getLatestReleaseAlbum().getReleaseTime() + ")");
            // An empty or missing item list leaves the existing adapter and its old items on
            // screen. Only the section's visibility and order are updated.
            if (homeBean.getLatestReleaseAlbum() != null && homeBean.getLatestReleaseAlbum().getItems() != null && homeBean.getLatestReleaseAlbum().getItems().size() > 0) {
                if (latestReleaseAdapter != null) {
                    latestReleaseAdapter.setNewData(homeBean.getLatestReleaseAlbum().getItems());
                } else {
                    latestReleaseAdapter = new BaseQuickAdapter<HomeBean.AlbumBean, BaseViewHolder>(R.layout._item_home_last_release, homeBean.getLatestReleaseAlbum().getItems()) {
                        @Override
                        protected void convert(BaseViewHolder baseViewHolder, HomeBean.AlbumBean item) {
                            NetImageView vCover = (NetImageView) baseViewHolder.getView(R.id.item_cover);
                            vCover.setUrl(item.getIcon());
                            TextView vTitle = (TextView) baseViewHolder.getView(R.id.item_title);
                            vTitle.setText(item.getTitle());
                            TextView vArtist = (TextView) baseViewHolder.getView(R.id.item_artist);
                            vArtist.setText(item.getArtist());
                            ImageView isHires = (ImageView) baseViewHolder.getView(R.id.isHires);
                            ImageView isPlus = (ImageView) baseViewHolder.getView(R.id.isPlus);
                            ImageView isHot = (ImageView) baseViewHolder.getView(R.id.isHot);
                            ImageView is360ra = (ImageView) baseViewHolder.getView(R.id.is360ra);
                            if (item.is360RA()) {
                                is360ra.setVisibility(View.VISIBLE);
                            } else {
                                is360ra.setVisibility(View.GONE);
                            }
                            if (item.isHiRes()) {
                                isHires.setVisibility(View.VISIBLE);
                            } else {
                                isHires.setVisibility(View.GONE);
                            }

                            if (item.isHot()) {
                                isHot.setVisibility(View.VISIBLE);
                            } else {
                                isHot.setVisibility(View.GONE);
                            }

                            isPlus.setVisibility(View.GONE);
                        }
                    };
                    latestReleaseAdapter.setOnItemClickListener((adapter, view, position) -> {
                        HomeBean.AlbumBean albumBean = (HomeBean.AlbumBean) adapter.getItem(position);
                        if (albumBean != null) {
                            Intent intent = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                            intent.putExtra("isIA", true);
                            intent.putExtra("album_id", albumBean.getAlbumId());
                            startActivity(intent);
                        }
                    });
                    // Two horizontal rows that scroll sideways together, so items fill column by
                    // column: item 0 top-left, item 1 under it, item 2 starts the next column.
                    vHomeReleaseListView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
                    vHomeReleaseListView.setAdapter(latestReleaseAdapter);
                }
            }
        }
        //4.推荐和热门的TAB
        if (homeBean.getRecommendedMusic().getIndex() == -1 && homeBean.getHotMusic().getIndex() == -1) {
            // The tab block is hidden only when both the recommended and hot indexes are -1. Its
            // order always comes from the recommended index, even when only the hot section is
            // enabled.
            tab_linear_layout.setVisibility(View.GONE);
        } else {
            tab_linear_layout.setVisibility(View.VISIBLE);
            lp = (FlexboxLayout.LayoutParams) tab_linear_layout.getLayoutParams();
            lp.setOrder(homeBean.getRecommendedMusic().getIndex());
            tab_linear_layout.setLayoutParams(lp);
            // recommendedMusic and hot are only replaced by non-empty lists. An empty response keeps the
            // earlier lists, which bindFragmentBundle then reapplies.
            if (homeBean.getRecommendedMusic() != null && homeBean.getRecommendedMusic().getItems() != null && homeBean.getRecommendedMusic().getItems().size() > 0) {
                recommendedMusic = homeBean.getRecommendedMusic();
            }
            if (homeBean.getHotMusic() != null && homeBean.getHotMusic().getItems() != null && homeBean.getHotMusic().getItems().size() > 0) {
                hot = homeBean.getHotMusic();
            }
            // Hands the cached lists to the fragments, refreshes the pager and rebuilds the tab
            // views.
            bindFragmentBundle();
        }

        //推荐专辑
        if (homeBean.getRecommendedAlbum().getIndex() == -1) {
            home_recommend_album_layout.setVisibility(View.GONE);
        } else {
            home_recommend_album_layout.setVisibility(View.VISIBLE);
            lp = (FlexboxLayout.LayoutParams) home_recommend_album_layout.getLayoutParams();
            lp.setOrder(homeBean.getRecommendedAlbum().getIndex());
            home_recommend_album_layout.setLayoutParams(lp);
            // Same binding as the latest-release block, with the same item layout and click
            // target, but for the recommended-album section and its own adapter.
            if (homeBean.getRecommendedAlbum() != null && homeBean.getRecommendedAlbum().getItems() != null && homeBean.getRecommendedAlbum().getItems().size() > 0) {
                if (recommendedAlbumAdapter != null) {
                    recommendedAlbumAdapter.setNewData(homeBean.getRecommendedAlbum().getItems());
                } else {
                    recommendedAlbumAdapter = new BaseQuickAdapter<HomeBean.AlbumBean, BaseViewHolder>(R.layout._item_home_last_release, homeBean.getRecommendedAlbum().getItems()) {
                        @Override
                        protected void convert(BaseViewHolder baseViewHolder, HomeBean.AlbumBean item) {
                            NetImageView vCover = (NetImageView) baseViewHolder.getView(R.id.item_cover);
                            vCover.setUrl(item.getIcon());
                            TextView vTitle = (TextView) baseViewHolder.getView(R.id.item_title);
                            vTitle.setText(item.getTitle());
                            TextView vArtist = (TextView) baseViewHolder.getView(R.id.item_artist);
                            vArtist.setText(item.getArtist());
                            ImageView isHires = (ImageView) baseViewHolder.getView(R.id.isHires);
                            ImageView isPlus = (ImageView) baseViewHolder.getView(R.id.isPlus);
                            ImageView isHot = (ImageView) baseViewHolder.getView(R.id.isHot);
                            ImageView is360ra = (ImageView) baseViewHolder.getView(R.id.is360ra);
                            if (item.is360RA()) {
                                is360ra.setVisibility(View.VISIBLE);
                            } else {
                                is360ra.setVisibility(View.GONE);
                            }
                            if (item.isHiRes()) {
                                isHires.setVisibility(View.VISIBLE);
                            } else {
                                isHires.setVisibility(View.GONE);
                            }
                            if (item.isHot()) {
                                isHot.setVisibility(View.VISIBLE);
                            } else {
                                isHot.setVisibility(View.GONE);
                            }
                            isPlus.setVisibility(View.GONE);
                        }
                    };
                    recommendedAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
                        HomeBean.AlbumBean albumBean = (HomeBean.AlbumBean) adapter.getItem(position);
                        if (albumBean != null) {
                            Intent intent = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                            intent.putExtra("isIA", true);
                            intent.putExtra("album_id", albumBean.getAlbumId());
                            startActivity(intent);
                        }
                    });
                    vHomeRecommendAlbumListView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
                    vHomeRecommendAlbumListView.setAdapter(recommendedAlbumAdapter);
                }
            }
        }

        //第1个和第2个横幅
        bindBannerDataSource(vHomeMiddleBanners[0], homeBean.getMiddleBanners1());
        // Call order here does not set screen order. Each section's Flexbox order comes from its
        // server index, so the banners and columns can be arranged in any sequence.
        bindBannerDataSource(vHomeMiddleBanners[1], homeBean.getMiddleBanners2());
        //第1个和第2个通用栏目
        bindCommonColumnDataSource(commonColumnLayouts[0], homeBean.getCommonColumn1());
        bindCommonColumnDataSource(commonColumnLayouts[1], homeBean.getCommonColumn2());
        //第3个和第4个横幅
        bindBannerDataSource(vHomeMiddleBanners[2], homeBean.getMiddleBanners3());
        bindBannerDataSource(vHomeMiddleBanners[3], homeBean.getMiddleBanners4());
        //第3个和第4个通用栏目
        bindCommonColumnDataSource(commonColumnLayouts[2], homeBean.getCommonColumn3());
        bindCommonColumnDataSource(commonColumnLayouts[3], homeBean.getCommonColumn4());
        //第5个和第6个横幅
        bindBannerDataSource(vHomeMiddleBanners[4], homeBean.getMiddleBanners5());
        bindBannerDataSource(vHomeMiddleBanners[5], homeBean.getMiddleBanners6());
        //第5个和第6个通用栏目
        bindCommonColumnDataSource(commonColumnLayouts[4], homeBean.getCommonColumn5());
        bindCommonColumnDataSource(commonColumnLayouts[5], homeBean.getCommonColumn6());
        //第7个和第8个横幅
        bindBannerDataSource(vHomeMiddleBanners[6], homeBean.getMiddleBanners7());
        bindBannerDataSource(vHomeMiddleBanners[7], homeBean.getMiddleBanners8());
        //第7个和第8个通用栏目
        bindCommonColumnDataSource(commonColumnLayouts[6], homeBean.getCommonColumn7());
        bindCommonColumnDataSource(commonColumnLayouts[7], homeBean.getCommonColumn8());
        //第9个和第10个横幅
        bindBannerDataSource(vHomeMiddleBanners[8], homeBean.getMiddleBanners9());
        bindBannerDataSource(vHomeMiddleBanners[9], homeBean.getMiddleBanners10());
        //第9个和第10个通用栏目
        bindCommonColumnDataSource(commonColumnLayouts[8], homeBean.getCommonColumn9());
        bindCommonColumnDataSource(commonColumnLayouts[9], homeBean.getCommonColumn10());
        //第11个和第12个横幅
        bindBannerDataSource(vHomeMiddleBanners[10], homeBean.getMiddleBanners11());
        bindBannerDataSource(vHomeMiddleBanners[11], homeBean.getMiddleBanners12());
        //第11个和第12个通用栏目
        bindCommonColumnDataSource(commonColumnLayouts[10], homeBean.getCommonColumn11());
        bindCommonColumnDataSource(commonColumnLayouts[11], homeBean.getCommonColumn12());
        //第13个和第14个横幅
        bindBannerDataSource(vHomeMiddleBanners[12], homeBean.getMiddleBanners13());
        bindBannerDataSource(vHomeMiddleBanners[13], homeBean.getMiddleBanners14());
        //第13个和第14个通用栏目
        bindCommonColumnDataSource(commonColumnLayouts[12], homeBean.getCommonColumn13());
        bindCommonColumnDataSource(commonColumnLayouts[13], homeBean.getCommonColumn14());
        //第15个横幅
        bindBannerDataSource(vHomeMiddleBanners[14], homeBean.getMiddleBanners15());
        //第15个通用栏目
        bindCommonColumnDataSource(commonColumnLayouts[14], homeBean.getCommonColumn15());
    }

    /**
     * Copies each cached list into its fragment's argument bundle under "data". A fragment is
     * skipped while its state is saved, because Fragment.setArguments throws in that state.
     */
    private void bindFragmentBundle() {
        // The existing bundle is reused and updated, so any other keys already placed in the
        // fragment's arguments are kept.
        if (recommendedMusic != null && !recommendFragment.isStateSaved()) {
            Bundle bundle = recommendFragment.getArguments();
            bundle.putSerializable("data", (Serializable) recommendedMusic.getItems());
            recommendFragment.setArguments(bundle);
        }
        if (hot != null && !homeHotFragment.isStateSaved()) {
            Bundle bundle = homeHotFragment.getArguments();
            bundle.putSerializable("data", (Serializable) hot.getItems());
            homeHotFragment.setArguments(bundle);
        }
        // The pager is refreshed and the tab views rebuilt only once at least one list has
        // arrived. Before the first successful load, nothing is done here.
        if (hot != null || recommendedMusic != null) {
            viewpager.getAdapter().notifyDataSetChanged();
            initText();
        }
    }

    /**
     * Binds one middle banner row. Index -1 hides the row. Otherwise the row gets a new horizontal
     * adapter of rounded covers on every load, with no adapter reuse.
     */
    private void bindBannerDataSource(RecyclerView recyclerView, HomeBean.BannerBean bannerBean) {
        if (bannerBean.getIndex() == -1) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lp = (FlexboxLayout.LayoutParams) recyclerView.getLayoutParams();
            lp.setOrder(bannerBean.getIndex());
            recyclerView.setLayoutParams(lp);
            BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<HomeBean.ItemBean, BaseViewHolder>(R.layout._item_home_banner, bannerBean.getItems()) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, HomeBean.ItemBean item) {
                    NetImageView vCover = (NetImageView) baseViewHolder.getView(R.id.item_cover);
                    vCover.setRound(item.getIcon(), 8);
                }
            };
            // The banner's server index and the tapped position go to bannerJump, which passes
            // them on to the click record.
            baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> bannerJump((HomeBean.ItemBean) adapter.getItem(position), bannerBean.getIndex(), position));
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(baseQuickAdapter);
        }
    }

    //通用栏目
    private void bindCommonColumnDataSource(LinearLayout linearLayout, HomeBean.CommonColumnBean commonColumnBean) {
        // Binds one common column. Index -1 hides it. Otherwise it becomes visible and ordered,
        // and it is filled only when it has at least one item.
        if (commonColumnBean.getIndex() == -1) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            lp = (FlexboxLayout.LayoutParams) linearLayout.getLayoutParams();
            lp.setOrder(commonColumnBean.getIndex());
            linearLayout.setLayoutParams(lp);
            // With no items the column still shows, but its title and list keep whatever the
            // layout or an earlier load left in them.
            if (commonColumnBean.getItems() != null && commonColumnBean.getItems().size() > 0) {
                TextView vTitle = (TextView) linearLayout.getChildAt(0);
                // An empty or null server title falls back to the default heading text shown here.
                vTitle.setText(TextUtils.isEmpty(commonColumnBean.getTitle()) ? "通用栏目" : commonColumnBean.getTitle());
                RecyclerView recyclerView = (RecyclerView) linearLayout.getChildAt(1);
                BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<HomeBean.ItemBean, BaseViewHolder>(R.layout._item_home_compat, commonColumnBean.getItems()) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, HomeBean.ItemBean item) {
                        NetImageView vCover = (NetImageView) baseViewHolder.getView(R.id.item_cover);
                        vCover.setUrl(item.getIcon());
                        baseViewHolder.setText(R.id.item_title, item.getName());
                    }
                };
                // Clicks use the column's server index for the click record, in the same way as
                // the banners.
                baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> bannerJump((HomeBean.ItemBean) adapter.getItem(position), commonColumnBean.getIndex(), position));
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(baseQuickAdapter);
                // A two-column vertical grid with nested scrolling turned off, so it moves with
                // the page's outer scroll instead of scrolling on its own.
                recyclerView.setNestedScrollingEnabled(false);
            }
        }
    }


    /**
     * Installs the pull-to-refresh handler and a page-change listener on the tab pager whose
     * callbacks are empty.
     */
    private void initWidgetsLayoutParams() {
        //1.设置刷新监听
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when no banner drag is in progress and the content
                // cannot scroll further up, so the page has to be at its top.
                return !mIsDraggingBanner && !ViewCompat.canScrollVertically(content, -1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing the flag lets completePtrRefresh close the header once this refresh's
                // request returns.
                mIsPtrRefreshComplete = false;
                initWidgetsLayoutParams();
                getHomeData();
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    /**
     * Requests the home data. Success binds every section and closes the refresh header. Failure
     * and error both show the network-error panel.
     */
    private void getHomeData() {
        HttpClient.getIAHome(new Callback<HomeBean>() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                XLog.w(String.valueOf(homeBean));
                bindWidgetsDataSource(homeBean);
                // Closing the header after binding keeps the spinner visible until the new
                // sections are on screen.
                completePtrRefresh();

            }

            @Override
            public void onFailure(Call<ResponseBean<HomeBean>> call, Throwable t) {
                // Failure closes the header, shows a toast and shows the error panel with its
                // network-error part. onError does the same without the toast and without closing
                // the header.
                super.onFailure(call, t);
                completePtrRefresh();
                Toast.makeText(getApplicationContext(), "获取首页数据失败", Toast.LENGTH_SHORT).show();
                rlError.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                super.onError(e);
                rlError.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Calls refreshComplete only on the first call after a refresh has begun. A second call in the
     * same cycle is ignored.
     */
    private void completePtrRefresh() {
        if (!mIsPtrRefreshComplete) {
            mPtrFrameLayout.refreshComplete();
            mIsPtrRefreshComplete = true;
        }
    }


    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_sousuo)
    public void gotoSearch() {
        // Opens search with the isIA extra, like most screens opened from this activity.
        startActivity(new Intent(getApplicationContext(), SearchActivity.class).putExtra("isIA", true));
    }

    @OnClick(R.id.iv_tongzhi)
    public void gotoMyMessage() {
        // Messages need a login. A logged-out user is sent to the login platform list instead.
        // gotoMyMusic below uses the same check.
        if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
            startActivity(new Intent(getApplicationContext(), MessageListActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), LoginPlatformListActivity.class));
        }
    }

    @OnClick(R.id.home_music_home)
    public void gotoMusicStore() {
        // Records the visit under the download-shop label with property "360RA" before opening
        // MainActivity.
        putRecord(getString(R.string.activity_downloadShop), "360RA");
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @OnClick(R.id.home_my_music)
    public void gotoMyMusic() {
        if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
            startActivity(new Intent(getApplicationContext(), MyMusicActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), LoginPlatformListActivity.class));
        }
    }

    @OnClick(R.id.mini_player_playlist)
    public void gotoPlayList() {
        // Opens the play list only when the shared play list has items. With an empty list the tap
        // does nothing.
        if (PlayListSingleton.newInstance().getAllList().size() > 0) {
            startActivity(new Intent(this, MusicPlayListActivity.class));
            overridePendingTransition(R.anim.activity_in_from_bottom, R.anim.activity_stay);
        }
    }

    /**
     * Each layout records a visit under its own label and then opens its screen with isIA set.
     */
    @OnClick({R.id.songmenuLayout, R.id.categoryLayout, R.id.rankingLayout})
    public void onClickLayout(View v) {
        switch (v.getId()) {
            case R.id.categoryLayout:
                //专辑分类
                putRecord(getString(R.string.activity_albumCategories), "360RA");
                startActivity(new Intent(getApplicationContext(), CategoryActivity.class).putExtra("isIA", true));
                break;
            case R.id.rankingLayout:
                //音乐排行
                putRecord(getString(R.string.activity_musicRanking), "360RA");
                startActivity(new Intent(getApplicationContext(), RankingActivity.class).putExtra("isIA", true));
                break;
            case R.id.songmenuLayout:
                //歌单分类
                putRecord(getString(R.string.activity_musiclistCategories), "360RA");
                startActivity(new Intent(getApplicationContext(), SongMenuCategoryActivity.class).putExtra("isIA", true));
                break;
        }
    }

    /**
     * Retries the home request from the error panel. The refresh flag is not reset here, so the
     * header is not closed again.
     */
    @OnClick(R.id.reload)
    public void reload() {
        getHomeData();
    }

    /**
     * Both album "more" links open HomeLatestReleaseActivity. Only the latest-release link adds
     * isLatestRelease=true.
     */
    @OnClick({R.id.ll_latest_release, R.id.homeRecommendAlbumMore, R.id.homeRecommendMore})
    public void onClickMore(View v) {
        switch (v.getId()) {
            case R.id.homeRecommendMore:
                putRecord(getString(R.string.activity_recommendedMusiclist), "360RA");
                Intent intent = new Intent(getApplicationContext(), SongMenuListActivity.class);
                // The recommended-playlist list is opened with category id -100 and the
                // recommended-playlist name.
                intent.putExtra("categoryID", -100);
                intent.putExtra("categoryName", getString(R.string.activity_recommend_playlist));
                intent.putExtra("isIA", true);
                startActivity(intent);
                break;
            case R.id.homeRecommendAlbumMore:
                startActivity(new Intent(getApplicationContext(), HomeLatestReleaseActivity.class).putExtra("isIA", true));
                break;
            case R.id.ll_latest_release:
                startActivity(new Intent(getApplicationContext(), HomeLatestReleaseActivity.class).putExtra("isIA", true).putExtra("isLatestRelease", true));
                break;
        }
    }

    /**
     * Handles taps on the top banner, the middle banners and the common columns. It records a
     * banner visit and a click record with the section index, position and item name, then opens a
     * screen chosen by the item's type.
     */
    private void bannerJump(HomeBean.ItemBean item, int index, int position) {
        // A null item, such as one from a stale adapter position, is ignored without recording
        // anything.
        if (item != null) {
            putRecord(getString(R.string.activity_banner), "360RA");
            putClickRecord(index, position, item.getName(), "360RA");
            // An unknown type string matches no case, so the click is recorded but no screen
            // opens.
            switch (item.getType()) {
                case "streamingarea":
                    Intent intent = new Intent(getApplicationContext(), HiresAlbumListActivity.class);
                    intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                    intent.putExtra("areaid", item.getContentId());
                    intent.putExtra("isIA", true);
                    startActivity(intent);
                    break;
                case "downalbum":
                    Intent intent10 = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                    intent10.putExtra("isIA", true);
                    // For "downalbum" and "area" the content id is widened to long before it is
                    // put in the intent. The "album" and "musiclist" cases pass it unchanged.
                    intent10.putExtra("album_id", (long) item.getContentId());
                    startActivity(intent10);
                    break;
                case "album":
                    Intent intent1 = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                    intent1.putExtra("isIA", true);
                    intent1.putExtra("album_id", item.getContentId());
                    startActivity(intent1);
                    break;
                case "musiclist": //歌单
                    Intent intent2 = new Intent(getApplicationContext(), SongMenuDetailActivity.class);
                    intent2.putExtra("songmenu_id", item.getContentId());
                    startActivity(intent2);
                    break;
                case "area": //专辑专区
                    Intent intent3 = new Intent(getApplicationContext(), AlbumListActivity.class);
                    intent3.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                    intent3.putExtra("album_special_id", (long) item.getContentId());
                    intent3.putExtra("album_special_name", item.getName());
                    startActivity(intent3);
                    break;
                // "other" opens the item's content in WebActivity, titled with the item's name,
                // and only when the content is non-empty.
                case "other":
                    if (!TextUtils.isEmpty(item.getContent())) {
                        Intent intent4 = new Intent(getApplicationContext(), WebActivity.class);
                        intent4.putExtra("url", item.getContent());
                        intent4.putExtra("title", item.getName());
                        startActivity(intent4);
                    }
                    break;
            }
        }
    }

    // 启动检查链: 0 -> 2 -> 1 -> 3 -> 5 -> 4
    private void preCheck(int step) {
        // Each step does its work, if any, and calls the next step recursively. Only the main-data
        // and view-intent steps do work: phone state leads to law, law to upgrade, upgrade to main
        // data, main data to the view intent, and that leads to the end.
        switch (step) {
            case Constants.PRECHECK_STEP_PHONE_STATE_CHECK:
                preCheck(Constants.PRECHECK_STEP_LAW_CHECK);
                break;
            case Constants.PRECHECK_STEP_APP_UPGRADE_CHECK:
                preCheck(Constants.PRECHECK_STEP_LOAD_MAINDATA);
                break;
            case Constants.PRECHECK_STEP_LAW_CHECK:
                preCheck(Constants.PRECHECK_STEP_APP_UPGRADE_CHECK);
                break;
            // Records the home visit, then starts the message and home requests. Both requests are
            // asynchronous, so the view-intent step runs before either one returns.
            case Constants.PRECHECK_STEP_LOAD_MAINDATA:
                putRecord(getString(R.string.activity_home), "360RA");
                getMessages();
                getHomeData();
                preCheck(Constants.PRECHECK_STEP_START_FROM_SMS);
                break;
            case Constants.PRECHECK_STEP_END:
                break;
            case Constants.PRECHECK_STEP_START_FROM_SMS:
                checkStartFromSMS();
                preCheck(Constants.PRECHECK_STEP_END);
        }
    }

    /**
     * Handles a launch from a VIEW intent whose data carries type, id and name query parameters,
     * and opens the screen that UtilsFunction.startActivityByType picks for them.
     */
    private void checkStartFromSMS() {
        Intent intent = getIntent();
        Uri data;
        String scheme;
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            data = intent.getData();
            if (data != null) {
                scheme = data.getQueryParameter("type");
                String id = data.getQueryParameter("id");
                String name = data.getQueryParameter("name");
                // All three parameters must be non-empty. For example, a URI with type=3, id=12
                // and name=abc opens type 3 with id "12". If name is missing, nothing opens.
                if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
                    Integer type;
                    // A non-numeric type such as "abc" is logged and the method returns without
                    // opening anything.
                    try {
                        type = Integer.valueOf(scheme);
                    } catch (NumberFormatException e) {
                        LogUtils.e(TAG, "invalid type: " + scheme);
                        return;
                    }
                    UtilsFunction.startActivityByType(IAMainActivity.this, type, id, null, name);
                }
            }
        }
    }

    /**
     * Checks for unread messages and shows the iv_new marker when one exists.
     */
    private void getMessages() {
        // The marker is hidden before the request, so it appears only if this response has a
        // qualifying message.
        iv_new.setVisibility(View.INVISIBLE);
        HttpClient.getMessages(new RequestBody(), new Callback<MessageBean>() {
            @Override
            public void onSuccess(MessageBean messageBean) {
                if (messageBean.getList() != null) {
                    for (MessageBean.Message message : messageBean.getList()) {
                        // The first message with status 0 shows the marker, and the loop stops
                        // there. A null list leaves the marker hidden.
                        if (message.getStatus() == 0) {
                            iv_new.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Recolours the tab titles and shows the hot-list "more" link only while tab 0 is selected.
     * Tabs without a custom view are ignored.
     */
    class TabSelected implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View tabView = tab.getCustomView();
            if (tabView != null) {
                TextView textView = tabView.findViewById(R.id.tv_tab_title);
                textView.setTextColor(getResources().getColor(R.color.color_text_black));
                // Only position 0 shows the link again. Leaving tab 0 hides it through
                // onTabUnselected, so the link stays hidden while tab 1 is selected.
                if (tab.getPosition() == 0) {
                    homeHotMore.setVisibility(View.VISIBLE);
                    homeHotMoreIcon.setVisibility(View.VISIBLE);
                    // A new listener replaces the old one on each selection of tab 0. The tap
                    // records the daily-ranking label and opens RankingActivity with no extras.
                    homeHotMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            putRecord(getString(R.string.activity_musicRankingDay), "360RA");
                            RankingBean.Ranking ranking = new RankingBean.Ranking();
                            ranking.setCategoryId(0);
                            ranking.setCategoryName("");
                            startActivity(new Intent(getApplicationContext(), RankingActivity.class));
                        }
                    });
                }
            }
        }

        /**
         * Greys out the unselected tab's title, hides the "more" link and its icon, and hides the
         * tab's iv_more marker in either branch.
         */
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View tabView = tab.getCustomView();
            if (tabView != null) {
                TextView textView = tabView.findViewById(R.id.tv_tab_title);
                textView.setTextColor(getResources().getColor(R.color.color_field_gray_dark));
                ImageView ivRedPoint = tabView.findViewById(R.id.iv_more);
                homeHotMore.setVisibility(View.GONE);
                homeHotMoreIcon.setVisibility(View.GONE);
                if (tab.getPosition() == 0) {
                    ivRedPoint.setVisibility(View.GONE);
                } else {
                    ivRedPoint.setVisibility(View.GONE);
                }
            }

        }

        /**
         * Selecting the current tab again does nothing.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab) {


        }
    }

    /**
     * Web client for the advert dialog. Page navigations leave the dialog and open in WebActivity,
     * and SSL errors ask the user whether to continue.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("tsg", "url===" + url);
            // Any non-null URL is opened in WebActivity and true is returned, so the dialog's
            // WebView never loads it itself.
            if (url != null) {
                Intent intent = new Intent();
                intent = new Intent(AppConfig.instance.getApplicationContext(), WebActivity.class);
                intent.putExtra("url", url);
                // The activity is started from the application context, and Android requires
                // FLAG_ACTIVITY_NEW_TASK for a start from outside an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppConfig.instance.getApplicationContext().startActivity(intent);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        /**
         * JavaScript is switched on again after every finished page, on top of the setting made
         * when the dialog was built.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            WebSettings setting = view.getSettings();
            setting.setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }

        /**
         * The WebView waits until one of the handler's methods is called. "continue" calls
         * proceed, and "cancel" calls cancel.
         */
        @Override
        public void onReceivedSslError(WebView webview, final SslErrorHandler handler, SslError error) {
            // 对话框需要 Activity 的窗口令牌
            AlertDialog.Builder builder = new AlertDialog.Builder(IAMainActivity.this);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });

            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(MusicService.ProgressEvent event) {
        // The cover's progress ring is set to current over total duration, times 100. For example,
        // 30 of 120 gives 25.
        mini_player_cover.setProgress(event.getCurrent() / event.getTotalDuration() * 100f);
    }

    /**
     * A track-change event redraws the mini player from the event's bean. A null event, or a null
     * bean inside the event, resets it to the empty state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        if (event != null) {
            MusicDetailBean musicDetailBean = event.getMessage();
            setMiniPlayer(musicDetailBean);
        } else {
            setMiniPlayer(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.PlayState state) {
        // The notification status is updated only when playing starts. The mini-player button icon
        // follows both states.
        if (state.getPlayState()) {
            NotificationUtils.getInstance(this).updateStatus(state.getPlayState(), NotificationUtils.playNofiticationId);
        }
        mini_player_action.setBackgroundResource(state.getPlayState() ? R.mipmap.icn_miniplayer_stop : R.mipmap.icn_miniplayer_play);
    }
}
