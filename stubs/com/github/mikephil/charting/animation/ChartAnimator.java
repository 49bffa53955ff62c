package com.github.mikephil.charting.animation;

/** MPAndroidChart stand-in: no animation runs, so both phases are always complete. */
public class ChartAnimator {
    public float getPhaseX() {
        // Fixed at 1; in MPAndroidChart the phase grows from 0 while animateX or animateY runs.
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
