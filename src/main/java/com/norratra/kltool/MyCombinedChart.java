/*
 * Adds nothing to FutureCombinedChart: the constructors for code, XML inflation and a style pass
 * straight through, so all behaviour, and any change to it, comes from the parent.
 */
package com.norratra.kltool;

import android.content.Context;
import android.util.AttributeSet;

import com.norratra.ui.frag.kline.FutureCombinedChart;

/**
 * The stock pages' K line chart with crosshair markers (candles, volume, MACD pages): the same chart as the futures pages' FutureCombinedChart.
 */
public class MyCombinedChart extends FutureCombinedChart {
    public MyCombinedChart(Context context) {
        super(context);
    }

    public MyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
