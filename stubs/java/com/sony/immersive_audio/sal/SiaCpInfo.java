/* Stand-in for the 360 Reality Audio SAL (com.sony.immersive_audio.sal), which is not rebuilt: an optimised headphone. */
package com.sony.immersive_audio.sal;

public class SiaCpInfo {
    private String deviceName;
    private boolean selectable;

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
