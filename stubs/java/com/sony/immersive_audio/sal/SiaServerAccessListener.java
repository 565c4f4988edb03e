/* Stand-in for the 360 Reality Audio SAL (com.sony.immersive_audio.sal), which is not rebuilt: optimisation events. */
package com.sony.immersive_audio.sal;

public interface SiaServerAccessListener {
    void onOptimizationStarted(SiaOptimizationInfo info);

    void onOptimizationProgress(int progress);

    void onOptimizationCompleted(SiaResult result);

    void onOptimizationStateChanged(SiaOptimizationInfo info);
}
