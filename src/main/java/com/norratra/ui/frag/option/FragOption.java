/*
 * Shows three pages in a ViewPager and keeps three radio buttons and the pager in step in both
 * directions, remembering the chosen page in tabIndex. initData builds the pages, reads the
 * starting tab from the hosting activity's intent and selects it; checking a radio moves the
 * pager, and the adapter, as page-change listener, checks the matching radio. Child pages call
 * onReleaseStrategyClick to return to the first page, and activity results and hidden changes are
 * passed to whichever page is visible.
 */
package com.norratra.ui.frag.option;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.norratra.app.R;
import com.norratra.base.BaseFargment;
import com.norratra.ui.frag.option.optionGuize.OptionGuizeActivity;

import java.util.ArrayList;

public class FragOption extends BaseFargment implements FragOptionHold.ReleaseListener, FragOptionSettle.SettleListener {
	private RadioButton optionalRadio, holdRadio, settlementRadio;
	private ViewPager pager;
	private TabPagerAdapter tabPagerAdapter;
	
	private ImageView guizeIcon;
	
	/**
	 * Current page, 0 to 2; written by selectTab and onPageSelected and read by onResume.
	 */
	private int tabIndex;
	
	private FragApply optionalFragment;
	
	private FragOptionHold holdFragment;
	
	private FragOptionSettle settleFragment;
	
	/**
	 * List order is page order, apply then hold then settle, and the pager index is used directly
	 * to pick the visible page from it.
	 */
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	
	@Override
	protected void initView() {
		pager = (ViewPager) findView(R.id.hold_viewPagerh);
		optionalRadio = (RadioButton) findView(R.id.rb_optional);
		holdRadio = (RadioButton) findView(R.id.rb_hold);
		settlementRadio = (RadioButton) findView(R.id.rb_settlement);
		guizeIcon = (ImageView) findView(R.id.guizes);
	}

	@Override
	protected void initData() {
		// A missing extra gives 0, the first page.
		tabIndex=getActivity().getIntent().getIntExtra("tab_item_index", 0);
		optionalFragment = new FragApply();
		holdFragment = new FragOptionHold();
		holdFragment.setReleaseListener(this);
		settleFragment = new FragOptionSettle();
		settleFragment.setListener(this);
		
		fragments.add(optionalFragment);
		fragments.add(holdFragment);
		fragments.add(settleFragment);
		
		
		// Child fragment manager is used because the pages live inside this fragment.
		tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
		pager.setAdapter(tabPagerAdapter);
		selectTab(tabIndex);
	}
	
	/**
	 * Stores n even when the views are not yet found, so a later onResume can apply it; values
	 * outside 0 to 2 are stored but move nothing. Example: selectTab(2) checks settlementRadio and
	 * shows page 2.
	 */
	public void selectTab(int n) {
		tabIndex=n;
		if(optionalRadio!=null&&holdRadio!=null&&settlementRadio!=null&&pager!=null){
			switch (n) {
			case 0:
				optionalRadio.setChecked(true);
				pager.setCurrentItem(0);
				break;
			case 1:
				holdRadio.setChecked(true);
				pager.setCurrentItem(1);
				break;
			case 2:
				settlementRadio.setChecked(true);
				pager.setCurrentItem(2);
				break;
			}
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.frag_option;
	}

	@Override
	protected void initListener() {
		guizeIcon.setOnClickListener(this);
		// The radio and page listeners call each other, but the chain stops because
		// setChecked(true) on an already checked button fires no change.
		optionalRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					pager.setCurrentItem(0);
				}
			}
		});

		holdRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					pager.setCurrentItem(1);
				}
			}
		});
		settlementRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					pager.setCurrentItem(2);
				}
			}
		});
	}

	// Also listens to page changes so the radio buttons follow the visible page.
	private class TabPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
		private ArrayList<Fragment> pageFragments;

		public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> pageFragments) {
			super(fm);
			this.pageFragments = pageFragments;
			// Registers itself on the outer pager, so pager must already be found when the adapter
			// is built.
			pager.setOnPageChangeListener(this);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Any position other than 0 and 1 selects the third tab; with three pages that can
			// only be 2.
			if (position == 0) {
				tabIndex=0;
				optionalRadio.setChecked(true);
			} else if (position == 1) {
				tabIndex=1;
				holdRadio.setChecked(true);
				
			} else {
				tabIndex=2;
				settlementRadio.setChecked(true);
			}
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt instance, so the objects in fragments are the ones shown.
			return pageFragments.get(position);
		}

		@Override
		public int getCount() {
			return pageFragments.size();
		}

	}

	@Override
	public void onReleaseStrategyClick2() {
		// Both release callbacks send the user back to the first page.
		pager.setCurrentItem(0);
	}

	@Override
	public void onReleaseStrategyClick() {
		pager.setCurrentItem(0);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is passed on to the page now visible, chosen by the pager's current index
		// into fragments.
		fragments.get(pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.guizes:
				navigateTo(OptionGuizeActivity.class);
				break;
		}
	}



	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(fragments!=null){
			// The visible page learns of the hide or show change; other pages are not told.
			fragments.get(pager.getCurrentItem()).onHiddenChanged(hidden);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a nonzero tab is reapplied on resume; tab 0 is left as the pager already has it.
		if(tabIndex!=0){
			selectTab(tabIndex);
		}
		
	}
	


}
