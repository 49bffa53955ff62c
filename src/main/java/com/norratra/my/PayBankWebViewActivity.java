/*
 * Loads a bank-transfer payment page in a WebView, sending the stored token as an Authorization
 * header to the start URL and to any page on the same host. Links with app schemes are handed to
 * the system, a failed main-page load closes the screen, and the page reports the payment outcome
 * back through the "appInterface" JavaScript bridge. initView must run before initData, because
 * setupWebView, called from initData, uses the url and views set in initView. Back navigation asks
 * for confirmation while the WebView has history.
 */
package com.norratra.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.JavascriptInterface;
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

import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseActivity;
import com.norratra.format.KeyboardHeightFixer;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

//银行转账支付，输入与网银转账Activity
public class PayBankWebViewActivity extends BaseActivity {
    private RelativeLayout breakLayout;
    /**
     * Start URL taken from the "path" extra; it is also the reference host for isSameHost.
     */
    private String url;
    private ProgressBar progressBar;
    private TextView titleText;
    private WebView webView;
    /**
     * Holds the Authorization token read once in initData, and every same-host load reuses this
     * map.
     */
    private HashMap<String, String> headers;

    @Override
    @SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
    protected void initView() {
        KeyboardHeightFixer.assistActivity(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("path");
        progressBar = (ProgressBar) findViewById(R.id.pb);
        // A maximum of 100 matches the 0 to 100 progress values that WebChromeClient reports.
        progressBar.setMax(100);
        titleText = (TextView) findViewById(R.id.title_le);
        breakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        titleText.setText("银行转账");
        breakLayout.setVisibility(View.VISIBLE);
        headers = new HashMap<>();
        headers.put("Authorization", youguApp.getInstance().getToken2());
        setupWebView();
    }

    //设置webView属性
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // 允许混合内容加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Page JavaScript reaches rechargeCallback through the name "appInterface".
        webView.addJavascriptInterface(new RechargeJsBridge(), "appInterface");
        // 使用自己的WebViewClient处理状态
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older form carries no request to check, so it finishes the screen on every
                // error it receives.
                super.onReceivedError(view, errorCode, description, failingUrl);
                finish();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors on subresources such as images or scripts are ignored; only a failed main
                // page closes the screen.
                if (request.isForMainFrame()) {
                    finish();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    String url = request.getUrl().toString();
                    // These schemes open in whatever app handles them through ACTION_VIEW, and
                    // returning true stops the WebView from loading them itself.
                    if (url.startsWith("weixin://")
                            || url.startsWith("alipays://")
                            || url.startsWith("mailto://")
                            || url.startsWith("tel://")//拨打电话
                            || url.startsWith("mqqapi://")
                            ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(url));
                        PayBankWebViewActivity.this.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP,
                    // 会导致crash)
                    return false;
                }
                // Any other URL is loaded here by hand and true is returned, so the WebView does
                // not also load it on its own without headers.
                String target = request.getUrl().toString();
                // Only same-host targets get the Authorization header, so the token is not sent to
                // other hosts.
                if (isSameHost(target)) {
                    view.loadUrl(target, headers);// 特殊处理此链接使用webview打开
                } else {
                    view.loadUrl(target);
                }
                return true;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same routing for older API levels. Here a failed scheme launch falls back to
                // loading the URL in the WebView, and the screen finishes if that load also
                // throws.
                try {
                    if (url.startsWith("weixin://")
                            || url.startsWith("alipays://")
                            || url.startsWith("mailto://")
                            || url.startsWith("tel://")//拨打电话
                            || url.startsWith("mqqapi://")
                            ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(url));
                        PayBankWebViewActivity.this.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP,
                    // 会导致crash)
                    try {
                        view.loadUrl(url);// 特殊处理此链接使用webview打开
                    return true;
                    } catch (Exception e2) {
                        finish();
                        return true;
                    }
                }
                if (isSameHost(url)) {
                    view.loadUrl(url, headers);// 特殊处理此链接使用webview打开
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        //webView客户端
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar is hidden, as onPageFinished also does.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The first load always sends the headers, whatever its host.
        webView.loadUrl(url, headers);
    }

    /**
     * Compares hosts ignoring letter case, so two hosts that differ only in case match. A null
     * argument, a base URL with no host, or a different host gives false.
     */
    private boolean isSameHost(String target) {
        if (url == null || target == null) {
            return false;
        }
        String baseHost = Uri.parse(url).getHost();
        String targetHost = Uri.parse(target).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(targetHost);
    }

    class RechargeJsBridge {
        //支付回调
        @JavascriptInterface
        public void rechargeCallback(String reason, String result) {
            // Only this exact result text counts as paid. In that case the success screen opens,
            // RechargeActivity's static instance is finished if it is set, and this screen closes.
            // Any other result is shown as a tip and the page stays open.
            if (result.equals("已支付")) {
                Intent intent=new Intent(PayBankWebViewActivity.this,RechargeSuccessdActivity.class);
                startActivity(intent);
                showTip(result, true);
                if (RechargeActivity.instance != null) {
                    RechargeActivity.instance.finish();
                }
                closeActivity();
            }
            else {
                showTip(result, false);
            }
        }
    }

    @Override
    protected View createContentView() {
        return	getLayoutInflater().inflate(R.layout.activity_pay_web_view, null);
   }

    @Override
    protected void initListener() {
        breakLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            showExitConfirm();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The dialog warns that going back loses the payee details and suggests taking a screenshot
     * first. The lambda passed last finishes the activity.
     */
    private void showExitConfirm() {
        showDialog(
                PayBankWebViewActivity.this,
                "提示",
                "返回上一页将丢失收款信息，建议先截图保存收款信息",
                "取消",
                "确定",
                v -> finish());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_titel_break:
                // The title-bar back button goes through onBackPressed, so it gets the same
                // confirmation as the system back key.
                onBackPressed();
                break;
            default:
                break;
        }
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
