/*
 * Shows the holdings screen, with two swipeable pages under a pair of tabs: open positions
 * (HoldsFragment) and settled trades (SettleFragment). A title label reports whether the market is
 * open. initView looks up the views, initData builds both pages and the pager adapter, and
 * initListener wires the tab clicks. Tab clicks and page swipes both end in selectTab, which
 * restyles the tabs and recomputes the open/closed label. The label is also recomputed when either
 * page calls back for a refresh and when this fragment is shown again.
 */
package com.norratra.hold;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFargment;
import com.norratra.fragment.HoldsFragment;
import com.norratra.fragment.SettleFragment;
import com.norratra.kline.BuyActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 持仓
 */
public class HoldFragment extends BaseFargment implements HoldsFragment.RefreshListener, SettleFragment.RefreshCallback {
    private ViewPager viewPager;
    private LinearLayout tabOneLayout;
    private LinearLayout tabTwoLayout;
    private TextView tabOneIndicator;
    private TextView tabTwoIndicator;

    private TextView tabOneText;
    private TextView tabTwoText;

    private HoldsFragment holdsFragment;
    private SettleFragment settleFragment;
    private HoldPagerAdapter pagerAdapter;
    private TextView statusLabel;


    /**
     * Page list in tab order, with index 0 for open positions and 1 for settled trades. The
     * adapter keeps this same list, and onHiddenChanged indexes it with the pager's current item.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        statusLabel = (TextView) findView(R.id.title_le);
        tabOneLayout = (LinearLayout) findView(R.id.dcphGroup_topBtn01);
        tabTwoLayout = (LinearLayout) findView(R.id.dcphGroup_topBtn02);
        tabOneIndicator = (TextView) findView(R.id.ter_lins);
        tabTwoIndicator = (TextView) findView(R.id.ter_lins2);
        tabOneText = (TextView) findView(R.id.top_text1);
        tabTwoText = (TextView) findView(R.id.top_text2);
        viewPager = (ViewPager) findView(R.id.hold_viewPagerh);
    }

    @Override
    protected void initData() {
        // The holdings title is set here and then replaced by the market status from
        // updateTradingStatus below, unless parsing fails there.
        statusLabel.setText("持仓");
        holdsFragment = new HoldsFragment();
        // Both pages get this fragment as their callback, so a refresh in either one also
        // refreshes the market status label.
        holdsFragment.setRefreshListener(this);
        settleFragment = new SettleFragment();
        settleFragment.setRefreshCallback(this);
        fragments.add(holdsFragment);
        fragments.add(settleFragment);
        // The pager takes the child fragment manager, so the pages are nested in and live with
        // this fragment.
        pagerAdapter = new HoldPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.invalidate();
        pagerAdapter.notifyDataSetChanged();
        updateTradingStatus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hold;
    }

    @Override
    protected void initListener() {
        tabOneLayout.setOnClickListener(this);
        tabTwoLayout.setOnClickListener(this);
    }

    /**
     * One of the two page refresh callbacks. Both of them only recompute the market status label.
     */
    @Override
    public void onRefresh2() {
        updateTradingStatus();
    }

    @Override
    public void onRefresh() {
        updateTradingStatus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // The tab style is set first and the pager is moved after it. When the page actually
            // changes, the adapter's onPageSelected calls selectTab again with the same index.
            case R.id.dcphGroup_topBtn01:
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;

            case R.id.dcphGroup_topBtn02:
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
            // Opens the buy screen with youguApp.defaultCode under the "bundle_data" key.
            case R.id.click_Buy:
                Bundle data= new Bundle();
                data.putString("bundle_data", youguApp.defaultCode);
                navigateTo(BuyActivity.class,data);
                break;

            default:

                break;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view re-evaluates the open/closed label, since the clock may have
        // crossed a session boundary while hidden.
        if(!hidden){
            updateTradingStatus();
        }
        if(fragments != null){
            // The hidden state is passed on to the page the pager currently shows, so that page
            // can react to its parent being hidden or shown.
            fragments.get(viewPager.getCurrentItem()).onHiddenChanged(hidden);
        }
    }

    /**
     * Highlights tab 0 or 1 with orange text and a visible underline, and dims the other tab. Any
     * other index only refreshes the status label.
     */
    private void selectTab(int index) {
        updateTradingStatus();
        if (index == 0) {
            tabOneText.setTextColor(ContextCompat.getColor(getActivity(), R.color.orange));
            tabTwoText.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_second));
            tabOneIndicator.setVisibility(View.VISIBLE);
            tabTwoIndicator.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            tabOneText.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_second));
            tabTwoText.setTextColor(ContextCompat.getColor(getActivity(), R.color.orange));

            tabOneIndicator.setVisibility(View.INVISIBLE);
            tabTwoIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pager adapter over the shared page list. It also listens to its own pager, so swipes restyle
     * the tabs. Its constructor registers on viewPager, so viewPager must already be found, as
     * initView does.
     */
    private class HoldPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

        private ArrayList<Fragment> pages;

        public HoldPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
            super(fm);
            this.pages = fragments;
            viewPager.setOnPageChangeListener(this);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Shows 交易中 (trading) only Monday to Friday, inside 09:30–11:30 or 13:00–15:00 local time.
     * Otherwise it shows 休市中 (closed).
     */
    private void updateTradingStatus() {
        SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simp2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String dateString = simp.format(date);

        // Session bounds are today's date plus fixed clock times, parsed back with the seconds
        // format, so they fall on the same day as now.
        String starTime1 = dateString + " " + "09:30:00";
        String pauseTime1 = dateString + " " + "11:30:00";
        String starTime2 = dateString + " " + "13:00:00";
        String pauseTime2 = dateString + " " + "15:00:00";

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar numbers Sunday as 1 and Saturday as 7, and the weekend check below relies on
        // this.
        int flag = cal.get(cal.DAY_OF_WEEK);

        Date starDate1;
        Date starDate2;
        Date pauseDate1;
        Date pauseDate2;

        try {
            starDate1 = simp2.parse(starTime1);
            pauseDate1 = simp2.parse(pauseTime1);
            starDate2 = simp2.parse(starTime2);
            pauseDate2 = simp2.parse(pauseTime2);
            // Both comparisons are strict, so the exact start and end instants count as closed.
            // Wednesday 10:15 falls between 09:30 and 11:30, and flag 4 is neither 1 nor 7, which
            // gives 交易中. Wednesday 12:00 misses both windows and gives 休市中. Saturday 10:15 is
            // inside a window, but flag is 7, which gives 休市中.
            if((date.getTime()-starDate1.getTime()>0&&date.getTime()-pauseDate1.getTime()<0)||(date.getTime()-starDate2.getTime()>0&&date.getTime()-pauseDate2.getTime()<0)) {
                if (flag != 7 && flag != 1) {
                    statusLabel.setText("交易中");
                } else {
                    statusLabel.setText("休市中");
                }
            }else {
                statusLabel.setText("休市中");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
