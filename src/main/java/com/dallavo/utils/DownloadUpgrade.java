/*
 * Migrates existing download records into the current download data model by matching them against
 * the user's purchased albums, which are fetched from the server one page at a time.
 * startDownloadUpgrade requests page 0. Each non-empty page is handed to an UpgradeTask that fills
 * and saves the matching records. When a pass is not finished, onPostExecute requests the next
 * page, so requests and tasks alternate until UpgradeTaskResult gets success or failure. The page
 * state and match counter live in instance fields shared by the request callbacks and the inner
 * task.
 */
package com.dallavo.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.download.lb.database.Task;
import com.dallavo.R;
import com.dallavo.downloadservice.HiresDownloadDataInfo;
import com.dallavo.downloadservice.HiresDownloadManager;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.PurchasedAlbum;
import com.dallavo.models.db.bean.Track;
import com.dallavo.models.http.bean.MyMusicContent;
import com.dallavo.network.HRMRequestAbstract;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * 将原有下载音乐数据管理模块升级到现有框架下
 * */

public class DownloadUpgrade {
    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    private DataRequestManager mDataRequestManager;

    //构建下载数据模块数据
    private UpgradeTask mUpgradeTask;
    private UpgradeTaskResult mUpgradeTaskResult;

    private List<PurchasedAlbum> mPurchasedAlbums = new ArrayList<>();

    /**
     * Track records matched so far, summed over all pages; each pass compares it with that pass's
     * count of track records to decide completion.
     */
    private int mTransformTaskNum = 0;

    private String mCurUserId = "";
    private int mPageSize;
    /**
     * The page number echoed by the server; it is -1 before the first response, and the next
     * request asks for mCurrentPage + 1.
     */
    private int mCurrentPage = -1;
    private int mTotalPage;
    /**
     * When the latest response is the last page, the migration is declared complete even if some
     * track records never matched.
     */
    private boolean isLastPage = false;

    public interface UpgradeTaskResult {
        public void onUpgradeSuccess();

        public void onUpgradeFailed(String failMessage);
    }

    public DownloadUpgrade(Context context) {
        mContext = context;
    }

    /**
     * Must be called first, because it creates the DataRequestManager that getRequestData uses.
     */
    public void startDownloadUpgrade(String userId, int pageSize, UpgradeTaskResult upgradeTaskResut) {
        mDataRequestManager = new DataRequestManager(mContext);
        mCurUserId = userId;
        mPageSize = pageSize;
        mUpgradeTaskResult = upgradeTaskResut;

        getRequestData(0);
    }

