/*
 * Plays a list of audio files one after another by decoding each one to PCM on a background
 * thread. setPath and setListener have to be called before start, because start reads the list
 * size and startDecode reports the first file's format to the listener. start spawns a thread that
 * runs startDecode, which opens the file at playIndex, configures an asynchronous MediaCodec and
 * returns; the codec callbacks then feed extractor samples in and pass decoded bytes to the
 * listener. When a file ends, onFileFinished releases the codec and extractor, advances playIndex
 * and either calls start again or reports finish.
 */
package com.dallavo.AudioPlay;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.dallavo.utils.LogUtils;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Singleton that plays the path list in order. It extracts track 0 of the current file, decodes it
 * asynchronously and hands PCM chunks to the listener. It moves to the next file when an empty
 * or end-of-stream output buffer arrives.
 */
public class IAudioCodec {

    /**
     * Lazily created by newInstance, and every later call returns the same object, so playIndex,
     * the list and the codec state are shared by all callers.
     */
    private static IAudioCodec instance = null;
    private List<String> audioPath;

    private final String TAG = "message";
    /**
     * Created anew for each file in startDecode and released in onFileFinished; seekTo checks it
     * to tell whether decoding has been set up.
     */
    private MediaExtractor mExtractor = null; // 音轨的提取
    private MediaCodec mDecoder = null;

    /**
     * Index of the file being decoded; only onFileFinished and seekTo change it, so pause followed
     * by start replays the same file from its beginning.
     */
    private int playIndex = 0; //播放歌曲的下标

    private IAudioCodec(){
    }

    public static IAudioCodec newInstance(){
        if (instance == null) {
            instance = new IAudioCodec();
        }
        return instance;
    }

    public void setPath(List<String> paths) {
        audioPath = paths;
    }

