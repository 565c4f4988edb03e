/* Stand-in for the 360 Reality Audio SAL (com.sony.immersive_audio.sal), which is not rebuilt: a running optimisation. */
package com.sony.immersive_audio.sal;

public class SiaOptimizationInfo {
    public String getAppName() {
        return null;
    }

    public String getDeviceName() {
        return null;
    }

    public String getDeviceType() {
        return null;
    }

    public String getHrtfOptimizationState() {
        return null;
    }

    public String getCpOptimizationState() {
        return null;
    }
}
