/*
 * Adds nothing to FutureCombinedChartX: its three constructors, for code, XML inflation and a
 * style, only call the parent's, so every behaviour comes from that class.
 */
package com.norratra.kltool;

import android.content.Context;
import android.util.AttributeSet;

import com.norratra.ui.frag.kline.FutureCombinedChartX;

/**
 * The stock pages' intraday volume chart (MyXAxis labels, MyYAxis axes, crosshair markers): the same chart as the futures pages' FutureCombinedChartX.
 */
public class MyCombinedChartX extends FutureCombinedChartX {
    public MyCombinedChartX(Context context) {
        super(context);
    }

    public MyCombinedChartX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCombinedChartX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
