/*
 * Pager adapter over a list of fragments supplied at construction; the page count is the list
 * size, or zero when the list is null.
 */
package com.norratra.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norratra.ui.base.FragBase;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<FragBase> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<FragBase> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null?0:fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment at that index as it is, with no new instance created.
        return fragments == null?null:fragments.get(position);
    }



}
