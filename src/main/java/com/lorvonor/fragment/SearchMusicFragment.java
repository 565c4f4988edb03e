/*
 * Shows paged track results for a search query in a list. The query key and filter arrive through
 * the fragment arguments or through update(). getData() asks the server for one page of 20 tracks
 * at a time, and showView() either builds the adapter or adds rows to it. mRequestSeq is shared by
 * update() and the request callbacks, so a reply that was started before a newer query is dropped.
 * Row taps and the more-actions popup hand a track to the play list or open album, artist, player
 * or song-menu screens, depending on whether the track has grades.
 */
package com.lorvonor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lorvonor.app.MusicAlbumActivity;
import com.lorvonor.app.MusicPlayAddToSongMenuActivity;
import com.lorvonor.app.PlayActivity;
import com.lorvonor.app.SearchActivity;
import com.lorvonor.app.SearchArtistDetailActivity;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.utils.ObjectChangeUtils;
import com.lorvonor.utils.SearchLightUtils;
import com.lorvonor.utils.Utils;
import com.lorvonor.widget.MusicMoreActionPop;
import com.dallavo.R;
import com.dallavo.activities.AlbumDetailActivity;
import com.dallavo.universal.bean.BaseAlbumBean;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SearchBean;
import com.dallavo.universal.bean.SearchFilterBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;

import java.util.Arrays;
import java.util.List;

public class SearchMusicFragment extends SearchResultFragment {

    /**
     * Extra server filters, added to each request when not null; it is restored from the "filter"
     * argument.
     */
    private SearchFilterBody mSearchFilterBody;
    private BaseQuickAdapter mAdapter;
    /**
     * Zero-based page number sent as pageNo. onLoadMoreRequested() raises it before fetching, and
     * a failed later page lowers it again.
     */
    private int mCurrentPage = 0;
    private String mSearchKey;
    /**
     * Generation counter for queries. Each request captures it, and update() raises it, so replies
     * from an older query fail the seq checks and are ignored.
     */
    private int mRequestSeq = 0;

