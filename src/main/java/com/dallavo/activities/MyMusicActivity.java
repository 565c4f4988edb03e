/*
 * Shows the current user's purchased albums in a paged list with pull-to-refresh, and counts how
 * many tracks of each album have finished downloading. Loading runs through the adapter's
 * load-more callback. triggerPurchasedAlbumListLoading resets the page counters and asks the
 * adapter to trigger loading. onLoadMore then requests page mCurrentPage + 1, and
 * updatePurchaseAlbumList appends the results and starts a TrackDownloadCountTask, which fills in
 * the per-album counts off the main thread. When DeviceConfig reports that the music data upgrade
 * has not run, MusicUpgrade supplies the first page instead. A local broadcast for a completed
 * track download asks TrackCountHandler for a recount, which it defers while the adapter is
 * loading.
 */
package com.dallavo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.download.lb.assist.DownloadState;
import com.dallavo.R;
import com.dallavo.activities.base.BaseMusicActivity;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.downloadservice.HiresDownloadUtil;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.AlbumComment;
import com.dallavo.models.db.bean.PurchasedAlbum;
import com.dallavo.models.db.bean.Track;
import com.dallavo.models.http.bean.MyMusicContent;
import com.dallavo.models.http.bean.PVLog;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.Constants;
import com.dallavo.utils.DeviceConfig;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.MusicUpgrade;
import com.dallavo.views.HiResToast;
import com.dallavo.views.PullToRefreshLayout;
import com.dallavo.views.adapters.MyMusicAlbumAdapter;
import com.dallavo.views.adapters.MyMusicAlbumAdapter.PurchasedAlbumData;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyMusicActivity extends BaseMusicActivity {
    private static final String TAG = "MyMusicActivity";
    /**
     * Message codes for TrackCountHandler: a recount request raised by the download-completed
     * broadcast, and a notice that a count task has finished.
     */
    private static final int MESSAGE_COUNTSTART = 1;
    private static final int MESSAGE_COUNTCOMPLETED = 2;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mymusic_album_list)
    RecyclerView mMyMusicAlbumListView;
    @BindView(R.id.ptr_frame_layout)
    PullToRefreshLayout mPtrFrameLayout;
    @BindView(R.id.main_null_toast_ll)
    LinearLayout myMusicNullToastLL;

    private Context mContext;
    private MyMusicAlbumAdapter mMyMusicAlbumAdapter;
    /**
     * The adapter is given this same list instance, so edits here followed by notify calls are
     * what the list shows. A null entry is a placeholder row (loading row or last-page footer),
     * which is why every loop over this list skips nulls.
     */
    private List<PurchasedAlbumData> mPurchasedAlbumDatas = new ArrayList<>();
    private DataRequestManager mDataRequestManager;
    private String mCurUserId = "";
    private TrackCountHandler mTrackCountHandler;
    private LocalBroadcastManager mLocalBroadcastManager;
    private TaskCompletedReceiver mTaskCompletedReceiver;
    private MusicUpgrade mMusicUpgrade;
    private TrackDownloadCountTask mTrackDownloadCountTask;

    /**
     * Zero-based number of the last loaded page as reported by the server. -1 means nothing is
     * loaded yet, so the next request asks for page 0.
     */
    private int mCurrentPage = -1;
    /**
     * Total page count from the last response; -1 means unknown, which keeps the last-page check
     * in onLoadMore from firing.
     */
    private int mTotalPage = -1;
    /**
     * Page size used both by the paged album request and by the music upgrade.
     */
    private int mPageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymusic);
        ButterKnife.bind(this);

        mContext = this;
        init();
        sendPvLog();
    }

    /**
     * The order matters: initSystemViews creates the adapter, which initData needs when it takes
     * the upgrade path. The handler must also exist before any count task can post to it.
     */
    private void init() {
        mDataRequestManager = new DataRequestManager(mContext);
        mTrackCountHandler = new TrackCountHandler(this);
        initSystemViews();
        initActionBar();
        initData();
        initBroadcastReceiver();
    }

    @Override
    protected PVLog setSpecialLogInfo(PVLog pvLog) {
        pvLog.setPageName(getString(R.string.navigation_drawer_item_music));
        return pvLog;
    }

    private void initSystemViews() {
        mCurUserId = LocalPreferences.getInstance(mContext).getUser().getSonySelectId();
        mMyMusicAlbumListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also receives the RecyclerView, which it presumably uses to detect scrolling
        // near the end and fire onLoadMore.
        mMyMusicAlbumAdapter = new MyMusicAlbumAdapter(this, mPurchasedAlbumDatas, mMyMusicAlbumListView);
        mMyMusicAlbumListView.setAdapter(mMyMusicAlbumAdapter);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refusing a pull while the adapter is loading stops a refresh from resetting the
                // page counters in the middle of a page load or a track count.
                if (mMyMusicAlbumAdapter.getLoading()) {
                    return false;
                } else {
                    // Below Ice Cream Sandwich, the scroll offset is also checked, so a refresh
                    // starts only when the list is at its very top.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        return !ViewCompat.canScrollVertically(mMyMusicAlbumListView, -1) && mMyMusicAlbumListView.getScrollY() <= 0;
                    } else {
                        return !ViewCompat.canScrollVertically(mMyMusicAlbumListView, -1);
                    }
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh does not request data directly. It resets paging, and the adapter's
                // load-more callback then reloads from page 0.
                triggerPurchasedAlbumListLoading();
            }
        });
        mMyMusicAlbumAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen gets the album id, order id, good type and purchase time of
                // the tapped row.
                Intent intent = new Intent(getApplicationContext(), MyMusicDetailActivity.class);
                intent.putExtra("album_id", mPurchasedAlbumDatas.get(position).getPurchasedAlbum().getAlbum().getId());
                intent.putExtra("order_id", mPurchasedAlbumDatas.get(position).getPurchasedAlbum().getOrderId());
                intent.putExtra("good_type", mPurchasedAlbumDatas.get(position).getPurchasedAlbum().getGoodType());
                intent.putExtra("purchased_date", mPurchasedAlbumDatas.get(position).getPurchasedAlbum().getAcquistionTime());
                startActivity(intent);
            }
        });

        mMyMusicAlbumAdapter.setOnItemCommentClickListener(new MyMusicAlbumAdapter.OnItemCommentClickListener() {
            @Override
            public void onItemCommentClick(int position) {
                Intent intent = new Intent(getApplicationContext(), AlbumCommentActivity.class);
                PurchasedAlbum purchasedAlbum = mPurchasedAlbumDatas.get(position).getPurchasedAlbum();
                AlbumComment albumComment = purchasedAlbum.getAlbumComment();
                intent.putExtra("album_id", purchasedAlbum.getAlbum().getId());
                intent.putExtra("album_name", purchasedAlbum.getAlbum().getName());
                // The position goes to AlbumCommentActivity and comes back in onActivityResult, so
                // that only that row's comment state is updated.
                intent.putExtra("MUSIC_COMMENT_CLICK_POSITION", position);
                if (albumComment != null) {
                    intent.putExtra("MUSIC_COMMENT", albumComment);
                }
                MyMusicActivity.this.startActivityForResult(intent, Constants.MUSIC_COMMENT_REQUEST_CODE);
            }
        });

        mMyMusicAlbumAdapter.setOnLoadMoreListener(new MyMusicAlbumAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Past the last page, no request is made. A null footer row marked as last page is
                // appended and loading is cleared. For example, with mTotalPage 3 and mCurrentPage
                // 2, 2 >= 2 holds, so the footer is shown.
                if (mTotalPage != -1 && mCurrentPage >= (mTotalPage - 1)) {
                    mPurchasedAlbumDatas.add(null);
                    mMyMusicAlbumAdapter.setLastPage(true);
                    mMyMusicAlbumAdapter.notifyItemInserted(mPurchasedAlbumDatas.size() - 1);
                    mMyMusicAlbumAdapter.setLoading(false);
                    return;
                }
                // A counter of -1 marks a fresh load (first open or refresh), so the old rows are
                // dropped before page 0 arrives.
                if (mCurrentPage == -1) {
                    mPurchasedAlbumDatas.clear();
                    mMyMusicAlbumAdapter.notifyDataSetChanged();
                }
                // During pull-to-refresh the header already shows progress, so no loading row is
                // added. updatePurchaseAlbumList makes the same check before removing one.
                if (!mPtrFrameLayout.isRefreshing()) {
                    addLoadingItem();
                }
                loadAlbumListData();
            }
        });
    }

    private void loadAlbumListData() {
        // Page counters are taken from the response's page info rather than incremented locally,
        // so the next load-more continues from what the server reports.
        mDataRequestManager.getPaidAlbumList(mCurUserId, mCurrentPage + 1, mPageSize, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<MyMusicContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<MyMusicContent> response) {
                MyMusicContent myMusicContent = response.getContent();
                if (myMusicContent != null) {
                    mTotalPage = myMusicContent.getPage().getTotalPages();
                    mCurrentPage = myMusicContent.getPage().getNumber();
                    List<PurchasedAlbum> purchasedAlbumList = myMusicContent.getPage().getContent();
                    updatePurchaseAlbumList(purchasedAlbumList, true);
                }
                // refreshComplete is called on every outcome so that the pull header always
                // closes.
                mPtrFrameLayout.refreshComplete();
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode, String result) {
                // A failure removes the loading row, clears the adapter's loading flag and shows
                // the empty view if nothing has loaded yet.
                updatePurchaseAlbumList(null, false);
                HiResToast.showToast(MyMusicActivity.this, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
                mPtrFrameLayout.refreshComplete();
            }

            @Override
            public void onError(String msg) {
                updatePurchaseAlbumList(null, false);
                HiResToast.showToast(MyMusicActivity.this, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.MUSIC_COMMENT_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // -1 is the default used when the result carries no position; in that case
                        // no row is touched.
                        int position = data.getIntExtra("MUSIC_COMMENT_CLICK_POSITION", -1);
                        if (position != -1) {
                            mMyMusicAlbumAdapter.updateCommentStateByPosition(position);
                        }
                    }
                }
                break;
        }
    }

    /**
     * setLastPage(false) makes the adapter draw the appended null entry as a loading row rather
     * than an end-of-list footer.
     */
    public void addLoadingItem() {
        mPurchasedAlbumDatas.add(null);
        mMyMusicAlbumAdapter.setLastPage(false);
        mMyMusicAlbumAdapter.notifyItemInserted(mPurchasedAlbumDatas.size() - 1);
    }

    /**
     * The last entry is removed only if it is null, so a real album is never dropped. After the
     * removal, the new size equals the removed index, which is the index passed to
     * notifyItemRemoved.
     */
    public void removeLoadingItem() {
        if (mPurchasedAlbumDatas != null && mPurchasedAlbumDatas.size() > 0) {
            int loadingItemIndex = mPurchasedAlbumDatas.size() - 1;
            if (mPurchasedAlbumDatas.get(loadingItemIndex) == null) {
                mPurchasedAlbumDatas.remove(loadingItemIndex);
                mMyMusicAlbumAdapter.notifyItemRemoved(mPurchasedAlbumDatas.size());
            }
        }
    }

    /**
     * When albums arrive, the adapter is not notified here. The count task keeps loading set and
     * calls notifyDataSetChanged once the counts are in. An empty page or a failure clears loading
     * at once and decides whether the empty view is shown.
     */
    private void updatePurchaseAlbumList(List<PurchasedAlbum> purchasedAlbumList, boolean success) {
        if (!mPtrFrameLayout.isRefreshing()) {
            removeLoadingItem();
        }
        if (success) {
            if (purchasedAlbumList != null && purchasedAlbumList.size() != 0) {
                addPurchasedAlbumData(purchasedAlbumList);
                updateTrackDownloadNum();
            } else {
                mMyMusicAlbumAdapter.setLoading(false);
                judgeEmptyTextVisible();
            }
        } else {
            mMyMusicAlbumAdapter.setLoading(false);
            judgeEmptyTextVisible();
        }
    }

    /**
     * Loading is set before the task starts. This blocks pull-to-refresh and makes
     * TrackCountHandler defer any recount request until the task reports completion.
     */
    private void updateTrackDownloadNum() {
        mMyMusicAlbumAdapter.setLoading(true);
        mTrackDownloadCountTask = new TrackDownloadCountTask();
        mTrackDownloadCountTask.execute();
    }

    /**
     * The empty view appears only when the list has no entries at all. A leftover placeholder row
     * counts as an entry.
     */
    private void judgeEmptyTextVisible() {
        if (mPurchasedAlbumDatas == null || mPurchasedAlbumDatas.size() == 0) {
            setEmptyTextVisiable(true);
        } else {
            setEmptyTextVisiable(false);
        }
    }

    /**
     * The empty message and the list swap visibility. Null checks guard views that are no longer
     * bound.
     */
    private void setEmptyTextVisiable(boolean visible) {
        if (myMusicNullToastLL != null) {
            myMusicNullToastLL.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    private void triggerPurchasedAlbumListLoading() {
        // The Handler is bound to the calling thread's looper, and the reset and trigger run 100
        // ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting both counters makes the next onLoadMore clear the list and request
                // page 0.
                mCurrentPage = -1;
                mTotalPage = -1;
                mMyMusicAlbumAdapter.triggerLoading();
            }
        }, 100);
    }

    private void initActionBar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
        actionBar.setTitle("我的音乐");
    }

    private void initData() {
        // If the upgrade flag is not yet set, the first page comes from MusicUpgrade; otherwise it
        // comes from the normal paged load.
        mCurUserId = LocalPreferences.getInstance(mContext).getUser().getSonySelectId();
        if (!DeviceConfig.checkMusicDataUpgration(MyMusicActivity.this)) {
            upgradeMusicData();
        } else {
            triggerPurchasedAlbumListLoading();
        }
    }

    /**
     * This path skips onLoadMore, so it sets loading and adds the loading row itself. Its results
     * go through the same updatePurchaseAlbumList, and the page counters it stores let later
     * load-more calls continue after the pages the upgrade returned.
     */
    private void upgradeMusicData() {
        LogUtils.d(TAG, "upgrade start...");
        mMyMusicAlbumAdapter.setLoading(true);
        addLoadingItem();
        mMusicUpgrade = new MusicUpgrade(MyMusicActivity.this);
        mMusicUpgrade.startMusicUpgrade(mCurUserId, mPageSize, new MusicUpgrade.UpgradeTaskResult() {
            @Override
            public void onUpgradeSuccess(MusicUpgrade.UpgradeTaskResultContent upgradeTaskResultContent) {
                if (upgradeTaskResultContent != null) {
                    List<PurchasedAlbum> purchasedAlbums = upgradeTaskResultContent.getPurchasedAlbumList();
                    mCurrentPage = upgradeTaskResultContent.getCurrentPage();
                    mTotalPage = upgradeTaskResultContent.getTotalPage();
                    updatePurchaseAlbumList(purchasedAlbums, true);
                } else {
                    updatePurchaseAlbumList(null, false);
                }
            }

            @Override
            public void onUpgradeFailed(String failedMessage) {
                updatePurchaseAlbumList(null, false);
                HiResToast.showToast(MyMusicActivity.this, failedMessage, Toast.LENGTH_SHORT);
                LogUtils.d(TAG, "onUpgradeFailed..." + failedMessage);
            }
        });
    }

    /**
     * Registered here and unregistered in onDestroy, so completion broadcasts are handled only
     * while the activity exists.
     */
    private void initBroadcastReceiver() {
        mTaskCompletedReceiver = new TaskCompletedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dallavo.action.BROADCAST_TASK_COMPLETED");
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.registerReceiver(mTaskCompletedReceiver, intentFilter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Recounts completed track downloads for every loaded album. It writes the counts into the
     * shared PurchasedAlbumData objects in the background, then refreshes the adapter on the main
     * thread.
     */
    private class TrackDownloadCountTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            countTrackDownloadNum();
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            // The task is cancelled in onDestroy, and the views must not be touched after that.
            if (isCancelled()) {
                return;
            }
            mMyMusicAlbumAdapter.notifyDataSetChanged();
            judgeEmptyTextVisible();
            mMyMusicAlbumAdapter.setLoading(false);
            // Tells the handler that counting has finished, so it can run a recount that was
            // deferred while this one was in progress.
            sendMessageToQueue(MESSAGE_COUNTCOMPLETED);
        }

        private void countTrackDownloadNum() {
            // Every count is zeroed first, so each run is a full recount rather than an addition
            // to earlier totals.
            initTrackdownloadCount();
            countNum(HiresDownloadManager.getInstance().getDownloadDataInfoList());
        }

        private void initTrackdownloadCount() {
            for (int i = 0; i < mPurchasedAlbumDatas.size(); i++) {
                PurchasedAlbumData purchasedAlbumData = mPurchasedAlbumDatas.get(i);
                if (purchasedAlbumData == null) {
                    continue;
                }
                purchasedAlbumData.setTrackDownloadCount(0);
            }
        }

        /**
         * For each completed download of the track type, every loaded album's tracks are checked.
         * For each track, a task name is built from the good type, order id, album id and track,
         * then compared with the download's task name, and a match adds one to that album's count.
         * For example, an album with tracks A and B, where only A's download has completed, ends
         * with a count of 1.
         */
        private void countNum(List<HiresDownloadDataInfo> downloadDataInfos) {
            String TRACK_TYPE = getResources().getString(R.string.activity_download_track_type);
            for (int i = 0; i < downloadDataInfos.size(); i++) {
                HiresDownloadDataInfo downloadDataInfo = downloadDataInfos.get(i);
                if (TRACK_TYPE.equals(downloadDataInfo.getTypeName()) && HiresDownloadManager.getInstance().getDownloadState(downloadDataInfo) == DownloadState.COMPLETE) {
                    for (int j = 0; j < mPurchasedAlbumDatas.size(); j++) {
                        PurchasedAlbumData purchasedAlbumData = mPurchasedAlbumDatas.get(j);
                        if (purchasedAlbumData == null) {
                            continue;
                        }
                        PurchasedAlbum purchasedAlbum = purchasedAlbumData.getPurchasedAlbum();
                        // Albums without a track list cannot match any download and are skipped.
                        if (purchasedAlbum == null || purchasedAlbum.getAlbum().getTracks() == null) {
                            continue;
                        }
                        List<Track> trackList = purchasedAlbum.getAlbum().getTracks();
                        for (int k = 0; k < trackList.size(); k++) {
                            Track track = trackList.get(k);
                            String trackName = HiresDownloadUtil.createTaskNameForTrackWithInfo(HiresDownloadUtil.transformTrackToTrackWithInfo(purchasedAlbum.getGoodType(), purchasedAlbum.getOrderId(), purchasedAlbum.getAlbum().getId(), track));
                            if (trackName.equals(downloadDataInfo.getTaskName())) {
                                int trackdownloadCount = purchasedAlbumData.getTrackDownloadCount();
                                trackdownloadCount++;
                                purchasedAlbumData.setTrackDownloadCount(trackdownloadCount);
                                LogUtils.d(TAG, "the track download name is: " + downloadDataInfo.getName() + ", the AlbumName is: " + purchasedAlbum.getAlbum().getName() + ", the purchasedAlbum goodType is: " + purchasedAlbum.getGoodType() + ", the paidTracksCount is: " + purchasedAlbum.getPaidTraksCount() + ", the purchasedAlbum trackdownload count is: " + trackdownloadCount);
                                // Only the rest of this album's tracks are skipped. The same
                                // download is still checked against the other albums in the list.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each album is wrapped in a new PurchasedAlbumData and appended after the existing rows. Its
     * download count is filled in later by the count task.
     */
    private void addPurchasedAlbumData(List<PurchasedAlbum> purchasedAlbums) {
        for (int i = 0; i < purchasedAlbums.size(); i++) {
            PurchasedAlbumData purchasedAlbumData = new PurchasedAlbumData();
            purchasedAlbumData.setPurchasedAlbum(purchasedAlbums.get(i));
            mPurchasedAlbumDatas.add(purchasedAlbumData);
        }
    }

    /**
     * Static, with only a weak reference to the activity, so queued messages do not keep a
     * finished activity alive. isNeedUpdate remembers a recount request that arrived while the
     * adapter was loading.
     */
    private static class TrackCountHandler extends Handler {
        WeakReference<MyMusicActivity> mOuterClassWR;
        private boolean isNeedUpdate = false;

        public TrackCountHandler(MyMusicActivity myMusicActivity) {
            mOuterClassWR = new WeakReference<MyMusicActivity>(myMusicActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            MyMusicActivity myMusicActivity = mOuterClassWR.get();
            if (myMusicActivity == null) {
                return;
            }

            switch (msg.what) {
                case MESSAGE_COUNTSTART:
                    // While a load or count is running, the request is only recorded. For example,
                    // three broadcasts during one count set the flag three times, and
                    // COUNTCOMPLETED then runs a single recount.
                    if (myMusicActivity.mMyMusicAlbumAdapter.getLoading()) {
                        isNeedUpdate = true;
                    } else {
                        isNeedUpdate = false;
                        myMusicActivity.updateTrackDownloadNum();
                    }
                    break;
                case MESSAGE_COUNTCOMPLETED:
                    if (isNeedUpdate) {
                        isNeedUpdate = false;
                        myMusicActivity.updateTrackDownloadNum();
                    }
                    break;
            }
        }
    }


    /**
     * 接收下载任务完成的广播
     *
     */
    private class TaskCompletedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d("broadcast", "broadcast onReceive");
            if (intent == null) {
                return;
            }
            // Only completed downloads of the track type with a non-empty task name ask for a
            // recount. The request goes through the handler so that it waits for any count or load
            // in progress.
            if ("com.dallavo.action.BROADCAST_TASK_COMPLETED".equals(intent.getAction())) {
                String TRACK_TYPE = getResources().getString(R.string.activity_download_track_type);
                String typeName = intent.getStringExtra("type");
                String taskName = intent.getStringExtra("taskName");
                if (TextUtils.isEmpty(taskName)) {
                    return;
                }
                if (TRACK_TYPE.equals(typeName)) {
                    sendMessageToQueue(MESSAGE_COUNTSTART);
                }
            }
        }
    }

    /**
     * The handler was created on the main thread in init, so its messages are handled there.
     */
    private void sendMessageToQueue(int messageType) {
        Message message = new Message();
        message.what = messageType;
        mTrackCountHandler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered first so no new recount can start, then any running count
        // task and any music upgrade are cancelled.
        mLocalBroadcastManager.unregisterReceiver(mTaskCompletedReceiver);
        if (mTrackDownloadCountTask != null) {
            mTrackDownloadCountTask.cancel(true);
        }
        if (mMusicUpgrade != null) {
            mMusicUpgrade.cancleMusicUpgrade();
        }
        super.onDestroy();
    }
}
