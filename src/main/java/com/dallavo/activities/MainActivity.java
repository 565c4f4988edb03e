/*
 * Builds the home screen of a music store. A start-up check chain runs first. It then fires
 * independent network requests, and each one fills one section (top banner, middle banners, newest
 * and recommended albums, categories, promotion zones, a free-trial track, artists, hot albums and
 * tracks, daily discovery) and reveals it on success. Every failed request feeds one shared
 * counter; at the tenth failure a connection-failure fragment replaces the content.
 * Pull-to-refresh, the fragment's retry and an hourly check on resume all reload every section
 * through initList. Login events refresh the cart badge and coupon state, and a background scan of
 * download tasks offers to resume or stop failed ones.
 */
package com.dallavo.activities;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.download.lb.assist.DownloadState;
import com.download.lb.assist.DownloadStream;
import com.download.lb.assist.FailReason;
import com.download.lb.core.DownloadManager;
import com.download.lb.database.Task;
import com.download.lb.listener.DownloadTaskListener;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorvonor.app.PlayActivity;
import com.lorvonor.entity.MRequestBody;
import com.lorvonor.logic.CurrentMusicBean;
import com.dallavo.R;
import com.dallavo.activities.base.BaseMusicActivity;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.downloadservice.HiresDownloadUtil;
import com.dallavo.fragments.ConnectionFailureFragment;
import com.dallavo.listener.UserLoginListenerUtils;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.dao.AlbumDetail;
import com.dallavo.models.dao.TrackEntity;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.AlbumCategory;
import com.dallavo.models.db.bean.Area;
import com.dallavo.models.db.bean.Artist;
import com.dallavo.models.db.bean.Banner;
import com.dallavo.models.db.bean.CartGoods;
import com.dallavo.models.db.bean.Coupon;
import com.dallavo.models.db.bean.Labels;
import com.dallavo.models.db.bean.PostCartGoods;
import com.dallavo.models.db.bean.ShareOption;
import com.dallavo.models.db.bean.Track;
import com.dallavo.models.db.bean.TrackDownloadInfo;
import com.dallavo.models.db.bean.User;
import com.dallavo.models.db.bean.Version;
import com.dallavo.models.http.bean.AlbumCategoryListContent;
import com.dallavo.models.http.bean.AreaListContent;
import com.dallavo.models.http.bean.ArtistListContent;
import com.dallavo.models.http.bean.BannerListContent;
import com.dallavo.models.http.bean.CartContent;
import com.dallavo.models.http.bean.CouponContent;
import com.dallavo.models.http.bean.DiscoveryAlbumListContent;
import com.dallavo.models.http.bean.FreeTrialListContent;
import com.dallavo.models.http.bean.HotAlbumListContent;
import com.dallavo.models.http.bean.HotTrackListContent;
import com.dallavo.models.http.bean.LatestVersionContent;
import com.dallavo.models.http.bean.PVLog;
import com.dallavo.models.http.bean.Page;
import com.dallavo.models.http.bean.RecommendedAlbumListContent;
import com.dallavo.models.http.bean.ShareOptionsContent;
import com.dallavo.models.http.bean.TheLatestAlbumListContent;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.widget.NetImageView;
import com.dallavo.utils.CacheDataInfo;
import com.dallavo.utils.Constants;
import com.dallavo.utils.DeviceConfig;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.SettingsUtils;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.PullToRefreshLayout;
import com.dallavo.views.RoundRectImageView;
import com.dallavo.views.adapters.AlbumHorizontalListAdapter;
import com.dallavo.views.adapters.ArtistHorizontalListAdapter;
import com.dallavo.views.adapters.CategoryHorizontalListAdapter;
import com.dallavo.views.adapters.PromotionZoneHorizontalListAdapter;
import com.dallavo.views.adapters.TrackListAdapater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class MainActivity extends BaseMusicActivity implements UserLoginListenerUtils.UserLoginListener, ConnectionFailureFragment.RefreshPageListener {

    private static final String TAG = "MainActivity";

    /**
     * Milliseconds between automatic top-banner page turns, started in onResume and stopped in
     * onPause.
     */
    private static final int TURNING_TIME = 5000;
    /**
     * Number of failed section requests, counted by showGetInfoError, at which the page shows the
     * connection-failure fragment; reloadPage sets the count back to zero.
     */
    private static final int LOADING_FAILED_THRESHOLD = 10;

    // Steps of the start-up check flow.
    private static final int PRE_CHECK_START = 0;
    /**
     * The numeric values do not follow the run order: preCheck runs START, ALLOW_PERMISSION,
     * ACCEPT_LAW, FW_UPDATE, END, then DONE, which has no case and so ends the chain.
     */
    private static final int PRE_CHECK_ACCEPT_LAW = 1;
    private static final int PRE_CHECK_ALLOW_PERMISSION = 2;
    private static final int PRE_CHECK_FW_UPDATE = 3;
    private static final int PRE_CHECK_DONE = 4;
    private static final int PRE_CHECK_END = 5;

    /**
     * Request code shared by every runtime permission request here, so onRequestPermissionsResult
     * can tell its own results from those it passes to the superclass.
     */
    private static final int PROMOTION_PERMISSION_Request_Code = 123;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;

    @BindView(R.id.banner)
    ConvenientBanner mBanner;

    @BindView(R.id.recommend_album_list_main)
    RecyclerView mRecommendAlbumList;

    @BindView(R.id.newest_album_list_main)
    RecyclerView mNewestAlbumList;

    @BindView(R.id.category_list_main)
    RecyclerView mCategoryList;

    @BindView(R.id.activity_list_main)
    RecyclerView mPromotionZoneList;

    @BindView(R.id.artist_list)
    RecyclerView mArtistListView;

    @BindView(R.id.recommend_album_list_more_main)
    TextView mRecommendListMore;
    @BindView(R.id.newest_album_list_more_main)
    TextView mNewestListMore;

    @BindView(R.id.activity_album_list_title_main)
    TextView mSpecialListMore;


    @BindView(R.id.fab)
    ImageView mFab;

    @BindView(R.id.hot_album_list_main)
    RecyclerView mHotAlbumListView;
    @BindView(R.id.hot_album_list_more_main)
    TextView mHotAlbumListMore;
    @BindView(R.id.hot_track_list_main)
    RecyclerView mHotTrackListView;
    @BindView(R.id.hot_track_list_more_main)
    TextView mHotTrackListMore;
    @BindView(R.id.daily_discovery_list)
    RecyclerView mDailyDiscoveryListView;
    @BindView(R.id.daily_discovery_refresh_text)
    TextView mDailyDiscoveryRefresh;
    @BindView(R.id.main_hint_button_all)
    ImageView mHintButtonAll;
    @BindView(R.id.artist_area)
    LinearLayout mArtistArea;
    @BindView(R.id.artist_more)
    TextView mArtistMore;
    @BindView(R.id.fab_count)
    TextView fabCount;

    @BindView(R.id.ptr_frame_layout)
    PullToRefreshLayout mPtrFrameLayout;
    @BindView(R.id.banner_middle_top)
    LinearLayout mMidBannerTop;
    @BindView(R.id.banner_middle_mid)
    LinearLayout mMidBannerMid;
    @BindView(R.id.banner_middle_mid2)
    LinearLayout mMidBannerMid2;
    @BindView(R.id.banner_middle_mid3)
    LinearLayout mMidBannerMid3;
    @BindView(R.id.banner_middle_bottom)
    LinearLayout mMidBannerBtm;
    @BindView(R.id.promotion_zone_area)
    LinearLayout mPromotionArea;
    @BindView(R.id.hot_track_area_main)
    LinearLayout mHotTraclArea;

    @BindView(R.id.recommend_area)
    FrameLayout mRecommendArea;
    @BindView(R.id.hot_album_area)
    LinearLayout mHotAlbumArea;
    @BindView(R.id.daily_discovery_area_main)
    LinearLayout mDailyDiscovery;
    @BindView(R.id.newest_area)
    LinearLayout mNewestArea;

    @BindView(R.id.free_track_area)
    LinearLayout mFreeTrackArea;
    @BindView(R.id.free_track_title)
    TextView mFreeTrackTitle;
    @BindView(R.id.free_track_album)
    TextView mFreeTrackAlbum;
    @BindView(R.id.image_play)
    ImageView mImagePlay;
    @BindView(R.id.image_download)
    ImageView mImageDownload;
    @BindView(R.id.download_progress)
    DonutProgress mDownloadProgreess;
    @BindView(R.id.free_down_fl)
    FrameLayout mFreeDownBtn;

    /**
     * Not assigned anywhere in this class.
     */
    MenuItem mSearchMenuItem;
    private DataRequestManager mDataRequestManager;

    //Data Source

    private List<Album> mRecommendAlbumData = new ArrayList<>();
    /**
     * The section lists here are handed to their adapters by reference and refilled in place with
     * clear and addAll, so an adapter only needs notifyDataSetChanged; assigning a new list to one
     * of these fields would leave its adapter drawing the old one.
     */
    private List<Album> mNewestAlbumData = new ArrayList<>();
    private List<AlbumCategory> mCategoryDatas = new ArrayList<>();
    private List<Area> mPromotionZoneDatas = new ArrayList<>();
    private List<Album> mHotAlbumDataList = new ArrayList<>();
    private List<Track> mHotTrackDataList = new ArrayList<>();
    private List<Album> mDiscoveryAlbumList = new ArrayList<>();
    private List<Artist> mArtistList = new ArrayList<>();
    /**
     * The two banner lists are instead replaced by the response lists on each load, and their
     * click handlers read the field at click time, so a click always indexes the latest list.
     */
    private List<Banner> mBannerList = new ArrayList<>();
    private List<Banner> mMidBannerList = new ArrayList<>();
    private List<Banner> mAdvertisementList = new ArrayList<>();
    /**
     * Middle-banner image views in slot order, rebuilt by initMidBannerImgList; view i shows
     * banner i of mMidBannerList.
     */
    private List<ImageView> mMidBannerImgList = new ArrayList<>();

    //Adapter Source
    private AlbumHorizontalListAdapter mRecommendAlbumListAdapter;
    private AlbumHorizontalListAdapter mNewestAlbumListAdapter;
    private AlbumHorizontalListAdapter mDiscoveryAlbumListAdapter;
    private CategoryHorizontalListAdapter mCategoryAdapter;
    private ArtistHorizontalListAdapter mArtistAdapter;
    private PromotionZoneHorizontalListAdapter mPromotionZoneAdapter;
    /**
     * Five margin dimensions in pixels, loaded by initDatas each time the promotion section is
     * built.
     */
    private List<Float> mActivityMargin;
    private AlbumHorizontalListAdapter mHotAlbumListAdapter;
    private TrackListAdapater mHotTrackListAdapter;


    //Page Number
    private int mDiscoverAlbumPageNo = -1 ;
    /**
     * Copied from the server page; when true, the next refresh click wraps back to page 0.
     */
    private boolean mIsDiscoverAlbumLastPage = false ;

    /**
     * Window alpha values for setBackgroundAlpha; the popup dismiss listener restores
     * ALPHA_NORMAL.
     */
    private static final float ALPHA_NORMAL = 1.0f;
    private static final float ALPHA_SHOW_POPUP_WINDOW = 0.8f;

    /**
     * Failed-request count shared by all sections; see LOADING_FAILED_THRESHOLD.
     */
    private int mLoadingFailedCount = 0;
    /**
     * Mirrors the accept-forever checkbox of the law dialog; the OK button saves acceptance only
     * while this is true.
     */
    private boolean mIsLawConfirmChecked = false;
    /**
     * Set once the permission explanation dialog has been shown; a later denial then closes the
     * activity instead of explaining again.
     */
    private boolean isPremissinShowed = false;
    private ConnectionFailureFragment mConnectionFailureFragment;
    private NewCouponCheckTask mNewCouponCheckTask;
    /**
     * Download descriptor of the free-trial track, null until the free-trial request succeeds; the
     * free-trial click handlers return early while it is null.
     */
    private TrackDownloadInfo mTrackWithInfoFree;
    private int mFreeDownloadProgress;

    /**
     * True while the user drags the top banner; pull-to-refresh is refused meanwhile.
     */
    private boolean mIsDraggingBanner = false;

    /**
     * Lets refreshComplete run once per refresh even though every section callback calls
     * completePtrRefresh.
     */
    private boolean mIsPtrRefreshComplete = false;
    private boolean mShowAdvertisement = false;
    /**
     * Time of the last initList run, 0 before the first one; checkRefreshPage treats 0 as never
     * loaded.
     */
    private long mLastRefreshPageTime = 0;
    /**
     * Fixed id, so a new coupon notification replaces one that is still showing.
     */
    private static final int NOTIFICATION_ID = 1;
    private static long REFRESH_PAGE_TIME = 1 * 60 * 60 * 1000;    //1 hour
    /**
     * Delay in milliseconds before the hint button over the recommended section is hidden.
     */
    private static int SPLASH_TIME_OUT = 1000 * 10;//10秒

    /**
     * Filled on a worker thread by showDownloadCount and read on the main thread by the handler
     * and updateTaskSate, hence the synchronized wrapper.
     */
    private List<HiresDownloadDataInfo> mDlFailedList = Collections.synchronizedList(new ArrayList<HiresDownloadDataInfo>());
    /**
     * True once the check chain has reached END; onNewIntent restarts the chain only then, so a
     * chain still waiting on a dialog is not started a second time.
     */
    private boolean mIsPreCheckEnd = false;
    /**
     * Dialogs are kept in fields so a repeated request reshows the same instance instead of
     * stacking a new one; each field is set back to null when its button moves the flow on.
     */
    private AlertDialog mPmNoticeDialog = null;
    private AlertDialog mLawCheckDialog = null;
    private AlertDialog mPermissionDialog = null;
    private AlertDialog mAppUpgradeDialog = null;

    /**
     * Drives the free-trial row's three controls (play icon, download icon, progress donut) from
     * download events; the callbacks may come off the main thread, so each posts its view changes
     * through runOnUiThread.
     */
    DownloadTaskListener downloadListener = new DownloadTaskListener() {
        @Override
        public void onDownloadStarted(String downloadId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mImagePlay.setVisibility(View.GONE);
                    mImageDownload.setVisibility(View.GONE);
                    mDownloadProgreess.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onDownloadPaused(String downloadId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A paused download shows the pause-state icon, the same look as STOPED in
                    // initFreeArea.
                    mImagePlay.setVisibility(View.GONE);
                    mImageDownload.setVisibility(View.VISIBLE);
                    mImageDownload.setImageResource(R.drawable.icn_free_dl_pause);
                    mDownloadProgreess.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onDownloadProcess(String downloadId, final int percent, long downloadedSize) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // At 100 the track is playable, so the play icon replaces the donut and the
                    // download badge is recomputed; lower values only move the donut.
                    if (percent == 100) {
                        mImagePlay.setVisibility(View.VISIBLE);
                        mImageDownload.setVisibility(View.GONE);
                        mDownloadProgreess.setVisibility(View.GONE);
                        showDownloadCount();
                    }
                    else {
                        mDownloadProgreess.setProgress(percent);
                    }
                }
            });
        }

        @Override
        public void onDelete(String downloadId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e(TAG, "onDelete");
                    // A deleted download puts the row back to the plain download icon, the same
                    // look as NOTINIT in initFreeArea.
                    mImagePlay.setVisibility(View.GONE);
                    mImageDownload.setVisibility(View.VISIBLE);
                    mImageDownload.setImageResource(R.drawable.icn_free_dl);
                    mDownloadProgreess.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onErron(String downloadId, final FailReason failReason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // A failed download shows the download icon again without changing its image,
                    // so it keeps whichever icon it had last.
                    mImagePlay.setVisibility(View.GONE);
                    mImageDownload.setVisibility(View.VISIBLE);
                    mDownloadProgreess.setVisibility(View.GONE);

                    failReason.getType();
                }
            });
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Bind ButterKnife butterknifeBind object.
        ButterKnife.bind(this);
        // Called again after storage permission is granted in onRequestPermissionsResult.
        DeviceConfig.init(this);
        mDataRequestManager = new DataRequestManager(this);
        // Created once and reused: showGetInfoError adds it and reloadPage removes it.
        mConnectionFailureFragment = new ConnectionFailureFragment();
        // Registers for onUserLogin; onDestroy unregisters, so the two calls must stay paired.
        UserLoginListenerUtils.getInstance().registerUserLoginListener(this);
        // The chain is entered at FW_UPDATE here, which loads the page data and then handles any
        // deep link; the permission and law steps only run when onNewIntent restarts the chain at
        // START.
        preCheck(PRE_CHECK_FW_UPDATE);
        // init only installs the pull-to-refresh handler; section data comes from the chain above.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the auto-paging that onPause stopped, one turn every TURNING_TIME ms.
        mBanner.startTurning(TURNING_TIME);
        // Reloads every section if an hour has passed since the last load.
        checkRefreshPage();
        updateUserInfo();
        // The badge count comes from the local CartGoods table and overwrites the value
        // updateUserInfo set just before; a negative count is shown as 0.
        long count = CartGoods.count(CartGoods.class);
        if (count < 0)
            count = 0;
        fabCount.setText(count + "");
        // Rescans downloads on every resume, which may open the failed-download dialog.
        showDownloadCount();
        showHasNewAttention();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBanner.stopTurning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserLoginListenerUtils.getInstance().unregisterUserLoginListener(this);
        // Cancels a running coupon check and any pending section requests so their callbacks stop
        // reaching this destroyed activity's views.
        if (mNewCouponCheckTask != null) {
            mNewCouponCheckTask.cancel(true);
        }
        if (mDataRequestManager != null) {
            mDataRequestManager.cancelJsonHRMRequest();
        }
    }

    @Override
    protected PVLog setSpecialLogInfo(PVLog pvlog) {
        pvlog.setPageName(getString(R.string.pv_log_home_page));
        return pvlog;
    }

    /*
    *Check came from SMS
     */
    private void checkStartFromSMS() {
        // Handles a VIEW intent whose URI carries type, id and name query parameters; for example
        // type=2, id=15 and name=x opens the screen chosen for type 2 with id 15. A missing or
        // empty parameter only logs, and other actions or a null URI do nothing.
        Intent intent_tmp = getIntent();
        LogUtils.d(TAG, "checkStartFromSMS getAction= " + intent_tmp.getAction());
        if (Intent.ACTION_VIEW.equals(intent_tmp.getAction())) {
            Uri uri = intent_tmp.getData();
            if (uri != null) {
                String type = uri.getQueryParameter("type");
                String id = uri.getQueryParameter("id");
                String name = uri.getQueryParameter("name");
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
                    UtilsFunction.startActivityByType(this, Integer.valueOf(type), id, null, name);
                } else {
                    LogUtils.d(TAG, "checkStartFromSMS the data is empty.");
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so checkStartFromSMS, run at the END step, reads the new deep
        // link rather than the one that created the activity.
        setIntent(intent);
        if (mIsPreCheckEnd) {
            preCheck(PRE_CHECK_START);
        }
    }

    /**
     * Each step either calls preCheck for the next step at once or shows a dialog whose button
     * re-enters the chain later; START clears mIsPreCheckEnd and END sets it. Because FW_UPDATE
     * calls initMainData, every completed run reloads all sections.
     */
    private void preCheck(int flow) {
        try {
            switch (flow) {
                case PRE_CHECK_START:
                    mIsPreCheckEnd = false;
                    // When a permission is missing, CheckPermission shows the notice dialog and
                    // the chain stops here until onRequestPermissionsResult resumes it.
                    if (CheckPermission()) {
                        preCheck(PRE_CHECK_ALLOW_PERMISSION);
                    }
                    break;
                case PRE_CHECK_ALLOW_PERMISSION:
                    // The law dialog is required only when the manifest channel matches the fixed
                    // preload channel; otherwise, or once acceptance is stored, the chain moves
                    // on. A pending dialog resumes the chain from its OK button.
                    if (!isPreloadSonyChannel() || CheckLawAccepted()) {
                        preCheck(PRE_CHECK_ACCEPT_LAW);
                    }
                    break;
                case PRE_CHECK_ACCEPT_LAW:
                    preCheck(PRE_CHECK_FW_UPDATE);
                    break;
                case PRE_CHECK_FW_UPDATE:
                    initMainData();
                    preCheck(PRE_CHECK_END);
                    break;
                case PRE_CHECK_END:
                    mIsPreCheckEnd = true;
                    checkStartFromSMS();
                    // DONE has no case, so the default branch ends the recursion.
                    preCheck(PRE_CHECK_DONE);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Shows a non-cancelable notice listing the denied permissions; its OK button drops the cached
     * dialog and issues the system request, whose answer arrives in onRequestPermissionsResult. A
     * call while the dialog exists only reshows it, keeping the first call's permissions.
     */
    private void showPmNoticeDialog(final String[] permissions, int[] grantResults) {
        if (mPmNoticeDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_permission_notice, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.pm_notice_dialog);
            builder.setCancelable(false);
            builder.setView(dialogView);
            mPmNoticeDialog = builder.show();

            TextView ok = (TextView) dialogView.findViewById(R.id.notice_ok);
            TextView text = (TextView) dialogView.findViewById(R.id.notice_text);
            text.setText(Html.fromHtml(getPermissionText(permissions, grantResults)));
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPmNoticeDialog.dismiss();
                    mPmNoticeDialog = null;
                    ActivityCompat.requestPermissions(MainActivity.this, permissions, PROMOTION_PERMISSION_Request_Code);
                }
            });
        } else {
            mPmNoticeDialog.show();
        }
    }

    /**
     * Returns true when nothing is missing; otherwise shows the notice dialog and returns false.
     * From API 33 (TIRAMISU) the list is empty, so the loop is skipped and the result is true.
     * Below it, read granted and write denied give grantResults [GRANTED, DENIED], which opens the
     * dialog.
     */
    public boolean CheckPermission() {
        String[] permissions = new String[]{};
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
        // grantResults takes the same shape as the system callback's array so getPermissionText
        // serves both this check and onRequestPermissionsResult.
        int[] grantResults = new int[permissions.length];
        boolean allPermissionAccepted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                grantResults[i] = PackageManager.PERMISSION_DENIED;
                allPermissionAccepted = false;
            } else {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
        }
        if (allPermissionAccepted) {
            return true;
        } else {
            showPmNoticeDialog(permissions, grantResults);
        }
        return false;
    }

    /**
     * Asks the server for the latest version for this manifest channel. Only a version code above
     * the fixed build code is saved to preferences and shown in the upgrade dialog, and failures
     * are ignored. Once a dialog exists, later calls only reshow it and send no request.
     */
    public void CheckAppUpgrade() {
        if (mAppUpgradeDialog == null) {
            String channel = getApplicationMetaValue();
            mDataRequestManager.getLatestVersion(channel, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<LatestVersionContent>>() {
                @Override
                public void onSuccess(BaseHttpResponse<LatestVersionContent> response) {
                    LatestVersionContent respContent = response.getContent();
                    if (respContent != null) {
                        Version version = respContent.getVersion();
                        if (version != null) {
                            if (30630 < version.getVersionCode()) {
                                LocalPreferences.getInstance(MainActivity.this).setVersion(version);
                                // upgrade
                                mAppUpgradeDialog = SettingsUtils.startAppUpgradeDialog(MainActivity.this, version);
                                return;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable, int code, String response) {
                }

                @Override
                public void onError(String msg) {
                }

            });
        } else {
            mAppUpgradeDialog.show();
        }

    }

    /**
     * Compares the CHANNEL_NAME meta-data with a fixed channel name, ignoring case.
     */
    public boolean isPreloadSonyChannel() {
        return "Preload-sony".equalsIgnoreCase(getApplicationMetaValue());
    }

    /**
     * Builds the non-cancelable legal-terms dialog once and reshows it on later calls. OK
     * continues the chain at ACCEPT_LAW whether or not the checkbox is ticked, and saves
     * acceptance only when it is; Cancel closes the activity.
     */
    private void startLawCheckDialog() {
        if (mLawCheckDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_law_check_layout, null);
            TextView text = (TextView) view.findViewById(R.id.law_check_text);
            text.setPadding(10, 10, 10, 10);
            text.setText(Html.fromHtml(getString(R.string.law_check_dialog_tip)));
            text.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder spb;
            // The HTML text yields URL spans. All spans are stripped, and the range of the first
            // URL gets a click span that opens the in-app legal page plus a color span, so the
            // link opens that page instead of the URL span's own browser intent.
            CharSequence cs = text.getText();
            if (cs instanceof Spannable) {
                int end = cs.length();
                Spannable sp = (Spannable) text.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                spb = new SpannableStringBuilder(cs);
                spb.clearSpans();
                spb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(getApplicationContext(), PageWebViewActivity.class);
                        intent.putExtra("page_web_view_type", Constants.PAGE_WEB_VIEW_TYPE_LEGAL);
                        startActivity(intent);
                    }
                }, sp.getSpanStart(urls[0]), sp.getSpanEnd(urls[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), sp.getSpanStart(urls[0]), sp.getSpanEnd(urls[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setText(spb);
            }
            CheckBox forever = (CheckBox) view.findViewById(R.id.accept_forever);
            forever.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    mIsLawConfirmChecked = b;
                }
            });
            mLawCheckDialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.law_check_dialog_title))
                    .setView(view)
                    .setPositiveButton(R.string.law_check_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Without the checkbox acceptance is not saved, so CheckLawAccepted
                            // shows the dialog again on the next chain run.
                            if (mIsLawConfirmChecked) {
                                LocalPreferences.getInstance(MainActivity.this).setLawAccept();
                            }
                            // Clearing the field makes the next call build a fresh dialog.
                            mLawCheckDialog.dismiss();
                            mLawCheckDialog = null;
                            preCheck(PRE_CHECK_ACCEPT_LAW);
                        }
                    })
                    .setNegativeButton(R.string.law_check_dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            mLawCheckDialog.show();
        }
    }

    /**
     * Returns the stored acceptance flag; when it is unset it also opens the law dialog, which
     * resumes the chain by itself.
     */
    public boolean CheckLawAccepted() {
        if (!LocalPreferences.getInstance(this).getLawAcceptedFlag()) {
            startLawCheckDialog();
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for this class's request code are handled here; all others go to the
        // superclass.
        if (requestCode == PROMOTION_PERMISSION_Request_Code) {
            boolean allPermissionGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionGranted = false;
                    break;
                }
            }

            // The system delivers an empty array when the request is interrupted, so the chain
            // restarts at START and asks again.
            if (grantResults.length == 0) {
                preCheck(PRE_CHECK_START);
            } else {
                if (allPermissionGranted) {
                    // all permission accept
                    DeviceConfig.init(this);
                    // With everything granted the chain continues from the permission step to the
                    // law check.
                    preCheck(PRE_CHECK_ALLOW_PERMISSION);
                } else {
                    // showPermissionDialog sets isPremissinShowed, so a user who denies again
                    // after the explanation leaves the app.
                    if (isPremissinShowed) {
                        finish();
                    } else {
                        showPermissionDialog(permissions, grantResults);
                    }
                }

            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Marks the explanation as shown before displaying it; its single button re-requests the same
     * permissions, so a further denial reaches the finish branch.
     */
    private void showPermissionDialog(final String[] permissions, int[] grantResults) {
        isPremissinShowed = true;
        if (mPermissionDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.permission_message_title);
            builder.setMessage(Html.fromHtml(getPermissionText(permissions, grantResults)));
            builder.setPositiveButton(R.string.permission_message_setting, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    mPermissionDialog.dismiss();
                    mPermissionDialog = null;
                    ActivityCompat.requestPermissions(MainActivity.this, permissions, PROMOTION_PERMISSION_Request_Code);
                }
            });
            builder.setCancelable(false);
            mPermissionDialog = builder.show();
        } else {
            mPermissionDialog.show();
        }
    }

    /**
     * Builds HTML for the denied permissions, adding the storage text only for a denied
     * WRITE_EXTERNAL_STORAGE and putting two <br> before each later entry. A denied read
     * permission adds nothing, so read denied with write granted gives an empty string.
     */
    private String getPermissionText(String[] permissions, int[] grantResults) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grantResults.length; i++) {
            int grantResult = grantResults[i];
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                    if (sb.length() > 0) {
                        sb.append("<br>");
                        sb.append("<br>");
                    }
                    sb.append(getString(R.string.permission_message_body_storage));
                }
            }
        }
        return sb.toString();
    }

    private void startAppSettings() {
        // Opens the system details page for this app through a package: URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    //Android 设置圆形bitmap
    private Bitmap getCircleBitmap(Bitmap bitmap) {
        // Returns a new ARGB_8888 bitmap holding the input clipped to the ellipse inscribed in its
        // bounds: the oval is drawn first, and SRC_IN keeps source pixels only where the oval is
        // opaque. The input is recycled, so callers must not use it afterwards.
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears to fully transparent so everything outside the oval stays transparent after
        // compositing.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.RED); // 可以替换为任意颜色值

        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        bitmap.recycle();
        return output;
    }

    private void updateUserInfo() {
        LocalPreferences localPreferences = LocalPreferences.getInstance(getApplicationContext());
        // When logged in, reads the stored user and looks up its platform icon; when logged out,
        // resets the cart badge to 0.
        if (localPreferences.getLoginFlag()) {
            User user = localPreferences.getUser();
            LogUtils.d(TAG, "the platform id is: " + user.getPlatformId());

            if (user.getUserIcon() != null) {
                NetImageView netImageView = new NetImageView(this);
                netImageView.setUrl(user.getUserIcon());
            }

            getPlatformaRes(user.getPlatformId());
        } else {
            fabCount.setText("0");
        }
    }

    // Drawer icon resource for the login platform.
    private int getPlatformaRes(String platforma) {
        // Maps platform ids "1" to "4" to drawer icon resources; an empty, null or unknown id
        // gives 0.
        int platforma_res = 0;
        if (!TextUtils.isEmpty(platforma)) {
            switch (platforma) {
                case "1"://qq
                    platforma_res = R.drawable.icn_drawer_id_qq;
                    break;
                case "2"://sina
                    platforma_res = R.drawable.icn_drawer_id_sinaweibo;
                    break;
                case "3"://baidu
                    platforma_res = R.drawable.icn_drawer_id_baidu;
                    break;
                case "4"://weixin
                    platforma_res = R.drawable.icn_drawer_id_wechat;
                    break;
            }
        }
        return platforma_res;
    }

    private void initRefresh(){
        LogUtils.d(TAG, "initRefresh");
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A horizontal banner drag must not also start a vertical pull, so refresh is
                // refused while mIsDraggingBanner is set.
                if (mIsDraggingBanner) {
                    return false;
                }
                // A pull is allowed only when the content is at its top and cannot scroll up
                // (direction -1); releases before ICE_CREAM_SANDWICH also require scrollY of 0 or
                // less.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    boolean can = !ViewCompat.canScrollVertically(content, -1) && content.getScrollY() <= 0;
                    if (can) {
                        return true;
                    }
                    return false;
                } else {
                    if (ViewCompat.canScrollVertically(content, -1)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Re-arms completePtrRefresh so the first section callback of this reload ends the
                // refresh animation.
                mIsPtrRefreshComplete = false;
                reloadPage();
            }
        });
    }

    private void init() {
        initRefresh();
    }

    /**
     * Issues every section's request; sections reveal themselves as their responses arrive, in any
     * order. Used by the first load, pull-to-refresh, the failure fragment's retry and the hourly
     * check on resume.
     */
    private void initList() {
        initFloatCart();
        initBanner();
        initMidBanner();
        initNewestAlbumList();
        initRecommendAlbumList();
        initCategoryList();
        initPromotionZoneList();

        initFreeArea();
        initArtistList();
        initHotestAlbumList();
        initHotestTrackList();
        initDailyDiscoveryList();
        initShareOptions();
        initCacheData();
        initAdvertisement();
        // Stamped when the requests are sent, not when they finish, so the hourly check counts
        // from the last reload attempt.
        mLastRefreshPageTime = System.currentTimeMillis();
    }



    /**
     * Runs once per completed check chain: logs the page view, reports the install channel, loads
     * all sections and, for a logged-in user, fetches coupons.
     */
    private void initMainData() {
        //pv log
        sendPvLog();
        sendChannel();
        initList();
        // The coupon calls read the stored user, so they only run while logged in.
        if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
            getCoupon();
            getCouponPresent();
        }
    }

    private void initPromotionZoneList() {
        // Hidden until a response with content arrives, so a failed load shows no empty frame.
        mPromotionArea.setVisibility(View.GONE);
        initDatas();
        // Two rows laid out horizontally: positions fill each column's two cells, then move to the
        // next column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        mPromotionZoneList.setLayoutManager(gridLayoutManager);
        mPromotionZoneAdapter = new PromotionZoneHorizontalListAdapter(this, mPromotionZoneDatas,
                R.layout.promotion_zone_item_main);
        mPromotionZoneList.setAdapter(mPromotionZoneAdapter);

        mDataRequestManager.getAreaList(new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<AreaListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<AreaListContent> response) {
                completePtrRefresh();
                AreaListContent respContent = response.getContent();

                List<Area> areaList = new ArrayList<>();
                if (respContent != null) {
                    mPromotionArea.setVisibility(View.VISIBLE);
                    areaList = respContent.getZones();
                    // The adapter holds mPromotionZoneDatas itself, so the list is refilled in
                    // place and the adapter notified.
                    mPromotionZoneDatas.clear();
                    mPromotionZoneDatas.addAll(areaList);
                    mPromotionZoneAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable throwable, int code, String response) {
                showGetInfoError();
            }

            @Override
            public void onError(String msg) {
                showGetInfoError();
            }

        });
    }

    private void initCategoryList() {
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this);
        categoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoryList.setLayoutManager(categoryLayoutManager);
        mDataRequestManager.getAlbumCategoryList(new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<AlbumCategoryListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<AlbumCategoryListContent> response) {
                completePtrRefresh();
                AlbumCategoryListContent respContent = response.getContent();

                List<AlbumCategory> albumCategoryList = new ArrayList<>();
                if (respContent != null) {
                    albumCategoryList = respContent.getAlbumCategorys();
                    mCategoryDatas.clear();
                    mCategoryDatas.addAll(albumCategoryList);
                    mCategoryAdapter.notifyDataSetChanged();
                }
                // Shown even when content is null; showGetInfoError hides it again at the failure
                // threshold.
                mCategoryList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Throwable throwable, int code, String response) {
                showGetInfoError();
            }

            @Override
            public void onError(String msg) {
                showGetInfoError();
            }

        });
        // The adapter is created after the request is sent, and onSuccess uses mCategoryAdapter,
        // so the response must not be delivered before this assignment runs.
        mCategoryAdapter = new CategoryHorizontalListAdapter(this, mCategoryDatas,
                R.layout.category_item_main);
        mCategoryList.setAdapter(mCategoryAdapter);

        mCategoryAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mCategoryDatas, the same list the adapter draws.
                Intent intent = new Intent(getApplicationContext(), AlbumListActivity.class);
                intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_CATEGORY);
                intent.putExtra("album_category_id", mCategoryDatas.get(i).getId());
                intent.putExtra("album_category_name", mCategoryDatas.get(i).getName());
                startActivity(intent);
            }
        });
    }

    private void initNewestAlbumList() {
        mNewestArea.setVisibility(View.GONE);
        GridLayoutManager newestLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        mNewestAlbumList.setLayoutManager(newestLayoutManager);
        // The order parameter is entry 3 of order_filter_param_array, while the recommended list
        // uses entry 0; both sections read this array, so reordering it changes both requests.
        String[] urlParams = getResources().getStringArray(R.array.order_filter_param_array);
        String urlParam = Arrays.asList(urlParams).get(3);
        mDataRequestManager.getTheLatestAlbumsList(true, urlParam, 0, Constants.ALBUM_LIST_LIMIT_RECOMMEND_AND_NEWEST, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<TheLatestAlbumListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<TheLatestAlbumListContent> response) {
                completePtrRefresh();
                TheLatestAlbumListContent respContent = response.getContent();

                if (respContent != null) {
                    Page<Album> albumPage = respContent.getPage();
                    if (null != albumPage) {
                        mNewestArea.setVisibility(View.VISIBLE);
                        List<Album> albumList = albumPage.getContent();
                        mNewestAlbumData.clear();
                        mNewestAlbumData.addAll(albumList);
                        // Recomputes the row heights from which rows hold labeled albums before
                        // the adapter redraws.
                        checkRowHeight(mNewestAlbumData, mNewestAlbumListAdapter);
                        mNewestAlbumListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, int code, String response) {
                showGetInfoError();
            }

            @Override
            public void onError(String msg) {
                showGetInfoError();
            }

        });
        // Like the category adapter, this one is assigned after its request is sent and is used by
        // that request's onSuccess.
        mNewestAlbumListAdapter = new AlbumHorizontalListAdapter(this, mNewestAlbumData,
                R.layout.album_item_main, false, true);
        mNewestAlbumList.setAdapter(mNewestAlbumListAdapter);
        mNewestAlbumListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                intent.putExtra("album_id", mNewestAlbumData.get(i).getId());
                intent.putExtra("album_name", mNewestAlbumData.get(i).getName());
                startActivity(intent);
            }
        });

        // The more link opens the full list of newest albums.
        mNewestListMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AlbumListActivity.class);
                intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_NEWEST);
                startActivity(intent);
            }
        });

    }

    private void initRecommendAlbumList() {

        mRecommendArea.setVisibility(View.GONE);
        GridLayoutManager recommendLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        mRecommendAlbumList.setLayoutManager(recommendLayoutManager);
        String[] urlParams = getResources().getStringArray(R.array.order_filter_param_array);
        // Entry 0 of the same order array used by the newest list.
        String urlParam = Arrays.asList(urlParams).get(0);
        mDataRequestManager.getRecommendedAlbumList(true, urlParam, 0, Constants.ALBUM_LIST_LIMIT_RECOMMEND_AND_NEWEST, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<RecommendedAlbumListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<RecommendedAlbumListContent> response) {
                completePtrRefresh();
                RecommendedAlbumListContent respContent = response.getContent();

                if (respContent != null) {
                    Page<Album> albumPage = respContent.getPage();

                    if (null != albumPage) {
                        mRecommendArea.setVisibility(View.VISIBLE);
                        List<Album> albumList = albumPage.getContent();

                        // The hint button is raised above the list and hidden after
                        // SPLASH_TIME_OUT (10 s) through a Handler created in this callback; each
                        // successful load schedules another hide.
                        mHintButtonAll.bringToFront();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mHintButtonAll.setVisibility(View.GONE);
                            }
                        }, SPLASH_TIME_OUT);
                        mRecommendAlbumData.clear();
                        mRecommendAlbumData.addAll(albumList);
                        checkRowHeight(mRecommendAlbumData, mRecommendAlbumListAdapter);
                        mRecommendAlbumListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, int code, String response) {
                showGetInfoError();
            }

            @Override
            public void onError(String msg) {
                showGetInfoError();
            }

        });
        // Item clicks index mRecommendAlbumData, the list this adapter draws, so positions match
        // what is shown.
        mRecommendAlbumListAdapter = new AlbumHorizontalListAdapter(this, mRecommendAlbumData,
                R.layout.album_item_main, false, true);
        mRecommendAlbumList.setAdapter(mRecommendAlbumListAdapter);
        mRecommendAlbumListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                intent.putExtra("album_id", mRecommendAlbumData.get(i).getId());
                intent.putExtra("album_name", mRecommendAlbumData.get(i).getName());
                startActivity(intent);
            }
        });

        mRecommendListMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AlbumListActivity.class);
                intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_RECOMMEND);
                startActivity(intent);
            }
        });
    }

    private void initDatas() {
        // getDimension returns each margin in pixels for this display.
        Resources rs = getResources();
        float margin1 = rs.getDimension(R.dimen.activity_list_margin_1);
        float margin2 = rs.getDimension(R.dimen.activity_list_margin_2);
        float margin3 = rs.getDimension(R.dimen.activity_list_margin_3);
        float margin4 = rs.getDimension(R.dimen.activity_list_margin_4);
        float margin5 = rs.getDimension(R.dimen.activity_list_margin_5);
        mActivityMargin = new ArrayList<Float>(Arrays.asList(
                margin1, margin2, margin3, margin4, margin5));
    }

    private void initFloatCart() {
        // The floating cart button sends a logged-out user to login with the cart as the target,
        // and otherwise opens the cart.
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check Login Status
                if (!LocalPreferences.getInstance(MainActivity.this).getLoginFlag()) {
                    startLoginActivity(Constants.LOGIN_START_FOR_CART);
                } else {
                    Intent intent = new Intent(getApplicationContext(), CartActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void initBanner() {
        mDataRequestManager.getBannerList(new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<BannerListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<BannerListContent> response) {
                completePtrRefresh();
                BannerListContent respContent = response.getContent();

                if (respContent != null) {
                    // The field is replaced by the response list, which both the pages and the
                    // click handler read.
                    mBannerList = respContent.getBanners();
                    mBanner.setPages(new CBViewHolderCreator<BannerImageHolderView>() {
                        @Override
                        public BannerImageHolderView createHolder() {
                            return new BannerImageHolderView();
                        }
                    }, mBannerList).setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // position indexes mBannerList as it stands when the banner is tapped.
                            startActivityByBannerType(mBannerList.get(position));

                        }
                    });
                    mBanner.setVisibility(View.VISIBLE);

                    // Keeps as many off-screen pages as there are banners, so every banner page
                    // stays alive while swiping.
                    mBanner.getViewPager().setOffscreenPageLimit(mBannerList.size());

                    // Each page change animates over 3000 ms.
                    mBanner.setScrollDuration(1000 * 3);
                    // Snaps the pager once a swipe passes a threshold: moving forward, an offset
                    // above 0.3 jumps to i + 1; moving back, an offset below 0.7 settles on i. For
                    // example, dragging forward from page 2 to offset 0.35 jumps to page 3.
                    // lastPosition is updated only at offset 0, when a page has fully settled.
                    mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        int lastPosition = 0;

                        @Override
                        public void onPageScrolled(int i, float v, int i2) {
                            if (i >= lastPosition) {
                                if (v > 0.3) {
                                    mBanner.getViewPager().setCurrentItem(i + 1);
                                }
                            } else if (i < lastPosition) {
                                if (v < 0.7) {
                                    mBanner.getViewPager().setCurrentItem(i);
                                }
                            }

                            if (v == 0) {
                                lastPosition = i;
                            }
                        }

                        @Override
                        public void onPageSelected(int i) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {
                            // Feeds checkCanDoRefresh so a banner drag does not also start
                            // pull-to-refresh.
                            mIsDraggingBanner = i == ViewPager.SCROLL_STATE_DRAGGING;
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable throwable, int code, String response) {
                LogUtils.d(TAG, "onFailure : " + response);
                showGetInfoError();
            }

            @Override
            public void onError(String msg) {
                LogUtils.d(TAG, "onError : " + msg);
                showGetInfoError();
            }
        });
    }

    /**
     * Slot order decides which banner goes where. Top is always added, then mid1 for 4 or more
     * banners, mid2 for 8 or more, mid3 for 10 or more, and bottom always. For example, 8 banners
     * give top, mid1, mid2, bottom, which is 8 slots. The list is cleared and rebuilt on each
     * call.
     */
    private void initMidBannerImgList(List<Banner> bannerList) {
        mMidBannerImgList.clear();
        int bannerSize = bannerList.size();
        RoundRectImageView topLeftImage = (RoundRectImageView) mMidBannerTop.findViewById(R.id.banner_middle_image_left);
        RoundRectImageView topRightImage = (RoundRectImageView) mMidBannerTop.findViewById(R.id.banner_middle_image_right);
        RoundRectImageView mid1LeftImage = (RoundRectImageView) mMidBannerMid.findViewById(R.id.banner_middle_image_left);
        RoundRectImageView mid1RightImage = (RoundRectImageView) mMidBannerMid.findViewById(R.id.banner_middle_image_right);
        RoundRectImageView mid2LeftImage = (RoundRectImageView) mMidBannerMid2.findViewById(R.id.banner_middle_image_left);
        RoundRectImageView mid2RightImage = (RoundRectImageView) mMidBannerMid2.findViewById(R.id.banner_middle_image_right);
        RoundRectImageView mid3LeftImage = (RoundRectImageView) mMidBannerMid3.findViewById(R.id.banner_middle_image_left);
        RoundRectImageView mid3RightImage = (RoundRectImageView) mMidBannerMid3.findViewById(R.id.banner_middle_image_right);
        RoundRectImageView bottomLeftImage = (RoundRectImageView) mMidBannerBtm.findViewById(R.id.banner_middle_image_left);
        RoundRectImageView bottomRightImage = (RoundRectImageView) mMidBannerBtm.findViewById(R.id.banner_middle_image_right);

        mMidBannerImgList.add(topLeftImage);
        mMidBannerImgList.add(topRightImage);
        if (bannerSize >= 4) {
            mMidBannerImgList.add(mid1LeftImage);
            mMidBannerImgList.add(mid1RightImage);
        }
        if (bannerSize >= 8) {
            mMidBannerImgList.add(mid2LeftImage);
            mMidBannerImgList.add(mid2RightImage);
        }
        if (bannerSize >= 10) {
            mMidBannerImgList.add(mid3LeftImage);
            mMidBannerImgList.add(mid3RightImage);
        }
        mMidBannerImgList.add(bottomLeftImage);
        mMidBannerImgList.add(bottomRightImage);

        // Slot building and row visibility use different thresholds: the bottom slots are in the
        // list from 2 banners, but showMidBanner shows that row only from 6. With 4 banners the
        // list holds 6 views and only the top and mid1 slots receive images.
        showMidBanner(mMidBannerList);
    }

    /**
     * Sets every slot's height to one third of the first slot's width before drawing; for example,
     * width 900 gives 300. The pre-draw listener stays attached and keeps applying the height
     * until the first slot measures a nonzero height of exactly width / 3, and returning true lets
     * each frame draw.
     */
    private void changeImageHeight() {
        // An empty slot list has no view to measure from.
        if (mMidBannerImgList.size() == 0) {
            return;
        }
        mMidBannerImgList.get(0).getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        int width = mMidBannerImgList.get(0).getWidth();
                        int height = mMidBannerImgList.get(0).getHeight();
                        //指定高度
                        int suitHeight = width / 3;
                        // The width and height checks keep an unmeasured pass, where 0 equals 0 /
                        // 3, from removing the listener early.
                        if (height == suitHeight && width != 0 && height != 0) {
                            mMidBannerImgList.get(0).getViewTreeObserver().removeOnPreDrawListener(this);
                        }

                        for (int i = 0; i < mMidBannerImgList.size(); i++) {
                            mMidBannerImgList.get(i).getLayoutParams().height = suitHeight;
                            mMidBannerImgList.get(i).requestLayout();
                        }
                        LogUtils.d(TAG, "the layout width is : " + width + " ,the layout height is : " + height);
                        return true;
                    }
                });
    }

    private void initMidBanner() {
        // The mid2 and mid3 rows are not hidden here; showMidBanner sets their visibility when the
        // response arrives.
        mMidBannerTop.setVisibility(View.GONE);
        mMidBannerMid.setVisibility(View.GONE);
        mMidBannerBtm.setVisibility(View.GONE);

        mDataRequestManager.getMiddleBannerList(new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<BannerListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<BannerListContent> response) {
                BannerListContent respContent = response.getContent();
                if (respContent != null) {
                    // Slots and visibility are rebuilt from the response; a null content leaves
                    // the previous banners as they were.
                    mMidBannerList = respContent.getBanners();
                    initMidBannerImgList(mMidBannerList);
                }
            }

            @Override
            public void onFailure(Throwable throwable, int code, String response) {
                showGetInfoError();
            }

            @Override
            public void onError(String msg) {
                showGetInfoError();
            }

        });
    }

    /**
     * Shows rows by banner count: top from 2, mid1 from 4, bottom from 6, mid2 from 8, mid3 from
     * 10. For example, 7 banners show top, mid1 and bottom, and 9 add mid2.
     */
    private void showMidBanner(List<Banner> bannerList) {
        int bannerSize = bannerList.size();
        if (bannerSize >= 2) {
            mMidBannerTop.setVisibility(View.VISIBLE);
        } else {
            mMidBannerTop.setVisibility(View.GONE);
        }

        if (bannerSize >= 4) {
            mMidBannerMid.setVisibility(View.VISIBLE);
        } else {
            mMidBannerMid.setVisibility(View.GONE);
        }

        if (bannerSize >= 8) {
            mMidBannerMid2.setVisibility(View.VISIBLE);
        } else {
            mMidBannerMid2.setVisibility(View.GONE);
        }

        if (bannerSize >= 10) {
            mMidBannerMid3.setVisibility(View.VISIBLE);
        } else {
            mMidBannerMid3.setVisibility(View.GONE);
        }

        if (bannerSize >= 6) {
            mMidBannerBtm.setVisibility(View.VISIBLE);
        } else {
            mMidBannerBtm.setVisibility(View.GONE);
        }
        //高度为宽度的1/3
        changeImageHeight();
        loadMidBannerImg(bannerList, bannerSize);
    }

    /**
     * Loads images in pairs: imgSize rounds the count down to even and caps it at the slot count,
     * so 7 banners fill 6 slots and 12 banners fill all 10. Each view's tag stores its index, so
     * the shared click handler looks up mMidBannerList when tapped.
     */
    private void loadMidBannerImg(List<Banner> bannerList, int bannerSize) {
        int imgSize = bannerSize / 2 * 2;
        if (imgSize > mMidBannerImgList.size())
            imgSize = mMidBannerImgList.size();
        for (int i = 0; i < imgSize; i++) {
            Banner bannerItem = bannerList.get(i);
            Glide.with(this).load(bannerItem.getBannericon())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .into(mMidBannerImgList.get(i));

            mMidBannerImgList.get(i).setTag(i);
            mMidBannerImgList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int selectBanner = (int) view.getTag();
                    startActivityByBannerType(mMidBannerList.get(selectBanner));
                }
            });

        }
    }

    /**
     * Routes a banner tap by its type, content id, icon and name through
     * UtilsFunction.startActivityByType, the same router the deep link uses.
     */
    private void startActivityByBannerType(Banner activityItem) {
        int type = activityItem.getType();
        String id = activityItem.getContentid();
        String imageUrl = activityItem.getIcon();
        LogUtils.d(TAG, "banner...the banner type is: " + type);

        UtilsFunction.startActivityByType(this, type, id, activityItem.getIcon(), activityItem.getName());
    }

    private void initFreeArea() {
        // The row stays hidden unless a first free-trial track arrives.
        mFreeTrackArea.setVisibility(View.GONE);
        mDataRequestManager.getFreeTrialList(new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<FreeTrialListContent>>() {

            @Override
            public void onSuccess(BaseHttpResponse<FreeTrialListContent> response) {
                completePtrRefresh();
                FreeTrialListContent respContent = response.getContent();

                List<Track> freeTrackList = new ArrayList<>();
                if (respContent != null) {
                    freeTrackList = respContent.getTracks();
                    // An empty or missing list returns early and leaves the row hidden.
                    if (null == freeTrackList || freeTrackList.size() == 0) {
                        return;
                    }
                    Track track = freeTrackList.get(0);
                    // The track's first album is stored as an AlbumDetail, and its album id is
                    // used when the track row is inserted below.
                    AlbumDetail albumDetail = new AlbumDetail(track.getAlbums().get(0));
                    AlbumDetail.insert(albumDetail);

                    // The stored copy gets a prefixed name and an id with 1111 placed before its
                    // digits; for example, id 42 becomes 111142. This id and the purchase type
                    // TRACK_FREE are what the download manager sees, and showDownloadCount skips
                    // TRACK_FREE entries when counting the badge.
                    track.setName("【免费试听】" + track.getName());
                    track.setId(Long.valueOf("1111" + track.getId()));
                    TrackEntity.insertOne(track, albumDetail.getAlbumId());
                    mTrackWithInfoFree = HiresDownloadUtil.transformFreeTrackToTrackWithInfo(track, "TRACK_FREE");
                    mFreeTrackTitle.setText(track.getName());
                    mFreeTrackAlbum.setText(track.getAlbums().get(0).getName());
                    mFreeTrackArea.setVisibility(View.VISIBLE);
                    // Restores the row for a download from an earlier session; only an active
                    // download reattaches downloadListener so progress keeps arriving. FAILED has
                    // no case and keeps the defaults set below.
                    switch (HiresDownloadManager.getInstance().getDownloadState(mTrackWithInfoFree)) {
                        case STOPED:
                            mImagePlay.setVisibility(View.GONE);
                            mImageDownload.setVisibility(View.VISIBLE);
                            mImageDownload.setImageResource(R.drawable.icn_free_dl_pause);
                            mDownloadProgreess.setVisibility(View.GONE);
                            break;
                        case DOWNLOADING:
                            HiresDownloadManager.getInstance().addDownloadListener(mTrackWithInfoFree, downloadListener);
                            mImagePlay.setVisibility(View.GONE);
                            mImageDownload.setVisibility(View.GONE);
                            mDownloadProgreess.setVisibility(View.VISIBLE);
                            break;
                        case COMPLETE:
                            mImagePlay.setVisibility(View.VISIBLE);
                            mImageDownload.setVisibility(View.GONE);
                            mDownloadProgreess.setVisibility(View.GONE);
                            break;
                        case NOTINIT:
                            mImagePlay.setVisibility(View.GONE);
                            mImageDownload.setVisibility(View.VISIBLE);
                            mImageDownload.setImageResource(R.drawable.icn_free_dl);
                            mDownloadProgreess.setVisibility(View.GONE);
                            break;
                    }

                }
            }


            @Override
            public void onFailure(Throwable throwable, int code, String response) {
                showGetInfoError();
            }

            @Override
            public void onError(String msg) {
                showGetInfoError();
            }
        });

        // These defaults and the zero progress apply at once, before the response arrives.
        mImagePlay.setVisibility(View.GONE);
        mImageDownload.setVisibility(View.VISIBLE);
        mDownloadProgreess.setVisibility(View.GONE);
        mFreeDownloadProgress = 0;

        mFreeDownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out tap opens login instead of downloading.
                if (!LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                    Intent intent = new Intent(getApplicationContext(), LoginPlatformListActivity.class);
                    intent.putExtra("login_start_for", Constants.LOGIN_START_FOR_LOGIN);
                    startActivity(intent);
                } else {
                    if (mTrackWithInfoFree == null) {
                        return;
                    }
                    // A tap acts by state: downloading pauses, complete opens the track, and
                    // stopped, new or failed starts or resumes the download with downloadListener
                    // attached.
                    switch (HiresDownloadManager.getInstance().getDownloadState(mTrackWithInfoFree)) {
                        case DOWNLOADING:
                            HiresDownloadManager.getInstance().stopDownload(mTrackWithInfoFree);
                            break;
                        case COMPLETE:
                            UtilsFunction.openTrack(MainActivity.this, mTrackWithInfoFree);
                            break;
                        case STOPED:
                        case NOTINIT:
                        case FAILED:
                            HiresDownloadManager.getInstance().startDownload(MainActivity.this, mTrackWithInfoFree, downloadListener);
                            break;
                    }
                }
            }
        });
    }

    private void initArtistList() {
        mArtistArea.setVisibility(View.GONE);
        LinearLayoutManager artistLayoutManager = new LinearLayoutManager(this);
        artistLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mArtistListView.setLayoutManager(artistLayoutManager);
        mDataRequestManager.getArtistList(0, Constants.ARTIST_LIST_PAGESIZE_MAIN, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<ArtistListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<ArtistListContent> response) {
                completePtrRefresh();
                ArtistListContent respContent = response.getContent();

                List<Artist> artistList = new ArrayList<>();
                // The section is revealed only for a non-empty first page.
                if (respContent != null && respContent.getArtistPage() != null && respContent.getArtistPage().getContent().size() > 0) {

                    artistList = respContent.getArtistPage().getContent();
                    mArtistList.clear();
                    mArtistList.addAll(artistList);
                    mArtistArea.setVisibility(View.VISIBLE);
                    mArtistAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable throwable, int code, String response) {
                showGetInfoError();
            }

            @Override
            public void onError(String msg) {
                showGetInfoError();
            }
        });
        // Assigned after the request is sent, and used by that request's onSuccess.
        mArtistAdapter = new ArtistHorizontalListAdapter(this, mArtistList,
                R.layout.artist_item_main);
        mArtistListView.setAdapter(mArtistAdapter);

        mArtistAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mArtistList, the list this adapter draws.
                Intent intent = new Intent(getApplicationContext(), ArtistAlbumListActivity.class);
                intent.putExtra("artist_id", mArtistList.get(i).getId());
                intent.putExtra("artist_name", mArtistList.get(i).getName());
                startActivity(intent);
            }
        });

        mArtistMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ArtistListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initHotestAlbumList() {
        //hot excellent download album list
        mHotAlbumArea.setVisibility(View.GONE);
        // Three columns with vertical scrolling turned off, so the grid never scrolls itself and
        // the outer page handles vertical movement.
        GridLayoutManager hotAlbumLayoutManager = new GridLayoutManager(this, 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hotAlbumLayoutManager.removeCallbacks(null);
        mHotAlbumListView.setLayoutManager(hotAlbumLayoutManager);

        mDataRequestManager.getHotAlbumsList(0, Constants.ALBUM_LIST_PAGESIZE_HOTALBUM_AND_TRACK, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<HotAlbumListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<HotAlbumListContent> response) {
                completePtrRefresh();
                HotAlbumListContent respContent = response.getContent();

                if (respContent != null) {
                    Page<Album> albumPage = respContent.getPage();

                    if (null != albumPage) {
                        // Revealed for any non-null page, including an empty one.
                        mHotAlbumArea.setVisibility(View.VISIBLE);
                        List<Album> albumList = albumPage.getContent();
                        mHotAlbumDataList.clear();
                        mHotAlbumDataList.addAll(albumList);
                        mHotAlbumListAdapter.notifyDataSetChanged();
                    }
                }
            }


            @Override
            public void onFailure(Throwable throwable, int code, String response) {
                showGetInfoError();
            }

            @Override
            public void onError(String msg) {
                showGetInfoError();
            }
        });
        mHotAlbumListAdapter = new AlbumHorizontalListAdapter(this, mHotAlbumDataList,
                R.layout.hot_album_item_main, true, false);
        mHotAlbumListView.setAdapter(mHotAlbumListAdapter);
        mHotAlbumListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                intent.putExtra("album_id", mHotAlbumDataList.get(i).getId());
                intent.putExtra("album_name", mHotAlbumDataList.get(i).getName());
                startActivity(intent);
            }
        });

        mHotAlbumListMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AlbumHotListActivity.class);
                intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_HOT);
                startActivity(intent);
            }
        });

    }

    private void initHotestTrackList() {
        //hot excellent download track list
        mHotTraclArea.setVisibility(View.GONE);
        // Same three-column, non-scrolling grid as the hot album list.
        GridLayoutManager hotTrackLayoutManager = new GridLayoutManager(this, 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hotTrackLayoutManager.removeCallbacks(null);
        mHotTrackListView.setLayoutManager(hotTrackLayoutManager);
        mDataRequestManager.getHotTracksList(0, Constants.ALBUM_LIST_PAGESIZE_HOTALBUM_AND_TRACK, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<HotTrackListContent>>() {

            @Override
            public void onSuccess(BaseHttpResponse<HotTrackListContent> response) {
                completePtrRefresh();
                HotTrackListContent respContent = response.getContent();

                if (respContent != null) {
                    Page<Track> trackPage = respContent.getPage();

                    if (null != trackPage) {
                        mHotTraclArea.setVisibility(View.VISIBLE);
                        List<Track> trackList = trackPage.getContent();
                        mHotTrackDataList.clear();
                        mHotTrackDataList.addAll(trackList);
                        mHotTrackListAdapter.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, int code, String response) {
                showGetInfoError();
            }

            @Override
            public void onError(String msg) {
                showGetInfoError();
            }

        });
        // The track adapter also receives the RecyclerView itself.
        TrackListAdapater trackListAdapater = new TrackListAdapater(this, mHotTrackDataList, mHotTrackListView);
        mHotTrackListAdapter = trackListAdapater;
        mHotTrackListView.setAdapter(mHotTrackListAdapter);
        mHotTrackListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the detail of the track's first album and passes the track id along.
                Track track = mHotTrackDataList.get(i);
                Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                intent.putExtra("album_id", track.getAlbums().get(0).getId());
                intent.putExtra("album_name", track.getAlbums().get(0).getName());
                intent.putExtra("track_id", track.getId());
                startActivity(intent);
            }
        });

        mHotTrackListMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HotTrackActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initDailyDiscoveryList() {
        //daily discovery list init,
        mDailyDiscovery.setVisibility(View.GONE);
        // Four columns in the default vertical orientation.
        GridLayoutManager discoveryLayoutManager = new GridLayoutManager(this, 4);
        mDailyDiscoveryListView.setLayoutManager(discoveryLayoutManager);

        // Here the adapter is set before the first request, and loadDailyDiscoveryList is also
        // called later from the refresh link.
        mDiscoveryAlbumListAdapter = new AlbumHorizontalListAdapter(this, mDiscoveryAlbumList,
                R.layout.hot_album_item_main, false, false);
        mDailyDiscoveryListView.setAdapter(mDiscoveryAlbumListAdapter);
        mDiscoveryAlbumListAdapter.setOnItemClickListener(new  AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Album album = mDiscoveryAlbumList.get(i);
                Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                intent.putExtra("album_id", album.getId());
                intent.putExtra("album_name", album.getName());
                startActivity(intent);
            }
        });

        mDailyDiscoveryRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Asks for the next page, wrapping to 0 after the last: after page 3 of a longer
                // list the click asks for 4, after the last page it asks for 0, and before any
                // load -1 gives 0.
                int pageNo = mIsDiscoverAlbumLastPage ? 0 : mDiscoverAlbumPageNo + 1 ;
                loadDailyDiscoveryList(pageNo);
            }
        });

        // The first load asks for page 0.
        loadDailyDiscoveryList(0);
    }

    private void loadDailyDiscoveryList(int pageno){
        mDataRequestManager.getDiscoveryAlbumList(pageno, Constants.ALBUM_LIST_PAGESIZE_DAILY_DISCOVERY_ALBUM, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<DiscoveryAlbumListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<DiscoveryAlbumListContent> response) {

                completePtrRefresh();
                DiscoveryAlbumListContent respContent = response.getContent();

                if (respContent != null && respContent.getAlbumPage() != null) {
                    Page<Album> albumPage = respContent.getAlbumPage();
                    List<Album> discoveryAlbums = albumPage.getContent();
                    // An empty page leaves the shown albums and page state unchanged, so the next
                    // click asks for the same page again.
                    if (discoveryAlbums != null && discoveryAlbums.size() > 0) {

                        mDailyDiscovery.setVisibility(View.VISIBLE);
                        mDiscoveryAlbumList.clear();
                        mDiscoveryAlbumList.addAll(discoveryAlbums);
                        mDiscoveryAlbumListAdapter.notifyDataSetChanged();

                        // The page number and last-page flag come from the server page, not from
                        // the requested number.
                        mDiscoverAlbumPageNo = albumPage.getNumber() ;
                        mIsDiscoverAlbumLastPage = albumPage.getLastPage() ;
                    }
                }
            }


            @Override
            public void onFailure(Throwable throwable, int code, String response) {
                showGetInfoError();
            }

            @Override
            public void onError(String msg) {
                showGetInfoError();
            }
        });
    }

    private void initShareOptions() {
        // Saves the server's five share-target switches to preferences; failures keep the stored
        // values.
        mDataRequestManager.getShareOptions(new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<ShareOptionsContent>>() {

            @Override
            public void onSuccess(BaseHttpResponse<ShareOptionsContent> response) {

                ShareOptionsContent respContent = response.getContent();

                if (respContent != null) {
                    ShareOption shareOption = respContent.getShareOption();
                    if (shareOption != null) {
                        LocalPreferences.getInstance(MainActivity.this).setShareWXSession(shareOption.getWeixinToOne());
                        LocalPreferences.getInstance(MainActivity.this).setShareWXTimeline(shareOption.getWeixinToAll());
                        LocalPreferences.getInstance(MainActivity.this).setShareSinaWeibo(shareOption.getSinaWeibo());
                        LocalPreferences.getInstance(MainActivity.this).setShareQQFriend(shareOption.getQqFrinds());
                        LocalPreferences.getInstance(MainActivity.this).setShareQQQzone(shareOption.getQqZone());
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, int code, String response) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void initCacheData() {
        CacheDataInfo.getInstance().getCacheDataContent(this, null);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open start drawer; only with the drawer closed does the activity
        // handle back.
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    // --------------------------------------- Implement UserLogin Callback ------------------------------------ //
    @Override
    public void onUserLogin() {
        // Posts the locally saved cart to the server, stores every album and track of the returned
        // cart as local CartGoods rows, then shows the table count on the cart badge; the count is
        // shown even when content is null.
        mDataRequestManager.getCartList(PostCartGoods.preparePostCartGoods(getApplicationContext()), new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<CartContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<CartContent> response) {
                if (null != response.getContent()) {
                    for (Album album : response.getContent().getGoods().getAlbums()) {
                        // Store into DB
                        CartGoods.converAlbumToCartGood(album).save();
                    }
                    for (Track track : response.getContent().getGoods().getTracks()) {
                        // Store into DB
                        CartGoods.converTrackToCartGood(track).save();
                    }
                }
                LogUtils.d(TAG, "onUserLogin() Succeed getting CartList");
                long count = CartGoods.count(CartGoods.class);
                if (count < 0)
                    count = 0;
                fabCount.setText(count + "");
            }

            @Override
            public void onFailure(Throwable throwable, int code, String response) {
                LogUtils.d(TAG, "onUserLogin() Failed to get CartList");
            }

            @Override
            public void onError(String msg) {
                LogUtils.d(TAG, "onUserLogin() error getting CartList");

            }
        });

        // Coupon state is reset first when the logged-in user differs from the one the coupons
        // were stored for, so the fetches below act on that user's data.
        resetCouponInfoIfUserChange();
        getCoupon();
        getCouponPresent();
    }

    //----------------------------------------------------------Refresh Page Callback ---------------------------- //
    @Override
    public void onRefresh() {
        // The retry from the connection-failure fragment reloads the whole page.
        reloadPage();
    }

    public void goToPlay(View view) {
        // Opens the player for the current track, if any. A positive id of a non-local track plays
        // online with its id and free-trial flag; a local track, or id -100, passes the whole bean
        // instead; any other case sends only the shared extras.
        MusicDetailBean musicDetailBean = CurrentMusicBean.getInstance().getMusicDetailBean();
        if (musicDetailBean != null) {
            //在线播放
            Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
            intent.putExtra("isNew", false);
            if (musicDetailBean.getMusicId() > 0 && !musicDetailBean.isLocal()) {
                intent.putExtra("musicId", musicDetailBean.getMusicId());
                intent.putExtra("isFree", musicDetailBean.isFreeTrail());
            } else if (musicDetailBean.getMusicId() == -100 || musicDetailBean.isLocal()) {
                //本地播放
                intent.putExtra("isLocal", true);
                intent.putExtra("musicDetailBean", musicDetailBean);
            }
            // A property of 360RA is forwarded as the property extra.
            if(musicDetailBean.getProperty() != null && "360RA".equals(musicDetailBean.getProperty())){
                intent.putExtra("property","360RA");
            }
            intent.putExtra("isAllowPlay", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim._slide_in_from_bottom,
                    R.anim._slide_out_from_bottom);
        } else {
            HiResToast.showShortToast(getApplicationContext(), "当前无音乐播放");
        }
    }

    @OnClick(R.id.free_track_album)
    public void gotoFreeTrackDetail(View view) {
        // Taps before the free-trial track loads are ignored; the album id is parsed from its
        // string form.
        if (mTrackWithInfoFree == null) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
        intent.putExtra("album_id", Long.parseLong(mTrackWithInfoFree.getAlbumID() + ""));
        startActivity(intent);
    }

    /*
*
* Onclick Event
* @param view
*
 */

    // Click to go back.
    @OnClick(R.id.toolbar_back)
    public void finishActivity() {
        // The toolbar back button closes this activity directly, without the drawer check in
        // onBackPressed.
        finish();
    }

    @OnClick(R.id.toolbar_search)
    public void goToSearch() {
        Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Counts one failure. Exactly at the threshold it hides the banner and category list and shows
     * the failure fragment, with status 1 when no connection is available and 2 when one is. Every
     * other failure, before or after, only shows a toast: the 9th toasts, the 10th shows the
     * fragment and the 11th toasts again.
     */
    private void showGetInfoError() {
        mLoadingFailedCount += 1;
        if (mLoadingFailedCount == LOADING_FAILED_THRESHOLD) {
            mBanner.setVisibility(View.GONE);
            mCategoryList.setVisibility(View.GONE);

            // isAdded stops a second replace while the fragment is already shown.
            if (!mConnectionFailureFragment.isAdded()) {
                // Different error status for different error message.
                int failureStatus = 1;
                if (UtilsFunction.isConnectionAvailable(this)) {
                    failureStatus = 2;
                }
                Bundle args = new Bundle();
                args.putInt("failure_status", failureStatus);
                mConnectionFailureFragment.setArguments(args);

                getFragmentManager().beginTransaction()
                        .replace(R.id.primary_content_container, mConnectionFailureFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            HiResToast.showToast(this, R.string.main_network_error, Toast.LENGTH_SHORT);
        }
        // Ends any pull-to-refresh animation, since with every section failing no success callback
        // would end it.
        completePtrRefresh();
    }

    /**
     * refreshComplete runs once per refresh: the first section to answer ends the animation, and
     * later answers do nothing until onRefreshBegin clears the flag.
     */
    private void completePtrRefresh() {
        if (mIsPtrRefreshComplete == false) {
            mPtrFrameLayout.refreshComplete();
            mIsPtrRefreshComplete = true;
        }
    }

    /**
     * Removes the failure fragment, resets the failure count and reloads every section.
     */
    public void reloadPage() {
        // Remove Fragment.
        getFragmentManager().beginTransaction().remove(mConnectionFailureFragment).commitAllowingStateLoss();
        mLoadingFailedCount = 0;
        initList();
    }

    private void startLoginActivity(int startFor) {
        Intent intent = new Intent(MainActivity.this, LoginPlatformListActivity.class);
        intent.putExtra("login_start_for", startFor);
        startActivity(intent);
    }

    /**
     * Fetches the user's coupons and, when any exist and a stored coupon id set is present, starts
     * NewCouponCheckTask to compare them. After resetCouponInfoIfUserChange has cleared the set,
     * no check runs.
     */
    private void getCoupon() {
        final LocalPreferences localPreferences = LocalPreferences.getInstance(this);
        mDataRequestManager.getCouponList(localPreferences.getUser().getSonySelectId(), new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<CouponContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<CouponContent> response) {
                LogUtils.d(TAG, "getCoupon onSuccess");
                CouponContent content = response.getContent();
                if (content != null && content.getCouponList() != null && content.getCouponList().size() > 0) {
                    LogUtils.d(TAG, "content.getCouponList().size() = " + content.getCouponList().size());
                    if (localPreferences.getCouponIdList() != null) {
                        mNewCouponCheckTask = new NewCouponCheckTask();
                        mNewCouponCheckTask.execute(content.getCouponList());
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, int code, String response) {
                LogUtils.d(TAG, "getCoupon onFailure " + code + " " + response);
            }

            @Override
            public void onError(String msg) {
                LogUtils.d(TAG, "getCoupon onError " + msg);
            }

        });
    }

    /**
     * Keeps coupon data per user: when the stored coupon user is missing or differs from the
     * logged-in user, the new user is recorded and the saved coupon id set is cleared.
     */
    private void resetCouponInfoIfUserChange() {
        LocalPreferences localPreferences = LocalPreferences.getInstance(this);
        if (localPreferences.getCouponUserId() == null || !localPreferences.getCouponUserId().equals(localPreferences.getUser().getSonySelectId())) {
            localPreferences.setCouponUserId(localPreferences.getUser().getSonySelectId());
            localPreferences.setCouponIdList(null);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getCouponPresent() {
        final LocalPreferences localPreferences = LocalPreferences.getInstance(this);
        //补发优惠券次数为1次
        if (localPreferences.getCouponPresentUserId() == null || !localPreferences.getCouponPresentUserId().equals(localPreferences.getUser().getSonySelectId())) {
            mDataRequestManager.getCouponPresent(localPreferences.getUser().getSonySelectId(),
                    DeviceConfig.getImei(getApplicationContext()), new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<CouponContent>>() {
                        @Override
                        public void onSuccess(BaseHttpResponse<CouponContent> response) {
                            LogUtils.d(TAG, "getCouponPresent onSuccess");
                            com.dallavo.models.http.bean.Result result = response.getResult();
                            if (result != null) {
                                LogUtils.d(TAG, "result code = " + result.getCode());
                                if (result.getCode().equals("1")) {
                                    localPreferences.setCouponPresentUserId(localPreferences.getUser().getSonySelectId());
                                    showNotification();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable, int code, String response) {
                            LogUtils.d(TAG, "getCouponPresent onFailure " + code + " " + response);
                        }

                        @Override
                        public void onError(String msg) {
                            LogUtils.d(TAG, "getCouponPresent onError " + msg);
                        }

                    });
        }
    }

    /**
     * Posts the coupon notification. Tapping it opens login with the coupon target when logged
     * out, otherwise the coupon list; that choice is made when the notification is posted, not
     * when it is tapped.
     */
    private void showNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent;
        if (!LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
            intent = new Intent(getApplicationContext(), LoginPlatformListActivity.class);
            intent.putExtra("login_start_for", Constants.LOGIN_START_FOR_COUPON);
        } else {
            intent = new Intent(getApplicationContext(), CouponActivity.class);
        }
        // API 31 (S) and later require a mutability flag, so immutable is used there; older
        // releases use FLAG_UPDATE_CURRENT so an existing pending intent with request code 0 takes
        // the new extras.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder;
        // API 26 (O) and later need a channel; creating one that already exists leaves the
        // existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("coupon_present",
                    getResources().getString(R.string.action_hires), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, channel.getId());
        } else {
            builder = new Notification.Builder(this);
        }
        notificationManager.notify(NOTIFICATION_ID, builder
                .setContentTitle(getResources().getString(R.string.action_hires))
                .setContentText(getResources().getString(R.string.coupon_present_msg))
                .setTicker(getResources().getString(R.string.coupon_present_msg))
                .setSmallIcon(R.drawable.icn_statusbar_app_icon)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .build());
    }

    /**
     * Off the main thread, reports true when the first list holds any coupon id missing from the
     * stored id set; for example, stored {1, 2} and server ids 1, 2, 3 give true at 3. A null
     * stored set gives false.
     */
    private class NewCouponCheckTask extends AsyncTask<List<Coupon>, Void, Boolean> {

        @Override
        protected Boolean doInBackground(List<Coupon>... lists) {
            Set<String> localCoupons = LocalPreferences.getInstance(getApplicationContext()).getCouponIdList();
            if (localCoupons != null) {
                for (int i = 0; i < lists[0].size(); i++) {
                    if (!localCoupons.contains(String.valueOf(lists[0].get(i).getId()))) {
                        //find new coupon
                        return true;
                    }
                }
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean newFlag) {
            super.onPostExecute(newFlag);
        }
    }

    /**
     * Page holder for advertisement banners: createView inflates the layout and keeps its child
     * views, which UpdateUI reuses for each bound banner, so createView must run first.
     */
    public class AdvertisementBannerImageHolderView implements Holder<Banner> {
        private RoundRectImageView roundRectImageView;
        private View advertisementView;
        private TextView loadFailText;
        private LinearLayout advertisementLoading;

        @Override
        public View createView(Context context) {
            advertisementView = LayoutInflater.from(context).inflate(R.layout.advertisement_item, null, false);
            roundRectImageView = (RoundRectImageView) advertisementView.findViewById(R.id.advertisement_image);
            loadFailText = (TextView) advertisementView.findViewById(R.id.advertisement_load_fail);
            advertisementLoading = (LinearLayout) advertisementView.findViewById(R.id.advertisement_loading);
            return advertisementView;
        }

        @Override
        public void UpdateUI(Context context, int position, Banner data) {
            // Loading shows the spinner; success scales the bitmap to the view and hides the
            // spinner; failure shows the failure text and hides the spinner.
            ImageLoaderUtil.displayImage(data.getBannericon(), roundRectImageView, new BitmapImageViewTarget(roundRectImageView) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    super.onResourceReady(resource, transition);
                    Bitmap srcBmp = resource;
                    Bitmap newBmp = ImageLoaderUtil.getScaleBmp(srcBmp, roundRectImageView);
                    roundRectImageView.setImageBitmap(newBmp);
                    advertisementLoading.setVisibility(View.GONE);
                }

                // Left empty so the base target does not also set the unscaled bitmap;
                // onResourceReady sets the scaled one itself.
                @Override
                protected void setResource(Bitmap resource) {
                }


                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    advertisementLoading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    loadFailText.setVisibility(View.VISIBLE);
                    advertisementLoading.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Top banner page: one NetImageView per page, stretched with FIT_XY to fill the banner and
     * loaded from the banner icon URL on each bind.
     */
    public class BannerImageHolderView implements Holder<Banner> {
        private NetImageView netImageView;

        @Override
        public View createView(Context context) {
            netImageView = new NetImageView(context);
            netImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return netImageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Banner data) {
            netImageView.setUrl2(data.getBannericon());
        }
    }

    /**
     * Restores full window alpha when a popup closes.
     */
    private class PopupWindowDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setBackgroundAlpha(ALPHA_NORMAL);
        }
    }

    private void sendChannel() {
        // Reports the request channel to the server; the result is only logged.
        String channel = new MRequestBody().getChannel();
        LogUtils.d(TAG, "the channel is: " + channel);
        mDataRequestManager.sendChannel(channel, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<Object>>() {
            @Override
            public void onSuccess(BaseHttpResponse<Object> response) {
                com.dallavo.models.http.bean.Result result = response.getResult();
                if (result != null) {
                    LogUtils.d(TAG, "sendChannel result code = " + result.getCode());
                }
            }

            @Override
            public void onFailure(Throwable throwable, int code, String response) {
                LogUtils.d(TAG, "sendChannel onFailure " + code + " " + response);
            }

            @Override
            public void onError(String msg) {
                LogUtils.d(TAG, "sendChannel onError " + msg);
            }
        });
    }

    /**
     * Reads CHANNEL_NAME from the manifest meta-data. String.valueOf turns a missing key into the
     * text "null", and a lookup failure leaves the empty string.
     */
    private String getApplicationMetaValue() {
        String channel = "";

        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

            channel = String.valueOf(applicationInfo.metaData.get("CHANNEL_NAME"));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return channel;
    }

    private void showOpenWebsiteDialog() {
        // Offers to open the configured URL in a browser or copy it to the clipboard; either
        // button closes the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_open_url, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();
        Button openUrl = (Button) view.findViewById(R.id.open_url);
        Button copyUrl = (Button) view.findViewById(R.id.copy_url);

        openUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(getString(R.string.url));// 网址
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
                dialog.cancel();

            }
        });
        copyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm;
                cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(getText(R.string.url));
                HiResToast.showToast(MainActivity.this, R.string.copy_success, Toast.LENGTH_SHORT);
                dialog.cancel();
            }
        });
    }

    private void initAdvertisement() {
        // A non-empty list turns the advertisement flag on and rebuilds the options menu. The
        // last-shown time is refreshed when the list is newer than the stored one or the stored
        // day is before today. Empty, null or failed responses turn the flag off.
        mDataRequestManager.getAdvertisements(new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<BannerListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<BannerListContent> response) {
                BannerListContent respContent = response.getContent();
                if (respContent != null && respContent.getBanners() != null && respContent.getBanners().size() > 0) {

                    mAdvertisementList = respContent.getBanners();
                    setShowAdvertisement(true);
                    if (checkNewAdvertisement(mAdvertisementList) || checkShowAdvertisementMoreThanOneDay()) {
                        LocalPreferences.getInstance(MainActivity.this).setShowAdvertisementLastDay(System.currentTimeMillis());
                    }
                } else {
                    setShowAdvertisement(false);
                }
            }

            @Override
            public void onFailure(Throwable throwable, int code, String response) {
                setShowAdvertisement(false);
            }

            @Override
            public void onError(String msg) {
                setShowAdvertisement(false);
            }
        });
    }

    private void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window, for example ALPHA_NORMAL to restore it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void setShowAdvertisement(boolean showAdvertisement) {
        // Stores the flag and invalidates the options menu so it is rebuilt on the next menu pass.
        mShowAdvertisement = showAdvertisement;
        invalidateOptionsMenu();
    }

    /**
     * Compares the first banner's update-time string with the stored one lexicographically; a
     * later server value is saved and reported as new. A missing stored value or an empty list
     * returns false without saving anything.
     */
    private boolean checkNewAdvertisement(List<Banner> bannerList) {
        LocalPreferences localPreferences = LocalPreferences.getInstance(getApplicationContext());
        String localAdvertisementUpdateTime = localPreferences.getAdvertisementUpdateTime();
        if (localAdvertisementUpdateTime != null) {
            if (bannerList != null && bannerList.size() > 0) {
                int compareResult = bannerList.get(0).getUpdateTime().compareTo(localAdvertisementUpdateTime);
                LogUtils.d(TAG, "compareTo result = " + compareResult);
                //service上的时间晚于本地，判定为新广告
                if (compareResult > 0) {
                    localPreferences.setAdvertisementUpdateTime(bannerList.get(0).getUpdateTime());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reloads only when at least REFRESH_PAGE_TIME (one hour) has passed since the last initList
     * and a load has happened at all; 0 means the check chain has not loaded the page yet.
     */
    private void checkRefreshPage() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastRefreshPageTime >= REFRESH_PAGE_TIME && mLastRefreshPageTime != 0) {
            initList();
        }
    }

    /**
     * True when a last-shown time is stored and today's day string sorts after its day string, so
     * any earlier calendar day counts, even one ended minutes ago at midnight.
     */
    private boolean checkShowAdvertisementMoreThanOneDay() {
        String currentDate = UtilsFunction.getDayDate(System.currentTimeMillis());
        long showAdvertisementLastDay = LocalPreferences.getInstance(MainActivity.this).getShowAdvertisementLastDay();
        if (showAdvertisementLastDay > 0 && currentDate.compareTo(UtilsFunction.getDayDate(showAdvertisementLastDay)) > 0) {
            //大于1天的
            return true;
        }
        return false;
    }

    /**
     * Scans all download entries on a new thread, skipping free-trial ones: it counts incomplete
     * tasks and collects failed ones into mDlFailedList, then posts message 1 with the count to
     * handler. The shared list is cleared at the start of each scan.
     */
    public void showDownloadCount() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                mDlFailedList.clear();
                int num = 0;
                List<HiresDownloadDataInfo> dataInfos = HiresDownloadManager.getInstance().getDownloadDataInfoList();
                for (HiresDownloadDataInfo dataInfo : dataInfos) {
                    if ("TRACK_FREE".equals(dataInfo.getPurchaseType())) {
                        continue;
                    }
                    if (HiresDownloadManager.getInstance().isContainTaskForNotComplete(dataInfo)) {
                        num += 1;
                    }
                    DownloadState downloadState = HiresDownloadManager.getInstance().getDownloadState(dataInfo);
                    if (DownloadState.FAILED.equals(downloadState)) {
                        mDlFailedList.add(dataInfo);
                    }
                }

                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("num", num);

                message.setData(bundle);
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Built when the activity is constructed on the main thread, so handleMessage runs there and
     * may show dialogs; message 1 opens the failed-download dialog when any failure was collected.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mDlFailedList != null && mDlFailedList.size() > 0) {
                        showDialog();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Asks what to do with failed downloads. Continue, when online, opens the download screen with
     * the failure flag; if downloads are Wi-Fi-only and the network is not Wi-Fi, a second dialog
     * asks first and, on OK, turns Wi-Fi-only off before opening it. Offline, either button only
     * toasts. Cancel, when online, marks the failed tasks as stopped.
     */
    private void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.download_stop_exception_message));

        builder.setPositiveButton(getResources().getString(R.string.download_stop_exception_continue), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (UtilsFunction.isConnectionAvailable(MainActivity.this)) {
                    if (DownloadManager.getInstance().getConfiguration().isOnlyWifiDownload() &&
                            !DownloadStream.isWifiNetwork(getApplicationContext())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setMessage(R.string.activity_download_wifi_not_valid_dialog_msg);
                        builder.setNegativeButton(R.string.activity_download_wifi_not_valid_dialog_cancle_btn, null);
                        builder.setPositiveButton(R.string.activity_download_wifi_not_valid_dialog_ok_btn, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DownloadManager.getInstance().getConfiguration().setOnlyWifiDownload(false);
                                Intent intent = new Intent(MainActivity.this, DownloadActivity.class);
                                intent.putExtra("failed", Constants.DOWNLOAD_TASK_FAIL_FLAG);
                                startActivity(intent);
                            }
                        });
                        builder.create().show();

                    } else {
                        Intent intent = new Intent(MainActivity.this, DownloadActivity.class);
                        intent.putExtra("failed", Constants.DOWNLOAD_TASK_FAIL_FLAG);
                        startActivity(intent);
                    }
                } else {
                    HiResToast.showToast(MainActivity.this, getString(R.string.connection_falied_text), Toast.LENGTH_SHORT);
                }

                arg0.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.download_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (UtilsFunction.isConnectionAvailable(MainActivity.this)) {
                    updateTaskSate();
                    dialog.dismiss();
                } else {
                    HiResToast.showToast(MainActivity.this, getString(R.string.connection_falied_text), Toast.LENGTH_SHORT);
                }
            }
        });

        builder.create().show();
    }

    /**
     * Works on a copy of the failed list, so changes to the shared list during the loop do not
     * affect it. Each task's database row moves from FAILED to STOPED and the manager updates its
     * cached state; the shared list is then cleared.
     */
    private void updateTaskSate() {

        List<HiresDownloadDataInfo> failedList = new ArrayList<>(mDlFailedList);
        int size = failedList.size();
        for (int i = 0; i < size; i++) {
            final Task task = Task.getTaskFromTaskName(failedList.get(i).getTaskName());
            task.setState(DownloadState.STOPED);//failed -> stoped
            task.save();
            //update state icon
            HiresDownloadManager.getInstance().updateDownloadState(failedList.get(i));
        }
        mDlFailedList.clear();
    }

    private void showHasNewAttention() {

        // Only logs the stored new-follow flag.
        LogUtils.d(TAG, "isNewFollowed : " + LocalPreferences.getInstance(this).getNewFollowedFlag());
    }

    /**
     * Tells the adapter which of the two rows holds a labeled album. In the two-row horizontal
     * grid, even positions fill the first cell of each column and odd positions the second, so
     * labels on items 2 and 5 set both flags and the scan stops at 5. A null or empty list leaves
     * the adapter unchanged.
     */
    private void checkRowHeight(List<Album> data, AlbumHorizontalListAdapter adapter){
        if(data != null && data.size() > 0){
            boolean leftLabel = false, rightLabel = false;
            // right side label location
            for (int i =0; i < data.size(); i++) {
                List<Labels> labels = data.get(i).getLabels();
                if (labels != null && labels.size() > 0) {
                    if(i % 2 == 0){
                        leftLabel = true;
                    }else{
                        rightLabel = true;
                    }
                }
                if(leftLabel && rightLabel){
                    break;
                }
            }
            adapter.changeRowHeight(leftLabel,rightLabel);
        }
    }
}
