/*
 * Shows album search results in a paged list on the search screen and loads further pages as the
 * user scrolls. A search arrives either through the fragment arguments, read in onViewCreated, or
 * through update, which also rewrites those arguments; both reset the page to 0 and bump
 * requestSeq. getData builds the request from the key, filter and page, sends it to one of two
 * endpoints, and passes results to showView. showView creates the adapter once and afterwards
 * appends or replaces rows. Responses from a search that has since been replaced are dropped by
 * comparing a captured sequence number.
 */
package com.lorvonor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lorvonor.app.MusicAlbumActivity;
import com.lorvonor.app.SearchActivity;
import com.lorvonor.utils.SearchLightUtils;
import com.dallavo.R;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.universal.bean.BaseAlbumBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SearchBean;
import com.dallavo.universal.bean.SearchFilterBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;

import java.util.Arrays;
import java.util.List;

public class SearchAlbumFragment extends SearchResultFragment {

    /**
     * Created by the first showView call; while it is null, the next result builds a fresh adapter
     * and binds it to the recycler.
     */
    private BaseQuickAdapter adapter;
    private String searchKey;
    private SearchFilterBody searchFilterBody;

    /**
     * Zero-based page index sent as pageNo; 0 also marks the first page, the only one that changes
     * the no-data view.
     */
    private int currentPage = 0;

