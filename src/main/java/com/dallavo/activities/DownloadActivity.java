/*
 * Shows the user's downloads in a two-page pager: a finished page split into track and other
 * items, and an in-progress page, with a sliding tab indicator and bulk start/stop buttons. Each
 * resume registers for music events and reloads the data. initData either runs a data upgrade or
 * calls initDataList directly. initDataList sorts the manager's items into synchronized lists on a
 * worker thread and then posts a message. The handler dismisses the progress dialog and pushes the
 * lists to both fragments, and bulk start and stop act on the downloading list through the manager
 * and the downloading fragment.
 */
package com.dallavo.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.lb.assist.DownloadState;
import com.download.lb.assist.DownloadStream;
import com.download.lb.core.DownloadManager;
import com.download.lb.database.Task;
import com.lorvonor.service.MusicService;
import com.dallavo.R;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.fragments.DownloadedFragment;
import com.dallavo.fragments.DownloadingFragment;
import com.dallavo.models.LocalPreferences;
import com.dallavo.utils.Constants;
import com.dallavo.utils.DeviceConfig;
import com.dallavo.utils.DownloadUpgrade;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.NoScrollViewPager;
import com.dallavo.views.WaitingProgressDialog;
import com.dallavo.views.adapters.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadActivity extends AppCompatActivity implements View.OnClickListener {

    private String             TAG        = getClass().getSimpleName();
    @BindView(R.id.downloaded)
    TextView                   mDownloaded;
    @BindView(R.id.downloading)
    TextView                   mDownloading;
    @BindView(R.id.indicator)
    ImageView                  mIndicator;
    @BindView(R.id.download_action_bar_back)
    ImageButton                mActionbarBack;
    @BindView(R.id.stop_all)
    TextView                   mStopAll;
    @BindView(R.id.start_all)
    TextView                   mStartAll;
    /**
     * The worker thread in initDataList fills these lists and the main thread reads them. The
     * synchronized wrapper makes each single call atomic, but not a whole iteration.
     */
    private List<HiresDownloadDataInfo> mDownloadingList    = Collections.synchronizedList(new ArrayList<HiresDownloadDataInfo>());
    private List<HiresDownloadDataInfo> mDownloadedTrackList  = Collections.synchronizedList(new ArrayList<HiresDownloadDataInfo>());
    private List<HiresDownloadDataInfo> mDownloadedOtherList  = Collections.synchronizedList(new ArrayList<HiresDownloadDataInfo>());
    /**
     * Only continueDownloadTask fills this list: the tasks found in the FAILED state when the
     * activity opens.
     */
    private List<HiresDownloadDataInfo> mDlFailedList       = Collections.synchronizedList(new ArrayList<HiresDownloadDataInfo>());
    @BindView(R.id.download_state_viewpager)
    NoScrollViewPager mDlStateViewPager;
    private DownloadingFragment mDownloadingFragment;
    private DownloadedFragment mDownloadedFragment;
    private ViewPagerAdapter mDlStateAdapter;

    // WaitingProgressDialog
    private WaitingProgressDialog mWaitingProgressDialog;
    private final int             INIT_DATA_COMPLETE_MESSAGE = 1;
    /**
     * Pager positions follow the order in which initPage adds fragments, finished first (0) and
     * in-progress second (1). The values passed to setDownloadedPageIndex instead pick a sub-page
     * inside the finished fragment, where 0 means tracks and 1 means other items.
     */
    private final int             DOWNLOADED_PAGE_INDEX      = 0;
    private final int             DOWNLOADED_OTHER_PAGE_INDEX      = 1;
    private final int             DOWNLOADING_PAGE_INDEX     = 1;
    private final int             DOWNLOADED_TRACK_PAGE_INDEX     = 0;
    /**
     * This handler is built with the no-argument constructor while the activity is constructed on
     * the main thread, so handleMessage runs there. That lets the background loader in
     * initDataList hand its results to the views.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA_COMPLETE_MESSAGE:
                    mWaitingProgressDialog.cancel();
                    notifyDataList();
                    updateDownloadNum(mDownloadingList);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Sub-page of the finished fragment to show on the next load. It is reset to -1 after use, so
     * later reloads keep the user's current sub-page.
     */
    public int moreBack=-1;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();

        setContentView(R.layout.download_list_main);
        ButterKnife.bind(this);
        init();
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    private void init() {
         // When the extra is absent it defaults to 0, so the first load selects the tracks
         // sub-page. DownloadSelectMoreActivity passes 2 when it returns here.
         moreBack = getIntent().getIntExtra("moreBack",0);
        initActionBar();
        initPage();
        // This must run after initPage, because it hands the failed tasks to mDownloadingFragment.
        continueDownloadTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so events are received only while
        // the activity is in the foreground.
        EventBus.getDefault().register(this);
        // init song list
        mDownloadingFragment.notifyDownloadDataListUpdate(mDownloadingList, true);
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void initActionBar() {
        mDownloaded.setOnClickListener(this);
        mDownloading.setOnClickListener(this);
        mStopAll.setOnClickListener(this);
        mStartAll.setOnClickListener(this);
        mActionbarBack.setOnClickListener(this);
    }

    private void initPage() {
        // initial
        mDlStateAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mDlStateViewPager.setAdapter(mDlStateAdapter);

        // instant fragment
        mDownloadedFragment = new DownloadedFragment();
        mDownloadedFragment.setDownloadedList(mDownloadedTrackList, mDownloadedOtherList);
        mDownloadingFragment = new DownloadingFragment();
        mDownloadingFragment.setDownloadDataList(mDownloadingList, this);

        // add fragment to adapter
        mDlStateAdapter.addFragment(mDownloadedFragment, getString(R.string.task_download));
        mDlStateAdapter.addFragment(mDownloadingFragment, getString(R.string.task_downloading));

        mDlStateAdapter.notifyDataSetChanged();

        // The activity opens on the finished page, and the indicator jumps there without
        // animation.
        switchState(false,false);
    }

    /**
     * Picks the opening page: the finished page when finished tracks exist, else the in-progress
     * page when anything is still downloading, else the finished page with the other sub-page when
     * only other items exist.
     */
    private void initSwitchState() {
        if (mDownloadedTrackList.size() > 0) {
            switchState(false,false);
            if(mDownloadedTrackList.size() == 0 && mDownloadedOtherList.size()>0){
                mDownloadedFragment.setDownloadedPageIndex(DOWNLOADED_OTHER_PAGE_INDEX);
            }else {
                mDownloadedFragment.setDownloadedPageIndex(DOWNLOADED_PAGE_INDEX);
            }
        } else if (mDownloadingList.size() > 0) {
            switchState(true,false);
        } else {
            switchState(false,false);
            if(mDownloadedTrackList.size() == 0 && mDownloadedOtherList.size()>0){
                mDownloadedFragment.setDownloadedPageIndex(DOWNLOADED_OTHER_PAGE_INDEX);
            }else {
                mDownloadedFragment.setDownloadedPageIndex(DOWNLOADED_PAGE_INDEX);
            }
        }
    }

    public void initData() {
        // upgrate download data
        if (!DeviceConfig.checkDownloadDataUpgration(this)) {
            upgradeDownloadData();
        } else {
            // INIT download list
            initDataList();
        }
    }

    private void continueDownloadTask() {
        // This runs only when the intent carries the failure flag.
        if (getIntent().getIntExtra("failed", 0) == Constants.DOWNLOAD_TASK_FAIL_FLAG) {
            mDlFailedList.clear();
            for (HiresDownloadDataInfo dataInfo : HiresDownloadManager.getInstance().getDownloadDataInfoList()) {
                DownloadState state = HiresDownloadManager.getInstance().getDownloadState(dataInfo);
                if (DownloadState.FAILED.equals(state)) {
                    mDlFailedList.add(dataInfo);
                    Task task = Task.getTaskFromTaskName(dataInfo.getTaskName());
                    // Each failed task is saved as STOPED before the fragment restarts the list,
                    // so its stored state no longer reads as failed.
                    task.setState(DownloadState.STOPED);
                    task.save();
                }
            }
            mDownloadingFragment.startFailedDownload(this, mDlFailedList);
        }
    }

    public void initDataList() {
        // The lists are cleared on the main thread before the worker starts, so the worker only
        // appends.
        mDownloadingList.clear();
        mDownloadedTrackList.clear();
        mDownloadedOtherList.clear();
        // progressDialog
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        mWaitingProgressDialog.showProgressDialog();
        new Thread(new Runnable() {

            @Override
            public void run() {
                // InitData
                List<HiresDownloadDataInfo> allList = HiresDownloadManager.getInstance().getDownloadDataInfoList();
                for (HiresDownloadDataInfo item : allList) {
                    Task task = Task.getTaskFromTaskName(item.getTaskName());
                    if (task != null) {
                        item.setFileSize(UtilsFunction.bytes2mbDouble(task.getSize()));
                        item.save();
                    }

                    // Items the manager still holds as not complete go to the in-progress list.
                    // Finished items are split by comparing their type name with the track label
                    // string.
                    if (HiresDownloadManager.getInstance().isContainTaskForNotComplete(item))
                        mDownloadingList.add(item);
                    else {
                        if(getResources().getString(R.string.task_download_track).equals(item.getTypeName())) {//下载的是音轨
                            mDownloadedTrackList.add(item);
                        }else {
                            mDownloadedOtherList.add(item);
                        }

                    }
                }
                allList.clear();
                // Both finished lists are ordered newest first by compareDownloadTime before the
                // message is posted, so the handler sees them already sorted.
                Collections.sort(mDownloadedTrackList, new Comparator<HiresDownloadDataInfo>() {

                    @Override
                    public int compare(HiresDownloadDataInfo lhs, HiresDownloadDataInfo rhs) {
                        return compareDownloadTime(lhs.getDownloadTime(), rhs.getDownloadTime());
                    }
                });
                Collections.sort(mDownloadedOtherList, new Comparator<HiresDownloadDataInfo>() {

                    @Override
                    public int compare(HiresDownloadDataInfo lhs, HiresDownloadDataInfo rhs) {
                        return compareDownloadTime(lhs.getDownloadTime(), rhs.getDownloadTime());
                    }
                });
                // This posts to the main-thread handler, which closes the dialog, refreshes both
                // fragments and copies the in-progress list through updateDownloadNum.
                mHandler.sendEmptyMessage(INIT_DATA_COMPLETE_MESSAGE);
            }
        }).start();
    }

    /**
     * Orders time strings in descending string order, with empty values first. Example: l="a",
     * r="b" gives r.compareTo(l) > 0, so the result is 1 and "b" sorts before "a". With l empty
     * and r="b" the result is -1, so the empty item comes first. Two empty values compare equal.
     */
    private int compareDownloadTime(String lString, String rString) {

        if (TextUtils.isEmpty(lString) && TextUtils.isEmpty(rString)) return 0;
        if (TextUtils.isEmpty(lString) || (!TextUtils.isEmpty(rString) && rString.compareTo(lString) < 0)) return -1;
        if (TextUtils.isEmpty(rString) || rString.compareTo(lString) > 0) return 1;
        return 0;
    }

    /**
     * notify both download state list data
     */
    private void notifyDataList() {
        mDownloadedFragment.notifyDownloadedDataListUpdate(mDownloadedTrackList,mDownloadedOtherList);
        mDownloadingFragment.notifyDownloadDataListUpdate(mDownloadingList, true);
        // The pending sub-page from moreBack is applied once and then cleared.
        if(moreBack>=0){
            mDownloadedFragment.setDownloadedPageIndex(moreBack);
            moreBack = -1 ;
        }
    }

    /**
     * On failure the error is only logged, so the lists stay as initDataList last left them.
     */
    private void upgradeDownloadData() {
        DownloadUpgrade upgrade = new DownloadUpgrade(this);
        String userId = LocalPreferences.getInstance(this).getUser().getSonySelectId();
        int quality = 16;
        upgrade.startDownloadUpgrade(userId, quality, new DownloadUpgrade.UpgradeTaskResult() {

            @Override
            public void onUpgradeSuccess() {
                initDataList();
            }

            @Override
            public void onUpgradeFailed(String msg) {
                LogUtils.e(TAG, msg);
            }
        });
    }

    /**
     * {@link #switchState(boolean, boolean)}
     * switch both page state
     **/
    private void switchState(boolean isDown) {
        switchState(isDown, true);
    }

    /**
     * switch both page state
     *
     * @param isAnimate whether switch state with animater
     */
    private void switchState(boolean isDown, boolean isAnimate) {
        switchBtState(isDown);
        switchIndicator(isDown, isAnimate);
        switchDlPage(isDown);
    }

    /**
     * The indicator moves by 44% of the tab width. For a tab width of 100 px that is 44 px.
     * Animated, it slides from 0 to 44 when switching to in-progress and back to 0 otherwise. Not
     * animated, it starts and ends at the target offset with zero duration.
     */
    private void switchIndicator(boolean isDown, boolean isAnimate) {
        float translateX;
        float fromXDelta;
        float toXDelta;
        if (isAnimate) {
            translateX = getResources().getDimensionPixelSize(R.dimen.download_actionbar_tab_width) * 0.44f;
            fromXDelta = isDown ? 0 : translateX;
            toXDelta = isDown ? translateX : 0;
        } else {
            translateX = getResources().getDimensionPixelSize(R.dimen.download_actionbar_tab_width) * 0.44f;
            fromXDelta = isDown ? translateX : 0;
            toXDelta = isDown ? translateX : 0;
        }
        TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
        animation.setDuration(isAnimate ? 200 : 0);
        // TranslateAnimation does not move the view's layout position, so fillAfter is what keeps
        // the indicator drawn at its end offset.
        animation.setFillBefore(isAnimate);
        animation.setFillAfter(true);
        mIndicator.startAnimation(animation);
    }

    private void switchBtState(boolean isDown) {
        // The tab for the page being shown is disabled and the other one is enabled, so only the
        // other tab can be tapped.
        if (mDownloaded != null) mDownloaded.setEnabled(isDown);
        if (mDownloading != null) mDownloading.setEnabled(!isDown);
    }

    private void switchDlPage(boolean isDown) {
        mDlStateViewPager.setCurrentItem(isDown ? DOWNLOADING_PAGE_INDEX : DOWNLOADED_PAGE_INDEX);
    }

    /**
     * This replaces the field with a copy of the list that is passed in (the downloading page's
     * own list: holding that object itself, the next initDataList would clear the page's list and
     * hand it back to the page emptied). An empty list hides both bulk buttons.
     */
    public void updateDownloadNum(List<HiresDownloadDataInfo> downloadingList) {
        this.mDownloadingList = Collections.synchronizedList(new ArrayList<HiresDownloadDataInfo>(downloadingList));
        if (mDownloadingList != null && mDownloadingList.size() > 0) {
            mDownloading.setText(getResources().getString(R.string.task_downloading));
        } else {
            mDownloading.setText(getResources().getString(R.string.task_downloading));
            mStartAll.setVisibility(View.GONE);
            mStopAll.setVisibility(View.GONE);
        }
    }

    public void insertDownloadCompletedItem(HiresDownloadDataInfo mDataInfo) {
        mDownloadedFragment.insertDownloadCompletedItem(mDataInfo);

    }

    @Override
    public void onClick(View v) {
        // The finished tab always hides the bulk buttons. The in-progress tab shows stop or start,
        // depending on whether any task is running or waiting.
        switch (v.getId()) {
            case R.id.download_action_bar_back:
                finish();
                break;
            case R.id.downloaded:
                mStartAll.setVisibility(View.GONE);
                mStopAll.setVisibility(View.GONE);
                switchState(false);
                break;
            case R.id.downloading:
                showStopOrStartButton(mDownloadingList);
                switchState(true);
                break;
            case R.id.start_all:
                clickStopAllButton(false);
                break;
            case R.id.stop_all:
                clickStopAllButton(true);
                break;
            default:
                break;
        }
    }

    /**
     * start all paused download tasks . stop all ruing download tasks
     */
    private void clickStopAllButton(boolean state) {
        // A network connection is required for both start and stop. Without one, only a toast is
        // shown.
        if (UtilsFunction.isConnectionAvailable(this)) {
            // set button state
            clickButtonState(false);
            // Both buttons stay disabled until the operation finishes. The stop and start helpers
            // re-enable them, and for the Wi-Fi dialog the dismiss listener re-enables them too.
            if (state) {
                stopAllDownLoadTask();
                updateButtonState(false);
            } else if (DownloadManager.getInstance().getConfiguration().isOnlyWifiDownload() && !DownloadStream.isWifiNetwork(getApplicationContext())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DownloadActivity.this);
                builder.setMessage(R.string.activity_download_wifi_not_valid_dialog_msg);
                builder.setNegativeButton(R.string.activity_download_wifi_not_valid_dialog_cancle_btn, null);
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        clickButtonState(true);
                    }
                });
                builder.setPositiveButton(R.string.activity_download_wifi_not_valid_dialog_ok_btn, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadManager.getInstance().getConfiguration().setOnlyWifiDownload(false);
                        startAllDownLoadTask();
                        updateButtonState(true);
                    }
                });
                builder.create().show();
            } else {
                startAllDownLoadTask();
                updateButtonState(true);
            }
        } else {
            HiResToast.showToast(this, getString(R.string.connection_falied_text), Toast.LENGTH_SHORT);
        }
    }

    private void stopAllDownLoadTask() {
        // Only tasks in the DOWNLOADING or WAITING state are stopped. Paused, failed or other
        // tasks are left as they are.
        for (HiresDownloadDataInfo mDataInfo : mDownloadingList) {
            DownloadState state = HiresDownloadManager.getInstance().getDownloadState(mDataInfo);
            switch (state) {
                case DOWNLOADING:
                case WAITING:
                    HiresDownloadManager.getInstance().stopDownload(mDataInfo);
                    break;
                default:
                    break;
            }
        }
        clickButtonState(true);
        mDownloadingFragment.notifyDataUpdate();
    }

    private void startAllDownLoadTask() {
        for (HiresDownloadDataInfo mDataInfo : mDownloadingList) {
            mDownloadingFragment.updateDownloadStart(mDataInfo);
        }
        clickButtonState(true);
        mDownloadingFragment.notifyDataUpdate();
    }

    /**
     * The button state comes from whether any item is running or waiting. An empty list then hides
     * both buttons.
     */
    public void showStopOrStartButton(List<HiresDownloadDataInfo> list){
        // update button state
        updateButtonState(isHasDownloading(list));
        if (list == null || list.size() == 0) {
            mStartAll.setVisibility(View.GONE);
            mStopAll.setVisibility(View.GONE);
        }
    }

    /**
     * Returns at the first WAITING or DOWNLOADING item. An empty list gives false.
     */
    public boolean isHasDownloading(List<HiresDownloadDataInfo> list){
        boolean isHasDown = false;
        for (HiresDownloadDataInfo mDataInfo : list) {
            DownloadState state = HiresDownloadManager.getInstance().getDownloadState(mDataInfo);
            if (state == DownloadState.WAITING || state == DownloadState.DOWNLOADING) {
                isHasDown = true;
            }
            if(isHasDown){
                break;
            }
        }
        return isHasDown;
    }

    /**
     * true means something is running, so only stop is shown. false shows only start.
     */
    public void updateButtonState(boolean state){
        mStartAll.setVisibility(state ? View.GONE : View.VISIBLE);
        mStopAll.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * This toggles whether the buttons can be tapped, not whether they are visible.
     */
    private void clickButtonState(boolean state) {
        mStartAll.setEnabled(state);
        mStopAll.setEnabled(state);
    }
    /**
     * Delivered on the main thread. On each music detail event, it redraws the finished-tracks
     * list when its adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent appEvent) {
        if (appEvent != null) {
            appEvent.getMessage().getMusicId();
            if (mDownloadedFragment.mDownloadedTrackFragment.mDownloadAdapter != null) {
              mDownloadedFragment.mDownloadedTrackFragment.mDownloadAdapter.notifyDataSetChanged();
            }
        }
    }
}
