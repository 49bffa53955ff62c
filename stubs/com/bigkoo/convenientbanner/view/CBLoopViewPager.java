package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.adapter.CBPageAdapter;

/**
 * Stand-in for ConvenientBanner's looping ViewPager: with a looping page adapter the first and
 * last reachable items are the start and end of the middle copy of the list.
 */
public class CBLoopViewPager extends ViewPager {

    public CBLoopViewPager(Context context) {
        super(context);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int realCount() {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof CBPageAdapter ? ((CBPageAdapter) adapter).getRealCount() : 0;
    }

    private boolean loops() {
        return getAdapter() != null && getAdapter().getCount() > realCount();
    }

    public int getFristItem() {
        return loops() ? realCount() : 0;
    }

    public int getLastItem() {
        return loops() ? getAdapter().getCount() - realCount() - 1 : realCount() - 1;
    }
}
