/*
 * Shows the stored play history in a vertical list and lets the user play all of it, act on one
 * track through a pop-up menu, or switch into a multi-select mode to queue tracks or add them to a
 * song menu. init loads the history once from Database and hands that same list to
 * RecentPlayAdapter, so playAll and the adapter read one shared list. The text of tvSelectMore
 * doubles as the selection-mode state: onViewClicked branches on it and the adapter's selectCount
 * callback rewrites it. The highlighted track is refreshed from CurrentMusicBean on resume and
 * from MusicDetailEvent messages.
 */
package com.lorvonor.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonor.adapter.RecentPlayAdapter;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.lorvonor.utils.ObjectChangeUtils;
import com.lorvonor.widget.MusicMoreActionPop2;
import com.dallavo.R;
import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.entity.MusicHistoryEntity;
import com.dallavo.universal.utils.Database;
import com.dallavo.views.HiResToast;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentPlayActivity extends ButterKnifeActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_select_more)
    TextView tvSelectMore;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.ll_play)
    LinearLayout ll_play;

    private RecentPlayAdapter adapter;
    /**
     * Assigned only in init and never reloaded here; it may be null, which init and playAll both
     * check for.
     */
    private List<MusicHistoryEntity> playhHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_recent_play);
        init();
    }

    private void init() {
        titleName.setText(getString(R.string.activity_recent_play));
        playhHistory = Database.queryStermingHistory();
        adapter = new RecentPlayAdapter(playhHistory);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);

        adapter.setMoreAction(new RecentPlayAdapter.MoreAction() {
            @Override
            public void clickMore(MusicHistoryEntity musicContent) {
                showMoreAction(musicContent);
            }

            @Override
            public void selectCount(int i) {
                // The count of selected rows drives the label: a count equal to the row count
                // shows the deselect-all text, any other non-negative count shows the cancel text,
                // and a negative count leaves the label as it is.
                if (i == adapter.getItemCount()) {
                    tvSelectMore.setText("取消全选");
                } else if (i >= 0) {
                    tvSelectMore.setText("取消");
                }
            }
        });

        // With no history the empty hint appears and both the multi-select and play-all controls
        // are made unclickable, with the multi-select label greyed out.
        if (playhHistory == null || playhHistory.size() == 0) {
            tv_no_data.setVisibility(View.VISIBLE);
            tvSelectMore.setClickable(false);
            ll_play.setClickable(false);
            tvSelectMore.setTextColor(getResources().getColor(R.color.color_text_gray_dark));
        }
    }

    @OnClick({R.id.title_back, R.id.tv_select_more, R.id.tv_add_to_play, R.id.tv_add_to_list, R.id.ll_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.ll_play:
                // playAll replaces the queue from the history and opens the player, then
                // addAllPlayList adds the adapter's rows to the play list; with an empty history
                // playAll does nothing, but addAllPlayList still runs.
                playAll();
                addAllPlayList();
                break;
            case R.id.tv_select_more:
                // From the multi-select label this enters selection mode. From the deselect-all
                // label it only clears the selection and keeps the label. Any other label, such as
                // the cancel text, clears the selection, restores the multi-select label and flips
                // the adapter's selection mode.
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
                        break;
                }
                break;
            case R.id.tv_add_to_play:
                // Both add actions need at least one selected id; otherwise a toast asks the user
                // to pick songs and nothing is added.
                if (adapter.getSelectId().size() == 0) {
                    HiResToast.showShortToast(this, "请选择歌曲");
                } else {
                    PlayListSingleton.newInstance().add2List(ObjectChangeUtils.addListByRecentPlay(adapter.getSelectData()));
                }
                break;
            case R.id.tv_add_to_list:
                if (adapter.getSelectId().size() == 0) {
                    HiResToast.showShortToast(this, "请选择歌曲");
                } else {
                    Intent intent = new Intent(getApplicationContext(), MusicPlayAddToSongMenuActivity.class);
                    intent.putExtra("intentMusicId", true);
                    // The selected ids travel as the set's toString text under selectSet,
                    // alongside the boolean intentMusicId extra.
                    intent.putExtra("selectSet", adapter.getSelectId().toString());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Each pop-up action turns the tapped history entry into a MusiclistBean for the play list,
     * except adding to a song menu, which passes only its music id.
     */
    private void showMoreAction(MusicHistoryEntity musicContent) {
        MusicMoreActionPop2 pop = new MusicMoreActionPop2(RecentPlayActivity.this);
        pop.setMoreListener(new MusicMoreActionPop2.MusicMoreListener() {
            @Override
            public void playNext() {
                AlbumDetailBean.CdListBean.MusiclistBean bean = new AlbumDetailBean.CdListBean.MusiclistBean(musicContent);
                PlayListSingleton.newInstance().addToNext(bean);
            }

            @Override
            public void addPlayList() {
                AlbumDetailBean.CdListBean.MusiclistBean bean = new AlbumDetailBean.CdListBean.MusiclistBean(musicContent);
                PlayListSingleton.newInstance().add(bean);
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
    protected void onResume() {
        super.onResume();
        // Re-reads the current track on every resume so the highlight catches up with changes made
        // while this screen was hidden; nothing is marked when no track is current.
        MusicDetailBean musicDetailBean = CurrentMusicBean.getInstance().getMusicDetailBean();
        if (musicDetailBean != null) {
            int musicId = musicDetailBean.getMusicId();
            adapter.setPlayedId(musicId);
            adapter.notifyDataSetChanged();
        }
    }

    private void addAllPlayList() {
        PlayListSingleton.newInstance().addList(ObjectChangeUtils.addListByRecentPlay(adapter.getData()));
    }

    private void playAll() {
        if (playhHistory != null && playhHistory.size() > 0) {
            // Playback starts from the first entry: for history ids [42, 7, 13] the queue is
            // replaced by the whole history with 42 as the start, and 42 plus that entry's
            // free-trial, local and detail data go to PlayActivity.
            int musicId = playhHistory.get(0).getMusicId();
            PlayListSingleton.newInstance().replaceFromPlayHistory(playhHistory, musicId);
            Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
            intent.putExtra("musicId", musicId);
            intent.putExtra("isFree", playhHistory.get(0).isFreeTrail());
            intent.putExtra("isLocal", playhHistory.get(0).isLocal());
            intent.putExtra("musicDetailBean", new MusicDetailBean(playhHistory.get(0)));
            if (playhHistory.get(0).getProperty() != null) {
                // The property extra is sent only for the 360RA value; any other property is left
                // out of the intent.
                if ("360RA".equals(playhHistory.get(0).getProperty())) {
                    intent.putExtra("property", "360RA");
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Runs on the main thread so the adapter can be touched directly; it highlights the track
     * named in the event the same way onResume does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        if (event != null) {
            int musicId = event.getMessage().getMusicId();
            adapter.setPlayedId(musicId);
            adapter.notifyDataSetChanged();
        }
    }

}
