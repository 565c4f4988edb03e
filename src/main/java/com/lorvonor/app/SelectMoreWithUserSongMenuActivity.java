/*
 * Shows the tracks of a user playlist, given by the "musicListId" intent extra, where every tap
 * toggles a checkbox and no track is played from this screen. One fetch in onCreate fills the
 * list. A select-all button, whose label holds its state, flips between selecting all and
 * resetting. Selected tracks go either to MusicPlayAddToSongMenuActivity as an id string or into
 * the play queue. The playing track's id is passed to the adapter from onResume and from
 * MusicDetailEvent only for highlighting.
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

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lorvonor.adapter.MusicSelectMoreAdapter;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.lorvonor.utils.ObjectChangeUtils;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseListDataBean;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.utils.LogUtils;
import com.dallavo.views.HiResToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectMoreWithUserSongMenuActivity extends ButterKnifeActivity {

    @BindView(R.id.tv_select_more)
    TextView tvSelectMore;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.tv_disc)
    TextView tvDisc;
    @BindView(R.id.ll_info)
    RelativeLayout llInfo;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_singer)
    TextView tvSinger;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.action_bar_title_text)
    TextView actionBarTitleText;

    private MusicSelectMoreAdapter adapter;
    private String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._pop_select_more_music_wit_album);
        ButterKnife.bind(this);
        llInfo.setVisibility(View.GONE);
        // The fallback is the field's current value, 0, since the field has no initializer.
        musicListId = getIntent().getIntExtra("musicListId",musicListId);

        init();
        // init() must come first because the fetch callback writes into the adapter it creates.
        getSongMenu(true);
    }

    private int musicListId;

    /**
     * Sends only playlistId, with no page number, and replaces the whole list with the result.
     */
    private void getSongMenu(final boolean isFresh) {
        RequestBody body = new RequestBody();
        body.put("playlistId", musicListId);
        HttpClient.getUserPlayListMusic(body, new Callback<BaseListDataBean<BaseMusicBean>>() {
            @Override
            public void onSuccess(BaseListDataBean<BaseMusicBean> response) {
                // Logs the size before the empty check, writing 0 for a null list, so empty
                // responses still leave a trace.
                LogUtils.i("message","--------->>>response.size=="+(response.getList() == null ? 0 : response.getList().size()));
                // A null or empty list returns early, so the rows already on screen are not
                // cleared.
                if (response.getList() == null||response.getList().size()==0) {
                    return;
                }
                adapter.replaceData(response.getList());
            }
        });
    }


    /**
     * Creates the adapter with no initial data and links its callbacks. The button starts at "全选"
     * (select all), matching a list with nothing selected.
     */
    public void init() {
        name = getIntent().getStringExtra("name");
        actionBarTitleText.setText(name);
        adapter = new MusicSelectMoreAdapter(this, null);
        adapter.setMoreAction(new MusicSelectMoreAdapter.MoreAction() {
            @Override
            public void clickMore(BaseMusicBean musicContent) {
            }

            @Override
            public void itemClick(BaseMusicBean musicContent) {
                onItemClick(musicContent);
            }

            @Override
            public void selectCount(int count) {
                if (count == adapter.getData().size()) {
                    tvSelectMore.setText("取消全选");
                } else if (count >= 0) tvSelectMore.setText("全选");
                tvSelectCount.setText("已选" + count + "首");
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setEnableLoadMore(true);
        tvSelectMore.setText("全选");

    }


    /**
     * Always toggles the row and refreshes the count. This screen has no play-on-tap branch.
     */
    private void onItemClick(BaseMusicBean musicContent) {
            musicContent.setSelected(!musicContent.isSelected());
            adapter.updateCount(musicContent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MusicDetailBean detailBean = CurrentMusicBean.getInstance().getMusicDetailBean();
        if (detailBean != null) {
            int playedId = detailBean.getMusicId();
            adapter.setPlayedId(playedId);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.action_bar_back, R.id.tv_add_to_list, R.id.tv_add_to_play, R.id.tv_select_more})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.action_bar_back:
                onBackPressed();
                break;
            case R.id.tv_add_to_list:
                if (adapter.getSelectId().size() == 0) {
                    HiResToast.showShortToast(getApplicationContext(), "未选中任何歌曲");
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), MusicPlayAddToSongMenuActivity.class);
                intent.putExtra("intentMusicId", true);
                // The selected ids are flattened with toString(), and intentMusicId true tells the
                // target screen to read them from selectSet.
                intent.putExtra("selectSet", adapter.getSelectId().toString());
                startActivity(intent);
                break;
            case R.id.tv_add_to_play:
                // Checks getSelectData rather than getSelectId, then converts the selected beans
                // with ObjectChangeUtils before queueing them.
                if (adapter.getSelectData().size()>0)
                {
                    PlayListSingleton.newInstance().add2List(ObjectChangeUtils.addListChange(adapter.getSelectData()));
                }else
                {
                    HiResToast.showShortToast(getApplicationContext(), "未选中任何歌曲");
                }


                break;
            case R.id.tv_select_more:
                String later = tvSelectMore.getText().toString();
                // Only the two select-all labels are handled, and any other text makes the tap do
                // nothing. Each branch sets the opposite label before changing the adapter.
                switch (later) {
                    case "全选":
                        tvSelectMore.setText("取消全选");
                        adapter.allSelect();
                        break;
                    case "取消全选":
                        tvSelectMore.setText("全选");
                        adapter.reset();
                        break;

                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        if (event != null) {
            int playedId = event.getMessage().getMusicId();
            adapter.setPlayedId(playedId);
            adapter.notifyDataSetChanged();
        }
    }
}
