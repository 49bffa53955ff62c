/*
 * Shows two child fragments in a ViewPager and keeps two radio buttons in step with it both ways.
 * A page change checks that page's button, and checking a button moves the pager to its page.
 */
package com.norratra.ui.frag.info;

import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.norratra.adapter.FragmentListPagerAdapter;
import com.norratra.app.R;
import com.norratra.ui.base.FragBase;
import com.norratra.ui.empty.FragFutureNews;

import java.util.ArrayList;

/**
 * The hub's info tab: the news list and the headline page in a pager, with two radio buttons kept
 * in step with the page.
 */
public class FragInformation extends FragBase {
    RadioButton rbHour;
    RadioButton rbNews;
    ViewPager vpInfo;

    @Override
    public int getLayoutId() {
        return R.layout.act_information;
    }

    @Override
    protected void initView() {
        // The page order fixes the mapping used below: page 0 is FragFutureNews with rbHour, and
        // page 1 is FragNews with rbNews.
        ArrayList<FragBase> fragments = new ArrayList<>();
        fragments.add(new FragFutureNews());
        fragments.add(new FragNews());
        vpInfo.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
        // Checked before the listeners are attached, so it marks the first page without moving the
        // pager.
        rbHour.setChecked(true);
        vpInfo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                (position == 0 ? rbHour : rbNews).setChecked(true);
            }
        });
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Only the newly checked button acts, and the uncheck of the other is ignored. A
                // check made by onPageSelected sets the pager to the page it is already on.
                if (isChecked) {
                    vpInfo.setCurrentItem(button == rbHour ? 0 : 1);
                }
            }
        };
        rbHour.setOnCheckedChangeListener(listener);
        rbNews.setOnCheckedChangeListener(listener);
    }
}
