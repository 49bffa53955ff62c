/*
 * setViewPager builds one equal-width TextView tab per adapter page and wires each click to
 * setCurrentItem. It also registers a page listener that recolours the tabs and forwards every
 * callback to delegateListener. That field is read at each callback, so setOnPageChangeListener
 * works before or after setViewPager.
 */
package com.norratra.opensource.scroller;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratra.app.R;

/**
 * A row of tabs over a ViewPager, one per page with the adapter's page title. A tab click shows
 * its page; the page shown marks its tab. Page changes are handed on to the listener set here.
 */
public class AdvancedPagerSlidingTabStrip extends LinearLayout {
    /**
     * Null until set; every forwarding call checks it, so null simply drops the callbacks.
     */
    private ViewPager.OnPageChangeListener delegateListener;

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager pager) {
        // Old tabs are dropped, so a second call rebuilds the row instead of appending to it.
        removeAllViews();
        // The pager needs its adapter before this call; the page count is read once, so pages
        // added later get no tab.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of i for the click listener to capture.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegateListener != null) {
                    delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Recolours first, so the delegate sees the new tab already marked.
                markTab(position);
                if (delegateListener != null) {
                    delegateListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegateListener != null) {
                    delegateListener.onPageScrollStateChanged(state);
                }
            }
        });
        // onPageSelected does not fire for the page already showing, so the first mark is set
        // here.
        markTab(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegateListener = listener;
    }

    /**
     * Every child is cast to TextView, which holds because setViewPager adds only tabs; a position
     * with no tab leaves them all in text_main.
     */
    private void markTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.red : R.color.text_main));
        }
    }
}
