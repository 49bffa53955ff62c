/*
 * Supplies a view pager with coupon fragments from the caller's list and three tab titles read
 * from string resources in a fixed order. Page count and pages come from the list, and a null list
 * counts as empty, while titles are looked up by the same position.
 */
package com.norratra.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norratra.app.R;

import java.util.ArrayList;

public class CouponPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<Fragment> fragments;

	private ArrayList<String> titles;

	public CouponPagerAdapter(FragmentManager fm, ArrayList<Fragment> data,
			Context context) {
		super(fm);
		this.fragments = data;

		// Titles hold exactly three entries, so getPageTitle can serve only positions 0 to 2.
		titles = new ArrayList<String>();
		titles.add(context.getResources().getString(R.string.no_use));
		titles.add(context.getResources().getString(R.string.have_used));
		titles.add(context.getResources().getString(R.string.expired));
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
