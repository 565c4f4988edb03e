/*
 * Builds a home screen of four server-fed sections (newest albums, recommended albums, hot albums,
 * hot tracks), each hidden until its data arrives and each opening an album detail screen on tap.
 * onCreate binds views and wires pull-to-refresh, then initList fires the four requests through
 * one DataRequestManager. Every callback calls completePtrRefresh, which a shared flag limits to
 * one call per refresh. Failures pass through showGetInfoError, whose counter swaps in a
 * ConnectionFailureFragment at the tenth failure. reloadPage, reached by pulling or through the
 * fragment's listener, removes the fragment, resets the counter and reloads, and onResume reloads
 * once an hour has passed.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonor.utils.StatusBarUtil;
import com.dallavo.R;
import com.dallavo.activities.base.BaseMusicActivity;
import com.dallavo.fragments.ConnectionFailureFragment;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.Labels;
import com.dallavo.models.db.bean.Track;
import com.dallavo.models.http.bean.HotAlbumListContent;
import com.dallavo.models.http.bean.HotTrackListContent;
import com.dallavo.models.http.bean.Page;
import com.dallavo.models.http.bean.RecommendedAlbumListContent;
import com.dallavo.models.http.bean.TheLatestAlbumListContent;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.Constants;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.PrivacyUtil;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.PullToRefreshLayout;
import com.dallavo.views.adapters.AlbumHorizontalListAdapter;
import com.dallavo.views.adapters.TrackListAdapater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleMainActivity extends BaseMusicActivity implements ConnectionFailureFragment.RefreshPageListener{

    /**
     * Failure count at which showGetInfoError replaces the page with the failure fragment; every
     * failure below or above this count only shows a toast.
     */
    private static final int LOADING_FAILED_THRESHOLD = 10;
    private static final String TAG = "MainActivity";

    @BindView(R.id.fab)
    ImageView mFab;

    @BindView(R.id.ptr_frame_layout)
    PullToRefreshLayout mPtrFrameLayout;

    @BindView(R.id.newest_album_list_main)
    RecyclerView mNewestAlbumList;
    @BindView(R.id.recommend_album_list_main)
    RecyclerView mRecommendAlbumList;
    @BindView(R.id.hot_album_area)
    LinearLayout mHotAlbumArea;
    @BindView(R.id.hot_album_list_main)
    RecyclerView mHotAlbumListView;
    @BindView(R.id.hot_track_area_main)
    LinearLayout mHotTraclArea;
    @BindView(R.id.hot_track_list_main)
    RecyclerView mHotTrackListView;

    @BindView(R.id.recommend_area)
    FrameLayout mRecommendArea;
    @BindView(R.id.newest_area)
    LinearLayout mNewestArea;

    @BindView(R.id.main_hint_button_all)
    ImageView mHintButtonAll;

    /**
     * Delay in milliseconds (10 s) before the hint image over the recommended area is hidden,
     * counted from each successful recommended load.
     */
    private static int SPLASH_TIME_OUT = 10000;

    private AlbumHorizontalListAdapter mRecommendAlbumListAdapter;
    /**
     * Each list is handed to its adapter and is cleared and refilled in place by its success
     * callback before notifyDataSetChanged; the click handlers index into the same list by
     * position.
     */
    private List<Album> mRecommendAlbumData = new ArrayList<Album>();
    private AlbumHorizontalListAdapter mNewestAlbumListAdapter;
    private List<Album> mNewestAlbumData = new ArrayList<>();
    private AlbumHorizontalListAdapter mHotAlbumListAdapter;
    private List<Album> mHotAlbumDataList = new ArrayList<Album>();
    private TrackListAdapater mHotTrackListAdapter;
    private List<Track> mHotTrackDataList = new ArrayList<Track>();
    private static final int NOTIFICATION_ID = 1;

    private DataRequestManager mDataRequestManager;
    private ConnectionFailureFragment mConnectionFailureFragment;
    /**
     * Counts failure callbacks since the last reloadPage; the timed reload from onResume goes
     * through initList and does not reset it, so failures keep adding up across hourly reloads.
     */
    private int mLoadingFailedCount = 0;

    private boolean mIsDraggingBanner = false;
    /**
     * Set false when a pull begins; the first callback of any of the four requests ends the pull
     * animation and sets it true, so later callbacks skip refreshComplete. It starts false, so the
     * first load also calls refreshComplete once.
     */
    private boolean mIsPtrRefreshComplete = false;
    /**
     * 自动刷新首页的时间
     */
    private static long REFRESH_PAGE_TIME = 3600 * 1000; // 间隔1小时
    /**
     * Time in milliseconds of the last initList; 0 means the lists were never loaded, which
     * checkRefreshPage treats as no timed reload.
     */
    private long mLastRefreshPageTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_main);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        // Fills the @BindView fields and the title-back click, so it has to run before init and
        // initList touch mPtrFrameLayout or the lists.
        ButterKnife.bind(this);
        // Both must exist before initList, which sends requests through the manager and may show
        // the fragment on failures.
        mDataRequestManager = new DataRequestManager(this);
        mConnectionFailureFragment = new ConnectionFailureFragment();
        // hide the 'more' entries of every list
        this.findViewById(R.id.newest_album_list_more_main).setVisibility(View.GONE);
        this.findViewById(R.id.recommend_album_list_more_main).setVisibility(View.GONE);
        this.findViewById(R.id.hot_album_list_more_main).setVisibility(View.GONE);
        this.findViewById(R.id.hot_track_list_more_main).setVisibility(View.GONE);
        init();
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only if an hour has passed since the last load; the first resume right after
        // onCreate finds a fresh timestamp and does nothing.
        checkRefreshPage();
        showHasNewAttention();
    }

    private void showHasNewAttention() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers an activity destroyed before onCreate assigned the manager.
        if (mDataRequestManager != null) {
            mDataRequestManager.cancelJsonHRMRequest();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this newest one instead of
        // the one that started the activity.
        setIntent(intent);
    }

    private void initRefresh() {
        LogUtils.d(TAG, "initRefresh");
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only while no banner drag is in progress and the content cannot
                // scroll further up (direction -1), that is, it sits at its top.
                if (!mIsDraggingBanner) {
                    // Before Ice Cream Sandwich the content must also report a scroll offset of 0
                    // or less.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        return !ViewCompat.canScrollVertically(content, -1)
                                && (content.getScrollY() <= 0);
                    } else {
                        return !ViewCompat.canScrollVertically(content, -1);
                    }
                }
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Re-arms completePtrRefresh so the first callback of this reload ends the pull
                // animation.
                mIsPtrRefreshComplete = false;
                reloadPage();
            }
        });
    }

    private void init() {
        initRefresh();
    }

    private void initList() {
        initFloatCart();
        initNewestAlbumList();
        initRecommendAlbumList();
        initHottestAlbumList();
        initHottestTrackList();
        // Stamped when the requests are sent, not when they answer, so the hourly check in
        // onResume counts from the send time.
        mLastRefreshPageTime = System.currentTimeMillis();
    }

    private void initNewestAlbumList() {
        mNewestArea.setVisibility(View.GONE);
        // Two rows laid out horizontally: items fill each column top then bottom, so even
        // positions land in the first row and odd ones in the second, which checkRowHeight relies
        // on.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        mNewestAlbumList.setLayoutManager(gridLayoutManager);
        // Takes the fourth entry (index 3) of the order filter array as the sort key;
        // initRecommendAlbumList takes the first (index 0).
        String theLatestFilterKey = Arrays.asList(getResources().getStringArray(R.array.order_filter_param_array)).get(3);
        // Asks for the first page (offset 0); the callback uses mNewestAlbumListAdapter, which is
        // assigned only after this call returns, so it relies on the response arriving later.
        mDataRequestManager.getTheLatestAlbumsList(true, theLatestFilterKey,  0, Constants.ALBUM_LIST_LIMIT_RECOMMEND_AND_NEWEST, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<TheLatestAlbumListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<TheLatestAlbumListContent> response) {
                completePtrRefresh();
                TheLatestAlbumListContent content = response.getContent();
                List<Album> datas = new ArrayList<Album>();
                // A null content or page leaves the section hidden and its old data untouched,
                // though the pull animation has already been ended above.
                if (content != null) {
                    Page<Album> page = content.getPage();
                    if (page != null) {
                        mNewestArea.setVisibility(View.VISIBLE);
                        datas = page.getContent();
                        mNewestAlbumData.clear();
                        mNewestAlbumData.addAll(datas);
                        // Row heights are set from the new data before the adapter is told to
                        // redraw.
                        checkRowHeight(mNewestAlbumData, mNewestAlbumListAdapter);
                        mNewestAlbumListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode, String errorMsg) {
                showGetInfoError();
            }

            @Override
            public void onError(String errorMsg) {
                showGetInfoError();
            }
        });
        // Each reload builds a new adapter over the same list and attaches it, replacing the
        // previous one.
        mNewestAlbumListAdapter = new AlbumHorizontalListAdapter(this, mNewestAlbumData, R.layout.album_item_main, false, true);
        mNewestAlbumList.setAdapter(mNewestAlbumListAdapter);
        // Opens the album detail screen with the id and name of the album at the tapped position
        // in mNewestAlbumData.
        mNewestAlbumListAdapter.setOnItemClickListener((adapterView, view, position, id) -> {
            Intent intent = new Intent(SimpleMainActivity.this.getApplicationContext(), AlbumDetailActivity.class);
            intent.putExtra("album_id", mNewestAlbumData.get(position).getId());
            intent.putExtra("album_name", mNewestAlbumData.get(position).getName());
            SimpleMainActivity.this.startActivity(intent);
        });
    }

    private void initRecommendAlbumList() {
        mRecommendArea.setVisibility(View.GONE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        mRecommendAlbumList.setLayoutManager(gridLayoutManager);

        String defaultSortFilterKey = Arrays.asList(getResources().getStringArray(R.array.order_filter_param_array)).get(0);
        mDataRequestManager.getRecommendedAlbumList(true, defaultSortFilterKey, 0, Constants.ALBUM_LIST_LIMIT_RECOMMEND_AND_NEWEST, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<RecommendedAlbumListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<RecommendedAlbumListContent> response) {
                completePtrRefresh();
                RecommendedAlbumListContent content = response.getContent();
                List<Album> datas = new ArrayList<Album>();
                if (content != null) {
                    Page<Album> page = content.getPage();
                    if (page != null) {
                        mRecommendArea.setVisibility(View.VISIBLE);
                        datas = page.getContent();
                        // Raises the hint image above the list and hides it 10 s later; every
                        // successful load posts another delayed hide, on a Handler bound to the
                        // current thread's looper.
                        mHintButtonAll.bringToFront();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This method will be executed once the timer is over
                                mHintButtonAll.setVisibility(View.GONE);
                            }
                        }, SPLASH_TIME_OUT);
                        mRecommendAlbumData.clear();
                        mRecommendAlbumData.addAll(datas);
                        checkRowHeight(mRecommendAlbumData, mRecommendAlbumListAdapter);
                        mRecommendAlbumListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode, String errorMsg) {
                showGetInfoError();
            }

            @Override
            public void onError(String errorMsg) {
                showGetInfoError();
            }
        });
        mRecommendAlbumListAdapter = new AlbumHorizontalListAdapter(this, mRecommendAlbumData, R.layout.album_item_main, false, true);
        mRecommendAlbumList.setAdapter(mRecommendAlbumListAdapter);
        mRecommendAlbumListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SimpleMainActivity.this.getApplicationContext(), AlbumDetailActivity.class);
                intent.putExtra("album_id", mRecommendAlbumData.get(i).getId());
                intent.putExtra("album_name", mRecommendAlbumData.get(i).getName());
                SimpleMainActivity.this.startActivity(intent);
            }
        });
    }

    private void initFloatCart() {
        mFab.setOnClickListener(view -> {
            // The cart screen opens only through the positiveClick callback of
            // PrivacyUtil.checkShowPrivacyDialog; negativeClick does nothing.
            PrivacyUtil.checkShowPrivacyDialog(SimpleMainActivity.this, new PrivacyUtil.PrivacyClick() {
                @Override
                public void positiveClick() {
                    Intent intent = new Intent(SimpleMainActivity.this.getApplicationContext(), CartActivity.class);
                    SimpleMainActivity.this.startActivity(intent);
                }

                @Override
                public void negativeClick() {

                }
            });
        });
    }

    private void initHottestAlbumList() {
        mHotAlbumArea.setVisibility(View.GONE);
        // Three-column grid whose own vertical scrolling is turned off, so this list never scrolls
        // vertically by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.removeCallbacks(null);
        mHotAlbumListView.setLayoutManager(gridLayoutManager);
        mDataRequestManager.getHotAlbumsList(0, Constants.ALBUM_LIST_PAGESIZE_HOTALBUM_AND_TRACK, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<HotAlbumListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<HotAlbumListContent> response) {
                completePtrRefresh();
                HotAlbumListContent content = response.getContent();
                List<Album> datas = new ArrayList<Album>();
                if (content != null) {
                    Page<Album> page = content.getPage();
                    if (page != null) {
                        mHotAlbumArea.setVisibility(View.VISIBLE);
                        datas = page.getContent();
                        mHotAlbumDataList.clear();
                        mHotAlbumDataList.addAll(datas);
                        mHotAlbumListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode, String errorMsg) {
                showGetInfoError();
            }

            @Override
            public void onError(String errorMsg) {
                showGetInfoError();
            }
        });
        // Hot albums use their own item layout and the opposite pair of boolean flags from the
        // newest and recommended lists, and their callback skips checkRowHeight.
        mHotAlbumListAdapter = new AlbumHorizontalListAdapter(this, mHotAlbumDataList, R.layout.hot_album_item_main, true, false);
        mHotAlbumListView.setAdapter(mHotAlbumListAdapter);
        mHotAlbumListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SimpleMainActivity.this.getApplicationContext(), AlbumDetailActivity.class);
                intent.putExtra("album_id", mHotAlbumDataList.get(i).getId());
                intent.putExtra("album_name", mHotAlbumDataList.get(i).getName());
                SimpleMainActivity.this.startActivity(intent);
            }
        });
    }


    private void initHottestTrackList() {
        mHotTraclArea.setVisibility(View.GONE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.removeCallbacks(null);
        mHotTrackListView.setLayoutManager(gridLayoutManager);
        // Uses the same first page and page size as the hot album request.
        mDataRequestManager.getHotTracksList(0, Constants.ALBUM_LIST_PAGESIZE_HOTALBUM_AND_TRACK, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<HotTrackListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<HotTrackListContent> response) {
                completePtrRefresh();
                HotTrackListContent content = response.getContent();
                List<Track> datas = new ArrayList<Track>();
                if (content != null) {
                    Page<Track> page = content.getPage();
                    if (page != null) {
                        mHotTraclArea.setVisibility(View.VISIBLE);
                        datas = page.getContent();
                        mHotTrackDataList.clear();
                        mHotTrackDataList.addAll(datas);
                        mHotTrackListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode, String errorMsg) {
                showGetInfoError();
            }

            @Override
            public void onError(String errorMsg) {
                showGetInfoError();
            }
        });
        mHotTrackListAdapter = new TrackListAdapater(this, mHotTrackDataList, mHotTrackListView);
        mHotTrackListView.setAdapter(mHotTrackListAdapter);
        mHotTrackListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Requires the tapped track to carry at least one album, because the first album
                // supplies the id and name; the track id is added so the detail screen gets it
                // too.
                Track track = mHotTrackDataList.get(i);
                Intent intent = new Intent(SimpleMainActivity.this.getApplicationContext(), AlbumDetailActivity.class);
                intent.putExtra("album_id", track.getAlbums().get(0).getId());
                intent.putExtra("album_name", track.getAlbums().get(0).getName());
                intent.putExtra("track_id", track.getId());
                SimpleMainActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Implements ConnectionFailureFragment.RefreshPageListener with the same full reload as
        // pull-to-refresh.
        reloadPage();
    }

    @OnClick(R.id.title_back)
    public void finishActivity() {
        finish();
    }

    private void showGetInfoError() {
        ++mLoadingFailedCount;
        // The test is equality, so only the tenth failure shows the fragment in
        // primary_content_container; the eleventh and later show toasts again until reloadPage
        // resets the count. An already added fragment is not added twice.
        if (mLoadingFailedCount == LOADING_FAILED_THRESHOLD) {
            if (!mConnectionFailureFragment.isAdded()) {
                // 2: connected but the request failed, 1: no connection
                int failureStatus = UtilsFunction.isConnectionAvailable(this) ? 2 : 1;
                Bundle bundle = new Bundle();
                bundle.putInt("failure_status", failureStatus);
                mConnectionFailureFragment.setArguments(bundle);
                // commitAllowingStateLoss lets the swap go through even when the callback arrives
                // after the activity has saved its state.
                getFragmentManager().beginTransaction().replace(R.id.primary_content_container, mConnectionFailureFragment).commitAllowingStateLoss();
            }
        } else {
            HiResToast.showToast(this, R.string.main_network_error, Toast.LENGTH_SHORT);
        }
        // Failures also end the pull animation, so a refresh in which every request fails still
        // stops.
        completePtrRefresh();
    }

    private void completePtrRefresh() {
        if (!mIsPtrRefreshComplete) {
            mPtrFrameLayout.refreshComplete();
            mIsPtrRefreshComplete = true;
        }
    }

    public void reloadPage() {
        // Removes the failure fragment, with no effect if it was never added, before resetting the
        // counter and requesting all four sections again.
        getFragmentManager().beginTransaction().remove(mConnectionFailureFragment).commitAllowingStateLoss();
        mLoadingFailedCount = 0;
        initList();
    }

    /**
     * Opens the login platform list, passing the caller's source value under login_start_for.
     */
    private void startLoginActivity(int source) {
        Intent intent = new Intent(this, LoginPlatformListActivity.class);
        intent.putExtra("login_start_for", source);
        startActivity(intent);
    }

    private void checkRefreshPage() {
        long now = System.currentTimeMillis();
        // Example: loaded at T and resumed at T + 3,600,000 ms or later reloads; resumed at T +
        // 3,599,999 ms does nothing.
        if (now - mLastRefreshPageTime >= REFRESH_PAGE_TIME && mLastRefreshPageTime != 0) {
            initList();
        }
    }

    /**
     * Tells the adapter which of the two grid rows hold at least one album with labels: even
     * indices are the first row, odd ones the second. Example: labels only on items 1 and 4 set
     * the odd flag at i=1 and the even flag at i=4. An empty or null list skips the call, and the
     * adapter keeps its earlier row heights.
     */
    private void checkRowHeight(List<Album> dataList, AlbumHorizontalListAdapter adapter) {
        if (dataList != null && dataList.size() > 0) {
            boolean haveLabelInEvenRow = false;
            boolean haveLabelInOddRow = false;
            for (int i = 0; i < dataList.size(); i++) {
                List<Labels> labelsList = dataList.get(i).getLabels();
                if (labelsList != null && labelsList.size() > 0) {
                    if ((i % 2) == 0) {
                        haveLabelInEvenRow = true;
                    } else {
                        haveLabelInOddRow = true;
                    }
                }
                // Stops once both flags are set, since later items cannot change them.
                if (haveLabelInEvenRow && haveLabelInOddRow) {
                    break;
                }
            }
            adapter.changeRowHeight(haveLabelInEvenRow, haveLabelInOddRow);
        }
    }
}