    public SearchMusicFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is new, so the old adapter belongs to a discarded RecyclerView. Clearing it
        // makes showView() build and attach a fresh one.
        mAdapter = null;
        Bundle bundle = getArguments();
        // With no arguments nothing is fetched, and the list stays empty until update() is called.
        if (bundle != null) {
            mCurrentPage = 0;
            mSearchFilterBody = (SearchFilterBody) bundle.getSerializable("filter");
            mSearchKey = bundle.getString("key", "");
            getData();
        }
    }

    public static SearchMusicFragment newInstance() {
        return new SearchMusicFragment();
    }

    /**
     * Shows a first page that the caller has already loaded. Raising mRequestSeq discards any
     * reply still pending for the previous query. Storing key and filter as arguments lets
     * onViewCreated() fetch the same query again from page 0 if the view is recreated.
     */
    public void update(List<BaseMusicBean> content, SearchFilterBody searchFilter, String searchKey) {
        mCurrentPage = 0;
        mRequestSeq++;
        mSearchFilterBody = searchFilter;
        mSearchKey = searchKey;
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter", searchFilter);
        bundle.putString("key", searchKey);
        setArguments(bundle);
        // update is true here, so an existing adapter replaces its rows instead of appending.
        // mCurrentPage was reset first, so showView() also refreshes the no-data label.
        showView(content, true);
    }

    private void getData() {
        // Snapshot of the query generation, compared inside the callbacks after the network
        // returns.
        final int seq = mRequestSeq;
        RequestBody requestBody = new RequestBody();
        requestBody.put("keyword", mSearchKey);
        // The page size must match the 20 checked in onSuccess, which decides that paging has
        // ended when a reply is not a full page.
        requestBody.put("pageSize", 20);
        requestBody.put("pageNo", mCurrentPage);
        requestBody.put("type", "track");

        if (mSearchFilterBody != null) {
            requestBody.put("grade", mSearchFilterBody.getGrade());
            requestBody.put("format", mSearchFilterBody.getFormat());
            requestBody.put("bitRate", mSearchFilterBody.getBitRate());
            requestBody.put("typeId", mSearchFilterBody.getTypeId());
            requestBody.put("corporationId", mSearchFilterBody.getCorporationId());
        }

        // The host activity's isIa flag chooses the searchIa endpoint with the extra "360RA"
        // property. Otherwise the plain search is used, with the same body and the same reply
        // handling.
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
                    if (result.getMusic() != null) {
                        showView(result.getMusic().getContent(), false);
                        if (mAdapter != null) {
                            // A reply with any count other than 20 ends paging. For example, 20
                            // items keep the load-more footer active so page 1 is requested next,
                            // while 7 items end it.
                            if (result.getMusic().getContent().size() != 20) {
                                mAdapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        // No music section in the reply also ends paging, and the list stays as it
                        // was.
                        if (mAdapter != null) {
                            mAdapter.loadMoreEnd(false);
                        }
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
                    if (result.getMusic() != null) {
                        showView(result.getMusic().getContent(), false);
                        if (mAdapter != null) {
                            if (result.getMusic().getContent().size() != 20) {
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
        // Advances first so getData() sends the next pageNo. For example, after page 0 has shown
        // 20 rows, this asks for pageNo 1.
        mCurrentPage = mCurrentPage + 1;
        getData();
    }

    public void showEmpty() {
        setTvNoDataVisibility(true, ((SearchActivity) requireActivity()).isIa);
    }

    /**
     * tracks may be null or empty. update says whether the rows replace the list (a new query) or
     * are appended (a further page).
     */
    private void showView(List<BaseMusicBean> tracks, boolean update) {
        // The no-data label is only re-evaluated for the first page, so an empty later page leaves
        // rows already shown untouched.
        if (mCurrentPage == 0)
            setTvNoDataVisibility(tracks == null || tracks.size() == 0, ((SearchActivity) requireActivity()).isIa);

        // First call for this view: the adapter starts with tracks as its data and is attached to
        // the recycler with load-more enabled. Later calls go to the else branch.
        if (mAdapter == null) {
            (mAdapter = new BaseQuickAdapter<BaseMusicBean, BaseViewHolder>(R.layout._item_music_pic, tracks) {

                @Override
                protected void convert(BaseViewHolder helper, BaseMusicBean item) {
                    // A track with empty grades is treated as a store item. Its name gets a fixed
                    // text prefix, and it also loses the premium badge and bit-rate label below.
                    if (!TextUtils.isEmpty(item.getGrades())) {
                        // getRealData picks between the highlighted and plain name, and the result
                        // is parsed as HTML so highlight markup renders.
                        helper.setText(R.id.tv_music_name, Html.fromHtml(SearchLightUtils.getRealData(item.getNamelight(), item.getName())));
                    } else {
                        helper.setText(R.id.tv_music_name, Html.fromHtml("[下载商城] " + SearchLightUtils.getRealData(item.getNamelight(), item.getName())));
                    }
                    helper.setText(R.id.tv_singer, Html.fromHtml(SearchLightUtils.getRealData(item.getArtistlight(), item.getArtist())));
                    // setGone shows the badge when the flag is true and removes it from layout
                    // when false. setVisible instead leaves a blank space.
                    helper.setGone(R.id.isRa, item.is360RA());
                    helper.setGone(R.id.isHires, item.isHiRes());
                    helper.setGone(R.id.isPlus, item.isPremium() && !TextUtils.isEmpty(item.getGrades()));
                    if (!TextUtils.isEmpty(item.getPr_bitRate()) && !TextUtils.isEmpty(item.getGrades())) {
                        helper.setVisible(R.id.tv_promotion_3, true);
                        helper.setText(R.id.tv_promotion_3, item.getPr_bitRate());
                    } else {
                        helper.setVisible(R.id.tv_promotion_3, false);
                    }
                    helper.setGone(R.id.isHot, item.isHot());
                    if (((SearchActivity) requireActivity()).isIa) {
                        helper.setImageDrawable(R.id.iv_action, Utils.getTintImage(getActivity(), R.mipmap.icn_general_more_gold, R.color.color_360));
                    } else {
                        helper.setImageDrawable(R.id.iv_action, Utils.getTintImage(getActivity(), R.mipmap.icn_general_more_gold, R.color.color_field_gray_dark));
                    }
                    // Rows are recycled, so both promotion labels are hidden first and a row never
                    // keeps labels from a previous item.
                    helper.setVisible(R.id.tv_promotion_1, false).setVisible(R.id.tv_promotion_2, false);
                    if (!TextUtils.isEmpty(item.getPromotion())) {
                        // The promotion string is split on commas. With one or two parts, that
                        // many labels are filled: "A,B" shows both, "A" shows one. Three or more
                        // parts match no case, so no label is shown.
                        List<String> list = Arrays.asList(item.getPromotion().split(","));
                        switch (list.size()) {
                            case 1: {
                                helper.setText(R.id.tv_promotion_1, list.get(0)).setVisible(R.id.tv_promotion_1, true);
                                break;
                            }
                            case 2: {
                                helper.setText(R.id.tv_promotion_1, list.get(0)).setVisible(R.id.tv_promotion_1, true);
                                helper.setText(R.id.tv_promotion_2, list.get(1)).setVisible(R.id.tv_promotion_2, true);
                                break;
                            }
                        }
                    }
                    final NetImageView itemCover = helper.getView(R.id.item_cover);
                    itemCover.setUrl(item.getSmallIcon());
                    helper.setOnClickListener(R.id.iv_action, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMoreAction(item);
                        }
                    });
                    helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Graded tracks are played: musicId is copied from indexId before
                            // adding to the play list, and the player opens in a new task because
                            // the intent is built from the application context. Other tracks open
                            // their album's detail screen, with the album id as a long.
                            if (!TextUtils.isEmpty(item.getGrades())) {
                                item.setMusicId(item.getIndexId());
                                PlayListSingleton.newInstance().addOne(item);
                                Intent intent = new Intent(mContext.getApplicationContext(), PlayActivity.class);
                                intent.putExtra("property", item.getProperty());
                                intent.putExtra("musicId", item.getIndexId());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext.getApplicationContext(), AlbumDetailActivity.class);
                                intent.putExtra("album_id", (long) item.getAlbumId());
                                intent.putExtra("album_name", item.getAlbumName());
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
            }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BaseAlbumBean item = (BaseAlbumBean) adapter.getItem(position);
                    if (item != null) {
                        if (!TextUtils.isEmpty(item.getGrades())) {
                            Intent intent = new Intent(getActivity().getApplicationContext(), MusicAlbumActivity.class);
                            intent.putExtra("album_id", item.getIndexId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity().getApplicationContext(), AlbumDetailActivity.class);
                            intent.putExtra("album_id", (long) item.getIndexId());
                            startActivity(intent);
                        }
                    }
                }
            });
            // Vertical list; the load-more listener is this fragment, so scrolling to the end
            // calls onLoadMoreRequested().
            searchResultRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            searchResultRecycler.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(this, searchResultRecycler);
            mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        } else {
            // Clears the footer's loading state before the new rows are applied.
            mAdapter.loadMoreComplete();
            if (update) {
                mAdapter.replaceData(tracks);
            } else {
                mAdapter.addData(tracks);
            }
        }
    }

    /**
     * Opens the more-actions popup for one track, and each callback acts on that track.
     */
    private void showMoreAction(BaseMusicBean musicContent) {
        MusicMoreActionPop pop = new MusicMoreActionPop(getActivity());
        pop.setMoreListener(new MusicMoreActionPop.MusicMoreListener() {
            @Override
            public void showAlbum() {
                Intent intent = new Intent(getActivity(), MusicAlbumActivity.class);
                intent.putExtra("album_id", musicContent.getAlbumId());
                startActivity(intent);
            }

            @Override
            public void showArtist() {
                startActivity(new Intent(getActivity(), SearchArtistDetailActivity.class).putExtra("isIA", ((SearchActivity) requireActivity()).isIa).putExtra("artist", musicContent.getArtist()));
            }

            @Override
            public void playNext() {
                // musicId is set from indexId before conversion, the same way as a row tap, so the
                // play list entry carries the track's id.
                musicContent.setMusicId(musicContent.getIndexId());
                PlayListSingleton.newInstance().addToNext(ObjectChangeUtils.addNextChange(musicContent));
            }

            @Override
            public void addPlayList() {
                musicContent.setMusicId(musicContent.getIndexId());
                // Unlike playNext, this uses add rather than addToNext on the shared play list.
                PlayListSingleton.newInstance().add(ObjectChangeUtils.addNextChange(musicContent));
            }

            @Override
            public void addSongMenu() {
                Intent intent = new Intent(getActivity(), MusicPlayAddToSongMenuActivity.class);
                intent.putExtra("musicId", musicContent.getIndexId());
                startActivity(intent);
            }

        });
        pop.show();
    }
}
