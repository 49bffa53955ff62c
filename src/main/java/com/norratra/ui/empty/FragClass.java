/*
 * Shows a two-page pager and keeps it in step with two radio buttons. initData builds the pages
 * and the adapter. The listeners link each page to one button in both directions, so selecting a
 * page checks its button and checking a button moves the pager. A text view opens the learning
 * screen, and Butter Knife fills all four views through FragClass_ViewBinding.
 */
package com.norratra.ui.empty;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.norratra.adapter.FragmentListPagerAdapter;
import com.norratra.app.R;
import com.norratra.base.BaseFargment;
import com.norratra.ui.base.FragBase;

import java.util.ArrayList;

public class FragClass extends BaseFargment {

    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.rb_hour)
    RadioButton rbHour;
    @BindView(R.id.rb_news)
    RadioButton rbNews;
    @BindView(R.id.vp_info)
    ViewPager vpInfo;
    /**
     * Pages in pager order: index 0 is the answer page and index 1 the calendar page, matching the
     * indexes the radio listeners pass to setCurrentItem.
     */
    ArrayList<FragBase> fragments;
    FragmentListPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_class;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        FragClassAnswer classAnswer = new FragClassAnswer();
        FragClassCalendar classCalendar = new FragClassCalendar();
        fragments.add(classAnswer);
        fragments.add(classCalendar);

        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than added to the activity.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        vpInfo.setAdapter(pagerAdapter);
        // Starts on the first page with its button checked, so both controls agree from the
        // outset.
        rbHour.setChecked(true);
        vpInfo.setCurrentItem(0);
        vpInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With only two pages, any position other than 0 is page 1, which belongs to
                // rbNews.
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
    }

    @Override
    protected void initListener() {
        rbHour.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A button that loses its check also fires with isChecked false and is ignored, so
                // the pager moves once per switch.
                if (isChecked) {
                    vpInfo.setCurrentItem(0);
                }
            }
        });
        rbNews.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vpInfo.setCurrentItem(1);
                }
            }
        });
        tvClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(FragFutureLearning.class);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
