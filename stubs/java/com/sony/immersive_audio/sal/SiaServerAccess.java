/*
 * Stand-in for the 360 Reality Audio SAL (com.sony.immersive_audio.sal), which no registry serves
 * and which is not rebuilt: the bound service that speaks to the headphone-optimisation app. That
 * app is not on this machine, so no headphone has been optimised, optimising is not available and
 * no event is reported; the optimisation switch keeps what the app sets.
 */
package com.sony.immersive_audio.sal;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class SiaServerAccess extends Service {
    private SiaOptimizationMode hrtfMode = SiaOptimizationMode.OFF;

    public class LocalBinder extends Binder {
        public SiaServerAccess getService() {
            return SiaServerAccess.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public void registerListener(SiaServerAccessListener listener) {
    }

    public void unregisterListener(SiaServerAccessListener listener) {
    }

    public SiaResult startOptimize(String query) {
        return SiaResult.NOT_AVAILABLE;
    }

    public void cancelOptimize() {
    }

    public List<SiaCpInfo> getCpList() {
        return new ArrayList<>();
    }

    public SiaCpInfo getCurrentCp() {
        return null;
    }

    public void setPreferredCp(String deviceName) {
    }

    public void deleteCp(String deviceName) {
    }

    public SiaOptimizationMode getHrtfOptimizationMode() {
        return hrtfMode;
    }

    public void setHrtfOptimizationMode(SiaOptimizationMode mode) {
        hrtfMode = mode;
    }

    public void setCpOptimizationMode(SiaOptimizationMode mode) {
    }
}
