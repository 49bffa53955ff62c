/*
 * Supplies chart fragments to a ViewPager and titles each page from a fixed list of seven labels
 * built in the constructor. Page i gets the i-th label, so the fragment list must hold at most
 * seven fragments in that order, or getPageTitle throws IndexOutOfBoundsException.
 */
package com.norratra.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class KLinePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public KLinePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        titles = new ArrayList<>();
        titles.add("分时");
        titles.add("日K");
        titles.add("1分钟");
        titles.add("3分钟");
        titles.add("5分钟");
        titles.add("15分钟");
        titles.add("盘口");
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
