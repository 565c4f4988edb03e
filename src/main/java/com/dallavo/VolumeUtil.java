package com.dallavo;

import android.content.Context;
import android.media.AudioManager;

/**
 * Follows the phone's music volume on an attached USB DAC.
 */
public class VolumeUtil {

    /**
     * Maps the music stream's volume (0 to its maximum) linearly onto the DAC's volume range and
     * sets it on both channels. Does nothing without a connected DAC or a range.
     */
    public static void setDacVolume(Context context) {
        UACManager uac = UACManager.getInstance();
        if (uac == null || !uac.connected()) {
            return;
        }
        int[] range = uac.native_get_volume_range();
        if (range == null || range.length < 2) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int volume = max <= 0 ? range[0] : range[0] + (range[1] - range[0]) * current / max;
        AudioTrack2.native_set_stereo_volume(volume);
    }
}
