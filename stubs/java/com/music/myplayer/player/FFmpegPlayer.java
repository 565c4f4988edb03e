/*
 * Stand-in for the native FFmpeg decoder and renderer behind com.music.myplayer, which no registry
 * serves and which is not rebuilt. It renders no sound: it takes a file, reads the length of a DSF
 * file from its header, and reports its state and its position by the clock, as the player would.
 * isPlay(): 1 while a file is open; getPlayState(): 0 playing, 1 paused.
 */
package com.music.myplayer.player;

import android.os.SystemClock;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FFmpegPlayer {
    private double duration;
    private double startedAt;
    private double pausedAt = -1;
    private boolean open;

    public void initOne(String path) {
        duration = dsfDuration(path);
        open = true;
        pausedAt = 0;
    }

    public void play() {
        startedAt = now() - Math.max(pausedAt, 0);
        pausedAt = -1;
    }

    public void pause() {
        if (pausedAt < 0) {
            pausedAt = position();
        }
    }

    public void seekPause() {
        pause();
    }

    public void resume() {
        if (open && pausedAt >= 0) {
            play();
        }
    }

    public void seek(Double seconds) {
        double target = Math.max(0, Math.min(duration, seconds));
        if (pausedAt >= 0) {
            pausedAt = target;
        } else {
            startedAt = now() - target;
        }
    }

    public void stop() {
        pausedAt = -1;
        open = false;
    }

    public void release() {
        stop();
        duration = 0;
    }

    public int isPlay() {
        return open ? 1 : 0;
    }

    public int getPlayState() {
        return pausedAt >= 0 ? 1 : 0;
    }

    public double position() {
        if (!open) {
            return 0;
        }
        return pausedAt >= 0 ? pausedAt : Math.min(duration, now() - startedAt);
    }

    public double duration() {
        return duration;
    }

    private static double now() {
        return SystemClock.elapsedRealtime() / 1000.0;
    }

    /** DSF: the "fmt " chunk at byte 28 holds the sampling frequency (56) and the sample count (64). */
    private static double dsfDuration(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] header = new byte[72];
            file.readFully(header);
            ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            if (header[0] != 'D' || header[1] != 'S' || header[2] != 'D') {
                return 0;
            }
            int samplingFrequency = buffer.getInt(56);
            long sampleCount = buffer.getLong(64);
            return samplingFrequency > 0 ? (double) sampleCount / samplingFrequency : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
