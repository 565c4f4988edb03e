/*
 * Shows paged song-list (menu) results for a search query. It follows the same flow as the track
 * tab: arguments or update() supply key and filter, getData() requests pages of 20 items with type
 * "songlist", and showView() builds or extends the adapter. A generation counter, mRequestSeq,
 * makes callbacks ignore replies that belong to a query replaced by update(). Tapping a row opens
 * that song list's detail screen.
 */
package com.lorvonor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lorvonor.app.SearchActivity;
import com.lorvonor.app.SongMenuDetailActivity;
import com.lorvonor.utils.SearchLightUtils;
import com.dallavo.R;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SearchBean;
import com.dallavo.universal.bean.SearchFilterBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;

import java.util.List;

public class SearchSongMenuFragment extends SearchResultFragment {

    private SearchFilterBody mSearchFilterBody;
    private BaseQuickAdapter mAdapter;
    private int mCurrentPage = 0;
    private String mSearchKey;
    /**
     * Query generation: update() raises it, and callbacks compare it with the value captured when
     * their request began.
     */
    private int mRequestSeq = 0;

    public SearchSongMenuFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view needs a new adapter on its new RecyclerView, so the old one is dropped.
        mAdapter = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCurrentPage = 0;
            mSearchFilterBody = (SearchFilterBody) bundle.getSerializable("filter");
            mSearchKey = bundle.getString("key", "");
            getData();
        }
    }

    public static SearchSongMenuFragment newInstance() {
        return new SearchSongMenuFragment();
    }

    /**
     * Shows an already-fetched first page for a new query. It invalidates pending replies, and it
     * saves key and filter as arguments so a recreated view can fetch them again from page 0.
     */
    public void update(List<SearchBean.SongMenu.SongMenuContent> content, SearchFilterBody searchFilter, String searchKey) {
        mCurrentPage = 0;
        mRequestSeq++;
        mSearchFilterBody = searchFilter;
        mSearchKey = searchKey;
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter", searchFilter);
        bundle.putString("key", searchKey);
        setArguments(bundle);
        showView(content, true);
    }

    public void showEmpty() {
        setTvNoDataVisibility(true, ((SearchActivity) requireActivity()).isIa);
    }

    private void getData() {
        final int seq = mRequestSeq;
        RequestBody requestBody = new RequestBody();
        requestBody.put("keyword", mSearchKey);
        // 20 must match the size test in onSuccess; a reply that is not a full page ends paging.
        requestBody.put("pageSize", 20);
        requestBody.put("pageNo", mCurrentPage);
        requestBody.put("type", "songlist");

        if (mSearchFilterBody != null) {
            requestBody.put("grade", mSearchFilterBody.getGrade());
            requestBody.put("format", mSearchFilterBody.getFormat());
            requestBody.put("bitRate", mSearchFilterBody.getBitRate());
            requestBody.put("typeId", mSearchFilterBody.getTypeId());
            requestBody.put("corporationId", mSearchFilterBody.getCorporationId());
        }

        // With the host's isIa flag set, the request goes to searchIa with property "360RA". Both
        // branches treat the reply the same way.
        if (((SearchActivity) requireActivity()).isIa) {
            requestBody.put("property", "360RA");
            HttpClient.searchIa(requestBody, new Callback<SearchBean>() {
                // A failed later page steps back, so a tap on the footer asks for it again.
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (seq == mRequestSeq && mCurrentPage > 0) {
                        mCurrentPage--;
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onSuccess(SearchBean result) {
                    if (seq != mRequestSeq) return;
                    if (result.getSonglist() != null) {
                        showView(result.getSonglist().getContent(), false);
                        if (mAdapter != null) {
                            // Exactly 20 items keep load-more active for the next pageNo. Any
                            // other count, for example 0 or 12, ends paging.
                            if (result.getSonglist().getContent().size() != 20) {
                                mAdapter.loadMoreEnd(false);
                            }
                        }
                    } else if (mAdapter != null) {
                        mAdapter.loadMoreEnd(false);
                    }
                }
            });
        } else {
            HttpClient.search(requestBody, new Callback<SearchBean>() {
                // A failed later page steps back, so a tap on the footer asks for it again.
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (seq == mRequestSeq && mCurrentPage > 0) {
                        mCurrentPage--;
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onSuccess(SearchBean result) {
                    if (seq != mRequestSeq) return;
                    if (result.getSonglist() != null) {
                        showView(result.getSonglist().getContent(), false);
                        if (mAdapter != null) {
                            if (result.getSonglist().getContent().size() != 20) {
                                mAdapter.loadMoreEnd(false);
                            }
                        }
                    } else if (mAdapter != null) {
                        mAdapter.loadMoreEnd(false);
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Raised before getData() so the request carries the next pageNo: page 0 leads to 1, then
        // 2.
        mCurrentPage = mCurrentPage + 1;
        getData();
    }

    private void showView(List<SearchBean.SongMenu.SongMenuContent> songMenu, boolean update) {
        // Only the first page updates the no-data label; an empty later page leaves rows already
        // shown visible.
        if (mCurrentPage == 0)
            setTvNoDataVisibility(songMenu == null || songMenu.size() == 0, ((SearchActivity) requireActivity()).isIa);

        // Builds the adapter once per view with songMenu as its first data. Later calls complete
        // the footer's loading state, then replace the rows (update) or append them (a further
        // page).
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<SearchBean.SongMenu.SongMenuContent, BaseViewHolder>(R.layout._item_search_song_menu, songMenu) {

                @Override
                protected void convert(BaseViewHolder helper, SearchBean.SongMenu.SongMenuContent item) {
                    helper.setText(R.id.tv_menu_name, Html.fromHtml(SearchLightUtils.getRealData(item.getTitlelight(), item.getTitle())));
                    // The song count is shown with a fixed suffix appended.
                    helper.setText(R.id.tv_count, item.getNum() + "首");
                    final NetImageView itemCover = helper.getView(R.id.item_cover);
                    itemCover.setUrl(item.getIcon());
                    helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 进入歌单详情
                            Intent intent = new Intent(mContext, SongMenuDetailActivity.class);
                            intent.putExtra("songmenu_id", item.getIndexId());
                            mContext.startActivity(intent);
                        }
                    });
                }
            };
            searchResultRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            searchResultRecycler.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(this, searchResultRecycler);
            mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        } else {
            mAdapter.loadMoreComplete();
            if (update) {
                mAdapter.replaceData(songMenu);
            } else {
                mAdapter.addData(songMenu);
            }
        }
    }
}
