package com.github.mikephil.charting.data;

import java.util.List;

/** MPAndroidChart stand-in: bar data. */
public class BarData extends ChartData<BarDataSet> {
    public BarData(List<String> xVals, BarDataSet set) {
        super(xVals, one(set));
    }

    public BarData(String[] xVals, BarDataSet set) {
        super(xVals, one(set));
    }
}
