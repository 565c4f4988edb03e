/*
 * Shows a paged, pull-to-refresh list of albums whose source is chosen by the album_list_type
 * intent extra: newest, latest, recommended, hot, a category, an artist or a special area.
 * onCreate picks theme and layout by type. init then reads the type's ids, builds the recycler and
 * starts the first load in one of three ways: directly, through the order spinner's first
 * selection, or, for categories, after both filter lists arrive. Pages are requested only from the
 * adapter's load-more callback, which asks for page mCurrentPage + 1 and appends it to mAlbums,
 * the list the adapter also reads. Failures show a toast or a ConnectionFailureFragment whose
 * retry, like pull-to-refresh, calls reloadPage.
 */
package com.dallavo.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.dallavo.views.adapters.AlbumVerticalListAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements RefreshPageListener so the failure fragment's retry reaches onRefresh, which runs the
 * same reload as a pull-to-refresh.
 */
public class AlbumHotListActivity extends BaseMusicActivity implements ConnectionFailureFragment.RefreshPageListener{
    private static final String TAG = "AlbumListActivity";
    /**
     * Alpha values for the custom title bar's background, in the 0 to 255 range that
     * Drawable.setAlpha takes.
     */
    private static final int ALPHA_TRANSPARENT = 0;
    private static final int ALPHA_NON_TRANSPARENT = 255;

    /**
     * The views from here to mSpecialBack exist only in the special-area layout and are looked up
     * by hand in setupThemeAndContent; they stay null for every other list type.
     */
    CoordinatorLayout mAlbumSpecialContent;
    FrameLayout mSpecialCoverLayout;
    TextView mSpecialTitle;
    TextView mSpecialDescription;
    TextView mSpecialDescriptionDetail;
    ImageView mSpecialImage;
    ImageView mSpecialCover;
    ImageView mSpecialMore;
    RelativeLayout mSpecialMoreLayout;
    ImageView mSpecialBack;
    @BindView(R.id.album_list_recycler)
    RecyclerView mAlbumListRecycler;
    @BindView(R.id.album_list_grey_alpha)
    ImageView mAlbumListGreyAlpha;
    @BindView(R.id.category_no_item_hint)
    LinearLayout mNoItemHint;
    @BindView(R.id.ptr_frame_layout)
    PullToRefreshLayout mPtrFrameLayout;

    /**
     * Set only for non-special types, where the toolbar serves as the action bar; the special
     * layout uses mCustomActionBar instead and leaves this null.
     */
    ActionBar mAb;
    LinearLayout mCustomActionBar;
    /**
     * The filter area and its two spinners are looked up only for category lists, in
     * initSearchFilterArea.
     */
    LinearLayout mSearchFilterArea;
    Spinner mCorpFilterSpinner;
    Spinner mSubCategoryFilterSpinner;
    Toolbar mToolbar;
    /**
     * Shown for the types that go through initOrderFilterArea; its selection sets mOrderby and
     * restarts loading.
     */
    @BindView(R.id.order_filter_spinner)
    Spinner mOrderFilterSpinner;

    /**
     * Backs the order spinner; its check position is compared with each reported selection to tell
     * a real change from a repeat of the current entry.
     */
    private AlbumFilterAdapter mFilterAdapter;
    /**
     * Reads mAlbums directly, so every change to that list is followed by one of the adapter's
     * notify calls.
     */
    private AlbumVerticalListAdapter mVerticalListAdapter;
    private AlbumFilterAdapter mSubCategoryFilterAdapter;
    private AlbumFilterAdapter mCorpFilterAdapter;
    //a flag to identify the status of corp filter is gain the detail data;
    // 0: not get corp list yet; 1: waiting for response; 2: get response but failure; 3: success
    private int mCorpState = Constants.CATEGORY_SEARCHFILTER_IDLE;
    //a flag same to the corp filter status
    private int mSubCategoryState = Constants.CATEGORY_SEARCHFILTER_IDLE;
    /**
     * Request values for sorting, parallel to the display entries in R.array.order_filter_array:
     * one spinner position indexes both, so the value arrays must keep the same length and order
     * as the display array.
     */
    private List<String> mOrderByList;
    /**
     * Both filter lists hold the server's entries plus an extra "all" entry with id -1 inserted at
     * index 0.
     */
    private List<AlbumCategory> mSubCategoryFilterList;
    private List<Corp> mCorpFilterList;
    /**
     * Shared with mVerticalListAdapter. Besides albums it can hold null rows: a placeholder while
     * a page loads and a closing row after the last page.
     */
    private List<Album> mAlbums = new ArrayList<Album>();
    /**
     * Sort value sent with newest, recommended, special and category requests, always taken from
     * mOrderByList.
     */
    private String mOrderby;
    private int mType;
    /**
     * Zero-based number of the last page received and the server's page count; both are -1 after
     * triggerAlbumListLoading, which makes the next load clear the list and ask for page 0.
     */
    private int mCurrentPage = -1;
    private int mTotalPage = -1;
    private long mCategoryId;
    /**
     * Stays 0 until the sub-category spinner reports a selection, then holds the chosen id, or -1
     * for the "all" entry.
     */
    private long mSubCategoryId;
    private long mArtistId;
    /**
     * Holds the special area id for special lists; for category lists the corp filter writes the
     * selected corp id here, and getCategoryAlbumsList receives it as its first argument.
     */
    private long mAreaId;
    private String mAreaName;
    private String mAreaIcon;
    private String mAreaDescription;
    private String mCategoryName;
    private String mSubCategoryName;
    private String mArtistName;
    /**
     * mOffset is the special list's top and mSpecialHeaderHeight the header's height, both re-read
     * by the pre-draw listener before each frame; changeAlpha and the pull-to-refresh check
     * compare them.
     */
    private int mOffset = 0;
    private int mSpecialHeaderHeight = 0;
    /**
     * Referrer extra of a special-area intent; when non-empty it goes into page-view logs and
     * makes back and up hand off to UtilsFunction.returnToMainPage.
     */
    private String mReferrer = null;
    /**
     * Set once the area response has sent its page-view log; later pages, orders and refreshes
     * send none from there.
     */
    private boolean mAreaPvLogSent = false;
    /**
     * Issues every request of this screen; onDestroy cancels its pending requests.
     */
    private DataRequestManager mDataRequestManager;
    /**
     * Set when a filter spinner is touched, and cleared when window focus returns or the touch
     * opens no drop-down.
     */
    private boolean isDropDownMenuShown = false;
    /**
     * Created once in init and reused; isAdded tells showGetInfoError and changeAlpha whether the
     * failure page is currently shown.
     */
    private ConnectionFailureFragment mConnectionFailureFragment;

