/*
 * Copies the first page of the user's purchased albums from the server into local storage and
 * reports that page back. startMusicUpgrade asks DataRequestManager for page 0, and its reply goes
 * to an UpgradeTask. The task writes each album and its tracks on a background thread. Then, on
 * the main thread, it sets the upgrade flag in LocalPreferences and passes the page number, page
 * count and list to the caller. A network failure, an error or a reply without a page each end in
 * onUpgradeFailed with a string resource.
 */
package com.dallavo.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.dallavo.R;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.dao.AlbumDetail;
import com.dallavo.models.dao.TrackEntity;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.PurchasedAlbum;
import com.dallavo.models.http.bean.MyMusicContent;
import com.dallavo.network.HRMRequestAbstract;

import java.util.List;

/*
 * 将已购音乐数据升级到现有框架下
 * */

public class MusicUpgrade {
    /**
     * Twin of DownloadUpgrade for the purchased music: the first page of the user's purchased
     * albums is fetched, each album with its tracks is stored in the local album tables that the
     * download screens read, and the upgrade is marked done. That first page goes back to the
     * caller, so the list can show it at once.
     */
    private final Context mContext;
    /**
     * Set only when a page arrives; each new reply replaces it, so cancelling reaches only the
     * latest task.
     */
    private UpgradeTask mUpgradeTask;

    public interface UpgradeTaskResult {
        void onUpgradeSuccess(UpgradeTaskResultContent upgradeTaskResultContent);

        void onUpgradeFailed(String failMessage);
    }

    /**
     * Immutable result given to onUpgradeSuccess: the page number and total page count as the
     * server reported them, and the list it sent, which may be null.
     */
    public static class UpgradeTaskResultContent {
        private final int currentPage;
        private final int totalPage;
        private final List<PurchasedAlbum> purchasedAlbumList;

        UpgradeTaskResultContent(int currentPage, int totalPage, List<PurchasedAlbum> purchasedAlbumList) {
            this.currentPage = currentPage;
            this.totalPage = totalPage;
            this.purchasedAlbumList = purchasedAlbumList;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<PurchasedAlbum> getPurchasedAlbumList() {
            return purchasedAlbumList;
        }
    }

    public MusicUpgrade(Context context) {
        mContext = context;
    }

    /**
     * Page 0 is fixed here, so later pages are not stored by this call. The callback is used
     * without a null check on every path, so it must not be null.
     */
    public void startMusicUpgrade(String userId, int pageSize, final UpgradeTaskResult upgradeTaskResult) {
        new DataRequestManager(mContext).getPaidAlbumList(userId, 0, pageSize,
                new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<MyMusicContent>>() {
                    @Override
                    public void onSuccess(BaseHttpResponse<MyMusicContent> response) {
                        MyMusicContent content = response.getContent();
                        // A reply without content or page counts as a failure, so no task starts
                        // on missing data.
                        if (content == null || content.getPage() == null) {
                            upgradeTaskResult.onUpgradeFailed(mContext.getString(R.string.failed_to_load_data));
                            return;
                        }
                        mUpgradeTask = new UpgradeTask(upgradeTaskResult, content.getPage().getNumber(), content.getPage().getTotalPages());
                        // The page's content is cast to a PurchasedAlbum list without a check, as
                        // the task's parameter type needs.
                        mUpgradeTask.execute((List<PurchasedAlbum>) content.getPage().getContent());
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode, String content) {
                        upgradeTaskResult.onUpgradeFailed(mContext.getString(R.string.failed_to_load_data));
                    }

                    @Override
                    public void onError(String error) {
                        upgradeTaskResult.onUpgradeFailed(mContext.getString(R.string.failed_to_load_data));
                    }
                });
    }

    /**
     * Before the first page arrives there is no task, so an early call does nothing.
     */
    public void cancleMusicUpgrade() {
        if (mUpgradeTask != null) {
            mUpgradeTask.cancel(true);
        }
    }

    /**
     * Runs the database writes off the main thread; as an inner class it reads the outer mContext
     * for strings and preferences.
     */
    private class UpgradeTask extends AsyncTask<List<PurchasedAlbum>, Void, List<PurchasedAlbum>> {
        private final UpgradeTaskResult mResult;
        private final int mCurrentPage;
        private final int mTotalPage;

        UpgradeTask(UpgradeTaskResult result, int currentPage, int totalPage) {
            mResult = result;
            mCurrentPage = currentPage;
            mTotalPage = totalPage;
        }

        @Override
        protected List<PurchasedAlbum> doInBackground(List<PurchasedAlbum>... params) {
            // Only the first argument is read; startMusicUpgrade passes exactly one list.
            List<PurchasedAlbum> purchasedAlbums = params[0];
            if (purchasedAlbums != null) {
                for (PurchasedAlbum purchasedAlbum : purchasedAlbums) {
                    Album album = purchasedAlbum.getAlbum();
                    // Once the task is cancelled, the loop keeps going but stores nothing. Albums
                    // without an id are skipped, since the tracks are keyed by it.
                    if (isCancelled() || album == null || album.getId() == null) {
                        continue;
                    }
                    // The album row is written before its tracks, which are stored under the
                    // album's id.
                    AlbumDetail.insert(new AlbumDetail(album));
                    if (album.getTracks() != null) {
                        TrackEntity.insert(album.getTracks(), album.getId());
                    }
                }
            }
            // The same list goes back unchanged, skipped albums included, so the caller gets the
            // whole page.
            return purchasedAlbums;
        }

        @Override
        protected void onPostExecute(List<PurchasedAlbum> purchasedAlbums) {
            if (isCancelled()) {
                mResult.onUpgradeFailed(mContext.getString(R.string.cancel_load_data));
                return;
            }
            // The flag is set even when some or all albums were skipped, so one pass over the
            // first page marks the upgrade done.
            LocalPreferences.getInstance(mContext).setMyMusicDateUpgrade(true);
            mResult.onUpgradeSuccess(new UpgradeTaskResultContent(mCurrentPage, mTotalPage, purchasedAlbums));
        }
    }
}
