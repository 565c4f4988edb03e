/*
 * Shows the user's favorite song menus in a two-column grid with paged loading and opens a menu's
 * detail screen on tap. getData asks for a 20-item page at the inherited currentPage. Its callback
 * hands the list to setView, which builds the adapter on the first page and afterwards replaces or
 * appends data, then shows or hides the no-data text based on the row count. onLoadMoreRequested
 * moves on one page before fetching, and onError rolls back a failed next page.
 */
package com.lorvonor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lorvonor.app.SongMenuDetailActivity;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseListDataBean;
import com.dallavo.universal.bean.BaseSongMenuBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.ExceptionHandle;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;

import java.util.List;

/**
 * 歌单
 */
public class MyFavoriteSongMenuFragment extends FavoriteBaseFragment
{
    /**
     * Null until the first page with a non-null list arrives; getCount and the callback check for
     * that.
     */
    private BaseQuickAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the top bar and shows the end view from the shared layout, then loads the first
        // page as a refresh.
        rlTop.setVisibility(View.GONE);
        id_end.setVisibility(View.VISIBLE);
        getData(true);
    }

    /**
     * Number of rows the adapter currently holds, or 0 before any page has loaded.
     */
    public int getCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    private void getData(boolean isRefresh) {
        RequestBody requestBody = new RequestBody();
        requestBody.put("pageNo", currentPage);
        requestBody.put("pageSize", 20);
        HttpClient.getFavoriteSongMenu(requestBody, new Callback<BaseListDataBean<BaseSongMenuBean>>() {
            @Override
            public void onSuccess(BaseListDataBean<BaseSongMenuBean> favoritesPage) {
                // A null list skips setView and leaves the rows as they were.
                if (favoritesPage.getList() != null) {
                    // A page shorter than pageSize (20) turns load-more off. A refresh sets it
                    // again from the page size in setView.
                    if (favoritesPage.getList().size() < 20) {
                        if (adapter != null) {
                            adapter.setEnableLoadMore(false);
                        }
                    }
                    setView(favoritesPage.getList(), isRefresh);
                }

                // The no-data text follows the adapter's count after the page is applied, so an
                // empty first page shows it.
                if (adapter != null) {
                    adapter.loadMoreComplete();
                    if (adapter.getItemCount() == 0)
                        tv_no_data.setVisibility(View.VISIBLE);
                    else
                        tv_no_data.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                super.onError(e);
                // A failed next page is marked failed, so a tap on the footer asks for it again.
                if (!isRefresh && adapter != null) {
                    currentPage--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void setView(List<BaseSongMenuBean> recommendList, boolean isRefresh) {
        if (adapter == null) {
            adapter = new BaseQuickAdapter<BaseSongMenuBean, BaseViewHolder>(R.layout._item_songmenu_pic,
                    recommendList) {
                @Override
                protected void convert(BaseViewHolder helper, BaseSongMenuBean item) {
                    helper.setText(R.id.tv_name, item.getName());
                    NetImageView iv_music = helper.getView(R.id.iv_music);
                    iv_music.setUrl(item.getIcon());
                }
            };

            // Opens the detail screen for the menu at the tapped position and passes its list id
            // as songmenu_id.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(getActivity().getApplicationContext(), SongMenuDetailActivity.class);
                intent.putExtra("songmenu_id", ((BaseSongMenuBean) adapter.getData().get(position)).getMusiclistId());
                startActivity(intent);
            });
            adapter.setOnLoadMoreListener(this, recycler);
            adapter.setLoadMoreView(new SimpleLoadMoreView());
            // The first page sets load-more from its size: 20 or more items turn it on, and fewer
            // (e.g. 8) leave it off.
            adapter.setEnableLoadMore(recommendList.size() >= 20);
            recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recycler.setAdapter(adapter);
        } else {
            if (isRefresh) {
                // A refresh re-enables load-more that a previous short page turned off, unless this
                // page is short too, and restarts paging at page 0.
                adapter.setEnableLoadMore(recommendList.size() >= 20);
                currentPage = 0;
                adapter.replaceData(recommendList);
                adapter.setLoadMoreView(new SimpleLoadMoreView());
            } else {
                // Appended pages keep the load-more state that getData set.
                adapter.addData(recommendList);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Incremented before fetching so that getData sends the next page number.
        currentPage++;
        getData(false);
    }
}
