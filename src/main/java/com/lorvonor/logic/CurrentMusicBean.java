/*
 * Holds playback state shared across the app in one lazily created instance: the current track, a
 * play flag, a player-alive flag and whether mobile-network playback is allowed. The notification
 * receiver reads the current track from here.
 */
package com.lorvonor.logic;

import com.dallavo.universal.bean.MusicDetailBean;

/**
 * @函数功能: 用来保存当前的音乐相关状态
 */

public class CurrentMusicBean {
    private static CurrentMusicBean instance;
    private MusicDetailBean musicDetailBean;//当前音乐
    private boolean isPlay;//音乐是否播放
    private boolean isPlayerAlive;//播放器是否存活
    private boolean isAllowMobleNetWork = false;//是否允许在移动网络播放,默认不允许

    /**
     * Built on first call. setInstance can replace it, and passing null makes the next call build
     * a fresh one with every flag false.
     */
    public static CurrentMusicBean getInstance() {
        if (instance == null)
            instance = new CurrentMusicBean();
        return instance;
    }

    public MusicDetailBean getMusicDetailBean() {
        return musicDetailBean;
    }

    public void setMusicDetailBean(MusicDetailBean musicDetailBean) {
        this.musicDetailBean = musicDetailBean;
    }

    /**
     * For example, after setPlay(true) and then setPlayerAlive(false), this returns false even
     * though the play flag is still true.
     */
    public boolean isPlay() {
        return isPlayerAlive && isPlay;//必须在播放器存活的情况下播放状态才有效
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isPlayerAlive() {
        return isPlayerAlive;
    }

    public void setPlayerAlive(boolean playerAlive) {
        isPlayerAlive = playerAlive;
    }

    public static void setInstance(CurrentMusicBean instance) {
        CurrentMusicBean.instance = instance;
    }

    public boolean isAllowMobleNetWork() {
        return isAllowMobleNetWork;
    }

    public void setAllowMobleNetWork(boolean allowMobleNetWork) {
        isAllowMobleNetWork = allowMobleNetWork;
    }
}
