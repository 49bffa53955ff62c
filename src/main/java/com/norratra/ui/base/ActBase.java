/*
 * Provides the shared activity lifecycle. onCreate requests a title-less, transparent-status-bar
 * window, inflates the subclass layout and binds its views with ButterKnife, runs initView and
 * then initData, and binds NetService only after those. The binder arrives through the inner
 * connection into netBinder, which fragments read through getNetBinder. onDestroy releases the
 * view binding and the service binding. Helper methods start other activities and show a top
 * snackbar styled as a success or error tip.
 */
package com.norratra.ui.base;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidadvance.topsnackbar.TSnackbar;
import com.norratra.app.R;
import com.norratra.format.DisplayUtils;
import com.norratra.format.StatusBarUtils;
import com.norratra.net.netty.NetService;

import app.log.Logger;

/**
 * 基础Act
 */

public abstract class ActBase extends AppCompatActivity {
    /**
     * Assigned only when the connection reports a non-null binder. The service is bound after
     * initView and initData, so it is still null while they run.
     */
    protected NetService.NetBinder netBinder;
    private Unbinder unbinder;
    /**
     * Non-null from bindNetService until onDestroy. It is the guard that prevents a second bind
     * and that makes onDestroy unbind only what was bound.
     */
    private ServiceConnection serviceConnection;

    /**
     * A return of 0 makes onCreate skip setContentView and the ButterKnife bind, leaving unbinder
     * null.
     */
    protected abstract int getLayoutId();

    /**
     * 打开新页面
     */
    public void openPage(Class<? extends Activity> activity) {
        openPageWithBundle(activity,null);
    }

    /**
     * 打开新页面并携带数据
     */
    public void openPageWithBundle(Class<? extends Activity> activity, Bundle extras) {
        Intent intent = new Intent(this, activity);
        // Extras are merged only when given, so openPage(cls) starts the page with an intent that
        // carries none.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * A null message shows nothing. The bar is anchored to the content root and gets a 70 dp white
     * body with red text in both cases; only the left icon depends on isSuccess.
     */
    public void showSnackbar(String message, boolean isSuccess) {
        if (message != null) {
            TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), message, TSnackbar.LENGTH_SHORT);
            if(isSuccess){
                snackbar.setIconLeft(R.drawable.icon_tip_succeed, 16);
            }else{
                snackbar.setIconLeft(R.drawable.icon_tip_error, 16);
            }
            snackbar.setIconPadding(10);
            View view = snackbar.getView();
            // The cast requires the snackbar view to sit in a FrameLayout; the height is set in
            // pixels converted from dp.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
            params.height = DisplayUtils.dpToPx(getHostActivity(), 70);
            view.setBackgroundColor(getResources().getColor(R.color.white));
            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
            int size=message.length();
            // Messages of 20 characters or more drop to 10 sp text: a 19-character message keeps
            // the default size, a 20-character one shrinks.
            if(size>=20){
                textView.setTextSize(10);
            }
            textView.setTextColor(getResources().getColor(R.color.red));
            LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams)textView.getLayoutParams();
            textParams.topMargin = DisplayUtils.dpToPx(getHostActivity(), 10);

            snackbar.show();
        }
    }

    protected abstract void initView();

    /**
     * Loads the page's data once its views are set up; runs right after initView.
     */
    protected void initData() {
    }

    /**
     * Runs inside onCreate before setContentView, which matters because window features can only
     * be requested before content is added.
     */
    public void initWindow() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置透明
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//清除透明导航栏
        }
        // On Lollipop and later, the translucent status flag set above is cleared again. It is
        // replaced by a layout-fullscreen decor with a transparent, window-drawn status bar, so
        // content extends under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置变色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // setStatusBarDarkMode reports whether dark status bar text could be applied; when it
        // returns false on Lollipop or later, the bar is painted gray instead of staying
        // transparent.
        if (!StatusBarUtils.setStatusBarDarkMode(this, true)) {//设置状态栏黑色字体
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.gray_30));
            }
        }
    }

    /**
     * 获取Activity
     */
    public Activity getHostActivity() {
        return this;
    }

    /**
     * 获取NetBinder
     */
    public NetService.NetBinder getNetBinder() {
        return netBinder;
    }

    /**
     * 获取Fragment管理器
     */
    @Override
    public FragmentManager getFragmentManager() {
        return super.getFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initWindow();
        // Views are bound only when a layout was set, so a layout-less subclass cannot rely on
        // bound fields in initView.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
        }
        initView();
        initData();
        // Binding comes last; code that needs netBinder has to wait for onServiceConnected rather
        // than use it from initView or initData.
        bindNetService();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
        super.onDestroy();
    }

    private void bindNetService() {
        if (serviceConnection == null) {
            Intent intent = new Intent(getApplicationContext(), NetService.class);
            serviceConnection = new NetServiceConnection();
            // BIND_AUTO_CREATE creates the service if it is not already running, so the binding by
            // itself keeps it alive.
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private final class NetServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                // The cast relies on NetService handing out its NetBinder when bound.
                netBinder = (NetService.NetBinder) service;
                Logger.log("onServiceConnected");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // netBinder is left as it was here, so after a disconnect it still holds the old
            // binder until a new connection replaces it.
            Logger.log("onServiceDisconnected");
        }
    }
}
