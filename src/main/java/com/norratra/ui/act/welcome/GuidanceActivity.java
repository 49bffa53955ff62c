/*
 * Shows three guide pages in a BGABanner at first launch. Its enter button and skip text both call
 * goToMain, which opens EMainActivity and finishes this activity.
 */
package com.norratra.ui.act.welcome;

import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.norratra.app.R;
import com.norratra.base.BaseActivity;
import com.norratra.ui.empty.EMainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动引导
 */
public class GuidanceActivity extends BaseActivity {
    private static final String logTag = GuidanceActivity.class.getSimpleName();

    /**
     * Set by findBanner during initView; later steps use it and would fail on null if run first.
     */
    private BGABanner banner;

    @Override
    protected View createContentView() {
        return this.getLayoutInflater().inflate(R.layout.activity_guidance, null);
    }

    @Override
    protected void initView() {
        // Finds the banner, attaches the enter/skip handler, then loads the pages, in that order.
        this.initComponents();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Only calls the parent; the content view and init steps come from BaseActivity's own
     * handling.
     */
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    private void initComponents() {
        this.findBanner();
        this.setupBannerDelegate();
        this.loadGuideViews();

    }

    private void goToMain() {
        // finish follows so the back key does not return to the guide.
        navigateTo(EMainActivity.class);
        finish();
    }

    private void findBanner() {
        this.banner = (BGABanner)this.findViewById(R.id.banner_guide_foreground);
    }

    private void setupBannerDelegate() {
        // Both R.id.btn_guide_enter and R.id.tv_guide_skip lead to the same callback.
        this.banner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                GuidanceActivity.this.goToMain();
            }
        });
    }

    private void loadGuideViews() {
        // The pages appear in the order added: one, two, three.
        List<View> views = new ArrayList<>();
        views.add(View.inflate(this, R.layout.layout_guide_one, null));
        views.add(View.inflate(this, R.layout.layout_guide_two, null));
        views.add(View.inflate(this, R.layout.layout_guide_three, null));
        this.banner.setData(views);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page to MobclickAgent; onPause makes the matching call.
        MobclickAgent.onResume(GuidanceActivity.this);
    }

    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
