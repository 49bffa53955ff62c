/*
 * Runs the parent's translate handling first and then passes the same drag to loadMoreData, whose
 * body here is empty, so only a subclass that overrides it acts on drags.
 */
package com.norratra.kltool;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.Chart;

/**
 * A CoupleChartGestureListener that also hands each drag (dX &gt; 0: to the right) to loadMoreData.
 */
public class MyCoupleChartGestureListener extends CoupleChartGestureListener {

    public MyCoupleChartGestureListener(Chart srcChart, Chart[] dstCharts) {
        super(srcChart, dstCharts);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        super.onChartTranslate(me, dX, dY);
        loadMoreData(me, dX, dY);
    }

    public void loadMoreData(MotionEvent me, float x, float y) {
    }
}
