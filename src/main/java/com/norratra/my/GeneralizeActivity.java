/*
 * Shows two ViewPager pages, invite and my users, under a tab header, plus the user's promotion
 * count and commission fetched from the server. initData builds the fragments and adapter once.
 * onResume checks login each time and, when logged in, reloads the figures through loadBasicInfo.
 * Tab clicks and page swipes both go through selectTab, so the header highlight follows the
 * visible page.
 */
package com.norratra.my;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFragmentActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.fragment.InviteFragment;
import com.norratra.fragment.MyuserFragment;
import com.norratra.model.GeneralizeBasic;
import com.norratra.parser.ResponseParser;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GeneralizeActivity extends BaseFragmentActivity {

    private TextView titleText;
    private RelativeLayout backLayout;
    private TextView myUserCountText;
    private TextView commissionText;
    private LinearLayout inviteTab;
    private LinearLayout myUserTab;
    private TextView inviteIndicator;
    private TextView myUserIndicator;
    private TextView inviteTabText;
    private TextView myUserTabText;
    private ViewPager viewPager;
    /**
     * Fragment pages in order: index 0 is invite and index 1 is my users. These match the indices
     * used by selectTab and setCurrentItem.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private TabPagerAdapter pagerAdapter;
    private LinearLayout contentLayout;
    private LinearLayout noLoginLayout;
    private TextView loginText;
    private GeneralizeBasic basic;

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.title_le);
        backLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        inviteTab = (LinearLayout) findViewById(R.id.dcphGroup_topBtn01);
        myUserTab = (LinearLayout) findViewById(R.id.dcphGroup_topBtn02);
        inviteIndicator = (TextView) findViewById(R.id.ter_lins);
        contentLayout = (LinearLayout) findViewById(R.id.tg_layout);
        loginText = (TextView) findViewById(R.id.login);
        myUserIndicator = (TextView) findViewById(R.id.ter_lins2);
        inviteTabText = (TextView) findViewById(R.id.top_text1);
        noLoginLayout = (LinearLayout) findViewById(R.id.nologin_layout);
        myUserTabText = (TextView) findViewById(R.id.top_text2);
        viewPager = (ViewPager) findViewById(R.id.gener_viewPager);
        myUserCountText = (TextView) findViewById(R.id.myuser);
        commissionText = (TextView) findViewById(R.id.commission);
    }

    @Override
    protected void initData() {
        titleText.setText("推广");
        backLayout.setVisibility(View.VISIBLE);
        InviteFragment inviteFragment = new InviteFragment();
        MyuserFragment myuserFragment = new MyuserFragment();
        fragments.add(inviteFragment);
        fragments.add(myuserFragment);
        // The adapter's constructor also registers itself as viewPager's page listener, so
        // viewPager must already be found in initViews when this line runs.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.invalidate();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * For index 0 or 1, gives that tab the rgb(238, 131, 84) text colour and shows its indicator.
     * The other tab turns grey, and its indicator becomes INVISIBLE so the layout keeps its space.
     * Any other index changes nothing.
     */
    private void selectTab(int tabIndex) {
        if (tabIndex == 0) {
            inviteTabText.setTextColor(Color.rgb(238, 131, 84));
            myUserTabText.setTextColor(Color.rgb(153, 153, 153));
            inviteIndicator.setVisibility(View.VISIBLE);
            myUserIndicator.setVisibility(View.INVISIBLE);
        } else if (tabIndex == 1) {
            inviteTabText.setTextColor(Color.rgb(153, 153, 153));
            myUserTabText.setTextColor(Color.rgb(238, 131, 84));
            myUserIndicator.setVisibility(View.VISIBLE);
            inviteIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected View createContentView() {
        initWindow();
        return getLayoutInflater().inflate(R.layout.activity_generalize, null);
    }

    @Override
    protected void setListeners() {
        backLayout.setOnClickListener(this);
        inviteTab.setOnClickListener(this);
        myUserTab.setOnClickListener(this);
        loginText.setOnClickListener(this);
    }

    public void loadBasicInfo() {
        NetworkClient.getInstance(getCurrentActivity()).sendRequest(ApiUrls.promotionBaseUrl, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int code) {
                // Status codes 0, 1 and 2 all open LoginActivity. Code 1 also shows the
                // loginout_tip_other snackbar and code 2 a frozen-account toast; other codes are
                // ignored here.
                if(code == 0){
                    launchActivity(LoginActivity.class);
                }else if (code == 1) {
                    showResSnackbar(R.string.loginout_tip_other, false);
                    launchActivity(LoginActivity.class);
                }
                else if(code == 2) {
                    Toast.makeText(GeneralizeActivity.this,"您的账号已被冻结无法登录",Toast.LENGTH_SHORT).show();
                    launchActivity(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String body) {
                basic = ResponseParser.parseGeneralizeBasic(body);
                myUserCountText.setText(basic.getPromotionCount());//获取到的人数
                // The pattern "##,##0.00" groups thousands and fixes two decimals. For example, a
                // profit string "12345.6" parses to 12345.6 and shows as "12,345.60", and "0"
                // shows as "0.00".
                DecimalFormat df = new DecimalFormat();
                String style = "##,##0.00";
                df.applyPattern(style);// 将格式应用于格式化器
                commissionText.setText(df.format(Float.parseFloat(basic.getPromotionProfit())));//转换为千位分隔的格式
            }

            @Override
            public void onFailure(String errorMessage) {
                showSnackbar(errorMessage, false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.login:
                launchActivity(LoginActivity.class);
                break;
            case R.id.dcphGroup_topBtn01:
                selectTab(0);
                // The header is updated first and then the pager moves. onPageSelected then calls
                // selectTab again with the same index, which leaves the header as it is.
                viewPager.setCurrentItem(0);
                break;
            case R.id.dcphGroup_topBtn02:
                selectTab(1);
                viewPager.setCurrentItem(1);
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
        // Checked on every resume rather than once, so returning from LoginActivity after signing
        // in shows the content and reloads the figures without recreating the screen.
        if (youguApp.getInstance().loadInfoModel() == null) {
            contentLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
        } else {
            loadBasicInfo();
            contentLayout.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
        }
        MobclickAgent.onResume(this);
    }

    /**
     * Serves fragments straight from the shared list and also acts as the page listener, so swipes
     * update the tab header.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

        private ArrayList<Fragment> fragmentList = null;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
            // setOnPageChangeListener keeps a single listener, so this replaces any listener set
            // on viewPager earlier instead of adding another.
            viewPager.setOnPageChangeListener(this);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void onPageSelected(int index) {
            selectTab(index);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }
}
