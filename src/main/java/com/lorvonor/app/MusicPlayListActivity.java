/*
 * Shows the shared play queue from PlayListSingleton in a list and highlights the row whose id
 * matches CurrentMusicBean's current song. Tapping a row starts playback through MusicService,
 * from a local file or as a stream. Logged-out users may only play rows whose composer is "0" and
 * are sent to login otherwise. Deleting the playing row starts the next song, or stops playback
 * and empties the queue when there is none; clearAll always stops everything. Leaving the screen
 * returns result code 2 with "isdeleteFinish", which reports whether playback was stopped this
 * way.
 */
package com.lorvonor.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvonor.AppConfig;
import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.lorvonor.service.MusicService;
import com.lorvonor.utils.NotificationUtils;
import com.dallavo.R;
import com.dallavo.activities.LoginPlatformListActivity;
import com.dallavo.models.LocalPreferences;
import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.utils.LogUtils;
import com.dallavo.views.HiResToast;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicPlayListActivity extends ButterKnifeActivity {
    @BindView(R.id.playListRecycleView)
    RecyclerView playListRecycleView;
    @BindView(R.id.play_mode_text)
    TextView play_mode_text;
    @BindView(R.id.play_mode)
    ImageView play_mode;
    private BaseQuickAdapter adapter;
    /**
     * Set to true when a delete or clearAll stops playback, and reset to false when a row is
     * tapped. It is returned to the caller as "isdeleteFinish".
     */
    private boolean currentMusciIsDelete = false;
    /**
     * Id of the song started after the last delete, or 0 before any delete and after a row is tapped
     * to play. Together with the highlighted
     * row it decides whether a deleted entry was the playing one.
     */
    private int currentMusicId = 0;
    @BindView(R.id.title_name)
    TextView title_name;

    /**
     * Gate for delete clicks: it is false for 500 ms after a delete, so deletes tapped during that
     * window are ignored.
     */
    private boolean lock = true;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 100 is posted 500 ms after each accepted delete and reopens the gate.
            if (msg.what == 100) {
                lock = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_music_playlist);
        ButterKnife.bind(this);
        AppConfig.addActivity(this);
        title_name.setText("我的播放列表");
        title_name.setTextColor(Color.WHITE);
        play_mode.setImageResource(PlayListSingleton.newInstance().getPlayModeGoldIcon());
        play_mode_text.setText(PlayListSingleton.newInstance().getPlayModeText());
        // The adapter is built on the singleton's list, and every change below is followed by
        // notifyDataSetChanged so rows are redrawn.
        adapter = new BaseQuickAdapter<AlbumDetailBean.CdListBean.MusiclistBean, BaseViewHolder>(
                R.layout._item_playlist_recycleview,
                PlayListSingleton.newInstance().getAllList()) {
            @Override
            protected void convert(BaseViewHolder helper, AlbumDetailBean.CdListBean.MusiclistBean item) {
                TextView view = (TextView) helper.getView(R.id.music_name);
                view.setText(item.getMusicName());
                MusicDetailBean musicDetailBean = CurrentMusicBean.getInstance().getMusicDetailBean();
                // A row is highlighted only when a current song exists with a nonzero id that
                // equals the row's id. Selecting the TextView makes its marquee run, and a repeat
                // limit of -1 keeps it scrolling.
                if (musicDetailBean != null && musicDetailBean.getMusicId() != 0) {
                    if (musicDetailBean.getMusicId() == item.getMusicId()) {
                        view.setTextColor(MusicPlayListActivity.this.getResources().getColor(R.color.color_field_gray_dark));
                        view.setMarqueeRepeatLimit(-1);
                        view.setSelected(true);
                    } else {
                        view.setMarqueeRepeatLimit(0);
                        view.setSelected(false);
                        view.setTextColor(Color.BLACK);
                    }
                } else {
                    view.setMarqueeRepeatLimit(0);
                    view.setSelected(false);
                    view.setTextColor(Color.BLACK);
                }

                // The listener is set again on every bind, so it captures this row's item and
                // TextView.
                helper.getView(R.id.music_delete).setOnClickListener(v -> {
                    if (lock) {
                        lock = false;
                        handler.sendEmptyMessageDelayed(100, 500);
                        PlayListSingleton.newInstance().deleteMusicByMusicId(item.getMusicId());
                        // The row counts as playing if it is drawn highlighted, or if
                        // currentMusicId holds the song an earlier delete started before the list
                        // redrew.
                        if (view.isSelected() || currentMusicId == item.getMusicId()) {
                            AlbumDetailBean.CdListBean.MusiclistBean nextMusic =
                                    PlayListSingleton.newInstance().getNextMusic(false);
                            // A next song with an id of -1 or below is treated like no next song.
                            if (nextMusic != null && nextMusic.getMusicId() > -1) {
                                currentMusicId = nextMusic.getMusicId();
                                if (nextMusic.isLocal()) {
                                    File file = new File(nextMusic.getPath());
                                    // If the local file is gone, nothing is played, but
                                    // currentMusicId already points at that song.
                                    if (file.exists()) {
                                        MusicService.localPlay(AppConfig.instance.getApplicationContext(),
                                                file.getPath(), nextMusic.getMusicId());
                                    }
                                } else {
                                    MusicService.bitratePlay(MusicPlayListActivity.this.getApplicationContext(),
                                            nextMusic.getMusicId(), nextMusic.getBitrate(), nextMusic.getFormat()
                                            , nextMusic.isFreeTrail(), nextMusic.getProperty());
                                }

                            } else {
                                // With no next song, playback is torn down: the current state is
                                // cleared, the notification shows paused, PlayState(false) is
                                // posted, the queue is emptied and the service is stopped.
                                CurrentMusicBean.getInstance().setPlayerAlive(false);
                                CurrentMusicBean.getInstance().setPlay(false);
                                CurrentMusicBean.getInstance().setMusicDetailBean(null);
                                NotificationUtils.getInstance(MusicPlayListActivity.this.getApplicationContext())
                                        .updateStatus(false, NotificationUtils.playNofiticationId);
                                EventBus.getDefault().post(new MusicService.PlayState(false));
                                PlayListSingleton.newInstance().clearAllDate();
                                MusicService.stopSrevice(MusicPlayListActivity.this.getApplicationContext());
                                currentMusciIsDelete = true;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

                ImageView free = helper.getView(R.id.music_free);
                // The lock icon appears only when logged out: composer "0" shows it unlocked, and
                // any other value or null shows it locked.
                if (!LocalPreferences.getInstance(MusicPlayListActivity.this.getApplicationContext()).getLoginFlag()) {
                    free.setVisibility(View.VISIBLE);
                    if (item.getComposer() != null && item.getComposer().equals("0")) {
                        free.setImageResource(R.mipmap.icn_general_unlocked);
                    } else {
                        free.setImageResource(R.mipmap.icn_general_locked);

                    }
                } else {
                    free.setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AlbumDetailBean.CdListBean.MusiclistBean musiclistBean =
                    (AlbumDetailBean.CdListBean.MusiclistBean) adapter.getItem(position);
            // 未登录时只能播放免费歌曲，否则跳转登录
            if (!LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
                if (musiclistBean != null && musiclistBean.getComposer() != null && musiclistBean.getComposer().equals(
                        "0")) {
                    // A free song played by a logged-out user is streamed with the free-trial flag
                    // forced to true.
                    int musicId = musiclistBean.getMusicId();
                    if (musiclistBean.isLocal()) {
                        File file = new File(musiclistBean.getPath());
                        if (file.exists()) {
                            MusicService.localPlay(AppConfig.instance.getApplicationContext(), file.getPath(),
                                    musiclistBean.getMusicId());
                        }
                    } else {
                        MusicService.bitratePlay(getApplicationContext(), musicId, musiclistBean.getBitrate(),
                                musiclistBean.getFormat(), true, musiclistBean.getProperty());
                    }
                    // After a tap the singleton's current id becomes the tapped song, and
                    // currentMusicId drops back to 0 because the highlight now tracks it.
                    PlayListSingleton.newInstance().setCurrentId(musicId);
                    currentMusciIsDelete = false;
                    currentMusicId = 0;
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginPlatformListActivity.class);
                    startActivity(intent);
                }
            } else {
                int musicId = musiclistBean.getMusicId();
                if (musiclistBean.isLocal()) {
                    File file = new File(musiclistBean.getPath());
                    if (file.exists()) {
                        MusicService.localPlay(AppConfig.instance.getApplicationContext(), file.getPath(),
                                musiclistBean.getMusicId());
                    }
                } else {
                    // A logged-in user plays with the row's own free-trial flag.
                    MusicService.bitratePlay(getApplicationContext(), musicId, musiclistBean.getBitrate(),
                            musiclistBean.getFormat(), musiclistBean.isFreeTrail(), musiclistBean.getProperty());
                }
                PlayListSingleton.newInstance().setCurrentId(musicId);
                currentMusciIsDelete = false;
                currentMusicId = 0;
            }
            adapter.notifyDataSetChanged();
        });
        playListRecycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        playListRecycleView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.play_mode)
    public void setPlayMode() {
        // The text is read after cyclePlayModeGold so that the label and the toast match the new
        // icon.
        play_mode.setImageResource(PlayListSingleton.newInstance().cyclePlayModeGold());
        play_mode_text.setText(PlayListSingleton.newInstance().getPlayModeText());
        HiResToast.showShortToast(getApplicationContext(), PlayListSingleton.newInstance().getPlayModeText());
    }


    @OnClick(R.id.icn_top_bar_add)
    public void addToSongList() {
        // 未登录时跳转登录页
        if (LocalPreferences.getInstance(getApplicationContext()).getLoginFlag()) {
            // A logged-in user goes to MusicPlayChoseActivity to add songs.
            Intent intent = new Intent(getApplicationContext(), MusicPlayChoseActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), LoginPlatformListActivity.class);
            startActivity(intent);
        }
    }


    @OnClick(R.id.clearAll)
    public void clearAll() {
        // Same teardown as deleting the last playable song, except that the notification is also
        // cancelled. The queue is emptied before the service is stopped.
        NotificationUtils.getInstance(this).updateStatus(false, NotificationUtils.playNofiticationId);
        EventBus.getDefault().post(new MusicService.PlayState(false));
        CurrentMusicBean.getInstance().setMusicDetailBean(null);
        CurrentMusicBean.getInstance().setPlayerAlive(false);
        CurrentMusicBean.getInstance().setPlay(false);
        NotificationUtils.getInstance(AppConfig.instance).cancel(NotificationUtils.playNofiticationId);
        PlayListSingleton.newInstance().clearAllDate();
        MusicService.stopSrevice(getApplicationContext());
        currentMusciIsDelete = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * The title back button and the back key both return result 2 carrying the delete flag.
     */
    @OnClick(R.id.title_back)
    public void getBack() {
        LogUtils.i("message", "------------->>>currentMusciIsDelete==" + currentMusciIsDelete);
        Intent intent = new Intent();
        intent.putExtra("isdeleteFinish", currentMusciIsDelete);
        setResult(2, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After finishing, the key event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.i("message", "------------->>>currentMusciIsDelete==" + currentMusciIsDelete);
            Intent intent = new Intent();
            intent.putExtra("isdeleteFinish", currentMusciIsDelete);
            setResult(2, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * When the service reports a new current song, the rows are redrawn so the highlight moves to
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicService.MusicDetailEvent event) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Every finish of this screen, including the back paths, slides out toward the bottom.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_out_to_bottom);
    }
}