    /**
     * Bumped whenever a new search starts; each request captures the value, and a callback whose
     * captured value no longer matches belongs to an older search and is ignored.
     */
    private int requestSeq = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The old adapter was bound to the previous view's recycler, so clearing it makes showView
        // build and attach a fresh one; the bump also discards any request still in flight for the
        // old view.
        adapter = null;
        requestSeq++;
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentPage = 0;
            // Without arguments nothing loads until update is called; with them, the stored search
            // reruns from page 0, for example after the view is recreated.
            searchFilterBody = (SearchFilterBody) bundle.getSerializable("filter");
            searchKey = bundle.getString("key", "");
            getData();
        }
    }

    public static SearchAlbumFragment newInstance(){
        SearchAlbumFragment f = new SearchAlbumFragment();
        return f;
    }

    /**
     * Shows results already fetched elsewhere as page 0 instead of requesting them. The arguments
     * are replaced so that a later onViewCreated reruns this search, and the page is reset before
     * showView so the empty-state check applies.
     */
    public void update(List<BaseAlbumBean> data, SearchFilterBody filterBody, String key) {
        currentPage = 0;
        requestSeq++;
        searchFilterBody = filterBody;
        searchKey = key;
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter",filterBody);
        bundle.putString("key",key);
        setArguments(bundle);
        // true makes an existing adapter replace its rows; without an adapter the list simply
        // becomes its data.
        showView(data,true);
    }

    public void showEmpty() {
        setTvNoDataVisibility(true,((SearchActivity) requireActivity()).isIa);
    }

    private void getData() {
        // Captured so the callbacks can tell whether a newer search started while this request was
        // in flight.
        final int seq = requestSeq;
        RequestBody body = new RequestBody();
        body.put("keyword",searchKey);
        // The page size of 20 must match the size checks in the callbacks, which treat any shorter
        // page as the last one.
        body.put("pageSize",20);
        body.put("pageNo",currentPage);
        body.put("type","album");
        if (searchFilterBody != null) {
            body.put("grade",searchFilterBody.getGrade());
            body.put("format",searchFilterBody.getFormat());
            body.put("bitRate",searchFilterBody.getBitRate());
            body.put("typeId",searchFilterBody.getTypeId());
            body.put("corporationId",searchFilterBody.getCorporationId());
        }
        // The isIa flag of the hosting SearchActivity picks the searchIa endpoint and adds the
        // property filter; a host of any other type makes this cast throw.
        if (((SearchActivity) requireActivity()).isIa) {
            body.put("property","360RA");
            HttpClient.searchIa(body, new Callback<SearchBean>() {
                // A failed later page steps back, so a tap on the footer asks for it again.
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // Page 0 failures change nothing, and the check on seq keeps a stale failure
                    // from rewinding the page of a newer search.
                    if (seq == requestSeq && currentPage > 0) {
                        currentPage--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onSuccess(SearchBean data) {
                    if (seq != requestSeq) return;
                    if (data.getAlbum() != null) {
                        showView(data.getAlbum().getContent(), false);
                        if (adapter != null) {
                            // A short page means no more results, so the footer switches to its
                            // end state and stops load requests. Example: 13 albums end paging;
                            // exactly 20 leave it open, and if the next page comes back empty, its
                            // size 0 ends it then.
                            if (data.getAlbum().getContent().size() != 20) {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else if (adapter != null) {
                        // A response with no album section also ends paging.
                        adapter.loadMoreEnd(false);
                    }
                }
            });
        } else {
            HttpClient.search(body, new Callback<SearchBean>() {
                // A failed later page steps back, so a tap on the footer asks for it again.
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (seq == requestSeq && currentPage > 0) {
                        currentPage--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onSuccess(SearchBean data) {
                    if (seq != requestSeq) return;
                    if (data.getAlbum() != null) {
                        showView(data.getAlbum().getContent(), false);
                        if (adapter != null) {
                            if (data.getAlbum().getContent().size() != 20) {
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
        // Called by the adapter when the list reaches its load-more footer; the page is advanced
        // before the request so pageNo asks for the next page.
        super.onLoadMoreRequested();
        currentPage++;
        getData();
    }

    private void showView(List<BaseAlbumBean> data, boolean isRefresh) {
        // Only the first page decides the no-data view; an empty later page just ends paging and
        // the rows already shown stay visible.
        if (currentPage == 0) {
            setTvNoDataVisibility(data == null || data.size() == 0, ((SearchActivity) requireActivity()).isIa);
        }
        if (adapter == null) {
            // The list passed here becomes the adapter's initial rows, so this path needs no
            // loadMoreComplete or add step.
            adapter = new BaseQuickAdapter<BaseAlbumBean, BaseViewHolder>(R.layout._item_album_pic, data) {
                @Override
                protected void convert(BaseViewHolder helper, BaseAlbumBean item) {
                    // An album with empty grades gets a fixed text prefix on its name; name and
                    // artist are parsed as HTML so markup in the text from
                    // SearchLightUtils.getRealData is rendered.
                    if (!TextUtils.isEmpty(item.getGrades())) {
                        helper.setText(R.id.tv_album_name, Html.fromHtml(SearchLightUtils.getRealData(item.getNamelight(), item.getName())));
                    } else {
                        helper.setText(R.id.tv_album_name, Html.fromHtml("[下载商城] " + SearchLightUtils.getRealData(item.getNamelight(), item.getName())));
                    }
                    helper.setText(R.id.tv_album_direction, Html.fromHtml(SearchLightUtils.getRealData(item.getArtistlight(), item.getArtist())));
                    ((NetImageView) helper.getView(R.id.item_cover)).setUrl(item.getSmallIcon());

                    // setGone shows each badge when its flag is true and removes it from layout
                    // otherwise; the premium badge also needs non-empty grades.
                    helper.setGone(R.id.isRa, item.isIs360RA());
                    helper.setGone(R.id.isHires, item.isHiRes());
                    helper.setGone(R.id.isPlus, item.isPremium() && !TextUtils.isEmpty(item.getGrades()));
                    // The bit-rate tag appears only when both bit rate and grades are non-empty;
                    // hiding it with setVisible keeps its space in the row.
                    if (TextUtils.isEmpty(item.getPr_bitRate()) || TextUtils.isEmpty(item.getGrades())) {
                        helper.setVisible(R.id.tv_promotion_3, false);
                    } else {
                        helper.setVisible(R.id.tv_promotion_3, true);
                        helper.setText(R.id.tv_promotion_3, item.getPr_bitRate());
                    }
                    helper.setGone(R.id.isHot, item.isHot());
                    // Both promotion tags are hidden first because rows are recycled and would
                    // otherwise keep tags from an earlier item.
                    helper.setVisible(R.id.tv_promotion_1, false).setVisible(R.id.tv_promotion_2, false);
                    if (!TextUtils.isEmpty(item.getPromotion())) {
                        List<String> labels = Arrays.asList(item.getPromotion().split(","));
                        // Only one or two comma-separated labels are shown. Example: "A,B" fills
                        // both tags, while "A,B,C" takes the default branch and leaves both
                        // hidden.
                        switch (labels.size()) {
                            case 1:
                                helper.setText(R.id.tv_promotion_1, labels.get(0)).setVisible(R.id.tv_promotion_1, true);
                                break;
                            case 2:
                                helper.setText(R.id.tv_promotion_1, labels.get(0)).setVisible(R.id.tv_promotion_1, true);
                                helper.setText(R.id.tv_promotion_2, labels.get(1)).setVisible(R.id.tv_promotion_2, true);
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BaseAlbumBean bean = (BaseAlbumBean) adapter.getItem(position);
                    if (bean != null) {
                        //跳转专辑详情
                        if (!TextUtils.isEmpty(bean.getGrades())) {
                            // Albums with grades open MusicAlbumActivity with the id as returned;
                            // others open AlbumDetailActivity, which receives the id as a long
                            // extra.
                            Intent intent = new Intent(getActivity().getApplicationContext(), MusicAlbumActivity.class);
                            intent.putExtra("album_id", bean.getIndexId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity().getApplicationContext(), AlbumDetailActivity.class);
                            intent.putExtra("album_id", (long) bean.getIndexId());
                            startActivity(intent);
                        }
                    }
                }
            });
            // Layout, adapter and load-more listener are set once per adapter, with the fragment
            // itself receiving onLoadMoreRequested.
            searchResultRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            searchResultRecycler.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this, searchResultRecycler);
            adapter.setLoadMoreView(new SimpleLoadMoreView());
        } else {
            // Clears the footer's loading state before rows change, so the next scroll to the end
            // can request another page.
            adapter.loadMoreComplete();
            if (isRefresh) {
                adapter.replaceData(data);
            } else {
                adapter.addData(data);
            }
        }
    }

}
