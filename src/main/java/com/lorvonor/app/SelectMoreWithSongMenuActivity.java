/*
 * Shows the tracks of one song menu, picked by the "musicListId" intent extra, in a list that
 * opens in multi-select mode. Selected tracks can be appended to the play queue or sent to
 * MusicPlayAddToSongMenuActivity. After selection mode is left, tapping a track opens
 * PlayActivity, and the overflow popup offers play-next, add-to-queue and add-to-menu for one
 * track. The label of tvSelectMore doubles as the selection-mode state and drives what the next
 * tap on it does. playedId is kept in sync from onResume and from MusicDetailEvent so the adapter
 * can mark the playing row and onItemClick can tell a replay from a new track.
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

import com.lorvonor.adapter.MusicAdapter;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.lorvonor.utils.ObjectChangeUtils;
import com.lorvonor.widget.MusicMoreActionPop2;
import com.dallavo.R;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SMenuMusicBean;
import com.dallavo.universal.net.Callback;
import com.dallavo.universal.net.HttpClient;
import com.dallavo.views.HiResToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectMoreWithSongMenuActivity extends ButterKnifeActivity {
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

    private MusicAdapter adapter;

    private int currentPage = 0;
    //是否可以加载更多
    private boolean canLoadMore = true;
    /**
     * Music id of the track playing now. It starts at 0 until onResume or onMessageEvent sets it,
     * and onItemClick compares taps against it.
     */
    private int playedId;

    private String name;
    private boolean isIa = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._pop_select_more_music_wit_album);
        ButterKnife.bind(this);


        llInfo.setVisibility(View.GONE);
        // The default is the field's own value, which is 0 at this point because the field has no
        // initializer.
        musicListId = getIntent().getIntExtra("musicListId", musicListId);
        isIa = getIntent().getBooleanExtra("isIA", false);
        init();

        getSongMenu(true);
    }

    /**
     * Posts pageNo and musiclistId to the song-menu detail endpoint. isFresh true swaps the whole
     * adapter list for the result, and false appends it.
     */
    private void getSongMenu(final boolean isFresh) {
        RequestBody body = new RequestBody();
        body.put("pageNo", currentPage);
        body.put("musiclistId", musicListId);
        HttpClient.getSongMenuDetail(body, new Callback<SMenuMusicBean>() {
            @Override
            public void onSuccess(SMenuMusicBean response) {
                // A response without a ret body leaves the list as it is, so the screen keeps its
                // old rows rather than clearing them.
                if (response.getRet() == null) {
                    return;
                }
                if (isFresh) {
                    adapter.replaceData(response.getRet().getMusicList());
                } else adapter.addData(response.getRet().getMusicList());
            }
        });
    }

    private int musicListId;

    /**
     * Builds the adapter and wires its callbacks to this activity. It then switches the adapter
     * into selection mode and sets the button label to match, so the screen opens with checkboxes
     * showing.
     */
    public void init() {
        name = getIntent().getStringExtra("name");
        actionBarTitleText.setText(name);
        adapter = new MusicAdapter(this, null, isIa);
        adapter.setMoreAction(new MusicAdapter.MoreAction() {
            @Override
            public void clickMore(BaseMusicBean musicContent) {
                showActionPop(musicContent);
            }

            @Override
            public void itemClick(BaseMusicBean musicContent) {
                onItemClick(musicContent);
            }

            @Override
            public void selectCount(int count) {
                if (count == adapter.getData().size()) {
                    tvSelectMore.setText("取消全选");
                } else if (count >= 0) tvSelectMore.setText("取消");
                tvSelectCount.setText("已选" + count + "首");
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
        adapter.setSelect(true);
        tvSelectMore.setText("取消");

    }


    /**
     * In selection mode a tap only flips the row's checkbox and asks the adapter to update its
     * count. Outside selection mode a tap opens the player.
     */
    private void onItemClick(BaseMusicBean musicContent) {
        if (adapter.isSelect()) {
            musicContent.setSelected(!musicContent.isSelected());
            adapter.updateCount(musicContent);
        } else {
            // Tapping the track that is already playing reopens PlayActivity with isNew and
            // isAllowPlay false. Track extras are attached only for a positive music id.
            if (musicContent.getMusicId() == playedId) {
                Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                intent.putExtra("isNew", false);
                if (musicContent.getMusicId() > 0) {
                    intent.putExtra("musicId", musicContent.getMusicId());
                    intent.putExtra("isFree", false);
                    if (musicContent.getProperty() != null)
                        intent.putExtra("property", musicContent.getProperty());
                }
                intent.putExtra("isAllowPlay", false);
                // Starting an activity from the application context rather than the activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // A different track first loads every row of this menu into the play queue, then
                // opens the player on the tapped id.
                PlayListSingleton.newInstance().addList(ObjectChangeUtils.addListChange(adapter.getData()));
                Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                intent.putExtra("musicId", musicContent.getMusicId());
                if (musicContent.getProperty() != null && musicContent.getProperty().equals("360RA")) {
                    intent.putExtra("property", "360RA");
                }
                intent.putExtra("property", musicContent.getProperty());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Each popup action converts the single track with ObjectChangeUtils.addNextChange before
     * handing it to PlayListSingleton. playNext uses addToNext and addPlayList uses add.
     */
    private void showActionPop(final BaseMusicBean musicContent) {
        final MusicMoreActionPop2 pop = new MusicMoreActionPop2(this);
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

    @OnClick({R.id.action_bar_back, R.id.tv_add_to_list, R.id.tv_add_to_play, R.id.tv_select_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                onBackPressed();
                break;
            case R.id.tv_add_to_list:
                if (adapter.getSelectId().size() == 0) return;
                Intent intent = new Intent(getApplicationContext(), MusicPlayAddToSongMenuActivity.class);
                intent.putExtra("intentMusicId", true);
                // The selected ids travel as one string made by their toString(), and
                // intentMusicId true marks this batch form as distinct from the single musicId
                // extra used by the popup.
                intent.putExtra("selectSet", adapter.getSelectId().toString());
                startActivity(intent);
                break;
            case R.id.tv_add_to_play:
                if (adapter.getSelectId().size() == 0) {
                    HiResToast.showShortToast(this, "请选择歌曲");
                    return;
                }
                PlayListSingleton.newInstance().add2List(ObjectChangeUtils.addListChange(adapter.getSelectData()));
                break;
            case R.id.tv_select_more:
                // The button's current text is the state. "多选" (multi-select) enters selection
                // mode, "取消全选" calls reset but stays in selection mode, and any other text,
                // normally "取消", calls reset and leaves selection mode. Renaming these strings
                // here or in selectCount changes which branch runs.
                String later = tvSelectMore.getText().toString();
                switch (later) {
                    case "多选":
                        tvSelectMore.setText("取消");
                        // Flips the adapter's flag, which is off when the label reads "多选" because
                        // the default branch turned it off.
                        adapter.setSelect(!adapter.isSelect());
                        break;
                    case "取消全选":
                        adapter.reset();
                        break;
                    default:
                        adapter.reset();
                        tvSelectMore.setText("多选");
                        adapter.setSelect(!adapter.isSelect());
                        break;
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        if (event != null) {
            playedId = event.getMessage().getMusicId();
            adapter.setPlayedId(playedId);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        MusicDetailBean bean = CurrentMusicBean.getInstance().getMusicDetailBean();
        if (bean != null) {
            playedId = bean.getMusicId();
            adapter.setPlayedId(playedId);
            adapter.notifyDataSetChanged();
        }
    }
}
