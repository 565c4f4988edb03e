/*
 * Lists song-menu categories as a vertical list of parent groups, each holding a three-column grid
 * of sub-categories, and opens SongMenuListActivity for a tapped sub-category. onCreate reads isRa
 * first, because both the cell styling and the request chosen in getData depend on it. It builds
 * the adapters before fetching, so the callback always has parendAdapter to fill. The rl_error
 * panel serves as both the empty state and the network-error view, told apart by whether
 * ll_network_error is visible; the reload button runs getData again.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavo.R;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SongMenuCategoryBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;

public class SongMenuCategoryActivity extends ButterKnifeActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;

    /**
     * Set from the "isIA" extra; true switches to the 360RA request and to green text and
     * background on sub-category cells.
     */
    private boolean isRa = false;

    private BaseQuickAdapter parendAdapter;
    private BaseQuickAdapter childAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_song_menu_category);
        ButterKnife.bind(this);
        isRa = getIntent().getBooleanExtra("isIA", false);
        // The label recorded with this screen is "360RA" or "hires", depending on isRa.
        putRecord(getString(R.string.activity_musiclistDetail), isRa ? "360RA" : "hires");
        init();
        getData();
        titleName.setText(getString(R.string.activity_songmenu_catagory));
    }

    private void init() {
        // Each parent row builds a new grid adapter every time it is bound, so childAdapter holds
        // the adapter of the most recently bound row, not one adapter per row.
        parendAdapter = new BaseQuickAdapter<SongMenuCategoryBean.CategoryItem, BaseViewHolder>(R.layout._item_songmenu_category_parent) {
            @Override
            protected void convert(BaseViewHolder helper, SongMenuCategoryBean.CategoryItem item) {
                helper.setText(R.id.category_name, item.getName());
                RecyclerView recyclerChild = helper.getView(R.id.recycler_child);
                recyclerChild.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                childAdapter = new BaseQuickAdapter<SongMenuCategoryBean.CategoryItem.CategoryChild, BaseViewHolder>(R.layout._item_songmenu_category_child, item.getSub()) {
                    @Override
                    protected void convert(BaseViewHolder helper, SongMenuCategoryBean.CategoryItem.CategoryChild item) {
                        // Only the RA case restyles the cell; otherwise the layout's own colour
                        // and background apply.
                        if (isRa) {
                            helper.setTextColor(R.id.tv_name, Color.parseColor("#5e9b95"));
                            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_green_black);
                        }
                        helper.setText(R.id.tv_name, item.getName());
                    }
                };
                recyclerChild.setAdapter(childAdapter);
                childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        Intent intent = new Intent(getApplicationContext(), SongMenuListActivity.class);
                        intent.putExtra("categoryID", item.getSub().get(i).getCategoryId());
                        intent.putExtra("categoryName", item.getSub().get(i).getName());
                        intent.putExtra("parentName", item.getName());
                        startActivity(intent);
                    }

                });
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(parendAdapter);
    }

    /**
     * Both branches handle the reply the same way; they differ only in the endpoint and in the RA
     * branch sending property=360RA.
     */
    private void getData() {
        if (isRa) {
            RequestBody requestBody = new RequestBody();
            requestBody.put("property", "360RA");
            HttpClient.getIaSongMenuCategory(requestBody, new Callback<SongMenuCategoryBean>() {
                @Override
                public void onSuccess(SongMenuCategoryBean bean) {
                    // A null item list leaves the adapter's current rows in place. The size check
                    // then picks the view: zero rows shows rl_error with ll_network_error hidden,
                    // which is the no-data state.
                    if (bean.getItems() != null)
                        parendAdapter.replaceData(bean.getItems());
                    if (parendAdapter.getData().size() == 0) {
                        rlError.setVisibility(View.VISIBLE);
                        llNetworkError.setVisibility(View.GONE);
                    } else {
                        rlError.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {
                    // Any failure shows the panel in its network-error form; rows already loaded
                    // are not cleared.
                    super.onError(e);
                    rlError.setVisibility(View.VISIBLE);
                    llNetworkError.setVisibility(View.VISIBLE);
                }
            });
        } else {
            HttpClient.getSongMenuCategory(new RequestBody(), new Callback<SongMenuCategoryBean>() {
                @Override
                public void onSuccess(SongMenuCategoryBean bean) {
                    if (bean.getItems() != null)
                        parendAdapter.replaceData(bean.getItems());
                    if (parendAdapter.getData().size() == 0) {
                        rlError.setVisibility(View.VISIBLE);
                        llNetworkError.setVisibility(View.GONE);
                    } else {
                        rlError.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {
                    super.onError(e);
                    rlError.setVisibility(View.VISIBLE);
                    llNetworkError.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    /**
     * Reload repeats the request chosen by isRa; the panel is hidden only after a success that
     * leaves at least one row.
     */
    @OnClick({R.id.title_back, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.tv_reload:
                getData();
                break;
        }
    }
}
