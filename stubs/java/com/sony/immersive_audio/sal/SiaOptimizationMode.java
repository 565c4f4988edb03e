/* Stand-in for the 360 Reality Audio SAL (com.sony.immersive_audio.sal), which is not rebuilt: an optimisation switch. */
package com.sony.immersive_audio.sal;

public enum SiaOptimizationMode {
    OFF,
    ON
}
