/*
 * Base for chart views: holds the quotes list they draw, a listener that subclasses call around
 * data loads and on live updates, and a selected bar index.
 */
package com.norratra.view.kline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view drawing a list of quotes, telling a listener when the data is (re)loaded and when a
 * live quote changes the last bar.
 */
public abstract class ChartView extends View {

    public interface DataListener {
        void onDataStart();

        void onDataEnd();

        void onQuotesChanged(Quotes oldItem, Quotes newItem);
    }

    /**
     * Starts empty so a subclass can draw before any data arrives.
     */
    protected List<Quotes> quotes = new ArrayList<>();
    protected DataListener dataListener;
    /**
     * -1 means no bar is selected; setSelectedIndex stores the new value and redraws.
     */
    protected int selectedIndex = -1;

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the live list, not a copy; changes made through it show at the next draw.
     */
    public List<Quotes> getQuotes() {
        return quotes;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        invalidate();
    }
}
