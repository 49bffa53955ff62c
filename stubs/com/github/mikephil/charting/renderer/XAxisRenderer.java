package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** MPAndroidChart stand-in: draws the x labels, about one per sixth of the shown width. */
public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans);
        mXAxis = xAxis;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        // TOP_INSIDE, BOTTOM_INSIDE and BOTH_SIDED all draw below the content here; the library
        // places each differently.
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mViewPortHandler.offsetTop() - mXAxis.getYOffset()
                : mViewPortHandler.contentBottom() + mXAxis.getYOffset() + mAxisLabelPaint.getTextSize();
        drawLabels(c, y);
    }

    protected void drawLabels(Canvas c, float pos) {
        int count = mXAxis.getValues().size();
        // The step ignores label widths, unlike the library: 60 values at zoom 1 label every 10th.
        int step = Math.max(1, count / Math.max(1, (int) (6 * mViewPortHandler.getScaleX())));
        float[] p = new float[2];
        for (int i = 0; i < count; i += step) {
            String label = mXAxis.getValues().get(i);
            p[0] = i;
            p[1] = 0;
            mTrans.pointValuesToPixel(p);
            if (label != null && mViewPortHandler.isInBounds(p[0], mViewPortHandler.contentTop())) {
                c.drawText(label, p[0], pos, mAxisLabelPaint);
            }
        }
    }
}