    /**
     * Missing content, an empty page, a failure or an error each report onUpgradeFailed and end
     * the chain, since no task is started to request more pages.
     */
    private void getRequestData(int page) {
        mDataRequestManager.getPaidAlbumList(mCurUserId,
                page, mPageSize, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<MyMusicContent>>() {
                    @Override
                    public void onSuccess(BaseHttpResponse<MyMusicContent> response) {
                        MyMusicContent myMusicContent = response.getContent();
                        if (myMusicContent == null) {
                            mUpgradeTaskResult.onUpgradeFailed(mContext.getString(R.string.failed_to_load_data));
                            LogUtils.d(TAG, "task transform stop... data content is null ");
                            return;
                        }
                        mTotalPage = myMusicContent.getPage().getTotalPages();
                        mCurrentPage = myMusicContent.getPage().getNumber();

                        isLastPage = myMusicContent.getPage().getLastPage();

                        LogUtils.d(TAG, "data loading... mCurrentPage : " + mCurrentPage + " , totalPage : " + mTotalPage + " , isLastPage : " + myMusicContent.getPage().getLastPage());

                        List<PurchasedAlbum> list = myMusicContent.getPage().getContent();
                        // Only this page's list goes to the task, so each pass matches records
                        // against this page's albums alone.
                        if (list != null && list.size() > 0) {
                            mPurchasedAlbums.addAll(list);
                            mUpgradeTask = new UpgradeTask();
                            mUpgradeTask.execute(list);
                        } else {
                            mUpgradeTaskResult.onUpgradeFailed(mContext.getString(R.string.failed_to_load_data));
                            LogUtils.d(TAG, "task transform stop... data content list is null ");
                            return;
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode, String content) {
                        mUpgradeTaskResult.onUpgradeFailed(mContext.getString(R.string.failed_to_load_data));
                        LogUtils.d(TAG, "task transform stop... data load failure");
                    }

                    @Override
                    public void onError(String error) {
                        mUpgradeTaskResult.onUpgradeFailed(mContext.getString(R.string.failed_to_load_data));
                        LogUtils.d(TAG, "task transform stop... data load failure");
                    }
                });
    }

    public void cancleDownloadUpgrade() {
        if (mUpgradeTask != null) {
            mUpgradeTask.cancel(true);
        }
    }

    /*
     * 迁移数据到db
     * */
    private class UpgradeTask extends AsyncTask<List<PurchasedAlbum>, Void, Boolean> {
        /**
         * The task is inner and non-static, so it reads and writes the outer counter and page
         * flags from the background thread.
         */
        @Override
        protected Boolean doInBackground(List<PurchasedAlbum>... params) {
            return upgradeTrackTask(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (isCancelled()) {
                LogUtils.d(TAG, "task transform stop... upgrade is cancelled, isAllTaskUpgraded : " + result);
                mUpgradeTaskResult.onUpgradeFailed(mContext.getString(R.string.cancel_load_data));
                return;
            }
            // false means not finished and chains the next page request; true ends the chain with
            // success.
            if (result) {
                mUpgradeTaskResult.onUpgradeSuccess();
            } else {
                getRequestData(mCurrentPage + 1);
            }
        }

        /**
         * 迁移原有任务队列并也为数据表中内容
         * 1，迁移歌曲数据任务，通过歌曲名称，获取所对应专辑数据，更新任务数据表
         * 2，更新非歌曲数据任务，插入数据表
         */
        private boolean upgradeTrackTask(List<PurchasedAlbum> purchasedAlbums) {
            // Rescans every download record on each pass. Track-type records (type name equal to
            // the localised track-type string) are matched by exact track name against this page's
            // tracks. Other records are migrated only while they have no download time, and both
            // migration paths set that time.
            List<HiresDownloadDataInfo> dataList = HiresDownloadManager.getInstance().getDownloadDataInfoList();
            boolean isAllTaskUpgraded = false;
            boolean isTrackDataTransform = false;
            String type = mContext.getResources().getString(R.string.activity_download_track_type);
            int downloadTaskNum = 0;
            for (int i = 0; i < dataList.size(); i++) {
                HiresDownloadDataInfo downloadDataInfo = dataList.get(i);
                if (type.equals(downloadDataInfo.getTypeName())) {
                    if (isCancelled()) {
                        return false;
                    }
                    downloadTaskNum++;
                    isTrackDataTransform = false;
                    for (int j = 0; j < purchasedAlbums.size(); j++) {
                        PurchasedAlbum purchasedAlbum = purchasedAlbums.get(j);
                        if (purchasedAlbum != null && purchasedAlbum.getAlbum().getTracks() != null) {
                            List<Track> trackList = purchasedAlbum.getAlbum().getTracks();
                            for (int k = 0; k < trackList.size(); k++) {
                                Track track = trackList.get(k);
                                if (track.getName().equals(downloadDataInfo.getName())) {
                                    upgradeTrackData(purchasedAlbum, track, downloadDataInfo);
                                    mTransformTaskNum++;
                                    isTrackDataTransform = true;
                                    break;
                                }
                            }
                        }
                        // The inner break leaves the track list and this flag leaves the album
                        // loop, so each record takes the first album and track with its name.
                        if (isTrackDataTransform) {
                            break;
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(downloadDataInfo.getDownloadTime())) {
                        upgradeOtherData(downloadDataInfo);
                    }
                }
            }
            // Example: there are three track records and page 0 matches two, so 3 != 2 and, unless
            // it is the last page, page 1 is requested. If page 1 holds only the third name, the
            // counter reaches 3 and the stored flag is set.
            if (downloadTaskNum == mTransformTaskNum || isLastPage) {
                isAllTaskUpgraded = true;
                LocalPreferences.getInstance(mContext).setDownloadDataUpgrade(true);
                LogUtils.d(TAG, "all task transform success");
            }
            return isAllTaskUpgraded;
        }

        /**
         * Copies ids, size and purchase time from the matched album and track, stamps the current
         * local time, then persists the record with save().
         */
        private void upgradeTrackData(PurchasedAlbum purchasedAlbum, Track track, HiresDownloadDataInfo downloadDataInfo) {
            downloadDataInfo.setTrackId(track.getId());
            downloadDataInfo.setAlbumId(purchasedAlbum.getAlbum().getId());
            downloadDataInfo.setOrderId(purchasedAlbum.getOrderId());
            downloadDataInfo.setGoodType(purchasedAlbum.getGoodType());
            downloadDataInfo.setFileSize(track.getSize());
            downloadDataInfo.setPurchaseTime(purchasedAlbum.getAcquistionTime());
            downloadDataInfo.setDownloadTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            downloadDataInfo.save();
        }

        private void upgradeOtherData(HiresDownloadDataInfo downloadDataInfo) {
            Task task = Task.getTaskFromTaskName(downloadDataInfo.getTaskName());
            if (task != null) {
                // Task size is in bytes and is converted to megabytes rounded half-up to two
                // decimals, e.g. 1,500,000 bytes becomes 1.4305... and then 1.43. Without a
                // matching Task the size is left unchanged.
                double filesize = task.getSize() / 1024.0 / 1024.0;
                BigDecimal bigDecimal = new BigDecimal(filesize);
                filesize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                downloadDataInfo.setFileSize(filesize);
            }
            // The timestamp is set either way, which marks the record as migrated for later
            // passes.
            downloadDataInfo.setDownloadTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            downloadDataInfo.save();
        }
    }
}
