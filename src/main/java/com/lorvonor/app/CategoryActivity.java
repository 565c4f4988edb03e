/*
 * Shows a two-level category browser: one request fetches the top categories, each becomes a tab
 * in a vertical tab view, and the selected tab's subcategory groups fill a vertical list whose
 * rows each hold a two-column grid of leaf items. The isIA intent extra, read once in onCreate,
 * picks which of two HttpClient endpoints is called and switches the accent color and item
 * styling. Tapping a leaf starts CategoryMusicActivity with the leaf and parent ids and names plus
 * the same flag. The waiting dialog opened in onCreate is dismissed when the request succeeds or
 * fails.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvonor.widget.MLayout;
import com.lorvonor.widget.VerticalTabView;
import com.dallavo.R;
import com.dallavo.universal.bean.CategoryBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.views.WaitingProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends ButterKnifeActivity {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.secondaryCategory)
    RecyclerView secondaryCategory;
    @BindView(R.id.vtl)
    VerticalTabView vtl;

    private WaitingProgressDialog mWaitingProgressDialog;
    /**
     * Set from the isIA extra before getData runs, because the endpoint choice, the tab indicator
     * color, the leaf styling and the extras passed on all branch on it.
     */
    private boolean isIa = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_category);
        ButterKnife.bind(this);
        title_name.setText(getString(R.string.category));

        isIa = getIntent().getBooleanExtra("isIA", false);
        getData();
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        mWaitingProgressDialog.showProgressDialog();
    }

    private void cancelShowDialog() {
        if (mWaitingProgressDialog != null) {
            mWaitingProgressDialog.cancel();
        }
    }

    /**
     * Builds the tab strip from the response list and shows the first category's subcategories
     * right away, so the area below is filled before any tab is tapped. Tabs are added in list
     * order, so a position given to the tab click listener indexes the same entry in list. An
     * empty list adds no tabs and leaves the subcategory list without an adapter.
     */
    private void init(List<CategoryBean.ListBean> list) {
        changeStatusBarHeight();

        List<String> strings = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            CategoryBean.ListBean listBean = list.get(i);
            strings.add(listBean
                    .getCategoryName());
            if (i == 0) {
                setSecondaryCategory(listBean.getSublist(), listBean
                        .getCategoryId(), listBean.getCategoryName());
            }
        }

        for (int i = 0; i < strings.size(); i++) {
            View tabView = LayoutInflater.from(this).inflate(R.layout._item_category_top, null);
            TextView textView = tabView.findViewById(R.id.tv_tab);
            if (isIa) {
                vtl.setIndicatorColor(Color.parseColor("#5e9b95"));
            }
            MLayout mLayout = new MLayout(getApplicationContext());
            textView.setText(strings.get(i));
            mLayout.addView(tabView);
            vtl.addTab(mLayout);
        }

        // Tapping a tab rebuilds the subcategory adapter from that entry, whose id and name become
        // the parent of any leaf opened later.
        vtl.setItemClickListener((int position) ->
                setSecondaryCategory(list.get(position).getSublist(), list.get(position)
                        .getCategoryId(), list.get(position).getCategoryName()));
    }

    /**
     * Sends one of two top-category requests, chosen by isIa, with identical handling. On success
     * the dialog closes and init builds the screen from getList(). On failure the base Callback
     * handling runs, then the dialog closes and no tabs are built.
     */
    private void getData() {
        if (isIa) {
            HttpClient.getIaTopCategory(new Callback<CategoryBean>() {
                @Override
                public void onSuccess(CategoryBean categoryBean) {
                    cancelShowDialog();
                    init(categoryBean.getList());
                }

                @Override
                public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    cancelShowDialog();
                }
            });
        } else {
            HttpClient.getTopCategory(new Callback<CategoryBean>() {
                @Override
                public void onSuccess(CategoryBean categoryBean) {
                    cancelShowDialog();
                    init(categoryBean.getList());
                }

                @Override
                public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    cancelShowDialog();
                }
            });
        }
    }

    private void setSecondaryCategory(List<CategoryBean.ListBean.SublistBean> sublistBean, int parentId, String parentName) {
        BaseQuickAdapter quickAdapter = new BaseQuickAdapter<CategoryBean.ListBean.SublistBean, BaseViewHolder>(R.layout._item_category_secondary, sublistBean) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryBean.ListBean.SublistBean item) {
                helper.setText(R.id.secondaryName, item.getGroupName());

                // setGone shows the view when its flag is true, so the group name and divider are
                // hidden only for the group at layout position 0 and shown above every later
                // group.
                helper.setGone(R.id.secondaryName, helper.getLayoutPosition() != 0);
                helper.setGone(R.id.secondaryLine, helper.getLayoutPosition() != 0);
                RecyclerView recyclerView = helper.getView(R.id.secondaryRecycleView);
                // A fresh inner adapter is built on every bind, so a recycled row always shows the
                // items of the group it is now bound to.
                BaseQuickAdapter adapter = new BaseQuickAdapter<CategoryBean.ListBean.SublistBean.ItemsBean, BaseViewHolder>(R.layout._item_category_secondary_item, item.getItems()) {
                    @Override
                    protected void convert(BaseViewHolder helper, CategoryBean.ListBean.SublistBean.ItemsBean item) {
                        helper.setText(R.id.secondaryItemName, item.getName());
                        if (isIa) {
                            helper.setTextColor(R.id.secondaryItemName, Color.parseColor("#5e9b95"));
                            helper.setBackgroundRes(R.id.secondaryItemName, R.drawable.shape_green_black);
                        }
                    }
                };
                // The tapped item is read from this inner adapter by position. putRecord gets a
                // tag chosen by isIa, then CategoryMusicActivity starts with extras under the same
                // keys it reads in initAdapter, including the captured parentId and parentName.
                adapter.setOnItemClickListener((mAdapter, view, pos) -> {
                    CategoryBean.ListBean.SublistBean.ItemsBean itemsBean = (CategoryBean.ListBean.SublistBean.ItemsBean) adapter.getItem(pos);
                    if (itemsBean != null) {
                        putRecord(getString(R.string.activity_albumCategoryDetail), isIa ? "360RA" : "hires");
                        Intent intent = new Intent(getApplicationContext(), CategoryMusicActivity.class);
                        intent.putExtra("category_child_id", itemsBean.getCategoryId());
                        intent.putExtra("category_child_name", itemsBean.getName());
                        intent.putExtra("category_parent_id", parentId);
                        intent.putExtra("category_parent_name", parentName);
                        intent.putExtra("isIA", isIa);
                        startActivity(intent);
                    }
                });
                recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                recyclerView.setAdapter(adapter);
            }
        };
        secondaryCategory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        secondaryCategory.setAdapter(quickAdapter);
    }

    @OnClick(R.id.title_back)
    public void getBack() {
        finish();
    }
}
