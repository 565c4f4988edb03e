/*
 * Reacts to system audio broadcasts by driving the playback service through MusicService's static
 * calls. A noisy-audio broadcast shows a toast and stops playback if CurrentMusicBean reports it
 * playing. A media-button broadcast is turned into its KeyEvent and mapped to play, pause, toggle,
 * next or previous. Playing state and the current track come from CurrentMusicBean, and next or
 * previous tracks come from PlayListSingleton, so the receiver keeps no playback state of its own.
 */
package com.lorvonor.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lorvonor.logic.CurrentMusicBean;
import com.lorvonor.logic.PlayListSingleton;
import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.utils.LogUtils;

public class MusicIntentReceiver extends BroadcastReceiver {
    private final static String LOG_TAG = "MusicIntentReceiver";
    @SuppressLint({"UnsafeProtectedBroadcastReceiver", "LongLogTag"})
    @Override
    public void onReceive(Context ctx, Intent intent) {
        // Both fields are replaced on every broadcast, so they refer to the context of the latest
        // onReceive call.
        mContext = ctx;
        mKeyService = new KeyService(mContext);
        // A noisy-audio broadcast (the headphones are unplugged) pauses playback before the sound
        // moves to the speaker.
        if (intent.getAction().equals(
                AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
            Toast.makeText(ctx, "Headphones disconnected.", Toast.LENGTH_SHORT).show();
            // Checking isPlay first keeps an unplug during pause from sending a stop command.
            if (CurrentMusicBean.getInstance().isPlay()) {
                MusicService.stop(ctx);
            }
        }else if(intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)){
            LogUtils.i(LOG_TAG,"ACTION_MEDIA_BUTTON!");

            // Without extras there is no KeyEvent to act on, so this branch only logs.
            if (intent.getExtras() == null) {
                //ACTION_MEDIA_BUTTON intent without key event
                if (intent.getAction().equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
                    LogUtils.i(LOG_TAG, "BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED");
                } else if (intent.getAction().equals("android.intent.action.UPDATE_SUSPEND_TIME_BY_HAND")) {
                    LogUtils.i(LOG_TAG, "Intent.UPDATE_SUSPEND_TIME_BY_HAND");
                } else {
                    LogUtils.i(LOG_TAG, "other intent");
                }
            } else {
                KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
                // A button press arrives as a down and an up event; acting only on ACTION_DOWN
                // makes one press trigger one command.
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return;
                // Read once before the switch; only the toggle and play cases pass it on.
                MusicDetailBean currentMusicDetailBean = CurrentMusicBean.getInstance().getMusicDetailBean() ;
                int keyCode = event.getKeyCode();
                switch (keyCode) {
                    // Play/pause and headset hook toggle with the current track; play only starts
                    // and pause only pauses.
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                        MusicService.playOrResume(ctx, currentMusicDetailBean);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        if (!CurrentMusicBean.getInstance().isPlay()) {
                            MusicService.playOrResume(ctx, currentMusicDetailBean);
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        // Pause stops only when something is playing, so a pause key while paused
                        // does nothing.
                        if (CurrentMusicBean.getInstance().isPlay()) {
                            MusicService.stop(ctx);
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        AlbumDetailBean.CdListBean.MusiclistBean nextMusic = PlayListSingleton.newInstance().getNextMusic(false);
                        // When getNextMusic returns null the key has no effect.
                        if (nextMusic != null) {
                            // Local tracks are started by file path and id; any other track is
                            // handed over whole to nextOrPreviousPlay.
                            if (nextMusic.isLocal()) {//本地音乐
                                MusicService.localPlay(ctx, nextMusic.getPath(), nextMusic.getMusicId());

                            } else {//在线音乐
                                MusicService.nextOrPreviousPlay(ctx, nextMusic);
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        AlbumDetailBean.CdListBean.MusiclistBean PreviousMusic = PlayListSingleton.newInstance().getPreviousMusic();
                        // Same choice as for the next key: null does nothing, and local tracks
                        // play by path and id.
                        if (PreviousMusic != null) {
                            if (PreviousMusic.isLocal()) {
                                MusicService.localPlay(ctx, PreviousMusic.getPath(), PreviousMusic.getMusicId());

                            } else {
                                MusicService.nextOrPreviousPlay(ctx, PreviousMusic);

                            }
                        }
                        break;

                }
            }
        }




    }

    private Context mContext;
    private KeyService mKeyService;




    void updateTime() {
        LogUtils.i(LOG_TAG, "updateTime");
    }

}
