/*
 * Shows a paged list of songs, either a ranking or a favourites list, in multi-select mode, and
 * lets the user queue or save the selected songs. onCreate reads the intent, init builds the
 * MusicAdapter and its callbacks, and getData(true) loads page 0. The adapter's load-more trigger
 * calls onLoadMoreRequested, which goes back through getData to getRanking or getFavorite. Those
 * methods share currentPage, totalPage and the progress dialog, and their callbacks fill the
 * adapter. playedId tracks the current song from the EventBus event and from onResume so the
 * adapter can mark it.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvonor.adapter.MusicAdapter;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.lorvonor.utils.ObjectChangeUtils;
import com.lorvonor.widget.MusicMoreActionPop2;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseListDataBean;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.bean.RankingDetailBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.views.HiResToast;
import com.dallavo.views.WaitingProgressDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SelectMoreWithRankingActivity extends ButterKnifeActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_select_more)
    TextView tvSelectMore;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.ll_info)
    RelativeLayout llInfo;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.action_bar_title_text)
    TextView actionBarTitleText;
    @BindView(R.id.tv_add_to_list)
    TextView tvAddToList;
    @BindView(R.id.tv_disc)
    TextView tvDisc;
    @BindView(R.id.tv_singer)
    TextView tvSinger;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    /**
     * The ranking id comes from the "ranking_id" extra and is sent as categoryId by getRanking;
     * favoriteId holds the "categoryId" extra, which getFavorite uses.
     */
    private int categoryId = 0;
    private String type;
    private MusicAdapter musicAdapter;
    private int playedId;
    private WaitingProgressDialog mWaitingProgressDialog;
    /**
     * Zero-based page sent as pageNo; getData moves it forward, and the failure path in
     * getFavorite moves it back.
     */
    private int currentPage = 0;
    /**
     * Page count from the last ranking response. It stays 0 until a response arrives, so a ranking
     * load-more before then requests nothing.
     */
    private int totalPage = 0;
    private boolean isFavorite = false;
    private int grade = 0;
    private int favoriteId = 0;
    /**
     * Read in onCreate before init, because init passes it to the MusicAdapter constructor;
     * getRanking also uses it to pick the endpoint.
     */
    private boolean isIa = false;

    public void init() {
        grade = getIntent().getIntExtra("grade",grade);
        favoriteId = getIntent().getIntExtra("categoryId",favoriteId);
        categoryId = getIntent().getIntExtra("ranking_id", categoryId);
        type = getIntent().getStringExtra("type");



        actionBarTitleText.setText(getIntent().getStringExtra("ranking_name"));

        isFavorite = getIntent().getBooleanExtra("isFavorite",false);

        musicAdapter = new MusicAdapter(this, null, isIa);
        musicAdapter.setMoreAction(new MusicAdapter.MoreAction() {
            @Override
            public void clickMore(BaseMusicBean content) {
                showActionPop(content);
            }

            @Override
            public void itemClick(BaseMusicBean bean) {
                mItemClick(bean);
            }

            @Override
            public void selectCount(int count) {
                // Example: with 10 songs loaded, selecting all 10 shows "取消全选" and selecting 3
                // shows "取消". An empty list with count 0 matches the first branch. onViewClicked
                // switches on exactly these labels.
                if (count == musicAdapter.getData().size()) {
                    tvSelectMore.setText("取消全选");
                } else if (count >= 0) {
                    tvSelectMore.setText("取消");
                }
                tvSelectCount.setText("已选" + count + "首");
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler.setAdapter(musicAdapter);
        musicAdapter.setOnLoadMoreListener(this, recycler);
        // The screen opens already in select mode, and its label matches the default branch of
        // onViewClicked, so the first tap there leaves select mode.
        musicAdapter.setSelect(true);
        tvSelectMore.setText("取消");

    }

    private void mItemClick(BaseMusicBean bean) {
        // In select mode a tap only toggles the song and refreshes the count through updateCount;
        // otherwise the tap opens the player.
        if (musicAdapter.isSelect()) {
            bean.setSelected(!bean.isSelected());
            musicAdapter.updateCount(bean);
        } else {
            // Tapping the song that is already playing opens PlayActivity without changing the
            // queue. musicId and property are sent only for a positive id, and isAllowPlay is
            // always false.
            if (bean.getMusicId() == playedId) {
                Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                intent.putExtra("isNew", false);
                if (bean.getMusicId() > 0) {
                    intent.putExtra("musicId", bean.getMusicId());
                    intent.putExtra("isFree", false);
                    if (bean.getProperty() != null) {
                        intent.putExtra("property", bean.getProperty());
                    }
                }
                intent.putExtra("isAllowPlay", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } else {
                // Any other song replaces the play list with every song loaded in the adapter,
                // then opens the player on the tapped id; property is forwarded only when it is
                // "360RA".
                PlayListSingleton.newInstance().addList(ObjectChangeUtils.addListChange(musicAdapter.getData()));
                Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                if (bean.getProperty() != null) {
                    if ("360RA".equals(bean.getProperty())) {
                        intent.putExtra("property", "360RA");
                    }
                }
                intent.putExtra("musicId", bean.getMusicId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    private void showActionPop(BaseMusicBean musicContent) {
        // Each menu action works on the single song the menu was opened for: play it next, append
        // it, or open the song-menu screen with its id.
        MusicMoreActionPop2 pop = new MusicMoreActionPop2(SelectMoreWithRankingActivity.this);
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
                Intent intent = new Intent(getApplicationContext(), MusicPlayAddToSongMenuActivity.class);
                intent.putExtra("musicId", musicContent.getMusicId());
                startActivity(intent);
            }
        });
        pop.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._pop_select_more_music_wit_album);
        ButterKnife.bind(this);
        llInfo.setVisibility(View.GONE);

        isIa = getIntent().getBooleanExtra("isIA",false);

        // Created before getData because getRanking and getFavorite call showProgressDialog on it
        // at once.
        mWaitingProgressDialog = new WaitingProgressDialog(this);
        init();
        getData(true);
    }

    private void cancelShowDialog() {
        if (mWaitingProgressDialog != null) {
            mWaitingProgressDialog.cancel();
        }
    }

    @OnClick({R.id.action_bar_back, R.id.tv_select_more, R.id.tv_add_to_list, R.id.tv_add_to_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                onBackPressed();
                break;
            case R.id.tv_select_more:
                // The branch is chosen by the label text, so it depends on selectCount and this
                // method setting the labels exactly. "多选" sets the label to "取消" and toggles
                // select mode. "取消全选" clears the selection but keeps select mode. Any other label,
                // "取消" included, clears the selection, sets "多选" and toggles select mode.
                switch (tvSelectMore.getText().toString()) {
                    case "多选":
                        tvSelectMore.setText("取消");
                        musicAdapter.setSelect(!musicAdapter.isSelect());
                        break;
                    case "取消全选":
                        musicAdapter.reset();
                        break;
                    default:
                        musicAdapter.reset();
                        tvSelectMore.setText("多选");
                        musicAdapter.setSelect(!musicAdapter.isSelect());
                        break;
                }
                break;
            case R.id.tv_add_to_list:
                // Both add actions stop with a toast when nothing is selected.
                if (musicAdapter.getSelectId().size() == 0) {
                    HiResToast.showShortToast(this, "请选择歌曲");
                    return;
                }
                Intent intent = new Intent(this, MusicPlayAddToSongMenuActivity.class);
                intent.putExtra("intentMusicId", true);
                // The selection is sent as the string form of the id collection, with
                // intentMusicId set to true.
                intent.putExtra("selectSet", musicAdapter.getSelectId().toString());
                startActivity(intent);
                break;
            case R.id.tv_add_to_play:
                if (musicAdapter.getSelectId().size() == 0) {
                    HiResToast.showShortToast(this, "请选择歌曲");
                    return;
                }
                // add2List gets only the selected songs, converted by ObjectChangeUtils.
                PlayListSingleton.newInstance().add2List(ObjectChangeUtils.addListChange(musicAdapter.getSelectData()));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so the adapter can be redrawn directly
        // to move the playing marker.
        if (event != null) {
            playedId = event.getMessage().getMusicId();
            musicAdapter.setPlayedId(playedId);
            musicAdapter.notifyDataSetChanged();
        }
    }

    private void getData(boolean isRefresh) {
        // For favourites, load-more always advances the page and getFavorite decides when paging
        // ends. For rankings the page advances only while currentPage < totalPage. Example: with
        // totalPage 3 and currentPage 2, page 3 is requested, and the success handler then sees 3
        // >= 3 and calls loadMoreEnd.
        if (isFavorite == true) {
            // Disabled while favourites load; re-enabled in onSuccess and onFailure.
            recycler.setEnabled(false);
            if (isRefresh) {
                this.currentPage = 0;
            } else {
                this.currentPage++;
            }
            getFavorite(isRefresh);

        } else {
            if (isRefresh) {
                this.currentPage = 0;
                getRanking(isRefresh);
            } else {
                // When no ranking pages remain, nothing is requested and the adapter's load-more
                // state is left as it is.
                if (currentPage < totalPage) {
                    this.currentPage++;
                    getRanking(isRefresh);
                }
            }
        }
    }

    private void getRanking(boolean isFresh) {
        RequestBody body = new RequestBody();
        body.put("categoryId", categoryId);
        body.put("type", type);
        body.put("pageNo", currentPage);
        mWaitingProgressDialog.showProgressDialog();

        // The isIa path adds property "360RA" and calls a separate endpoint. Its failure callback
        // overrides the (Call, Throwable) overload, while the other path overrides the (code, msg)
        // overload.
        if(isIa){
            body.put("property", "360RA");
            HttpClient.getIaRankingDetail(body, new Callback<RankingDetailBean>() {
                @Override
                public void onSuccess(RankingDetailBean data) {
                    // A refresh replaces the list and a load-more appends to it; totalPage is
                    // updated from every response before the end check.
                    if (isFresh) {
                        musicAdapter.replaceData(data.getItems());
                    } else {

                        musicAdapter.addData(data.getItems());
                    }
                    totalPage = data.getTotalPage();
                    // loadMoreComplete clears the loading state first, then loadMoreEnd marks the
                    // end once the page just loaded is at or past the total.
                    musicAdapter.loadMoreComplete();
                    if (currentPage >= totalPage) {
                        musicAdapter.loadMoreEnd(true);
                    }
                    cancelShowDialog();
                }

                @Override
                public void onFailure(Call<ResponseBean<RankingDetailBean>> call, Throwable t) {
                    // Only the dialog is dismissed here; currentPage keeps the value that getData
                    // set.
                    super.onFailure(call, t);
                    cancelShowDialog();
                }
            });

        }else {
            HttpClient.getRankingDetail(body, new Callback<RankingDetailBean>() {
                @Override
                public void onSuccess(RankingDetailBean data) {
                    if (isFresh) {
                        musicAdapter.replaceData(data.getItems());
                    } else {

                        musicAdapter.addData(data.getItems());
                    }
                    totalPage = data.getTotalPage();
                    musicAdapter.loadMoreComplete();
                    if (currentPage >= totalPage) {
                        musicAdapter.loadMoreEnd(true);
                    }
                    cancelShowDialog();
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    cancelShowDialog();
                }
            });

        }
    }


    @Override
    public void onLoadMoreRequested() {
        getData(false);
    }

    private void getFavorite(boolean isRefresh) {//获取收藏的歌曲
        RequestBody body = new RequestBody();
        body.put("grade", grade);
        body.put("categoryId", favoriteId);
        body.put("pageNo", currentPage);
        mWaitingProgressDialog.showProgressDialog();
        HttpClient.getFavoriteMusic(body, new Callback<BaseListDataBean<BaseMusicBean>>() {
            @Override
            public void onSuccess(BaseListDataBean<BaseMusicBean> data) {
                // A page with fewer than 10 songs, or no list at all, counts as the last page.
                // Example: a page of 7 songs ends paging, while a page of 10 lets another request
                // follow.
                musicAdapter.loadMoreComplete();

                if (data.getList() != null) {
                    if (data.getList().size() < 10) {
                        musicAdapter.loadMoreEnd(true);

                    }
                    if (isRefresh) {
                        // getData has already set currentPage to 0; setting it again keeps a
                        // refresh on page 0.
                        currentPage = 0;

                        musicAdapter.replaceData(data.getList());
                    } else {
                        musicAdapter.addData(data.getList());

                    }


                } else {
                    musicAdapter.loadMoreEnd(true);
                }

                recycler.setEnabled(true);

                cancelShowDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                recycler.setEnabled(true);
                // A failed load-more steps the page back so the next request asks for the same
                // page. For example, a failed page 2 returns currentPage to 1, and the retry
                // increments it to 2 again. loadMoreFail puts the adapter's footer into its failed
                // state.
                if (!isRefresh) {
                    currentPage--;
                    musicAdapter.loadMoreFail();
                }
                cancelShowDialog();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Syncs the playing marker with CurrentMusicBean's current song when the screen resumes;
        // if no song is loaded, the adapter is left unchanged.
        MusicDetailBean musicDetailBean = CurrentMusicBean.getInstance().getMusicDetailBean();
        if (musicDetailBean != null) {
            playedId = musicDetailBean.getMusicId();
            musicAdapter.setPlayedId(playedId);
            musicAdapter.notifyDataSetChanged();
        }
    }
}
