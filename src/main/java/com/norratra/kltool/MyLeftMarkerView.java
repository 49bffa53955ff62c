/*
 * Shows the number setData last stored, formatted by MyUtils.getDecimalFormatVol, and ignores the
 * highlighted entry, so setData must run before each refresh.
 */
package com.norratra.kltool;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The value label at the left edge of a crosshair: the axis value under the finger, two decimals.
 */
public class MyLeftMarkerView extends MarkerView {
    private final TextView markerTv;
    /**
     * 0 until setData is called, shown then as "0.00".
     */
    private float num;

    public MyLeftMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout's first child must be a TextView, or this cast throws.
        markerTv = (TextView) getChildAt(0);
    }

    public void setData(float num) {
        this.num = num;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        markerTv.setText(MyUtils.getDecimalFormatVol(num));
    }
}
