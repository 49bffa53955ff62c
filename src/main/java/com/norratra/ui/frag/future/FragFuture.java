/*
 * Hosts a pager of three child fragments under a tab strip and opens a how-to-play page when the
 * play label is clicked. initView reads the starting tab from the host activity's intent and
 * passes it to setupTabs, which builds the pages, links the strip to the pager, starts on page 0
 * and then jumps to the requested tab. Page changes are recorded in currentPosition and forwarded
 * to tabListener when one is set.
 */
package com.norratra.ui.frag.future;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norratra.adapter.FragmentListAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.app.AgreementActivity;
import com.norratra.app.R;
import com.norratra.opensource.scroller.APSTSViewPager;
import com.norratra.opensource.scroller.AdvancedPagerSlidingTabStrip;
import com.norratra.ui.base.FragBase;

import java.util.ArrayList;

import app.log.Logger;

public class FragFuture extends FragBase {

    @BindView(R.id.home_vp_main)
    APSTSViewPager homeVpMain;
    @BindView(R.id.home_vp_tabs)
    AdvancedPagerSlidingTabStrip homeVpTabs;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    private ArrayList<Fragment> fragments;
    private FragFutureDelegate delegate;
    private TabSelectListener tabListener;
    /**
     * Last page reported by the tab strip's page-change callback; it starts at 0 to match the
     * first page shown.
     */
    private int currentPosition = 0;
    /**
     * Requested tab, kept so that setCurrentTab can store it even before homeVpMain is bound and
     * setupTabs can apply it later.
     */
    private int tabIndex;

    @Override
    public int getLayoutId() {
        return R.layout.frag_future;
    }

    /**
     * Only the values 0 to 3 move the pager; any other value is stored but leaves the current page
     * unchanged.
     */
    public void setCurrentTab(int tabIndex) {
        this.tabIndex = tabIndex;
        if (homeVpMain != null) {
            switch (tabIndex) {
                case 0:
                    homeVpMain.setCurrentItem(0);
                    break;

                case 1:
                    homeVpMain.setCurrentItem(1);
                    break;

                case 2:
                    homeVpMain.setCurrentItem(2);
                    break;

                case 3:
                    homeVpMain.setCurrentItem(3);
                    break;
            }
        }
    }

    /**
     * Each page gets a reference back to this fragment before it is added, so the list order
     * (delegate, hold, settle) decides the page indexes 0, 1 and 2.
     */
    public void setupTabs(APSTSViewPager pager, AdvancedPagerSlidingTabStrip tabs) {
        fragments = new ArrayList<>();

        delegate = new FragFutureDelegate();
        delegate.setFragFuture(FragFuture.this);
        fragments.add(delegate);

        FragFutureHold hold = new FragFutureHold();
        hold.setFragFuture(FragFuture.this);
        fragments.add(hold);

        FragFutureSettle settle = new FragFutureSettle();
        settle.setFutureFragment(FragFuture.this);
        fragments.add(settle);

        // The child fragment manager is used because these pages are nested inside this fragment.
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);

        // The listener goes on the tab strip after setViewPager, so page selections reach this
        // callback through the strip.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if(tabListener!=null){
                    tabListener.onTabSelected(currentPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Showing page 0 first and then calling setCurrentTab means an intent value of 2, for
        // example, moves the pager from page 0 to page 2.
        pager.setCurrentItem(0);
        Logger.log("tag:"+ tabIndex);
        setCurrentTab(tabIndex);
    }

    @Override
    protected void initView() {
        // With no "tab_item_index" extra the default is 0, the first page.
        tabIndex = getActivity().getIntent().getIntExtra("tab_item_index", 0);
        setupTabs(homeVpMain, homeVpTabs);
    }

    @OnClick(R.id.tv_play)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // AgreementActivity receives the page address under "url" and the heading under "title".
        bundle.putString("url", ApiUrls.howToPlayUrl);
        bundle.putString("title", "玩法");
        openPageWithBundle(AgreementActivity.class, bundle);
    }

    public interface TabSelectListener{
        void onTabSelected(int position);
    }
}
