/*
 * Shows the user's favorite albums as a paged vertical list, filtered by grade and category.
 * `onViewCreated` and `update` start a refresh of page 0, and `onLoadMoreRequested` advances the
 * inherited `currentPage` and fetches the next page. `getData` sends the request, and its callback
 * hands results to `setRecycleView`, which builds the adapter on the first non-null result and
 * later replaces or appends data. `currentPage`, `grade`, `categoryId` and `adapter` are shared by
 * these methods, so load-more requests reuse the last filter applied.
 */
package com.lorvonor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lorvonor.app.MusicAlbumActivity;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseAlbumBean;
import com.dallavo.universal.bean.BaseListDataBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SearchFilterBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;

import java.util.Arrays;
import java.util.List;

public class MyFavoriteAlbumFragment extends FavoriteBaseFragment {
    /**
     * Zero stands for an empty filter field; both values persist for later load-more requests.
     */
    private int grade = 0;
    private int categoryId = 0;
    /**
     * Raw-typed and null until the first successful response with a non-null list.
     */
    private BaseQuickAdapter adapter;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides two controls inherited from the base fragment's layout before the first fetch.
        tvSelectMore.setVisibility(View.GONE);
        ll_play.setVisibility(View.GONE);
        getData(true, grade, categoryId);
    }

    @Override
    public void update(SearchFilterBody body) {
        super.update(body);
        // Resets paging so the newly filtered list starts from page 0.
        currentPage = 0;
        // An empty string maps to 0, so "" gives 0 and "3" gives 3; a non-numeric string makes
        // `Integer.parseInt` throw `NumberFormatException`.
        grade = TextUtils.isEmpty(body.getGrade()) ? 0 : Integer.parseInt(body.getGrade());
        categoryId = TextUtils.isEmpty(body.getTypeId()) ? 0 : Integer.parseInt(body.getTypeId());
        getData(true, grade, categoryId);
    }

    /**
     * The page size is fixed at 20 here and in the short-page checks, so those numbers must change
     * together. `isRefresh` decides whether results replace or append the list and whether a
     * failure rolls back the page.
     */
    private void getData(boolean isRefresh, int grade, int categoryId) {
        RequestBody requestBody = new RequestBody();
        requestBody.put("pageNo", currentPage);
        requestBody.put("pageSize", 20);
        requestBody.put("grade", grade);
        requestBody.put("categoryId", categoryId);
        HttpClient.getFavoriteAlbum(requestBody, new Callback<BaseListDataBean<BaseAlbumBean>>() {
            @Override
            public void onSuccess(BaseListDataBean<BaseAlbumBean> baseListDataBean) {
                // A null list, or fewer items than the page size of 20, ends paging. For example,
                // 13 items hide the load-more view until the next refresh. A full last page ends
                // only after the next request comes back short.
                if (adapter != null) {
                    // Clears the loading state first; the checks below may then mark the end of
                    // the list.
                    adapter.loadMoreComplete();
                    if (baseListDataBean.getList() == null) {
                        adapter.loadMoreEnd(true);
                    } else if (baseListDataBean.getList().size() < 20) {
                        adapter.loadMoreEnd(true);
                    }
                }
                // With a null list nothing is shown or changed, so the current items stay.
                if (baseListDataBean.getList() != null) {
                    setRecycleView(baseListDataBean, isRefresh);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // A failed refresh leaves `currentPage` alone. A failed load-more undoes the
                // increment from `onLoadMoreRequested`: if page 3 fails, it goes back to 2, and
                // the next retry asks for 3 again. Load-more only fires through the listener set
                // on an existing adapter.
                if (!isRefresh) {
                    currentPage--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Also wired by the generated binding; it does nothing while no callback is set.
     */
    @OnClick(R.id.tv_filter)
    public void onViewClicked() {
        if (callback != null) {
            callback.showFilter();
        }
    }

    /**
     * Creates the adapter on the first result whatever `refresh` is; after that, a refresh
     * replaces the data and a load-more appends it.
     */
    private void setRecycleView(BaseListDataBean<BaseAlbumBean> baseListDataBean, boolean refresh) {
        if (adapter == null) {
            adapter = new BaseQuickAdapter<BaseAlbumBean, BaseViewHolder>(R.layout._item_album_pic, baseListDataBean.getList()) {
                @Override
                protected void convert(BaseViewHolder helper, BaseAlbumBean item) {
                    // The selection checkbox is always hidden in this list, though its checked
                    // state is still set below.
                    helper.setGone(R.id.checkbox, false);
                    helper.setText(R.id.tv_album_name, item.getName());
                    helper.setText(R.id.tv_album_direction, item.getArtist());
                    // `setGone` shows the view when the flag is true and removes it from the
                    // layout otherwise; `setVisible` false leaves an invisible view that keeps its
                    // space.
                    helper.setGone(R.id.isRa, item.isIs360RA());
                    helper.setGone(R.id.isHires, item.isHiRes());
                    helper.setGone(R.id.isPlus, item.isPremium());
                    if (!TextUtils.isEmpty(item.getPr_bitRate())) {
                        helper.setVisible(R.id.tv_promotion_3, true);
                        helper.setText(R.id.tv_promotion_3, item.getPr_bitRate());
                    } else {
                        helper.setVisible(R.id.tv_promotion_3, false);
                    }
                    helper.setGone(R.id.isHot, item.isHot());
                    // Both promotion labels are hidden before each bind, because recycled rows may
                    // still show labels from an earlier item.
                    helper.setVisible(R.id.tv_promotion_1, false);
                    helper.setVisible(R.id.tv_promotion_2, false);
                    if (!TextUtils.isEmpty(item.getPromotion())) {
                        // The comma-separated text fills at most two labels: "A" shows label 1,
                        // "A,B" shows both, and "A,B,C" matches no case, so both stay hidden.
                        List<String> promotion = Arrays.asList(item.getPromotion().split(","));
                        switch (promotion.size()) {
                            case 1:
                                helper.setText(R.id.tv_promotion_1, promotion.get(0)).setVisible(R.id.tv_promotion_1, true);
                                break;
                            case 2:
                                helper.setText(R.id.tv_promotion_1, promotion.get(0)).setVisible(R.id.tv_promotion_1, true);
                                helper.setText(R.id.tv_promotion_2, promotion.get(1)).setVisible(R.id.tv_promotion_2, true);
                                break;
                        }
                    }
                    NetImageView iconImage = helper.getView(R.id.item_cover);
                    iconImage.setUrl(item.getIcon());
                    CheckBox checkBox = helper.getView(R.id.checkbox);
                    checkBox.setChecked(item.isSelected());
                    helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, MusicAlbumActivity.class);
                            // Calling `equals` on the literal makes a null property give false;
                            // only exactly "360RA" gives true.
                            intent.putExtra("isIA", "360RA".equals(item.getProperty()) ? true : false);
                            intent.putExtra("album_id", item.getAlbumId());
                            mContext.startActivity(intent);
                        }
                    });
                }
            };
            // Makes this fragment the load-more listener, so scrolling to the end calls
            // `onLoadMoreRequested`.
            adapter.setOnLoadMoreListener(this, recycler);
            adapter.setLoadMoreView(new SimpleLoadMoreView());
            recycler.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            recycler.setAdapter(adapter);
        } else {
            if (refresh) {
                // Resets paging and the load-more view after new data replaces the list, then
                // repeats the short-page check, so a refresh of 13 items ends paging.
                currentPage = 0;
                adapter.setNewData(baseListDataBean.getList());
                adapter.setLoadMoreView(new SimpleLoadMoreView());
                if (baseListDataBean.getList().size() < 20) {
                    adapter.loadMoreEnd(true);
                }
            } else {
                // Appends the page; ending at a short page was already done in `onSuccess`.
                adapter.addData(baseListDataBean.getList());
            }
        }
    }


    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Incremented before the request; `onFailure` undoes this when the load fails.
        currentPage += 1;
        getData(false, grade, categoryId);
    }
}
