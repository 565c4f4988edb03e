/*
 * Lists the albums of one subcategory in a three-column grid, twenty per page, with a sort popup
 * and a filter drawer whose choices go into every request. onCreate reads the isIA flag and the
 * ids and names passed by CategoryActivity, then loads filter options and the first album page.
 * getAlbumData handles every album request: it is called with true for a fresh load after sort,
 * filter or reload, and with false from onLoadMoreRequested. The shared fields currentPage and
 * albumRequestSeq tie these calls together: a refresh resets the page and bumps the sequence, so
 * answers to older requests are dropped. The grid adapter is created by the first successful
 * response, and later responses replace or append to its data.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lorvonor.utils.StringUtils;
import com.lorvonor.widget.MusicFilterView;
import com.lorvonor.widget.MusicSortPop;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseAlbumBean;
import com.dallavo.universal.bean.CategoryAlbumBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SearchFilterBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;
import com.dallavo.views.WaitingProgressDialog;

import java.util.Arrays;
import java.util.List;

/**
 * 专辑分类目下的专辑页面
 */
public class CategoryMusicActivity extends ButterKnifeActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_category_music)
    RecyclerView rvCategoryMusic;
    @BindView(R.id.btn_sort)
    TextView btnSort;
    @BindView(R.id.btn_select)
    TextView btnSelect;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.music_filter_view)
    MusicFilterView musicFilterView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;

    /**
     * Zero-based page index sent as pageNo; reset by a refresh, raised before a load-more request
     * and lowered again if that request fails.
     */
    private int currentPage = 0;
    /**
     * Sort key sent as orderby, replaced by whatever the sort popup returns.
     */
    private String orderSort = "DS";
    /**
     * This and parentCategoryId come from intent extras in initAdapter, default to 0 when absent,
     * and are sent as the strings subId and pId.
     */
    private int childCategoryId;
    private BaseQuickAdapter adapter;
    private WaitingProgressDialog mWaitingProgressDialog;
    private boolean isIa = false;
    private int parentCategoryId;
    /**
     * Generation counter for album requests; each callback compares the value it captured with
     * this field and does nothing if a newer refresh started meanwhile.
     */
    private int albumRequestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_category_music);
        isIa = getIntent().getBooleanExtra("isIA", false);
        musicFilterView.setIsIa(isIa);
        // Both branches tint the same two icons and differ only in the color resource; wrapping
        // the drawable lets DrawableCompat apply the tint.
        if (isIa) {
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.icon_filter));
            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.color_360));
            iv_filter.setImageDrawable(drawable);
            Drawable drawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.icon_sort));
            DrawableCompat.setTint(drawable2, ContextCompat.getColor(this, R.color.color_360));
            iv_sort.setImageDrawable(drawable2);
        } else {
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.icon_filter));
            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.color_field_gray_dark));
            iv_filter.setImageDrawable(drawable);
            Drawable drawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.icon_sort));
            DrawableCompat.setTint(drawable2, ContextCompat.getColor(this, R.color.color_field_gray_dark));
            iv_sort.setImageDrawable(drawable2);
        }
        changeStatusBarHeight();
        // initAdapter has to run before getAlbumData, since it sets the category ids the first
        // request sends.
        initAdapter();
        getFilterData();
        getAlbumData(true);
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        mWaitingProgressDialog.showProgressDialog();
    }

    private void cancelShowDialog() {
        if (mWaitingProgressDialog != null) {
            mWaitingProgressDialog.cancel();
        }
    }

    /**
     * Fetches filter options and, only after they are set, fetches the full brand list, so
     * replaceAllCorporation always runs after setSearchFilter. Only success is handled here;
     * failures go to the base Callback and the drawer keeps its current options.
     */
    private void getFilterData() {
        if (isIa) {
            RequestBody body = new RequestBody();
            body.put("property", "360RA");
            HttpClient.getIaFilterData(body, new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean searchFilterBean) {
                    musicFilterView.setSearchFilter(searchFilterBean);
                    getAllCorporation();
                }
            });
        } else {
            HttpClient.getFilterData(new RequestBody(), new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean searchFilterBean) {
                    musicFilterView.setSearchFilter(searchFilterBean);
                    getAllCorporation();
                }
            });
        }
    }

    /**
     * Builds one page request from the current page, sort key, filter choices and category ids,
     * and sends it to one of two endpoints chosen by isIa. The two callback pairs repeat the same
     * logic, so a change to one branch has to be mirrored in the other.
     */
    private void getAlbumData(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 0;
            albumRequestSeq++;
        }
        // A load-more call keeps the current generation, so a refresh sent while it is in flight
        // makes its answer stale. Example: page 2 is requested at generation 3, the user picks a
        // new sort, generation becomes 4 and the page resets to 0; the page 2 reply then returns
        // without touching the grid or currentPage.
        final int requestSeq = albumRequestSeq;
        RequestBody body = new RequestBody();
        body.put("pageNo", currentPage);
        body.put("pageSize", 20);
        body.put("orderby", orderSort);
        // Filter values are read when the request is built, so the filter's confirm action only
        // needs to start a refresh.
        body.put("grade", musicFilterView.getFilterBody().getGrade());
        body.put("format", musicFilterView.getFilterBody().getFormat());
        body.put("bitrate", musicFilterView.getFilterBody().getBitRate());
        body.put("typeId", musicFilterView.getFilterBody().getTypeId());
        body.put("brandId", musicFilterView.getFilterBody().getCorporationId());
        body.put("pId", String.valueOf(parentCategoryId));
        body.put("subId", String.valueOf(childCategoryId));
        if (isIa) {
            body.put("property", "360RA");
            HttpClient.getIaAlbumByCategoryId(body, new Callback<CategoryAlbumBean>() {
                @Override
                public void onSuccess(CategoryAlbumBean categoryAlbumBean) {
                    if (requestSeq != albumRequestSeq) {
                        return;
                    }
                    // A full page keeps load-more enabled and a short one turns it off. Example:
                    // page 0 with 20 albums leaves it on; page 1 with 7 albums appends them and
                    // turns it off. A null list also turns it off, and when no adapter exists yet
                    // the screen is left without a grid.
                    if (categoryAlbumBean.getList() != null) {
                        initView(categoryAlbumBean, isRefresh);
                        if (categoryAlbumBean.getList().size() < 20 && adapter != null) {
                            adapter.setEnableLoadMore(false);
                        }
                    } else {
                        if (adapter != null) {
                            adapter.setEnableLoadMore(false);
                        }
                    }
                    // After the data changes, an empty adapter shows the error container with the
                    // network message hidden, and any data hides the container.
                    if (adapter != null) {
                        if (adapter.getData().size() == 0) {
                            rlError.setVisibility(View.VISIBLE);
                            llNetworkError.setVisibility(View.GONE);
                        } else {
                            rlError.setVisibility(View.GONE);
                        }
                    }
                    cancelShowDialog();
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                    super.onError(responseThrowable);
                    if (requestSeq != albumRequestSeq) {
                        return;
                    }
                    // A failed load-more is marked failed so it can be retried. Otherwise shows the
                    // error container with the network message. tv_reload retries from page 0.
                    if (!isRefresh && adapter != null) {
                        // Undoing the increment from onLoadMoreRequested makes the retry ask for
                        // the same page: a failed page 3 sets currentPage back to 2, and the next
                        // load-more raises it to 3 again.
                        currentPage--;
                        adapter.loadMoreFail();
                    } else {
                        // A failed refresh, or any failure before the adapter exists, shows the
                        // network error.
                        onErrorAction(responseThrowable);
                    }
                    cancelShowDialog();
                }
            });
        } else {
            // Same handling as the branch above, sent to the other endpoint without the property
            // field.
            HttpClient.getAlbumByCategoryId(body, new Callback<CategoryAlbumBean>() {
                @Override
                public void onSuccess(CategoryAlbumBean categoryAlbumBean) {
                    if (requestSeq != albumRequestSeq) {
                        return;
                    }
                    if (categoryAlbumBean.getList() != null) {
                        initView(categoryAlbumBean, isRefresh);
                        if (categoryAlbumBean.getList().size() < 20 && adapter != null) {
                            adapter.setEnableLoadMore(false);
                        }
                    } else {
                        if (adapter != null) {
                            adapter.setEnableLoadMore(false);
                        }
                    }
                    if (adapter != null) {
                        if (adapter.getData().size() == 0) {
                            rlError.setVisibility(View.VISIBLE);
                            llNetworkError.setVisibility(View.GONE);
                        } else {
                            rlError.setVisibility(View.GONE);
                        }
                    }
                    cancelShowDialog();
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                    super.onError(responseThrowable);
                    if (requestSeq != albumRequestSeq) {
                        return;
                    }
                    if (!isRefresh && adapter != null) {
                        currentPage--;
                        adapter.loadMoreFail();
                    } else {
                        onErrorAction(responseThrowable);
                    }
                    cancelShowDialog();
                }
            });
        }
    }

    /**
     * Shows the error container together with its network-error child; the throwable itself is not
     * read.
     */
    private void onErrorAction(ExceptionHandle.ResponseThrowable throwable) {
        rlError.setVisibility(View.VISIBLE);
        llNetworkError.setVisibility(View.VISIBLE);
    }

    /**
     * The first successful response creates the adapter with its list and wires load-more, the
     * grid layout and item clicks. Each later response first ends the pending load-more state,
     * then replaces the data on a refresh or appends it for a page load.
     */
    private void initView(CategoryAlbumBean albumBean, boolean isRefresh) {
        if (adapter == null) {
            adapter = new BaseQuickAdapter<BaseAlbumBean, BaseViewHolder>(R.layout._item_home_last_release, albumBean.getList()) {
                @Override
                protected void convert(BaseViewHolder helper, BaseAlbumBean item) {
                    helper.setText(R.id.item_title, StringUtils.formatNull(item.getName()));
                    helper.setText(R.id.item_artist, StringUtils.formatNull(item.getAritst()));
                    // setGone shows each badge only when its flag is true and removes it from the
                    // layout otherwise.
                    helper.setGone(R.id.isHires, item.isHiRes());
                    helper.setGone(R.id.isPlus, item.isPremium());
                    // The third promotion label shows the pr_bitRate text when present; setVisible
                    // hides it without giving up its space.
                    if (!TextUtils.isEmpty(item.getPr_bitRate())) {
                        helper.setVisible(R.id.tv_promotion_3, true);
                        helper.setText(R.id.tv_promotion_3, item.getPr_bitRate());
                    } else {
                        helper.setVisible(R.id.tv_promotion_3, false);
                    }
                    helper.setGone(R.id.isHot, item.isHot());
                    helper.setGone(R.id.is360ra, item.isIs360RA());
                    NetImageView imageView = helper.getView(R.id.item_cover);
                    imageView.setUrl(item.getSmallIcon());
                    // Both promotion labels are reset on every bind so a recycled cell never keeps
                    // the labels of the album it showed before.
                    helper.setVisible(R.id.tv_promotion_1, false)
                            .setVisible(R.id.tv_promotion_2, false);
                    if (!TextUtils.isEmpty(item.getPromotion())) {
                        // The promotion field is comma-separated. One or two labels are shown, so
                        // "a,b" fills both. Three or more leave both labels hidden.
                        List<String> strings = Arrays.asList(item.getPromotion().split(","));
                        switch (strings.size()) {
                            case 1:
                                helper.setText(R.id.tv_promotion_1, strings.get(0))
                                        .setVisible(R.id.tv_promotion_1, true);
                                break;
                            case 2:
                                helper.setText(R.id.tv_promotion_1, strings.get(0))
                                        .setVisible(R.id.tv_promotion_1, true);
                                helper.setText(R.id.tv_promotion_2, strings.get(1))
                                        .setVisible(R.id.tv_promotion_2, true);
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
            // Registering this activity as the listener makes the adapter call onLoadMoreRequested
            // when the grid reaches its end.
            adapter.setOnLoadMoreListener(this, rvCategoryMusic);
            adapter.setLoadMoreView(new SimpleLoadMoreView());
            adapter.setEnableLoadMore(true);
            rvCategoryMusic.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            rvCategoryMusic.setAdapter(adapter);
            // Opens MusicAlbumActivity with the tapped album's id and the same isIA flag.
            adapter.setOnItemClickListener((mAdapter, view, pos) -> {
                BaseAlbumBean albumBeanItem = (BaseAlbumBean) mAdapter.getItem(pos);
                if (albumBeanItem != null) {
                    Intent intent = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                    intent.putExtra("isIA", isIa);
                    intent.putExtra("album_id", albumBeanItem.getId());
                    startActivity(intent);
                }
            });
        } else {
            adapter.loadMoreComplete();
            if (isRefresh) {
                // A refresh turns load-more back on, since a short earlier page may have turned it
                // off.
                adapter.setEnableLoadMore(true);
                adapter.replaceData(albumBean.getList());
            } else {
                adapter.addData(albumBean.getList());
            }
        }
    }

    /**
     * Replaces the brand choices in the filter view with the full list from the endpoint chosen by
     * isIa; failures are left to the base Callback.
     */
    private void getAllCorporation() {
        if (isIa) {
            HttpClient.getIaMoreCorporationData(new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean searchFilterBean) {
                    musicFilterView.replaceAllCorporation(searchFilterBean.getBrand());
                }
            });
        } else {
            HttpClient.getMoreCorporationData(new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean searchFilterBean) {
                    musicFilterView.replaceAllCorporation(searchFilterBean.getBrand());
                }
            });
        }
    }

    /**
     * The drawer is locked closed against swipes, so this click path is what opens it; openDrawer
     * still works in that lock mode.
     */
    private void showDrawerLayout() {
        musicFilterView.showDrawerLayout();
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * Despite its name, this reads the category extras and sets up the title and filter drawer;
     * the adapter itself is made in initView. The title is parent/child when both names are
     * non-empty, for example Jazz/Bebop, otherwise whichever one exists, and the layout's own text
     * stays when both are empty.
     */
    private void initAdapter() {
        Intent intent = getIntent();
        childCategoryId = intent.getIntExtra("category_child_id", 0);
        parentCategoryId = intent.getIntExtra("category_parent_id", 0);
        String childName = intent.getStringExtra("category_child_name");
        String parentName = intent.getStringExtra("category_parent_name");
        if (!TextUtils.isEmpty(childName) && !TextUtils.isEmpty(parentName)) {
            titleName.setText(parentName + "/" + childName);
        } else if (!TextUtils.isEmpty(childName)) {
            titleName.setText(childName);
        } else if (!TextUtils.isEmpty(parentName)) {
            titleName.setText(parentName);
        }

        btnSelect.setVisibility(View.GONE);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Confirming the filter closes the drawer and reloads from page 0 with the new choices.
        musicFilterView.setOnSureClickListener(new MusicFilterView.OnSureClickListener() {
            @Override
            public void doSureAction() {
                drawerLayout.closeDrawers();
                getAlbumData(true);
            }
        });
        musicFilterView.setShowMusicType(false);
    }

    @OnClick({R.id.title_back, R.id.tv_reload, R.id.ll_filter, R.id.ll_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.tv_reload:
                getAlbumData(true);
                break;
            case R.id.ll_sort:
                showPopWindow();
                break;
            case R.id.ll_filter:
                showDrawerLayout();
                break;
            default:
                break;
        }
    }

    /**
     * sort
     */
    private void showPopWindow() {
        // Choosing a sort stores its key for the orderby field, shows its name on the button and
        // reloads from page 0.
        MusicSortPop musicSortPop = new MusicSortPop(this);
        musicSortPop.setSortListener((orderBy, orderName) -> {
            orderSort = orderBy;
            btnSort.setText(orderName);
            getAlbumData(true);
        });
        musicSortPop.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter drawer and consumes the key; otherwise the normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpen(musicFilterView)) {
            drawerLayout.closeDrawers();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request so getAlbumData sends the next page; the error
        // path lowers it again if the request fails.
        currentPage++;
        getAlbumData(false);
    }

}
