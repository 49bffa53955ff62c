/*
 * Only the XML constructor exists, so it must be inflated from a layout; otherwise it behaves
 * exactly as ViewPager.
 */
package com.norratra.opensource.scroller;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager under an AdvancedPagerSlidingTabStrip.
 */
public class APSTSViewPager extends ViewPager {

    public APSTSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
