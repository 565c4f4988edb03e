/*
 * Shows the stored user's followed albums as a paged list that can be narrowed to one album
 * category, above a header counting the latest-release albums. onCreate binds the views, then init
 * fetches the category strip and the latest count and schedules a list load. Every reload goes
 * through triggerFollowedListLoading, which resets mCurrentPage and mTotalPage and asks the
 * adapter to start loading. The load-more listener then uses those counters to clear the list, add
 * a null loading row and call initAttentionData. Its callbacks append rows through
 * updateAttentionList. mFollowAlbumList is shared with the adapter, and trailing null entries in
 * it stand for placeholder rows.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.AlbumCategory;
import com.dallavo.models.db.bean.FollowedAlbum;
import com.dallavo.models.http.bean.AlbumCategoryListContent;
import com.dallavo.models.http.bean.FollowedListContent;
import com.dallavo.models.http.bean.LatestAlbumListContent;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.Constants;
import com.dallavo.utils.LogUtils;
import com.dallavo.views.HiResToast;
import com.dallavo.views.PullToRefreshLayout;
import com.dallavo.views.adapters.CategoryFollowedListAdapter;
import com.dallavo.views.adapters.FollowedAlbumListAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FollowedActivity extends AppCompatActivity implements View.OnClickListener {

    private final static String TAG = "FollowedActivity";

    /**
     * Marks the page counters as unset: with mCurrentPage at -1 the next request asks for page -1
     * + 1 = 0, and with mTotalPage at -1 the last-page check in onLoadMore is skipped.
     */
    private static final int INIT_NUM = -1;
    /**
     * Delay in milliseconds before triggerFollowedListLoading resets the counters and starts the
     * adapter's loading.
     */
    private static final int INIT_DELAY = 100;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.attention_list_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.ptr_frame_layout)
    PullToRefreshLayout mPtrFrameLayout;

    @BindView(R.id.myattention_null)
    TextView mAttentionNull;

    @BindView(R.id.attention_midbar)
    View mAttentionmidbar;

    @BindView(R.id.line_category)
    View mLineCategory;

    @BindView(R.id.album_latest_count)
    TextView mAlbumLatestCount;

    @BindView(R.id.album_latest_more)
    TextView mAlbumLatestMore;

    @BindView(R.id.category_list_main)
    RecyclerView mCategoryList;

    @BindView(R.id.category_list_main_ll)
    View mCategoryListView;

    private List<FollowedAlbum> mFollowAlbumList = new ArrayList<>();
    private List<AlbumCategory> mCategoryDatas = new ArrayList<>();

    private FollowedAlbumListAdapter mFollowedListAdapter;

    private CategoryFollowedListAdapter mCategoryAdapter;

    private DataRequestManager mDataRequestManager;

    /**
     * -1 means no category is selected; that value is passed unchanged to the followed-list
     * request and makes setEmptyVisible drop the category name.
     */
    private long mCategoryId = -1;

    /**
     * Zero-based number of the last page received, copied from the response; the next request asks
     * for mCurrentPage + 1.
     */
    private int mCurrentPage = INIT_NUM;
    private int mTotalPage = INIT_NUM;
    private int mPageSize = 10;

    /**
     * Name of the most recently clicked category, set even when that click deselects it, so
     * readers check mCategoryId first.
     */
    private String mSelectCategoryName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followed);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // updateFollowedListAndNewFollowedFlag clears this flag each time it schedules a reload,
        // so this reload runs only when the flag was set again after the last one.
        if(LocalPreferences.getInstance(this).getNewFollowedFlag()) {
            updateFollowedListAndNewFollowedFlag();
        }
    }

    private void init() {
        initActionBar();
        initView();
        initCategoryList();
        initLatestReleaseAlbumListCount();
        updateFollowedListAndNewFollowedFlag();
    }

    /**
     * The flag is cleared at once, before the delayed reload actually runs.
     */
    private void updateFollowedListAndNewFollowedFlag() {
        triggerFollowedListLoading();
        LocalPreferences.getInstance(this).setNewFollowedFlag(false);
    }

    private void initActionBar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
        actionBar.setTitle(getResources().getString(R.string.navigation_drawer_item_attention));
    }

    private void initView() {
        mDataRequestManager = new DataRequestManager(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFollowedListAdapter = new FollowedAlbumListAdapter(this, mFollowAlbumList, mRecyclerView);
        mRecyclerView.setAdapter(mFollowedListAdapter);

        // A pull refresh is allowed only when the list cannot scroll further up, and starting one
        // reloads from page 0.
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Don't start a pull refresh while the list is still loading
                if (mFollowedListAdapter.getLoading()) {
                    return false;
                }

                // Below API 14 the pull also requires scrollY to be 0 or less.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    return !ViewCompat.canScrollVertically(mRecyclerView, -1) && !(mRecyclerView.getScrollY() > 0);
                } else {
                    return !ViewCompat.canScrollVertically(mRecyclerView, -1);
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                triggerFollowedListLoading();
            }
        });

        mFollowedListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                intent.putExtra("album_id", mFollowAlbumList.get(position).getId());
                intent.putExtra("album_name", mFollowAlbumList.get(position).getName());
                FollowedActivity.this.startActivity(intent);
            }
        });

        // Runs one page step in order: stop at the last page, clear the list on a fresh load, show
        // a loading row unless the pull header is already showing, then request the next page.
        mFollowedListAdapter.setOnLoadMoreListener(new FollowedAlbumListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LogUtils.d(TAG, "onLoadMore mTotalPage =" + mTotalPage + " mCurrentPage =" + mCurrentPage);

                // Example: with mTotalPage 3 and mCurrentPage 2, 2 >= 3 - 1 holds, so no request
                // is sent. A trailing null is appended, the adapter is put in last-page mode and
                // its loading state is ended. While mTotalPage is -1 this branch is skipped.
                if (mTotalPage!=INIT_NUM && mCurrentPage >= mTotalPage - 1) {
                    mFollowAlbumList.add(null);
                    mFollowedListAdapter.setLastPage(true);
                    mFollowedListAdapter.notifyDataSetChanged();
                    mFollowedListAdapter.setLoading(false);
                    return;
                }


                // mCurrentPage is -1 before the first response and after each reset, so old rows
                // are dropped before page 0 arrives.
                if (mCurrentPage == INIT_NUM) {
                    mFollowAlbumList.clear();
                    mFollowedListAdapter.notifyDataSetChanged();
                }

                // During a pull refresh the header already shows progress, so no null row is
                // added; updateAttentionList applies the same check when removing it.
                if (!mPtrFrameLayout.isRefreshing()) {
                    addLoadingItem();
                }
                initAttentionData(mCategoryId);

            }
        });

        mAttentionmidbar.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.attention_midbar) {
            Intent intent = new Intent(getApplicationContext(), AlbumListActivity.class);
            intent.putExtra("album_list_type", Constants.ALBUM_LIST_TYPE_LATEST);
            startActivity(intent);
        }
    }


    /**
     * Stores the category id for later page steps and requests page mCurrentPage + 1 for it. On
     * success the counters come from the response page, and every outcome ends the pull-refresh
     * header.
     */
    private void initAttentionData(long albumCategoryId) {
        mFollowedListAdapter.setLastPage(false);
        mCategoryId = albumCategoryId;
        String mUserName = LocalPreferences.getInstance(this).getUser().getSonySelectId();
        mDataRequestManager.getFollowedAlbumList(mUserName, albumCategoryId, mCurrentPage + 1, mPageSize, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<FollowedListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<FollowedListContent> data) {
                FollowedListContent content = data.getContent();
                LogUtils.d(TAG, "initAttentionData success");
                // A null content leaves the list and page counters as they were; the loading state
                // and the refresh header are finished.
                if (content != null) {
                    // The next onLoadMore asks for getNumber() + 1 and compares the page number
                    // with getTotalPages() - 1.
                    mTotalPage = content.getFollowedListPage().getTotalPages();
                    mCurrentPage = content.getFollowedListPage().getNumber();
                    List<FollowedAlbum> list = content.getFollowedListPage().getContent();
                    updateAttentionList(list, true);
                } else {
                    updateAttentionList(null, true);
                }
                mPtrFrameLayout.refreshComplete();
            }

            @Override
            public void onFailure(Throwable arg0, int arg1, String strMsg) {
                LogUtils.d(TAG, "initAttentionData onFailure strMsg =" + strMsg);
                initAttentionDataNotSuccess(strMsg);
            }

            @Override
            public void onError(String strMsg) {
                LogUtils.d(TAG, "initAttentionData onError strMsg =" + strMsg);
                initAttentionDataNotSuccess(strMsg);
            }
        });
    }

    /**
     * Existing rows are kept, a toast is shown, and both the loading state and the refresh header
     * are ended.
     */
    private void initAttentionDataNotSuccess(String msg) {
        updateAttentionList(null, false);
        mPtrFrameLayout.refreshComplete();
    }

    private void initCategoryList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoryList.setLayoutManager(layoutManager);
        // On success mCategoryDatas is refilled in place and the strip is shown. Null content
        // leaves the strip as it is, while failure or error hides the strip and its divider line.
        mDataRequestManager.getAlbumCategoryList(new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<AlbumCategoryListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<AlbumCategoryListContent> data) {
                AlbumCategoryListContent content = data.getContent();
                LogUtils.d(TAG, "initCategoryList success content =" + content);
                List<AlbumCategory> albumCategorys = new ArrayList<>();
                if (content != null) {
                    albumCategorys = content.getAlbumCategorys();
                    mCategoryDatas.clear();
                    mCategoryDatas.addAll(albumCategorys);
                    mCategoryAdapter.notifyDataSetChanged();
                    updateCategoryState(true);
                }
            }

            @Override
            public void onFailure(Throwable arg0, int arg1, String strMsg) {
                LogUtils.d(TAG, "initCategoryList onFailure strMsg =" + strMsg);
                updateCategoryState(false);
            }

            @Override
            public void onError(String strMsg) {
                LogUtils.d(TAG, "initCategoryList onError strMsg =" + strMsg);
                updateCategoryState(false);
            }
        });

        mCategoryAdapter = new CategoryFollowedListAdapter(this, mCategoryDatas, R.layout.item_followed_list_category );
        mCategoryList.setAdapter(mCategoryAdapter);

        mCategoryAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long selectedCategId = mCategoryDatas.get(position).getId();
                mSelectCategoryName = mCategoryDatas.get(position).getName();
                // Clicking the selected category again clears the filter, and clicking another
                // selects it. For example, with 5 selected, clicking 5 gives -1 and clicking 7
                // gives 7.
                if (mCategoryId == selectedCategId) {
                    mCategoryId = -1;
                } else {
                    mCategoryId = selectedCategId;
                }
                // The second argument tells the adapter whether the clicked position is now
                // selected; the reload then picks up the updated mCategoryId in onLoadMore.
                mCategoryAdapter.setSelectedCategory(position, mCategoryId != -1);
                triggerFollowedListLoading();
            }
        });
    }

    private void initLatestReleaseAlbumListCount() {
        String sonySelectId = LocalPreferences.getInstance(this).getUser().getSonySelectId();
        // Only the total element count from page 0, size 10, is used, to fill the latest-releases
        // header text.
        mDataRequestManager.getLatestReleaseAlbumList(sonySelectId, 0, 10, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<LatestAlbumListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<LatestAlbumListContent> data) {
                LatestAlbumListContent content = data.getContent();
                if (content == null) {
                    return;
                }
                int latestCount = content.getLatestReleaseAlbumLPage().getTotalElements();

                LogUtils.d(TAG, "initLatestReleaseAlbumListCount onSuccess latestCount =" + latestCount);
                // A negative total is shown as 0, and failure or error also show 0. Null content
                // returns early and leaves the text unchanged.
                if (latestCount < 0) {
                    latestCount = 0;
                }
                updateLatestAlbumCount(latestCount, true);
            }

            @Override
            public void onFailure(Throwable arg0, int arg1, String strMsg) {
                LogUtils.d(TAG, "initLatestReleaseAlbumListCount onFailure strMsg =" + strMsg);
                updateLatestAlbumCount(0, false);
            }

            @Override
            public void onError(String strMsg) {
                LogUtils.d(TAG, "initLatestReleaseAlbumListCount onError strMsg =" + strMsg);
                updateLatestAlbumCount(0, false);
            }
        });
    }


    private void updateAttentionList(List<FollowedAlbum> list, boolean success) {
        // The null loading row is added only when no pull refresh is running, so it is removed
        // only under the same condition.
        if(!mPtrFrameLayout.isRefreshing()){
            removeLoadingItem();
        }

        // On success the page is appended, and a null or empty page adds nothing. On failure the
        // current rows stay and a toast is shown. Either way the adapter then leaves its loading
        // state.
        if (success) {
            if (list != null && list.size() > 0) {
                mFollowAlbumList.addAll(list);
            }
            mFollowedListAdapter.notifyDataSetChanged();
        } else {
            HiResToast.showToast(this, R.string.failed_to_load_data, Toast.LENGTH_SHORT);
        }

        mFollowedListAdapter.setLoading(false);

        // An empty list shows the no-followed message and hides the pull-to-refresh layout.
        if (mFollowAlbumList == null || mFollowAlbumList.size() == 0) {
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);
        }
    }

    private void updateLatestAlbumCount(int count, boolean bSuccess) {
        mAlbumLatestCount.setText(getString(R.string.myattention_latest_album_count, count));
    }

    private void updateCategoryState(boolean bSuccess) {
        if(bSuccess) {
            mCategoryListView.setVisibility(View.VISIBLE);
            mLineCategory.setVisibility(View.VISIBLE);
        } else {
            mCategoryListView.setVisibility(View.GONE);
            mLineCategory.setVisibility(View.GONE);
        }
    }

    private void setEmptyVisible(boolean bVisible) {
        // With no category selected the message is formatted with an empty name.
        String category = mCategoryId == -1 ? "" : mSelectCategoryName;
        if (mAttentionNull != null) {
            mAttentionNull.setText(getString(R.string.myattention_null_description, category));
            mAttentionNull.setVisibility(bVisible ? View.VISIBLE : View.GONE);
        }
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.setVisibility(bVisible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A null entry stands for the loading row at the end of the list; only the inserted position
     * is notified.
     */
    public void addLoadingItem() {
        mFollowAlbumList.add(null);
        int currentPosition = mFollowAlbumList.size() - 1;
        mFollowedListAdapter.notifyItemInserted(currentPosition);
    }

    /**
     * Removes the last entry only if it is a null placeholder, so album rows are left alone. After
     * removal the old last index equals the new size, which is the position notified.
     */
    public void removeLoadingItem() {
        if (mFollowAlbumList != null && mFollowAlbumList.size() > 0) {
            int currentPosition = mFollowAlbumList.size() - 1;
            if (mFollowAlbumList.get(currentPosition) == null) {
                mFollowAlbumList.remove(currentPosition);
                mFollowedListAdapter.notifyItemRemoved(mFollowAlbumList.size());
            }
        }
    }

    private void triggerFollowedListLoading() {
        // The Handler posts to the calling thread's looper. Resetting both counters to -1 makes
        // the next load-more step clear the list and request page 0 with the last-page check off.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentPage = INIT_NUM;
                mTotalPage = INIT_NUM;
                mFollowedListAdapter.triggerLoading();
            }
        }, INIT_DELAY);
    }
}
