/*
 * Wraps one streaming AudioTrack that plays raw PCM bytes. prepare must run first with the codec's
 * format bean to create and start the track; writeData then pushes decoded chunks into it, and
 * pause and restart toggle playback once the track exists.
 */
package com.dallavo.AudioPlay;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.dallavo.utils.LogUtils;

public class IAudioPlay {

    private static IAudioPlay instance = null;
    private final String TAG = "message";
    private AudioTrack mAudioTrack = null; //播放音频

    public IAudioPlay(){

    }

    public static IAudioPlay newInstance(){
        if (instance == null) {
            instance = new IAudioPlay();
        }
        return instance;
    }

    public void prepare(IAudioBean audioBean) {

        /**
         *  最小缓存区
         *  STREAM_MUSIC:音频流类型
         *  AudioTrack.MODE_STREAM:播放模式
         */
        int minBufSize = 0;
        // The bean holds the track's channel count; AudioTrack takes a channel mask.
        int channelMask = audioBean.getmChannel() == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // The smallest buffer the device accepts for this rate, channel mask and encoding becomes
        // the track's buffer size.
        minBufSize = AudioTrack.getMinBufferSize(audioBean.getmFrequency(),
                channelMask,
                audioBean.getmSampBit());
        LogUtils.i(TAG, "---------------------->>>minBufSize==" + minBufSize);
        LogUtils.i(TAG, "--------------------------->>>audioBean.getmFrequency()"+audioBean.getmFrequency());
        LogUtils.i(TAG, "--------------------------->>>audioBean.getmChannel()"+audioBean.getmChannel());
        LogUtils.i(TAG, "--------------------------->>>audioBean.getmSampBit()"+audioBean.getmSampBit());

        // MODE_STREAM takes data through repeated writes, and play is called right away so chunks
        // are heard as soon as they are written.
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                audioBean.getmFrequency(),
                channelMask,
                audioBean.getmSampBit(),
                minBufSize,
                AudioTrack.MODE_STREAM);
        mAudioTrack.play();
    }

    public void pause() {
        if (mAudioTrack != null) {
            mAudioTrack.pause();
        }
    }

    public void restart() {
        if (mAudioTrack != null) {
            mAudioTrack.play();
        }
    }

    public void stop() {

    }

    public void seekTo() {

    }

    /**
     * Throws a NullPointerException if prepare has not run. The third argument is passed to write
     * as the number of bytes to copy, starting at offset.
     */
    public void writeData(byte[] outData, int offset, int byteOffset) {
        mAudioTrack.write(outData, offset, byteOffset);
    }
}
