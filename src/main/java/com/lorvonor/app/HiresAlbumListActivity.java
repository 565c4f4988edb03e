/*
 * Shows one area's albums as a paged three-column grid, fetched 16 at a time through
 * DataRequestManager.getHiresAlbumList using the area id from the launching intent. onCreate reads
 * the intent, picks the theme and layout by list type, binds the views, then sets up the title
 * bar, the grid with its pull-to-refresh handler, and the order spinner, in that order. A new
 * order choice or a pull-to-refresh goes through triggerAlbumListLoading, which resets the page
 * counters so that the adapter's load-more callback clears the list and asks for page 0. The
 * response callback then appends albums and records the page counters. It also fills the
 * special-area header when the response carries a zone. mAlbums is shared with the adapter, and
 * null entries in it act as placeholder rows at the end of the list.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonor.adapter.AlbumAdapter;
import com.dallavo.R;
import com.dallavo.fragments.ConnectionFailureFragment;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.db.bean.AlbumCategory;
import com.dallavo.models.db.bean.Area;
import com.dallavo.models.db.bean.Corp;
import com.dallavo.models.http.bean.HiresAreaDetailContent;
import com.dallavo.models.http.bean.Page;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.universal.bean.BaseAlbumBean;
import com.dallavo.utils.Constants;
import com.dallavo.utils.DeviceConfig;
import com.dallavo.utils.FastBlur;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LogUtils;
import com.dallavo.views.PullToRefreshLayout;
import com.dallavo.views.adapters.AlbumFilterAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HiresAlbumListActivity extends ButterKnifeActivity {

    private static final String TAG = "AlbumListActivity";
    private static final int ALPHA_TRANSPARENT = 0;
    private static final int ALPHA_NON_TRANSPARENT = 255;
    /**
     * List type taken from the "album_list_type" extra, defaulting to the newest type; it picks
     * the layout, the title, the order parameters and the refresh rules.
     */
    private int mType;
    private DataRequestManager mDataRequestManager;

    private long mAreaId;
    private long mCategoryId;
    private long mArtistId;
    private long mSubCategoryId;

    /**
     * Area id from the "areaid" extra (0 when absent); it is the id sent with every album page
     * request.
     */
    private int areaid;
    private String mAreaName;
    private String mCategoryName;
    private String mArtistName;
    private String mSubCategoryName;
    /**
     * Order parameter sent with each request, taken from mOrderByList at the spinner's selected
     * index.
     */
    private String mOrderby;
    /**
     * Request values for ordering, index-aligned with the display labels in the spinner adapter,
     * so position n in the spinner maps to entry n here.
     */
    private List<String> mOrderByList;
    private List<AlbumCategory> mSubCategoryFilterList;
    /**
     * Load state of the sub-category filter; for category lists both this and mCorpState must
     * reach the success state before any load or reload runs.
     */
    private int mSubCategoryState = Constants.CATEGORY_SEARCHFILTER_IDLE;
    private List<Corp> mCorpFilterList;
    private String mAreaDescription;
    private String mAreaIcon;
    private ConnectionFailureFragment mConnectionFailureFragment;
    private int mCorpState = Constants.CATEGORY_SEARCHFILTER_IDLE;

    private AlbumAdapter mVerticalListAdapter;
    private AlbumFilterAdapter mFilterAdapter;
    private AlbumFilterAdapter mSubCategoryFilterAdapter;
    private AlbumFilterAdapter mCorpFilterAdapter;
    /**
     * Backing list handed to the adapter by reference, so every change here must be followed by a
     * matching adapter notify call. A null entry is a loading or last-page row, never an album.
     */
    private List<BaseAlbumBean> mAlbums = new ArrayList<>();

    /**
     * Zero-based number of the last page received; -1 means nothing is loaded yet, so the next
     * request asks for page 0 and the next load-more first clears the list.
     */
    private int mCurrentPage = -1;
    /**
     * Total page count from the last response; -1 until the first page arrives, which keeps the
     * last-page check in onLoadMore from firing early.
     */
    private int mTotalPage = -1;
    /**
     * Top of the special list inside its layout, updated on every pre-draw; it drives the title
     * bar alpha and blocks refresh while the header is partly scrolled away.
     */
    private int mOffset = 0;
    /**
     * Measured height of the special header, also refreshed on pre-draw; it stays 0 until the
     * first layout pass.
     */
    private int mSpecialHeaderHeight = 0;
    private String mReferrer = null;

    private boolean isDropDownMenuShown = false;
    /**
     * Passed to the adapter and on to the album screen as the "isIA" extra.
     */
    private boolean isIa = false;

    @BindView(R.id.album_list_recycler)
    RecyclerView mAlbumListRecycler;
    @BindView(R.id.album_list_grey_alpha)
    ImageView mAlbumListGreyAlpha;
    @BindView(R.id.category_no_item_hint)
    LinearLayout mNoItemHint;
    @BindView(R.id.order_filter_spinner)
    Spinner mOrderFilterSpinner;
    LinearLayout mSearchFilterArea;
    Spinner mCorpFilterSpinner;
    Spinner mSubCategoryFilterSpinner;
    @BindView(R.id.ptr_frame_layout)
    PullToRefreshLayout mPtrFrameLayout;

    ActionBar mAb;
    /**
     * The special-area views below are looked up only when the list type is special, so they stay
     * null for the other types.
     */
    CoordinatorLayout mAlbumSpecialContent;
    Toolbar mToolbar;
    TextView mSpecialTitle;

    ImageView mSpecialImage;
    ImageView mSpecialBack;
    ImageView mSpecialCover;
    FrameLayout mSpecialCoverLayout;

    TextView mSpecialDescription;
    TextView mSpecialDescriptionDetail;
    RelativeLayout mSpecialMoreLayout;
    ImageView mSpecialMore;

    //顶部title
    LinearLayout mCustomActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG, "task:" + getTaskId());
        areaid = getIntent().getIntExtra("areaid", 0);
        isIa = getIntent().getBooleanExtra("isIA", false);
        // Must run first: it sets the theme and content view and binds the views that init then
        // uses.
        setupThemeAndContent();
        init();
    }

    /**
     * Shows the grey overlay behind an open filter drop-down and records that the menu is shown.
     */
    private void openGrayAlpha() {
        mAlbumListGreyAlpha.setVisibility(View.VISIBLE);
        isDropDownMenuShown = true;
    }

    private View.OnTouchListener mOnTouchOpenGreyAlpha = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                LogUtils.d(TAG, "open the FilterSpinner grey-alpha");
                openGrayAlpha();
            }
            // Returning false leaves the touch unconsumed, so the spinner still opens its
            // drop-down after the overlay is shown.
            return false;
        }
    };

    /**
     * The order matters: initAlbumListArea creates the adapter that the spinner listener later
     * calls, and initSystemViews reads the extras that set up the title bar.
     */
    private void init() {
        mDataRequestManager = new DataRequestManager(this);
        mConnectionFailureFragment = new ConnectionFailureFragment();
        initSystemViews();
        initAlbumListArea();
        initOrderFilterArea(R.layout.item_spinner, R.layout.item_list_drop_down);
    }

    private void initOrderFilterArea(int dropDownSelectorLayout, int spinnerItemLayout) {
        mOrderFilterSpinner.setVisibility(View.VISIBLE);
        if (DeviceConfig.isHuaWeiP9()) {
            mOrderFilterSpinner.setDropDownVerticalOffset(0);
        }

        // Special areas use their own list of order parameters; the display labels come from one
        // shared array, so both parameter arrays must have the same length and order as those
        // labels.
        if (mType == Constants.ALBUM_LIST_TYPE_SPECIAL) {
            mOrderByList = Arrays.asList(getResources().getStringArray(R.array.order_filter_param_array_recommended_area));
        } else {
            mOrderByList = Arrays.asList(getResources().getStringArray(R.array.order_filter_param_array));
        }

        mFilterAdapter = AlbumFilterAdapter.createFromResource(this, R.array.order_filter_array, dropDownSelectorLayout);
        mOrderFilterSpinner.setAdapter(mFilterAdapter);
        mFilterAdapter.setDropDownViewResource(spinnerItemLayout);

        // The newest list starts on the fourth order option (index 3); every other type starts on
        // the first, and the same index is marked as checked in the adapter.
        if (mType == Constants.ALBUM_LIST_TYPE_NEWEST) {
            mOrderFilterSpinner.setSelection(3);
            mOrderby = mOrderByList.get(3);
            mFilterAdapter.setCheckItem(3);
        } else if (mType == Constants.ALBUM_LIST_TYPE_RECOMMEND) {
            mOrderFilterSpinner.setSelection(0);
            mOrderby = mOrderByList.get(0);
            mFilterAdapter.setCheckItem(0);
        } else {
            mOrderFilterSpinner.setSelection(0);
            mOrderby = mOrderByList.get(0);
            mFilterAdapter.setCheckItem(0);
        }

        // Each selection stores the matching order parameter, marks that row as checked in the
        // drop-down, then restarts loading from page 0.
        mOrderFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mOrderby = mOrderByList.get(position);
                mFilterAdapter.getCheckItemPosition();
                mFilterAdapter.setCheckItem(position);
                triggerAlbumListLoading();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Pressing the spinner opens the grey overlay through the shared touch listener.
        mOrderFilterSpinner.setOnTouchListener(mOnTouchOpenGreyAlpha);
    }

    /**
     * Restarts the list from the first page unless a load is already running; for category lists
     * it also waits until both filter loads have succeeded.
     */
    private void triggerAlbumListLoading() {
        boolean load;
        if (mType == Constants.ALBUM_LIST_TYPE_CATEGORY) {
            // category lists wait until both filter states are 3
            load = !mVerticalListAdapter.getIsLoading()
                    && (mCorpState == Constants.CATEGORY_SEARCHFILTER_LOAD_SUCCESS && mSubCategoryState == Constants.CATEGORY_SEARCHFILTER_LOAD_SUCCESS);
        } else {
            load = !mVerticalListAdapter.getIsLoading();
        }
        if (load) {
            // Resetting both counters to -1 makes the next onLoadMore clear the list and request
            // page 0, and it keeps the last-page check off until a new total arrives.
            mCurrentPage = -1;
            mTotalPage = -1;
            mVerticalListAdapter.triggerLoading();
        }
    }

    /**
     * 初始化专辑列表区
     */
    private void initAlbumListArea() {
        // Three columns, scrolling vertically.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        ((GridLayoutManager) layoutManager).setOrientation(GridLayoutManager.VERTICAL);
        mAlbumListRecycler.setLayoutManager(layoutManager);
        mVerticalListAdapter = new AlbumAdapter(this, mAlbums, mAlbumListRecycler, isIa);
        // The adapter's type flag is true only for the hot list.
        mVerticalListAdapter.setType(mType == Constants.ALBUM_LIST_TYPE_HOT);
        mAlbumListRecycler.setAdapter(mVerticalListAdapter);

        // Refresh may start only when no load is running and the grid is already at its top; a
        // special list also needs its header fully shown.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // For a special list, an offset smaller than the header height means the header is
                // partly scrolled off, so pulling scrolls it back instead of refreshing.
                if (mOffset < mSpecialHeaderHeight && mType == Constants.ALBUM_LIST_TYPE_SPECIAL) {
                    return false;
                }
                if (mVerticalListAdapter.getIsLoading()) {
                    return false;
                }
                boolean bListView;
                // On versions before 4.0 the grid also counts as scrolled when getScrollY is
                // positive; from 4.0 on, it is at the top when it cannot scroll further up
                // (direction -1).
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (ViewCompat.canScrollVertically(mAlbumListRecycler, -1) || mAlbumListRecycler.getScrollY() > 0) {
                        bListView = false;
                    } else {
                        bListView = true;
                    }
                } else {
                    bListView = !ViewCompat.canScrollVertically(mAlbumListRecycler, -1);
                }
                return bListView;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always goes through reloadPage, so it keeps the same filter-state rules
                // as any other reload.
                reloadPage();
            }
        });

        mVerticalListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseAlbumBean album = mAlbums.get(position);
                // Placeholder rows hold null, so tapping one opens nothing; otherwise the album
                // screen is opened with the album id and the "isIA" flag.
                if (album != null) {
                    Intent intent = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                    intent.putExtra("isIA", isIa);
                    intent.putExtra("album_id", album.getAlbumId());
                    startActivity(intent);                }
            }
        });

        mVerticalListAdapter.setOnLoadMoreListener(new AlbumAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once a total is known and the current page is the last one, a null footer row is
                // appended and marked as the last page, and no request is sent. Example: with 3
                // pages, page 2 is the last, since 2 >= 3 - 1.
                if (mTotalPage != -1 && mCurrentPage >= (mTotalPage - 1)) {
                    mAlbums.add(null);
                    mVerticalListAdapter.setLastPage(true);
                    mVerticalListAdapter.notifyItemInserted(mAlbums.size() - 1);
                    mVerticalListAdapter.setLoaded();
                    return;
                }
                // A page number of -1 means a fresh start, so old rows are cleared before the
                // first page is requested.
                if (mCurrentPage == -1) {
                    clearAlbumListData();
                }
                loadAlbumListData();
            }
        });
    }

    /**
     * Empties the shared list and tells the adapter to redraw it all.
     */
    private void clearAlbumListData() {
        mAlbums.clear();
        mVerticalListAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the page after mCurrentPage, in pages of 16 albums, with the current area and
     * order. During a pull-to-refresh the refresh header shows progress, so no null loading row is
     * added.
     */
    private void loadAlbumListData() {
        if (!mPtrFrameLayout.isRefreshing()) {
            mAlbums.add(null);
            mVerticalListAdapter.notifyItemInserted(mAlbums.size() - 1);
        }
        // Clears any last-page mark left over from an earlier end-of-list footer.
        mVerticalListAdapter.setLastPage(false);
        mDataRequestManager.getHiresAlbumList(areaid, mOrderby, mCurrentPage + 1, 16, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<HiresAreaDetailContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<HiresAreaDetailContent> response) {
                // The loading row was added only when no refresh was running, so it is removed
                // under the same condition. This check relies on the refresh state being the same
                // as when the request started.
                if (!mPtrFrameLayout.isRefreshing()) {
                    removeLoadingItem();
                }
                HiresAreaDetailContent content = response.getContent();
                List<BaseAlbumBean> albums = new ArrayList<>();
                // A missing content, page or zone is skipped; with no page the album list stays
                // empty and the counters keep their old values.
                if (content != null) {
                    Page page = content.getPage();
                    Area zone = content.getZone();
                    if (page != null) {
                        albums = page.getContent();
                        mTotalPage = page.getTotalPages();
                        mCurrentPage = page.getNumber();
                        LogUtils.d(TAG, "TotalPage:" + page.getTotalPages() + ", CurrentPage:" + page.getNumber());
                    }
                    if (zone != null) {
                        mAreaName = zone.getName();
                        mSpecialTitle.setText(mAreaName);
                        mAreaDescription = zone.getIntroduce();
                        mAreaIcon = zone.getIconurlforclient();
                        if (mAreaDescription != null) {
                            mSpecialDescription.setText(mAreaDescription);
                            mSpecialDescriptionDetail.setText(mAreaDescription);
                        }
                        if (mAreaIcon != null) {
                            // The area icon is loaded into the header image, and a blurred copy of
                            // it becomes the cover behind the header.
                            ImageLoaderUtil.displayImage(mAreaIcon, mSpecialImage, new BitmapImageViewTarget(mSpecialImage) {
                                // The default setResource is replaced with a no-op so the
                                // full-size bitmap is never set directly; onResourceReady sets the
                                // scaled one instead.
                                @Override
                                protected void setResource(Bitmap resource) {
                                    // Do nothing.
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    super.onResourceReady(resource, transition);

                                    // The bitmap is scaled to the image view first, so the blur
                                    // works on a small bitmap. It is blurred at half that size
                                    // with radius 15.
                                    Bitmap smallBitmap = ImageLoaderUtil.getScaleBmp(resource, mSpecialImage);
                                    mSpecialImage.setImageBitmap(smallBitmap);
                                    Bitmap blurBitmap = FastBlur.fastblurWithScale(smallBitmap, 0.5f, 15); // 小图片，半径15
                                    mSpecialCover.setImageBitmap(blurBitmap);
                                }
                            });
                        }
                    }
                }
                // Page 0 replaces the list rather than extending it, which is how a refresh drops
                // the old rows.
                if (mCurrentPage == 0) {
                    clearAlbumListData();
                }
                // An empty page hides the grid and shows the no-item hint. This happens for any
                // page that comes back empty, not only the first.
                if (albums.size() == 0) {
                    mNoItemHint.setVisibility(View.VISIBLE);
                    mAlbumListRecycler.setVisibility(View.GONE);
                    mVerticalListAdapter.setLoaded();
                    mPtrFrameLayout.refreshComplete();
                } else {
                    mNoItemHint.setVisibility(View.GONE);
                    mAlbumListRecycler.setVisibility(View.VISIBLE);
                    mAlbums.addAll(albums);
                    // The whole list is redrawn after appending, because the removal above may
                    // already have shifted the positions.
                    mVerticalListAdapter.notifyDataSetChanged();
                    mVerticalListAdapter.setLoaded();
                    if (mCurrentPage == 0) {
                        mAlbumListRecycler.scrollBy(0, 0);
                    }
                mPtrFrameLayout.refreshComplete();
                    if (mCurrentPage == 0) {
                        if (!TextUtils.isEmpty(mReferrer)) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, int status, String message) {
                // On failure the loading row is dropped, the adapter is told loading has ended and
                // the refresh header is closed. The page counters are left as they were, so the
                // next load-more asks for the same page again.
                if (!mPtrFrameLayout.isRefreshing()) {
                    removeLoadingItem();
                }
                mVerticalListAdapter.setLoaded();
                mPtrFrameLayout.refreshComplete();
            }

            @Override
            public void onError(String message) {
                // Volley errors and answers that fail the result check arrive here, not in
                // onFailure, so the same clean-up runs.
                onFailure(null, 0, message);
            }
        });

    }

    /**
     * Drops any connection-failure view, then restarts loading. For a category list it returns
     * early while either filter is idle, loading or has failed.
     */
    public void reloadPage() {
        // commitAllowingStateLoss lets the removal go through even after the activity state has
        // been saved.
        getFragmentManager().beginTransaction().remove(mConnectionFailureFragment).commitAllowingStateLoss();
        LogUtils.d(TAG, "reloadPage() get type" + mType);

        if (mType == Constants.ALBUM_LIST_TYPE_CATEGORY) {
            // category lists reload only after both filter states are loaded
            if (mCorpState == Constants.CATEGORY_SEARCHFILTER_LOADING) {
                return;
            } else if (mSubCategoryState == Constants.CATEGORY_SEARCHFILTER_LOADING) {
                return;
            } else if (mCorpState == Constants.CATEGORY_SEARCHFILTER_IDLE || mCorpState == Constants.CATEGORY_SEARCHFILTER_LOAD_ERROR
                    || mSubCategoryState == Constants.CATEGORY_SEARCHFILTER_IDLE || mSubCategoryState == Constants.CATEGORY_SEARCHFILTER_LOAD_ERROR) {
                return;
            }
        }
        // The order spinner is shown again for every type except category, hot, artist and latest.
        if (mType != Constants.ALBUM_LIST_TYPE_CATEGORY
                && mType != Constants.ALBUM_LIST_TYPE_HOT
                && mType != Constants.ALBUM_LIST_TYPE_ARTIST
                && mType != Constants.ALBUM_LIST_TYPE_LATEST) {
            mOrderFilterSpinner.setVisibility(View.VISIBLE);
        }

        // A special area shows its cover and content again before loading restarts.
        if (mType == Constants.ALBUM_LIST_TYPE_SPECIAL) {
            mSpecialCoverLayout.setVisibility(View.VISIBLE);
            mAlbumSpecialContent.setVisibility(View.VISIBLE);
        }
        triggerAlbumListLoading();
    }

    /**
     * Sets up the title bar and reads the extras for each list type. Non-special types use the
     * toolbar as the action bar with a back arrow, while the special type uses its own title
     * layout.
     */
    private void initSystemViews() {
        if (mType != Constants.ALBUM_LIST_TYPE_SPECIAL) {
            setSupportActionBar(mToolbar);
            mAb = getSupportActionBar();
            mAb.setDisplayHomeAsUpEnabled(true);
            mAb.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
        } else {
            // The custom title bar starts with a fully transparent background; changeAlpha later
            // fades it in as the header scrolls away.
            mCustomActionBar = (LinearLayout) findViewById(R.id.album_special_title);

            mCustomActionBar.setBackgroundColor(ContextCompat.getColor(this, in.srain.cube.views.ptr.R.color.colorPrimary));
            mCustomActionBar.getBackground().setAlpha(ALPHA_TRANSPARENT);
            // From Android 5.0 on, a view covering the status bar is shown for the translucent
            // special theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                findViewById(R.id.album_special_status_bar_cover).setVisibility(View.VISIBLE);
            }
        }
        // Reads the type again with the same key and default as setupThemeAndContent, so both give
        // the same value.
        mType = getIntent().getIntExtra("album_list_type", Constants.ALBUM_LIST_TYPE_NEWEST);
        if (mType == Constants.ALBUM_LIST_TYPE_NEWEST) {
            mAb.setTitle(R.string.title_list_newest_main);
        } else if (mType == Constants.ALBUM_LIST_TYPE_LATEST) {
            mAb.setTitle(R.string.title_list_latest_main);
        } else if (mType == Constants.ALBUM_LIST_TYPE_RECOMMEND) {
            mAb.setTitle(R.string.title_list_recommend_main);
        } else if (mType == Constants.ALBUM_LIST_TYPE_HOT) {
            mAb.setTitle(R.string.title_list_hot_album_main);
        } else if (mType == Constants.ALBUM_LIST_TYPE_CATEGORY) {
            // Category, artist and special ids default to 1 when the extra is missing; the name
            // extras can be null, which then becomes the title.
            mCategoryId = getIntent().getLongExtra("album_category_id", 1L);
            mCategoryName = getIntent().getStringExtra("album_category_name");
            mAb.setTitle(mCategoryName);
        } else if (mType == Constants.ALBUM_LIST_TYPE_ARTIST) {
            mArtistId = getIntent().getLongExtra("album_artist_id", 1L);
            mArtistName = getIntent().getStringExtra("album_artist_name");
            mAb.setTitle(mArtistName);
        } else if (mType == Constants.ALBUM_LIST_TYPE_SPECIAL) {
            mAreaId = getIntent().getLongExtra("album_special_id", 1L);
            mAreaName = getIntent().getStringExtra("album_special_name");
            mReferrer = getIntent().getStringExtra("referrer");
            mSpecialTitle.setText(mAreaName);
        }
    }

    /**
     * Picks the theme and layout by list type before ButterKnife binds the views. setTheme has to
     * come before setContentView for the theme to apply to the inflated views.
     */
    private void setupThemeAndContent() {
        mType = getIntent().getIntExtra("album_list_type", Constants.ALBUM_LIST_TYPE_NEWEST);
        //动态加载布局
        if (mType == Constants.ALBUM_LIST_TYPE_SPECIAL) {
            setTheme(R.style.AppTheme_ColorTranslucentThemeNoActionBar);
            setContentView(R.layout.activity_album_list_special);
            mAlbumSpecialContent = (CoordinatorLayout) findViewById(R.id.album_special_content);
            mSpecialCoverLayout = (FrameLayout) findViewById(R.id.special_cover_layout);
            mSpecialTitle = (TextView) findViewById(R.id.special_title);
            mSpecialDescription = (TextView) findViewById(R.id.special_description_brief);
            mSpecialDescriptionDetail = (TextView) findViewById(R.id.special_description_detail);
            mSpecialImage = (ImageView) findViewById(R.id.special_image);
            mSpecialCover = (ImageView) findViewById(R.id.special_cover);
            mSpecialMore = (ImageView) findViewById(R.id.special_more);
            mSpecialMoreLayout = (RelativeLayout) findViewById(R.id.special_description_layout);
            mSpecialMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSpecialDescriptionDetail.getVisibility() == View.GONE) {
                        showDescriptionDetail(true);
                    } else {
                        showDescriptionDetail(false);
                    }
                }
            });

            mSpecialBack = (ImageView) findViewById(R.id.special_back);
            mSpecialBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Before every draw, re-measures the header height and the list's top offset, then
            // updates the title bar alpha; returning true lets the draw go ahead.
            final RelativeLayout layout = (RelativeLayout) findViewById(R.id.album_list_special_layout);
            layout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mSpecialHeaderHeight = findViewById(R.id.album_special_header).getHeight();
                    mOffset = findViewById(R.id.special_list).getTop();
                    changeAlpha(mOffset);
                    return true;
                }
            });
        } else {
            setTheme(R.style.AppTheme_NoActionBar);
            setContentView(R.layout.activity_album_list);
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
        }
        // Binding comes last, after whichever layout was chosen has been set, so the @BindView ids
        // are looked up in that layout.
        ButterKnife.bind(this);
    }

    /**
     * true shows the full description with an up arrow; false shows the brief one with a down
     * arrow. The click handler toggles between them based on whether the detail is hidden.
     */
    private void showDescriptionDetail(boolean flag) {
        if (flag) {
            mSpecialDescription.setVisibility(View.GONE);
            mSpecialDescriptionDetail.setVisibility(View.VISIBLE);
            mSpecialMore.setImageResource(R.drawable.icn_settlement_order_discount_arrow_up);
        } else {
            mSpecialDescription.setVisibility(View.VISIBLE);
            mSpecialDescriptionDetail.setVisibility(View.GONE);
            mSpecialMore.setImageResource(R.drawable.icn_settlement_order_discount_arrow_down);
        }
    }

    /**
     * Sets the title bar alpha from how far the list top sits below the title. At or past the
     * header height the bar is clear, nearer the title it fades in linearly, and at 0 or less, or
     * while the failure fragment is shown, it is opaque.
     */
    private void changeAlpha(int offset) {
        if (offset > 0 && !mConnectionFailureFragment.isAdded()) {
            if (offset >= mSpecialHeaderHeight) {
                mCustomActionBar.getBackground().setAlpha(ALPHA_TRANSPARENT);
            } else if (mSpecialHeaderHeight > 0) {
                // Example: header 400 and offset 100 give (400 - 100) * 255 / 400 = 191, which is
                // mostly opaque.
                int alpha = (mSpecialHeaderHeight - offset) * ALPHA_NON_TRANSPARENT / mSpecialHeaderHeight;
                mCustomActionBar.getBackground().setAlpha(alpha);
            } else {
                mCustomActionBar.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);
            }
        } else {
            mCustomActionBar.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);
        }
    }

    /**
     * Removes the last row, which is the null loading row added by loadAlbumListData; an empty
     * list is left alone.
     */
    private void removeLoadingItem() {
        if (mAlbums != null && mAlbums.size() > 0) {
            // After the removal, size() equals the removed row's old position, which is why that
            // value is passed to notifyItemRemoved.
            mAlbums.remove(mAlbums.size() - 1);
            mVerticalListAdapter.notifyItemRemoved(mAlbums.size());
        }
    }
}
