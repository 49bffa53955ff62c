/*
 * Hosts a ViewPager of fragments with two radio buttons kept in step with the visible page.
 * initView builds a one-entry fragment list, sets the adapter, selects page 0 and checks rbHour.
 * It then wires page changes to the buttons and button checks to the pager.
 */
package com.norratra.ui.empty;

import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;

import com.norratra.adapter.FragmentListPagerAdapter;
import com.norratra.app.R;
import com.norratra.ui.base.ActBase;
import com.norratra.ui.base.FragBase;

import java.util.ArrayList;

public class ActFutureNews extends ActBase {

    @BindView(R.id.rb_hour)
    RadioButton rbHour;
    @BindView(R.id.rb_news)
    RadioButton rbNews;
    @BindView(R.id.vp_info)
    ViewPager vpInfo;
    ArrayList<FragBase> fragments;
    FragmentListPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_information;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<FragBase>();
        FragFutureNews newsfrag=new FragFutureNews();
        fragments.add(newsfrag);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        vpInfo.setAdapter(pagerAdapter);
        // These first selections happen before setListeners runs, so they fire none of the check
        // listeners.
        rbHour.setChecked(true);
        vpInfo.setCurrentItem(0);
        // A page change checks a button, and a checked button moves the pager. The loop stops
        // because re-checking a checked button, or selecting the current page, fires no further
        // callback.
        vpInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    rbHour.setChecked(true);
                } else {
                    rbNews.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setListeners();
    }

    private void setListeners() {
        rbHour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the change to checked acts. The unchecked callback that the other button
                // gets is ignored, so each switch moves the pager once.
                if (isChecked)
                    vpInfo.setCurrentItem(0);
            }
        });
        rbNews.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // rbNews asks for page index 1, while the pager selects page 0 in initView.
                if (isChecked)
                    vpInfo.setCurrentItem(1);
            }
        });
    }
}
