/*
 * Shows an instructions page with two tabs, a stock guide and an option guide, held in a
 * ViewPager. Tab clicks restyle the headers and move the pager. Swiping the pager calls selectTab
 * through the adapter's page listener, so headers and pages stay in step both ways. Index 0 is the
 * stock guide and index 1 the option guide, in the fragment list, onClick and selectTab alike.
 */
package com.norratra.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.base.BaseFragmentActivity;
import com.norratra.ui.frag.home.FragOptionGuide;
import com.norratra.ui.frag.home.FragStockGuide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 操作说明页面
 */

public class NewHandsActivity extends BaseFragmentActivity {
    private TextView titleView;
    private RelativeLayout titleBreakLayout;

    private TextView stockTabText;
    private TextView stockTabLine;
    private TextView optionsTabText;
    private TextView optionsTabLine;

    private LinearLayout stockTab;
    private LinearLayout optionsTab;

    private ViewPager viewPager;

    /**
     * Filled in initData; its order fixes the page indices the tabs rely on.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();


    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.title_le);
        titleBreakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);

        stockTab = (LinearLayout) findViewById(R.id.ll_stock);
        stockTabText = (TextView) findViewById(R.id.tv_stock);
        stockTabLine = (TextView) findViewById(R.id.tv_stock_line);
        optionsTab = (LinearLayout) findViewById(R.id.ll_options);
        optionsTabText = (TextView) findViewById(R.id.tv_options);
        optionsTabLine = (TextView) findViewById(R.id.tv_options_line);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

    }

    @Override
    protected void initData() {

        titleView.setText(R.string.operation_instructions);
        titleBreakLayout.setVisibility(View.VISIBLE);

        FragStockGuide frgKline = new FragStockGuide();
        FragOptionGuide frgTime = new FragOptionGuide();

        // Stock guide at index 0 and option guide at 1, matching the ll_stock and ll_options cases
        // in onClick.
        fragments.add(frgKline);
        fragments.add(frgTime);


        // The adapter's constructor registers itself on viewPager, so viewPager must already be
        // found in initViews.
        GuidePagerAdapter mAdapter = new GuidePagerAdapter(getSupportFragmentManager(),fragments);

        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);

    }

    @Override
    protected void setListeners() {
        titleBreakLayout.setOnClickListener(this);
        stockTab.setOnClickListener(this);
        stockTabLine.setOnClickListener(this);
        optionsTab.setOnClickListener(this);
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_buy_model, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.ll_stock:
                // Tab clicks restyle the headers directly. setCurrentItem then fires
                // onPageSelected only when the page actually changes, and selectTab repeats the
                // same styling.
                stockTabText.setTextColor(getResources().getColor(R.color.orange));
                stockTabLine.setVisibility(View.VISIBLE);
                optionsTabText.setTextColor(getResources().getColor(R.color.text_k_normal));
                optionsTabLine.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_options:
                optionsTabText.setTextColor(getResources().getColor(R.color.orange));
                optionsTabLine.setVisibility(View.VISIBLE);
                stockTabText.setTextColor(getResources().getColor(R.color.text_k_normal));
                stockTabLine.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Serves the prebuilt fragments by index and also acts as the pager's page-change listener.
     */
    private class GuidePagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener{

        private ArrayList<Fragment> fragments;

        public GuidePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            // setOnPageChangeListener holds a single listener, replacing any earlier one.
            viewPager.setOnPageChangeListener(this);
        }

        @Override
        public int getCount() {
            // Always 2 here, one page per tab.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Keeps the headers in step when the user swipes between pages.
            selectTab(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * Highlights the header for index 0 or 1 and greys the other one; any other index changes
     * nothing.
     */
    private void selectTab(int index) {
        if(index == 0){
            stockTabText.setTextColor(getResources().getColor(R.color.orange));
            stockTabLine.setVisibility(View.VISIBLE);
            optionsTabText.setTextColor(getResources().getColor(R.color.text_k_normal));
            optionsTabLine.setVisibility(View.INVISIBLE);
        }else if(index == 1){
            optionsTabText.setTextColor(getResources().getColor(R.color.orange));
            optionsTabLine.setVisibility(View.VISIBLE);
            stockTabText.setTextColor(getResources().getColor(R.color.text_k_normal));
            stockTabLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page analytics, paired with onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
