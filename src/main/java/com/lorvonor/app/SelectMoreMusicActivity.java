/*
 * Lists every track of one album, merged across its CDs, in a selection mode where tracks can be
 * picked and added to the play queue or a song menu. The "isIA" extra selects the Ia album-detail
 * endpoint with property 360RA, and album_id is read as an int and sent as a string. The id of the
 * playing track is read from CurrentMusicBean on resume and from MusicDetailEvent, then passed to
 * the adapter, which is redrawn. Tapping a track opens PlayActivity, either on the track already
 * playing or after queuing the whole list in PlayListSingleton.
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

import com.lorvonor.adapter.SelectMoreMusicAdapter;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.lorvonor.widget.MusicMoreActionPop2;
import com.dallavo.R;
import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.views.HiResToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectMoreMusicActivity extends ButterKnifeActivity {
    @BindView(R.id.action_bar_title_text)
    TextView actionBarTitleText;
    @BindView(R.id.tv_select_more)
    TextView tvSelectMore;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.ll_info)
    RelativeLayout llInfo;
    @BindView(R.id.tv_singer)
    TextView tvSinger;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.tv_disc)
    TextView tvDisc;
    private boolean isIa;
    /**
     * Music id of the playing track; clickItem compares it to decide between reopening that track
     * and starting from the full list. Stays 0 until a value is known.
     */
    private int playedId;
    SelectMoreMusicAdapter adapter;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._pop_select_more_music);
        ButterKnife.bind(this);
        // Read before init because the adapter's constructor takes it.
        isIa = getIntent().getBooleanExtra("isIA", false);
        init();
        getAlbumDetail();
    }

    private void getAlbumDetail() {
        RequestBody requestBody = new RequestBody();
        if (isIa) {
            requestBody.put("property", "360RA");
            // A missing album_id extra sends "0".
            requestBody.put("albumId", String.valueOf(getIntent().getIntExtra("album_id", 0)));
            HttpClient.getIaAlbunDetail(requestBody, new Callback<AlbumDetailBean>() {
                @Override
                public void onSuccess(AlbumDetailBean response) {
                    // Tracks of all CDs are joined in CD order into one list that replaces the
                    // adapter's data.
                    List<AlbumDetailBean.CdListBean.MusiclistBean> list = new ArrayList<>();
                    for (AlbumDetailBean.CdListBean cd : response.getCdList()) {
                        list.addAll(cd.getMusiclist());
                    }
                    adapter.replaceData(list);
                }
            });
        } else {
            requestBody.put("albumId", String.valueOf(getIntent().getIntExtra("album_id", 0)));
            HttpClient.getAlbunDetail(requestBody, new Callback<AlbumDetailBean>() {
                @Override
                public void onSuccess(AlbumDetailBean response) {
                    List<AlbumDetailBean.CdListBean.MusiclistBean> list = new ArrayList<>();
                    for (AlbumDetailBean.CdListBean cd : response.getCdList()) {
                        list.addAll(cd.getMusiclist());
                    }
                    adapter.replaceData(list);
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read each time the screen comes to the foreground; when nothing is playing, playedId
        // keeps its previous value.
        MusicDetailBean musicDetailBean = CurrentMusicBean.getInstance().getMusicDetailBean();
        if (musicDetailBean != null) {
            playedId = musicDetailBean.getMusicId();
            adapter.setPlayedId(playedId);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the adapter is updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        if (event != null) {
            playedId = event.getMessage().getMusicId();
            adapter.setPlayedId(playedId);
            adapter.notifyDataSetChanged();
        }
    }

    public void init() {
        // The album info header is hidden; only the title from the "name" extra is shown.
        llInfo.setVisibility(View.GONE);
        name = getIntent().getStringExtra("name");
        actionBarTitleText.setText(name);
        adapter = new SelectMoreMusicAdapter(null, isIa);
        adapter.setMoreAction(new SelectMoreMusicAdapter.MoreAction() {
            @Override
            public void clickMore(AlbumDetailBean.CdListBean.MusiclistBean musiclistBean) {
                showActionPop(musiclistBean);
            }

            @Override
            public void clickItem(AlbumDetailBean.CdListBean.MusiclistBean musiclistBean) {
                // Tapping the playing track reopens PlayActivity on it without replacing the play
                // list, with isNew and isAllowPlay false.
                if (musiclistBean.getMusicId() == playedId) {
                    Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                    intent.putExtra("isNew", false);
                    // Only positive ids carry musicId and the free-trial flag; id -100 or a local
                    // track passes the whole bean instead.
                    if (musiclistBean.getMusicId() > 0) {
                        intent.putExtra("musicId", musiclistBean.getMusicId());
                        intent.putExtra("isFree", musiclistBean.isFreeTrail());
                        if (musiclistBean.getProperty() != null) {
                            intent.putExtra("property", musiclistBean.getProperty());
                        }
                    }

                    if (musiclistBean.getMusicId() == -100 || musiclistBean.isLocal()) {
                        intent.putExtra("isLocal", true);
                        intent.putExtra("musicDetailBean", musiclistBean);
                    }
                    intent.putExtra("isAllowPlay", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // Any other track first queues the adapter's entire list, then PlayActivity
                    // opens on the chosen id.
                    PlayListSingleton.newInstance().addList(adapter.getData());
                    Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                    if (musiclistBean.getProperty() != null) {
                        intent.putExtra("property", musiclistBean.getProperty());
                    }
                    intent.putExtra("musicId", musiclistBean.getMusicId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }


            }

            @Override
            public void selectCount(int selectCount) {
                // All tracks selected shows "取消全选"; any other count of 0 or more shows "取消".
                // Example: 12 tracks with 12 selected gives "取消全选", 11 gives "取消".
                if (selectCount == adapter.getItemCount()) {
                    tvSelectMore.setText("取消全选");
                } else if (selectCount >= 0) {
                    tvSelectMore.setText("取消");
                }
                tvSelectCount.setText("已选" + selectCount + "首");
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
        // Opens in selection mode, matching the "取消" label set next.
        adapter.setSelect(true);
        tvSelectMore.setText("取消");
    }

    private void showActionPop(AlbumDetailBean.CdListBean.MusiclistBean musiclistBean) {
        // Each menu action works on the single tapped track: play it next, append it to the queue,
        // or open the song-menu screen with its music id.
        MusicMoreActionPop2 pop = new MusicMoreActionPop2(this);
        pop.setMoreListener(new MusicMoreActionPop2.MusicMoreListener() {
            @Override
            public void playNext() {
                PlayListSingleton.newInstance().addToNext(musiclistBean);
            }

            @Override
            public void addPlayList() {
                PlayListSingleton.newInstance().add(musiclistBean);
            }

            @Override
            public void addSongMenu() {
                Intent intent = new Intent(getApplicationContext(), MusicPlayAddToSongMenuActivity.class);
                intent.putExtra("musicId", musiclistBean.getMusicId());
                startActivity(intent);
            }

        });
        pop.show();
    }

    @OnClick({R.id.action_bar_back, R.id.tv_select_more, R.id.tv_add_to_play, R.id.tv_add_to_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                onBackPressed();
                break;
            case R.id.tv_select_more:
                // The button's current text acts as the mode: from "多选" it flips selection on;
                // from "取消全选" it clears the choices but keeps selecting; from any other text it
                // clears, shows "多选" and flips the adapter's select flag.
                switch (tvSelectMore.getText().toString()) {
                    case "多选":
                        tvSelectMore.setText("取消");
                        adapter.setSelect(!adapter.isSelect());
                        break;
                    case "取消全选":
                        adapter.reset();
                        break;
                    default:
                        adapter.reset();
                        tvSelectMore.setText("多选");
                        adapter.setSelect(!adapter.isSelect());
                }
                break;
            case R.id.tv_add_to_play:
                // With nothing selected, only a toast is shown.
                if (adapter.getSelectId().size() == 0) {
                    HiResToast.showShortToast(SelectMoreMusicActivity.this, "请选择歌曲");
                } else {
                    PlayListSingleton.newInstance().add2List(adapter.getSelectData());
                }
                break;
            case R.id.tv_add_to_list:
                if (adapter.getSelectId().size() == 0) {
                    HiResToast.showShortToast(SelectMoreMusicActivity.this, "请选择歌曲");
                } else {
                    Intent intent = new Intent(this, MusicPlayAddToSongMenuActivity.class);
                    intent.putExtra("intentMusicId", true);
                    // The selected id set is passed as its toString text, alongside intentMusicId
                    // true.
                    intent.putExtra("selectSet", adapter.getSelectId().toString());
                    startActivity(intent);

                }
                break;
        }
    }
}
