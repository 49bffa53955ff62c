package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * MPAndroidChart stand-in: computes a y axis's label values (evenly spread when the count is forced,
 * else on a round step) and draws the labels.
 */
public class YAxisRenderer extends AxisRenderer {
    protected YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans);
        mYAxis = yAxis;
    }

    public void computeAxis(float yMin, float yMax) {
        computeAxisValues(yMin, yMax);
    }

    protected void computeAxisValues(float min, float max) {
        int labelCount = mYAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0) {
            mYAxis.mEntries = new float[0];
            mYAxis.mEntryCount = 0;
            return;
        }
        if (mYAxis.isForceLabelsEnabled()) {
            float step = (float) range / (labelCount - 1);
            mYAxis.mEntryCount = labelCount;
            mYAxis.mEntries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                mYAxis.mEntries[i] = min + step * i;
            }
            return;
        }
        double raw = range / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        // Rounds the raw step up within its decade (17 to 20), without the library's lift of a
        // first digit above 5 to 10.
        double interval = Math.ceil(raw / magnitude) * magnitude;
        double first = Math.ceil(min / interval) * interval;
        int n = 0;
        for (double f = first; f <= max + interval * 1e-6; f += interval) {
            n++;
        }
        // mDecimals is left as it was; the library sets it from the interval here.
        mYAxis.mEntryCount = n;
        mYAxis.mEntries = new float[n];
        for (int i = 0; i < n; i++) {
            mYAxis.mEntries[i] = (float) (first + i * interval);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        float[] positions = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            positions[i * 2 + 1] = mYAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        // Unlike the library, text size and typeface are not taken from the axis here.
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean inside = mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        mAxisLabelPaint.setTextAlign(left == inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float x = left ? (inside ? mViewPortHandler.offsetLeft() + mYAxis.getXOffset() : mViewPortHandler.offsetLeft() - mYAxis.getXOffset())
                : (inside ? mViewPortHandler.contentRight() - mYAxis.getXOffset() : mViewPortHandler.contentRight() + mYAxis.getXOffset());
        float offset = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5f + mYAxis.getYOffset();
        drawYLabels(c, x, positions, offset);
    }

    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1) {
                return;
            }
            c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
        }
    }
}
