/*
 * Adds nothing to its parent: the three constructors only pass through, so all drawing, touch and
 * marker handling comes from FutureCombinedChartX, and any change there shows here too.
 */
package com.norratra.kltool;

import android.content.Context;
import android.util.AttributeSet;

import com.norratra.ui.frag.kline.FutureCombinedChartX;

/**
 * The stock pages' intraday price chart (MyXAxis labels, MyYAxis axes, crosshair markers): the same chart as the futures pages' FutureCombinedChartX.
 */
public class HourCombinedChart extends FutureCombinedChartX {
    public HourCombinedChart(Context context) {
        super(context);
    }

    public HourCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HourCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
