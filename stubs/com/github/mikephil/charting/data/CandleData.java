package com.github.mikephil.charting.data;

import java.util.List;

/** MPAndroidChart stand-in: candle data. */
public class CandleData extends ChartData<CandleDataSet> {
    public CandleData(List<String> xVals, CandleDataSet set) {
        super(xVals, one(set));
    }
}
