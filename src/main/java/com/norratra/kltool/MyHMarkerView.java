/*
 * The line's width is set only by setTvWidth, which rewrites the first child's layout params; the
 * marker shows no entry data, so refreshContent is left empty.
 */
package com.norratra.kltool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The horizontal line of a crosshair, as wide as the chart's content (setTvWidth).
 */
public class MyHMarkerView extends MarkerView {
    private final View line;

    public MyHMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        line = getChildAt(0);
    }

    /**
     * Width in pixels; setLayoutParams makes the line lay out again at that width.
     */
    public void setTvWidth(int width) {
        ViewGroup.LayoutParams params = line.getLayoutParams();
        params.width = width;
        line.setLayoutParams(params);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
