/*
 * Shows a paged three-column grid of albums for one of several list kinds, chosen by the
 * album_list_type intent extra, and each kind has its own DataRequestManager call. The kind picks
 * the theme and layout (a special-area header with its own title bar, or a toolbar), which filters
 * appear, and how the first load starts: at once, from the order spinner's first selection, or,
 * for categories, only after the corp and sub-category lists have arrived and been selected.
 * triggerAlbumListLoading resets the page counters and calls the adapter's triggerLoading. The
 * adapter's load-more callback then decides whether another page exists and calls
 * loadAlbumListData, whose callbacks update the counters, append albums and remove the loading
 * row. On failure, a toast appears over albums already shown, or ConnectionFailureFragment
 * replaces the list; its refresh and pull-to-refresh both lead to reloadPage.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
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
import android.widget.Toast;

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
import com.dallavo.R;
import com.dallavo.activities.base.BaseMusicActivity;
import com.dallavo.fragments.ConnectionFailureFragment;
import com.dallavo.models.BaseHttpResponse;
import com.dallavo.models.DataRequestManager;
import com.dallavo.models.LocalPreferences;
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.db.bean.AlbumCategory;
import com.dallavo.models.db.bean.Area;
import com.dallavo.models.db.bean.Corp;
import com.dallavo.models.http.bean.AlbumCorpListContent;
import com.dallavo.models.http.bean.AlbumSubCategoryListContent;
import com.dallavo.models.http.bean.AreaDetailContent;
import com.dallavo.models.http.bean.ArtistAlbumListContent;
import com.dallavo.models.http.bean.CategoryAlbumListContent;
import com.dallavo.models.http.bean.HotAlbumListContent;
import com.dallavo.models.http.bean.LatestAlbumListContent;
import com.dallavo.models.http.bean.LatestAlbumPage;
import com.dallavo.models.http.bean.PVLog;
import com.dallavo.models.http.bean.Page;
import com.dallavo.models.http.bean.RecommendedAlbumListContent;
import com.dallavo.models.http.bean.TheLatestAlbumListContent;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.Constants;
import com.dallavo.utils.DeviceConfig;
import com.dallavo.utils.FastBlur;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.PullToRefreshLayout;
import com.dallavo.views.adapters.AlbumFilterAdapter;
import com.dallavo.views.adapters.AlbumListAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements RefreshPageListener so that onRefresh can restart loading through reloadPage, the
 * same path a pull-to-refresh gesture takes.
 */
public class AlbumListActivity extends BaseMusicActivity implements ConnectionFailureFragment.RefreshPageListener {
    /**
     * Alpha bounds for the background of the custom title bar in the special layout; changeAlpha
     * scales between them as the list moves.
     */
    private static final int ALPHA_NON_TRANSPARENT = 0xff;
    private static final int ALPHA_TRANSPARENT = 0x00;
    private static final String TAG = "AlbumListActivity";
    @BindView(R.id.album_list_recycler)
    RecyclerView mAlbumListRecycler;
    /**
     * For the category type this field is repointed in onCreateOptionsMenu at the spinner inside
     * the menu action view.
     */
    @BindView(R.id.order_filter_spinner)
    Spinner mOrderFilterSpinner;
    @BindView(R.id.category_no_item_hint)
    LinearLayout mNoItemHint;
    /**
     * Grey overlay shown while a filter spinner's dropdown is open; openGrayAlpha and
     * closeGrayAlpha toggle it together with isDropDownMenuShown.
     */
    @BindView(R.id.album_list_grey_alpha)
    ImageView mAlbumListGreyAlpha;
    /**
     * Its refreshing state decides whether loadAlbumListData adds a placeholder row and whether
     * the callbacks remove one, so the two checks must stay matched.
     */
    @BindView(R.id.ptr_frame_layout)
    PullToRefreshLayout mPtrFrameLayout;
    /**
     * Set only for non-special types; for the special type the toolbar and mAb stay null and the
     * custom title bar views are used.
     */
    Toolbar mToolbar;
    ActionBar mAb;
    /**
     * Category-only filter views, looked up in initSearchFilterArea.
     */
    LinearLayout mSearchFilterArea;
    Spinner mCorpFilterSpinner;
    Spinner mSubCategoryFilterSpinner;
    private DataRequestManager mDataRequestManager;
    private AlbumListAdapter mVerticalListAdapter;
    /**
     * Rows given to the adapter. A null entry is a placeholder row for loading or for the end of
     * the list, and the code below only ever appends one at the end.
     */
    private List<Album> mAlbums = new ArrayList<>();
    private AlbumFilterAdapter mFilterAdapter;
    /**
     * Request values for the order filter, matched by index to the labels in
     * R.array.order_filter_array.
     */
    private List<String> mOrderByList;
    private AlbumFilterAdapter mCorpFilterAdapter;
    private List<Corp> mCorpFilterList;
    private AlbumFilterAdapter mSubCategoryFilterAdapter;
    private List<AlbumCategory> mSubCategoryFilterList;
    /**
     * Order value sent with newest, recommended, special and category requests and written into
     * page-view logs.
     */
    private String mOrderby;
    // 1: newest, 2: recommended, 3: special area, 4: category, 5: artist, 6: hot albums, 7: latest release
    private int mType;
    /**
     * Zero-based number of the last page received; -1 means no page yet, so the next request asks
     * for page mCurrentPage + 1 = 0.
     */
    private int mCurrentPage = -1;
    /**
     * Page count from the server; -1 means unknown, which lets onLoadMore ask for a page without a
     * bound check.
     */
    private int mTotalPage = -1;
    private ConnectionFailureFragment mConnectionFailureFragment;
    private String mCategoryName;
    /**
     * Read from the intent in initSystemViews, defaulting to 1 when the extra is absent, and sent
     * with both filter-list requests and the album request.
     */
    private long mCategoryId;
    /**
     * Selected sub-category id, where -1 is the prepended all entry; the category load is held
     * back until a selection sets it.
     */
    private long mSubCategoryId;
    /**
     * Special type: area id from the intent. Category type: set by the corp spinner to the
     * selected corp id (-1 for all) and passed as the first argument of getCategoryAlbumsList.
     */
    private long mAreaId;
    private String mAreaName;
    private String mAreaIcon;
    private String mAreaDescription;
    private int mCorpState = Constants.CATEGORY_SEARCHFILTER_IDLE; //0: not init yet; 1: receiving data; 2: request failed; 3: already prepared
    /**
     * Same state values as mCorpState, tracked separately for the sub-category list.
     */
    private int mSubCategoryState = Constants.CATEGORY_SEARCHFILTER_IDLE;
    LinearLayout mCustomActionBar;
    /**
     * Views of the special layout, looked up in setupThemeAndContent and initSystemViews; they
     * stay null for the other types.
     */
    CoordinatorLayout mAlbumSpecialContent;
    FrameLayout mSpecialCoverLayout;
    ImageView mSpecialImage;
    ImageView mSpecialCover;
    TextView mSpecialTitle;
    TextView mSpecialDescription;
    TextView mSpecialDescriptionDetail;
    ImageView mSpecialMore;
    RelativeLayout mSpecialMoreLayout;
    ImageView mSpecialBack;
    private String mArtistName;
    private long mArtistId;
    /**
     * Top of the special list, re-read before each draw; changeAlpha fades the title bar by it,
     * and pull-to-refresh is refused while it is below mSpecialHeaderHeight.
     */
    private int mOffset = 0;
    /**
     * Height of the special header, re-read before each draw; it stays zero until the first layout
     * pass.
     */
    private int mSpecialHeaderHeight = 0;
    /**
     * Referrer extra for the special type. When non-empty, leaving the screen returns to the main
     * page, and each first-page load sends a page-view log.
     */
    private String mReferrer = null;

