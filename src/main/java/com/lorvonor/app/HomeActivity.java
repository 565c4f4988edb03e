/*
 * Runs the home screen. It fetches the home page from the server and places each section in a
 * FlexboxLayout, using the section's index as its flex order and hiding it when the index is -1. A
 * mini player bar follows MusicService through EventBus events, and on the first resume it is
 * restored from the stored play history. Share links that start with hiresapp are routed to detail
 * screens, whether they come from the launch intent, a new intent or the clipboard. On start,
 * preCheck runs through a chain of steps that ends in loading data and binding SiaServerAccess (on
 * Android 12+ only after BLUETOOTH_CONNECT is granted); that service's listener drives an
 * optimization dialog whose image rotates on a Timer. Headset, volume and USB receivers are
 * registered in onCreate, and onDestroy releases the ones it holds and then ends the process.
 */
package com.lorvonor.app;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.download.lb.database.Task;
import com.elvishew.xlog.XLog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lorvonor.adapter.BaseFragmentPagerAdapter;
import com.lorvonor.entity.MRequestBody;
import com.lorvonor.fragment.HomeHotFragment;
import com.lorvonor.fragment.HomeRecommendFragment;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.HeadSetReceiver;
import com.lorvonor.service.MusicService;
import com.lorvonor.service.USBReceiver;
import com.lorvonor.utils.DisplayUtils;
import com.lorvonor.utils.NotificationUtils;
import com.lorvonor.utils.USBUtil;
import com.lorvonor.utils.UrlParse;
import com.lorvonor.utils.Utils;
import com.lorvonor.widget.CallbackErrorDialog;
import com.lorvonor.widget.FreeTrailDialog;
import com.lorvonor.widget.MessageDialog;
import com.lorvonor.widget.VIPRemindDialog;
import com.lorvonor.widget.WrapContentHeightViewPager;
import com.torvano.activity.IAMainActivity;
import com.dallavo.R;
import com.dallavo.VolumeBroadCastReceiver;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.activities.AlbumListActivity;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.activities.MainActivity;
import com.dallavo.activities.PageWebViewActivity;
import com.dallavo.database.DataBaseHelper;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.ShareOption;
import com.dallavo.models.db.bean.Version;
import com.dallavo.models.http.bean.LatestVersionContent;
import com.dallavo.models.http.bean.ShareOptionsContent;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.universal.adapter.ImageBannerHolder;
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
import com.dallavo.universal.entity.MusicHistoryEntity;
import com.dallavo.universal.net.AESUtils;
import com.dallavo.universal.net.Api;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.utils.Database;
import com.dallavo.universal.utils.NativeUtils;
import com.dallavo.universal.utils.SharedPreferencesUtils;
import com.dallavo.universal.widget.NetImageView;
import com.dallavo.universal.widget.NetImageWithProgressView;
import com.dallavo.utils.Constants;
import com.dallavo.utils.DeviceConfig;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.PrivacyUtil;
import com.dallavo.utils.SettingsUtils;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.PermissionConfirmPopupWindow;
import com.dallavo.views.PullToRefreshLayout;
import com.igexin.sdk.PushManager;
import com.sony.immersive_audio.sal.SiaOptimizationInfo;
import com.sony.immersive_audio.sal.SiaOptimizationMode;
import com.sony.immersive_audio.sal.SiaResult;
import com.sony.immersive_audio.sal.SiaServerAccess;
import com.sony.immersive_audio.sal.SiaServerAccessListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class HomeActivity extends ButterKnifeActivity {
    private static final String TAG = "HomeActivity";
    /**
     * Action of the broadcast PendingIntent that checkUSBDAC passes to
     * UsbManager.requestPermission. The system's grant or denial for the USB device arrives as a
     * broadcast carrying this action.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    @BindView(R.id.ptr_frame_layout)
    PullToRefreshLayout mPtrFrameLayout;
    @BindView(R.id.home_minibar_layout)
    LinearLayout home_minibar_layout;
    @BindView(R.id.mini_player_cover)
    NetImageWithProgressView mini_player_cover;
    @BindView(R.id.progressBar)
    NetImageWithProgressView progress;
    @BindView(R.id.mini_player_action)
    ImageView mini_player_action;
    @BindView(R.id.mini_player_title)
    TextView mini_player_title;
    @BindView(R.id.mini_player_singer)
    TextView mini_player_singer;
    @BindView(R.id.is_premium)
    ImageView is_premium;
    @BindView(R.id.is_Plus)
    ImageView is_Plus;
    @BindView(R.id.myCount)
    NetImageView myCount;

    @BindView(R.id.top_banner)
    ConvenientBanner vTopBanner;

    @BindView(R.id.home_recommend_album_layout)
    RelativeLayout home_recommend_album_layout;
    @BindView(R.id.home_recommend_album_recycler)
    RecyclerView vHomeRecommendAlbumListView;
    @BindView(R.id.home_release_layout)
    RelativeLayout home_release_layout;
    @BindView(R.id.home_release_recycler)
    RecyclerView vHomeReleaseListView;
    @BindView(R.id.home_release_txt)
    TextView home_release_txt;
    @BindView(R.id.home_recommend_layout)
    RelativeLayout home_recommend_layout;
    @BindView(R.id.home_recommend_recycler)
    RecyclerView vHomeRecommendListView;
    @BindView(R.id.tab_linear_layout)
    RelativeLayout tab_linear_layout;
    @BindView(R.id.tab_layout)
    TabLayout vTabLayout;
    @BindView(R.id.viewpager)
    WrapContentHeightViewPager viewpager;

    /**
     * Fifteen middle banner lists. Element i is bound to getMiddleBanners(i + 1) in
     * bindWidgetsDataSource, so the order of these ids must match the order of those getters.
     */
    @BindViews({R.id.home_middle_banner1, R.id.home_middle_banner2, R.id.home_middle_banner3,
            R.id.home_middle_banner4, R.id.home_middle_banner5, R.id.home_middle_banner6,
            R.id.home_middle_banner7, R.id.home_middle_banner8, R.id.home_middle_banner9,
            R.id.home_middle_banner10, R.id.home_middle_banner11, R.id.home_middle_banner12,
            R.id.home_middle_banner13, R.id.home_middle_banner14, R.id.home_middle_banner15})
    RecyclerView[] vHomeMiddleBanners;

    /**
     * Fifteen common column blocks. bindCommonColumnDataSource casts child 0 of each one to
     * TextView and child 1 to RecyclerView, so every layout listed here needs that child order.
     */
    @BindViews({R.id.commentLayout1, R.id.commentLayout2, R.id.commentLayout3,
            R.id.commentLayout4, R.id.commentLayout5, R.id.commentLayout6,
            R.id.commentLayout7, R.id.commentLayout8, R.id.commentLayout9,
            R.id.commentLayout10, R.id.commentLayout11, R.id.commentLayout12,
            R.id.commentLayout13, R.id.commentLayout14, R.id.commentLayout15})
    LinearLayout[] commonColumnLayouts;

    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    private SharedPreferences mySharedPreferences;
    private HeadSetReceiver mReceiver;
    private VolumeBroadCastReceiver volumeBroadCastReceiver;

    /**
     * Ensures refreshComplete is called once per pull. onRefreshBegin sets it to false, and
     * completePtrRefresh sets it to true after the first call, so a second callback for the same
     * request does nothing.
     */
    private boolean mIsPtrRefreshComplete = false;

    /**
     * Set by the top banner's scroll-state listener while a drag is in progress. checkCanDoRefresh
     * returns false while it is true, so a sideways swipe on the banner cannot start a
     * pull-to-refresh.
     */
    private boolean mIsDraggingBanner = false;

    private DataRequestManager mDataRequestManager;

    /**
     * Holds the hot fragment first and the recommend fragment second. This matches tabTitles, so
     * tab 0 is the hot list, and TabSelected shows the ranking "more" link only for tab 0.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private HomeRecommendFragment recommendFragment;

    private HomeHotFragment homeHotFragment;
    /**
     * Used both as the pager's page titles and as the text in getTabView. Its length must equal
     * the size of fragmentList, or getTabView reads past the array end.
     */
    private String[] tabTitles = {"单曲日榜", "单曲推荐"};

    @BindView(R.id.home_play_list)
    ImageView home_play_list;

    /**
     * The cached dialogs below are built once and shown again on later calls. Each button that
     * dismisses one also sets the field back to null, so the next call builds it from scratch.
     */
    private AlertDialog mPmNoticeDialog = null;
    private AlertDialog mLawCheckDialog = null;
    private AlertDialog mPermissionDialog = null;
    private AlertDialog mNewMessageDialog = null;
    /**
     * Becomes true the first time showPermissionDialog runs. After that, another denial of request
     * 123 finishes the activity instead of asking again.
     */
    private boolean isPremissinShowed = false;
    private AlertDialog mAppUpgradeDialog = null;
    /**
     * Shared scratch layout params. Each section binding reads its view's
     * FlexboxLayout.LayoutParams into this field, sets the order and writes them back before the
     * next section uses it.
     */
    FlexboxLayout.LayoutParams lp;
    /**
     * Recommended music from the last home response that had items. bindFragmentBundle copies its
     * items into the recommend fragment's arguments, and that runs both after a response and on
     * every resume.
     */
    private HomeBean.MusicBean recommendedMusic;

    /**
     * Hot music from the last home response that had items. bindFragmentBundle copies it into the
     * hot fragment's arguments in the same way.
     */
    private HomeBean.MusicHotBean hot;

    @BindView(R.id.flexboxlayout)
    FlexboxLayout flexboxlayout;

    /**
     * Optimization progress dialog, created once in onCreate from _dialog_home_ra. Its child views
     * are looked up again each time it is shown, from onOptimizationStarted or showProgressDialog,
     * because the dialog creates its content on the first show.
     */
    private AlertDialog dialog;
    //定时器
    private Timer mTimer = null;
    /**
     * Both timer fields are created lazily in startTimer and set back to null in stopTimer. A
     * cancelled java.util.Timer cannot take new tasks, and a TimerTask cannot be scheduled twice.
     */
    private TimerTask mTimerTask = null;

    private ImageView image;
    private TextView tv_percent, tv_complete, tv_hide;
    private ProgressBar progressBar;

    @BindView(R.id.tv_default_info)
    TextView tv_default_info;
    @BindView(R.id.homeHotMore)
    TextView homeHotMore;
    @BindView(R.id.homeHotMoreIcon)
    ImageView homeHotMoreIcon;

    private BaseQuickAdapter recommendedPlaylistAdapter;
    private BaseQuickAdapter latestReleaseAdapter;
    private BaseQuickAdapter recommendedAlbumAdapter;
    /**
     * Counts image changes. The dialog image shows res[imageIndex % 3], and stopTimer resets the
     * count to 0.
     */
    private int imageIndex = 1;//计时器当前计数
    /**
     * The three pictures the optimization dialog cycles through, one every three seconds while it
     * is showing.
     */
    private int[] res = {R.drawable.pic_1, R.drawable.pic_2, R.drawable.pic_3};
    /**
     * Non-null only between onServiceConnected and either onServiceDisconnected or onDestroy. Both
     * startOptimize overloads return early while it is null.
     */
    public static SiaServerAccess mSal;

    @BindView(R.id.rl_progress)
    RelativeLayout rl_progress;
    @BindView(R.id.tv_progress)
    TextView tv_progress;

    /**
     * Explanation popup shown 200 ms after the BLUETOOTH_CONNECT request in getPermission. The
     * result handler for that request dismisses it.
     */
    PermissionConfirmPopupWindow popupWindow;

    /**
     * Bound either from getFreeTiralList or, on Android 12+, after BLUETOOTH_CONNECT is granted.
     * The binder is cast to SiaServerAccess.LocalBinder to get the service instance.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            LogUtils.d(TAG, "onServiceConnected");
            mSal = ((SiaServerAccess.LocalBinder) service).getService();
            mSal.registerListener(mSiaServerAccessListener);
            //按已保存的设置设定CP与HRTF的初始模式
            boolean isRa = mySharedPreferences.getBoolean(MusicService.REALITY_AUDIO, false);
            // Both the CP mode and the HRTF mode follow the single saved REALITY_AUDIO flag. On
            // first run the default is false, so both start OFF.
            mSal.setCpOptimizationMode(isRa ? SiaOptimizationMode.ON : SiaOptimizationMode.OFF);
            mSal.setHrtfOptimizationMode(isRa ? SiaOptimizationMode.ON : SiaOptimizationMode.OFF);
            // Runs only once the service is connected, because startOptimize stops at its null
            // check on mSal. This is how a query carried by the launch intent still reaches the
            // service after binding finishes.
            startOptimize();
        }

        public void onServiceDisconnected(ComponentName className) {
            LogUtils.d(TAG, "onServiceDisconnected");
            // After this, startOptimize does nothing and no listener callbacks arrive until the
            // service is bound again.
            mSal = null;
        }
    };

    /**
     * Receives playback progress from MusicService on the main thread and draws it as the ring
     * around the mini player cover.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(MusicService.ProgressEvent event) {
        mini_player_cover.setProgress(event.getCurrent() / event.getTotalDuration() * 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        // A null event, and an event carrying no detail, both reach setMiniPlayer(null), which
        // puts the bar into its empty state.
        if (event != null) {
            setMiniPlayer(event.getMessage());
        } else {
            setMiniPlayer(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.PlayState event) {
        // The notification is updated only when playback starts. A pause changes only the mini
        // player button icon here.
        if (event.getPlayState()) {
            NotificationUtils.getInstance(this).updateStatus(event.getPlayState(), NotificationUtils.playNofiticationId);
        }
        mini_player_action.setBackgroundResource(event.getPlayState() ? R.mipmap.icn_miniplayer_stop : R.mipmap.icn_miniplayer_play);
    }

    /**
     * Posted when the user asks CallbackErrorDialog to refresh. It reloads the whole home page
     * through getHomeData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallbackErrorDialog.RefreshData event) {
        getHomeData();
    }

    private SiaServerAccessListener mSiaServerAccessListener = new SiaServerAccessListener() {
        // Called when the service begins an optimization. It logs the device details, starts the
        // image timer, shows the progress dialog at 80% of the display width, wires its cancel and
        // hide buttons, and resets the percentage to 0.
        @Override
        public void onOptimizationStarted(SiaOptimizationInfo optParam) {
            LogUtils.d(TAG, "onOptimizationStarted");
            addOutput("onOptimizationStarted");
            addOutput("  app=" + optParam.getAppName());
            addOutput("  dev=" + optParam.getDeviceName());
            addOutput("  devtype=" + optParam.getDeviceType());
            addOutput("  hrtfState=" + optParam.getHrtfOptimizationState());
            addOutput("  cpState=" + optParam.getCpOptimizationState());

            // Started before the dialog is shown. The timer task changes the image only while
            // dialog.isShowing() is true.
            startTimer();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            // Window attributes are changed after show() so they apply to the window as show()
            // laid it out. Example: a 1080 px wide display gives a dialog 864 px wide.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            params.width = (int) (DeviceConfig.getDisplayWidth(HomeActivity.this) * 0.8);
            dialog.getWindow().setAttributes(params);
            image = dialog.findViewById(in.srain.cube.views.ptr.R.id.image);
            tv_percent = dialog.findViewById(R.id.tv_percent);
            tv_complete = dialog.findViewById(R.id.tv_complete);
            progressBar = dialog.findViewById(R.id.progressBar);
            tv_hide = dialog.findViewById(R.id.tv_hide);

            // Image height is three quarters of the width left inside the 15 dp margins on each
            // side. Example: 864 px dialog and 3x density gives (864 - 90) * 6 / 8 = 580 px,
            // computed in int after the cast.
            LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DeviceConfig.getDisplayWidth(HomeActivity.this) * 0.8 - DisplayUtils.dp2px(HomeActivity.this, 30)) * 6 / 8);
            imageLp.setMargins(DisplayUtils.dp2px(HomeActivity.this, 15), DisplayUtils.dp2px(HomeActivity.this, 15), DisplayUtils.dp2px(HomeActivity.this, 15), DisplayUtils.dp2px(HomeActivity.this, 15));
            image.setLayoutParams(imageLp);

            // The first picture is shown right away. The first timer tick then increments
            // imageIndex before picking res[imageIndex % 3].
            image.setImageResource(res[0]);

            // Cancel closes the dialog, asks the service to abort the optimization and stops the
            // image timer.
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    mSal.cancelOptimize();
                    stopTimer();
                }
            });
            // Hide only closes the dialog; the optimization keeps running. rl_progress then shows
            // the percentage on the home screen, and tapping it calls showProgressDialog to reopen
            // the dialog.
            tv_hide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    rl_progress.setVisibility(View.VISIBLE);
                    stopTimer();
                }
            });

            // Resets both indicators for the new run, since the dialog is reused from an earlier
            // one.
            tv_percent.setText(0 + "%");
            progressBar.setProgress(0);
        }

        // Writes the percentage to tv_progress and the cover ring whether or not the dialog is
        // open, so the collapsed indicator stays current. The dialog's own bar is updated only
        // while it is showing.
        @Override
        public void onOptimizationProgress(int percent) {
            LogUtils.d(TAG, "onOptimizationProgress" + percent);
            addOutput("onOptimizationProgress " + percent);
            // showProgressDialog parses this text back into a number by dropping its last
            // character. Keep the format as the number followed by "%".
            tv_progress.setText(percent + "%");
            progress.setProgress(percent);
            if (dialog.isShowing()) {
                tv_percent.setText(percent + "%");
                progressBar.setProgress(percent);
            }
        }

        // Runs after an optimization finishes. It turns both modes ON, closes the progress UI, and
        // shows a result dialog whose title and text depend on optResult.
        @Override
        public void onOptimizationCompleted(SiaResult optResult) {
            LogUtils.d(TAG, "onOptimizationCompleted " + optResult);
            addOutput("onOptimizationCompleted " + optResult);

            // Both modes are switched ON and REALITY_AUDIO is stored as true before optResult is
            // checked. The failure branch leaves them ON as well. commit() writes the preference
            // synchronously.
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            mSal.setHrtfOptimizationMode(SiaOptimizationMode.ON);
            mSal.setCpOptimizationMode(SiaOptimizationMode.ON);
            editor.putBoolean(MusicService.REALITY_AUDIO, true);
            editor.commit();

            dialog.dismiss();
            rl_progress.setVisibility(View.GONE);
            stopTimer();

            // The success and failure dialogs use the same layout at 70% of the display width.
            // They differ in title, body text and the red background on the failure dialog's
            // confirm button.
            if (optResult == SiaResult.SUCCESS) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeActivity.this);
                alertDialog.setView(R.layout.device_list_dialog);
                final AlertDialog successDialog = alertDialog.create();
                successDialog.show();
                WindowManager.LayoutParams dialogParams = successDialog.getWindow().getAttributes();
                successDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialogParams.width = (int) (DeviceConfig.getDisplayWidth(HomeActivity.this) * 0.7);
                successDialog.getWindow().setAttributes(dialogParams);
                ((TextView) successDialog.findViewById(R.id.tv_title)).setText("-优化成功-");
                // If anything in this chain throws NullPointerException, the body keeps the
                // layout's default text while the title and button are still set.
                try {
                    ((TextView) successDialog.findViewById(R.id.tv_content)).setText("360 Reality Audio已为您的耳机" + mSal.getCurrentCp().getDeviceName() + "优化成功。");
                } catch (NullPointerException e) {

                }
                ((TextView) successDialog.findViewById(R.id.tv_confirm)).setText("OK");
                successDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        successDialog.dismiss();
                    }
                });
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeActivity.this);
                alertDialog.setView(R.layout.device_list_dialog);
                final AlertDialog successDialog = alertDialog.create();
                successDialog.show();
                WindowManager.LayoutParams dialogParams = successDialog.getWindow().getAttributes();
                successDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialogParams.width = (int) (DeviceConfig.getDisplayWidth(HomeActivity.this) * 0.7);
                successDialog.getWindow().setAttributes(dialogParams);
                ((TextView) successDialog.findViewById(R.id.tv_title)).setText("-优化失败-");
                try {
                    ((TextView) successDialog.findViewById(R.id.tv_content)).setText("360 Reality Audio配置文件优化过程中出现问题，请返回Sony | Headphones Connect重新配置。");
                } catch (NullPointerException e) {

                }
                ((TextView) successDialog.findViewById(R.id.tv_confirm)).setText("OK");
                ((TextView) successDialog.findViewById(R.id.tv_confirm)).setBackgroundResource(R.drawable.round_text_dialog_red);
                successDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        successDialog.dismiss();
                    }
                });
            }
        }

        // When the service reports a state change for a device whose name differs from the current
        // CP's, that device becomes the preferred CP. Any exception, for example from a missing
        // current CP, is swallowed and nothing changes.
        @Override
        public void onOptimizationStateChanged(SiaOptimizationInfo optParam) {
            LogUtils.d(TAG, "onOptimizationStateChagned " + optParam.getHrtfOptimizationState());
            addOutput("onOptimizationStateChagned");
            addOutput("  app=" + optParam.getAppName());
            addOutput("  dev=" + optParam.getDeviceName());
            addOutput("  devtype=" + optParam.getDeviceType());
            addOutput("  hrtfState=" + optParam.getHrtfOptimizationState());
            addOutput("  cpState=" + optParam.getCpOptimizationState());

            try {
                if (!mSal.getCurrentCp().getDeviceName().equals(optParam.getDeviceName())) {
                    mSal.setPreferredCp(optParam.getDeviceName());
                }
            } catch (Exception e) {
            }

        }
    };


    /**
     * Sets up views, fragments and the optimization dialog. It then runs the preCheck chain, which
     * loads data and may bind the service. After that it routes any share link in the launch
     * intent, handles a clipboard link, and registers receivers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any use of the bound views, including the flexboxlayout call on the
        // next line.
        setContentView(R.layout._activity_home);
        flexboxlayout.setFlexDirection(FlexDirection.COLUMN);
        // These preferences hold the REALITY_AUDIO flag that onServiceConnected reads and
        // onOptimizationCompleted writes.
        mySharedPreferences = getSharedPreferences(DeviceListActivity.REALITY_CONFIG, Context.MODE_APPEND);
        init();
        initWidgetsLayoutParams();
        initFragment();

        // The dialog is built once here. The optimization callbacks and showProgressDialog reuse
        // it and never create another.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(R.layout._dialog_home_ra);
        dialog = alertDialog.create();
        // preCheck runs synchronously through its steps from the phone-state check to the end
        // step. Home data, messages, the free trial list and the service binding are therefore all
        // requested before the share link below is routed.
        preCheck(Constants.PRECHECK_STEP_PHONE_STATE_CHECK);

        Uri uri = getIntent().getData();
        // Only URIs starting with "hiresapp" and carrying a query are routed. id must be numeric,
        // because parseInt throws NumberFormatException otherwise, and shareType must be present.
        // An unknown shareType opens nothing.
        if (uri != null && uri.toString().startsWith("hiresapp") && uri.getQuery() != null) {
            int id = Integer.parseInt(uri.getQueryParameter("id"));
            String shareType = uri.getQueryParameter("shareType");
            boolean isStreaming = "true".equals(uri.getQueryParameter("isStreaming"));
            // Album links open MusicAlbumActivity with an int id when isStreaming is "true", and
            // AlbumDetailActivity with a Long id otherwise. Example: id=42 with isStreaming=true
            // opens MusicAlbumActivity with album_id 42 as an int.
            if (shareType.equals("album")) {
                if (isStreaming) {
                    Intent intent = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                    intent.putExtra("album_id", id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                    intent.putExtra("album_id", Long.valueOf(id));
                    startActivity(intent);
                }
            } else if (shareType.equals("musiclist")) {
                Intent intent = new Intent(getApplicationContext(), SongMenuDetailActivity.class);
                intent.putExtra("songmenu_id", id);
                startActivity(intent);
            } else if (shareType.equals("area")) {
                if (isStreaming) {
                    Intent intent = new Intent(getApplicationContext(), HiresAlbumListActivity.class);
                    intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                    intent.putExtra("areaid", id);
                    intent.putExtra("isIA", false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), AlbumListActivity.class);
                    intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                    intent.putExtra("album_special_id", (long) id);
                    startActivity(intent);
                }
            } else if (shareType.equals("track")) {
                boolean is360RA = "true".equals(uri.getQueryParameter("is360RA"));
                Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                intent.putExtra("property", is360RA ? "360RA" : "hires");
                intent.putExtra("musicId", id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (shareType.equals("member")) {
                startActivity(new Intent(getApplicationContext(), WebActivity.class)
                        .putExtra("url", Api.HOST + "streaming/members_area/v2/Android#")
                        .putExtra("title", getString(R.string.activity_web)));
            } else if (shareType.equals("invite")) {
                startActivity(new Intent(getApplicationContext(), WebActivity.class)
                        .putExtra("url", Api.HOST + "streaming/invite/v1/android")
                        .putExtra("title", "邀请好友"));
            }
        } else {
            // Every launch URI not routed above goes here, including a null one from an ordinary
            // launcher start and a hiresapp URI with no query.
            Adjust.appWillOpenUrl(uri);
        }

        //从剪切板打开
        openShareLinkFromClipboard();
        //插拔耳机监听器
        mReceiver = new HeadSetReceiver();
        // ACTION_AUDIO_BECOMING_NOISY is broadcast when audio is about to move to the speaker, for
        // example when headphones are unplugged. HeadSetReceiver reacts to it, and onDestroy
        // unregisters it.
        IntentFilter ringLostFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(mReceiver, ringLostFilter);
        //清除未完成的下载数据
        deleteDownloading();
        //监听音量
        volumeBroadCastReceiver = new VolumeBroadCastReceiver();
        // Volume changes are caught by this broadcast action string. onDestroy unregisters the
        // receiver.
        IntentFilter volumeFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeBroadCastReceiver, volumeFilter);
        //监听USB设备热插拔
        USBUtil.getInstance().registerReceiver(getApplicationContext());
        checkUSBDAC(getApplicationContext());
        // The push SDK is initialized only after the privacy agreement has been accepted.
        if (PrivacyUtil.isIsAgree(this)) {
            //初始化个推
            PushManager.getInstance().initialize(this.getApplicationContext());
        }
    }

    /**
     * Looks for a connected USB audio device and asks for permission to use it. It stops at the
     * first device with an interface of USB audio class and protocol 32. Permission is requested
     * only when USBReceiver allows connecting, but the scan stops at that device either way.
     */
    private void checkUSBDAC(Context context) {
        boolean ischecked = false;
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
        Iterator<UsbDevice> iterator = deviceList.values().iterator();//取出device中所有的值
        PendingIntent mPermissionIntent = null;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is set
        // there (the system adds the device and result extras) and no flags are set before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
        } else {
            // Before Android 12 the broadcast intent has no package set and no mutability flag is
            // passed.
            mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
        }
        // Example: with two attached devices where only the second has a matching interface, the
        // first is fully scanned, the second matches, and both loops end there.
        while (iterator.hasNext()) {
            UsbDevice usbDevice = iterator.next();//每一个值就是一个设备
            int count = usbDevice.getInterfaceCount();//usb设备可以传输的接口的个数
            for (int i = 0; i < count; i++) {
                UsbInterface anInterface = usbDevice.getInterface(i);
                // Only the first matching interface matters. The inner break leaves the interface
                // loop and the ischecked test leaves the device loop.
                if (anInterface.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO && anInterface.getInterfaceProtocol() == 32) {
                    if (USBReceiver.getInstance().getCanConnect()) {
                        manager.requestPermission(usbDevice, mPermissionIntent);//获取权限
                    }
                    ischecked = true;
                    break;
                }
            }
            if (ischecked) {
                break;
            }
        }
    }

    /**
     * Routes a hiresapp share link copied to the clipboard, using the same targets as the intent
     * routing in onCreate. Clipboard text that does not start with hiresapp is left untouched. Any
     * hiresapp text is cleared from the clipboard once handled, so the same link is not opened
     * again on the next launch.
     */
    private void openShareLinkFromClipboard() {
        String url = Utils.paste();
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("hiresapp")) {
                Uri uri = Uri.parse(url);
                int id;
                // A missing id makes parseInt(null) throw NumberFormatException, just as
                // non-numeric text does. Example: hiresapp text with id=abc clears the clipboard
                // and returns without opening anything.
                try {
                    id = Integer.parseInt(uri.getQueryParameter("id"));
                } catch (NumberFormatException e) {
                    Utils.clear();
                    return;
                }
                String shareType = uri.getQueryParameter("shareType");
                // Unlike onCreate, a missing shareType is checked here before equals is called.
                // The clipboard is cleared and nothing opens.
                if (shareType == null) {
                    Utils.clear();
                    return;
                }
                boolean isStreaming = "true".equals(uri.getQueryParameter("isStreaming"));
                if (shareType.equals("album")) {
                    if (isStreaming) {
                        Intent intent = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                        intent.putExtra("album_id", id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                        intent.putExtra("album_id", Long.valueOf(id));
                        startActivity(intent);
                    }
                } else if (shareType.equals("musiclist")) {
                    Intent intent = new Intent(getApplicationContext(), SongMenuDetailActivity.class);
                    intent.putExtra("songmenu_id", id);
                    startActivity(intent);
                } else if (shareType.equals("area")) {
                    if (isStreaming) {
                        Intent intent = new Intent(getApplicationContext(), HiresAlbumListActivity.class);
                        intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                        intent.putExtra("areaid", id);
                        intent.putExtra("isIA", false);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), AlbumListActivity.class);
                        intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                        intent.putExtra("album_special_id", (long) id);
                        startActivity(intent);
                    }
                } else if (shareType.equals("track")) {
                    boolean is360RA = "true".equals(uri.getQueryParameter("is360RA"));
                    Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                    intent.putExtra("property", is360RA ? "360RA" : "hires");
                    intent.putExtra("musicId", id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (shareType.equals("member")) {
                    startActivity(new Intent(getApplicationContext(), WebActivity.class)
                            .putExtra("url", Api.HOST + "streaming/members_area/v2/Android#")
                            .putExtra("title", getString(R.string.activity_web)));
                } else if (shareType.equals("invite")) {
                    startActivity(new Intent(getApplicationContext(), WebActivity.class)
                            .putExtra("url", Api.HOST + "streaming/invite/v1/android")
                            .putExtra("title", "邀请好友"));
                }
                // Reached for every shareType, including unknown ones, so an unrecognized link is
                // also cleared.
                Utils.clear();
            }
        }
    }

    /**
     * Works on a background thread so database and file work stays off the main thread. For each
     * stored download it refreshes the file size from the matching Task and saves it. It deletes
     * unfinished downloads unless their purchase type is TRACK_FREE.
     */
    private void deleteDownloading() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<HiresDownloadDataInfo> infoList = HiresDownloadManager.getInstance().getDownloadDataInfoList();

                // Example: a paid track whose task is not complete is deleted. A TRACK_FREE track
                // in the same state is kept, though its size is still refreshed.
                for (HiresDownloadDataInfo info : infoList) {
                    Task task = Task.getTaskFromTaskName(info.getTaskName());
                    if (task != null) {
                        info.setFileSize(UtilsFunction.bytes2mbDouble(task.getSize()));
                        info.save();
                    }
                    // The size refresh above runs whatever the purchase type. Only the deletion is
                    // limited to items whose type is not TRACK_FREE.
                    if (!"TRACK_FREE".equals(info.getPurchaseType())) {
                        if (HiresDownloadManager.getInstance().isContainTaskForNotComplete(info)) {
                            HiresDownloadManager.getInstance().deleteDownload(info);
                        }
                    }

                }

                infoList.clear();
            }
        }).start();
    }

    /**
     * Tears down in order: stops MusicService, detaches the listener and unbinds the service while
     * mSal is set, unregisters the two receivers registered in onCreate, closes the database, and
     * ends the process.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicService.stopSrevice(this);
        // mSal is non-null only while the service is connected, so unbindService is skipped when
        // binding never finished, such as while BLUETOOTH_CONNECT is still pending.
        if (mSal != null) {
            mSal.unregisterListener(mSiaServerAccessListener);
            unbindService(mServiceConnection);
            mSal = null;
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        if (volumeBroadCastReceiver != null) {
            unregisterReceiver(volumeBroadCastReceiver);
        }
        DataBaseHelper.getInstance(getApplicationContext()).closeDB();

        // Runs last, after every release step above, because it does not return control to the
        // activity.
        killAppProcess();
    }

    /**
     * Ends the whole app process rather than leaving it cached after the home screen is destroyed.
     */
    public void killAppProcess() {
        //判断是否是Sony机型
        if (Build.BRAND.equalsIgnoreCase("Sony")) {
            // Runs when Build.BRAND equals the brand string above, ignoring case. The process
            // kills itself by its own pid.
            android.os.Process.killProcess(android.os.Process.myPid());    //获取PID
        }
        // Reached for any other brand, and also if killProcess returns.
        System.exit(0);    //返回值为0代表正常退出
    }

    /**
     * Handles a new link while this activity is already running. The routing is the same as in
     * onCreate. Intents that are not routed also go to startOptimize with the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null && uri.toString().startsWith("hiresapp") && uri.getQuery() != null) {
            int id = Integer.parseInt(uri.getQueryParameter("id"));
            String shareType = uri.getQueryParameter("shareType");
            boolean isStreaming = "true".equals(uri.getQueryParameter("isStreaming"));
            if (shareType.equals("album")) {
                if (isStreaming) {
                    Intent intent1 = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                    intent1.putExtra("album_id", id);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                    intent1.putExtra("album_id", Long.valueOf(id));
                    startActivity(intent1);
                }
            } else if (shareType.equals("musiclist")) {
                Intent intent1 = new Intent(getApplicationContext(), SongMenuDetailActivity.class);
                intent1.putExtra("songmenu_id", id);
                startActivity(intent1);
            } else if (shareType.equals("area")) {
                if (isStreaming) {
                    Intent intent1 = new Intent(getApplicationContext(), HiresAlbumListActivity.class);
                    intent1.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                    intent1.putExtra("areaid", id);
                    intent1.putExtra("isIA", false);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(getApplicationContext(), AlbumListActivity.class);
                    intent1.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                    intent1.putExtra("album_special_id", (long) id);
                    startActivity(intent1);
                }
            } else if (shareType.equals("track")) {
                boolean is360RA = "true".equals(uri.getQueryParameter("is360RA"));
                Intent intent1 = new Intent(getApplicationContext(), PlayActivity.class);
                intent1.putExtra("property", is360RA ? "360RA" : "hires");
                intent1.putExtra("musicId", id);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            } else if (shareType.equals("member")) {
                startActivity(new Intent(getApplicationContext(), WebActivity.class)
                        .putExtra("url", Api.HOST + "streaming/members_area/v2/Android#")
                        .putExtra("title", getString(R.string.activity_web)));
            } else if (shareType.equals("invite")) {
                startActivity(new Intent(getApplicationContext(), WebActivity.class)
                        .putExtra("url", Api.HOST + "streaming/invite/v1/android")
                        .putExtra("title", "邀请好友"));
            }
        } else {
            // The URI may be null here, for example when the activity is brought to the front
            // without data.
            Adjust.appWillOpenUrl(uri);
            // The new intent is passed in explicitly because getIntent() keeps returning the
            // launch intent, and setIntent is not called here.
            startOptimize(intent);
        }
    }

    /**
     * Starts MusicService and then prepares the mini player. Signed-out users get the free trial
     * list; signed-in users get their saved play list and a VIP status check. The method ends by
     * either requesting BLUETOOTH_CONNECT or binding SiaServerAccess directly.
     */
    private void getFreeTiralList() {
        Intent intent1 = new Intent(getApplicationContext(), MusicService.class);
        // MusicService is started before any noReadyPlay or mini player call below uses it.
        startService(intent1);

        // Signed-out path. Only the free trial list is fetched, and the FreeTrailDialog appears
        // when the Bluetooth permission will not be requested.
        if (!LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
            HttpClient.getFreeTiralList(new Callback<FreeTrailBean>() {
                @Override
                public void onSuccess(FreeTrailBean freeTrailBean) {
                    // Requires a non-empty item list. The first free trial item becomes both the
                    // mini player content and the current track in CurrentMusicBean.
                    if (freeTrailBean != null && freeTrailBean.getItems() != null && freeTrailBean.getItems().size() > 0) {
                        LogUtils.i("message", "------------->>>response==" + new Gson().toJson(freeTrailBean));
                        PlayListSingleton.newInstance().initFree(freeTrailBean);
                        setMiniPlayer(new MusicDetailBean(freeTrailBean.getItems().get(0)));
                        CurrentMusicBean.getInstance().setMusicDetailBean(new MusicDetailBean(freeTrailBean.getItems().get(0)));
                    }
                }

            });
            // Shown here below Android 12, or on Android 12+ with BLUETOOTH_CONNECT already
            // granted. While that permission is pending, the 124 result handler shows it instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                FreeTrailDialog timerDialog = new FreeTrailDialog(this);
                timerDialog.show();
            }
        } else {
            // Signed-in path. The saved play list is loaded into PlayListSingleton, and its first
            // entry is handed to MusicService.noReadyPlay.
            List<MusicDetailEntity> playList = Database.queryPlayList();
            if (playList.size() > 0) {
                PlayListSingleton.newInstance().init(playList);
                MusicDetailEntity entity = playList.get(0);
                // A local entry is resolved by path and id through getLocalMusic. If that returns
                // null, nothing is handed to the service.
                if (entity.isLocal()) {
                    if (MusicService.getLocalMusic(entity.getPath(), (int) entity.id) != null)
                        MusicService.noReadyPlay(getApplicationContext(), MusicService.getLocalMusic(entity.getPath(), (int) entity.id));
                } else {
                    MusicService.noReadyPlay(getApplicationContext(), entity.getMusicId(), entity.isFreeTrail(), entity.getProperty());
                }
            }
            // The VIP result is stored for later badge checks in onResume. Failure and error fall
            // back to the base Callback handling.
            HttpClient.isVip(new Callback<VipBean>() {
                @Override
                public void onSuccess(VipBean vipBean) {
                    SharedPreferencesUtils.getInstance(getApplicationContext()).putUserVipBean(vipBean);
                    LogUtils.i("message", "------------->>>VipBean==" + new Gson().toJson(vipBean));
                    // The reminder appears only when the membership is not yet overdue and the
                    // response flags that few days remain.
                    if (!vipBean.isOverdue() && vipBean.isWarningRemainingDays()) {
                        new VIPRemindDialog(HomeActivity.this).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBean<VipBean>> call, Throwable e) {
                    super.onFailure(call, e);
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {
                    super.onError(e);
                }
            });
        }
        // On Android 12+ without BLUETOOTH_CONNECT, binding waits for the permission result.
        // Everywhere else the service is bound right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                getPermission();
            }
        } else {
            bindService(new Intent(this, SiaServerAccess.class), mServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Schedules the image rotation every three seconds after an initial three-second delay.
     * Example: starting from imageIndex 1, the ticks show res[2], res[0], res[1]; after stopTimer
     * resets it to 0, the first tick shows res[1].
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    LogUtils.i(TAG, "count: " + String.valueOf(imageIndex));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Ticks that arrive while the dialog is hidden change nothing, and
                            // imageIndex does not advance.
                            if (dialog.isShowing()) {
                                imageIndex++;
                                image.setImageResource(res[imageIndex % 3]);
                            }
                        }
                    });
                }
            };
        }
        // stopTimer must run between two calls, because scheduling the same TimerTask instance a
        // second time throws IllegalStateException.
        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, 3000 * 1, 3000 * 1);
    }

    /**
     * Cancels and drops both the timer and its task so the next startTimer creates fresh ones.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        // Resets the count, so a restarted rotation begins from res[1] after its first tick.
        imageIndex = 0;
    }

    /**
     * Only logs. The optimization callbacks call it to trace every step.
     */
    private void addOutput(String message) {
        LogUtils.d(TAG, message);
    }

    /**
     * Passes the launch intent's query to the optimization service. It requires ACTION_VIEW, a
     * data URI and an encoded query, and returns quietly if any of them is missing or the service
     * is not bound yet.
     */
    private void startOptimize() {
        Intent intent = this.getIntent();
        if (intent == null)
            return;
        // Ordinary launcher starts carry ACTION_MAIN, so they stop here.
        if (!Intent.ACTION_VIEW.equals(intent.getAction())) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null)
            return;
        String query = uri.getEncodedQuery();
        if (query == null)
            return;
        if (query.startsWith("adjust")) {
            try {
                query = URLDecoder.decode(query, "UTF-8");
                // With no "?" present, indexOf returns -1, start becomes 0, and the whole decoded
                // query is kept. If decoding throws, query still holds the raw encoded text.
                int start = query.indexOf("?") + 1;
                int end = query.length();
                query = query.substring(start, end);
            } catch (Exception e) {
            }
        }

        addOutput("startOptimize() " + query);

        // Before onServiceConnected this returns without effect. onServiceConnected calls this
        // method again once the service exists.
        if (mSal == null)
            return;

        SiaResult result = mSal.startOptimize(query);
        addOutput("----------");
        addOutput("startOptimize() " + result);
    }

    /**
     * Same steps as startOptimize(), but it reads the intent it is given. onNewIntent calls it
     * with the newly delivered intent.
     */
    private void startOptimize(Intent intent) {

        if (intent == null)
            return;
        if (!Intent.ACTION_VIEW.equals(intent.getAction())) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null)
            return;
        String query = uri.getEncodedQuery();
        if (query == null)
            return;
        if (query.startsWith("adjust")) {
            try {
                query = URLDecoder.decode(query, "UTF-8");
                int start = query.indexOf("?") + 1;
                int end = query.length();
                query = query.substring(start, end);
            } catch (Exception e) {
            }
        }

        addOutput("startOptimize() " + query);

        if (mSal == null)
            return;

        SiaResult result = mSal.startOptimize(query);
        addOutput("----------");
        addOutput("startOptimize() " + result);
    }

    /**
     * Adjusts the status bar height, creates the request manager that initShareOptions and
     * CheckAppUpgrade use, and creates the NotificationUtils instance early.
     */
    private void init() {
        changeStatusBarHeight();
        mDataRequestManager = new DataRequestManager(this);
        NotificationUtils.getInstance(this);

    }

    /**
     * Moves the whole task to the background before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(false);

        super.onBackPressed();

    }

    /**
     * The Back key sends the task to the background and consumes the event. The activity, its
     * receivers and the bound service therefore stay alive instead of being destroyed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.i("onKeyDown", "keyCode=" + keyCode);

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills the mini player bar from a track and wires its play button and bar click. A null track
     * shows the empty state, cancels the playback notification and removes both listeners. A
     * non-local track whose id is neither positive nor -100 leaves the bar as it was.
     */
    private void setMiniPlayer(MusicDetailBean music) {
        if (music != null) {
            // Marks this track as current in the shared play list before the bar is drawn.
            PlayListSingleton.newInstance().setCurrentId(music.getMusicId());

            // Local tracks are always displayed, whatever their id.
            if (music.isLocal()) {
                tv_default_info.setVisibility(View.GONE);
                mini_player_cover.setVisibility(View.VISIBLE);
                mini_player_cover.setProgress(0);

                // With no icon URL, the cover comes from artwork that Utils.getArtImage reads
                // using the track description, cut to a circle.
                if (TextUtils.isEmpty(music.getIcon())) {
                    Bitmap bitmap = Utils.getArtImage(getApplicationContext(), music.getDescription());
                    mini_player_cover.setCircle("", Utils.toRoundBitmap(bitmap));
                } else {
                    mini_player_cover.setCircle(music.getIcon(), null);
                }

                mini_player_action.setBackgroundResource(CurrentMusicBean.getInstance().isPlay() ? R.mipmap.icn_miniplayer_stop : R.mipmap.icn_miniplayer_play);
                mini_player_title.setText(music.getMusicName());
                String singer = music.getSinger();
                mini_player_singer.setText(TextUtils.isEmpty(singer) ? "未知" : singer);
                home_play_list.setBackgroundResource(R.mipmap.icn_audio_adjust);
                // While the player is alive the button toggles play or pause for this track.
                // Otherwise it starts playback: the local file if it exists and the id is
                // positive.
                mini_player_action.setOnClickListener(v -> {
                    // The icon is recomputed right after the call from CurrentMusicBean, so it
                    // shows the state that call produced.
                    if (CurrentMusicBean.getInstance().isPlayerAlive()) {
                        MusicService.playOrResume(getApplicationContext(), music);
                        mini_player_action.setBackgroundResource(CurrentMusicBean.getInstance().isPlay() ? R.mipmap.icn_miniplayer_stop : R.mipmap.icn_miniplayer_play);
                    } else {
                        // Example: a local track with id 0 does nothing when tapped while the
                        // player is not alive, because only positive ids start playback.
                        if (music.getMusicId() > 0) {
                            if (music.isLocal()) {
                                File file = new File(music.getPath());
                                if (file.exists()) {
                                    MusicService.localPlay(getApplicationContext(), file.getPath(), music.getMusicId());
                                }
                            } else {
                                if (PlayListSingleton.newInstance().getAllList().size() > 0) {
                                    MusicService.miniBarPlay(getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0));
                                }
                            }
                        }
                    }
                });
                // Opens the full player with isAllowPlay false, so the player screen does not
                // start playback by itself. The slide-up transition is applied right after
                // startActivity.
                home_minibar_layout.setOnClickListener(v -> {
                    Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                    intent.putExtra("isNew", false);
                    if (music.getMusicId() > 0) {
                        intent.putExtra("musicId", music.getMusicId());
                        intent.putExtra("isFree", music.isFreeTrail());
                    }

                    // Local tracks and id -100 are passed as the whole bean under musicDetailBean,
                    // because the player cannot load them by musicId alone.
                    if (music.getMusicId() == -100 || music.isLocal()) {
                        intent.putExtra("isLocal", true);
                        intent.putExtra("musicDetailBean", music);
                    }
                    if (music.getProperty() != null) {
                        if ("360RA".equals(music.getProperty())) {
                            intent.putExtra("property", "360RA");
                        }
                    }
                    // The intent is started from the activity, but FLAG_ACTIVITY_NEW_TASK is added
                    // here as in the share-link track route.
                    intent.putExtra("isAllowPlay", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    this.overridePendingTransition(R.anim._slide_in_from_bottom, R.anim._slide_out_from_bottom);
                });
            } else {
                // Non-local path. Only positive ids and -100 change the bar. Example: id 0 keeps
                // whatever the bar showed before.
                if (music.getMusicId() > 0 || music.getMusicId() == -100) {
                    tv_default_info.setVisibility(View.GONE);
                    mini_player_cover.setVisibility(View.VISIBLE);
                    mini_player_cover.setProgress(0);
                    // Positive ids use the remote icon URL. The -100 case uses embedded artwork
                    // instead.
                    if (music.getMusicId() > 0) {
                        mini_player_cover.setCircle(music.getIcon(), null);
                    } else {
                        if (music.getMusicId() == -100 || music.isLocal()) {
                            Bitmap bitmap = Utils.getArtImage(getApplicationContext(), music.getDescription());
                            mini_player_cover.setCircle("", Utils.toRoundBitmap(bitmap));
                        }
                    }
                    mini_player_action.setBackgroundResource(CurrentMusicBean.getInstance().isPlay() ? R.mipmap.icn_miniplayer_stop : R.mipmap.icn_miniplayer_play);
                    mini_player_title.setText(music.getMusicName());
                    String singer = music.getSinger();
                    mini_player_singer.setText(TextUtils.isEmpty(singer) ? "未知" : singer);
                    home_play_list.setBackgroundResource(R.mipmap.icn_audio_adjust);
                    mini_player_action.setOnClickListener(v -> {
                        // Same toggle as the local branch. When the player is not alive, it plays
                        // the first play list entry instead of this track.
                        if (CurrentMusicBean.getInstance().isPlayerAlive()) {
                            MusicService.playOrResume(getApplicationContext(), music);
                            mini_player_action.setBackgroundResource(CurrentMusicBean.getInstance().isPlay() ? R.mipmap.icn_miniplayer_stop : R.mipmap.icn_miniplayer_play);
                        } else {
                            if (music.getMusicId() > 0) {
                                // The first entry is played as a local file if it is local and the
                                // file exists. Otherwise it goes through miniBarPlay.
                                if (PlayListSingleton.newInstance().getAllList().size() > 0) {
                                    if (PlayListSingleton.newInstance().getAllList().get(0).isLocal()) {
                                        if (PlayListSingleton.newInstance().getAllList().get(0).getPath() != null) {
                                            File file = new File(PlayListSingleton.newInstance().getAllList().get(0).getPath());
                                            if (file.exists()) {
                                                MusicService.localPlay(getApplicationContext(), file.getPath(), PlayListSingleton.newInstance().getAllList().get(0).getMusicId());
                                            }
                                        }
                                    } else {
                                        MusicService.miniBarPlay(getApplicationContext(), PlayListSingleton.newInstance().getAllList().get(0));
                                    }
                                }

                            }
                        }
                    });
                    // Unlike the local branch, musicId and isFree are set only for positive ids.
                    // The bean is attached only in the else case, where the id is -100.
                    home_minibar_layout.setOnClickListener(v -> {
                        Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                        intent.putExtra("isNew", false);
                        if (music.getMusicId() > 0) {
                            intent.putExtra("musicId", music.getMusicId());
                            intent.putExtra("isFree", music.isFreeTrail());

                        } else {
                            if (music.getMusicId() == -100 || music.isLocal()) {
                                intent.putExtra("isLocal", true);
                                intent.putExtra("musicDetailBean", music);
                            }

                        }
                        if (music.getProperty() != null) {
                            if ("360RA".equals(music.getProperty())) {
                                intent.putExtra("property", "360RA");
                            }
                        }
                        intent.putExtra("isAllowPlay", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        this.overridePendingTransition(R.anim._slide_in_from_bottom, R.anim._slide_out_from_bottom);
                    });
                }
            }
        } else {
            // Empty state: the notification is removed, the placeholder text shows, and both click
            // listeners are cleared so taps do nothing.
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
     * True until the first onResume. That first pass restores the bar from stored history; later
     * passes read CurrentMusicBean.
     */
    private boolean isFirst = true;

    /**
     * Refreshes the mini player, pushes cached home data into the tab fragments, updates the
     * avatar and membership badges, and fetches messages each time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mini_player_title.setFocusable(true);
        // Restoring needs both a non-empty play history and a non-empty play list. The most recent
        // history entry, index 0, is used.
        if (isFirst) {
            isFirst = false;
            List<MusicHistoryEntity> musicHistoryEntityList = Database.queryPlayHistory();
            if (musicHistoryEntityList.size() > 0 && Database.queryPlayList().size() > 0) {
                MusicHistoryEntity historyEntity = musicHistoryEntityList.get(0);
                if (historyEntity.isLocal()) {
                    // A local history entry needs a non-empty path that getLocalMusic can resolve.
                    // Otherwise the bar shows the empty state.
                    if (!TextUtils.isEmpty(historyEntity.getPath()) && MusicService.getLocalMusic(historyEntity.getPath(), historyEntity.getMusicId()) != null) {
                        CurrentMusicBean.getInstance().setMusicDetailBean(MusicService.getLocalMusic(historyEntity.getPath(), historyEntity.getMusicId()));
                        MusicService.noReadyPlay(getApplicationContext(), MusicService.getLocalMusic(historyEntity.getPath(), historyEntity.getMusicId()));
                        setMiniPlayer(new MusicDetailBean(historyEntity));
                    } else {
                        setMiniPlayer(null);
                    }
                } else {
                    CurrentMusicBean.getInstance().setMusicDetailBean(new MusicDetailBean(historyEntity));
                    setMiniPlayer(new MusicDetailBean(historyEntity));
                    MusicService.noReadyPlay(getApplicationContext(), historyEntity.getMusicId(), historyEntity.isFreeTrail(), historyEntity.getProperty());
                }
            } else {
                setMiniPlayer(null);
            }
        } else {
            // After the first resume, the bar shows whatever MusicService last set as current, or
            // the empty state if nothing is set.
            MusicDetailBean musicDetailBean = CurrentMusicBean.getInstance().getMusicDetailBean();
            if (musicDetailBean == null) {
                setMiniPlayer(null);
            } else {
                setMiniPlayer(musicDetailBean);
            }
        }
        // Re-applies the cached lists on resume, because bindFragmentBundle skips fragments whose
        // state was saved while the screen was away.
        bindFragmentBundle();
        if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
            myCount.setCircle(LocalPreferences.getInstance(getApplicationContext()).getUser().getUserIcon());
            // PLUS is checked first. Example: not overdue, grade 300 and gradeName PREMIUM fails
            // the PLUS test and shows the premium badge. Grade 200 shows PLUS whatever gradeName
            // says. An overdue membership shows neither badge.
            if (!SharedPreferencesUtils.getInstance(getApplicationContext()).getUserOverdue() && (SharedPreferencesUtils.getInstance(getApplicationContext()).getUserGrade() == 200 || SharedPreferencesUtils.getInstance(getApplicationContext()).getString("gradeName").contains("PLUS"))) {
                is_Plus.setVisibility(View.VISIBLE);
                is_premium.setVisibility(View.GONE);
            } else if (!SharedPreferencesUtils.getInstance(getApplicationContext()).getUserOverdue() && (SharedPreferencesUtils.getInstance(getApplicationContext()).getUserGrade() == 300 || SharedPreferencesUtils.getInstance(getApplicationContext()).getString("gradeName").contains("PREMIUM"))) {
                is_premium.setVisibility(View.VISIBLE);
                is_Plus.setVisibility(View.GONE);
            } else {
                is_Plus.setVisibility(View.GONE);
                is_premium.setVisibility(View.GONE);
            }

        } else {
            myCount.setImageResource(R.mipmap.icn_general_my_account_big);
            is_Plus.setVisibility(View.GONE);
            is_premium.setVisibility(View.GONE);
        }

        // iv_new is hidden at the start of getMessages and shown again only if an unread message
        // is found.
        getMessages();
    }


    /**
     * Creates the two list fragments and connects the pager to the tab layout. The custom tab
     * views are then applied on top of the tabs that setupWithViewPager creates.
     */
    private void initFragment() {
        recommendFragment = HomeRecommendFragment.newInstance();
        homeHotFragment = HomeHotFragment.newInstance();

        fragmentList.add(homeHotFragment);
        fragmentList.add(recommendFragment);

        // Page titles come from tabTitles in the same order as fragmentList.
        viewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles));
        vTabLayout.setupWithViewPager(viewpager);
        // The first color is for unselected tabs and the second for the selected tab. The custom
        // tab views set their own colors as well.
        vTabLayout.setTabTextColors(getResources().getColor(R.color.color_field_gray_dark),
                getResources().getColor(R.color.color_text_black));
        vTabLayout.addOnTabSelectedListener(new TabSelected());
        initText();
    }

    /**
     * Replaces each tab's content with the custom view from getTabView. The tab's parent view is
     * tagged with its index. It must run again after the adapter changes, because TabLayout
     * rebuilds its tabs from the pager adapter and drops the custom views.
     */
    private void initText() {
        for (int i = 0; i < vTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = vTabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(i));
                if (tabAt.getCustomView() != null) {
                    // The tag goes on the custom view's parent, the tab view itself, so code that
                    // gets the tab view can read the position from it.
                    View tabView = (View) tabAt.getCustomView().getParent();
                    tabView.setTag(i);
                }
            }
        }
    }

    /**
     * Builds one tab label. The selected-tab check reads vTabLayout at the time of the call, so
     * tabs rebuilt through initText pick up the current selection.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout._item_home_tablayout, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tab_title);
        textView.setText(tabTitles[position]);

        // Each tab starts grey unless it is the selected tab, which starts black. iv_more stays
        // visible only for tab 1 while tab 0 is not selected.
        textView.setTextColor(getResources().getColor(position == vTabLayout.getSelectedTabPosition() ? R.color.color_text_black : R.color.color_field_gray_dark));

        ImageView iv = (ImageView) view.findViewById(R.id.iv_more);

        if (position == 1 && vTabLayout.getSelectedTabPosition() == 0) {
            iv.setVisibility(View.GONE);
        } else if (position == 0) {
            iv.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Keeps tab text colors and the ranking more link in step with the selection. TabLayout
     * reports the old tab as unselected before the new tab as selected. Example: moving to tab 0
     * hides the link, then shows it again; moving to tab 1 hides it and leaves it hidden.
     */
    class TabSelected implements TabLayout.OnTabSelectedListener {

        /**
         * Only tab 0 gets the more link, and its click listener is attached again on every
         * selection.
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.tv_tab_title);
                textView.setTextColor(getResources().getColor(R.color.color_text_black));

                // The link opens RankingActivity without extras. The Ranking object built in the
                // listener is not passed to it.
                if (tab.getPosition() == 0) {
                    homeHotMore.setVisibility(View.VISIBLE);
                    homeHotMoreIcon.setVisibility(View.VISIBLE);

                    homeHotMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            putRecord(getString(R.string.activity_musicRankingDay), "hires");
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
         * Any tab losing selection turns grey and hides the shared more link and icon. The tab's
         * own iv_more is hidden in both branches.
         */
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.tv_tab_title);
                textView.setTextColor(getResources().getColor(R.color.color_field_gray_dark));
                ImageView iv = (ImageView) view.findViewById(R.id.iv_more);
                homeHotMore.setVisibility(View.GONE);
                homeHotMoreIcon.setVisibility(View.GONE);
                if (tab.getPosition() == 0) {
                    iv.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Applies a home response to every section. null shows the error panel without its
     * network-error part. Otherwise each section with index -1 is hidden, and any other index
     * becomes its order in the FlexboxLayout.
     */
    private void bindWidgetsDataSource(HomeBean dataSource) {
        // A successful call that returns no body lands here, which is why only the generic error
        // panel is shown and the network error part is hidden.
        if (dataSource == null) {
            rlError.setVisibility(View.VISIBLE);
            llNetworkError.setVisibility(View.GONE);
            return;
        } else {
            rlError.setVisibility(View.GONE);
        }

        // Sets the more link's click target for every response, in addition to the one TabSelected
        // attaches when tab 0 is selected.
        homeHotMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putRecord(getString(R.string.activity_musicRankingDay), "hires");
                RankingBean.Ranking ranking = new RankingBean.Ranking();
                ranking.setCategoryId(0);
                ranking.setCategoryName("");
                startActivity(new Intent(getApplicationContext(), RankingActivity.class));
            }
        });
        // Top banner items use index 0 in the click record, and middle banners use their own
        // index.
        vTopBanner
                .setPages(new ImageBannerHolder<HomeBean.ItemBean>(itemBean -> itemBean.getIcon()), dataSource.getTopBanners().getItems())
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focus})
                .startTurning(Constants.MAIN_BANNER_SCROLL_DURATION)
                .setOnItemClickListener(position -> {
                    bannerJump(dataSource.getTopBanners().getItems().get(position), 0, position);
                });

        // Snaps the top banner as soon as a drag passes a threshold. Moving left (position at or
        // past lastPosition) beyond 30% jumps to the next page. Moving right with an offset below
        // 0.7 settles on position. lastPosition changes only when a scroll comes to rest at offset
        // 0.
        vTopBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int lastPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: lastPosition 2, position 2 with offset 0.4 jumps to page 3. Position 1
                // with offset 0.6 while lastPosition is 2 settles on page 1.
                if (position >= lastPosition) {
                    // 当前位置.左移
                    if (positionOffset > 0.3) {
                        vTopBanner.getViewPager().setCurrentItem(position + 1);
                    }
                } else if (position < lastPosition) {
                    // 当前位置往右移
                    if (positionOffset < 0.7) {
                        vTopBanner.getViewPager().setCurrentItem(position);
                    }
                }
                // Recording position only at rest keeps lastPosition from following every
                // intermediate scroll callback.
                if (positionOffset == 0) {
                    lastPosition = position;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            // mIsDraggingBanner is read by checkCanDoRefresh to block pull-to-refresh during a
            // banner drag.
            @Override
            public void onPageScrollStateChanged(int state) {
                // 根据状态值判断是否在拖拽, 1表示在拖动, 0表示拖动结束
                mIsDraggingBanner = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });

        // An empty or null notice message hides the notice bar completely.
        if (!TextUtils.isEmpty(dataSource.getNoticeMsg())) {
            ll_notice.setVisibility(View.VISIBLE);
            tv_notice.setText(dataSource.getNoticeMsg());
        } else {
            ll_notice.setVisibility(View.GONE);
        }
        // Recommended playlists. The adapter, click listener and layout manager are created on the
        // first response only; later responses just replace its data.
        if (dataSource.getRecommendedMusiclist().getIndex() == -1) {
            home_recommend_layout.setVisibility(View.GONE);
        } else {
            home_recommend_layout.setVisibility(View.VISIBLE);
            // Example: an index of 3 makes this block the fourth item among siblings ordered 0, 1,
            // 2, 3 in the FlexboxLayout.
            lp = (FlexboxLayout.LayoutParams) home_recommend_layout.getLayoutParams();
            lp.setOrder(dataSource.getRecommendedMusiclist().getIndex());
            home_recommend_layout.setLayoutParams(lp);

            //recommend
            if (recommendedPlaylistAdapter != null) {
                // setNewData keeps the existing click listener and layout manager, which refer to
                // the adapter's data rather than to a specific response.
                recommendedPlaylistAdapter.setNewData(dataSource.getRecommendedMusiclist().getItems());
            } else {
                recommendedPlaylistAdapter = new BaseQuickAdapter<HomeBean.MusicListItemBean, BaseViewHolder>(R.layout._item_home_recommend, dataSource.getRecommendedMusiclist().getItems()) {
                    @Override
                    protected void convert(BaseViewHolder helper, HomeBean.MusicListItemBean item) {
                        helper.setText(R.id.item_title, item.getTitle());
                        ((NetImageView) helper.getView(R.id.item_cover)).setUrl(item.getIcon());
                    }
                };

                // The click reads the item from the adapter's current data, so it stays correct
                // after setNewData replaces the list.
                recommendedPlaylistAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(getApplicationContext(), SongMenuDetailActivity.class);
                    intent.putExtra("songmenu_id", ((HomeBean.MusicListItemBean) adapter.getData().get(position)).getMusiclistId());
                    startActivity(intent);
                });

                // Uses the application context for the horizontal list, unlike the other section
                // lists, which use the activity.
                vHomeRecommendListView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                vHomeRecommendListView.setAdapter(recommendedPlaylistAdapter);
            }
        }

        // Latest releases. The header shows the release time even when the response has no items.
        if (dataSource.getLatestReleaseAlbum().getIndex() == -1) {
            home_release_layout.setVisibility(View.GONE);
        } else {
            home_release_layout.setVisibility(View.VISIBLE);
            lp = (FlexboxLayout.LayoutParams) home_release_layout.getLayoutParams();
            lp.setOrder(dataSource.getLatestReleaseAlbum().getIndex());
            home_release_layout.setLayoutParams(lp);
            // Builds text such as 最新发布(上次更新 followed by the release time and a closing bracket.
            home_release_txt.setText("最新发布(上次更新" + dataSource.getLatestReleaseAlbum().getReleaseTime() + ")");

            // An empty or missing item list leaves the adapter with its previous data.
            if (dataSource.getLatestReleaseAlbum() != null && dataSource.getLatestReleaseAlbum().getItems() != null && dataSource.getLatestReleaseAlbum().getItems().size() > 0) {
                if (latestReleaseAdapter != null) {
                    latestReleaseAdapter.setNewData(dataSource.getLatestReleaseAlbum().getItems());
                } else {
                    // Each badge is shown or hidden for every row, because recycled views keep the
                    // visibility set for an earlier item.
                    latestReleaseAdapter = new BaseQuickAdapter<HomeBean.AlbumBean, BaseViewHolder>(R.layout._item_home_last_release, dataSource.getLatestReleaseAlbum().getItems()) {
                        @Override
                        protected void convert(BaseViewHolder helper, HomeBean.AlbumBean item) {
                            ((NetImageView) helper.getView(R.id.item_cover)).setUrl(item.getIcon());
                            TextView itemTitle = helper.getView(R.id.item_title);
                            TextView itemArtist = helper.getView(R.id.item_artist);

                            itemArtist.setText(item.getArtist());
                            itemTitle.setText(item.getTitle());
                            ImageView isHires = helper.getView(R.id.isHires);
                            ImageView isPlus = helper.getView(R.id.isPlus);
                            ImageView isHot = helper.getView(R.id.isHot);
                            ImageView iv_360ra = helper.getView(R.id.is360ra);
                            TextView tv = helper.getView(R.id.tv_promotion_1);
                            if (item.is360RA()) {
                                iv_360ra.setVisibility(View.VISIBLE);
                            } else {
                                iv_360ra.setVisibility(View.GONE);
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
                            if (item.isPremium()) {
                                isPlus.setVisibility(View.VISIBLE);
                            } else {
                                isPlus.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(item.getPr_bitRate())) {
                                tv.setVisibility(View.VISIBLE);
                                tv.setText(item.getPr_bitRate());
                            } else {
                                tv.setVisibility(View.GONE);
                            }
                        }
                    };

                    // The album opens in MusicAlbumActivity, with isIA true only when the album's
                    // property is exactly 360RA.
                    latestReleaseAdapter.setOnItemClickListener((adapter, view, position) -> {
                        HomeBean.AlbumBean albumBean = (HomeBean.AlbumBean) adapter.getItem(position);
                        if (albumBean != null) {
                            Intent intent = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                            intent.putExtra("isIA", "360RA".equals(albumBean.getProperty()));
                            intent.putExtra("album_id", albumBean.getAlbumId());
                            startActivity(intent);
                        }
                    });

                    // A two-row grid that scrolls sideways, filling each column from top to
                    // bottom.
                    vHomeReleaseListView.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false));
                    vHomeReleaseListView.setAdapter(latestReleaseAdapter);
                }
            }
        }

        // The tab block is hidden only when both lists have index -1. Its order comes from the
        // recommended-music index alone, so with recommended -1 and hot 5 the order is set to -1.
        if (dataSource.getRecommendedMusic().getIndex() == -1 && dataSource.getHotMusic().getIndex() == -1) {
            tab_linear_layout.setVisibility(View.GONE);
        } else {
            tab_linear_layout.setVisibility(View.VISIBLE);
            lp = (FlexboxLayout.LayoutParams) tab_linear_layout.getLayoutParams();
            lp.setOrder(dataSource.getRecommendedMusic().getIndex());
            tab_linear_layout.setLayoutParams(lp);

            // Only non-empty lists replace the cached ones, so an empty response keeps the
            // fragments on their previous data.
            if (dataSource.getRecommendedMusic() != null && dataSource.getRecommendedMusic().getItems() != null && dataSource.getRecommendedMusic().getItems().size() > 0) {
                recommendedMusic = dataSource.getRecommendedMusic();
            }
            if (dataSource.getHotMusic() != null && dataSource.getHotMusic().getItems() != null && dataSource.getHotMusic().getItems().size() > 0) {
                hot = dataSource.getHotMusic();
            }
            bindFragmentBundle();
        }

        // Recommended albums, built the same way as latest releases and using the same item layout
        // and badge rules.
        if (dataSource.getRecommendedAlbum().getIndex() == -1) {
            home_recommend_album_layout.setVisibility(View.GONE);
        } else {
            home_recommend_album_layout.setVisibility(View.VISIBLE);
            lp = (FlexboxLayout.LayoutParams) home_recommend_album_layout.getLayoutParams();
            lp.setOrder(dataSource.getRecommendedAlbum().getIndex());
            home_recommend_album_layout.setLayoutParams(lp);

            // As with latest releases, an empty list leaves the existing adapter data untouched.
            if (dataSource.getRecommendedAlbum() != null && dataSource.getRecommendedAlbum().getItems() != null && dataSource.getRecommendedAlbum().getItems().size() > 0) {
                if (recommendedAlbumAdapter != null) {
                    recommendedAlbumAdapter.setNewData(dataSource.getRecommendedAlbum().getItems());
                } else {
                    // The adapter is created once, together with its click listener and its
                    // two-row horizontal grid.
                    recommendedAlbumAdapter = new BaseQuickAdapter<HomeBean.AlbumBean, BaseViewHolder>(R.layout._item_home_last_release, dataSource.getRecommendedAlbum().getItems()) {
                        @Override
                        protected void convert(BaseViewHolder helper, HomeBean.AlbumBean item) {
                            ((NetImageView) helper.getView(R.id.item_cover)).setUrl(item.getIcon());
                            ((TextView) helper.getView(R.id.item_title)).setText(item.getTitle());
                            ((TextView) helper.getView(R.id.item_artist)).setText(item.getArtist());
                            ImageView isHires = helper.getView(R.id.isHires);
                            ImageView isPlus = helper.getView(R.id.isPlus);
                            ImageView isHot = helper.getView(R.id.isHot);
                            ImageView iv_360ra = helper.getView(R.id.is360ra);
                            TextView tv = helper.getView(R.id.tv_promotion_1);
                            if (item.is360RA()) {
                                iv_360ra.setVisibility(View.VISIBLE);
                            } else {
                                iv_360ra.setVisibility(View.GONE);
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
                            if (item.isPremium()) {
                                isPlus.setVisibility(View.VISIBLE);
                            } else {
                                isPlus.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(item.getPr_bitRate())) {
                                tv.setVisibility(View.VISIBLE);
                                tv.setText(item.getPr_bitRate());
                            } else {
                                tv.setVisibility(View.GONE);
                            }
                        }
                    };

                    recommendedAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
                        HomeBean.AlbumBean albumBean = (HomeBean.AlbumBean) adapter.getItem(position);
                        if (albumBean != null) {
                            Intent intent = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                            intent.putExtra("isIA", "360RA".equals(albumBean.getProperty()));
                            intent.putExtra("album_id", albumBean.getAlbumId());
                            startActivity(intent);
                        }
                    });

                    vHomeRecommendAlbumListView.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false));
                    vHomeRecommendAlbumListView.setAdapter(recommendedAlbumAdapter);
                }
            }
        }
        // Fixed one-to-one mapping from view slot to response field. A section whose index is -1
        // is hidden inside bindBannerDataSource.
        bindBannerDataSource(vHomeMiddleBanners[0], dataSource.getMiddleBanners1());
        bindBannerDataSource(vHomeMiddleBanners[1], dataSource.getMiddleBanners2());
        bindBannerDataSource(vHomeMiddleBanners[2], dataSource.getMiddleBanners3());
        bindBannerDataSource(vHomeMiddleBanners[3], dataSource.getMiddleBanners4());
        bindBannerDataSource(vHomeMiddleBanners[4], dataSource.getMiddleBanners5());
        bindBannerDataSource(vHomeMiddleBanners[5], dataSource.getMiddleBanners6());
        bindBannerDataSource(vHomeMiddleBanners[6], dataSource.getMiddleBanners7());
        bindBannerDataSource(vHomeMiddleBanners[7], dataSource.getMiddleBanners8());
        bindBannerDataSource(vHomeMiddleBanners[8], dataSource.getMiddleBanners9());
        bindBannerDataSource(vHomeMiddleBanners[9], dataSource.getMiddleBanners10());
        bindBannerDataSource(vHomeMiddleBanners[10], dataSource.getMiddleBanners11());
        bindBannerDataSource(vHomeMiddleBanners[11], dataSource.getMiddleBanners12());
        bindBannerDataSource(vHomeMiddleBanners[12], dataSource.getMiddleBanners13());
        bindBannerDataSource(vHomeMiddleBanners[13], dataSource.getMiddleBanners14());
        bindBannerDataSource(vHomeMiddleBanners[14], dataSource.getMiddleBanners15());
        // Each column's layout must have a title TextView first and a RecyclerView second, as
        // bindCommonColumnDataSource expects.
        bindCommonColumnDataSource(commonColumnLayouts[0], dataSource.getCommonColumn1());
        bindCommonColumnDataSource(commonColumnLayouts[1], dataSource.getCommonColumn2());
        bindCommonColumnDataSource(commonColumnLayouts[2], dataSource.getCommonColumn3());
        bindCommonColumnDataSource(commonColumnLayouts[3], dataSource.getCommonColumn4());
        bindCommonColumnDataSource(commonColumnLayouts[4], dataSource.getCommonColumn5());
        bindCommonColumnDataSource(commonColumnLayouts[5], dataSource.getCommonColumn6());
        bindCommonColumnDataSource(commonColumnLayouts[6], dataSource.getCommonColumn7());
        bindCommonColumnDataSource(commonColumnLayouts[7], dataSource.getCommonColumn8());
        bindCommonColumnDataSource(commonColumnLayouts[8], dataSource.getCommonColumn9());
        bindCommonColumnDataSource(commonColumnLayouts[9], dataSource.getCommonColumn10());
        bindCommonColumnDataSource(commonColumnLayouts[10], dataSource.getCommonColumn11());
        bindCommonColumnDataSource(commonColumnLayouts[11], dataSource.getCommonColumn12());
        bindCommonColumnDataSource(commonColumnLayouts[12], dataSource.getCommonColumn13());
        bindCommonColumnDataSource(commonColumnLayouts[13], dataSource.getCommonColumn14());
        bindCommonColumnDataSource(commonColumnLayouts[14], dataSource.getCommonColumn15());
    }

    /**
     * Puts the cached lists into the fragments' arguments under data, then refreshes the pager.
     * Each fragment's newInstance must already have set an arguments Bundle, since getArguments()
     * is used without a null check.
     */
    private void bindFragmentBundle() {
        Bundle data;
        // setArguments throws IllegalStateException once a fragment's state has been saved, so a
        // fragment in that state is skipped until a later call, for example from onResume.
        if (recommendedMusic != null && !recommendFragment.isStateSaved()) {
            //recommendFragment
            data = recommendFragment.getArguments();
            // The list is stored as Serializable, so its runtime type must implement Serializable,
            // or saving the arguments fails.
            data.putSerializable("data", (Serializable) recommendedMusic.getItems());
            recommendFragment.setArguments(data);
        }
        if (hot != null && !homeHotFragment.isStateSaved()) {
            //hotFragment
            data = homeHotFragment.getArguments();
            data.putSerializable("data", (Serializable) hot.getItems());
            homeHotFragment.setArguments(data);
        }
        // notifyDataSetChanged makes TabLayout rebuild its tabs, so initText then puts the custom
        // tab views back.
        if (hot != null || recommendedMusic != null) {
            viewpager.getAdapter().notifyDataSetChanged();
            initText();
        }
    }

    /**
     * Shows one middle banner row, or hides it when its index is -1. A new adapter is created on
     * every call. Clicks go to bannerJump with this banner's index, which is then reported through
     * putClickRecord.
     */
    private void bindBannerDataSource(RecyclerView recyclerView, HomeBean.BannerBean banner) {
        if (banner.getIndex() == -1) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lp = (FlexboxLayout.LayoutParams) recyclerView.getLayoutParams();
            lp.setOrder(banner.getIndex());
            recyclerView.setLayoutParams(lp);

            // Covers are drawn with rounded corners of 8, in whatever unit setRound uses.
            BaseQuickAdapter adapter = new BaseQuickAdapter<HomeBean.ItemBean, BaseViewHolder>(R.layout._item_home_banner, banner.getItems()) {
                @Override
                protected void convert(BaseViewHolder helper, HomeBean.ItemBean item) {
                    ((NetImageView) helper.getView(R.id.item_cover)).setRound(item.getIcon(), 8);
                }
            };

            // The item is read from the adapter that was clicked, and bannerJump ignores a null
            // item.
            adapter.setOnItemClickListener((adapter1, view, position) -> bannerJump((HomeBean.ItemBean) adapter1.getItem(position), banner.getIndex(), position));
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Shows one common column, with a title and a two-column grid, or hides it when its index is
     * -1. When the item list is empty, the layout becomes visible but its title and list keep
     * their earlier content.
     */
    private void bindCommonColumnDataSource(LinearLayout layout, HomeBean.CommonColumnBean column) {
        if (column.getIndex() == -1) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            lp = (FlexboxLayout.LayoutParams) layout.getLayoutParams();
            lp.setOrder(column.getIndex());
            layout.setLayoutParams(lp);
            // Only a non-empty list replaces the title and adapter.
            if (column.getItems() != null && column.getItems().size() > 0) {
                // An empty or null title falls back to the fixed text 通用栏目.
                TextView title = (TextView) layout.getChildAt(0);
                title.setText(TextUtils.isEmpty(column.getTitle()) ? "通用栏目" : column.getTitle());

                // The grid is vertical with two columns, and each click opens bannerJump with this
                // column's index.
                RecyclerView recyclerView = (RecyclerView) layout.getChildAt(1);
                BaseQuickAdapter adapter = new BaseQuickAdapter<HomeBean.ItemBean, BaseViewHolder>(R.layout._item_home_compat, column.getItems()) {
                    @Override
                    protected void convert(BaseViewHolder helper, HomeBean.ItemBean item) {
                        ((NetImageView) helper.getView(R.id.item_cover)).setUrl(item.getIcon());

                        helper.setText(R.id.item_title, item.getName());
                    }
                };
                adapter.setOnItemClickListener((adapter1, view, position) -> bannerJump((HomeBean.ItemBean) adapter1.getItem(position), column.getIndex(), position));
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
                // Nested scrolling is turned off so the grid grows with its content and scrolls
                // along with the home page, not on its own.
                recyclerView.setNestedScrollingEnabled(false);
            }
        }
    }

    /**
     * Installs the pull-to-refresh handler and an empty page listener on the tab pager.
     * onRefreshBegin calls this method again, replacing both on every pull.
     */
    private void initWidgetsLayoutParams() {
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            // Refresh is allowed only when no banner drag is in progress and the content is
            // scrolled to its top.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // canScrollVertically(content, -1) is true while the content can still scroll up,
                // meaning it is not at the top.
                return !mIsDraggingBanner && !ViewCompat.canScrollVertically(content, -1);
            }

            // Clears the completion flag so this pull's response can end the refresh indicator
            // once. Then it reloads the home page.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mIsPtrRefreshComplete = false;
                initWidgetsLayoutParams();
                getHomeData();
            }
        });

        // This listener has no effect. Each pull adds another one because the method is called
        // again.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Requests the home page. Success binds every section and ends the refresh. Failure ends the
     * refresh, shows a toast and the network error panel. onError shows the panel but leaves the
     * refresh indicator as it is.
     */
    private void getHomeData() {
        HttpClient.getStreamingHome(new Callback<HomeBean>() {
            @Override
            public void onSuccess(HomeBean o) {
                XLog.w(String.valueOf(o));
                bindWidgetsDataSource(o);
                completePtrRefresh();
            }

            // Tapping the error panel calls reload, which requests the page again.
            @Override
            public void onFailure(Call<ResponseBean<HomeBean>> call, Throwable t) {
                super.onFailure(call, t);
                completePtrRefresh();
                Toast.makeText(getApplicationContext(), "获取首页数据失败", Toast.LENGTH_SHORT).show();
                rlError.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.VISIBLE);
            }

            // Only the panel is shown here; completePtrRefresh is not called from this path.
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                super.onError(e);
                rlError.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Safe to call more than once per pull. Only the first call after onRefreshBegin reaches
     * refreshComplete.
     */
    private void completePtrRefresh() {
        if (!mIsPtrRefreshComplete) {
            mPtrFrameLayout.refreshComplete();
            mIsPtrRefreshComplete = true;
        }
    }

    /**
     * Reopens the optimization dialog that tv_hide collapsed into rl_progress. Layout and
     * listeners are set again as in onOptimizationStarted, and the progress is read back from
     * tv_progress. The image timer is not restarted here, so the picture stays on res[0].
     */
    @OnClick(R.id.rl_progress)
    public void showProgressDialog() {
        rl_progress.setVisibility(View.GONE);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        params.width = (int) (DeviceConfig.getDisplayWidth(HomeActivity.this) * 0.8);
        dialog.getWindow().setAttributes(params);
        // Child views are looked up again after show() because that is when the dialog creates its
        // content.
        image = dialog.findViewById(in.srain.cube.views.ptr.R.id.image);
        tv_percent = dialog.findViewById(R.id.tv_percent);
        tv_complete = dialog.findViewById(R.id.tv_complete);
        progressBar = dialog.findViewById(R.id.progressBar);
        tv_hide = dialog.findViewById(R.id.tv_hide);

        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DeviceConfig.getDisplayWidth(HomeActivity.this) * 0.8 - DisplayUtils.dp2px(HomeActivity.this, 30)) * 6 / 8);
        imageLp.setMargins(DisplayUtils.dp2px(HomeActivity.this, 15), DisplayUtils.dp2px(HomeActivity.this, 15), DisplayUtils.dp2px(HomeActivity.this, 15), DisplayUtils.dp2px(HomeActivity.this, 15));
        image.setLayoutParams(imageLp);

        image.setImageResource(res[0]);

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mSal.cancelOptimize();
            }
        });
        // Hiding again collapses back to rl_progress and stops the image timer.
        tv_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                rl_progress.setVisibility(View.VISIBLE);
                stopTimer();
            }
        });

        // Example: tv_progress showing 37% gives the dialog text 37% and, after dropping the last
        // character, bar progress 37.
        tv_percent.setText(tv_progress.getText().toString());
        //去掉%符号
        try {
            // Text that does not end in "%" after a number makes parseInt throw. The exception is
            // caught and the bar keeps its previous value.
            progressBar.setProgress(Integer.parseInt(tv_progress.getText().toString().substring(0, tv_progress.getText().length() - 1)));
        } catch (Exception e) {

        }
    }

    /**
     * Opens the membership screen with a slide-in from the left while this screen stays in place.
     */
    @OnClick(R.id.myCount)
    public void gotoMyCount() {
        startActivity(new Intent(getApplicationContext(), MembershipActivity.class));
        this.overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_stay);
    }

    @OnClick(R.id.home_search_view)
    public void gotoSearch() {
        startActivity(new Intent(getApplicationContext(), SearchActivity.class));
    }

    /**
     * Unread badge. getMessages hides it at the start and shows it if any message has status 0.
     */
    @BindView(R.id.iv_new)
    ImageView iv_new;

    /**
     * Signed-out users go to the login platform list instead of their messages.
     */
    @OnClick(R.id.iv_my_message)
    public void gotoMyMessage() {
        if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag())
            startActivity(new Intent(getApplicationContext(), MessageListActivity.class));
        else
            startActivity(new Intent(getApplicationContext(), LoginPlatformListActivity.class));
    }

    @OnClick(R.id.store_layout)
    public void gotoMusicStore() {
        putRecord(getString(R.string.activity_downloadShop), "hires");
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * My music also requires sign-in and falls back to the login platform list.
     */
    @OnClick(R.id.my_layout)
    public void gotoMyMusic() {
        if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag())
            startActivity(new Intent(getApplicationContext(), MyMusicActivity.class));
        else
            startActivity(new Intent(getApplicationContext(), LoginPlatformListActivity.class));
    }

    /**
     * Does nothing while the shared play list is empty.
     */
    @OnClick(R.id.home_play_list)
    public void gotoPlayList() {
        if (PlayListSingleton.newInstance().getAllList().size() > 0) {
            startActivity(new Intent(this, MusicPlayListActivity.class));
            this.overridePendingTransition(R.anim.activity_in_from_bottom, R.anim.activity_stay);
        }
    }


    /**
     * Each entry records a page visit under its own string resource before opening its screen.
     */
    @OnClick({R.id.songmenuLayout, R.id.categoryLayout, R.id.rankingLayout})
    public void onClickLayout(View view) {
        switch (view.getId()) {
            case R.id.songmenuLayout:
                putRecord(getString(R.string.activity_musiclistCategories), "hires");
                startActivity(new Intent(getApplicationContext(), SongMenuCategoryActivity.class));
                break;
            case R.id.categoryLayout:
                putRecord(getString(R.string.activity_albumCategories), "hires");
                startActivity(new Intent(getApplicationContext(), CategoryActivity.class));
                break;
            case R.id.rankingLayout:
                putRecord(getString(R.string.activity_musicRanking), "hires");
                startActivity(new Intent(getApplicationContext(), RankingActivity.class));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.rl_error)
    public void reload() {
        getHomeData();
    }


    /**
     * Both album buttons open HomeLatestReleaseActivity. Only the latest release header adds
     * isLatestRelease true.
     */
    @OnClick({R.id.ll_latest_release, R.id.homeRecommendAlbumMore, R.id.homeRecommendMore})
    public void onClickMore(View view) {
        switch (view.getId()) {
            case R.id.homeRecommendMore:
                putRecord(getString(R.string.activity_recommendedMusiclist), "hires");
                Intent intent = new Intent(getApplicationContext(), SongMenuListActivity.class);
                // categoryID -100 with the recommended playlist title asks SongMenuListActivity
                // for the recommended lists.
                intent.putExtra("categoryID", -100);
                intent.putExtra("categoryName", getString(R.string.activity_recommend_playlist));
                startActivity(intent);
                break;
            case R.id.homeRecommendAlbumMore:
                startActivity(new Intent(getApplicationContext(), HomeLatestReleaseActivity.class));
                break;
            case R.id.ll_latest_release:
                startActivity(new Intent(getApplicationContext(), HomeLatestReleaseActivity.class)
                        .putExtra("isLatestRelease", true));
                break;
            default:
                break;
        }
    }

    /**
     * Opens the content behind a banner or column item and records both the banner visit and the
     * click with section index and position. A null item does nothing. The item's type selects the
     * target: detail screens use contentId, while web and external links use content.
     */
    private void bannerJump(HomeBean.ItemBean itemBean, int index, int position) {
        if (itemBean != null) {
            Uri uri;
            Intent intent;
            putRecord(getString(R.string.activity_banner), "hires");
            putClickRecord(index, position, itemBean.getName(), "hires");

            // Switching on a null type throws NullPointerException, so every item needs a type.
            switch (itemBean.getType()) {
                case "musiclist":
                    intent = new Intent(getApplicationContext(), SongMenuDetailActivity.class);
                    intent.putExtra("songmenu_id", itemBean.getContentId());
                    startActivity(intent);
                    break;
                case "album":
                    intent = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                    intent.putExtra("album_id", itemBean.getContentId());
                    startActivity(intent);
                    break;
                case "area":
                    intent = new Intent(getApplicationContext(), AlbumListActivity.class);
                    intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                    intent.putExtra("album_special_id", (long) itemBean.getContentId());
                    intent.putExtra("album_special_name", itemBean.getName());
                    startActivity(intent);
                    break;
                // For other items with content: without an external query parameter the link opens
                // in WebActivity; with one it is rebuilt and handed to any app that handles
                // ACTION_VIEW. Empty content opens nothing.
                case "other":
                    if (!TextUtils.isEmpty(itemBean.getContent())) {
                        uri = Uri.parse(itemBean.getContent());
                        String externalLink = UrlParse.getUriParam(uri, "external");
                        if (TextUtils.isEmpty(externalLink)) {
                            intent = new Intent(getApplicationContext(), WebActivity.class);
                            intent.putExtra("url", itemBean.getContent());
                            intent.putExtra("title", itemBean.getName());
                            startActivity(intent);
                        } else {
                            // The link is rebuilt from its host and path plus every parsed
                            // parameter, then version, platform and, when signed in, timestamp and
                            // ssid are appended.
                            Map<String, String> map = UrlParse.getUrlParams(itemBean.getContent());
                            Uri.Builder builder = Uri.parse(UrlParse.getUrlHostAndPath(itemBean.getContent())).buildUpon();
                            Set<String> keys;
                            if (map.size() > 0) {
                                keys = map.keySet();
                                for (String key : keys) {
                                    builder.appendQueryParameter(key, map.get(key));
                                }
                            }
                            // 30630 is the same number CheckAppUpgrade compares the server's
                            // version code against.
                            builder.appendQueryParameter("version", Integer.toString(30630));
                            builder.appendQueryParameter("platform", "android");
                            // When signed in, ssid is the AESUtils encryption of the user's select
                            // id and the same timestamp joined by a comma. The key and IV come
                            // from constants and NativeUtils.
                            if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                                Long timestamp = System.currentTimeMillis();
                                builder.appendQueryParameter("timestamp", String.valueOf(timestamp));
                                builder.appendQueryParameter("ssid", AESUtils.encrypt(LocalPreferences.getInstance(HomeActivity.this).getUser().getSonySelectId() + "," + timestamp
                                        , AESUtils.AES_SERCRET + NativeUtils.getA(0) + SharedPreferencesUtils.KEY_USER_ABC, NativeUtils.getIV(0)));
                            }
                            uri = builder.build();
                            startActivity(new Intent("android.intent.action.VIEW", uri));
                        }
                    }
                    break;
                case "streamingarea":
                    intent = new Intent(getApplicationContext(), HiresAlbumListActivity.class);
                    intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_SPECIAL);
                    intent.putExtra("areaid", itemBean.getContentId());
                    intent.putExtra("isIA", false);
                    startActivity(intent);
                    break;
                // Concatenating with "" turns null content into the text null instead of throwing.
                // The resulting URI goes to whichever app handles ACTION_VIEW.
                case "outsidecoupon":
                    uri = Uri.parse("" + itemBean.getContent());
                    startActivity(new Intent("android.intent.action.VIEW", uri));
                    break;
                case "downalbum":
                    intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                    intent.putExtra("album_id", (long) itemBean.getContentId());
                    startActivity(intent);
                    break;
                case "360RAhome":
                    startActivity(new Intent(getApplicationContext(), IAMainActivity.class));
                    break;
                // Any type not listed above opens its content in WebActivity when content is
                // present, and does nothing otherwise.
                default:
                    if (!TextUtils.isEmpty(itemBean.getContent())) {
                        intent = new Intent(getApplicationContext(), WebActivity.class);
                        intent.putExtra("url", itemBean.getContent());
                        intent.putExtra("title", itemBean.getName());
                        startActivity(intent);
                    }
            }
        }
    }

    /**
     * Mirrors the law dialog's checkbox. The OK button stores acceptance only when it is true.
     */
    private boolean mIsLawConfirmChecked = false;

    /**
     * Opens the system screen that lets this package install unknown apps, with request code
     * 10086.
     */
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("" +
                "package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }

    /**
     * Shows a non-cancelable notice for denied permissions, built once and reused. Its OK button
     * dismisses and drops the dialog, then asks again with request code 123, whose result
     * onRequestPermissionsResult handles.
     */
    private void showPmNoticeDialog(final String[] permissions, final int[] grantResults) {
        if (mPmNoticeDialog == null) {
            View dialogLayout = LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_permission_notice, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.pm_notice_dialog);
            builder.setCancelable(false);
            builder.setView(dialogLayout);
            mPmNoticeDialog = builder.show();
            TextView ok = (TextView) dialogLayout.findViewById(R.id.notice_ok);
            TextView message = (TextView) dialogLayout.findViewById(R.id.notice_text);
            String messageText = getPermissionText(permissions, grantResults);
            message.setText(Html.fromHtml(messageText));
            // The field is set to null after dismiss, so the next call builds a fresh dialog with
            // the current denial text.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPmNoticeDialog.dismiss();
                    mPmNoticeDialog = null;
                    ActivityCompat.requestPermissions(HomeActivity.this, permissions, 123);
                }
            });
        } else {
            mPmNoticeDialog.show();
        }
    }

    /**
     * Builds HTML text listing only a denied WRITE_EXTERNAL_STORAGE; other permissions add
     * nothing. Example: a denied storage permission at any position yields the storage message
     * once, with two line breaks before any later entry. If all are granted, the text is empty.
     */
    private String getPermissionText(String[] permissions, int[] grantResults) {

        StringBuilder messageText = new StringBuilder();
        // grantResults and permissions are assumed to have equal lengths, matching the platform's
        // result arrays.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                if (messageText.length() > 0)
                    messageText.append("<br><br>");
                messageText.append(getString(R.string.permission_message_body_storage));
            }
        }
        return messageText.toString();
    }

    /**
     * Handles two requests: 123, for the permissions preCheck needs, and the BLUETOOTH_CONNECT
     * request from getPermission. Other codes go to the default handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // All granted continues with DeviceConfig.init and the law step. Any denial shows the
        // permission dialog the first time and finishes the activity the second time. Example:
        // [GRANTED, DENIED] counts as denied.
        if (requestCode == 123) {
            boolean semissionGranted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    semissionGranted = false;
                    break;
                }
            }
            // An empty result means the request was interrupted, and preCheck starts again from
            // the phone-state step. This check comes after the loop, which leaves the flag true
            // for an empty array.
            if (grantResults.length == 0) {
                preCheck(Constants.PRECHECK_STEP_PHONE_STATE_CHECK);
                return;
            }
            if (semissionGranted) {
                DeviceConfig.init(this);
                preCheck(Constants.PRECHECK_STEP_LAW_CHECK);
                return;
            } else {
                // The second denial after the dialog has been shown closes the activity instead of
                // asking again.
                if (isPremissinShowed) {
                    finish();
                    return;
                }
                showPermissionDialog(permissions, grantResults);
            }

        } else if (requestCode == Constants.REQUEST_CODE_ASK_BLUETOOTH_CONNECT_PERMISSIONS) {
            // The explanation popup is closed whatever the user chose.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

            // Signed-out users now see the FreeTrailDialog that getFreeTiralList held back while
            // the permission was pending.
            if (!LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                FreeTrailDialog timerDialog = new FreeTrailDialog(this);
                timerDialog.show();
            }
            // The service is bound only when the single requested permission was granted. A denial
            // leaves the optimization features unbound.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                bindService(new Intent(this, SiaServerAccess.class), mServiceConnection,
                        Context.BIND_AUTO_CREATE);
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs the startup steps as a synchronous chain of recursive calls: phone-state to law to
     * app-upgrade to load-data to start-from-SMS to end. Example: preCheck(PHONE_STATE_CHECK)
     * makes five nested calls and returns once END is reached.
     */
    private void preCheck(int step) {
        try {
            switch (step) {
                // In this chain, each of the first three steps just passes on to the next.
                case Constants.PRECHECK_STEP_PHONE_STATE_CHECK:
                    preCheck(Constants.PRECHECK_STEP_LAW_CHECK);
                    break;
                case Constants.PRECHECK_STEP_APP_UPGRADE_CHECK:
                    preCheck(Constants.PRECHECK_STEP_LOAD_MAINDATA);
                    break;
                case Constants.PRECHECK_STEP_LAW_CHECK:
                    preCheck(Constants.PRECHECK_STEP_APP_UPGRADE_CHECK);
                    break;
                // Records the home visit, then starts the upgrade check, share options, messages,
                // the free trial or play list setup with the service binding, and the home data
                // request, in that order. Every request is asynchronous, so their callbacks may
                // arrive in any order.
                case Constants.PRECHECK_STEP_LOAD_MAINDATA:
                    putRecord(getString(R.string.activity_home), "hires");
                    CheckAppUpgrade();
                    initShareOptions();
                    getMessages();
                    getFreeTiralList();
                    getHomeData();
                    preCheck(Constants.PRECHECK_STEP_START_FROM_SMS);
                    Toast.makeText(this, DeviceConfig.getPhoneType(this), Toast.LENGTH_LONG);
                    break;
                case Constants.PRECHECK_STEP_END:
                    break;
                case Constants.PRECHECK_STEP_START_FROM_SMS:
                    checkStartFromSMS();
                    preCheck(Constants.PRECHECK_STEP_END);
                    break;
            }
        } catch (Throwable thr) {
            throw thr;
        }
    }

    /**
     * Shows the non-cancelable law dialog, built once. The first link in the tip text is turned
     * into a handler that opens the legal page in PageWebViewActivity, and every other span is
     * removed. The tip string must contain at least one link, or urlSpans[0] throws.
     */
    private void startLawCheckDialog() {
        if (mLawCheckDialog == null) {
            View dialogView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_law_check_layout, null);

            final TextView mLawTextView = (TextView) dialogView.findViewById(R.id.law_check_text);
            mLawTextView.setPadding(10, 10, 10, 10);

            mLawTextView.setText(Html.fromHtml(getString(R.string.law_check_dialog_tip)));
            mLawTextView.setMovementMethod(LinkMovementMethod.getInstance());

            CharSequence cs = mLawTextView.getText();

            // Html.fromHtml yields a Spannable here, so the branch runs whenever the tip has
            // markup. The span positions are read from the original text before the copy's spans
            // are cleared.
            if (cs instanceof Spannable) {
                int end = cs.length();
                //将textview中的内容转为spanable对象
                Spannable sp = (Spannable) mLawTextView.getText();

                URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);

                SpannableStringBuilder style = new SpannableStringBuilder(cs);
                // clearSpans removes every link and style from the copy, so only the first link's
                // range becomes clickable again, colored with colorPrimaryDark.
                style.clearSpans();
                //第一个链接改为打开协议页面
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(getApplicationContext(), PageWebViewActivity.class);
                        intent.putExtra("page_web_view_type", Constants.PAGE_WEB_VIEW_TYPE_LEGAL);
                        startActivity(intent);
                    }
                }, sp.getSpanStart(urlSpans[0]), sp.getSpanEnd(urlSpans[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(getResources().getColor(in.srain.cube.views.ptr.R.color.colorPrimaryDark)), sp.getSpanStart(urlSpans[0]), sp.getSpanEnd(urlSpans[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mLawTextView.setText(style);
            }

            // The checkbox controls only whether acceptance is stored permanently. OK continues
            // startup either way.
            CheckBox mCb = (CheckBox) dialogView.findViewById(R.id.accept_forever);

            mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mIsLawConfirmChecked = isChecked;
                }
            });
            // OK resumes the chain at the app-upgrade step. Cancel finishes the activity. The
            // dialog cannot be dismissed any other way.
            mLawCheckDialog = new AlertDialog.Builder(HomeActivity.this)
                    .setTitle(HomeActivity.this.getResources().getString(R.string.law_check_dialog_title))
                    .setView(dialogView)
                    .setPositiveButton(R.string.law_check_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Without the checkbox ticked, acceptance is not stored, so the dialog
                            // appears again the next time the law check runs.
                            if (mIsLawConfirmChecked) {
                                LocalPreferences.getInstance(HomeActivity.this).setLawAccept();
                            }
                            mLawCheckDialog.dismiss();
                            mLawCheckDialog = null;
                            preCheck(Constants.PRECHECK_STEP_APP_UPGRADE_CHECK);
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
     * Shows the permission dialog, which cannot be dismissed without its button. Its button asks
     * again with code 123. The flag is set before the dialog appears, so the next denial finishes
     * the activity.
     */
    private void showPermissionDialog(final String[] permissions, final int[] grantResults) {
        // Set even when an existing dialog is only shown again.
        isPremissinShowed = true;
        if (mPermissionDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            builder.setTitle(R.string.permission_message_title);
            String messageText = getPermissionText(permissions, grantResults);
            builder.setMessage(Html.fromHtml(messageText));
            builder.setPositiveButton(R.string.permission_message_setting, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPermissionDialog.dismiss();
                    mPermissionDialog = null;
                    ActivityCompat.requestPermissions(HomeActivity.this, permissions, 123);
                }
            });
            builder.setCancelable(false);
            mPermissionDialog = builder.show();
        } else {
            mPermissionDialog.show();
        }
    }

    /**
     * Opens a screen named by the launch URI's type, id and name parameters. It runs for
     * ACTION_VIEW intents only, and any missing or empty parameter stops it.
     */
    private void checkStartFromSMS() {

        Intent intent = getIntent();
        // getIntent() is the launch intent even after onNewIntent, since setIntent is not called.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri == null)
                return;
            String type = uri.getQueryParameter("type");
            String id = uri.getQueryParameter("id");
            String name = uri.getQueryParameter("name");
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id) || TextUtils.isEmpty(name))
                return;
            // type is converted with Integer.valueOf, so non-numeric text throws
            // NumberFormatException. Example: type=2 passes 2 together with the id and name
            // strings.
            UtilsFunction.startActivityByType(this, Integer.valueOf(type), id, null, name);
        }
    }

    /**
     * Fetches the user's messages. Any message with status 0 shows the unread badge. Those that
     * also have dialogStatus 1 appear as non-cancelable dialogs and are reported back as seen.
     */
    private void getMessages() {
        iv_new.setVisibility(View.INVISIBLE);
        HttpClient.getMessages(new com.dallavo.universal.bean.RequestBody(), new Callback<MessageBean>() {
            @Override
            public void onSuccess(MessageBean response) {
                if (response.getList() != null) {
                    List<MessageBean.Message> messages = new ArrayList<>();
                    for (MessageBean.Message message : response.getList()) {
                        // A message with status 0 turns the badge on even when it gets no dialog.
                        if (message.getStatus() == 0) {
                            iv_new.setVisibility(View.VISIBLE);
                            if (message.getDialogStatus() == 1) {
                                messages.add(message);
                            }
                        }
                    }
                    // One dialog is shown per message, so several pending messages appear as a
                    // stack of dialogs.
                    if (messages.size() > 0) {
                        for (int i = 0; i < messages.size(); i++) {
                            MessageDialog messageDialog = new MessageDialog(HomeActivity.this);
                            messageDialog.setMessage(messages.get(i).getTitle());
                            messageDialog.setCancelable(false);
                            messageDialog.setMessageBean(messages.get(i));
                            // Each message is reported as seen when its dialog opens, not when the
                            // user closes it.
                            updateStatus(messages.get(i).getId());
                            messageDialog.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the message id to the server. The response is ignored, and failures fall back to the
     * base Callback handling.
     */
    private void updateStatus(int messageId) {
        com.dallavo.universal.bean.RequestBody requestBody = new com.dallavo.universal.bean.RequestBody();
        requestBody.put("messageId", messageId);
        HttpClient.updateMessageStatus(requestBody, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
            }
        });
    }

    /**
     * Copies the server's five share toggles into LocalPreferences. A response without content or
     * share options, or a failed request, leaves the stored values unchanged.
     */
    private void initShareOptions() {
        mDataRequestManager.getShareOptions(new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<ShareOptionsContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<ShareOptionsContent> response) {
                ShareOptionsContent content = response.getContent();
                // Returns before any preference is written, so a partial response never overwrites
                // some toggles and leaves others.
                if (content == null || content.getShareOption() == null) {
                    return;
                }
                ShareOption shareOption = content.getShareOption();
                LocalPreferences.getInstance(HomeActivity.this).setShareWXSession(shareOption.getWeixinToOne());
                LocalPreferences.getInstance(HomeActivity.this).setShareWXTimeline(shareOption.getWeixinToAll());
                LocalPreferences.getInstance(HomeActivity.this).setShareSinaWeibo(shareOption.getSinaWeibo());
                LocalPreferences.getInstance(HomeActivity.this).setShareQQFriend(shareOption.getQqFrinds());
                LocalPreferences.getInstance(HomeActivity.this).setShareQQQzone(shareOption.getQqZone());
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode, String message) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Returns whether the law terms were already accepted. When they were, startup continues at
     * the app-upgrade step. Otherwise the law dialog is shown and its OK button continues the
     * chain instead.
     */
    public boolean CheckLawAccepted() {
        boolean isAccepted = LocalPreferences.getInstance(this).getLawAcceptedFlag();
        if (!isAccepted) {
            startLawCheckDialog();
            return false;
        } else {
            preCheck(Constants.PRECHECK_STEP_APP_UPGRADE_CHECK);
            return true;
        }
    }

    /**
     * Asks the server for the latest version for this channel. It shows the upgrade dialog when
     * the server's version code is higher than 30630. Once that dialog exists, later calls just
     * show it again without a request.
     */
    public void CheckAppUpgrade() {
        // Stays null until a newer version has been found, so each call before that sends a new
        // request.
        if (mAppUpgradeDialog == null) {
            MRequestBody requestBody = new MRequestBody();
            mDataRequestManager.getLatestVersion(requestBody.getChannel(), new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<LatestVersionContent>>() {
                @Override
                public void onSuccess(BaseHttpResponse<LatestVersionContent> response) {
                    LatestVersionContent content = response.getContent();
                    if (content == null || content.getVersion() == null)
                        return;
                    Version version = content.getVersion();
                    // Example: a server version code of 30700 stores the version and opens the
                    // upgrade dialog. 30630 or lower does nothing.
                    if (30630 < version.getVersionCode()) {
                        LocalPreferences.getInstance(HomeActivity.this).setVersion(version);
                        mAppUpgradeDialog = SettingsUtils.startAppUpgradeDialog(HomeActivity.this, version);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, int statusCode, String message) {
                }

                @Override
                public void onError(String message) {
                }
            });
        } else {
            mAppUpgradeDialog.show();
        }
    }

    /**
     * Requests BLUETOOTH_CONNECT with the dedicated request code, and shows an explanation popup
     * at the top of the window shortly afterwards.
     */
    private void getPermission() {
        Handler handler = new Handler();
        // The popup waits 200 ms, presumably so the window decor view can serve as its anchor by
        // the time it is shown.
        handler.postDelayed(() -> {
            popupWindow = new PermissionConfirmPopupWindow(this, getString(R.string.permission_message_body_bluetooth_connect));
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER, 0, 0);
        }   , 200);
        // The request is sent at once. Its result arrives in onRequestPermissionsResult, which
        // closes the popup and binds the service if permission was granted.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.BLUETOOTH_CONNECT}, Constants.REQUEST_CODE_ASK_BLUETOOTH_CONNECT_PERMISSIONS);
    }

}
