package com.github.mikephil.charting.utils;

/**
 * MPAndroidChart stand-in: maps (x index, value) to pixels and back for one axis: x index 0..deltaX
 * across the content width times the touch zoom, plus the drag; values bottom to top.
 */
public class Transformer {
    protected ViewPortHandler mViewPortHandler;
    private float mXChartMin, mDeltaX = 1f, mDeltaY = 1f, mYChartMin;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXChartMin = xChartMin;
        // A delta of 0 or below counts as 1; the library uses scale 0 for a zero delta.
        mDeltaX = deltaX <= 0 ? 1f : deltaX;
        mDeltaY = deltaY <= 0 ? 1f : deltaY;
        mYChartMin = yChartMin;
    }

    public void pointValuesToPixel(float[] pts) {
        ViewPortHandler h = mViewPortHandler;
        float scale = h.getScaleX(), trans = h.getTransX();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = h.contentLeft() + (pts[i] - mXChartMin) / mDeltaX * h.contentWidth() * scale + trans;
            // The y mapping ignores any y zoom, drag or inversion, which the library applies.
            pts[i + 1] = h.contentBottom() - (pts[i + 1] - mYChartMin) / mDeltaY * h.contentHeight();
        }
    }

    /** The x index and the value at a pixel. */
    public float[] getValuesByTouchPoint(float x, float y) {
        ViewPortHandler h = mViewPortHandler;
        float width = h.contentWidth() * h.getScaleX();
        float height = h.contentHeight();
        float xVal = width <= 0 ? 0 : (x - h.contentLeft() - h.getTransX()) / width * mDeltaX + mXChartMin;
        float yVal = height <= 0 ? mYChartMin : (h.contentBottom() - y) / height * mDeltaY + mYChartMin;
        return new float[]{xVal, yVal};
    }
}
