/*
 * Feeds a view pager with FragNewsBase pages from the caller's list, labelled by three fixed
 * literal titles matched to positions 0 to 2. A null list gives zero pages and a null fragment for
 * any position.
 */
package com.norratra.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norratra.kline.FragNewsBase;

import java.util.ArrayList;

public class NewsPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<FragNewsBase> fragments;
	private ArrayList<String> titles;

	public NewsPagerAdapter(FragmentManager fm, ArrayList<FragNewsBase> data) {
		super(fm);
		this.fragments = data;
		titles = new ArrayList<String>();
		titles.add("资讯");
		titles.add("简介");
		titles.add("财务");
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
		// Only positions 0 to 2 have titles, so the page list should hold at most three fragments.
		return titles.get(position);
	}

}
