/*
 * Hosts one fragment whose class name travels in the launching Intent. createIntent packs a title,
 * the fragment class name and an optional bundle. initView, run from the base onCreate after the
 * titlebar is bound, applies the title and adds the fragment to common_content. The fragment is
 * added only when that container is empty, so after recreation the restored fragment is kept.
 * Activity results are forwarded to that fragment, and any switch to landscape requests portrait
 * again.
 */
package com.norratra.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.norratra.app.R;
import com.norratra.view.TitleBar;

public class ActCommon extends ActBase {
    /**
     * Filled by ButterKnife.bind in the base onCreate, so it is non-null by the time initView
     * runs.
     */
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    protected FragmentManager fragmentManager;

    /**
     * 创建页面数据
     */
    public static Intent createIntent(Context context, Class cls, String title, Bundle bundle) {
        // The target is always this activity. cls must be a FragBase with a public no-argument
        // constructor; otherwise createFragment yields null and no content is added.
        Intent intent = new Intent(context, ActCommon.class);
        intent.putExtra("bundle_title", title);
        intent.putExtra("bundle_class", cls.getName());
        if (bundle != null) {
            intent.putExtra("bundle_data", bundle);
        }
        return intent;
    }

    /**
     * 应用标题
     */
    private void applyTitle(Intent intent) {
        // Any exception, such as a missing extras bundle, leaves the titlebar as laid out.
        try {
            // The title is read as an int first. A String stored by createIntent makes getInt
            // return 0, so "Settings" goes to setTitle and an empty title hides the bar. An int
            // extra of 1 hides the bar, and any other nonzero int is used as a string resource id.
            int contentTitleId = intent.getExtras().getInt("bundle_title");
            if (contentTitleId == 0) {
                String title = intent.getExtras().getString("bundle_title");
                if (!TextUtils.isEmpty(title)) {
                    titlebar.setTitle(title);
                } else {
                    titlebar.setVisibility(View.GONE);
                }
            } else if (contentTitleId == 1) {
                titlebar.setVisibility(View.GONE);
            } else {
                titlebar.setTitleRes(contentTitleId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 添加内容Fragment
     */
    private void addContentFragment(Intent intent) {
        FragBase fragment = null;
        if (intent != null) {
            fragment = createFragment(intent);
        }
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.common_content, fragment);
            // Allowing state loss lets the add go through even after state was saved, but such an
            // add is not kept in the saved state.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 创建添加页面
     */
    private FragBase createFragment(Intent intent) {
        FragBase fragment = null;
        if (intent.getStringExtra("bundle_class") != null) {
            try {
                // The class is loaded and instantiated by reflection. A missing class, a
                // non-public constructor or a non-FragBase type all leave fragment null.
                Class<?> clazz = Class.forName(intent.getStringExtra("bundle_class"));
                Object object = clazz.newInstance();
                if (object instanceof FragBase) {
                    fragment = (FragBase) object;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_common;
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        applyTitle(intent);
        if (fragmentManager.findFragmentById(R.id.common_content) == null) {
            addContentFragment(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = fragmentManager.findFragmentById(R.id.common_content);
        // Only codes that fit in the low 16 bits are passed on. Support fragments that call
        // startActivityForResult get their index packed into the upper bits and are routed by
        // super. For example, 0x00010005 is skipped, while 5, as sent by
        // FragBase.openPageForResult through the activity, is forwarded.
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Any change to landscape immediately requests portrait, pinning the page upright.
            if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
        }
    }
}
