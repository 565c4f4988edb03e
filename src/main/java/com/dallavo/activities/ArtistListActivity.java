/*
 * Shows a paged, pull-to-refreshable list of artists fetched through DataRequestManager, 16 per
 * request, and opens ArtistAlbumListActivity with the tapped artist's id and name. mCurrentPage
 * and mTotalPage track paging, with -1 meaning nothing has loaded yet; the adapter's load-more
 * callback either appends a last-page marker or calls loadArtistListData for the next page. Null
 * entries in mArtist serve as footer rows for loading or for the end of the list and are removed
 * again when a response arrives. Failures show a toast when some artists are already listed and a
 * ConnectionFailureFragment otherwise; pull-to-refresh and that fragment's retry both go through
 * reloadPage, which resets paging and loads again.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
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
import com.dallavo.models.db.bean.Artist;
import com.dallavo.models.http.bean.ArtistListContent;
import com.dallavo.models.http.bean.PVLog;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.PullToRefreshLayout;
import com.dallavo.views.adapters.ArtistListAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ArtistListActivity extends BaseMusicActivity implements ConnectionFailureFragment.RefreshPageListener {

    private static final String TAG = "ArtistListActivity";

    @BindView(R.id.artist_list_recycler)
    RecyclerView mArtistListRecycler;

    @BindView(R.id.ptr_frame_layout)
    PullToRefreshLayout mPtrFrameLayout;

    @BindView(R.id.category_no_item_hint)
    TextView mNoItemHint;

    private ConnectionFailureFragment mConnectionFailureFragment;

    Toolbar mToolbar;

    private ArtistListAdapter mVerticalListAdapter;
    private List<Artist> mArtist = new ArrayList<>();

    private DataRequestManager mDataRequestManager;

    /**
     * Index of the last page received from the server, taken from the response's page number; -1
     * until the first success and after each reset.
     */
    private int mCurrentPage = -1;
    /**
     * Total number of pages the server reports; -1 means unknown, which keeps the last-page check
     * in onLoadMore from firing.
     */
    private int mTotalPage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_list);

        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the manager's outstanding request when the screen is destroyed.
        if (mDataRequestManager != null) {
            mDataRequestManager.cancelJsonHRMRequest();
        }
    }

    private void init() {
        // The failure fragment is created once here and reused, so the isAdded check in
        // showGetInfoError guards against adding it twice.
        mDataRequestManager = new DataRequestManager(this);
        mConnectionFailureFragment = new ConnectionFailureFragment();
        initSystemView();
        initArtistListArea();

        triggerArtistListLoading();

        sendPvLog();
    }

    private void initSystemView() {
        setTheme(R.style.AppTheme_NoActionBar);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
        actionBar.setTitle(R.string.main_title_artist);
    }

    private void initArtistListArea() {
        mArtistListRecycler.setLayoutManager(new LinearLayoutManager(this));
        mVerticalListAdapter = new ArtistListAdapter(this, mArtist, mArtistListRecycler);
        mArtistListRecycler.setAdapter(mVerticalListAdapter);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when no page load is running and the list is at its
                // top, meaning it cannot scroll further upward.
                boolean canRefresh = false;
                boolean isLoading = mVerticalListAdapter.getIsLoading();
                if (isLoading) {
                    canRefresh = false;
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        // On API levels before 14, the view's own scroll offset must also be zero
                        // or less.
                        canRefresh = !ViewCompat.canScrollVertically(mArtistListRecycler, -1) && mArtistListRecycler.getScrollY() <= 0;
                    } else {
                        canRefresh = !ViewCompat.canScrollVertically(mArtistListRecycler, -1);
                    }
                }
                return canRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadPage();
            }
        });

        mVerticalListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), ArtistAlbumListActivity.class);
                // The position indexes mArtist directly, so it must point at a real artist and not
                // at a null footer row.
                intent.putExtra("artist_id", mArtist.get(position).getId());
                intent.putExtra("artist_name", mArtist.get(position).getName());
                startActivity(intent);
            }
        });

        mVerticalListAdapter.setOnLoadMoreListener(new ArtistListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging ends once the last page index reaches totalPages - 1. For example, with 3
                // pages the server numbers them 0 to 2; after page 2 arrives, 2 >= 3 - 1 holds, so
                // a null "last page" footer is appended and no request is made.
                if (mTotalPage != -1 && mCurrentPage >= mTotalPage - 1) {
                    mArtist.add(null);
                    mVerticalListAdapter.setLastPage(true);
                    mVerticalListAdapter.notifyItemInserted(mArtist.size() - 1);
                    mVerticalListAdapter.setLoaded();
                    return;
                }

                // -1 means paging was just reset by triggerArtistListLoading, so the old rows are
                // dropped before page 0 is fetched.
                if (mCurrentPage == -1) {
                    clearArtistListData();
                }

                loadArtistListData();
            }
        });
    }

    private void triggerArtistListLoading() {
        // While a load is running the call is ignored, so pull-to-refresh and retry cannot start
        // overlapping loads.
        if (!mVerticalListAdapter.getIsLoading()) {
            mCurrentPage = -1;
            mTotalPage = -1;
            mVerticalListAdapter.triggerLoading();
        }
    }

    private void clearArtistListData() {
        mArtist.clear();
        mVerticalListAdapter.notifyDataSetChanged();
    }

    /**
     * Removes whatever is last in the list, expected to be the null footer added in
     * loadArtistListData. After the removal, the old last index equals the new size, which is why
     * that value is passed to notifyItemRemoved.
     */
    private void removeLoadingItem() {
        if (mArtist != null && mArtist.size() > 0) {
            mArtist.remove(mArtist.size() - 1);
            mVerticalListAdapter.notifyItemRemoved(mArtist.size());
        }
    }

    private void loadArtistListData() {
        // Clears any earlier end-of-list state, since a new page is being fetched.
        mVerticalListAdapter.setLastPage(false);

        // During a pull-to-refresh the refresh header already shows progress, so the null loading
        // row is added only for scroll-triggered loads; each callback below uses the same check to
        // undo the matching indicator.
        if (!mPtrFrameLayout.isRefreshing()) {
            mArtist.add(null);
            mVerticalListAdapter.notifyItemInserted(mArtist.size() - 1);
        }
        LogUtils.d(TAG, "Send request, CurrentPage:" + mCurrentPage, new Object[0]);

        // Requests the page after the last one received, with 16 artists per page; after a reset,
        // -1 + 1 asks for page 0.
        mDataRequestManager.getArtistList(mCurrentPage + 1, 16, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<ArtistListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<ArtistListContent> response) {
                ArtistListContent artistListContent = response.getContent();
                // Starts as an empty list, so a response without content or without a page falls
                // into the empty branch below instead of failing on a null list.
                List<Artist> artistList = new ArrayList<>();
                if (artistListContent != null && artistListContent.getArtistPage() != null) {
                    mCurrentPage = artistListContent.getArtistPage().getNumber();
                    mTotalPage = artistListContent.getArtistPage().getTotalPages();

                    LogUtils.d(TAG, "TotalPage:" + mTotalPage + ", CurrentPage:" + mCurrentPage, new Object[0]);

                    artistList = artistListContent.getArtistPage().getContent();
                }

                if (!mPtrFrameLayout.isRefreshing()) {
                    removeLoadingItem();
                } else {
                    mPtrFrameLayout.refreshComplete();
                }

                // Any empty page, even one after earlier pages, shows the "no items" hint and
                // hides the whole list.
                if (artistList.size() == 0) {
                    mNoItemHint.setVisibility(View.VISIBLE);
                    mArtistListRecycler.setVisibility(View.GONE);

                    mVerticalListAdapter.setLoaded();
                    return;
                }

                mNoItemHint.setVisibility(View.GONE);
                mArtistListRecycler.setVisibility(View.VISIBLE);

                mArtist.addAll(artistList);
                mVerticalListAdapter.notifyDataSetChanged();
                mVerticalListAdapter.setLoaded();

                if (mCurrentPage == 0) {
                    mArtistListRecycler.scrollBy(0, 0);
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode, String responseString) {
                if (!mPtrFrameLayout.isRefreshing()) {
                    removeLoadingItem();
                } else {
                    mPtrFrameLayout.refreshComplete();
                }

                mVerticalListAdapter.setLoaded();

                showGetInfoError();
            }

            @Override
            public void onError(String message) {
                if (!mPtrFrameLayout.isRefreshing()) {
                    removeLoadingItem();
                } else {
                    mPtrFrameLayout.refreshComplete();
                }

                mVerticalListAdapter.setLoaded();

                showGetInfoError();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()== android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showGetInfoError() {
        // With artists already on screen, a short toast keeps them visible; it tells a loading
        // failure apart from a missing connection.
        if (mArtist.size() > 0) {
            if (UtilsFunction.isConnectionAvailable(this)) {
                HiResToast.showToast(this, getString(R.string.failed_to_load_data), Toast.LENGTH_SHORT);
            } else {
                HiResToast.showToast(this, getString(R.string.connection_falied_text), Toast.LENGTH_SHORT);
            }
        } else {
            if (!mConnectionFailureFragment.isAdded()) {
                // The fragment gets failure_status 2 when a connection exists, meaning the load
                // itself failed, and 1 when offline.
                int errorReason = UtilsFunction.isConnectionAvailable(this) ? 2 : 1;

                Bundle args = new Bundle();
                args.putInt("failure_status", errorReason);
                mConnectionFailureFragment.setArguments(args);
                // commitAllowingStateLoss allows the commit even after the activity's state has
                // been saved, for example when a response arrives while the screen is in the
                // background.
                getFragmentManager().beginTransaction().replace(R.id.artist_list_container, mConnectionFailureFragment).commitAllowingStateLoss();
            }
        }
    }

    public void reloadPage() {
        // Removes the failure fragment before retrying, so a successful load is not hidden behind
        // it.
        getFragmentManager().beginTransaction().remove(mConnectionFailureFragment).commitAllowingStateLoss();

        triggerArtistListLoading();
    }

    @Override
    public void onRefresh() {
        reloadPage();
    }

    @Override
    protected PVLog setSpecialLogInfo(PVLog pvLog) {
        // Set page name
        pvLog.setPageName(getString(R.string.main_title_artist));

        return pvLog;
    }

}
