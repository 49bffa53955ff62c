package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/** MPAndroidChart stand-in: told when a drag moves the chart (dX, dY in pixels) or a pinch zooms it. */
public interface OnChartGestureListener {
    /**
     * MPAndroidChart's interface also declares callbacks for gesture start and end, taps, long
     * presses and flings.
     */
    void onChartTranslate(MotionEvent me, float dX, float dY);

    void onChartScale(MotionEvent me, float scaleX, float scaleY);
}
