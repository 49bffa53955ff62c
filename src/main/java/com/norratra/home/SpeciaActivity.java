/*
 * Shows the campaign web page in a WebView with JavaScript on and exposes an "appInterface" bridge
 * that the page calls. GetUserId answers by calling the page's getAppUserId with the logged-in
 * user's id, but only while the WebView is on the same host and scheme as activityUrl; without a
 * login it opens the login page. ReceiveSuccess opens the K-line chart for a fixed code when the
 * page reports a token, and otherwise the login page. tel: links open the dialer, and a progress
 * bar tracks loading until it completes.
 */
package com.norratra.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.api.ApiUrls;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseActivity;
import com.norratra.kline.KlineChartActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动首页
 */
public class SpeciaActivity extends BaseActivity {

    private TextView titleView;
    private RelativeLayout titleBreakLayout;
    private RelativeLayout titleBar;

    private WebView webView;
    private ProgressBar progressBar;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.title_le);
        titleBreakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        webView = (WebView) findViewById(R.id.web_view);
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        progressBar = (ProgressBar) findViewById(R.id.pb);

        // WebChromeClient reports progress from 0 to 100, matching this maximum.
        progressBar.setMax(100);
    }

    @Override
    protected void initData() {

        titleView.setText("活动");
        titleBreakLayout.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);

        initWebView();

    }

    private void initWebView() {

        WebSettings webSettings = webView.getSettings();
        // The bridge, and the page's calls into it, need JavaScript.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);


        webSettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        webSettings.setSupportZoom(false);  //缩放
        webSettings.setTextZoom(100);// 网页正文默认字体大小百分比
        webSettings.setBuiltInZoomControls(false);  //缩放开关
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不缓存

        // setMixedContentMode exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //注册本地javascript交互类
        webView.addJavascriptInterface(new AppJsInterface(), "appInterface");
        webView.loadUrl(ApiUrls.activityUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing "tel:" is handled here. The text after the last colon becomes
                // the number, so "tel:123456" gives "123456". The dialer opens with that number
                // filled in rather than placing a call, and returning true stops the WebView from
                // loading the URL. Other URLs go to the default handling, which lets the WebView
                // load them.
                boolean ret = true;
                if (url.contains("tel:")) {
                    int posColon = url.lastIndexOf(":");
                    String telNum = url.substring(posColon + 1);
                    Intent showCallPhone = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + telNum));
                    // Starts the dialer in a new task.
                    showCallPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(showCallPhone);
                } else {
                    ret = super.shouldOverrideUrlLoading(view, url);
                }
                return ret;
            }


        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden once a load reaches 100, and nothing in this class shows it
                // again, so later loads run without it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Compares only host and scheme, ignoring case, path, query and port. For example, a page on
     * the same host under another path matches, while the same host over a different scheme does
     * not. A null URL, or a base URL without a host or scheme, never matches.
     */
    private boolean isActivityPage(String url) {
        if (url == null) {
            return false;
        }
        Uri current = Uri.parse(url);
        Uri base = Uri.parse(ApiUrls.activityUrl);
        return base.getHost() != null && base.getScheme() != null
                && base.getHost().equalsIgnoreCase(current.getHost())
                && base.getScheme().equalsIgnoreCase(current.getScheme());
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_specia, null);
    }

    @Override
    protected void initListener() {
        titleBreakLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_titel_break:
                closeActivity();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Bridge methods are called from the WebView's JavaScript thread rather than the UI thread.
     * Each method therefore posts its work with runOnUiThread, since WebView calls such as getUrl
     * and loadUrl must run on the UI thread.
     */
    class AppJsInterface {

        /**
         * The JsonData argument is ignored.
         */
        @JavascriptInterface
        public void GetUserId(String JsonData) {
            //必须要在主线程中执行
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //进行交互处理
                    if (!isActivityPage(webView.getUrl())) {
                        return;
                    }
                    if (youguApp.getInstance().loadInfoModel() != null) {
                        //提交用户id
                        String url = "javascript:getAppUserId(" + youguApp.getInstance().loadInfoModel().getId() + ")";
                        // The id is spliced in unquoted; for example, id 42 runs getAppUserId(42)
                        // in the page.
                        webView.loadUrl(url);
                    } else {
                        //去登录界面
                        navigateTo(LoginActivity.class, null);
                    }
                }
            });
        }
        /**
         * Expects JSON with an "isToken" value equal to "true". Bad JSON or a missing key throws
         * JSONException, which is only logged, so nothing opens.
         */
        @JavascriptInterface
        public void ReceiveSuccess(final String json) {
            //必须要在主线程中执行
            runOnUiThread(new Runnable() {
                public void run() {
                    //进行交互处理

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getString("isToken").equals("true")) {
                            //去加载图表
                            Intent intent = new Intent(SpeciaActivity.this, KlineChartActivity.class);
                            intent.putExtra("from_SpeciaActivity", true);
                            // Sets the app-wide default code before the chart opens, alongside the
                            // extra that marks this page as the caller.
                            youguApp.defaultCode = "000001";
                            SpeciaActivity.this.startActivity(intent);
                        }else{
                            navigateTo(LoginActivity.class,null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
