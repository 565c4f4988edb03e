/*
 * Shows a two-column, paged grid of playlists fetched from the server and opens the detail screen
 * for a tapped item. onCreate reads the intent extras, logs a record, builds the title and adapter
 * in init, then loads page 0. Later pages are requested by the adapter's load-more callback, which
 * increments currentPage before fetching. A categoryID of -100 selects a recommended list, split
 * by the isIA extra between two endpoints; any other value fetches by category. All three
 * callbacks treat results alike: a page shorter than ten items ends paging, a refresh replaces the
 * list, and a later page appends.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseSongMenuBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SongMenuBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;

public class SongMenuListActivity extends ButterKnifeActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Read from the categoryID extra, and 0 when the extra is absent. The value -100 is the
     * recommended case checked in both init and getSongMenu.
     */
    private int categoryID;
    private String parentName;
    private String categoryName;
    private BaseQuickAdapter adapter;
    /**
     * Zero-based page index sent as pageNo. It is incremented before each load-more request and
     * rolled back when that request fails, so a retry asks for the same page.
     */
    private int currentPage = 0;
    /**
     * Set from the isIA extra. It chooses the record label and, for the recommended list, the
     * endpoint and the property filter.
     */
    private boolean isIa = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_song_menu_list);
        ButterKnife.bind(this);
        isIa = getIntent().getBooleanExtra("isIA", false);
        putRecord(getString(R.string.activity_musiclistDetail), isIa ? "360RA" : "hires");
        // init must run before getSongMenu because the request callbacks use the adapter that init
        // creates.
        init();
        getSongMenu(true);
    }

    private void init() {
        categoryID = getIntent().getIntExtra("categoryID", 0);
        parentName = getIntent().getStringExtra("parentName");
        categoryName = getIntent().getStringExtra("categoryName");
        String title;
        // Example: parentName "A" and categoryName "B" give "歌单/A/B". With no parentName and
        // categoryName "B" the title is "歌单/B". The recommended case ignores both names.
        if (categoryID == -100) //推荐播单
        {
            title = getString(R.string.activity_recommend_playlist);
        } else {
            if (!TextUtils.isEmpty(parentName)) {
                title = "歌单/" + parentName;
            } else {
                title = "歌单";
            }
            if (!TextUtils.isEmpty(categoryName)) {
                title = title + "/" + categoryName;
            }
        }
        titleName.setText(title);

        // Each cell shows the item's name and loads its icon URL into the NetImageView.
        adapter = new BaseQuickAdapter<BaseSongMenuBean, BaseViewHolder>(R.layout._item_songmenu_pic) {
            @Override
            protected void convert(BaseViewHolder helper, BaseSongMenuBean item) {
                helper.setText(R.id.tv_name, item.getName());
                ((NetImageView) helper.getView(R.id.iv_music)).setUrl(item.getIcon());
            }
        };
        // Load-more fires when recycler scrolls near the end of the list. It starts enabled, and
        // the fetch callbacks switch it off once a short, empty or null page arrives.
        adapter.setOnLoadMoreListener(this, recycler);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setEnableLoadMore(true);
        recycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which holds only items added by the
                // fetch callbacks.
                BaseSongMenuBean bean = (BaseSongMenuBean) adapter.getData().get(position);
                Intent intent = new Intent(getApplicationContext(), SongMenuDetailActivity.class);
                // Passes the playlist id and both category names to the detail screen; either name
                // is null when its extra was missing.
                intent.putExtra("songmenu_id", bean.getMusiclistId());
                intent.putExtra("parentName", parentName);
                intent.putExtra("childName", categoryName);
                startActivity(intent);
            }
        });
    }

    /**
     * With isRefresh true, the page resets to 0 and the result replaces the list; with false,
     * currentPage is fetched and appended. The page size is fixed at 10, and the same 10 is the
     * threshold for deciding whether more pages exist.
     */
    private void getSongMenu(final boolean isRefresh) {
        if (isRefresh) {
            currentPage = 0;
        }
        RequestBody body = new RequestBody();
        body.put("pageNo", currentPage);
        body.put("pageSize", 10);

        if (categoryID == -100)//推荐播单
        {
            if (isIa) {
                // Only the recommended request on the 360RA path carries this property field.
                body.put("property", "360RA");
                HttpClient.getIaSongMenuByRecommended(body, new Callback<SongMenuBean>() {
                    @Override
                    public void onSuccess(SongMenuBean data) {
                        // loadMoreComplete runs first to clear the adapter's loading state,
                        // whatever the response holds.
                        adapter.loadMoreComplete();
                        if (data.getItems() != null) {
                            // Example: 7 items means this is the last page, so load-more is turned
                            // off. Exactly 10 keeps it on; if the next page then comes back with 0
                            // items, paging stops there.
                            if (data.getItems().size() < 10) {
                                adapter.setEnableLoadMore(false);
                            }
                            if (isRefresh) {
                                // On refresh, load-more is switched back on unless this page is the
                                // last one, and the whole list is replaced.
                                adapter.setEnableLoadMore(data.getItems().size() >= 10);
                                adapter.replaceData(data.getItems());
                            } else {
                                adapter.addData(data.getItems());
                            }
                        } else {
                            // A null item list is handled like the end of the data.
                            adapter.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // A failed refresh leaves the list and page as they were. A failed later
                        // page undoes the increment from onLoadMoreRequested and puts the adapter
                        // into its load-failed state.
                        if (!isRefresh) {
                            currentPage--;
                            adapter.loadMoreFail();
                        }
                    }
                });
            } else {
                // Same result handling as the branch above, but the request has no property field.
                HttpClient.getSongMenuByRecommended(body, new Callback<SongMenuBean>() {
                    @Override
                    public void onSuccess(SongMenuBean data) {
                        adapter.loadMoreComplete();
                        if (data.getItems() != null) {
                            if (data.getItems().size() < 10) {
                                adapter.setEnableLoadMore(false);
                            }
                            if (isRefresh) {
                                adapter.setEnableLoadMore(data.getItems().size() >= 10);
                                adapter.replaceData(data.getItems());
                            } else {
                                adapter.addData(data.getItems());
                            }
                        } else {
                            adapter.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (!isRefresh) {
                            currentPage--;
                            adapter.loadMoreFail();
                        }
                    }
                });
            }
        } else {
            // Only category requests carry the category id; the callback below matches the
            // recommended branches.
            body.put("categoryId", categoryID);
            HttpClient.getSongMenuByCategoryId(body, new Callback<SongMenuBean>() {
                @Override
                public void onSuccess(SongMenuBean data) {
                    adapter.loadMoreComplete();
                    if (data.getItems() != null) {
                        if (data.getItems().size() < 10) {
                            adapter.setEnableLoadMore(false);
                        }
                        if (isRefresh) {
                            adapter.setEnableLoadMore(data.getItems().size() >= 10);
                            adapter.replaceData(data.getItems());
                        } else {
                            adapter.addData(data.getItems());
                        }
                    } else {
                        adapter.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    if (!isRefresh) {
                        currentPage--;
                        adapter.loadMoreFail();
                    }
                }
            });
        }
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request, and getSongMenu's failure handler reverses this if
        // the load fails.
        currentPage++;
        getSongMenu(false);
    }
}
