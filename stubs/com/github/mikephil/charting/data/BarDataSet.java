package com.github.mikephil.charting.data;

import java.util.List;

/** MPAndroidChart stand-in: bars; with two colours a bar takes the second when it closed below its open. */
public class BarDataSet extends DataSet<BarEntry> {
    private float mBarSpace = 0.15f;
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public float getBarSpace() {
        return mBarSpace;
    }

    public void setBarSpacePercent(float percent) {
        mBarSpace = percent / 100f;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    public int getBarColor(BarEntry e) {
        return getColor(e.close < e.open || e.getVal() < 0 ? 1 : 0);
    }
}
