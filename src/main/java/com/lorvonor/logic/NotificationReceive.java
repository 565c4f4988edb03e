/*
 * Handles broadcasts from the playback notification by switching on the action strings defined in
 * BroadcastAction. Play and pause go to MusicService.playOrResume. Next and last ask
 * PlayListSingleton for the neighbouring track and hand it to MusicService.nextOrPreviousPlay.
 * Cancel removes the play notification through NotificationUtils. The current track is read from
 * the shared CurrentMusicBean.
 */
package com.lorvonor.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvonor.service.MusicService;
import com.lorvonor.utils.NotificationUtils;
import com.lorvonor.utils.StringUtils;
import com.dallavo.universal.bean.AlbumDetailBean;

/**
 * @函数功能: 来自通知栏的信息
 */

public class NotificationReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = StringUtils.formatNull(intent.getAction());
        // An action that matches none of the cases does nothing.
        switch (action){
            case BroadcastAction.play:
                //开始播放
                if (CurrentMusicBean.getInstance().getMusicDetailBean() != null && CurrentMusicBean.getInstance().getMusicDetailBean().isLocal()) {
                    MusicService.playOrResume(context, CurrentMusicBean.getInstance().getMusicDetailBean());
                } else {
                    MusicService.playOrResume(context);
                }
                break;
            // Takes the same two branches and makes the same calls as the play action above.
            case BroadcastAction.pause:
                //停止
                if(CurrentMusicBean.getInstance().getMusicDetailBean()!=null && CurrentMusicBean.getInstance().getMusicDetailBean().isLocal()) {
                    MusicService.playOrResume(context,CurrentMusicBean.getInstance().getMusicDetailBean());
                }else {
                    MusicService.playOrResume(context);
                }
                break;
            case BroadcastAction.next:
                //下一首
                AlbumDetailBean.CdListBean.MusiclistBean nextMusic=PlayListSingleton.newInstance().getNextMusic(false);
                // A null result leaves playback unchanged.
                if(nextMusic!=null){
                    MusicService.nextOrPreviousPlay(context,nextMusic);
                }
                break;
            case BroadcastAction.last:
                //上一首
                AlbumDetailBean.CdListBean.MusiclistBean previousMusic=PlayListSingleton.newInstance().getPreviousMusic();
                if(previousMusic!=null){
                    MusicService.nextOrPreviousPlay(context,previousMusic);
                }
                break;
            case BroadcastAction.cancel:
                //取消
                NotificationUtils.getInstance(context).cancel(NotificationUtils.playNofiticationId);
                break;
        }

    }
}
