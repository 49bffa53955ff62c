/*
 * Shows a three-page guide in a BGABanner and leaves for MainActivity when the user taps enter or
 * skip. initViews runs initBanner, setSkipView and loadGuideViews in that order. The last two both
 * use the banner field that the first one sets. The three pages are inflated from separate layouts
 * and handed to the banner as one list.
 */
package com.norratra.ui.empty;

import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EGuidanceActivity extends BaseActivity {

    private static final String TAG = EGuidanceActivity.class.getSimpleName();
    private BGABanner banner;

    @Override
    protected void initView() {
        initViews();
    }

    @Override
    protected void initData() {

    }

    private void initViews() {
        initBanner();
        setSkipView();
        loadGuideViews();
    }

    private void goToMain() {
        // finish() follows, so the guide is removed and back from MainActivity does not return to
        // it.
        navigateTo(MainActivity.class);
        finish();
    }

    private void initBanner() {
        banner = (BGABanner) findViewById(R.id.banner_guide_foreground);
    }

    private void setSkipView(){
        // The enter view and the skip view both lead to the same delegate, which calls goToMain.
        banner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip,
                new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                goToMain();
            }
        });
    }

    private void loadGuideViews(){
        List<View> views = new ArrayList<>();
        views.add(View.inflate(this, R.layout.layout_guide_one, null));
        views.add(View.inflate(this, R.layout.layout_guide_two, null));
        views.add(View.inflate(this, R.layout.layout_guide_three, null));
        // Page order follows list order: guide one, then two, then three.
        banner.setData(views);
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_guidance, null);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds nothing of its own; setup happens in the initView path.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
