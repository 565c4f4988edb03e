package com.dallavo.AudioPlay;

/**
 * Format values read from a track's MediaFormat, which IAudioPlay passes to AudioTrack (the channel
 * count as its channel mask).
 * Duration is in microseconds, as MediaFormat reports it.
 */
public class IAudioBean {

    private int mChannel;   /** 声道数 */
    private int mFrequency; /** 播放频率 */
    private int mSampBit; /* 每个采样点的位数-16bit */
    private long duration; /** 一首歌的播放时长 */

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getmFrequency() {
        return mFrequency;
    }

    public void setmFrequency(int mFrequency) {
        this.mFrequency = mFrequency;
    }

    public int getmChannel() {
        return mChannel;
    }

    public void setmChannel(int mChannel) {
        this.mChannel = mChannel;
    }

    public int getmSampBit() {
        return mSampBit;
    }

    public void setmSampBit(int mSampBit) {
        this.mSampBit = mSampBit;
    }
}
