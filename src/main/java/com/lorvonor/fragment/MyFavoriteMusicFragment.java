/*
 * Shows the user's favorite tracks as a paged vertical list, filtered by grade and category, and
 * starts playback from it. getData asks for one page at the inherited currentPage with the current
 * filter. Its callback ends or fails load-more and passes the page to setRecycleView, which builds
 * the adapter on the first successful page and afterwards replaces or appends rows. onViewCreated
 * loads the first page, update restarts at page 0 with a new filter, and onLoadMoreRequested moves
 * on one page. Tapping rows or the play-all control fills the shared PlayListSingleton and opens
 * PlayActivity.
 */
package com.lorvonor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lorvonor.app.MusicPlayAddToSongMenuActivity;
import com.lorvonor.app.MyFavoriteActivity;
import com.lorvonor.app.PlayActivity;
import com.lorvonor.app.SelectMoreWithRankingActivity;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.utils.ObjectChangeUtils;
import com.lorvonor.widget.MusicMoreActionPop2;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseListDataBean;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SearchFilterBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.universal.widget.NetImageView;

import java.util.Arrays;
import java.util.List;

public class MyFavoriteMusicFragment extends FavoriteBaseFragment {
    /**
     * Created by setRecycleView on the first successful response and null until then, so the
     * success path and the play-all handler check it before use.
     */
    public BaseQuickAdapter adapter;
    /**
     * Filter values sent with every page request and passed to the ranking screen; 0 when the
     * filter leaves them empty.
     */
    private int grade = 0;
    private int categoryId = 0;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The initial load is flagged as a refresh and uses the filter fields, which are both 0
        // until update runs.
        getData(true, grade, categoryId);
    }

    @Override
    public void update(SearchFilterBody searchFilterBody) {
        super.update(searchFilterBody);
        // Paging restarts before the request so the new filter's list begins at page 0. An empty
        // grade or type id maps to 0; any other value must parse as an int, or Integer.parseInt
        // throws.
        currentPage = 0;
        grade = TextUtils.isEmpty(searchFilterBody.getGrade()) ? 0 : Integer.parseInt(searchFilterBody.getGrade());
        categoryId = TextUtils.isEmpty(searchFilterBody.getTypeId()) ? 0 : Integer.parseInt(searchFilterBody.getTypeId());
        getData(true, grade, categoryId);
    }

    /**
     * Requests one page of 20 favorites. isRefresh decides whether the rows are replaced or
     * appended, and whether a failure rolls back the page counter.
     */
    private void getData(boolean isRefresh, int grade, int categoryId) {
        RequestBody requestBody = new RequestBody();
        requestBody.put("pageNo", currentPage);
        requestBody.put("pageSize", 20);
        requestBody.put("grade", grade);
        requestBody.put("categoryId", categoryId);
        HttpClient.getFavoriteMusic(requestBody, new Callback<BaseListDataBean<BaseMusicBean>>() {
            @Override
            public void onSuccess(BaseListDataBean<BaseMusicBean> favoritesPage) {
                // Load-more state is changed only once the adapter exists. A null list, or fewer
                // than 20 items (e.g. 13 on page 2), means there is no further page, so load-more
                // is ended.
                if (adapter != null) {
                    adapter.loadMoreComplete();
                    if (favoritesPage.getList() == null) {
                        adapter.loadMoreEnd(true);
                    } else if (favoritesPage.getList().size() < 20) {
                        adapter.loadMoreEnd(true);
                    }
                }
                // A null list leaves the current rows unchanged.
                if (favoritesPage.getList() != null) {
                    setRecycleView(favoritesPage, isRefresh);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // Only a failed next-page request undoes the increment from onLoadMoreRequested
                // and marks the footer failed, so that page can be asked for again. A failed
                // refresh keeps the rows already shown.
                if (!isRefresh) {
                    currentPage--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @OnClick({R.id.tv_select_more, R.id.tv_filter, R.id.ll_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_more:
                // Passes the active filter and an isFavorite flag to the ranking selection screen.
                startActivity(new Intent(getActivity(), SelectMoreWithRankingActivity.class).putExtra("grade", grade).putExtra("categoryId", categoryId).putExtra("isFavorite", true));
                break;
            case R.id.tv_filter:
                if (callback != null) {
                    callback.showFilter();
                }
                break;
            case R.id.ll_play:
                // Play-all makes the whole loaded list, not only the visible rows, the play list
                // and opens playback on its first track. An empty list does nothing.
                if (adapter != null) {
                    List<BaseMusicBean> list = adapter.getData();
                    if (list.size() > 0) {
                        PlayListSingleton.newInstance().addList(ObjectChangeUtils.addListChange(list));
                        Intent intent = new Intent(getActivity(), PlayActivity.class);
                        intent.putExtra("musicId", list.get(0).getMusicId());

                        // Only the 360RA property is forwarded; any other property value is not
                        // passed to PlayActivity.
                        if (list.get(0).getProperty() != null && "360RA".equals(list.get(0).getProperty())) {
                            intent.putExtra("property", "360RA");
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Incremented before the request; the failure path decrements it again.
        currentPage++;
        getData(false, grade, categoryId);
    }

    /**
     * On the first page, builds the adapter, load-more footer and vertical layout. Later pages
     * either replace the data on refresh, which resets currentPage and ends load-more for a short
     * page, or are appended.
     */
    private void setRecycleView(BaseListDataBean<BaseMusicBean> favoritesPage, boolean isRefresh) {
        if (adapter == null) {
            adapter = new BaseQuickAdapter<BaseMusicBean, BaseViewHolder>(R.layout._item_music_pic, favoritesPage.getList()) {
                @Override
                protected void convert(BaseViewHolder helper, final BaseMusicBean item) {
                    // The row whose id matches the track the host MyFavoriteActivity reports as
                    // playing shows the gold playing icon and a gold title in place of its number.
                    // The cast requires that host activity.
                    if (item.getMusicId() == ((MyFavoriteActivity) getActivity()).playedId) {
                        helper.setGone(R.id.tv_position, false);
                        helper.setGone(R.id.iv_playing, true);
                        helper.setImageResource(R.id.iv_playing, R.mipmap.play_gold);
                        helper.setTextColor(R.id.tv_music_name, Color.parseColor("#CEB692"));
                    } else {
                        helper.setGone(R.id.iv_playing, false);
                        helper.setGone(R.id.tv_position, true);
                        helper.setTextColor(R.id.tv_music_name, Color.parseColor("#333333"));
                    }

                    helper.setGone(R.id.checkbox, false);

                    // Row numbers are 1-based and padded to two digits: position 0 shows 01,
                    // position 9 shows 10, and position 120 shows 121.
                    String position = String.valueOf(helper.getAdapterPosition() + 1);
                    position = position.length() > 1 ? position : "0" + position;
                    helper.setText(R.id.tv_position, position);

                    helper.setText(R.id.tv_music_name, item.getName());
                    helper.setText(R.id.tv_singer, item.getArtist());

                    helper.setGone(R.id.isRa, item.is360RA());
                    helper.setGone(R.id.isHires, item.isHiRes());
                    helper.setGone(R.id.isPlus, item.isPremium());//会员专属

                    // The bit-rate label is toggled with setVisible rather than setGone, so when
                    // it is empty it still keeps its space.
                    if (!TextUtils.isEmpty(item.getPr_bitRate())) {
                        helper.setVisible(R.id.tv_promotion_3, true);
                        helper.setText(R.id.tv_promotion_3, item.getPr_bitRate());
                    } else {
                        helper.setVisible(R.id.tv_promotion_3, false);
                    }
                    helper.setGone(R.id.isHot, item.isHot());//热播

                    // Both promotion labels are hidden first so a recycled row never keeps an
                    // earlier item's tags. A comma list of one or two tags fills them in order;
                    // three or more tags match no case and leave both hidden.
                    helper.setVisible(R.id.tv_promotion_1, false);
                    helper.setVisible(R.id.tv_promotion_2, false);
                    if (!TextUtils.isEmpty(item.getPromotion())) {
                        List<String> tvList = Arrays.asList(item.getPromotion().split(","));//推广标签列表
                        int size = tvList.size();
                        switch (size) {
                            case 1:
                                helper.setText(R.id.tv_promotion_1, tvList.get(0)).setVisible(R.id.tv_promotion_1, true);
                                break;
                            case 2:
                                helper.setText(R.id.tv_promotion_1, tvList.get(0)).setVisible(R.id.tv_promotion_1, true);
                                helper.setText(R.id.tv_promotion_2, tvList.get(1)).setVisible(R.id.tv_promotion_2, true);
                                break;
                        }
                    }

                    NetImageView iv_music = helper.getView(R.id.item_cover);
                    iv_music.setUrl(item.getIcon());

                    helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the track that is already playing just reopens the player
                            // with isNew and isAllowPlay false. It adds the id, isFree false and
                            // any property only when the id is positive.
                            if (item.getMusicId() == ((MyFavoriteActivity) getActivity()).playedId) {
                                Intent intent = new Intent(mContext, PlayActivity.class);
                                intent.putExtra("isNew", false);
                                if (item.getMusicId() > 0) {
                                    intent.putExtra("musicId", item.getMusicId());
                                    intent.putExtra("isFree", false);

                                    if (item.getProperty() != null) {
                                        intent.putExtra("property", item.getProperty());
                                    }
                                }
                                intent.putExtra("isAllowPlay", false);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            } else {
                                // Any other track makes the full loaded list the play list, sets
                                // this track as current, and then opens the player on it.
                                PlayListSingleton.newInstance().addList(ObjectChangeUtils.addListChange(adapter.getData()));
                                PlayListSingleton.newInstance().setCurrentId(item.getMusicId());

                                Intent intent = new Intent(mContext, PlayActivity.class);
                                intent.putExtra("musicId", item.getMusicId());

                                if (item.getProperty() != null && "360RA".equals(item.getProperty())) {
                                    intent.putExtra("property", "360RA");
                                }
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        }
                    });

                    helper.setOnClickListener(R.id.iv_action, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMoreAction(item);
                        }
                    });
                }
            };
            // Load-more is wired to this fragment's onLoadMoreRequested and the inherited
            // recycler.
            adapter.setOnLoadMoreListener(this, recycler);
            adapter.setLoadMoreView(new SimpleLoadMoreView());
            recycler.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            recycler.setAdapter(adapter);
        } else {
            if (isRefresh) {
                currentPage = 0;
                adapter.setNewData(favoritesPage.getList());
                adapter.setLoadMoreView(new SimpleLoadMoreView());
                // A short refreshed page, e.g. 7 items, ends load-more at once.
                if (favoritesPage.getList().size() < 20) {
                    adapter.loadMoreEnd(true);
                }
            } else {
                adapter.addData(favoritesPage.getList());
            }
        }
    }

    /**
     * Offers three actions for one track: queue it to play next, add it to the play list, or open
     * the add-to-song-menu screen with its id.
     */
    private void showMoreAction(BaseMusicBean musicContent) {
        MusicMoreActionPop2 pop = new MusicMoreActionPop2(getActivity());
        pop.setMoreListener(new MusicMoreActionPop2.MusicMoreListener() {
            @Override
            public void playNext() {
                PlayListSingleton.newInstance().addToNext(ObjectChangeUtils.addNextChange(musicContent));
            }

            @Override
            public void addPlayList() {
                PlayListSingleton.newInstance().add(ObjectChangeUtils.addNextChange(musicContent));
            }

            @Override
            public void addSongMenu() {
                Intent intent = new Intent(getActivity().getApplicationContext(), MusicPlayAddToSongMenuActivity.class);
                intent.putExtra("musicId", musicContent.getMusicId());
                startActivity(intent);
            }
        });
        pop.show();
    }


}
