/*
 * Shows artist search results as a paged list of names and loads more pages on scroll. A search
 * comes from the fragment arguments in onViewCreated or from update, which rewrites them; both
 * reset the page and bump requestGeneration. getData sends the key, filter and page to one of two
 * endpoints, and its callbacks feed showView, which builds the adapter once and then appends or
 * replaces rows. Callbacks from a search that has been superseded are ignored.
 */
package com.lorvonor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lorvonor.app.SearchActivity;
import com.lorvonor.app.SearchArtistDetailActivity;
import com.lorvonor.utils.SearchLightUtils;
import com.dallavo.R;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SearchBean;
import com.dallavo.universal.bean.SearchFilterBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;

import java.util.List;

public class SearchArtistFragment extends SearchResultFragment {

    /**
     * Null until the first result; cleared in onViewCreated so a recreated view gets a fresh
     * adapter bound to its recycler.
     */
    private BaseQuickAdapter adapter;
    private String searchKey;
    private SearchFilterBody searchFilterBody;

    /**
     * Zero-based page sent as pageNo; the no-data view reacts only while it is 0.
     */
    private int currentPage = 0;
    /**
     * Incremented for each new search; callbacks compare it with the value captured at request
     * time and drop results of older searches.
     */
    private int requestGeneration = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the reset, including the generation bump, is skipped and nothing loads
        // until update supplies a search.
        if (bundle != null) {
            currentPage = 0;
            requestGeneration++;
            adapter = null;
            searchFilterBody = (SearchFilterBody) bundle.getSerializable("filter");
            searchKey = bundle.getString("key", "");
            getData();
        }
    }

    public static SearchArtistFragment newInstance(){
        SearchArtistFragment f = new SearchArtistFragment();
        return f;
    }

    /**
     * Displays artist results fetched elsewhere as the first page and stores the key and filter as
     * arguments so a recreated view repeats this search.
     */
    public void update(List<SearchBean.ArtistList.ArtistContent> data, SearchFilterBody filterBody, String key) {
        currentPage = 0;
        // Invalidates any page request still pending for the previous key.
        requestGeneration++;
        searchFilterBody = filterBody;
        searchKey = key;
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter",filterBody);
        bundle.putString("key",key);
        setArguments(bundle);
        showView(data,true);
    }

    public void showEmpty() {
        setTvNoDataVisibility(true,((SearchActivity) requireActivity()).isIa);
    }

    private void getData() {
        // Snapshot compared by both callbacks to detect a newer search.
        final int generation = requestGeneration;
        RequestBody body = new RequestBody();
        body.put("keyword",searchKey);
        // Kept at 20 to match the size checks below, which end paging on any shorter page.
        body.put("pageSize",20);
        body.put("pageNo",currentPage);
        body.put("type","artist");
        if (searchFilterBody != null) {
            body.put("grade",searchFilterBody.getGrade());
            body.put("format",searchFilterBody.getFormat());
            body.put("bitRate",searchFilterBody.getBitRate());
            body.put("typeId",searchFilterBody.getTypeId());
            body.put("corporationId",searchFilterBody.getCorporationId());
        }
        // A host of any type other than SearchActivity makes this cast fail; its isIa flag selects
        // searchIa and the extra property filter.
        if (((SearchActivity) requireActivity()).isIa) {
            body.put("property","360RA");
            HttpClient.searchIa(body, new Callback<SearchBean>() {
                // A failed later page steps back, so a tap on the footer asks for it again.
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // Only a later page of the current search is rolled back; page 0 failures and
                    // failures of older searches leave the state alone.
                    if (generation == requestGeneration && currentPage > 0) {
                        currentPage--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onSuccess(SearchBean data) {
                    if (generation != requestGeneration) {
                        return;
                    }
                    if (data.getArtist() != null) {
                        showView(data.getArtist().getContent(), false);
                        if (adapter != null) {
                            // Fewer than 20 artists, for example 7, marks the last page and the
                            // footer shows its end state; a full page of 20 keeps loading enabled.
                            if (data.getArtist().getContent().size() != 20) {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else if (adapter != null) {
                        // A response without an artist section is treated as the end of the
                        // results.
                        adapter.loadMoreEnd(false);
                    }
                }
            });
        } else {
            HttpClient.search(body, new Callback<SearchBean>() {
                // A failed later page steps back, so a tap on the footer asks for it again.
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (generation == requestGeneration && currentPage > 0) {
                        currentPage--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onSuccess(SearchBean data) {
                    if (generation != requestGeneration) {
                        return;
                    }
                    if (data.getArtist() != null) {
                        showView(data.getArtist().getContent(), false);
                        if (adapter != null) {
                            if (data.getArtist().getContent().size() != 20) {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else if (adapter != null) {
                        adapter.loadMoreEnd(false);
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Triggered by the adapter at the end of the list; advancing first makes getData request
        // the following page.
        super.onLoadMoreRequested();
        currentPage++;
        getData();
    }

    private void showView(List<SearchBean.ArtistList.ArtistContent> data, boolean isRefresh) {
        // Only the first page controls the no-data view, so an empty later page does not hide the
        // artists already shown.
        if (currentPage == 0) {
            setTvNoDataVisibility(data == null || data.size() == 0, ((SearchActivity) requireActivity()).isIa);
        }
        if (adapter == null) {
            adapter = new BaseQuickAdapter<SearchBean.ArtistList.ArtistContent, BaseViewHolder>(R.layout._item_search_artist, data) {
                @Override
                protected void convert(BaseViewHolder helper, SearchBean.ArtistList.ArtistContent item) {
                    // Each row shows only the name, parsed as HTML so markup in the text from
                    // SearchLightUtils.getRealData is rendered.
                    helper.setText(R.id.item_title, Html.fromHtml(SearchLightUtils.getRealData(item.getNamelight(), item.getName())));
                }
            };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SearchBean.ArtistList.ArtistContent bean = (SearchBean.ArtistList.ArtistContent ) adapter.getItem(position);
                    // Opens SearchArtistDetailActivity with the artist's name and the host's isIa
                    // flag as extras.
                    if (bean != null) {
                        //跳转歌手详情
                        startActivity(new Intent(getActivity(), SearchArtistDetailActivity.class)
                            .putExtra("isIA", ((SearchActivity) requireActivity()).isIa)
                            .putExtra("artist", bean.getName()));
                    }
                }
            });
            searchResultRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            searchResultRecycler.setAdapter(adapter);
            // The fragment itself is the load-more listener, which ties scrolling to
            // onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, searchResultRecycler);
            adapter.setLoadMoreView(new SimpleLoadMoreView());
        } else {
            // Resets the footer's loading state; isRefresh true replaces all rows, false appends
            // the new page.
            adapter.loadMoreComplete();
            if (isRefresh) {
                adapter.replaceData(data);
            } else {
                adapter.addData(data);
            }
        }
    }

}
