/*
 * Builds a row of equal-width text tabs from a list of titles and highlights one of them. A tap
 * recolors every tab so only the tapped one uses R.color.red, then forwards the tab's index to the
 * listener's onPageSelected. No ViewPager is attached, and onPageSelected is the only listener
 * method this code calls.
 */
package com.norratra.opensource.scroller;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratra.app.R;

import java.util.ArrayList;

/**
 * A row of tabs with no pager behind it: one tab per title. A tap marks the tab and reports it to
 * the listener's onPageSelected, as a pager's page change would.
 */
public class AdvancedPagerSlidingTabStrip2 extends LinearLayout {
    /**
     * Read at click time, so it may be set before or after the tabs are built; while it is null, a
     * tap only marks the tab.
     */
    private ViewPager.OnPageChangeListener listener;

    public AdvancedPagerSlidingTabStrip2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces any earlier tabs with one TextView per title, each getting an equal share of the
     * width through a zero width and weight 1.
     */
    public void setViewPager(ArrayList<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // Captured copy of the loop index for the click handler, so tab i reports page i.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    markTab(position);
                    if (listener != null) {
                        listener.onPageSelected(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Highlights the first tab without calling the listener; with an empty list there are no
        // children, so nothing is marked.
        markTab(0);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void markTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.red : R.color.text_main));
        }
    }
}
