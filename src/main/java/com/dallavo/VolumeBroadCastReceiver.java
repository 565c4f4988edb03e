package com.dallavo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes a change of the phone's volume on to an attached USB DAC.
 */
public class VolumeBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VolumeUtil.setDacVolume(context);
    }
}
