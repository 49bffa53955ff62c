/*
 * Presents the common-questions screen as two swipeable pages, a stock guide and an option guide,
 * under a pair of tabs. initViews finds the views, setListeners sets the title, builds both pages
 * and attaches the pager adapter, and initData registers the click listeners. A tab click restyles
 * the tabs and moves the pager, while a swipe reaches selectTab through the adapter. Both paths
 * leave the same tab highlighted.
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
import com.norratra.ui.frag.home.FragOptionGuide2;
import com.norratra.ui.frag.home.FragStockGuide2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/*
 * 课堂 （常见问题）
 */
public class CommonQuestionActivity extends BaseFragmentActivity{

    private RelativeLayout titleBar;   // 标题栏
    private TextView title, stockText, optionsText, stockLine, optionsLine;  // 标题、股票、期权、以及下面的线
    private LinearLayout stockLayout,optionsLayout;  // 股票布局，期权布局
    private ViewPager pager;  // 分页

    /**
     * Pages in tab order, with index 0 for the stock guide and 1 for the option guide. The adapter
     * keeps this same list.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    @Override
    protected void initViews() {

        title = (TextView) findViewById(R.id.title_le);
        titleBar = (RelativeLayout) findViewById(R.id.rl_titel_break);

        stockLayout = (LinearLayout) findViewById(R.id.ll_stock);
        stockText = (TextView) findViewById(R.id.tv_stock);
        stockLine = (TextView) findViewById(R.id.tv_stock_line);

        optionsLayout = (LinearLayout) findViewById(R.id.ll_options);
        optionsText = (TextView) findViewById(R.id.tv_options);
        optionsLine = (TextView) findViewById(R.id.tv_options_line);
        pager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void setListeners() {
        title.setText(R.string.Common_problems);
        titleBar.setVisibility(View.VISIBLE);

        FragStockGuide2 fragStockGuide = new FragStockGuide2();
        FragOptionGuide2 fragOptionGuide = new FragOptionGuide2();
        fragments.add(fragStockGuide);
        fragments.add(fragOptionGuide);

        // The activity's own fragment manager holds the pages, so they live as long as this
        // activity.
        QuestionPagerAdapter pagerAdapterA= new QuestionPagerAdapter(getSupportFragmentManager(),fragments);
        pager.setAdapter(pagerAdapterA);
        pager.setCurrentItem(0);

    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_common_question, null);
    }

    @Override
    protected void initData() {
        /** 点击事件*/
        titleBar.setOnClickListener(this);
        stockLayout.setOnClickListener(this);
        stockLine.setOnClickListener(this);
        optionsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_titel_break:
                closeActivity();
                break;
            // Styles the stock tab directly and then moves the pager. If the page actually
            // changes, onPageSelected applies the same styling again through selectTab.
            case R.id.ll_stock:   // 股票知识
                stockText.setTextColor(getResources().getColor(R.color.orange));
                stockLine.setVisibility(View.VISIBLE);
                optionsText.setTextColor(getResources().getColor(R.color.text_k_normal));
                optionsLine.setVisibility(View.INVISIBLE);

                pager.setCurrentItem(0);
                break;

            // Mirrors the stock case for the options tab and moves to page 1.
            case R.id.ll_options:   // 期权技术指标
                optionsText.setTextColor(getResources().getColor(R.color.orange));
                optionsLine.setVisibility(View.VISIBLE);
                stockText.setTextColor(getResources().getColor(R.color.text_k_normal));
                stockLine.setVisibility(View.INVISIBLE);

                pager.setCurrentItem(1);
                break;

            default:
                break;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Analytics session calls follow the activity's pause and resume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    /**
     * Pager adapter over the fixed page list that also listens to its own pager. The constructor
     * registers on pager, so pager must already be found, as initViews does.
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter  implements  ViewPager.OnPageChangeListener{

        private ArrayList<Fragment> pages;

        public QuestionPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
            super(fm);
            this.pages = fragments;
            pager.setOnPageChangeListener(this);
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

        /**
         * Swipes arrive here and keep the tab styling in step with the visible page.
         */
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Highlights tab 0 or 1 and dims the other tab. Any other index leaves the styling unchanged.
     */
    private void selectTab(int select) {
        if (select == 0) {
            stockText.setTextColor(getResources().getColor(R.color.orange));
            stockLine.setVisibility(View.VISIBLE);
            optionsText.setTextColor(getResources().getColor(R.color.text_k_normal));
            optionsLine.setVisibility(View.INVISIBLE);
        } else if (select == 1) {
            optionsText.setTextColor(getResources().getColor(R.color.orange));
            optionsLine.setVisibility(View.VISIBLE);
            stockText.setTextColor(getResources().getColor(R.color.text_k_normal));
            stockLine.setVisibility(View.INVISIBLE);
        }
    }
}
