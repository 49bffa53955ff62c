/*
 * Hosts a two-page ViewPager, with HoldsFragment on page 0 and SettleFragment on page 1, switched
 * either by swiping or by two title tabs. The adapter listens for page changes itself and restyles
 * the tabs, while tab clicks restyle the tabs directly and move the pager. The intent extra "goto"
 * picks the starting page, and the screen closes on resume when no login info is stored. initViews
 * must run before setListeners, because the adapter's constructor registers on viewPager.
 */
package com.norratra.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFragmentActivity;
import com.norratra.fragment.HoldsFragment;
import com.norratra.fragment.SettleFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

// 显示持仓、结算Activity
public class NoticeHoldActivity extends BaseFragmentActivity {
    /**
     * The same list instance is handed to the adapter, so it must be filled before the adapter is
     * built.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private RelativeLayout breakLayout;
    private TextView noticeTab;
    private TextView messageTab;
    private ViewPager viewPager;
    private FragmentListAdapter pagerAdapter;
    /**
     * Serves fragments by index from the shared list. Because it also implements
     * OnPageChangeListener, it keeps the tab backgrounds in step with swipes.
     */
    private class FragmentListAdapter extends FragmentStatePagerAdapter implements
            ViewPager.OnPageChangeListener {
        private ArrayList<Fragment> fragments;

        public FragmentListAdapter(FragmentManager fm,
                                   ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            // Registers on the activity's viewPager field, which is set only once initViews has
            // run.
            viewPager.setOnPageChangeListener(this);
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
        public void onPageScrollStateChanged(int arg0) {
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override
        public void onPageSelected(int arg0) {
            // Only the selected index is acted on; the scroll callbacks are left empty.
            updateTabBackground(arg0);
        }
    }

    /**
     * Index 0 gives the first tab its "down" drawable and the second tab its "up" drawable, and
     * index 1 reverses that pairing. Any other index changes nothing.
     */
    private void updateTabBackground(int pageIndex) {
        if (pageIndex == 0) {
            noticeTab.setBackground(getResources().getDrawable(
                    R.drawable.notice_left_shape_down));
            messageTab.setBackground(getResources().getDrawable(
                    R.drawable.notice_right_up_shape));
        } else if (pageIndex == 1) {
            messageTab.setBackground(getResources().getDrawable(
                    R.drawable.notice_right_down_shape));
            noticeTab.setBackground(getResources().getDrawable(
                    R.drawable.notice_left_shape_up));
        }
    }

    @Override
    protected void initViews() {
        breakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        noticeTab = (TextView) findViewById(R.id.tv_notice);
        messageTab = (TextView) findViewById(R.id.tv_message);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void setListeners() {
        HoldsFragment holdsFragment = new HoldsFragment();
        SettleFragment settleFragment = new SettleFragment();
        fragments.add(holdsFragment);
        fragments.add(settleFragment);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.invalidate();
        pagerAdapter.notifyDataSetChanged();
        // Reads the "goto" int from the starting intent's extras. A missing key reads as 0 and
        // opens page 0, and any other value, for example 1 or 5, opens page 1.
        int channel = getIntent().getExtras().getInt("goto");
        if (channel == 0) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }


    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.notice_hold, null);
    }

    @Override
    protected void initData() {
        breakLayout.setOnClickListener(this);
        noticeTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.tv_message:
                // Sets the same drawable pair as updateTabBackground(1) before moving to page 1.
                messageTab.setBackground(getResources().getDrawable(
                        R.drawable.notice_right_down_shape));
                noticeTab.setBackground(getResources().getDrawable(
                        R.drawable.notice_left_shape_up));
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_notice:
                // Sets the same drawable pair as updateTabBackground(0) before moving to page 0.
                noticeTab.setBackground(getResources().getDrawable(
                        R.drawable.notice_left_shape_down));
                messageTab.setBackground(getResources().getDrawable(
                        R.drawable.notice_right_up_shape));
                viewPager.setCurrentItem(0);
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
        // MobclickAgent.onResume runs first, so the session is recorded even when the screen
        // closes straight away.
        if (youguApp.getInstance().loadInfoModel() == null) {
            closeActivity();
        }
    }
}
