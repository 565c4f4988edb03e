/*
 * Shows a paged album list that can be filtered and sorted, in one of four modes chosen by two
 * intent extras: "isLatestRelease" picks the latest-release endpoints or the recommended-album
 * endpoints, and "isIA" picks the "360RA" variant and its tinting. onCreate sets the title and
 * icons and builds the adapter. It then requests the filter options, whose success chains into a
 * brand-list request, and page 0 of albums. getData builds every request from shared state
 * (currentPage, orderSort and the filter view's grade and category) and hands the response to
 * disposeData or to the error handling. The reload button, the drawer's confirm action and the
 * sort popup each refresh from page 0, while the adapter's load-more callback moves forward one
 * page.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lorvonor.utils.StringUtils;
import com.lorvonor.widget.MusicFilterView;
import com.lorvonor.widget.MusicSortPop;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseAlbumBean;
import com.dallavo.universal.bean.LatestReleaseBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SearchFilterBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;

import java.util.Arrays;
import java.util.List;

/**
 * Implementing RequestLoadMoreListener lets the adapter's load-more footer call
 * onLoadMoreRequested for the next page.
 */
public class HomeLatestReleaseActivity extends ButterKnifeActivity implements
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.btn_filter)
    TextView btnFilter;
    @BindView(R.id.btn_sort)
    TextView btnSort;
    @BindView(R.id.rv_category_music)
    RecyclerView rvCategoryMusic;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.music_filter_view)
    MusicFilterView musicFilterView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.btn_select)
    TextView btnSelect;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;

    /**
     * Raw adapter of BaseAlbumBean rows, created in initAdapter; every response callback uses it,
     * so initAdapter must run before getData, as onCreate orders them.
     */
    private BaseQuickAdapter musicAdapter;
    /**
     * Read once in onCreate; true selects the latest-release endpoints and title, false the
     * recommended-album ones.
     */
    boolean isLatestRelease;
    /**
     * Sent as "orderby" on every request; it starts as "DS" and is replaced by whatever key the
     * sort popup reports.
     */
    String orderSort = "DS";

    /**
     * Zero-based page index sent as "pageNo"; load-more raises it before fetching and a failed
     * load-more lowers it again, e.g. page 2 fails, it drops back to 1, and the next attempt asks
     * for page 2 again.
     */
    private int currentPage = 0;
    /**
     * From the "isIA" extra; when true, every request adds property "360RA", both icons get the
     * color_360 tint, and the flag is passed on to the filter view and the album screen.
     */
    private boolean isIa = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because it looks views up in the inflated
        // layout; every @BindView field is null until then.
        setContentView(R.layout._activity_category_music);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        btnSelect.setVisibility(View.GONE);
        isIa = getIntent().getBooleanExtra("isIA", false);
        // Set before getFilterData runs, so the filter view has the mode before its options are
        // loaded.
        musicFilterView.setIsIa(isIa);
        isLatestRelease = intent.getBooleanExtra("isLatestRelease", false);
        if (isLatestRelease) {
            titleName.setText(getString(R.string.activity_latest_release));
            // putRecord comes from the base class; it receives this screen's label plus "360RA" or
            // "hires" depending on the mode.
            putRecord(getString(R.string.activity_latestReleaseAlbum),isIa ? "360RA":"hires");
        } else {
            titleName.setText(getString(R.string.activity_recommend_album_more));
            putRecord(getString(R.string.activity_recommendedAlbum),isIa ? "360RA":"hires");
        }
        if (isIa) {
            // Wrapping lets setTint apply through the compat layer on older API levels as well.
            Drawable dr = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.icon_filter));
            DrawableCompat.setTint(dr, ContextCompat.getColor(this, R.color.color_360));
            iv_filter.setImageDrawable(dr);
            Drawable dr1 = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.icon_sort));
            DrawableCompat.setTint(dr1, ContextCompat.getColor(this, R.color.color_360));
            iv_sort.setImageDrawable(dr1);
        } else {

            Drawable dr = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.icon_filter));
            DrawableCompat.setTint(dr, ContextCompat.getColor(this, R.color.color_field_gray_dark));
            iv_filter.setImageDrawable(dr);

            Drawable dr1 = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.icon_sort));
            DrawableCompat.setTint(dr1, ContextCompat.getColor(this, R.color.color_field_gray_dark));
            iv_sort.setImageDrawable(dr1);
        }
        // The order matters: the adapter must exist before getData's callbacks touch it, and
        // getData reads the filter view's current filter body for the first page.
        initAdapter();
        getFilterData();
        getData(true);
    }

    /**
     * Loads the filter options for the current mode; the brand list is requested only after this
     * succeeds, and no onError override is given, so failures fall to Callback's default handling.
     */
    private void getFilterData() {
        RequestBody requestBody = new RequestBody();
        if (isIa) {
            // Only the 360RA request carries a property; the standard filter request is sent with
            // an empty body.
            requestBody.put("property", "360RA");
            HttpClient.getIaFilterData(requestBody, new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean bean) {
                    musicFilterView.setSearchFilter(bean);
                    getAllCorporation();
                }
            });
        } else {
            HttpClient.getFilterData(requestBody, new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean bean) {
                    musicFilterView.setSearchFilter(bean);
                    getAllCorporation();
                }
            });
        }
    }

    /**
     * tv_reload restarts from page 0; the other three cases only open UI or leave the screen.
     */
    @OnClick({R.id.ll_filter, R.id.ll_sort, R.id.title_back, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_filter:
                showDrawerLayout();
                break;
            case R.id.ll_sort:
                showPopWindow();
                break;
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.tv_reload:
                getData(true);
                break;
        }
    }

    /**
     * Sends one request of 20 items for currentPage to one of four endpoints, chosen by
     * isLatestRelease and isIa; all four callbacks share the same success and error logic. A
     * refresh resets the page to 0 first, while load-more relies on onLoadMoreRequested having
     * already advanced it.
     */
    private void getData(final boolean isRefresh) {
        if (isRefresh) {
            currentPage = 0;
        }
        RequestBody requestBody = new RequestBody();
        requestBody.put("pageNo", currentPage);
        // This 20 must match the threshold in disposeData, which treats any shorter page as the
        // last one.
        requestBody.put("pageSize", 20);
        requestBody.put("orderby", orderSort);
        // Grade and category are read at call time, so the refresh that follows the drawer's
        // confirm picks up the new selection.
        requestBody.put("grade", musicFilterView.getFilterBody().getGrade());
        requestBody.put("categoryId", musicFilterView.getFilterBody().getTypeId());
        if (isLatestRelease) {
            if (isIa) {
                // The property is added only in the 360RA branches, after the shared fields.
                requestBody.put("property", "360RA");
                HttpClient.getIaLatestRelease(requestBody, new Callback<LatestReleaseBean>() {
                    @Override
                    public void onSuccess(LatestReleaseBean latestReleaseBean) {
                        disposeData(latestReleaseBean, isRefresh);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        super.onError(e);
                        if (isRefresh) {
                            onErrorAction(e);
                        } else {
                            currentPage--;
                            musicAdapter.loadMoreFail();
                        }
                    }
                });
            } else {
                // Standard latest-release endpoint; this request carries no property field.
                HttpClient.getLatestRelease(requestBody, new Callback<LatestReleaseBean>() {
                    @Override
                    public void onSuccess(LatestReleaseBean latestReleaseBean) {
                        disposeData(latestReleaseBean, isRefresh);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        super.onError(e);
                        if (isRefresh) {
                            onErrorAction(e);
                        } else {
                            currentPage--;
                            musicAdapter.loadMoreFail();
                        }
                    }
                });
            }
        } else {
            if (isIa) {
                requestBody.put("property", "360RA");
                // Recommended-album endpoint for the 360RA mode, with the same callbacks as the
                // other three branches.
                HttpClient.getIaMoreRecpmmendAlbum(requestBody, new Callback<LatestReleaseBean>() {
                    @Override
                    public void onSuccess(LatestReleaseBean latestReleaseBean) {
                        disposeData(latestReleaseBean, isRefresh);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        super.onError(e);
                        if (isRefresh) {
                            onErrorAction(e);
                        } else {
                            currentPage--;
                            musicAdapter.loadMoreFail();
                        }
                    }
                });
            } else {
                // Recommended-album endpoint for the standard mode.
                HttpClient.getMoreRecpmmendAlbum(requestBody, new Callback<LatestReleaseBean>() {
                    @Override
                    public void onSuccess(LatestReleaseBean latestReleaseBean) {
                        disposeData(latestReleaseBean, isRefresh);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        super.onError(e);
                        if (isRefresh) {
                            onErrorAction(e);
                        } else {
                            currentPage--;
                            musicAdapter.loadMoreFail();
                        }
                    }
                });
            }
        }
    }

    /**
     * Applies one response to the adapter. loadMoreComplete runs first so the footer leaves its
     * loading state whatever the response holds. Any page of fewer than 20 items, or null items,
     * turns load-more off, since no further page is expected.
     */
    private void disposeData(LatestReleaseBean latestReleaseBean, boolean isRefresh) {
        musicAdapter.loadMoreComplete();
        if (latestReleaseBean.getItems() != null) {
            if (latestReleaseBean.getItems().size() < 20) {
                musicAdapter.setEnableLoadMore(false);
            }
            if (isRefresh) {
                // On refresh this repeats the size rule so load-more is switched back on when a
                // full page returns after an earlier short page turned it off, e.g. 20 items
                // enables it and 7 disables it.
                musicAdapter.setEnableLoadMore(latestReleaseBean.getItems().size() >= 20);
                currentPage = 0;
                // replaceData swaps the whole list, so rows from an earlier filter or sort do not
                // linger.
                musicAdapter.replaceData(latestReleaseBean.getItems());
            } else {
                // addData appends; after a page of exactly 20, load-more stays on and the next
                // page is fetched when requested.
                musicAdapter.addData(latestReleaseBean.getItems());
            }
        } else {
            musicAdapter.setEnableLoadMore(false);
        }
        // Checks the adapter's total rather than this page, so a short or empty load-more page
        // after earlier rows keeps the list visible, while an empty total shows rlError with
        // llNetworkError hidden.
        if (musicAdapter.getData().size() == 0) {
            rlError.setVisibility(View.VISIBLE);
            llNetworkError.setVisibility(View.GONE);
        } else {
            rlError.setVisibility(View.GONE);
        }
    }

    /**
     * Every failure kind gets the same display: the error container plus its network-error
     * section. The adapter's rows are left as they were.
     */
    private void onErrorAction(ExceptionHandle.ResponseThrowable e) {
        rlError.setVisibility(View.VISIBLE);
        llNetworkError.setVisibility(View.VISIBLE);
    }

    /**
     * Runs only after filter data arrives; bean.getBrand() replaces the brand list held by the
     * filter view.
     */
    private void getAllCorporation() {
        if (isIa) {
            HttpClient.getIaMoreCorporationData(new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean bean) {
                    musicFilterView.replaceAllCorporation(bean.getBrand());
                }
            });
        } else {
            HttpClient.getMoreCorporationData(new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean bean) {
                    musicFilterView.replaceAllCorporation(bean.getBrand());
                }
            });
        }
    }

    /**
     * Swiping is locked off in initAdapter, so the drawer opens only from here, from the right
     * edge.
     */
    private void showDrawerLayout() {
        musicFilterView.showDrawerLayout();
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    private void initAdapter() {
        // Binds one album row; rows are recycled, so every optional view is set on each call, both
        // on and off.
        musicAdapter = new BaseQuickAdapter<BaseAlbumBean, BaseViewHolder>(R.layout._item_album_pic) {
            @Override
            protected void convert(BaseViewHolder helper, BaseAlbumBean item) {
                helper.setText(R.id.tv_album_name, StringUtils.formatNull(item.getName()));
                helper.setText(R.id.tv_album_direction, StringUtils.formatNull(item.getArtist()));
                // setGone shows each badge when its flag is true and removes it from layout
                // otherwise.
                helper.setGone(R.id.isHires, item.isHiRes());
                helper.setGone(R.id.isPlus, item.isPremium());
                if (!TextUtils.isEmpty(item.getPr_bitRate())) {
                    helper.setVisible(R.id.tv_promotion_3, true);
                    helper.setText(R.id.tv_promotion_3, item.getPr_bitRate());
                } else {
                    helper.setVisible(R.id.tv_promotion_3, false);
                }
                helper.setGone(R.id.isHot, item.isHot());
                helper.setGone(R.id.isRa,item.isIs360RA());
                NetImageView imageView = helper.getView(R.id.item_cover);
                imageView.setUrl(item.getIcon());

                //处理标签信息
                helper.setVisible(R.id.tv_promotion_1, false).setVisible(R.id.tv_promotion_2, false);
                // Promotions arrive as one comma-separated string; the switch fills one or two
                // labels, and with three or more entries both stay hidden, e.g. "A,B" fills both
                // labels.
                if (!TextUtils.isEmpty(item.getPromotion())) {
                    List<String> promotionList = Arrays.asList(item.getPromotion().split(","));
                    switch (promotionList.size()) {
                        case 1:
                            helper.setText(R.id.tv_promotion_1, promotionList.get(0)).setVisible(R.id.tv_promotion_1, true);
                            break;
                        case 2:
                            helper.setText(R.id.tv_promotion_1, promotionList.get(0)).setVisible(R.id.tv_promotion_1, true);
                            helper.setText(R.id.tv_promotion_2, promotionList.get(1)).setVisible(R.id.tv_promotion_2, true);
                            break;
                    }
                }
            }
        };
        rvCategoryMusic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCategoryMusic.setAdapter(musicAdapter);
        // Registering with the RecyclerView lets the adapter trigger onLoadMoreRequested as the
        // list scrolls.
        musicAdapter.setOnLoadMoreListener(this, rvCategoryMusic);
        musicAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Locked closed so a swipe cannot open the drawer; showDrawerLayout opens it in code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        musicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseAlbumBean bean = (BaseAlbumBean) adapter.getItem(position);
                // The null check skips positions that have no item.
                if (bean != null) {
                    Intent intent = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                    intent.putExtra("isIA", isIa);
                    intent.putExtra("album_id", bean.getAlbumId());
                    HomeLatestReleaseActivity.this.startActivity(intent);
                }
            }
        });

        musicFilterView.setOnSureClickListener(new MusicFilterView.OnSureClickListener() {
            @Override
            public void doSureAction() {
                drawerLayout.closeDrawers();
                getData(true);
            }

        });
        // Five positional flags choose which sections the filter view shows.
        musicFilterView.setShowItem(true, true, false, false, false);
    }

    /**
     * A new popup is built on each tap; picking a sort stores its key in orderSort, shows its
     * label on btnSort and reloads from page 0.
     */
    private void showPopWindow() {
        final MusicSortPop morePop = new MusicSortPop(this);
        morePop.setSortListener(new MusicSortPop.SortListener() {
            @Override
            public void sort(String orderBy, String text) {
                orderSort = orderBy;
                btnSort.setText(text);
                getData(true);
            }
        });
        morePop.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter drawer and consumes the key; otherwise normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpen(musicFilterView)) {
            drawerLayout.closeDrawers();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request so getData sends the next page; getData's error path lowers
        // it again if the request fails.
        currentPage = currentPage + 1;
        getData(false);
    }
}
