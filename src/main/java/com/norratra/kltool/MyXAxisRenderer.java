/*
 * Replaces the parent's label drawing: each map key is turned from an x index into a pixel by the
 * chart's transformer, then clamped so the label stays inside the content area.
 */
package com.norratra.kltool;

import android.graphics.Canvas;
import android.util.SparseArray;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws MyXAxis's labels at their x indexes, kept inside the content area at both ends.
 */
public class MyXAxisRenderer extends XAxisRenderer {
    private final MyXAxis mMyXAxis;
    private final CombinedChart mChart;

    public MyXAxisRenderer(ViewPortHandler viewPortHandler, MyXAxis xAxis, Transformer trans, CombinedChart chart) {
        super(viewPortHandler, xAxis, trans);
        mMyXAxis = xAxis;
        mChart = chart;
    }

    @Override
    protected void drawLabels(Canvas c, float pos) {
        SparseArray<String> labels = mMyXAxis.getXLabels();
        float[] p = new float[2];
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.valueAt(i);
            p[0] = labels.keyAt(i);
            // Only p[0] is used; p[1] stays 0 and its pixel is ignored, since pos gives the
            // baseline.
            mTrans.pointValuesToPixel(p);
            float half = mAxisLabelPaint.measureText(label) / 2f;
            // Keeps half the text width from each edge; e.g. contentLeft 10, text width 40 and
            // pixel 5 give x = 30. If a label is wider than the content area, the left bound wins.
            float x = Math.max(mViewPortHandler.contentLeft() + half, Math.min(mViewPortHandler.contentRight() - half, p[0]));
            c.drawText(label, x, pos, mAxisLabelPaint);
        }
    }
}