    public void start() {
        // 开启一个线程来进行音频的提取→解码
        if (playIndex >= audioPath.size()) {
            // Past the end of the list nothing starts. For example, with three paths, playIndex is
            // 3 once the last file has finished.
            return;
        }
        // Decoding setup runs off the caller's thread, and each call makes a new thread;
        // onFileFinished also calls start from inside a codec callback to begin the next file.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    startDecode();
                } catch (RuntimeException e) {
                    LogUtils.i(TAG, "-----------------------e==" + e);
                }
            }
        }).start();
    }

    /**
     * Stops and releases the codec so no more callbacks arrive; the extractor and playIndex are
     * left unchanged, so a later start reopens the current file from the start.
     */
    public void pause() {

        if (mDecoder != null) {
            mDecoder.stop();
            mDecoder.release();
            mDecoder = null;
        }
    }

    /**
     * Tears down the codec and starts over at index. This does nothing until startDecode has
     * created an extractor, and after the last file finishes mExtractor is null again, so it has
     * no effect then either.
     */
    public void seekTo(int index) {
        if (mExtractor != null) {
            pause();
            playIndex = index;
            start();
        }
    }

    /**
     * Returns without any callback if the current path does not exist.
     */
    private void startDecode(){
        File file = new File(audioPath.get(playIndex));
        if (file.exists()) {
            mExtractor = new MediaExtractor();
            try {
                // Only track 0 is read; the decoder is created from that track's mime type even
                // when the audio/ check below fails.
                int trackIndex = 0;
                mExtractor.setDataSource(audioPath.get(playIndex)); //设置资源
                MediaFormat format = mExtractor.getTrackFormat(trackIndex);
                String mimeType = format.getString(MediaFormat.KEY_MIME);
                LogUtils.i(TAG,"--------------------------->>>mime=="+mimeType);
                if (mimeType.startsWith("audio/")) {
                    mExtractor.selectTrack(trackIndex);
                    // The format bean is sent only for the first file in the list; no format is
                    // reported for later files.
                    if (playIndex == 0) {
                        IAudioBean mAudioBean = new IAudioBean();
                        mAudioBean.setmChannel(format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
                        mAudioBean.setmFrequency(format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
                        // This value is passed by IAudioPlay to AudioTrack as its audio format
                        // argument, not used as a bit count.
                        mAudioBean.setmSampBit(2);
                        mAudioBean.setDuration(format.getLong(MediaFormat.KEY_DURATION));
                        listener.audioFormat(mAudioBean);
                    }
                }

                mDecoder = MediaCodec.createDecoderByType(mimeType);
                // The callback is set before configure so the codec runs in asynchronous mode;
                // after start, buffers are handed to these methods instead of being polled.
                mDecoder.setCallback(new MediaCodec.Callback() {

                    @Override
                    public void onInputBufferAvailable(MediaCodec codec, int index) {

                        ByteBuffer inputBuffer = codec.getInputBuffer(index);
                        // Reads the next compressed sample into the codec's input buffer; a
                        // negative size means the extractor has no samples left.
                        int sampleSize = mExtractor.readSampleData(inputBuffer, 0); //取出一帧

                        if (sampleSize < 0) {
                            // An empty buffer flagged end-of-stream tells the codec that no more
                            // input follows, so it drains and later emits an end-of-stream output
                            // buffer.
                            codec.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else {
                            // The sample's presentation time in microseconds goes with it; advance
                            // moves to the next sample only after this one is queued.
                            codec.queueInputBuffer(index, 0, sampleSize, mExtractor.getSampleTime(), 0);
                            mExtractor.advance();
                        }
                        ((Buffer) inputBuffer).clear();
                    }

                    @Override
                    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {

                        if (index >= 0) {
                            ByteBuffer outputBuffer = codec.getOutputBuffer(index);
                            // Copies exactly info.size bytes into a fresh array so the codec
                            // buffer can be released once the listener returns; for example, 4096
                            // bytes of 16-bit stereo output hold 1024 frames.
                            byte[] outData = new byte[info.size]; //创建一个装载数据的空间
                            outputBuffer.get(outData);
                            ((Buffer) outputBuffer).clear();
                            listener.progress(outData, 0, info.size);
                            codec.releaseOutputBuffer(index, false);
                        }
                        // An empty or end-of-stream output buffer is taken as the end of the current file.
                        if (info.size == 0 || (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                           onFileFinished();
                        }
                    }

                    @Override
                    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                        LogUtils.i(TAG, "---------------------->>>onError" + e.getMessage());
                    }

                    @Override
                    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
                        LogUtils.i(TAG, "---------------------->>>onOutputFormatChanged");
                        LogUtils.i(TAG, "--------------------------->>>KEY_MIME==" + format.getString(MediaFormat.KEY_MIME));
                        LogUtils.i(TAG, "--------------------------->>>KEY_CHANNEL_COUNT==" + format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
                        LogUtils.i(TAG, "--------------------------->>>KEY_SAMPLE_RATE==" + format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
                    }
                });
                mDecoder.configure(format, null, null, 0);
                if (mDecoder == null) {
                    LogUtils.i(TAG, "Can't find audio info!");
                    return;
                }
                // 开始解码
                mDecoder.start();

            } catch (Exception e) {
                LogUtils.i(TAG, "-----------------------e==" + e);
                // This runs on the decode thread, where run() catches the rethrow, so neither the
                // app nor the caller of start() is affected.
                throw new RuntimeException("failed init encoder", e);
            }
        }
    }

    /**
     * Receives the format, the PCM chunks and the end-of-list notice, on the decode thread or the
     * codec's callback thread rather than the thread that called start.
     */
    private ICodecListener listener;
    public void setListener(ICodecListener mListener){
        listener = mListener;
    }

    /**
     * Called from the output callback. With three paths, finishing index 2 makes playIndex 3,
     * which equals the size, so everything is released and finish is reported; otherwise the codec
     * and extractor are released and start opens the next file on a new thread.
     */
    private void onFileFinished() {
        playIndex += 1;
        if (playIndex == audioPath.size()) {
            mDecoder.stop();
            mDecoder.release();
            mDecoder = null;
            mExtractor.release();
            mExtractor = null;
            listener.finish();
        } else {
            mDecoder.stop();
            mDecoder.release();
            mDecoder = null;
            mExtractor.release();
            start();
        }

    }

}
