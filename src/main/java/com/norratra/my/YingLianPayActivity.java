/*
 * Hosts a WebView payment page whose address arrives as the "path" extra. initView finds the
 * views, and initData sets the title and builds an Authorization header from the app token.
 * initWebView then configures JavaScript, the page clients and a JavaScript bridge, sets the same
 * token as a cookie and loads the page. The page reports results through the bridge, which either
 * opens the success screen or shows the message. Load errors close the screen, and onDestroy
 * clears session cookies.
 */
package com.norratra.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseActivity;
import com.norratra.format.KeyboardHeightFixer;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class YingLianPayActivity extends BaseActivity {
    private WebView webView;
    private String path;
    private ProgressBar progressBar;
    private TextView titleView;
    private RelativeLayout backLayout;
    /**
     * Built in initData before initWebView runs; loadUrl sends these headers with the first
     * request only, so the token is also set as a cookie for later requests.
     */
    private HashMap<String, String> headers;
    /**
     * Must run after initView and after headers is filled, since it uses webView, progressBar,
     * path and headers.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            settings.setMixedContentMode(0);
        }
        // Exposes RechargeJsBridge to page scripts under the name appInterface, which is how the
        // page reports the payment result.
        webView.addJavascriptInterface(new RechargeJsBridge(), "appInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Delegates to the String overload so both callback versions treat URLs the same
                // way.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // URLs with these schemes are handed to whichever installed app handles them
                    // instead of being loaded inside the WebView.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto://") || url.startsWith("tel://")
                            || url.startsWith("mqqapi://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                } catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP,
                    // 会导致crash)
                    finish();
                    // startActivity throws when no installed app handles the scheme; the catch
                    // ends this screen instead of letting the exception escape.
                    return false;
                }

                // Any other URL is loaded in this same WebView, so navigation never leaves the
                // page.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading any page whose certificate fails validation, and the
                // error paths below then report the failure.
                handler.cancel();
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the toast and close the screen; failed
                // subresources such as images are ignored.
                if (request.isForMainFrame()) {
                    Toast.makeText(YingLianPayActivity.this, "页面出错，请稍后重试！", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // This older callback has no request to inspect, so every error it reports shows the
            // toast and closes the screen.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Toast.makeText(YingLianPayActivity.this, "页面出错，请稍后重试！", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hides the bar once loading reaches the maximum of 100 set in initView.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        syncCookie(path);
        webView.loadUrl(path, headers);
    }
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView() {
        KeyboardHeightFixer.assistActivity(this);
        path = getIntent().getStringExtra("path");

        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setMax(100);

        titleView = (TextView) findViewById(R.id.title_le);
        backLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);



        webView = (WebView) findViewById(R.id.web_view);

    }
    /**
     * Writes the token as an Authorization cookie for the given URL and returns whether any cookie
     * is now stored for it. Below API 21, CookieSyncManager must be created and synced for the
     * cookie to take effect.
     */
    public  boolean syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, "Authorization="+ youguApp.getInstance().getToken2());// 指定要修改的cookies
        String cookies = cookieManager.getCookie(url);
        if (android.os.Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(this).sync();
        }
        return TextUtils.isEmpty(cookies) ? false : true;
    }
    @Override
    protected void initData() {
        titleView.setText("银联充值");
        backLayout.setVisibility(View.VISIBLE);
        headers = new HashMap<>();
        headers.put("Authorization", youguApp.getInstance().getToken2());
        initWebView();
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_pay_web_view, null);
    }

    @Override
    protected void initListener() {
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_titel_break:
                closeActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // createInstance has to precede getInstance on older APIs; removing session cookies drops
        // the expiry-less Authorization cookie set in syncCookie.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        super.onDestroy();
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

    /**
     * Methods marked with JavascriptInterface are called on a WebView background thread, not the
     * UI thread.
     */
    class RechargeJsBridge {
        @JavascriptInterface
        public void rechargeCallback(String code, String message) {
            // Only this exact message is treated as a successful payment; any other message is
            // shown to the user as a tip.
            if (message.equals("已支付")){
                Intent intent = new Intent(YingLianPayActivity.this, RechargeSuccessdActivity.class);
                startActivity(intent);
                // Also finishes the recharge screen through its static instance, if still set, so
                // pressing back does not return to it.
                if (RechargeActivity.instance != null) {
                    RechargeActivity.instance.finish();
                }
                closeActivity();
            }else {
                showTip(message, false);
            }
        }
    }
}
