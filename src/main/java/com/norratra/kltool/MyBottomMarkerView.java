/*
 * Shows whatever text setData last stored, not anything taken from the highlighted entry, so the
 * caller must set the label before the chart redraws the marker.
 */
package com.norratra.kltool;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The date (or time) label at the bottom of a crosshair.
 */
public class MyBottomMarkerView extends MarkerView {
    private final TextView markerTv;
    private String time;

    public MyBottomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout's first child must be a TextView, or this cast throws.
        markerTv = (TextView) getChildAt(0);
    }

    public void setData(String time) {
        this.time = time;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        markerTv.setText(time);
    }
}
