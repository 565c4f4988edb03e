/*
 * Plays PCM audio through a native library reached by JNI methods, borrowing only the play-state
 * constants, AudioTimestamp and PlaybackParams types of android.media. setFormat must run first:
 * it configures the native side, stores the session id that native_set_format returns, and starts
 * a native playback thread at urgent audio priority if the native status check reports 0. play,
 * pause, stop, flush and release forward to native and keep a Java-side play state, with play
 * unmuting and pause and release muting. write hands a slice of the buffer's backing array to
 * native and advances the buffer by the bytes accepted. Static flags, shared by every instance,
 * control raw audio dumping.
 */
package com.dallavo;

import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioTrack2 {
    final private static String TAG = "AudioTrack2";
    static { System.loadLibrary("bpau"); dacOutPut = false;}
    /**
     * Static, so one setWriteFile call switches raw dumping for every instance;
     * createAudioDumpfile and dumpAudioData return at once while it is false.
     */
    private static boolean mbEnableAudioDump = false;
    /**
     * Set to false by the static block above, which runs first; this declaration has no
     * initializer, so it does not overwrite that value. Only setDacOutPut changes it afterwards,
     * for all instances.
     */
    private static boolean dacOutPut;
    /**
     * These three hold the last values passed to setFormat, and reset() puts all three back to 0.
     */
    private int mOriginSampleRate;
    private int mOriginBitdepth;
    private int mOriginChannels;
    /**
     * Java-side state only, changed by play, pause, stop, reset and setPlayState and never read
     * back from the native player.
     */
    private int mPlayState=AudioTrack.PLAYSTATE_STOPPED;
    private final Object mLockPlayState = new Object();
    /**
     * Shared by DummyPlaybackThread's counter updates and the native timestamp read in
     * getTimestamp.
     */
    private final Object mLockTimeStamp = new Object();
    private PlaybackParams mPlaybackParams;
    private boolean mIsVolumeControlEnabled;
    private int mPlaybackHeadPosition = 0;
    /**
     * Holds the id that native_set_format returns; it is 0 until setFormat runs, and reset and
     * release leave it unchanged.
     */
    private int mSessionId=0;
    private File mDumpAudioFile;
    private OutputStream mDumpOutput;

    DummyPlaybackThread pThd;

    public static void setDacOutPut(boolean enabled) {dacOutPut=enabled;}

    public int getSessionId() {return mSessionId;}

    public void setPlayState(int newState) {mPlayState=newState;}

    /**
     * Changes the state only when sessionId equals this object's current id, so a report carrying
     * any other id leaves the state alone; callback and i2 to i7 are ignored.
     */
    public static void OnPlaybackThreadExit(AudioTrack2 obj,int sessionId,int callback, int i2, int i3, int i4, int i5, int i6, int i7) {
        if(sessionId==obj.getSessionId()) {
            obj.setPlayState(AudioTrack.PLAYSTATE_STOPPED);
        }
    }

    public static void setWriteFile(boolean flag){
        mbEnableAudioDump = flag;
    }

    public AudioTrack2() { reset(); }

    public void reset() {
        mOriginSampleRate = 0;
        mOriginBitdepth = 0;
        mOriginChannels = 0;
        mPlayState=AudioTrack.PLAYSTATE_STOPPED;
    }

    class LaunchPlaybackThread extends Thread {
        public void run() {
            try
            {
                // Process.setThreadPriority with a single argument acts on the calling thread, so
                // it has to run inside run() to raise this thread before it enters the native
                // call.
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                native_start_playback_thread();
            }
            catch (Exception e) {
                Log.d(TAG, "unexception error");
                e.printStackTrace();
            }
        }
    }

    class DummyPlaybackThread extends Thread {
        public void run() {
            try
            {
                // Loops until the thread is interrupted: sleep then throws InterruptedException,
                // which the catch below logs, and the thread ends. Each pass adds 384 under
                // mLockTimeStamp, so 1000 passes add 384000.
                while(true) {
                    Thread.sleep(1);
                    synchronized(mLockTimeStamp) { mPlaybackHeadPosition += 384; }
                }
            }
            catch (Exception e) {
                Log.d(TAG, "unexception error");
                e.printStackTrace();
            }
        }
    }

    public int getState() {return AudioTrack.PLAYSTATE_STOPPED;}

    public void setFormat(int sampleRate, int bitDepth, int channels) {
        // Any non-negative result from the native check counts as volume control being available.
        mIsVolumeControlEnabled = native_check_volume_control() >= 0;
        // Output stays muted from here until play() unmutes it.
        native_volume_mute();
        // The submit interval is set only on API level S and later; older devices skip this call.
        if(Util.SDK_INT >= Build.VERSION_CODES.S){
            native_set_submit_audio_interval(750);
        }
        // Fixed native settings, applied on every setFormat call and always before
        // native_set_format.
        native_set_playback_finish_callback(0);
        native_set_feedback_mode(1);
        native_set_buffer_control_level(3);
        mOriginSampleRate = sampleRate;
        mOriginBitdepth = bitDepth;
        mOriginChannels = channels;
        // The returned id is what getAudioSessionId reports, what the log lines show, and what
        // OnPlaybackThreadExit compares against.
        mSessionId = native_set_format(sampleRate,bitDepth,channels);
        Log.i(TAG, native_check_feedback() == 0 ? "Feedback disabled!" : "Feedback enabled!");

        // A new LaunchPlaybackThread starts only when the native status is 0; any other value
        // starts nothing, so calling setFormat again does not launch a second thread while the
        // status is non-zero.
        if(native_check_playback_thread_status() == 0) {
            LaunchPlaybackThread t = new LaunchPlaybackThread();
            t.start();
        }
    }

    public void play() {
        Log.i(TAG, "AudioTrack2::play(id: " + mSessionId + ")");
        // Unmutes before starting, reversing the mute left by setFormat, pause or release.
        native_volume_unmute();
        native_play();
        mPlayState=AudioTrack.PLAYSTATE_PLAYING;
    }

    public void pause() {
        Log.i(TAG, "AudioTrack2::pause(id: " + mSessionId + ")");
        // Pauses native playback, then mutes; play() reverses both steps.
        native_pause();
        native_volume_mute();
        mPlayState=AudioTrack.PLAYSTATE_PAUSED;
    }

    public void stop() {
        Log.i(TAG, "AudioTrack2::stop(id: " + mSessionId + ")");
        // Unlike pause, stop does not mute.
        native_stop();
        mPlayState=AudioTrack.PLAYSTATE_STOPPED;
    }

    public void flush() {
        Log.i(TAG, "AudioTrack2::flush(id: " + mSessionId + ")");
        // Only forwards to native; the Java play state is not changed.
        native_flush();
    }

    public void release() {
        Log.i(TAG, "AudioTrack2::release(id: " + mSessionId + ")");
        native_release();
        native_volume_mute();
        // reset() clears the format fields and play state but keeps mSessionId.
        reset();
    }

    public int getSampleRate() {
        return native_get_sample_rate();
    }

    public int getAudioSessionId()
    {
        return mSessionId;
    }

    public int write(ByteBuffer audioData, int ignore0, int sizeInBytes) {
        // Reads straight from the backing array, so audioData must be array-backed:
        // ByteBuffer.array() throws for direct or read-only buffers. The slice starts at
        // arrayOffset() plus position(); with offset 0, position 100 and 50 bytes accepted, native
        // reads from index 100 and position moves to 150. ignore0 is not used.
        int written = native_write_byte(audioData.array(), audioData.arrayOffset() + audioData.position(), sizeInBytes);
        ((Buffer) audioData).position(audioData.position() + written);
        return written;
    }

    public void setPlaybackParams(PlaybackParams params) {
        mPlaybackParams=params;
    }

    public PlaybackParams getPlaybackParams() {
        return mPlaybackParams;
    }

    public int getPlayState() {
        synchronized(mLockPlayState) { return mPlayState; }
    }

    /**
     * Throws for a null target; otherwise copies the native pair in, index 0 as framePosition and
     * index 1 as nanoTime, and returns true whatever native_get_timestamp returns.
     */
    public boolean getTimestamp(AudioTimestamp outTimestamp) {
        if (outTimestamp == null) {
            throw new IllegalArgumentException();
        }
        boolean result = false;
        synchronized(mLockTimeStamp)
        {
            long[] timestamp=new long[2];
            native_get_timestamp(timestamp);
            outTimestamp.framePosition=timestamp[0];
            outTimestamp.nanoTime=timestamp[1];
            result=true;
        }
        return result;
    }

    public int getPlaybackHeadPosition() {
        // Same native query as getTimestamp but taken without the lock; the long frame position is
        // truncated to int.
        long[] timestamp = new long[2];
        native_get_timestamp(timestamp);
        return (int)timestamp[0];
    }

    /**
     * Names the dump from the session id and the timestamp in microseconds: session 7 with
     * nanoTime 5000000123 gives 7_5000000.raw. Native opens dump/C_7_5000000.raw under the public
     * Music directory, and this object writes J_7_5000000.raw beside it.
     */
    private void createAudioDumpfile(int sessionId) {
        if (!mbEnableAudioDump) {
            return ;
        }
        AudioTimestamp time_stamp = new AudioTimestamp();
        getTimestamp(time_stamp);

        String root =  Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_MUSIC).toString();
        String audio_dump_path = root + "/dump/";
        File audioFileDir = new File(audio_dump_path);
        if(!audioFileDir.exists()){
            audioFileDir.mkdirs();
        }
        String baseName = sessionId + "_" + (time_stamp.nanoTime/1000) + ".raw";
        String audio_dump_file_name = audio_dump_path + "C_" + baseName;
        native_open_dump_file(audio_dump_file_name);

        Log.d(TAG,"Dump file path in JNI:  "+audio_dump_file_name);
        audio_dump_file_name = audio_dump_path + "J_" + baseName;
        Log.d(TAG,"Dump file path in JNI:  "+audio_dump_file_name);

        mDumpAudioFile = new File(audio_dump_file_name);
        //create output stream
        try {
            // If opening fails the error is only logged, and mDumpOutput keeps its earlier value.
            mDumpOutput = new FileOutputStream(mDumpAudioFile);
        } catch (FileNotFoundException e) {
            Log.d(TAG, "Not find test Audio Raw file");
            e.printStackTrace();
        }catch(Exception e){
            Log.d(TAG,"unexception error");
            e.printStackTrace();
        }
    }

    private void closeAudioDumpfile() {
        // Both fields are cleared only after close succeeds; if close throws, they keep the stream
        // and file.
        if(mDumpOutput != null) {
            try {
                mDumpOutput.close();
                mDumpOutput = null;
                mDumpAudioFile = null;
            } catch (IOException e) {
                Log.d(TAG, "failed open test Audio Raw file");
                e.printStackTrace();
            }catch(Exception e){
                Log.d(TAG,"unexception error");
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends sizeInBytes bytes from offsetInBytes to the Java-side dump stream.
     */
    private void dumpAudioData(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        if (!mbEnableAudioDump) {
            return ;
        }
        try {
            mDumpOutput.write(audioData,offsetInBytes,sizeInBytes);
        } catch (IOException e) {
            Log.d(TAG, "failed to write to Raw file");
            e.printStackTrace();
        }catch(Exception e){
            Log.d(TAG,"unexception error");
            e.printStackTrace();
        }
    }

    /**
     * JNI entry points implemented in the library loaded by the static block; each one returns an
     * int.
     */
    public native int native_get_timestamp(long[] out_timestamp);
    public native int native_set_playback_finish_callback(int sessionId);
    public native int native_check_feedback();
    public native int native_set_feedback_mode(int feedbackMode);
    public native int native_set_fix_submit_interval(int milliseconds);
    public native int native_set_buffer_control_level(int level);
    public native int native_get_sample_rate();
    public native int native_get_position();
    public native int native_get_format_support(int sampleRate, int bitDepth,int channels);
    public native int native_set_format(int sampleRate, int bitDepth,int channels);
    public native int native_start_playback_thread();
    public native int native_set_fix_bit_depth(int bitDepth);
    public native int native_set_stereo_volume_tune(int volume);
    public static native int native_set_stereo_volume(int volume);
    public native int native_get_stereo_volume_tune();
    public native int native_get_stereo_volume();
    public native int native_set_volume_tune(int channel,int volume);
    public native int native_get_volume_tune(int channel);
    public native int native_set_volume(int channel,int db);
    public native int native_get_volume(int channel);
    public native int native_get_volume_tune_max();
    public native int native_play();
    public native int native_check_playback_thread_status();
    public native int native_reset_device();
    public native int native_pause();
    public native int native_stop();
    public native int native_flush();
    public native int native_release();
    public native int native_write_byte(byte[] audioData, int offsetInBytes, int sizeInBytes);
    public native int native_set_submit_audio_interval(int window);
    public native int native_volume_mute();
    public native int native_volume_unmute();
    public native int native_get_mute_status();
    public native int native_check_volume_control();
    public native int native_open_dump_file(String dump_file_name);
}