    /**
     * True from a touch on a filter spinner until the window regains focus.
     */
    private boolean isDropDownMenuShown = false;
    /**
     * Shared by all three filter spinners. It returns false, so the spinner still gets the touch
     * and opens its dropdown.
     */
    private View.OnTouchListener mOnTouchOpenGreyAlpha = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                LogUtils.d(TAG, "open the FilterSpinner grey-alpha");
                openGrayAlpha();
            }
            return false;
        }
    };

    /**
     * setupThemeAndContent must run first: init looks up views and binds listeners that exist only
     * after the layout is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG, "task:" + getTaskId());
        setupThemeAndContent();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDataRequestManager != null) {
            mDataRequestManager.cancelJsonHRMRequest();
        }
    }

    /**
     * The list type is read here first because it picks both theme and layout; setTheme has to run
     * before setContentView so the inflated views use that theme.
     */
    private void setupThemeAndContent() {
        Intent intent = getIntent();
        this.mType = intent.getIntExtra("album_list_type", Constants.ALBUM_LIST_TYPE_NEWEST);
        // The special type uses a translucent theme with no action bar, plus its own header and
        // title bar views.
        if (mType == Constants.ALBUM_LIST_TYPE_SPECIAL) {
            /*
             Initiate Special Theme Content
             */
            setTheme(R.style.AppTheme_ColorTranslucentThemeNoActionBar);
            setContentView(R.layout.activity_album_list_special);

            /*
             Initiate albums view controller
             */
            mAlbumSpecialContent = (CoordinatorLayout) findViewById(R.id.album_special_content);
            mSpecialCoverLayout = (FrameLayout) findViewById(R.id.special_cover_layout);
            mSpecialTitle = (TextView) findViewById(R.id.special_title);
            mSpecialDescription = (TextView) findViewById(R.id.special_description_brief);
            mSpecialDescriptionDetail = (TextView) findViewById(R.id.special_description_detail);
            mSpecialImage = (ImageView) findViewById(R.id.special_image);
            mSpecialCover = (ImageView) findViewById(R.id.special_cover);
            mSpecialMore = (ImageView) findViewById(R.id.special_more);
            mSpecialMoreLayout = (RelativeLayout) findViewById(R.id.special_description_layout);
            // Tapping the description row switches between the brief and the detailed text, based
            // on whether the detail view is currently gone.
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
            final RelativeLayout mAlbumListSpecialLayout = (RelativeLayout) findViewById(R.id.album_list_special_layout);
            // Runs before every draw of the special layout, so the header height, list top and
            // title bar alpha are recomputed each frame; returning true lets the draw go ahead.
            mAlbumListSpecialLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mSpecialHeaderHeight = findViewById(R.id.album_special_header).getHeight();
                    mOffset = findViewById(R.id.special_list).getTop();
                    changeAlpha(mOffset);
                    return true;
                }
            });
        } else {
            /*
             Initiate Common Theme Content
             */
            setTheme(R.style.AppTheme_NoActionBar);
            setContentView(R.layout.activity_album_list);

            /*
             Initiate popular views controller
             */
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
        }
        // Bound after either layout is set; both layouts are expected to carry the @BindView ids.
        ButterKnife.bind(this);
    }

    /**
     * The request manager and failure fragment are created before any view setup because the
     * filter and list loading below use both.
     */
    private void init() {
        mDataRequestManager = new DataRequestManager(this);
        mConnectionFailureFragment = new ConnectionFailureFragment();

        // initSystemViews reads the category, artist and area extras, so it must run before the
        // filter and list code that sends them in requests.
        initSystemViews();

        // The adapter and its load-more listener must exist before anything calls
        // triggerAlbumListLoading, which reads the adapter's loading state.
        initAlbumListArea();
        // Category waits for the two filter lists. Artist, hot and latest have no order filter, so
        // they load at once. The other types get an order spinner, and its selection listener
        // starts the load.
        if (mType == Constants.ALBUM_LIST_TYPE_CATEGORY) {
            initSearchFilterArea();
        } else if (mType == Constants.ALBUM_LIST_TYPE_ARTIST
                || mType == Constants.ALBUM_LIST_TYPE_HOT
                || mType == Constants.ALBUM_LIST_TYPE_LATEST) {
            triggerAlbumListLoading();
        } else {
            initOrderFilterArea(R.layout.item_spinner, R.layout.item_list_drop_down);
        }
        // Category sends its first log from onCreateOptionsMenu; the special type sends one here
        // only when the intent gave an area name, and otherwise may log after the first page.
        if (mType != Constants.ALBUM_LIST_TYPE_CATEGORY &&
                (mType != Constants.ALBUM_LIST_TYPE_SPECIAL || !TextUtils.isEmpty(mAreaName))) {
            sendPvLog();
        }
    }

    /**
     * Sets up the title bar for the type and reads the intent extras each type needs.
     */
    private void initSystemViews() {
        if (mType != Constants.ALBUM_LIST_TYPE_SPECIAL) {
            setSupportActionBar(mToolbar);
            mAb = getSupportActionBar();
            mAb.setDisplayHomeAsUpEnabled(true);
            mAb.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
        } else {

            // The special type draws its own title bar: the primary colour, fully transparent at
            // first, faded in by changeAlpha as the list rises.
            mCustomActionBar = (LinearLayout) findViewById(R.id.album_special_title);
            mCustomActionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mCustomActionBar.getBackground().setAlpha(ALPHA_TRANSPARENT);

            // The status bar cover view is shown only from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                findViewById(R.id.album_special_status_bar_cover).setVisibility(View.VISIBLE);
            }

        }
        // The type is read again with the same extra and default as in setupThemeAndContent, so
        // its value does not change here.
        Intent intent = getIntent();
        this.mType = intent.getIntExtra("album_list_type", Constants.ALBUM_LIST_TYPE_NEWEST);
        if (mType == Constants.ALBUM_LIST_TYPE_NEWEST) {
            mAb.setTitle(R.string.title_list_newest_main);
        } else if (mType == Constants.ALBUM_LIST_TYPE_LATEST) {
            mAb.setTitle(R.string.title_list_latest_main);
        } else if (mType == Constants.ALBUM_LIST_TYPE_RECOMMEND) {
            mAb.setTitle(R.string.title_list_recommend_main);
        } else if (mType == Constants.ALBUM_LIST_TYPE_HOT) {
            mAb.setTitle(R.string.title_list_hot_album_main);
        } else if (mType == Constants.ALBUM_LIST_TYPE_CATEGORY) {
            // A missing id defaults to 1; the name goes into the action bar title and later into
            // category logs.
            mCategoryId = intent.getLongExtra("album_category_id", 1L);
            mCategoryName = intent.getStringExtra("album_category_name");
            mAb.setTitle(mCategoryName);
        } else if (mType == Constants.ALBUM_LIST_TYPE_ARTIST) {
            // A missing artist id defaults to 1; the artist name becomes the title.
            mArtistId = intent.getLongExtra("album_artist_id", 1L);
            mArtistName = intent.getStringExtra("album_artist_name");
            mAb.setTitle(mArtistName);

        } else if (mType == Constants.ALBUM_LIST_TYPE_SPECIAL) {
            mAreaId = intent.getLongExtra("album_special_id", 1L);
            mAreaName = intent.getStringExtra("album_special_name");
            mReferrer = intent.getStringExtra("referrer");
            // The special type has no action bar, so the intent's name goes into the header title;
            // the area response later replaces it with the server's name.
            mSpecialTitle.setText(mAreaName);
        }
    }

    /**
     * Fills the order spinner with labels and the matching request values, picks a default and
     * adds the listener that reloads on change. The two layout arguments differ between the
     * spinner in the page and the action bar spinner used for categories.
     */
    private void initOrderFilterArea(int itemLayoutRes, int dropDownLayoutRes) {
        mOrderFilterSpinner.setVisibility(View.VISIBLE);
        // The dropdown's vertical offset is set to zero when the DeviceConfig check returns true.
        if (DeviceConfig.isHuaWeiP9()) {
            mOrderFilterSpinner.setDropDownVerticalOffset(0);
        }
        // Special areas use their own request-value array, but the labels always come from
        // order_filter_array, so both value arrays must line up with it by index.
        if (this.mType == Constants.ALBUM_LIST_TYPE_SPECIAL) {
            mOrderByList = Arrays.asList(getResources().getStringArray(R.array.order_filter_param_array_recommended_area));
        } else {
            mOrderByList = Arrays.asList(getResources().getStringArray(R.array.order_filter_param_array));
        }
        // The adapter keeps a checked position apart from the spinner selection; it marks the
        // chosen row and tells real changes from repeats.
        mFilterAdapter = AlbumFilterAdapter.createFromResource(this, R.array.order_filter_array, itemLayoutRes);

        mOrderFilterSpinner.setAdapter(mFilterAdapter);
        mFilterAdapter.setDropDownViewResource(dropDownLayoutRes);
        // Newest starts at index 3, every other type at index 0. The checked item is set to the
        // same index, so the spinner's first selection callback sees no change and sends no second
        // log.
        if (this.mType == Constants.ALBUM_LIST_TYPE_NEWEST) {
            mOrderFilterSpinner.setSelection(3);
            mOrderby = mOrderByList.get(3);
            mFilterAdapter.setCheckItem(3);
        } else if (this.mType == Constants.ALBUM_LIST_TYPE_RECOMMEND) {
            mOrderFilterSpinner.setSelection(0);
            mOrderby = mOrderByList.get(0);
            mFilterAdapter.setCheckItem(0);
        } else {
            mOrderFilterSpinner.setSelection(0);
            mOrderby = mOrderByList.get(0);
            mFilterAdapter.setCheckItem(0);
        }
        mOrderFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: picking index 2 sets mOrderby to mOrderByList.get(2). A log is sent
                // only if 2 differs from the checked index, and the list reloads either way.
                mOrderby = mOrderByList.get(position);
                if (mFilterAdapter.getCheckItemPosition() != position) {
                    sendPvLog();
                }
                mFilterAdapter.setCheckItem(position);
                triggerAlbumListLoading();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Touching the spinner shows the grey overlay behind its dropdown.
        mOrderFilterSpinner.setOnTouchListener(mOnTouchOpenGreyAlpha);
    }

    /**
     * Requests the corp and sub-category lists for mCategoryId in parallel and marks both LOADING.
     * When each list arrives it gets an all entry at index 0 and a spinner listener that marks its
     * state LOAD_SUCCESS; triggerAlbumListLoading lets the category list load only when both
     * states are LOAD_SUCCESS.
     */
    private void initSearchFilterArea() {
        mSearchFilterArea = (LinearLayout) findViewById(R.id.search_filter_area);
        mCorpFilterSpinner = (Spinner) findViewById(R.id.corp_filter_spinner);
        mSubCategoryFilterSpinner = (Spinner) findViewById(R.id.subcategory_filter_spinner);
        if (DeviceConfig.isHuaWeiP9()) {
            mCorpFilterSpinner.setDropDownVerticalOffset(0);
            mSubCategoryFilterSpinner.setDropDownVerticalOffset(0);
        }
        mSearchFilterArea.setVisibility(View.VISIBLE);
        // LOADING makes reloadPage return early instead of requesting the lists a second time.
        this.mCorpState = Constants.CATEGORY_SEARCHFILTER_LOADING;
        this.mSubCategoryState = Constants.CATEGORY_SEARCHFILTER_LOADING;
        /*
         Query album corp list info
         */
        mDataRequestManager.getAlbumCorpList(mCategoryId, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<AlbumCorpListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<AlbumCorpListContent> response) {
                AlbumCorpListContent corpListContent = response.getContent();
                if (corpListContent != null) {
                    mCorpFilterList = corpListContent.getCorps();
                    // A made-up all entry with id -1 is put at position 0, so the default
                    // selection means no corp filter.
                    Corp allCorpFilterItem = new Corp();
                    allCorpFilterItem.setId(-1L);
                    allCorpFilterItem.setName(getResources().getString(R.string.album_corp_filter_all_corps));
                    mCorpFilterList.add(0, allCorpFilterItem);
                    mCorpFilterAdapter = AlbumFilterAdapter.createFromCorpList(AlbumListActivity.this, mCorpFilterList, R.layout.item_search_spinner);
                    mCorpFilterSpinner.setAdapter(mCorpFilterAdapter);
                    mCorpFilterAdapter.setDropDownViewResource(R.layout.item_list_drop_down_full);
                    mCorpFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The old checked position is read before setCheckItem overwrites it,
                            // so a re-selection of the same corp sends no log.
                            int temPosition = mCorpFilterAdapter.getCheckItemPosition();
                            mAreaId = mCorpFilterList.get(position).getId();
                            mCorpFilterAdapter.setCheckItem(position);
                            if (temPosition != position) {
                                sendPvLog();
                            }
                            // The corp state becomes ready only on a selection; this, together
                            // with the sub-category selection, is what unblocks
                            // triggerAlbumListLoading.
                            mCorpState = Constants.CATEGORY_SEARCHFILTER_LOAD_SUCCESS;
                            LogUtils.d(TAG, "corp filter selected");
                            // Still blocked if the sub-category list has not been selected;
                            // whichever filter is selected last starts the load.
                            triggerAlbumListLoading();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    mCorpFilterSpinner.setOnTouchListener(mOnTouchOpenGreyAlpha);
                }
            }

            @Override
            public void onFailure(Throwable throwable, int i, String s) {
                // The ERROR state makes the next reloadPage call this method again.
                showGetInfoError();
                mCorpState = Constants.CATEGORY_SEARCHFILTER_LOAD_ERROR;
            }

            @Override
            public void onError(String errorString) {
                showGetInfoError();
                mCorpState = Constants.CATEGORY_SEARCHFILTER_LOAD_ERROR;
            }
        });

        /*
         Query Sub-Category list info
         */
        mDataRequestManager.getAlbumSubCategoryList(mCategoryId, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<AlbumSubCategoryListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<AlbumSubCategoryListContent> response) {
                AlbumSubCategoryListContent subCategoryListContent = response.getContent();
                if (subCategoryListContent != null) {
                    mSubCategoryFilterList = subCategoryListContent.getAlbumCategories();
                    // The same all entry with id -1 at position 0, here meaning no sub-category
                    // filter.
                    AlbumCategory allSubCategoryFilterItem = new AlbumCategory();
                    allSubCategoryFilterItem.setId(-1L);
                    allSubCategoryFilterItem.setName(getResources().getString(R.string.album_sub_category_filter_all_categories));
                    mSubCategoryFilterList.add(0, allSubCategoryFilterItem);
                    mSubCategoryFilterAdapter = AlbumFilterAdapter.createFromSubCategoryList(AlbumListActivity.this, mSubCategoryFilterList, R.layout.item_search_spinner);
                    mSubCategoryFilterSpinner.setAdapter(mSubCategoryFilterAdapter);
                    mSubCategoryFilterAdapter.setDropDownViewResource(R.layout.item_list_drop_down_full);
                    mSubCategoryFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The old checked position is read first, so that only a real change
                            // of sub-category sends a log.
                            int temPosition = mSubCategoryFilterAdapter.getCheckItemPosition();
                            mSubCategoryId = mSubCategoryFilterList.get(position).getId();
                            mSubCategoryFilterAdapter.setCheckItem(position);
                            if (temPosition != position) {
                                sendPvLog();
                            }
                            // Marked ready on selection; the load goes ahead only if the corp
                            // state is also LOAD_SUCCESS.
                            mSubCategoryState = Constants.CATEGORY_SEARCHFILTER_LOAD_SUCCESS;
                            LogUtils.d(TAG, "sub category filter selected");
                            triggerAlbumListLoading();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    mSubCategoryFilterSpinner.setOnTouchListener(mOnTouchOpenGreyAlpha);
                }
            }

            @Override
            public void onFailure(Throwable throwable, int i, String s) {
                // The ERROR state makes the next reloadPage request both filter lists again.
                showGetInfoError();
                mSubCategoryState = Constants.CATEGORY_SEARCHFILTER_LOAD_ERROR;
            }

            @Override
            public void onError(String errorString) {
                showGetInfoError();
                mSubCategoryState = Constants.CATEGORY_SEARCHFILTER_LOAD_ERROR;
            }
        });
    }

    /**
     * Sets up a three-column vertical grid over mAlbums, the pull-to-refresh rules, item clicks
     * and the load-more callback that pages through results.
     */
    private void initAlbumListArea() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mAlbumListRecycler.setLayoutManager(gridLayoutManager);
        mVerticalListAdapter = new AlbumListAdapter(this, mAlbums, mAlbumListRecycler);
        mAlbumListRecycler.setAdapter(mVerticalListAdapter);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Special type: refresh is refused while mOffset is less than the header height.
                if (mOffset < mSpecialHeaderHeight && Constants.ALBUM_LIST_TYPE_SPECIAL == mType) {
                    return false;
                }
                // No refresh while the adapter reports a load in progress, so two first-page
                // requests cannot overlap from this path.
                if (mVerticalListAdapter.getIsLoading()) {
                    return false;
                }
                // Refresh is allowed only when the grid cannot scroll further up; before Ice Cream
                // Sandwich the view's scrollY is checked as well.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    return !ViewCompat.
                            canScrollVertically(mAlbumListRecycler, -1) &&
                            mAlbumListRecycler.getScrollY() <= 0;
                } else {
                    return !ViewCompat.
                            canScrollVertically(mAlbumListRecycler, -1);
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-to-refresh runs the same reload as the failure page's retry.
                reloadPage();
            }
        });
        mVerticalListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the album detail screen with the tapped album's id and name, taken from
                // mAlbums at the clicked position.
                Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                intent.putExtra("album_id", mAlbums.get(position).getId());
                intent.putExtra("album_name", mAlbums.get(position).getName());
                startActivity(intent);
            }
        });
        mVerticalListAdapter.setOnLoadMoreListener(new AlbumListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // More pages remain while the count is unknown or the last page received is not
                // the final one. Example: mTotalPage 3 and mCurrentPage 1 gives 1 < 2, so page 2
                // is requested; at mCurrentPage 2 the check fails and the end row is added.
                if ((mTotalPage == -1 || mCurrentPage < (mTotalPage - 1))) {

                    // Before the first page, rows left from an earlier filter or refresh are
                    // cleared.
                    if (mCurrentPage == -1) {
                        clearAlbumListData();
                    }

                    loadAlbumListData();

                } else {
                    // Appends a null row, tells the adapter this is the last page and ends its
                    // loading state, so no further page is requested.
                    mAlbums.add(null);
                    mVerticalListAdapter.setLastPage(true);
                    mVerticalListAdapter.notifyItemInserted(mAlbums.size() - 1);
                    mVerticalListAdapter.setLoaded();
                }
            }
        });
    }

    /**
     * Restarts the list from page 0 unless a load is already running or, for categories, a filter
     * has not yet been selected. Setting both counters to -1 makes onLoadMore treat the next call
     * as a first page and clear the old rows.
     */
    private void triggerAlbumListLoading() {
        boolean needTrigger = true;
        if (mVerticalListAdapter.getIsLoading()) {
            needTrigger = false;
        } else if (mType == Constants.ALBUM_LIST_TYPE_CATEGORY && (mCorpState != Constants.CATEGORY_SEARCHFILTER_LOAD_SUCCESS || mSubCategoryState != Constants.CATEGORY_SEARCHFILTER_LOAD_SUCCESS)) {
            needTrigger = false;
        }
        if (needTrigger) {
            mCurrentPage = -1;
            mTotalPage = -1;
            mVerticalListAdapter.triggerLoading();
        }
    }

    /**
     * Empties the rows and redraws the whole grid.
     */
    private void clearAlbumListData() {
        mAlbums.clear();
        mVerticalListAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the request for page mCurrentPage + 1 with the API for mType and merges the result
     * into mAlbums. On success the counters are set from the returned page, page 0 clears the
     * list, and the result either shows the empty hint or is appended. On failure the loading row
     * goes, loading ends and showGetInfoError runs.
     */
    private void loadAlbumListData() {
        // During pull-to-refresh the header already shows progress, so no placeholder row is
        // added; every callback checks the same flag before removing it.
        if (!mPtrFrameLayout.isRefreshing()) {
            mAlbums.add(null);
            mVerticalListAdapter.notifyItemInserted(mAlbums.size() - 1);
        }
        // Clears any earlier end-of-list flag, since a new page may follow.
        mVerticalListAdapter.setLastPage(false);
        LogUtils.d(TAG, "Send request, Orderby:" + mOrderby + ", CurrentPage:" + mCurrentPage);
        if (mType == Constants.ALBUM_LIST_TYPE_NEWEST) {
            // Example: after a reset mCurrentPage is -1, so page 0 with 16 albums is asked for;
            // once page 0 arrives, the next call asks for page 1.
            mDataRequestManager.getTheLatestAlbumsList(false, mOrderby, mCurrentPage + 1, 16,
                    new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<TheLatestAlbumListContent>>() {
                        @Override
                        public void onSuccess(BaseHttpResponse<TheLatestAlbumListContent> response) {
                            // Drops the placeholder row added before the request, before new rows
                            // are appended after it.
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            TheLatestAlbumListContent latestAlbumsListContent = response.getContent();
                            List<Album> albumList = new ArrayList<>();
                            if (latestAlbumsListContent != null) {
                                Page latestAlbumsPage = latestAlbumsListContent.getPage();
                                // If the page is missing, the counters keep their old values and
                                // albumList stays empty.
                                if (latestAlbumsPage != null) {
                                    albumList = latestAlbumsPage.getContent();
                                    mTotalPage = latestAlbumsPage.getTotalPages();
                                    mCurrentPage = latestAlbumsPage.getNumber();
                                    LogUtils.d(TAG, "TotalPage:" + latestAlbumsPage.getTotalPages() + ", CurrentPage:" + latestAlbumsPage.getNumber());
                                }
                            }
                            // When page 0 arrives it replaces any rows still shown, such as the
                            // list kept on screen during a pull-to-refresh.
                            if (mCurrentPage == 0) {
                                clearAlbumListData();
                            }
                            // An empty result shows the no-item hint in place of the grid and ends
                            // both the adapter's loading state and the refresh header.
                            if (albumList.size() == 0) {
                                mNoItemHint.setVisibility(View.VISIBLE);
                                mAlbumListRecycler.setVisibility(View.GONE);
                                mVerticalListAdapter.setLoaded();
                                mPtrFrameLayout.refreshComplete();
                            } else {
                                mNoItemHint.setVisibility(View.GONE);
                                mAlbumListRecycler.setVisibility(View.VISIBLE);
                                // New albums are appended after the rows already shown, then the
                                // whole grid is redrawn and loading ends.
                                mAlbums.addAll(albumList);
                                mVerticalListAdapter.notifyDataSetChanged();
                                mVerticalListAdapter.setLoaded();
                                if (mCurrentPage == 0) {
                                    mAlbumListRecycler.scrollBy(0, 0);
                                }


                                // Ends the pull-to-refresh header if one was showing.
                                mPtrFrameLayout.refreshComplete();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable, int i, String s) {
                            // Failure path: remove the placeholder under the same refresh check,
                            // end loading, then report the error.
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }

                        @Override
                        public void onError(String errorString) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }
                    });
        } else if (mType == Constants.ALBUM_LIST_TYPE_LATEST) {
            // Latest-release requests use an id read from the stored user in LocalPreferences in
            // place of an order value.
            String latestReleaseType = LocalPreferences.getInstance(this).getUser().getSonySelectId();
            mDataRequestManager.getLatestReleaseAlbumList(latestReleaseType, mCurrentPage + 1, 16,
                    new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<LatestAlbumListContent>>() {
                        @Override
                        public void onSuccess(BaseHttpResponse<LatestAlbumListContent> response) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            LatestAlbumListContent latestAlbumsListContent = response.getContent();
                            List<Album> albumList = new ArrayList<>();
                            if (latestAlbumsListContent != null) {
                                // This content type wraps the albums in a LatestAlbumPage, read
                                // through its own getter, but the counters and rows are handled as
                                // in the other types.
                                LatestAlbumPage latestAlbumsPage = latestAlbumsListContent.getLatestReleaseAlbumLPage();
                                if (latestAlbumsPage != null) {
                                    albumList = latestAlbumsPage.getContent();
                                    mTotalPage = latestAlbumsPage.getTotalPages();
                                    mCurrentPage = latestAlbumsPage.getNumber();
                                    LogUtils.d(TAG, "TotalPage:" + latestAlbumsPage.getTotalPages() + ", CurrentPage:" + latestAlbumsPage.getNumber());
                                }
                            }
                            if (mCurrentPage == 0) {
                                clearAlbumListData();
                            }
                            if (albumList.size() == 0) {
                                mNoItemHint.setVisibility(View.VISIBLE);
                                mAlbumListRecycler.setVisibility(View.GONE);
                                mVerticalListAdapter.setLoaded();
                                mPtrFrameLayout.refreshComplete();
                            } else {
                                mNoItemHint.setVisibility(View.GONE);
                                mAlbumListRecycler.setVisibility(View.VISIBLE);
                                mAlbums.addAll(albumList);
                                mVerticalListAdapter.notifyDataSetChanged();
                                mVerticalListAdapter.setLoaded();
                                if (mCurrentPage == 0) {
                                    mAlbumListRecycler.scrollBy(0, 0);
                                }
                                mPtrFrameLayout.refreshComplete();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable, int i, String s) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }

                        @Override
                        public void onError(String errorString) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }
                    });

        } else if (mType == Constants.ALBUM_LIST_TYPE_RECOMMEND) {
            // Recommended lists use their own page-size constant and send the chosen order.
            mDataRequestManager.getRecommendedAlbumList(false, mOrderby, mCurrentPage + 1, Constants.ALBUM_LIST_PAGESIZE_RECOMMEND,
                    new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<RecommendedAlbumListContent>>() {
                        @Override
                        public void onSuccess(BaseHttpResponse<RecommendedAlbumListContent> response) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            RecommendedAlbumListContent recommendedAlbumListContent = response.getContent();
                            List<Album> albumList = new ArrayList<>();
                            if (recommendedAlbumListContent != null) {
                                Page recommendedPage = recommendedAlbumListContent.getPage();
                                if (recommendedPage != null) {
                                    albumList = recommendedPage.getContent();
                                    mTotalPage = recommendedPage.getTotalPages();
                                    mCurrentPage = recommendedPage.getNumber();
                                    LogUtils.d(TAG, "TotalPage:" + recommendedPage.getTotalPages() + ", CurrentPage:" + recommendedPage.getNumber());
                                }
                            }
                            if (mCurrentPage == 0) {
                                clearAlbumListData();
                            }
                            if (albumList.size() == 0) {
                                mNoItemHint.setVisibility(View.VISIBLE);
                                mAlbumListRecycler.setVisibility(View.GONE);
                                mVerticalListAdapter.setLoaded();
                                mPtrFrameLayout.refreshComplete();
                            } else {
                                mNoItemHint.setVisibility(View.GONE);
                                mAlbumListRecycler.setVisibility(View.VISIBLE);
                                mAlbums.addAll(albumList);
                                mVerticalListAdapter.notifyDataSetChanged();
                                mVerticalListAdapter.setLoaded();
                                if (mCurrentPage == 0) {
                                    mAlbumListRecycler.scrollBy(0, 0);
                                }
                                mPtrFrameLayout.refreshComplete();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable, int i, String s) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }

                        @Override
                        public void onError(String errorString) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }
                    });

        } else if (mType == Constants.ALBUM_LIST_TYPE_SPECIAL) {
            // The area detail response carries both the album page and the area's name,
            // description and icon, which fill the header.
            mDataRequestManager.getAreaDetail(mAreaId, mOrderby, mCurrentPage + 1, 16,
                    new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<AreaDetailContent>>() {
                        @Override
                        public void onSuccess(BaseHttpResponse<AreaDetailContent> response) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            AreaDetailContent areaContent = response.getContent();
                            List<Album> albumList = new ArrayList<>();
                            if (areaContent != null) {
                                Page areaPage = areaContent.getPage();
                                Area area = areaContent.getZone();
                                if (areaPage != null) {
                                    albumList = areaPage.getContent();
                                    mTotalPage = areaPage.getTotalPages();
                                    mCurrentPage = areaPage.getNumber();
                                    LogUtils.d(TAG, "TotalPage:" + areaPage.getTotalPages() + ", CurrentPage:" + areaPage.getNumber());
                                }
                                if (area != null) {
                                    // The area name from the server replaces the one from the
                                    // intent, for the title and for later page-view logs.
                                    mAreaName = area.getName();
                                    mSpecialTitle.setText(mAreaName);
                                    mAreaDescription = area.getIntroduce();
                                    mAreaIcon = area.getIconurlforclient();
                                    // The description fills both the brief and the detail text
                                    // views, so toggling between them shows the same content.
                                    if (mAreaDescription != null) {
                                        mSpecialDescription.setText(mAreaDescription);
                                        mSpecialDescriptionDetail.setText(mAreaDescription);
                                    }
                                    if (mAreaIcon != null) {
                                        // Shows a scaled copy of the icon in the header image and
                                        // a blurred copy of that scaled bitmap as the cover behind
                                        // it.
                                        ImageLoaderUtil.displayImage(mAreaIcon, mSpecialImage, new BitmapImageViewTarget(mSpecialImage) {
                                            @Override
                                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                super.onResourceReady(bitmap, transition);
                                                Bitmap bmp = ImageLoaderUtil.getScaleBmp(bitmap, mSpecialImage);
                                                mSpecialImage.setImageBitmap(bmp);
                                                Bitmap blurBmp = FastBlur.fastblurWithScale(bmp, 0.5f, 15);
                                                mSpecialCover.setImageBitmap(blurBmp);
                                            }

                                            // Left empty so the base target does not set the
                                            // unscaled bitmap; onResourceReady above sets both
                                            // images itself.
                                            @Override
                                            protected void setResource(Bitmap resource) {

                                            }
                                        });
                                    }
                                }
                            }
                            if (mCurrentPage == 0) {
                                clearAlbumListData();
                            }
                            if (albumList.size() == 0) {
                                mNoItemHint.setVisibility(View.VISIBLE);
                                mAlbumListRecycler.setVisibility(View.GONE);
                                mVerticalListAdapter.setLoaded();
                                mPtrFrameLayout.refreshComplete();
                            } else {
                                mNoItemHint.setVisibility(View.GONE);
                                mAlbumListRecycler.setVisibility(View.VISIBLE);
                                mAlbums.addAll(albumList);
                                mVerticalListAdapter.notifyDataSetChanged();
                                mVerticalListAdapter.setLoaded();
                                if (mCurrentPage == 0) {
                                    mAlbumListRecycler.scrollBy(0, 0);
                                }
                                mPtrFrameLayout.refreshComplete();
                                // The first page opens the full description.
                                if (mCurrentPage == 0) {
                                    showDescriptionDetail(true);
                                }
                                // With a referrer, each first-page load sends a log, by then
                                // carrying the area name from the response.
                                if (mCurrentPage == 0 && !TextUtils.isEmpty(mReferrer)) {
                                    sendPvLog();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable, int i, String s) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }

                        @Override
                        public void onError(String errorString) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }
                    });
        } else if (mType == Constants.ALBUM_LIST_TYPE_CATEGORY) {
            // Category requests send the selected corp id, the category id, the selected
            // sub-category id and the order.
            mDataRequestManager.getCategoryAlbumsList(mAreaId, mCategoryId, mSubCategoryId, mOrderby, mCurrentPage + 1, Constants.ALBUM_LIST_PAGESIZE,
                    new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<CategoryAlbumListContent>>() {
                        @Override
                        public void onSuccess(BaseHttpResponse<CategoryAlbumListContent> response) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            CategoryAlbumListContent categoryAlbumListContent = response.getContent();
                            List<Album> albumList = new ArrayList<>();
                            if (categoryAlbumListContent != null) {
                                Page searchPage = categoryAlbumListContent.getPage();
                                if (searchPage != null) {
                                    albumList = searchPage.getContent();
                                    mTotalPage = searchPage.getTotalPages();
                                    mCurrentPage = searchPage.getNumber();
                                    LogUtils.d(TAG, "TotalPage:" + searchPage.getTotalPages() + ", CurrentPage:" + searchPage.getNumber());
                                }
                            }
                            if (mCurrentPage == 0) {
                                clearAlbumListData();
                            }
                            if (albumList.size() == 0) {
                                mNoItemHint.setVisibility(View.VISIBLE);
                                mAlbumListRecycler.setVisibility(View.GONE);
                                mVerticalListAdapter.setLoaded();
                                mPtrFrameLayout.refreshComplete();
                            } else {
                                mNoItemHint.setVisibility(View.GONE);
                                mAlbumListRecycler.setVisibility(View.VISIBLE);
                                mAlbums.addAll(albumList);
                                mVerticalListAdapter.notifyDataSetChanged();
                                mVerticalListAdapter.setLoaded();
                                if (mCurrentPage == 0) {
                                    mAlbumListRecycler.scrollBy(0, 0);
                                }
                                mPtrFrameLayout.refreshComplete();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable, int i, String s) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }

                        @Override
                        public void onError(String errorString) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }
                    });
        } else if (mType == Constants.ALBUM_LIST_TYPE_ARTIST) {
            // Artist lists are asked for by artist id only, with no order value.
            mDataRequestManager.getArtistAlbumsList(mArtistId, mCurrentPage + 1, Constants.ALBUM_LIST_PAGESIZE,
                    new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<ArtistAlbumListContent>>() {
                        @Override
                        public void onSuccess(BaseHttpResponse<ArtistAlbumListContent> response) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            ArtistAlbumListContent arttistAlbumListContent = response.getContent();
                            List<Album> albumList = new ArrayList<>();
                            if (arttistAlbumListContent != null) {
                                Page albumsPage = arttistAlbumListContent.getPage();
                                if (albumsPage != null) {
                                    albumList = albumsPage.getContent();
                                    mTotalPage = albumsPage.getTotalPages();
                                    mCurrentPage = albumsPage.getNumber();
                                    LogUtils.d(TAG, "TotalPage:" + albumsPage.getTotalPages() + ", CurrentPage:" + albumsPage.getNumber());
                                }
                            }
                            if (mCurrentPage == 0) {
                                clearAlbumListData();
                            }
                            if (albumList.size() == 0) {
                                mNoItemHint.setVisibility(View.VISIBLE);
                                mAlbumListRecycler.setVisibility(View.GONE);
                                mVerticalListAdapter.setLoaded();
                                mPtrFrameLayout.refreshComplete();
                            } else {
                                mNoItemHint.setVisibility(View.GONE);
                                mAlbumListRecycler.setVisibility(View.VISIBLE);
                                mAlbums.addAll(albumList);
                                mVerticalListAdapter.notifyDataSetChanged();
                                mVerticalListAdapter.setLoaded();
                                mPtrFrameLayout.refreshComplete();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable, int i, String s) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }

                        @Override
                        public void onError(String errorString) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }
                    });
        } else if (mType == Constants.ALBUM_LIST_TYPE_HOT) {
            // Hot lists take only the page number and the page size.
            mDataRequestManager.getHotAlbumsList(mCurrentPage + 1, 16,
                    new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<HotAlbumListContent>>() {
                        @Override
                        public void onSuccess(BaseHttpResponse<HotAlbumListContent> response) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            HotAlbumListContent hotAlbumsListContent = response.getContent();
                            List<Album> albumList = new ArrayList<>();
                            if (hotAlbumsListContent != null) {
                                Page hotAlbumsPage = hotAlbumsListContent.getPage();
                                if (hotAlbumsPage != null) {
                                    albumList = hotAlbumsPage.getContent();
                                    mTotalPage = hotAlbumsPage.getTotalPages();
                                    mCurrentPage = hotAlbumsPage.getNumber();
                                    LogUtils.d(TAG, "TotalPage:" + hotAlbumsPage.getTotalPages() + ", CurrentPage:" + hotAlbumsPage.getNumber());
                                }
                            }
                            if (mCurrentPage == 0) {
                                clearAlbumListData();
                            }
                            if (albumList.size() == 0) {
                                mNoItemHint.setVisibility(View.VISIBLE);
                                mAlbumListRecycler.setVisibility(View.GONE);
                                mVerticalListAdapter.setLoaded();
                                mPtrFrameLayout.refreshComplete();
                            } else {
                                mNoItemHint.setVisibility(View.GONE);
                                mAlbumListRecycler.setVisibility(View.VISIBLE);
                                mAlbums.addAll(albumList);
                                mVerticalListAdapter.notifyDataSetChanged();
                                mVerticalListAdapter.setLoaded();
                                mPtrFrameLayout.refreshComplete();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable, int i, String s) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }

                        @Override
                        public void onError(String errorString) {
                            if (!mPtrFrameLayout.isRefreshing()) {
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }
                    });
        } else {
            if (!mPtrFrameLayout.isRefreshing()) {
                removeLoadingItem();
            }
            for (int i = 0; i < 16; i++) {
                Album album = new Album();
                album.setName("Album Name " + (mCurrentPage * 16 + i));
                album.setAritst("Album Artist");
                album.setPrice(98.0);
                album.setSmallIcon(null);
                mAlbums.add(album);
            }
            mTotalPage = 4;
            mVerticalListAdapter.notifyDataSetChanged();
            mVerticalListAdapter.setLoaded();
        }
    }

    /**
     * Removes the last row, which relies on the placeholder having been appended last. Example:
     * with 17 rows, index 16 is removed and notifyItemRemoved(16) reports it, since the new size
     * equals the old last index.
     */
    private void removeLoadingItem() {
        if (mAlbums != null && mAlbums.size() > 0) {
            mAlbums.remove(mAlbums.size() - 1);
            mVerticalListAdapter.notifyItemRemoved(mAlbums.size());
        }
    }

    /**
     * Adds type-specific fields to a page-view log unit and returns it; types without a case leave
     * it unchanged.
     */
    @Override
    protected PVLog setSpecialLogInfo(PVLog logUnit) {
        switch (mType) {
            case Constants.ALBUM_LIST_TYPE_NEWEST:
                logUnit.setPageName(getString(R.string.title_list_newest_main));
                logUnit.setSort(mOrderby);
                break;
            case Constants.ALBUM_LIST_TYPE_RECOMMEND:
                logUnit.setPageName(getString(R.string.title_list_recommend_main));
                logUnit.setSort(mOrderby);
                break;
            case Constants.ALBUM_LIST_TYPE_CATEGORY:
                String corpName = getString(R.string.album_corp_filter_all_corps);
                String categoryName = getString(R.string.album_sub_category_filter_all_categories);
                // Until both filter adapters exist, the log names the all entries.
                if (mCorpFilterAdapter != null && mSubCategoryFilterAdapter != null) {
                    corpName = mCorpFilterAdapter.getCheckItemName().toString();
                    categoryName = mSubCategoryFilterAdapter.getCheckItemName().toString();
                }
                logUnit.setPageName(getString(R.string.pv_log_album_categories));
                logUnit.setType(mCategoryName);
                logUnit.setBrand(corpName);
                logUnit.setCategory(categoryName);
                logUnit.setSort(mOrderby);
                break;
            case Constants.ALBUM_LIST_TYPE_SPECIAL:
                logUnit.setPageName(getString(R.string.action_special));
                // The area name is trimmed, or left empty when it is not yet known.
                logUnit.setAreaName(mAreaName != null ? mAreaName.trim() : "");
                logUnit.setSort(mOrderby);
                if (mReferrer != null) {
                    logUnit.setReferrer(mReferrer);
                }
                break;
            case Constants.ALBUM_LIST_TYPE_HOT:
                logUnit.setPageName(getString(R.string.title_list_hot_album_main));
                break;
            default:
                break;
        }
        return logUnit;
    }

    /**
     * Only the category type has a menu. Its order spinner sits in the action bar, so the field is
     * repointed at the spinner inside the menu action view before the order filter is set up. The
     * first category log is sent here, which is why init skips it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mType == Constants.ALBUM_LIST_TYPE_CATEGORY) {
            getMenuInflater().inflate(R.menu.category_list_filter_menu, menu);
            mOrderFilterSpinner = (Spinner) menu.findItem(R.id.action_order_filter).getActionView().findViewById(R.id.order_filter_spinner);
            initOrderFilterArea(R.layout.item_spinner_bar, R.layout.item_list_drop_down_full);
            sendPvLog();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then may send the user to the main page when a referrer opened this
        // screen.
        super.onBackPressed();
        checkAndReturnToMainPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up does the same as back: it finishes the activity, then may return to the main page.
        if (id == android.R.id.home) {
            finish();
            checkAndReturnToMainPage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus coming back after a filter touch is taken to mean the dropdown has closed, so the
        // grey overlay is hidden.
        if (isDropDownMenuShown && hasFocus) {
            LogUtils.d(TAG, "close the filterSpinner grey-alpha");
            closeGrayAlpha();
        }
    }

    private void openGrayAlpha() {
        mAlbumListGreyAlpha.setVisibility(View.VISIBLE);
        isDropDownMenuShown = true;
    }

    private void closeGrayAlpha() {
        mAlbumListGreyAlpha.setVisibility(View.GONE);
        isDropDownMenuShown = false;
    }

    /**
     * Ends any refresh, then reports the failure. With albums already shown it shows a toast;
     * otherwise the failure fragment replaces the list area, and the isAdded check keeps it from
     * being added twice.
     */
    private void showGetInfoError() {
        mPtrFrameLayout.refreshComplete();
        if (mAlbums.size() > 0) {
            // The toast text depends on whether a connection is available at the time.
            if (UtilsFunction.isConnectionAvailable(this)) {
                HiResToast.showToast(this, getString(R.string.failed_to_load_data), Toast.LENGTH_SHORT);
            } else {
                HiResToast.showToast(this, getString(R.string.connection_falied_text), Toast.LENGTH_SHORT);
            }
        } else if (!mConnectionFailureFragment.isAdded()) {
            // 2: loading data failed, 1: network not available
            int failureStatus;
            if (UtilsFunction.isConnectionAvailable(this)) {
                failureStatus = 2;
            } else {
                failureStatus = 1;
            }
            // The order spinner is hidden while the failure page shows; reloadPage makes it
            // visible again.
            mOrderFilterSpinner.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putInt("failure_status", failureStatus);
            mConnectionFailureFragment.setArguments(bundle);
            // The special type hides the header and content and replaces the whole special layout;
            // reloadPage shows them again.
            if (mType == Constants.ALBUM_LIST_TYPE_SPECIAL) {
                mSpecialCoverLayout.setVisibility(View.GONE);
                mAlbumSpecialContent.setVisibility(View.GONE);
                // commitAllowingStateLoss lets this run from a network callback even after the
                // activity's state has been saved.
                getFragmentManager().beginTransaction().replace(R.id.album_list_special_layout, mConnectionFailureFragment).commitAllowingStateLoss();
            } else {
                getFragmentManager().beginTransaction().replace(R.id.album_list_container, mConnectionFailureFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Runs on pull-to-refresh and on onRefresh. It removes the failure page and restarts loading,
     * but categories first make sure both filter lists are present.
     */
    public void reloadPage() {
        getFragmentManager().beginTransaction().remove(mConnectionFailureFragment).commitAllowingStateLoss();
        LogUtils.d(TAG, "reloadPage() get type" + mType);
        // Only types 1, 2, 3 and 4 use the order spinner, and showGetInfoError hides it, so it is
        // shown again here.
        if (mType != Constants.ALBUM_LIST_TYPE_HOT
                && mType != Constants.ALBUM_LIST_TYPE_ARTIST
                && mType != Constants.ALBUM_LIST_TYPE_LATEST) {
            mOrderFilterSpinner.setVisibility(View.VISIBLE);
        }
        if (mType == Constants.ALBUM_LIST_TYPE_CATEGORY) {
            // A filter request is still running; its spinner selection will call
            // triggerAlbumListLoading when it lands.
            if (mCorpState == Constants.CATEGORY_SEARCHFILTER_LOADING) {
                return;
            }
            if (mSubCategoryState == Constants.CATEGORY_SEARCHFILTER_LOADING) {
                return;
            }
            // A filter list that was never fetched or that failed is asked for again; the album
            // load then follows from the spinner selections.
            if (mCorpState == Constants.CATEGORY_SEARCHFILTER_IDLE || mCorpState == Constants.CATEGORY_SEARCHFILTER_LOAD_ERROR || mSubCategoryState == Constants.CATEGORY_SEARCHFILTER_IDLE || mSubCategoryState == Constants.CATEGORY_SEARCHFILTER_LOAD_ERROR) {
                initSearchFilterArea();
                return;
            }
        }
        // Shows the special header and content again, since showGetInfoError hid them.
        if (mType == Constants.ALBUM_LIST_TYPE_SPECIAL) {
            mSpecialCoverLayout.setVisibility(View.VISIBLE);
            mAlbumSpecialContent.setVisibility(View.VISIBLE);
        }
        triggerAlbumListLoading();
    }

    @Override
    public void onRefresh() {
        reloadPage();
    }

    /**
     * Fades the custom title bar in as the list rises into the header. Example: header 600 and
     * offset 150 give (600 - 150) * 255 / 600 = 191 after integer division; an offset of 600 or
     * more is transparent, and 0 or less is opaque.
     */
    private void changeAlpha(int offset) {
        LogUtils.e("changeAlpha", "offset is " + offset + "  &&mSpecialHeaderHeight is " + mSpecialHeaderHeight);
        // The bar is also opaque while the failure fragment is shown, because the header is hidden
        // then.
        if (offset <= 0 || mConnectionFailureFragment.isAdded()) {
            mCustomActionBar.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);
        } else {
            if (offset >= mSpecialHeaderHeight) {
                mCustomActionBar.getBackground().setAlpha(ALPHA_TRANSPARENT);
            } else if (mSpecialHeaderHeight > 0) {
                int alpha = (mSpecialHeaderHeight - offset) * ALPHA_NON_TRANSPARENT / mSpecialHeaderHeight;
                mCustomActionBar.getBackground().setAlpha(alpha);
            } else {
                mCustomActionBar.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);
            }
        }

    }

    /**
     * Switches between the brief and the detailed description and flips the arrow icon to match.
     */
    private void showDescriptionDetail(boolean toShow) {
        if (toShow) {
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
     * Special lists opened with a referrer send the user back to the main page in the current task
     * when they are left.
     */
    private void checkAndReturnToMainPage() {
        if (mType == Constants.ALBUM_LIST_TYPE_SPECIAL && !TextUtils.isEmpty(mReferrer)) {
            LogUtils.d(TAG, "return to main page");
            UtilsFunction.returnToMainPage(this, getTaskId());
        }
    }
}
