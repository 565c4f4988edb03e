/*
 * Shows a pull-to-refresh, paged vertical list of hot tracks and opens the album detail screen
 * when a track is tapped. Requests start only from the adapter's load-more listener, which
 * advances mCurrentPage and calls loadTrackListData; the response callbacks then append tracks,
 * update mTotalPage and end any refresh. A null entry in mHotTrackDataList stands for the loading
 * or end-of-list footer row, so it has to be the last element whenever removeLoadingItem runs.
 * Pull-to-refresh and the connection failure fragment both go through reloadPage, which resets the
 * page counters so that the next successful first page replaces the old list.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.activities.base.BaseMusicActivity;
import com.dallavo.fragments.ConnectionFailureFragment;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.db.bean.Track;
import com.dallavo.models.http.bean.HotTrackListContent;
import com.dallavo.models.http.bean.PVLog;
import com.dallavo.models.http.bean.Page;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.PullToRefreshLayout;
import com.dallavo.views.adapters.TrackVerticalListAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HotTrackActivity extends BaseMusicActivity implements ConnectionFailureFragment.RefreshPageListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.hot_track_list)
    RecyclerView mHotTrackListView;
    @BindView(R.id.ptr_frame_layout)
    PullToRefreshLayout mPtrFrameLayout;

    private String TAG = getClass().getSimpleName();
    private DataRequestManager mDataRequestManager;
    private ConnectionFailureFragment mConnectionFailureFragment;
    private List<Track> mHotTrackDataList = new ArrayList<>();
    private TrackVerticalListAdapter mTrackVerticalListAdapter;
    /**
     * -1 means no page has been requested yet; the load-more listener turns it into 0 for the
     * first request, and 0 makes onSuccess clear the list before adding.
     */
    private int mCurrentPage = -1;
    /**
     * -1 means the total is unknown until a response carries a page, which keeps the end-of-list
     * check in onLoadMore switched off.
     */
    private int mTotalPage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hot_track);
        ButterKnife.bind(this);

        mDataRequestManager = new DataRequestManager(this);
        // One instance is kept and reused, so the isAdded check in showGetInfoError and the remove
        // in reloadPage act on the same fragment.
        mConnectionFailureFragment = new ConnectionFailureFragment();
        init();
        sendPvLog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests through the manager when the screen goes away, since their
        // callbacks touch this activity's views.
        if (null != mDataRequestManager) {
            mDataRequestManager.cancelJsonHRMRequest();
        }
    }

    private void init() {
        initSystemView();
        initTrackListArea();
        triggerTrackListLoading();
    }

    @Override
    protected PVLog setSpecialLogInfo(PVLog pvLog) {
        pvLog.setPageName(getString(R.string.title_list_hot_track_main));
        return pvLog;
    }

    private void initSystemView() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
        actionBar.setTitle(R.string.title_list_hot_track_main);
    }

    private void loadTrackListData() {
        LogUtils.d(TAG, "Send request");
        // During a pull-to-refresh the header already shows progress, so the null footer row is
        // appended only for load-more requests; each callback below repeats this check to take it
        // out again.
        if (!mPtrFrameLayout.isRefreshing()) {
            mHotTrackDataList.add(null);
            mTrackVerticalListAdapter.notifyItemInserted(mHotTrackDataList.size() - 1);
        }
        // Clears any end-of-list state left on the adapter by an earlier final page.
        mTrackVerticalListAdapter.setLastPage(false);
        mDataRequestManager.getHotTracksList(0, 0xFFFF, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<HotTrackListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<HotTrackListContent> response) {
                LogUtils.d(TAG, "Request onSuccess()");
                if (!mPtrFrameLayout.isRefreshing()) {
                    removeLoadingItem();
                }
                HotTrackListContent hotTrackListContent = response.getContent();
                List<Track> trackList = new ArrayList<>();
                // A missing content or page leaves trackList empty and mTotalPage unchanged, which
                // leads into the empty branch below.
                if (null != hotTrackListContent) {
                    Page<Track> page = hotTrackListContent.getPage();
                    if (null != page) {
                        trackList = page.getContent();
                        mTotalPage = page.getTotalPages();
                    }
                }
                // The first page of a fresh load, after reloadPage has reset the counter, replaces
                // the previous items instead of being appended.
                if (mCurrentPage == 0) {
                    clearTrackListData();
                }

                if (trackList.size() == 0) {
                    mHotTrackListView.setVisibility(View.GONE);
                    mTrackVerticalListAdapter.setLoaded();
                    mPtrFrameLayout.refreshComplete();
                } else {
                    mHotTrackListView.setVisibility(View.VISIBLE);
                    LogUtils.d(TAG, "onSuccess() trackList size: " + trackList.size());
                    mHotTrackDataList.addAll(trackList);
                    mTrackVerticalListAdapter.notifyDataSetChanged();
                    mTrackVerticalListAdapter.setLoaded();
                    mPtrFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode, String message) {
                if (!mPtrFrameLayout.isRefreshing()) {
                    removeLoadingItem();
                }
                showGetInfoError();
                mTrackVerticalListAdapter.setLoaded();
            }

            @Override
            public void onError(String error) {
                if (!mPtrFrameLayout.isRefreshing()) {
                    removeLoadingItem();
                }
                showGetInfoError();
                mTrackVerticalListAdapter.setLoaded();
            }
        });
    }

    /**
     * Removes the last element whatever it holds, relying on the footer from loadTrackListData
     * still being last; the new size equals the removed index, e.g. size 21 with the footer at 20
     * becomes 20 and position 20 is notified.
     */
    private void removeLoadingItem() {
        if (null != mHotTrackDataList && mHotTrackDataList.size() > 0) {
            mHotTrackDataList.remove(mHotTrackDataList.size() - 1);
            mTrackVerticalListAdapter.notifyItemRemoved(mHotTrackDataList.size());
        }
    }

    private void initTrackListArea() {
        LogUtils.d(TAG, "Track List Area is initialized");
        LinearLayoutManager verticalLayoutManagaer = new LinearLayoutManager(HotTrackActivity.this);
        verticalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
        mHotTrackListView.setLayoutManager(verticalLayoutManagaer);

        mTrackVerticalListAdapter = new TrackVerticalListAdapter(HotTrackActivity.this, mHotTrackDataList, mHotTrackListView);
        mHotTrackListView.setAdapter(mTrackVerticalListAdapter);

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadPage();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // No pull refresh while the adapter reports a load in progress, so a refresh and a
                // load-more never run together.
                if (mTrackVerticalListAdapter.getLoading())
                    return false;

                // Refresh is allowed only when the list cannot scroll further up, i.e. it sits at
                // its top; older API levels also require a scrollY of zero or less.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    return !ViewCompat.canScrollVertically(mHotTrackListView, -1) && mHotTrackListView.getScrollY() <= 0;
                } else {
                    return !ViewCompat.canScrollVertically(mHotTrackListView, -1);
                }
            }
        });

        mTrackVerticalListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter positions map directly onto mHotTrackDataList; the extras use the
                // track's first album, so the track needs at least one album.
                Track track = mHotTrackDataList.get(position);
                Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                intent.putExtra("album_id", track.getAlbums().get(0).getId());
                intent.putExtra("album_name", track.getAlbums().get(0).getName());
                intent.putExtra("track_id", track.getId());
                startActivity(intent);
            }
        });

        mTrackVerticalListAdapter.setOnLoadMoreListener(new TrackVerticalListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LogUtils.d(TAG, "Load more date");
                // With mTotalPage 3 the pages are 0 to 2; once mCurrentPage reaches 2, the next
                // call appends a null footer flagged as last page and returns without a request.
                if (mTotalPage != -1 && mCurrentPage >= mTotalPage - 1) {
                    mHotTrackDataList.add(null);
                    mTrackVerticalListAdapter.setLastPage(true);
                    mTrackVerticalListAdapter.notifyItemInserted(mHotTrackDataList.size() - 1);
                    mTrackVerticalListAdapter.setLoaded();
                    return;
                }
                // The first call after a reset moves -1 to 0, which makes onSuccess clear the
                // list.
                if (mCurrentPage == -1) {
                    mCurrentPage =0;
                } else {
                    mCurrentPage ++;
                }

                loadTrackListData();
            }
        });
    }

    private void triggerTrackListLoading() {
        // Resetting both counters makes the next load-more request start from page 0 with no
        // end-of-list check.
        mCurrentPage = -1;
        mTotalPage = -1;
        mTrackVerticalListAdapter.triggerLoading();
    }

    private void clearTrackListData() {
        mHotTrackDataList.clear();
        mTrackVerticalListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showGetInfoError() {
        // Ends the refresh indicator first, since the failure callbacks do not do it themselves.
        mPtrFrameLayout.refreshComplete();
        // With items already shown they are kept and only a toast appears, its text depending on
        // whether a connection is available.
        if (mHotTrackDataList.size() > 0) {
            if (UtilsFunction.isConnectionAvailable(this)) {
                HiResToast.showToast(this, getString(R.string.failed_to_load_data), Toast.LENGTH_SHORT);
            } else {
                HiResToast.showToast(this, getString(R.string.connection_falied_text), Toast.LENGTH_SHORT);
            }
        } else {
            // With an empty list the container is replaced by the failure fragment, status 1 for
            // no connection and 2 when a connection exists but loading failed; the isAdded check
            // keeps it from being added twice.
            if (!mConnectionFailureFragment.isAdded()) {
                int failureStatus = 1;
                if (UtilsFunction.isConnectionAvailable(this)) {
                    failureStatus = 2;
                }
                Bundle fragmentData = new Bundle();
                fragmentData.putInt("failure_status", failureStatus);
                mConnectionFailureFragment.setArguments(fragmentData);

                // commitAllowingStateLoss lets the transaction go through even if the response
                // arrives after the activity state has been saved.
                getFragmentManager().beginTransaction().replace(R.id.hot_track_list_container, mConnectionFailureFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onRefresh() {
        reloadPage();
    }

    public void reloadPage() {
        /*get rid of the connection failure view*/
        getFragmentManager().beginTransaction().remove(mConnectionFailureFragment).commitAllowingStateLoss();
        // Runs after the failure fragment is removed, so a failure on this new load can add it
        // again.
        triggerTrackListLoading();
    }
}
