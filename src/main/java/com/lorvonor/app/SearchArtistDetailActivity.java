/*
 * Shows albums from an artist-keyword search, loaded 20 per page into a RecyclerView, with a
 * right-hand drawer of filter options. onCreate reads the "isIA" flag, which decides for each
 * request whether the Ia endpoint is called and the "360RA" property is added, then loads filter
 * data and the first page. getData builds one request from the keyword, currentPage and the filter
 * view's current values. Load-more raises currentPage before requesting, and confirming the filter
 * resets it to 0 and refreshes. On success the results replace or extend the adapter's data and
 * the empty/error panel is toggled; a failed load-more rolls the page back.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lorvonor.adapter.SearchAlbumAdapter;
import com.lorvonor.widget.MusicFilterView;
import com.dallavo.R;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.universal.bean.BaseAlbumBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SearchBean;
import com.dallavo.universal.bean.SearchFilterBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.views.WaitingProgressDialog;

/**
 * Registered as the adapter's load-more listener in init, so reaching the list's end calls
 * onLoadMoreRequested.
 */
public class SearchArtistDetailActivity extends ButterKnifeActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_artist)
    RecyclerView rvArtist;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_end)
    TextView titleEnd;
    @BindView(R.id.music_filter_view)
    MusicFilterView musicFilterView;
    @BindView(R.id.search_drawer_layout)
    DrawerLayout vDrawerLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    private SearchAlbumAdapter albumAdapter;
    /**
     * Zero-based page index sent as pageNo; raised by load-more, lowered again when that load
     * fails, and reset to 0 by the filter confirm and by each refresh result.
     */
    private int currentPage = 0;
    /**
     * Artist name from the "artist" extra; used both as the screen title and as the search
     * keyword.
     */
    private String key = "";
    private WaitingProgressDialog mWaitingProgressDialog;
    /**
     * Taken from the "isIA" extra; selects the Ia variant of each HttpClient call below.
     */
    private boolean isIa=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_search_artist_detail);
        ButterKnife.bind(this);
        // Read before the filter view is set up and before any request, because both depend on it.
        isIa=getIntent().getBooleanExtra("isIA",false);
        musicFilterView.setIsIa(isIa);
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        init();
        initFilterMenu();
        // false means startup: once filter data arrives, the full brand list is fetched instead of
        // the drawer opening.
        getFilterData(false);
        // First page is loaded as a refresh, so its results replace the adapter's data.
        getData(true);
    }

    private void init() {
        key = getIntent().getStringExtra("artist");
        titleName.setText(key);
        titleEnd.setText(getString(R.string.filter));
        // Starts with no data; rows arrive only through replaceData or addData in getData.
        albumAdapter = new SearchAlbumAdapter(null);
        albumAdapter.setOnLoadMoreListener(this, rvArtist);
        albumAdapter.setLoadMoreView(new SimpleLoadMoreView());
        albumAdapter.setEnableLoadMore(true);
        rvArtist.setLayoutManager(new LinearLayoutManager(SearchArtistDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        rvArtist.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseAlbumBean baseAlbumBean = (BaseAlbumBean) adapter.getItem(position);
                if (baseAlbumBean != null) {
                    // An album with a non-empty grade opens MusicAlbumActivity with the id as
                    // returned; otherwise AlbumDetailActivity gets the id cast to long, so each
                    // screen receives album_id under a different extra type.
                    if (!TextUtils.isEmpty(baseAlbumBean.getGrades())) {
                        Intent albumDitailintent = new Intent(getApplicationContext(), MusicAlbumActivity.class);
                        albumDitailintent.putExtra("album_id", baseAlbumBean.getIndexId());
                        startActivity(albumDitailintent);
                    } else {
                        Intent albumDitailintent = new Intent(getApplicationContext(), AlbumDetailActivity.class);
                        albumDitailintent.putExtra("album_id", (long) baseAlbumBean.getIndexId());
                        startActivity(albumDitailintent);
                    }

                }
            }
        });
        // Locked closed so the user cannot swipe the drawer open; DrawerLayout still opens it when
        // showDrawerLayout calls openDrawer.
        vDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void initFilterMenu() {
        musicFilterView.setOnSureClickListener(new MusicFilterView.OnSureClickListener() {
            @Override
            public void doSureAction() {
                // A changed filter restarts paging from page 0, and getData(true) replaces the
                // current list.
                currentPage = 0;
                vDrawerLayout.closeDrawers();
                getData(true);
            }
        });
    }

    /**
     * Sends one search for page currentPage with the filter's current grade, format, bit rate,
     * type and brand. isRefresh decides whether results replace or extend the list and whether a
     * failure rolls the page back. Example: after two load-mores currentPage is 2 and pageNo 2 is
     * sent; if it fails currentPage returns to 1, so the next load-more retries page 2.
     */
    private void getData(boolean isRefresh) {
        RequestBody requestBody = new RequestBody();
        requestBody.put("keyword", key);
        requestBody.put("pageSize", 20);
        requestBody.put("pageNo", currentPage);
        requestBody.put("type", "artistQuery");
        requestBody.put("grade", musicFilterView.getFilterBody().getGrade());
        requestBody.put("format", musicFilterView.getFilterBody().getFormat());
        requestBody.put("bitRate", musicFilterView.getFilterBody().getBitRate());
        requestBody.put("typeId", musicFilterView.getFilterBody().getTypeId());
        requestBody.put("brandId", musicFilterView.getFilterBody().getCorporationId());
        // Shown for every request and closed by cancelShowDialog in both callbacks.
        mWaitingProgressDialog.showProgressDialog();
        if(isIa){
            requestBody.put("property","360RA");
            HttpClient.searchIa(requestBody, new Callback<SearchBean>() {
                @Override
                public void onSuccess(SearchBean response) {
                    // Ends the adapter's loading state before deciding whether more pages exist.
                    albumAdapter.loadMoreComplete();
                    if (null != response.getAlbum()) {
                        // A page shorter than 20 is treated as the last, so load-more is switched
                        // off; for example 13 results stop paging.
                        if (response.getAlbum().getContent().size() < 20) {
                            albumAdapter.setEnableLoadMore(false);
                        }

                        if (isRefresh) {
                            // On refresh the flag is set again from the page size, so a full first
                            // page after a new filter turns load-more back on even if an earlier
                            // last page had turned it off.
                            albumAdapter.setEnableLoadMore(response.getAlbum().getContent().size() >= 20);
                            currentPage = 0;
                            albumAdapter.replaceData(response.getAlbum().getContent());
                        } else {
                            albumAdapter.addData(response.getAlbum().getContent());
                        }
                    } else {
                        albumAdapter.setEnableLoadMore(false);
                    }
                    // An empty list shows the error container with only its no-data state, hiding
                    // the network-error layout.
                    if (albumAdapter.getData().size() == 0) {
                        rlError.setVisibility(View.VISIBLE);
                        llNetworkError.setVisibility(View.GONE);
                    } else {
                        rlError.setVisibility(View.GONE);
                    }
                    cancelShowDialog();
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {
                    super.onError(e);
                    cancelShowDialog();
                    // Only a load-more raised currentPage, so only then is it lowered and the
                    // adapter's retry footer shown; a failed refresh leaves the page as it was.
                    if (!isRefresh) {
                        currentPage--;
                        albumAdapter.loadMoreFail();
                    }
                    // Both layouts are shown on any failure, even when rows from earlier pages are
                    // already in the list.
                    rlError.setVisibility(View.VISIBLE);
                    llNetworkError.setVisibility(View.VISIBLE);
                }
            });
        }else{
            // Same handling as the Ia branch; only the endpoint differs and no property is added
            // to the body.
            HttpClient.search(requestBody, new Callback<SearchBean>() {
                @Override
                public void onSuccess(SearchBean response) {
                    albumAdapter.loadMoreComplete();
                    if (null != response.getAlbum()) {
                        if (response.getAlbum().getContent().size() < 20) {
                            albumAdapter.setEnableLoadMore(false);
                        }

                        if (isRefresh) {
                            albumAdapter.setEnableLoadMore(response.getAlbum().getContent().size() >= 20);
                            currentPage = 0;
                            albumAdapter.replaceData(response.getAlbum().getContent());
                        } else {
                            albumAdapter.addData(response.getAlbum().getContent());
                        }
                    } else {
                        albumAdapter.setEnableLoadMore(false);
                    }
                    if (albumAdapter.getData().size() == 0) {
                        rlError.setVisibility(View.VISIBLE);
                        llNetworkError.setVisibility(View.GONE);
                    } else {
                        rlError.setVisibility(View.GONE);
                    }
                    cancelShowDialog();
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {
                    super.onError(e);
                    cancelShowDialog();
                    if (!isRefresh) {
                        currentPage--;
                        albumAdapter.loadMoreFail();
                    }
                    rlError.setVisibility(View.VISIBLE);
                    llNetworkError.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * click true means the user asked for the filter drawer before filter data existed, so it
     * opens once the data is set; false, at startup, chains getAllCorporation instead. Only
     * onSuccess is handled here.
     */
    private void getFilterData(boolean click) {
        RequestBody requestBody = new RequestBody();
        if(isIa){
            requestBody.put("property","360RA");
            HttpClient.getIaFilterData(requestBody, new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean response) {
                    musicFilterView.setSearchFilter(response);
                    if (click) {
                        showDrawerLayout();
                    } else {
                        getAllCorporation();
                    }
                }
            });
        }else{
            HttpClient.getFilterData(requestBody, new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean response) {
                    musicFilterView.setSearchFilter(response);
                    if (click) {
                        showDrawerLayout();
                    } else {
                        getAllCorporation();
                    }
                }
            });
        }

    }

    /**
     * 获取全部厂牌
     */
    private void getAllCorporation() {
        // Runs only after the filter view has its filter data, and swaps in the brand list from a
        // separate endpoint.
        if(isIa){
            HttpClient.getIaMoreCorporationData(new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean response) {
                    musicFilterView.replaceAllCorporation(response.getBrand());
                }
            });
        }else{
            HttpClient.getMoreCorporationData(new Callback<SearchFilterBean>() {
                @Override
                public void onSuccess(SearchFilterBean response) {
                    musicFilterView.replaceAllCorporation(response.getBrand());
                }
            });
        }

    }

    private void cancelShowDialog() {
        // Checked for null, though onCreate creates the dialog before any request is sent.
        if (mWaitingProgressDialog != null) {
            mWaitingProgressDialog.cancel();
        }
    }

    @OnClick({R.id.title_back, R.id.title_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.title_end:
                // Opens at once when filter data is already loaded; otherwise fetches it with
                // click true so the drawer opens on arrival.
                if (musicFilterView.getSearchFilter() != null) {
                    showDrawerLayout();
                } else {
                    getFilterData(true);
                }
                break;
        }
    }

    private void showDrawerLayout() {
        // The filter view prepares its contents before the drawer slides in from the right edge.
        musicFilterView.showDrawerLayout();
        vDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter drawer and consumes the key; only when it is closed
        // does default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && vDrawerLayout.isDrawerOpen(musicFilterView)) {
            vDrawerLayout.closeDrawers();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so getData sends the next pageNo; onError lowers it again if
        // that load fails.
        currentPage++;
        getData(false);
    }
}
