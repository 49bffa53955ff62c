/*
 * Lets a list measure to the height of all its rows, so the scrolling parent does the scrolling
 * and the list itself never needs to.
 */
package com.norratra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView laid out at the full height of its rows, for use inside a scrolling page.
 */
public class NoListView extends ListView {
    public NoListView(Context context) {
        super(context);
    }

    public NoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whatever height the parent offers is replaced with AT_MOST the largest size a
        // MeasureSpec can hold (MAX_VALUE shifted past the two mode bits), so the list adds up
        // every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
