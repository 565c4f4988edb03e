/*
 * Shows one artist's page: a header with name, introduction, a scaled avatar and a blurred copy of
 * it as cover, above a paged three-column grid of albums. onCreate lays out and looks up the
 * views, and ButterKnife binds the rest; init then wires the grid adapter and pull-to-refresh and
 * starts loading, and each page request is issued from the adapter's load-more callback. The
 * shared mAlbums list, read by the adapter, holds the albums plus a trailing null entry while a
 * request is pending or once the last page is reached. mCurrentPage and mTotalPage are -1 until a
 * response sets them. A failed load shows a toast, or a failure fragment when the list is empty,
 * and reloadPage resets and loads again.
 */
package com.dallavo.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.dallavo.models.db.bean.Album;
import com.dallavo.models.http.bean.ArtistAndAlbumListContent;
import com.dallavo.models.http.bean.PVLog;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.utils.Constants;
import com.dallavo.utils.FastBlur;
import com.dallavo.utils.ImageLoaderUtil;
import com.dallavo.utils.LogUtils;
import com.dallavo.utils.UtilsFunction;
import com.dallavo.views.HiResToast;
import com.dallavo.views.PullToRefreshLayout;
import com.dallavo.views.adapters.AlbumListAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ArtistAlbumListActivity extends BaseMusicActivity implements ConnectionFailureFragment.RefreshPageListener {

    private static final String TAG = "ArtistAlbumListActivity";

    /**
     * Blur settings passed to FastBlur for the cover image; the alpha constants are the ends of
     * the 0–255 range applied to the custom action bar background.
     */
    private static final int FAST_BLUR_RADIUS = 15;
    private static final float FAST_BLUR_SCALE = 0.5f;
    private static final int ALPHA_NON_TRANSPARENT = 255;
    private static final int ALPHA_TRANSPARENT = 0;

    /**
     * The array list album.
     */
    private List<Album> mAlbums = new ArrayList<>();
    /**
     * Built over mAlbums itself, so every change to that list below is followed by a notify call
     * on this adapter.
     */
    private AlbumListAdapter mVerticalListAdapter;

    @BindView(R.id.album_list_recycler)
    RecyclerView mAlbumListRecycler;

    @BindView(R.id.category_no_item_hint)
    TextView mNoItemHint;

    @BindView(R.id.ptr_frame_layout)
    PullToRefreshLayout mPtrFrameLayout;

    ImageView mArtistBack;

    ImageView mArtistMore;

    RelativeLayout mArtistMoreLayout;

    TextView mArtistDescription;

    TextView mArtistTitle;

    FrameLayout mArtistCoverLayout;

    ImageView mArtistImage;

    ImageView mArtistCover;

    CoordinatorLayout mAlbumArtistContent;

    Toolbar mToolbar;

    LinearLayout mCustomActionBar;

    private long mArtistId;

    private String mArtistName;

    private DataRequestManager mDataRequestManager;

    /**
     * -1 means no page has arrived yet; requests ask for mCurrentPage + 1, so the first request
     * asks for page 0. Both counters are reset to -1 by triggerAlbumListLoading.
     */
    private int mCurrentPage = -1;
    private int mTotalPage = -1;
    /**
     * Both are written by the pre-draw listener on every frame and read by changeAlpha and by the
     * pull-to-refresh check.
     */
    private int mArtistHeaderHeight = 0;
    private int mOffset = 0;
    /**
     * Flipped only by showDescriptionDetail; the description click handler reads it to toggle.
     */
    private boolean mIsShowingDescriptionDetails = false;
    private String mArtistIcon;

    private ConnectionFailureFragment mConnectionFailureFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme is set before setContentView, and all views must exist and be bound before init
        // uses mAlbumListRecycler and mPtrFrameLayout.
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

    private void setupThemeAndContent() {
        setTheme(R.style.AppTheme_ColorTranslucentThemeNoActionBar);
        setContentView(R.layout.activity_album_list_artist);
        mAlbumArtistContent = (CoordinatorLayout) findViewById(R.id.album_artist_content);
        mArtistCoverLayout = (FrameLayout) findViewById(R.id.artist_cover_layout);
        mArtistTitle = (TextView) findViewById(R.id.artist_title);
        mArtistDescription = (TextView) findViewById(R.id.artist_description_brief);
        mArtistImage = (ImageView) findViewById(R.id.artist_image);
        mArtistCover = (ImageView) findViewById(R.id.artist_cover);
        mArtistMore = (ImageView) findViewById(R.id.artist_more);
        mArtistMoreLayout = (RelativeLayout) findViewById(R.id.artist_description_layout);
        mArtistMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsShowingDescriptionDetails) {
                    showDescriptionDetail(true);
                } else {
                    showDescriptionDetail(false);
                }
            }
        });
        mArtistBack = (ImageView) findViewById(R.id.artist_back);
        mArtistBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RelativeLayout artistListLayout = (RelativeLayout) findViewById(R.id.album_list_artist_layout);

        ViewTreeObserver vto = artistListLayout.getViewTreeObserver();
        // Runs before each draw and is never removed, so the header height and the list's top are
        // re-read as the page scrolls, and the toolbar fade follows them. Returning true lets the
        // frame draw.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mArtistHeaderHeight = findViewById(R.id.album_artist_header).getHeight();
                mOffset = findViewById(R.id.artist_list).getTop();
                changeAlpha(mOffset);
                return true;
            }
        });
        // Fills the three @BindView fields; the other view fields are looked up by hand above.
        ButterKnife.bind(this);
    }

    private void init() {
        mDataRequestManager = new DataRequestManager(this);
        mConnectionFailureFragment = new ConnectionFailureFragment();

        initSystemViews();
        initAlbumListArea();
        // Only resets the counters and asks the adapter to start loading; the actual request comes
        // from the load-more listener set in initAlbumListArea.
        triggerAlbumListLoading();

        sendPvLog();
    }

    private void initSystemViews() {
        mCustomActionBar = (LinearLayout) findViewById(R.id.album_artist_title);
        mCustomActionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // The bar starts fully transparent over the header; changeAlpha raises its opacity as the
        // header scrolls away.
        mCustomActionBar.getBackground().setAlpha(ALPHA_TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.album_artist_status_bar_cover).setVisibility(View.VISIBLE);
        }
        // The intent name is shown at once and is replaced by the server's name after a successful
        // response.
        mArtistId = getIntent().getLongExtra("artist_id", 1);
        mArtistName = getIntent().getStringExtra("artist_name");
        mArtistTitle.setText(mArtistName);
    }

    private void initAlbumListArea() {
        // Three columns, vertical.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);

        mAlbumListRecycler.setLayoutManager(layoutManager);
        mVerticalListAdapter = new AlbumListAdapter(this, mAlbums, mAlbumListRecycler);
        mAlbumListRecycler.setAdapter(mVerticalListAdapter);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list's top is at or below the header
                // height, no page load is running, and the grid cannot scroll further up.
                if (mOffset < mArtistHeaderHeight) {
                    return false;
                } else {
                    if (mVerticalListAdapter.getIsLoading()) {
                        return false;
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            return !ViewCompat.canScrollVertically(mAlbumListRecycler, -1) && mAlbumListRecycler.getScrollY() <= 0;
                        } else {
                            return !ViewCompat.canScrollVertically(mAlbumListRecycler, -1);
                        }
                    }
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadPage();
            }
        });

        mVerticalListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                intent.putExtra("album_id", mAlbums.get(position).getId());
                intent.putExtra("album_name", mAlbums.get(position).getName());
                startActivity(intent);
            }
        });

        mVerticalListAdapter.setOnLoadMoreListener(new AlbumListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: total 3 pages, current 2 gives 2 >= 2, so no request is sent; a null
                // footer entry is appended and loading is marked done. Before any response both
                // are -1, so the list is cleared and page 0 is requested.
                if (mTotalPage != -1 && mCurrentPage >= mTotalPage - 1) {
                    mVerticalListAdapter.setLastPage(true);
                    mAlbums.add(null);
                    mVerticalListAdapter.notifyItemInserted(mAlbums.size() - 1);
                    mVerticalListAdapter.setLoaded();
                } else {
                    if (mCurrentPage == -1) {
                        clearAlbumListData();
                    }
                    loadAlbumListData();
                }
            }
        });
    }

    private void triggerAlbumListLoading() {
        if (!mVerticalListAdapter.getIsLoading()) {
            mCurrentPage = -1;
            mTotalPage = -1;
            mVerticalListAdapter.triggerLoading();
        }
    }

    private void clearAlbumListData() {
        mAlbums.clear();
        mVerticalListAdapter.notifyDataSetChanged();
    }

    /**
     * Drops the last entry, expected to be the null placeholder from loadAlbumListData; after
     * removal the size equals the removed index, which is what notifyItemRemoved receives.
     */
    private void removeLoadingItem() {
        if (mAlbums != null && mAlbums.size() > 0) {
            mAlbums.remove(mAlbums.size() - 1);
            mVerticalListAdapter.notifyItemRemoved(mAlbums.size());
        }
    }

    private void loadAlbumListData() {
        mVerticalListAdapter.setLastPage(false);
        // During a pull refresh the pull header already shows progress, so no placeholder is
        // appended; each callback below undoes whichever indicator was started.
        if (!mPtrFrameLayout.isRefreshing()) {
            mAlbums.add(null);
            mVerticalListAdapter.notifyItemInserted(mAlbums.size() - 1);
        }

        LogUtils.d(TAG, "Send request, CurrentPage:" + mCurrentPage);
        mDataRequestManager.getArtistAndAlbum(mArtistId, mCurrentPage + 1, Constants.ALBUM_LIST_PAGESIZE,
            new HRMRequestAbstract.HRMRequestCallback<BaseHttpResponse<ArtistAndAlbumListContent>>() {
                @Override
                public void onSuccess(BaseHttpResponse<ArtistAndAlbumListContent> baseHttpResponse) {
                    ArtistAndAlbumListContent artistAndAlbumList = baseHttpResponse.getContent();
                    List<Album> albums = new ArrayList<>();
                    // Counters and header are updated only when both content and artist are
                    // present; otherwise albums stays empty and the no-items branch runs.
                    if (artistAndAlbumList != null && artistAndAlbumList.getArtist() != null) {
                        mCurrentPage = artistAndAlbumList.getPage().getNumber();
                        mTotalPage = artistAndAlbumList.getPage().getTotalPages();
                        LogUtils.d(TAG, "TotalPage:" + mTotalPage + ", CurrentPage:" + mCurrentPage);

                        albums = artistAndAlbumList.getPage().getContent();
                        mArtistName = artistAndAlbumList.getArtist().getName();
                        mArtistTitle.setText(mArtistName);
                        mArtistDescription.setText(artistAndAlbumList.getArtist().getIntroduction());
                        mArtistIcon = artistAndAlbumList.getArtist().getIconUrl();
                        // The image request runs only for a non-null, non-empty URL, otherwise the
                        // avatar and cover are left as they are.
                        if (mArtistIcon != null && !mArtistIcon.equals("")) {
                            // The empty setResource stops Glide from showing the raw bitmap;
                            // onResourceReady shows the scaled bitmap instead and puts a
                            // half-scale, radius-15 blur of it into the cover.
                            ImageLoaderUtil.displayImage(mArtistIcon, mArtistImage, new BitmapImageViewTarget(mArtistImage) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    super.onResourceReady(resource, transition);
                                    Bitmap circleBmp = ImageLoaderUtil.getScaleBmp(resource, mArtistImage);
                                    mArtistImage.setImageBitmap(circleBmp);

                                    Bitmap blurBmp = FastBlur.fastblurWithScale(circleBmp, FAST_BLUR_SCALE, FAST_BLUR_RADIUS);
                                    mArtistCover.setImageBitmap(blurBmp);
                                }
                            });
                        }
                    }

                    // Ends the loading indicator the same way it was started in loadAlbumListData.
                    if (!mPtrFrameLayout.isRefreshing()) {
                        removeLoadingItem();
                    } else {
                        mPtrFrameLayout.refreshComplete();
                    }

                    // An empty result shows the hint, hides the grid and ends loading without
                    // appending anything.
                    if (albums.size() == 0) {
                        mNoItemHint.setVisibility(View.VISIBLE);
                        mAlbumListRecycler.setVisibility(View.GONE);
                        mVerticalListAdapter.setLoaded();
                        return;
                    } else {
                        mNoItemHint.setVisibility(View.GONE);
                        mAlbumListRecycler.setVisibility(View.VISIBLE);
                        mAlbums.addAll(albums);
                        mVerticalListAdapter.notifyDataSetChanged();
                        mVerticalListAdapter.setLoaded();
                    }
                    if (mCurrentPage == 0) {
                        mAlbumListRecycler.scrollBy(0, 0);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, int status, String url) {
                    // Both failure callbacks do the same cleanup, clear the adapter's loading flag
                    // so another load can start, and then report the error.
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
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showGetInfoError() {
        // With albums already on screen only a toast appears, its text chosen by connectivity.
        // With none, the failure fragment replaces the page content; isAdded keeps it from being
        // added twice.
        if (mAlbums.size() > 0) {
            if (UtilsFunction.isConnectionAvailable(this)) {
                HiResToast.showToast(this, getString(R.string.failed_to_load_data), Toast.LENGTH_SHORT);
            } else {
                HiResToast.showToast(this, getString(R.string.connection_falied_text), Toast.LENGTH_SHORT);
            }
        } else {
            if (!mConnectionFailureFragment.isAdded()) {
                // 2: connected but the request failed, 1: no network
                int failureStatus = UtilsFunction.isConnectionAvailable(this) ? 2 : 1;
                Bundle bundle = new Bundle();
                bundle.putInt("failure_status", failureStatus);
                mConnectionFailureFragment.setArguments(bundle);

                mArtistCoverLayout.setVisibility(View.GONE);
                mAlbumArtistContent.setVisibility(View.GONE);

                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // commitAllowingStateLoss lets the transaction run even if the activity's state
                // has already been saved.
                transaction.replace(R.id.album_list_artist_layout, mConnectionFailureFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Called both by the pull-to-refresh handler and by the failure fragment through onRefresh; it
     * removes the fragment, restores the hidden views and restarts loading, which is skipped if
     * the adapter is already loading.
     */
    public void reloadPage() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(mConnectionFailureFragment).commitAllowingStateLoss();
        mArtistCoverLayout.setVisibility(View.VISIBLE);
        mAlbumArtistContent.setVisibility(View.VISIBLE);
        triggerAlbumListLoading();
    }

    @Override
    public void onRefresh() {
        reloadPage();
    }

    private void changeAlpha(int offset) {
        // Offset at or below 0, or a showing failure fragment, gives an opaque bar and collapses
        // the description. Offset at or past the header height gives a transparent bar.
        if (offset > 0 && !mConnectionFailureFragment.isAdded()) {
            int distance = mArtistHeaderHeight;
            if (offset >= distance) {
                mCustomActionBar.getBackground().setAlpha(ALPHA_TRANSPARENT);
            } else if (distance > 0) {
                // Linear fade; header 300 and offset 150 give (150 * 255) / 300 = 127, offset 60
                // gives 204. The distance > 0 test keeps this from dividing by zero.
                int alpha = ((distance - offset) * ALPHA_NON_TRANSPARENT) / distance;
                mCustomActionBar.getBackground().setAlpha(alpha);
            } else {
                mCustomActionBar.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);
            }
        } else {
            mCustomActionBar.getBackground().setAlpha(ALPHA_NON_TRANSPARENT);
            showDescriptionDetail(false);
        }
    }

    /**
     * True shows every line of the introduction with an up arrow; false cuts it to the configured
     * maximum with a down arrow, and the flag records which is showing.
     */
    private void showDescriptionDetail(boolean isLatest) {
        if (isLatest) {
            mIsShowingDescriptionDetails = true;
            mArtistDescription.setMaxLines(Integer.MAX_VALUE);
            mArtistMore.setImageResource(R.drawable.icn_settlement_order_discount_arrow_up);
        } else {
            mIsShowingDescriptionDetails = false;
            mArtistDescription.setMaxLines(Constants.ARTIST_DESCRIPTION_SHOW_MAXLINE);
            mArtistMore.setImageResource(R.drawable.icn_settlement_order_discount_arrow_down);
        }
    }

    @Override
    protected PVLog setSpecialLogInfo(PVLog pvLog) {
        // The page-view name joins a localized label and the artist name held at the time of the
        // call.
        pvLog.setPageName(getString(R.string.pv_log_artist_album) + ":" + mArtistName);
        return pvLog;
    }
}
