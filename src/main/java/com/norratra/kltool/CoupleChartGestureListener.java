/*
 * On each drag or zoom of the source chart, syncCharts copies the source's touch matrix to every
 * visible target chart through that target's viewport handler.
 */
package com.norratra.kltool;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Copies the source chart's drag and zoom to the other charts, so stacked charts stay in step.
 */
public class CoupleChartGestureListener implements OnChartGestureListener {
    private final Chart srcChart;
    private final Chart[] dstCharts;

    public CoupleChartGestureListener(Chart srcChart, Chart[] dstCharts) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        syncCharts();
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        syncCharts();
    }

    public void syncCharts() {
        Matrix srcMatrix = srcChart.getViewPortHandler().getMatrixTouch();
        for (Chart dstChart : dstCharts) {
            if (dstChart.getVisibility() == Chart.VISIBLE) {
                // Each target gets its own copy of the matrix, so one chart's later changes never
                // alter another's. Hidden targets are skipped and catch up at the next gesture,
                // since the whole matrix is copied each time.
                dstChart.getViewPortHandler().refresh(new Matrix(srcMatrix), dstChart, true);
            }
        }
    }
}
