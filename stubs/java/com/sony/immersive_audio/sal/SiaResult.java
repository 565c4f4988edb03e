/* Stand-in for the 360 Reality Audio SAL (com.sony.immersive_audio.sal), which is not rebuilt: an outcome. */
package com.sony.immersive_audio.sal;

public enum SiaResult {
    SUCCESS,
    NOT_AVAILABLE
}
