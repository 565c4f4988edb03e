package com.lorvonor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.lorvonor.logic.CurrentMusicBean;

/**
 * Pauses playback when the headphones are unplugged, before the sound moves to the speaker.
 */
public class HeadSetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && CurrentMusicBean.getInstance().isPlay()) {
            MusicService.stop(context);
        }
    }
}
