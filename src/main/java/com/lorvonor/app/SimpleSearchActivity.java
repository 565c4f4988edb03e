/*
 * Runs a music search screen. Typing in the search box fetches keyword suggestions, while Enter, a
 * suggestion, a hot keyword or the prompt row starts a paged album search. onTextChanged decides
 * which panel is visible and hides the results, and doSearchMusic shows the result list and
 * requests the page held in currentPage. Responses go through showView, which builds the result
 * adapter on the first album response and afterwards replaces or appends data. Scrolling to the
 * end calls onLoadMoreRequested, which advances currentPage, and a failed page request steps it
 * back.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lorvonor.adapter.HotSearchAdapter;
import com.lorvonor.adapter.KeywordAdapter;
import com.lorvonor.utils.SearchLightUtils;
import com.dallavo.R;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.universal.bean.BaseAlbumBean;
import com.dallavo.universal.bean.HotSearchBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.bean.SearchBean;
import com.dallavo.universal.bean.SuggestBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;
import com.dallavo.views.WaitingProgressDialog;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class SimpleSearchActivity extends ButterKnifeActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_hot_search)
    RecyclerView rvHotSearch;

    @BindView(R.id.search_drawer_layout)
    DrawerLayout vDrawerLayout;

    @BindView(R.id.search_box)
    EditText vSearchBox;
    @BindView(R.id.search_clear)
    ImageView vSearchClear;

    @BindView(R.id.search_history_layout)
    LinearLayout vHistoryLayout;

    @BindView(R.id.search_recommend_layout)
    LinearLayout vRecommendLayout;

    @BindView(R.id.search_recommend_simple)
    TextView vRecommendSimple;

    @BindView(R.id.search_recommend_recycler)
    RecyclerView rvSearchKey;

    @BindView(R.id.search_result_recycler)
    RecyclerView searchResultRecycler;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private KeywordAdapter keywordAdapter;
    /**
     * Zero-based page number sent as pageNo. It is reset to 0 for a new search, raised by one per
     * load-more request, and lowered again when that page fails.
     */
    private int currentPage = 0;
    /**
     * Stays null until the first response with album data reaches showView, which creates it and
     * wires up the load-more listener.
     */
    private BaseQuickAdapter resultAdapter;
    private HotSearchAdapter hotAdapter;
    /**
     * Shown before each search request and cancelled by cancelShowDialog on success or error.
     */
    private WaitingProgressDialog mWaitingProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The init calls below all dereference view fields bound from this layout, so they must
        // stay after setContentView.
        setContentView(R.layout._activity_simple_search);
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        putRecord(getString(R.string.activity_search), "hires");
        initDrawerLayout();
        initSearchBox();
        initSearchHot();
        initSuggest();
        // Fires only on ACTION_DOWN, so one press of Enter starts one search rather than two.
        // Returning false leaves the key to the EditText's own handling.
        vSearchBox.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                doSearchMusic(vSearchBox.getText().toString(), true);
            }
            return false;
        });
    }

    private void initDrawerLayout() {
        // Locked closed, so the drawer cannot be opened by swiping.
        vDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void initSearchHot() {
        // Hot keywords flow left to right and wrap onto new rows, like tags.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(SimpleSearchActivity.this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        rvHotSearch.setLayoutManager(layoutManager);
        // Starts with no items. Only onSuccess of the hot-keyword request fills the list.
        hotAdapter = new HotSearchAdapter(null);
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Setting the text first fires the text watcher, which hides the result list and
            // fetches suggestions. doSearchMusic then shows the results again, so the order of
            // these two calls matters.
            vSearchBox.setText(hotAdapter.getItem(position).getKeyword());
            doSearchMusic(vSearchBox.getText().toString(), true);
        });
        rvHotSearch.setAdapter(hotAdapter);
        HttpClient.getHotKeywords(new Callback<HotSearchBean>() {
            @Override
            public void onSuccess(HotSearchBean hotSearchBean) {
                hotAdapter.replaceData((hotSearchBean.getHotKeywords()));
            }
        });
    }

    private void initSearchBox() {
        vSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows the history panel and hides the clear button and suggestions;
                // any text does the reverse. The results and the no-data label are hidden on every
                // edit, so old results never sit under new text.
                vHistoryLayout.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
                vSearchClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                vRecommendLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // The prompt row echoes the typed text through the format string; tapping it
                // searches for that text.
                vRecommendSimple.setText(String.format(getString(R.string.search_recommend_simple), s.toString()));
                searchResultRecycler.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                // Suggestions are fetched only for non-empty text, one request per edit, so
                // clearing the box sends none.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchKeyword(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Clearing the text also runs onTextChanged with an empty string, which brings back the
        // history panel.
        vSearchClear.setOnClickListener(v -> vSearchBox.getText().clear());
        vRecommendSimple.setOnClickListener(v -> doSearchMusic(vSearchBox.getText().toString(), true));
    }


    private void doSearchMusic(String query, boolean clearAdapter) {
        // A new search restarts at page 0. Load-more calls pass false and keep the page that
        // onLoadMoreRequested has already advanced.
        if (clearAdapter) {
            currentPage = 0;
        }
        searchResultRecycler.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        vHistoryLayout.setVisibility(View.GONE);
        vRecommendLayout.setVisibility(View.GONE);
        RequestBody searchParams = new RequestBody();
        searchParams.put("keyword", query);
        // pageSize must match the 20 compared in onSuccess, which treats a shorter page as the
        // last one.
        searchParams.put("pageSize", 20);
        searchParams.put("pageNo", currentPage);
        searchParams.put("type", "all");
        searchParams.put("grade", "");
        searchParams.put("format", "");
        searchParams.put("bitRate", "");
        searchParams.put("typeId", "");
        searchParams.put("corporationId", "");
        mWaitingProgressDialog.showProgressDialog();
        HttpClient.search(searchParams, new Callback<SearchBean>() {
            @Override
            public void onSuccess(SearchBean searchBean) {
                // A response without album data ends paging. The null check on resultAdapter
                // covers a first search that never created the adapter.
                if (searchBean.getAlbum() != null) {
                    showView(searchBean.getAlbum().getContent(), clearAdapter);
                    if (resultAdapter != null) {
                        // Checked after showView, so an adapter created by that call is included.
                        // A full page of 20 leaves load-more open, while a page of 7, for example,
                        // ends paging.
                        if (searchBean.getAlbum().getContent().size() != 20) {
                            resultAdapter.loadMoreEnd(false);
                        }
                    }
                } else if (resultAdapter != null) {
                    resultAdapter.loadMoreEnd(false);
                }
                cancelShowDialog();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                super.onError(e);
                cancelShowDialog();
            }

            @Override
            public void onFailure(Call<ResponseBean<SearchBean>> call, Throwable t) {
                super.onFailure(call, t);
                cancelShowDialog();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                // Reached once for a network error and for a server error alike.
                if (!clearAdapter && resultAdapter != null) {
                    currentPage--;
                    resultAdapter.loadMoreFail();
                }
            }
        });
    }

    private void cancelShowDialog() {
        if (mWaitingProgressDialog != null) {
            mWaitingProgressDialog.cancel();
        }

    }


    private void searchKeyword(String keyword) {
        RequestBody requestBody = new RequestBody();
        requestBody.put("keyword", keyword);
        requestBody.put("size", 20);
        HttpClient.getSuggest(requestBody, new Callback<SuggestBean>() {
            @Override
            public void onSuccess(SuggestBean suggestBean) {
                // The suggestion array is wrapped as a fixed-size list and replaces the previous
                // suggestions in the adapter.
                List<String> strings = Arrays.asList(suggestBean.getSuggest());
                keywordAdapter.replaceData(strings);
            }
        });
    }

    private void initSuggest() {
        keywordAdapter = new KeywordAdapter(null);
        rvSearchKey.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvSearchKey.setAdapter(keywordAdapter);
        keywordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // As with hot keywords, setText runs the watcher before the search, so the results
                // stay visible. The item itself is passed as the query, and it equals the new box
                // text.
                vSearchBox.setText(keywordAdapter.getItem(position));
                doSearchMusic(keywordAdapter.getItem(position), true);
            }
        });

    }

    @OnClick(R.id.search_cancel)
    public void onViewClicked(View view) {
        // Only search_cancel is bound to this handler, and it leaves the screen through the normal
        // back handling.
        switch (view.getId()) {
            case R.id.search_cancel:
                onBackPressed();
                break;
        }
    }

    private void showView(List<BaseAlbumBean> albums, boolean isFirst) {
        // Uses currentPage rather than isFirst: an empty first page shows the no-data label, while
        // an empty later page leaves the current list in place.
        if (currentPage == 0) {
            if (albums == null || albums.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                searchResultRecycler.setVisibility(View.GONE);
            }
        }

        // On creation, the first response's albums become the adapter's initial data directly, so
        // isFirst is not consulted. Later responses end the loading state first, then replace the
        // list for a new search or append a further page.
        if (resultAdapter == null) {
            resultAdapter = new BaseQuickAdapter<BaseAlbumBean, BaseViewHolder>(R.layout._item_album_pic, albums) {
                @Override
                protected void convert(BaseViewHolder helper, BaseAlbumBean album) {
                    // Albums with grades show the plain name; those without get a fixed label in
                    // front. Name and artist go through Html.fromHtml, so any markup in the text
                    // from getRealData is rendered.
                    if (!TextUtils.isEmpty(album.getGrades())) {
                        helper.setText(R.id.tv_album_name, Html.fromHtml(SearchLightUtils.getRealData(album.getNamelight(), album.getName())));
                    } else {
                        helper.setText(R.id.tv_album_name, Html.fromHtml("[下载商城] " + SearchLightUtils.getRealData(album.getNamelight(), album.getName())));
                    }
                    helper.setText(R.id.tv_album_direction, Html.fromHtml(SearchLightUtils.getRealData(album.getArtistlight(), album.getArtist())));
                    ((NetImageView) helper.getView(R.id.item_cover)).setUrl(album.getSmallIcon());
                    // setGone shows a badge when its flag is true and removes it from the layout
                    // otherwise. The plus badge also needs grades.
                    helper.setGone(R.id.isRa, album.isIs360RA());
                    helper.setGone(R.id.isHires, album.isHiRes());
                    helper.setGone(R.id.isPlus, album.isPremium() && !TextUtils.isEmpty(album.getGrades()));
                    // The bit-rate tag uses setVisible, which hides it but keeps its space. It
                    // appears only for albums that have both a bit rate and grades.
                    if (!TextUtils.isEmpty(album.getPr_bitRate()) && !TextUtils.isEmpty(album.getGrades())) {
                        helper.setVisible(R.id.tv_promotion_3, true);
                        helper.setText(R.id.tv_promotion_3, album.getPr_bitRate());
                    } else {
                        helper.setVisible(R.id.tv_promotion_3, false);
                    }
                    helper.setGone(R.id.isHot, album.isHot());
                    // Both promotion labels are hidden first because rows are recycled; without
                    // this, a row could keep labels from a previous album. For example, "A,B"
                    // shows A and B, and "A" shows only the first label.
                    helper.setVisible(R.id.tv_promotion_1, false);
                    helper.setVisible(R.id.tv_promotion_2, false);
                    if (!TextUtils.isEmpty(album.getPromotion())) {
                        List<String> strings = Arrays.asList(album.getPromotion().split(","));
                        // Only one or two comma-separated entries are shown. Any other count
                        // leaves both labels hidden.
                        switch (strings.size()) {
                            case 1:
                                helper.setText(R.id.tv_promotion_1, strings.get(0)).setVisible(R.id.tv_promotion_1, true);
                                break;
                            case 2:
                                helper.setText(R.id.tv_promotion_1, strings.get(0)).setVisible(R.id.tv_promotion_1, true);
                                helper.setText(R.id.tv_promotion_2, strings.get(1)).setVisible(R.id.tv_promotion_2, true);
                                break;
                        }
                    }
                }
            };
            // Albums with grades open MusicAlbumActivity. Others open AlbumDetailActivity, where
            // the index id is cast to long before it is put, so that extra is always a long.
            resultAdapter.setOnItemClickListener((adapter, view, position) -> {
                BaseAlbumBean album = (BaseAlbumBean) adapter.getItem(position);
                if (album != null) {
                    if (!TextUtils.isEmpty(album.getGrades())) {
                        Intent intent = new Intent(this, MusicAlbumActivity.class);
                        intent.putExtra("album_id", album.getIndexId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, AlbumDetailActivity.class);
                        intent.putExtra("album_id", (long) album.getIndexId());
                        startActivity(intent);
                    }
                }
            });
            searchResultRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            searchResultRecycler.setAdapter(resultAdapter);
            // Binding the load-more listener to the result list makes the adapter call
            // onLoadMoreRequested when the user scrolls to its end.
            resultAdapter.setOnLoadMoreListener(this, searchResultRecycler);
            resultAdapter.setLoadMoreView(new SimpleLoadMoreView());
        } else {
            resultAdapter.loadMoreComplete();
            if (isFirst) {
                resultAdapter.replaceData(albums);
            } else {
                resultAdapter.addData(albums);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before the request, and doSearchMusic's failure handler steps it back
        // if the page fails. The query is read again from the search box at this moment.
        currentPage++;
        doSearchMusic(vSearchBox.getText().toString(), false);
    }
}
