package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** MPAndroidChart stand-in: line data. */
public class LineData extends ChartData<ILineDataSet> {
    public LineData(List<String> xVals, List<ILineDataSet> sets) {
        super(xVals, sets);
    }

    public LineData(String[] xVals, List<ILineDataSet> sets) {
        super(xVals, sets);
    }
}