    /**
     * The theme and layout must be in place before init, which looks up and configures views from
     * that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task id logged here is the one checkAndReturnToMainPage later passes on.
        LogUtils.d(TAG, "task:" + getTaskId());
        setupThemeAndContent();
        init();
    }

    /**
     * Pending requests are cancelled here because their callbacks write to this activity's views
     * and fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mDataRequestManager != null){
            mDataRequestManager.cancelJsonHRMRequest();
        }
    }

    /**
     * Reads the list type and chooses theme and layout: the special-area type gets a translucent
     * theme without an action bar and its own header views, every other type the toolbar layout.
     */
    private void setupThemeAndContent(){
        // A missing extra falls back to the newest list type.
        mType = getIntent().getIntExtra("album_list_type", Constants.ALBUM_LIST_TYPE_NEWEST);
        if(mType == Constants.ALBUM_LIST_TYPE_SPECIAL){
            // setTheme runs before setContentView so the inflated views take the chosen theme.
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
            // Tapping the description row toggles between the brief and the full text, deciding by
            // whether the full text is currently gone.
            mSpecialMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mSpecialDescriptionDetail.getVisibility() == View.GONE){
                        showDescriptionDetail(true);
                    }else{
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

            RelativeLayout mAlbumListSpecialLayout = (RelativeLayout) findViewById(R.id.album_list_special_layout);
            // Runs before every frame, so header height and list top stay current as the layout
            // moves; returning true lets the frame draw.
            mAlbumListSpecialLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The measured header height is what changeAlpha and the special
                    // pull-to-refresh check compare the list top against.
                    mSpecialHeaderHeight = findViewById(R.id.album_special_header).getHeight();
                    mOffset = findViewById(R.id.special_list).getTop();
                    changeAlpha(mOffset);
                    return true;
                }
            });

        }else{
            setTheme(R.style.AppTheme_NoActionBar);
            setContentView(R.layout.activity_album_list);
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
        }
        // Binds the @BindView fields after setContentView, from whichever of the two layouts was
        // set.
        ButterKnife.bind(this);
    }

    /**
     * Order matters: initSystemViews reads the category, artist or area ids that the first
     * requests use, and the recycler and its adapter must exist before any branch below starts
     * loading.
     */
    private void init(){
        mDataRequestManager = new DataRequestManager(this);
        mConnectionFailureFragment = new ConnectionFailureFragment();
        initSystemViews();
        initAlbumListArea();
        // Category lists wait for their filter requests; artist, hot and latest lists have no
        // order spinner and load at once; all remaining types load when the order spinner reports
        // its first selection.
        if(mType == Constants.ALBUM_LIST_TYPE_CATEGORY){
            initSearchFilterArea();
        }else if(mType == Constants.ALBUM_LIST_TYPE_ARTIST ||
                mType == Constants.ALBUM_LIST_TYPE_HOT ||
                mType == Constants.ALBUM_LIST_TYPE_LATEST){
            triggerAlbumListLoading();
        } else{
            initOrderFilterArea(R.layout.item_spinner, R.layout.item_list_drop_down);
        }
        // Category lists send page-view logs only when a filter selection changes. A special list
        // whose intent brought no area name sends none here; its log can come later from the area
        // response when a referrer is set.
        if(mType != Constants.ALBUM_LIST_TYPE_CATEGORY &&
              !(mType == Constants.ALBUM_LIST_TYPE_SPECIAL && TextUtils.isEmpty(mAreaName))){
            sendPvLog();
        }
    }

    /**
     * Sets up the title area for the layout in use and copies the type-specific intent extras into
     * fields.
     */
    private void initSystemViews(){
        if(mType != Constants.ALBUM_LIST_TYPE_SPECIAL){
            setSupportActionBar(mToolbar);
            mAb = getSupportActionBar();
            mAb.setDisplayHomeAsUpEnabled(true);
            mAb.setHomeAsUpIndicator(R.drawable.icn_actionbar_back);
        }else{
            mCustomActionBar = (LinearLayout) findViewById(R.id.album_special_title);
            // The custom title bar starts with a primary-colour background at alpha 0; changeAlpha
            // later sets its opacity from the list offset.
            mCustomActionBar.setBackgroundColor(ContextCompat.getColor(this,R.color.colorPrimary));
            mCustomActionBar.getBackground().setAlpha(ALPHA_TRANSPARENT);
            // A view covering the status bar is shown only on Lollipop and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                findViewById(R.id.album_special_status_bar_cover).setVisibility(View.VISIBLE);
            }
        }
        mType = getIntent().getIntExtra("album_list_type", Constants.ALBUM_LIST_TYPE_NEWEST);
        // Every branch except the special one titles mAb, which is null for the special type; that
        // branch writes the area name into mSpecialTitle instead.
        if(mType == Constants.ALBUM_LIST_TYPE_NEWEST){
            mAb.setTitle(R.string.title_list_newest_main);
        }else if(mType == Constants.ALBUM_LIST_TYPE_LATEST){
            mAb.setTitle(R.string.title_list_latest_main);
        }else if(mType == Constants.ALBUM_LIST_TYPE_RECOMMEND){
            mAb.setTitle(R.string.title_list_recommend_main);
        }else if(mType == Constants.ALBUM_LIST_TYPE_HOT){
            mAb.setTitle(R.string.title_list_hot_album_main);
        } else if(mType == Constants.ALBUM_LIST_TYPE_CATEGORY){
            // Category and artist ids fall back to 1 when the extra is missing.
            mCategoryId = getIntent().getLongExtra("album_category_id", 1);
            mCategoryName = getIntent().getStringExtra("album_category_name");
            mAb.setTitle(mCategoryName);
        } else if(mType == Constants.ALBUM_LIST_TYPE_ARTIST){
            mArtistId = getIntent().getLongExtra("album_artist_id", 1);
            mArtistName = getIntent().getStringExtra("album_artist_name");
            mAb.setTitle(mArtistName);
        }else if(mType == Constants.ALBUM_LIST_TYPE_SPECIAL){
            // The area id falls back to 1; the name from the intent may be empty and is replaced
            // by the one in the area response.
            mAreaId = getIntent().getLongExtra("album_special_id", 1);
            mAreaName = getIntent().getStringExtra("album_special_name");
            mReferrer = getIntent().getStringExtra("referrer");
            mSpecialTitle.setText(mAreaName);
        }

    }

    /**
     * Fills the order spinner and sets its starting entry. The spinner selection, mOrderby and the
     * adapter's check mark all take the same index, so when the spinner reports that selection the
     * listener sees no change, sends no page-view log and only starts the first load.
     */
    private void initOrderFilterArea(int layoutId, int dropDownId){
        mOrderFilterSpinner.setVisibility(View.VISIBLE);
        // On the device model DeviceConfig flags, the drop-down opens with no vertical offset.
        if (DeviceConfig.isHuaWeiP9()) {
            mOrderFilterSpinner.setDropDownVerticalOffset(0);
        }

        // Special areas use their own sort values but the same display entries, so both value
        // arrays must match R.array.order_filter_array in length.
        if(mType == Constants.ALBUM_LIST_TYPE_SPECIAL){
            mOrderByList = Arrays.asList(getResources().getStringArray(R.array.order_filter_param_array_recommended_area));
        } else{
            mOrderByList = Arrays.asList(getResources().getStringArray(R.array.order_filter_param_array));
        }

        mFilterAdapter = AlbumFilterAdapter.createFromResource(this, R.array.order_filter_array,layoutId);
        mOrderFilterSpinner.setAdapter(mFilterAdapter);
        mFilterAdapter.setDropDownViewResource(dropDownId);
        if(mType == Constants.ALBUM_LIST_TYPE_NEWEST){
            mOrderFilterSpinner.setSelection(3);
            mOrderby = mOrderByList.get(3);
            mFilterAdapter.setCheckItem(3);
        } else if(mType == Constants.ALBUM_LIST_TYPE_RECOMMEND){
            mOrderFilterSpinner.setSelection(0);
            mOrderby = mOrderByList.get(0);
            mFilterAdapter.setCheckItem(0);
        } else{
            mOrderFilterSpinner.setSelection(0);
            mOrderby = mOrderByList.get(0);
            mFilterAdapter.setCheckItem(0);
        }
        mOrderFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mOrderby = mOrderByList.get(position);
                // The old check position is read before setCheckItem overwrites it, so a log goes
                // out only for a changed sort; loading restarts on every reported selection.
                if(mFilterAdapter.getCheckItemPosition() != position) sendPvLog();
                mFilterAdapter.setCheckItem(position);
                triggerAlbumListLoading();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The shared touch listener shows the grey overlay while the drop-down is open.
        mOrderFilterSpinner.setOnTouchListener(mOnTouchOpenGreyAlpha);
    }

    /**
     * Requests the corp and sub-category filter lists for mCategoryId in parallel and marks both
     * as loading. Each success fills its spinner with an "all" entry first; the album list loads
     * only after both spinners have reported a selection, because triggerAlbumListLoading checks
     * both states. reloadPage calls this again to retry after a filter request failed.
     */
    private void initSearchFilterArea(){
        mSearchFilterArea = (LinearLayout) findViewById(R.id.search_filter_area);
        mCorpFilterSpinner = (Spinner) findViewById(R.id.corp_filter_spinner);
        mSubCategoryFilterSpinner = (Spinner) findViewById(R.id.subcategory_filter_spinner);
        if (DeviceConfig.isHuaWeiP9()) {
            mCorpFilterSpinner.setDropDownVerticalOffset(0);
            mSubCategoryFilterSpinner.setDropDownVerticalOffset(0);
        }
        mSearchFilterArea.setVisibility(View.VISIBLE);
        //set to waiting for response
        mCorpState = Constants.CATEGORY_SEARCHFILTER_LOADING;
        mSubCategoryState = Constants.CATEGORY_SEARCHFILTER_LOADING;

        mDataRequestManager.getAlbumCorpList(mCategoryId, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<AlbumCorpListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<AlbumCorpListContent> response) {
                AlbumCorpListContent albumCorpList = response.getContent();
                if(albumCorpList != null){
                    mCorpFilterList = albumCorpList.getCorps();
                    // An "all corps" entry with id -1 goes first, so the spinner's starting
                    // position 0 sends -1 as the corp id.
                    Corp corp = new Corp();
                    corp.setId(-1L);
                    corp.setName(getResources().getString(R.string.album_corp_filter_all_corps));
                    // The entry is inserted into the list the response returned, which from then
                    // on begins with it.
                    mCorpFilterList.add(0, corp);
                    mCorpFilterAdapter = AlbumFilterAdapter.createFromCorpList(AlbumHotListActivity.this, mCorpFilterList, R.layout.item_search_spinner);
                    mCorpFilterSpinner.setAdapter(mCorpFilterAdapter);
                    mCorpFilterAdapter.setDropDownViewResource(R.layout.item_list_drop_down_full);
                    mCorpFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The previous check position is read before setCheckItem so the log
                            // goes out only when a different corp was picked. The chosen id goes
                            // into mAreaId, which the category request sends as its first
                            // argument.
                            int originalPosition = mCorpFilterAdapter.getCheckItemPosition();
                            mAreaId = mCorpFilterList.get(position).getId();
                            mCorpFilterAdapter.setCheckItem(position);
                            if(originalPosition != position) sendPvLog();
                            // The state turns successful here, not when the list arrived, so
                            // loading is held back until the spinner has reported its first
                            // selection.
                            mCorpState = Constants.CATEGORY_SEARCHFILTER_LOAD_SUCCESS;
                            LogUtils.d(TAG, "corp filter selected");
                            triggerAlbumListLoading();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // The touch listener is attached only once the list has arrived, together with
                    // the adapter.
                    mCorpFilterSpinner.setOnTouchListener(mOnTouchOpenGreyAlpha);
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode, String content) {
                // An error state makes reloadPage request both filter lists again.
                showGetInfoError();
                mCorpState = Constants.CATEGORY_SEARCHFILTER_LOAD_ERROR;
            }

            @Override
            public void onError(String message) {
                showGetInfoError();
                mCorpState = Constants.CATEGORY_SEARCHFILTER_LOAD_ERROR;
            }
        });

        mDataRequestManager.getAlbumSubCategoryList(mCategoryId, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<AlbumSubCategoryListContent>>() {
            @Override
            public void onSuccess(BaseHttpResponse<AlbumSubCategoryListContent> response) {
                AlbumSubCategoryListContent albumSubCategoryList = response.getContent();
                if(albumSubCategoryList != null){
                    mSubCategoryFilterList = albumSubCategoryList.getAlbumCategories();
                    // Same scheme as the corp list: an "all categories" entry with id -1 at index
                    // 0.
                    AlbumCategory subCategory = new AlbumCategory();
                    subCategory.setId(-1L);
                    subCategory.setName(getResources().getString(R.string.album_sub_category_filter_all_categories));
                    mSubCategoryFilterList.add(0, subCategory);
                    mSubCategoryFilterAdapter = AlbumFilterAdapter.createFromSubCategoryList(AlbumHotListActivity.this, mSubCategoryFilterList, R.layout.item_search_spinner);
                    mSubCategoryFilterSpinner.setAdapter(mSubCategoryFilterAdapter);
                    mSubCategoryFilterAdapter.setDropDownViewResource(R.layout.item_list_drop_down_full);
                    mSubCategoryFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // As with the corp filter, a log is sent only for a changed position,
                            // and mSubCategoryId carries the chosen id into the category request.
                            int originalPosition = mSubCategoryFilterAdapter.getCheckItemPosition();
                            mSubCategoryId = mSubCategoryFilterList.get(position).getId();
                            mSubCategoryFilterAdapter.setCheckItem(position);
                            if(originalPosition != position) sendPvLog();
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
            public void onFailure(Throwable error, int statusCode, String content) {
                showGetInfoError();
                mSubCategoryState = Constants.CATEGORY_SEARCHFILTER_LOAD_ERROR;
            }

            @Override
            public void onError(String message) {
                showGetInfoError();
                mSubCategoryState = Constants.CATEGORY_SEARCHFILTER_LOAD_ERROR;
            }
        });

    }

    /**
     * Shared by all three filter spinners. It returns false so the spinner still receives the
     * touch and opens its drop-down; the overlay shown on touch-down is hidden in
     * onWindowFocusChanged once focus comes back.
     */
    private View.OnTouchListener mOnTouchOpenGreyAlpha = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                // The overlay appears on touch-down, before any drop-down opens.
                case MotionEvent.ACTION_DOWN:
                    LogUtils.d(TAG, "open the FilterSpinner grey-alpha");
                    openGrayAlpha();
                    break;
                case MotionEvent.ACTION_UP:
                    // A release outside the spinner opens no drop-down, so focus never changes.
                    if(event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth() || event.getY() > v.getHeight()){
                        closeGrayAlpha();
                    }
                    break;
                // A cancelled gesture opens no drop-down, so the overlay is hidden at once.
                case MotionEvent.ACTION_CANCEL:
                    closeGrayAlpha();
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Wires the recycler, pull-to-refresh, item clicks and load-more. loadAlbumListData, the only
     * method that requests pages, is called only from the onLoadMore callback set here.
     */
    private void initAlbumListArea(){
        mAlbumListRecycler.setLayoutManager(new LinearLayoutManager(this));
        mVerticalListAdapter = new AlbumVerticalListAdapter(this, mAlbums, mAlbumListRecycler);
        mVerticalListAdapter.setType(mType == Constants.ALBUM_LIST_TYPE_HOT);
        mAlbumListRecycler.setAdapter(mVerticalListAdapter);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // For special lists a refresh may start only while the list top is at least the
                // measured header height; for every type it is refused while a page is loading and
                // while the list can still scroll up.
                if(mOffset >= mSpecialHeaderHeight || mType != Constants.ALBUM_LIST_TYPE_SPECIAL){
                    if(mVerticalListAdapter.getIsLoading()) return false;
                    else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        // Before Ice Cream Sandwich the view's own scroll offset must also be at
                        // or above zero.
                        return !ViewCompat.canScrollVertically(mAlbumListRecycler, -1) && mAlbumListRecycler.getScrollY() <= 0;
                    } else {
                        return !ViewCompat.canScrollVertically(mAlbumListRecycler, -1);
                    }
                }
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull runs the same reload as the failure fragment's retry.
                reloadPage();
            }
        });
        mVerticalListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the album's detail page with its id and name; position indexes mAlbums
                // directly.
                Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                intent.putExtra("album_id", mAlbums.get(position).getId());
                intent.putExtra("album_name", mAlbums.get(position).getName());
                startActivity(intent);
            }
        });
        mVerticalListAdapter.setOnLoadMoreListener(new AlbumVerticalListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // More pages remain while nothing has loaded since the last trigger (-1) or
                // mCurrentPage is below mTotalPage - 1. Example: with 3 pages, after page 1 it
                // asks for page 2; after page 2, 2 < 2 fails and the else branch runs.
                if (mTotalPage == -1 || mCurrentPage < mTotalPage - 1) {
                    // -1 means this load starts a fresh list, so the old rows are dropped before
                    // the request.
                    if(mCurrentPage == -1){
                        clearAlbumListData();
                    }
                    loadAlbumListData();
                }else {
                    //adapter has been loaded all album
                    mAlbums.add(null);
                    // A null row is appended as the closing item, the adapter is told it is on the
                    // last page, and then it is released from its loading state.
                    mVerticalListAdapter.setLastPage(true);
                    mVerticalListAdapter.notifyItemInserted(mAlbums.size() - 1);
                    mVerticalListAdapter.setLoaded();
                }
            }
        });
    }

    /**
     * Restarts the list from page 0 unless a page is in flight. For category lists both filter
     * states must be successful; until then calls are ignored and the filters' selection callbacks
     * call again. Resetting both page fields to -1 makes the next onLoadMore clear mAlbums and
     * request page 0.
     */
    private void triggerAlbumListLoading() {
        boolean trigger = !mVerticalListAdapter.getIsLoading() && (mType != Constants.ALBUM_LIST_TYPE_CATEGORY
                || mCorpState == Constants.CATEGORY_SEARCHFILTER_LOAD_SUCCESS && mSubCategoryState == Constants.CATEGORY_SEARCHFILTER_LOAD_SUCCESS);
        if(trigger) {
            mCurrentPage = -1;
            mTotalPage = -1 ;
            mVerticalListAdapter.triggerLoading();
        }
    }

    /**
     * Empties the shared list and redraws the adapter in one notify call.
     */
    private void clearAlbumListData() {
        mAlbums.clear();
        mVerticalListAdapter.notifyDataSetChanged();
    }

    /**
     * Requests page mCurrentPage + 1 for the current type and merges the response. On success the
     * page fields take the server's values, page 0 replaces the list, and an empty page shows the
     * no-items hint instead of the list. Every success and failure callback releases the adapter's
     * loading state and ends a running refresh.
     */
    private void loadAlbumListData() {
        // During a pull-to-refresh no placeholder is added; each callback checks the same
        // condition before removing one, so the two checks must stay in step.
        if(!mPtrFrameLayout.isRefreshing()){
            mAlbums.add(null);
            mVerticalListAdapter.notifyItemInserted(mAlbums.size() - 1);
        }
        // Cleared here so a last-page state from an earlier load does not carry over into this
        // one.
        mVerticalListAdapter.setLastPage(false);
        LogUtils.d(TAG, "Send request, Orderby:" + mOrderby + ", CurrentPage:" + mCurrentPage);
        if(mType == Constants.ALBUM_LIST_TYPE_NEWEST){
            // Example: right after a trigger mCurrentPage is -1, so page 0 is requested with 16
            // items.
            mDataRequestManager.getTheLatestAlbumsList(false, mOrderby, mCurrentPage + 1, 16, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<TheLatestAlbumListContent>>() {
                @Override
                public void onSuccess(BaseHttpResponse<TheLatestAlbumListContent> response) {
                    // Removes the placeholder appended before the request.
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    TheLatestAlbumListContent content = response.getContent();
                    List<Album> temp = new ArrayList<Album>();
                    // If content or page is missing, temp stays empty and the page fields keep
                    // their old values, so the empty-page branch below runs.
                    if(content != null){
                        Page page = content.getPage();
                        if(page != null){
                            temp = page.getContent();
                            mTotalPage = page.getTotalPages();
                            mCurrentPage = page.getNumber();
                            LogUtils.d(TAG,"TotalPage:"+page.getTotalPages()+", CurrentPage:"+page.getNumber());
                        }
                    }
                    // Page 0 from the server starts a new list, dropping any rows left from before
                    // the trigger.
                    if(mCurrentPage == 0){
                        clearAlbumListData();
                    }
                    // An empty page hides the list behind the no-items hint and ends loading and
                    // refreshing without appending anything.
                    if(temp.size() == 0){
                        mNoItemHint.setVisibility(View.VISIBLE);
                        mAlbumListRecycler.setVisibility(View.GONE);
                        mVerticalListAdapter.setLoaded();
                        mPtrFrameLayout.refreshComplete();
                        return;
                    }
                    mNoItemHint.setVisibility(View.GONE);
                    mAlbumListRecycler.setVisibility(View.VISIBLE);
                    // New rows go after the existing ones; notifyDataSetChanged redraws all rows.
                    mAlbums.addAll(temp);
                    mVerticalListAdapter.notifyDataSetChanged();
                    mVerticalListAdapter.setLoaded();
                    if(mCurrentPage == 0){
                        mAlbumListRecycler.scrollBy(0,0);
                    }
                    mPtrFrameLayout.refreshComplete();
                }

                // Failures keep the rows already shown and let showGetInfoError choose between a
                // toast and the failure page.
                @Override
                public void onFailure(Throwable error, int statusCode, String content) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    mVerticalListAdapter.setLoaded();
                    showGetInfoError();
                }

                @Override
                public void onError(String message) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    mVerticalListAdapter.setLoaded();
                    showGetInfoError();
                }
            });
        }else if(mType == Constants.ALBUM_LIST_TYPE_LATEST){
            // The latest-release list is filtered by a genre id read from the stored user.
            String genreId = LocalPreferences.getInstance(this).getUser().getSonySelectId();
            mDataRequestManager.getLatestReleaseAlbumList(genreId, mCurrentPage + 1, 16, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<LatestAlbumListContent>>() {

                @Override
                public void onSuccess(BaseHttpResponse<LatestAlbumListContent> response) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    LatestAlbumListContent content = response.getContent();
                    List<Album> temp = new ArrayList<Album>();
                    if(content != null){
                        // This response nests its page under a different getter, but the handling
                        // matches the other types.
                        LatestAlbumPage latestAlbumPage = content.getLatestReleaseAlbumLPage();
                        if(latestAlbumPage != null){
                            temp = latestAlbumPage.getContent();
                            mTotalPage = latestAlbumPage.getTotalPages();
                            mCurrentPage = latestAlbumPage.getNumber();
                            LogUtils.d(TAG,"TotalPage:"+latestAlbumPage.getTotalPages()+", CurrentPage:"+latestAlbumPage.getNumber());
                        }
                    }
                    if(mCurrentPage == 0){
                        clearAlbumListData();
                    }
                    if(temp.size() == 0){
                        mNoItemHint.setVisibility(View.VISIBLE);
                        mAlbumListRecycler.setVisibility(View.GONE);
                        mVerticalListAdapter.setLoaded();
                        mPtrFrameLayout.refreshComplete();
                        return;
                    }
                    mNoItemHint.setVisibility(View.GONE);
                    mAlbumListRecycler.setVisibility(View.VISIBLE);
                    mAlbums.addAll(temp);
                    mVerticalListAdapter.notifyDataSetChanged();
                    mVerticalListAdapter.setLoaded();
                    if(mCurrentPage == 0){
                        mAlbumListRecycler.scrollBy(0,0);
                    }
                    mPtrFrameLayout.refreshComplete();

                }

                @Override
                public void onFailure(Throwable error, int statusCode, String content) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    mVerticalListAdapter.setLoaded();
                    showGetInfoError();
                }

                @Override
                public void onError(String message) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    mVerticalListAdapter.setLoaded();
                    showGetInfoError();
                }
            });
        } else if(mType == Constants.ALBUM_LIST_TYPE_RECOMMEND){
            // Recommended lists use their own page-size constant instead of 16.
            mDataRequestManager.getRecommendedAlbumList(false, mOrderby, mCurrentPage + 1, Constants.ALBUM_LIST_PAGESIZE_RECOMMEND, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<RecommendedAlbumListContent>>() {
                @Override
                public void onSuccess(BaseHttpResponse<RecommendedAlbumListContent> response) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    RecommendedAlbumListContent content = response.getContent();
                    List<Album> temp = new ArrayList<Album>();
                    if(content != null){
                        Page page = content.getPage();
                        if(page != null){
                            temp = page.getContent();
                            mTotalPage = page.getTotalPages();
                            mCurrentPage = page.getNumber();
                            LogUtils.d(TAG,"TotalPage:"+page.getTotalPages()+", CurrentPage:"+page.getNumber());
                        }
                    }
                    if(mCurrentPage == 0){
                        clearAlbumListData();
                    }
                    if(temp.size() == 0){
                        mNoItemHint.setVisibility(View.VISIBLE);
                        mAlbumListRecycler.setVisibility(View.GONE);
                        mVerticalListAdapter.setLoaded();
                        mPtrFrameLayout.refreshComplete();
                        return;
                    }
                    mNoItemHint.setVisibility(View.GONE);
                    mAlbumListRecycler.setVisibility(View.VISIBLE);
                    mAlbums.addAll(temp);
                    mVerticalListAdapter.notifyDataSetChanged();
                    mVerticalListAdapter.setLoaded();
                    if(mCurrentPage == 0){
                        mAlbumListRecycler.scrollBy(0,0);
                    }
                    mPtrFrameLayout.refreshComplete();
                }

                @Override
                public void onFailure(Throwable error, int statusCode, String content) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    mVerticalListAdapter.setLoaded();
                    showGetInfoError();
                }

                @Override
                public void onError(String message) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    mVerticalListAdapter.setLoaded();
                    showGetInfoError();
                }
            });
        } else if(mType == Constants.ALBUM_LIST_TYPE_SPECIAL){
            mDataRequestManager.getAreaDetail(
                    mAreaId, mOrderby, mCurrentPage + 1, 16, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<AreaDetailContent>>() {

                        @Override
                        public void onSuccess(BaseHttpResponse<AreaDetailContent> response) {
                            if(!mPtrFrameLayout.isRefreshing()){
                                removeLoadingItem();
                            }
                            AreaDetailContent content = response.getContent();
                            List<Album> temp = new ArrayList<Album>();
                            if(content != null){
                                Page page = content.getPage();
                                // Besides the page, this response carries the area itself, which
                                // fills the special header.
                                Area zone = content.getZone();
                                if(page != null){
                                    temp = page.getContent();
                                    mTotalPage = page.getTotalPages();
                                    mCurrentPage = page.getNumber();
                                    LogUtils.d(TAG,"TotalPage:"+page.getTotalPages()+", CurrentPage:"+page.getNumber());
                                }
                                // Header fields change only when the zone is present; a null
                                // description or icon leaves the earlier text or images in place.
                                if(zone != null){
                                    mAreaName = zone.getName();
                                    mSpecialTitle.setText(mAreaName);
                                    mAreaDescription = zone.getIntroduce();
                                    mAreaIcon = zone.getIconurlforclient();
                                    if(mAreaDescription != null){
                                        mSpecialDescription.setText(mAreaDescription);
                                        mSpecialDescriptionDetail.setText(mAreaDescription);
                                    }
                                    if(mAreaIcon != null){
                                        // setResource is left empty so the loader does not set the
                                        // image itself; onResourceReady sets a copy scaled to
                                        // mSpecialImage and puts a blurred copy of it in
                                        // mSpecialCover.
                                        ImageLoaderUtil.displayImage(mAreaIcon, mSpecialImage, new BitmapImageViewTarget(mSpecialImage){
                                            @Override
                                            protected void setResource(Bitmap resource) {

                                            }

                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                super.onResourceReady(resource, transition);
                                                Bitmap resize = ImageLoaderUtil.getScaleBmp(resource, mSpecialImage);
                                                mSpecialImage.setImageBitmap(resize);
                                                Bitmap blurMap = FastBlur.fastblurWithScale(resize, 0.5f, 15);
                                                mSpecialCover.setImageBitmap(blurMap);
                                            }
                                        });
                                    }
                                }
                            }
                            if(mCurrentPage == 0){
                                clearAlbumListData();
                            }
                            // An area with no albums still keeps the header filled from the zone
                            // above.
                            if(temp.size() == 0){
                                mNoItemHint.setVisibility(View.VISIBLE);
                                mAlbumListRecycler.setVisibility(View.GONE);
                                mVerticalListAdapter.setLoaded();
                                mPtrFrameLayout.refreshComplete();
                                return;
                            }
                            mNoItemHint.setVisibility(View.GONE);
                            mAlbumListRecycler.setVisibility(View.VISIBLE);
                            mAlbums.addAll(temp);
                            mVerticalListAdapter.notifyDataSetChanged();
                            mVerticalListAdapter.setLoaded();
                            if(mCurrentPage == 0){
                                mAlbumListRecycler.scrollBy(0,0);
                            }
                            mPtrFrameLayout.refreshComplete();
                            // After the first page the full description is expanded.
                            if(mCurrentPage == 0){
                                showDescriptionDetail(true);
                            }
                            // When a referrer came with the intent, a page-view log is also sent
                            // once after the area first loads, so it can carry the area name from
                            // the response.
                            if(!mAreaPvLogSent && !TextUtils.isEmpty(mReferrer)){
                                mAreaPvLogSent = true;
                                sendPvLog();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error, int statusCode, String content) {
                            if(!mPtrFrameLayout.isRefreshing()){
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }

                        @Override
                        public void onError(String message) {
                            if(!mPtrFrameLayout.isRefreshing()){
                                removeLoadingItem();
                            }
                            mVerticalListAdapter.setLoaded();
                            showGetInfoError();
                        }
                    });
        } else if(mType == Constants.ALBUM_LIST_TYPE_CATEGORY){
            // Category requests send the corp id kept in mAreaId, the category and sub-category
            // ids and mOrderby.
            mDataRequestManager.getCategoryAlbumsList(mAreaId, mCategoryId, mSubCategoryId, mOrderby, mCurrentPage + 1, Constants.ALBUM_LIST_PAGESIZE, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<CategoryAlbumListContent>>() {
                @Override
                public void onSuccess(BaseHttpResponse<CategoryAlbumListContent> response) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    CategoryAlbumListContent content = response.getContent();
                    List<Album> temp = new ArrayList<Album>();
                    if(content != null){
                        Page page = content.getPage();
                        if(page != null){
                            temp = page.getContent();
                            mTotalPage = page.getTotalPages();
                            mCurrentPage = page.getNumber();
                            LogUtils.d(TAG,"TotalPage:"+page.getTotalPages()+", CurrentPage:"+page.getNumber());
                        }
                    }
                    if(mCurrentPage == 0){
                        clearAlbumListData();
                    }
                    if(temp.size() == 0){
                        mNoItemHint.setVisibility(View.VISIBLE);
                        mAlbumListRecycler.setVisibility(View.GONE);
                        mVerticalListAdapter.setLoaded();
                        mPtrFrameLayout.refreshComplete();
                        return;
                    }
                    mNoItemHint.setVisibility(View.GONE);
                    mAlbumListRecycler.setVisibility(View.VISIBLE);
                    mAlbums.addAll(temp);
                    mVerticalListAdapter.notifyDataSetChanged();
                    mVerticalListAdapter.setLoaded();
                    if(mCurrentPage == 0){
                        mAlbumListRecycler.scrollBy(0,0);
                    }
                    mPtrFrameLayout.refreshComplete();
                }

                @Override
                public void onFailure(Throwable error, int statusCode, String content) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    mVerticalListAdapter.setLoaded();
                    showGetInfoError();
                }

                @Override
                public void onError(String message) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    mVerticalListAdapter.setLoaded();
                    showGetInfoError();

                }
            });
        }else if(mType == Constants.ALBUM_LIST_TYPE_ARTIST){
            // Artist and hot requests send no sort value.
            mDataRequestManager.getArtistAlbumsList(mArtistId, mCurrentPage + 1, Constants.ALBUM_LIST_PAGESIZE, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<ArtistAlbumListContent>>() {
                @Override
                public void onSuccess(BaseHttpResponse<ArtistAlbumListContent> response) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    ArtistAlbumListContent content = response.getContent();
                    List<Album> temp = new ArrayList<Album>();
                    if(content != null){
                        Page page = content.getPage();
                        if(page != null){
                            temp = page.getContent();
                            mTotalPage = page.getTotalPages();
                            mCurrentPage = page.getNumber();
                            LogUtils.d(TAG,"TotalPage:"+page.getTotalPages()+", CurrentPage:"+page.getNumber());
                        }
                    }
                    if(mCurrentPage == 0){
                        clearAlbumListData();
                    }
                    if(temp.size() == 0){
                        mNoItemHint.setVisibility(View.VISIBLE);
                        mAlbumListRecycler.setVisibility(View.GONE);
                        mVerticalListAdapter.setLoaded();
                        mPtrFrameLayout.refreshComplete();
                        return;
                    }
                    mNoItemHint.setVisibility(View.GONE);
                    mAlbumListRecycler.setVisibility(View.VISIBLE);
                    mAlbums.addAll(temp);
                    mVerticalListAdapter.notifyDataSetChanged();
                    mVerticalListAdapter.setLoaded();
                    // Unlike the other types, artist and hot responses skip the scrollBy call on
                    // page 0.
                    mPtrFrameLayout.refreshComplete();
                }

                @Override
                public void onFailure(Throwable error, int statusCode, String content) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    mVerticalListAdapter.setLoaded();
                    showGetInfoError();
                }

                @Override
                public void onError(String message) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    mVerticalListAdapter.setLoaded();
                    showGetInfoError();
                }
            });
        }else if (mType == Constants.ALBUM_LIST_TYPE_HOT){
            mDataRequestManager.getHotAlbumsList(mCurrentPage + 1, 16, new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<HotAlbumListContent>>() {
                @Override
                public void onSuccess(BaseHttpResponse<HotAlbumListContent> response) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    HotAlbumListContent content = response.getContent();
                    List<Album> temp = new ArrayList<Album>();
                    if(content != null){
                        Page page = content.getPage();
                        if(page != null){
                            temp = page.getContent();
                            mTotalPage = page.getTotalPages();
                            mCurrentPage = page.getNumber();
                            LogUtils.d(TAG,"TotalPage:"+page.getTotalPages()+", CurrentPage:"+page.getNumber());
                        }
                    }
                    if(mCurrentPage == 0){
                        clearAlbumListData();
                    }
                    if(temp.size() == 0){
                        mNoItemHint.setVisibility(View.VISIBLE);
                        mAlbumListRecycler.setVisibility(View.GONE);
                        mVerticalListAdapter.setLoaded();
                        mPtrFrameLayout.refreshComplete();
                        return;
                    }
                    mNoItemHint.setVisibility(View.GONE);
                    mAlbumListRecycler.setVisibility(View.VISIBLE);
                    mAlbums.addAll(temp);
                    mVerticalListAdapter.notifyDataSetChanged();
                    mVerticalListAdapter.setLoaded();
                    mPtrFrameLayout.refreshComplete();
                }

                @Override
                public void onFailure(Throwable error, int statusCode, String content) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    mVerticalListAdapter.setLoaded();
                    showGetInfoError();
                }

                @Override
                public void onError(String message) {
                    if(!mPtrFrameLayout.isRefreshing()){
                        removeLoadingItem();
                    }
                    mVerticalListAdapter.setLoaded();
                    showGetInfoError();
                }
            });
        } else{
            if(!mPtrFrameLayout.isRefreshing()){
                removeLoadingItem();
            }
            for(int i = 0; i < 16; i++){
                Album album = new Album();
                album.setName("Album Name " + (i + mCurrentPage * 16));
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
     * Removes the last row of mAlbums, whatever it is, so callers rely on loadAlbumListData having
     * appended the null placeholder last. An empty list is left alone. notifyItemRemoved receives
     * the new size, which equals the removed row's old index.
     */
    private void removeLoadingItem() {
        if(mAlbums != null && mAlbums.size() > 0){
            mAlbums.remove(mAlbums.size() - 1);
            mVerticalListAdapter.notifyItemRemoved(mAlbums.size());
        }
    }


    /**
     * Fills the type-specific fields of a page-view log and returns the same object. Category logs
     * name the checked corp and sub-category; artist and latest lists add nothing.
     */
    @Override
    protected PVLog setSpecialLogInfo(PVLog info) {
        switch(mType){
            case Constants.ALBUM_LIST_TYPE_NEWEST:
                info.setPageName(getString(R.string.title_list_newest_main));
                info.setSort(mOrderby);
                break;
            case Constants.ALBUM_LIST_TYPE_RECOMMEND:
                info.setPageName(getString(R.string.title_list_recommend_main));
                info.setSort(mOrderby);
                break;
            case Constants.ALBUM_LIST_TYPE_CATEGORY:
                // The "all" strings stand in until both filter adapters exist.
                String corpName = getString(R.string.album_corp_filter_all_corps);
                String subCategoryName = getString(R.string.album_sub_category_filter_all_categories);
                if(mCorpFilterAdapter != null && mSubCategoryFilterAdapter != null){
                    corpName = mCorpFilterAdapter.getCheckItemName().toString();
                    subCategoryName = mSubCategoryFilterAdapter.getCheckItemName().toString();
                }
                // Category logs carry the category name from the intent as type, the checked corp
                // as brand and the checked sub-category as category.
                info.setPageName(getString(R.string.pv_log_album_categories));
                info.setType(mCategoryName);
                info.setBrand(corpName);
                info.setCategory(subCategoryName);
                info.setSort(mOrderby);
                break;
            case Constants.ALBUM_LIST_TYPE_SPECIAL:
                info.setPageName(getString(R.string.action_special));
                // The area name is trimmed, and sent as an empty string while it is still unknown.
                info.setAreaName(mAreaName != null ? mAreaName.trim() : "");
                info.setSort(mOrderby);
                if(mReferrer != null) info.setReferrer(mReferrer);
                break;
            // Hot logs carry only a page name, with no sort value.
            case Constants.ALBUM_LIST_TYPE_HOT:
                info.setPageName(getString(R.string.title_list_hot_album_main));
                break;
        }
        return info;
    }

    /**
     * super finishes the activity first, then a special list with a referrer may hand off to the
     * main page.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        checkAndReturnToMainPage();
    }

    /**
     * The toolbar's up arrow finishes and hands off the same way back does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            checkAndReturnToMainPage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returning after a filter touch is taken as the drop-down having closed. A touch
        // that opens no drop-down hides the overlay in the touch listener.
        if(isDropDownMenuShown && hasFocus){
            LogUtils.d(TAG, "close the filterSpinner grey-alpha");
            closeGrayAlpha();
        }
    }

    /**
     * Shows the grey overlay over the list and records that a drop-down may be open, so the next
     * focus return hides it.
     */
    private void openGrayAlpha(){
        mAlbumListGreyAlpha.setVisibility(View.VISIBLE);
        isDropDownMenuShown = true;
    }

    /**
     * Hides the overlay and clears the flag, so later focus changes do nothing.
     */
    private void closeGrayAlpha(){
        mAlbumListGreyAlpha.setVisibility(View.GONE);
        isDropDownMenuShown = false;
    }

    /**
     * Ends any refresh, then reports the failure. With rows already listed it shows a toast that
     * tells a load failure from a missing connection. With an empty list it swaps in
     * ConnectionFailureFragment, unless it is already added, and hides the order spinner and, for
     * special lists, the header and content.
     */
    private void showGetInfoError(){
        mPtrFrameLayout.refreshComplete();
        if(mAlbums.size() > 0){
            if(UtilsFunction.isConnectionAvailable(AlbumHotListActivity.this)){
                HiResToast.showToast(AlbumHotListActivity.this, getString(R.string.failed_to_load_data), Toast.LENGTH_SHORT);
            }else{
                HiResToast.showToast(AlbumHotListActivity.this, getString(R.string.connection_falied_text), Toast.LENGTH_SHORT);
            }
        } else if(!mConnectionFailureFragment.isAdded()){
            // 2: connection available, 1: no connection
            final int internetState = UtilsFunction.isConnectionAvailable(AlbumHotListActivity.this) ? 2 : 1;
            // The order spinner stays hidden while the failure page shows; reloadPage makes it
            // visible again for the types that use it.
            mOrderFilterSpinner.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putInt("failure_status", internetState);
            mConnectionFailureFragment.setArguments(bundle);
            // The special layout puts the failure page in its list layout; other types use
            // album_list_container.
            if(mType == Constants.ALBUM_LIST_TYPE_SPECIAL){
                mSpecialCoverLayout.setVisibility(View.GONE);
                mAlbumSpecialContent.setVisibility(View.GONE);
                // commitAllowingStateLoss lets this run from a network callback even after the
                // activity's state has been saved.
                getFragmentManager().beginTransaction().replace(R.id.album_list_special_layout, mConnectionFailureFragment).commitAllowingStateLoss();
            }else{
                getFragmentManager().beginTransaction().replace(R.id.album_list_container, mConnectionFailureFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Removes the failure page, restores the views it hid and restarts loading. Pull-to-refresh
     * and the failure fragment's retry both arrive here.
     */
    public void reloadPage() {
        getFragmentManager().beginTransaction().remove(mConnectionFailureFragment).commitAllowingStateLoss();
        boolean isTriggerLoading = true;
        LogUtils.d(TAG, "reloadPage() get type" + mType);
        // For category lists: while either filter request is pending nothing starts, since its
        // selection will trigger loading; if either filter is idle or failed, both are requested
        // again and loading waits for them; only with both filters loaded does the list reload at
        // once.
        if (mType == Constants.ALBUM_LIST_TYPE_CATEGORY) {
            if(mCorpState == Constants.CATEGORY_SEARCHFILTER_LOADING)
                isTriggerLoading = false;
            else if(mSubCategoryState == Constants.CATEGORY_SEARCHFILTER_LOADING)
                isTriggerLoading = false;
            else if(mCorpState == Constants.CATEGORY_SEARCHFILTER_IDLE || mCorpState == Constants.CATEGORY_SEARCHFILTER_LOAD_ERROR || mSubCategoryState == Constants.CATEGORY_SEARCHFILTER_IDLE || mSubCategoryState == Constants.CATEGORY_SEARCHFILTER_LOAD_ERROR){
                initSearchFilterArea();
                isTriggerLoading = false;
            }
        }
        // Types other than category, hot, artist and latest show the order spinner again, matching
        // the types init sends through initOrderFilterArea.
        if(mType != Constants.ALBUM_LIST_TYPE_CATEGORY &&
                mType != Constants.ALBUM_LIST_TYPE_HOT &&
                mType != Constants.ALBUM_LIST_TYPE_ARTIST &&
                mType != Constants.ALBUM_LIST_TYPE_LATEST) mOrderFilterSpinner.setVisibility(View.VISIBLE);
        if(mType == Constants.ALBUM_LIST_TYPE_SPECIAL){
            mSpecialCoverLayout.setVisibility(View.VISIBLE);
            mAlbumSpecialContent.setVisibility(View.VISIBLE);
        }
        if(isTriggerLoading)
            triggerAlbumListLoading();
    }

    @Override
    public void onRefresh() {
        // Called by ConnectionFailureFragment when the user retries.
        reloadPage();
    }

    /**
     * Sets the special title bar's opacity from the list's top offset: opaque at or below 0 or
     * while the failure page is shown, transparent once the offset reaches the header height, and
     * scaled linearly in between. Example: header 600 and offset 300 give (600 - 300) * 255 / 600
     * = 127 after integer division.
     */
    private void changeAlpha(int offset){
        LogUtils.e("changeAlpha","offset is "+offset+"  &&mSpecialHeaderHeight is "+mSpecialHeaderHeight);
        if(offset > 0 && !mConnectionFailureFragment.isAdded()){
            if(offset >= mSpecialHeaderHeight){
                mCustomActionBar.getBackground().setAlpha(ALPHA_TRANSPARENT);
            }else{
                if(mSpecialHeaderHeight > 0){
                    int alpha = (mSpecialHeaderHeight - offset) * ALPHA_NON_TRANSPARENT / mSpecialHeaderHeight;
                    mCustomActionBar.getBackground().setAlpha(alpha);
                }else{
                    mCustomActionBar.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);
                }
            }
        }else{
            mCustomActionBar.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);
        }

    }

    /**
     * Swaps between the brief and the full description and flips the arrow icon to match.
     */
    private void showDescriptionDetail(boolean show) {
        if(show){
            mSpecialDescription.setVisibility(View.GONE);
            mSpecialDescriptionDetail.setVisibility(View.VISIBLE);
            mSpecialMore.setImageResource(R.drawable.icn_settlement_order_discount_arrow_up);
        }else{
            mSpecialDescription.setVisibility(View.VISIBLE);
            mSpecialDescriptionDetail.setVisibility(View.GONE);
            mSpecialMore.setImageResource(R.drawable.icn_settlement_order_discount_arrow_down);
        }
    }

    /**
     * Only a special list opened with a non-empty referrer hands off to
     * UtilsFunction.returnToMainPage with this task's id; every other exit just finishes.
     */
    private void checkAndReturnToMainPage() {
        if (mType == Constants.ALBUM_LIST_TYPE_SPECIAL && !TextUtils.isEmpty(mReferrer)) {
            LogUtils.d(TAG, "return to main page");
            UtilsFunction.returnToMainPage(this, getTaskId());
        }
    }
}
