/*
 * Hands the fragment list to a FragmentStatePagerAdapter one page at a time and gives the first
 * three pages fixed titles, so the list order must match the order of the titles.
 */
package com.norratra.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the futures tab: entrust, hold and settle, in that order, with their tab titles.
 */
public class FragmentListAdapter extends FragmentStatePagerAdapter {
    private static final String[] TITLES = {"委托", "持仓", "结算"};
    private ArrayList<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the three titles get no title, for example a fourth fragment.
        return position < TITLES.length ? TITLES[position] : null;
    }
}
