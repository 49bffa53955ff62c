/*
 * Shows notice and message fragments in a ViewPager with a titled tab strip, opening on the page
 * given by the intent extra "where". setListeners reads that extra before calling setupPager,
 * which builds the adapter and selects the page, so the order of those two lines matters. The
 * screen closes on resume when no login info is stored.
 */
package com.norratra.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFragmentActivity;
import com.norratra.fragment.MessageFragment;
import com.norratra.fragment.NoticeFragment;
import com.norratra.opensource.scroller.AdvancedPagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

//通知、消息Activity
public class NoticeMessageActivity extends BaseFragmentActivity {
    /**
     * Shared with the adapter. setupPager appends to it, so each further call to setupPager would
     * add two more pages.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    AdvancedPagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Set from the "where" extra: 0 selects the NoticeFragment page and 1 selects the
     * MessageFragment page.
     */
    private int pageIndex;
    //显示通知、消息Fragment
    public void setupPager(ViewPager viewPager,
                           AdvancedPagerSlidingTabStrip tabs) {
        NoticeFragment notice = new NoticeFragment();
        MessageFragment cash = new MessageFragment();
        fragments.add(notice);
        fragments.add(cash);
        viewPager.setAdapter(new TitledFragmentAdapter(
                getSupportFragmentManager(), fragments));
        tabs.setViewPager(viewPager);
        // The listener given to the strip ignores every page event.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageSelected(int position) {
            }
        });
        viewPager.setCurrentItem(pageIndex);
    }

    /**
     * Page titles come from a fixed two-item list, so getPageTitle works only while fragments
     * holds at most two entries.
     */
    private class TitledFragmentAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles;

        public TitledFragmentAdapter(FragmentManager fm,
                                     ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            titles = new ArrayList<>();
            titles.add("通知");
            titles.add("消息");
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    ImageView backImage;

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabStrip = (AdvancedPagerSlidingTabStrip) findViewById(R.id.home_vp_tabs);
        backImage = (ImageView) findViewById(R.id.tv_left);
    }

    @Override
    protected void setListeners() {
        // Read before setupPager, which needs it in its last step. A missing key reads as 0 and
        // opens the notice page.
        pageIndex = getIntent().getExtras().getInt("where");
        setupPager(viewPager, tabStrip);
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.notice_message, null);
    }

    @Override
    protected void initData() {
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (youguApp.getInstance().loadInfoModel() == null) {
            closeActivity();
        }
    }
}
