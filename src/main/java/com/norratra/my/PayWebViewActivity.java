/*
 * Hosts the online-recharge page in a WebView. The page path comes from the "path" extra and is
 * first loaded with an Authorization header holding the app's token. Navigation is intercepted:
 * payment, mail, phone and QQ schemes open in outside apps, and other links are reloaded by hand,
 * with the header attached only when they share the start page's scheme and host. The page reports
 * the payment result through the bridge named appInterface; on success this opens
 * RechargeSuccessdActivity and closes both this screen and any open RechargeActivity. Main-frame
 * load errors close the screen.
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
import java.util.Map;

public class PayWebViewActivity extends BaseActivity {


    private TextView titleLabel;
    private RelativeLayout breakLayout;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Start page from the "path" extra. It is also the origin that headersFor compares later URLs
     * against, and is null if the extra is missing.
     */
    private String pagePath;
    private HashMap<String, String> authHeaders;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})

    @Override
    protected void initView() {

        KeyboardHeightFixer.assistActivity(this);

        pagePath = getIntent().getStringExtra("path");
        progressBar = (ProgressBar)findViewById(R.id.pb);
        progressBar.setMax(100);

        titleLabel = (TextView) findViewById(R.id.title_le);
        breakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);

        webView = (WebView)findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {

        titleLabel.setText("在线充值");
        breakLayout.setVisibility(View.VISIBLE);

        // Filled before setupWebView runs, because setupWebView ends by loading pagePath with this
        // map.
        authHeaders = new HashMap<>();
        authHeaders.put("Authorization", youguApp.getInstance().getToken2());

        setupWebView();
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_pay_web_view, null);
    }

    @Override
    protected void initListener() {

        breakLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_titel_break:
                onBackPressed();
                break;
        }
    }


    private void setupWebView(){

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // setMixedContentMode exists only from Lollipop on, so older devices keep the WebView
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Page script reaches the @JavascriptInterface methods of WebAppInterface through the
        // global name appInterface. This needs setJavaScriptEnabled above.
        webView.addJavascriptInterface(new WebAppInterface(), "appInterface");

        webView.setWebViewClient(new WebViewClient(){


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
                super.onReceivedError(view, errorCode, description, failingUrl);
                finish();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view,req,rerr);
                if (req.isForMainFrame()) {
                    finish();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // Request-based overload, used from Lollipop on. Outside-app schemes are handed to
            // ACTION_VIEW, and returning false from the catch lets the WebView handle the URL
            // itself. Every other URL is loaded by hand so headersFor can decide whether to attach
            // the Authorization header. Returning true stops the WebView from also loading it.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    String url = request.getUrl().toString();
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto://") //邮件
                            || url.startsWith("tel://")//电话
                            || url.startsWith("mqqapi://")//手机QQ
                            ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }
                view.loadUrl(request.getUrl().toString(), headersFor(request.getUrl().toString()));
                return true;
            }

            // String overload for older WebView versions, with the same scheme list. When starting
            // the outside app fails, it tries loading the URL in the WebView without headers and
            // closes the screen if even that fails. It returns true on every path.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto://") //邮件
                            || url.startsWith("tel://")//电话
                            || url.startsWith("mqqapi://")//手机QQ
                            ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    try {
                        view.loadUrl(url);
                        return true;
                    }catch (Exception e2){
                        finish();
                        return true;
                    }

                }
                view.loadUrl(url, headersFor(url));
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, and at 100 the bar is hidden even if onPageFinished
                // has not arrived yet.
                progressBar.setProgress(newProgress);
                if(newProgress==100){
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // The first load always carries authHeaders directly, without going through headersFor.
        webView.loadUrl(pagePath, authHeaders);

    }

    /**
     * Returns authHeaders only when url matches pagePath in both host and scheme, compared
     * case-insensitively. For example, the same host over a different scheme, or another host over
     * the same scheme, gets an empty map, as does a null pagePath or url. On a match the shared
     * field itself is returned.
     */
    private Map<String, String> headersFor(String url) {
        if (pagePath == null || url == null) {
            return new HashMap<>();
        }
        Uri origin = Uri.parse(pagePath);
        Uri target = Uri.parse(url);
        if (origin.getHost() != null && origin.getHost().equalsIgnoreCase(target.getHost())
                && origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(target.getScheme())) {
            return authHeaders;
        }
        return new HashMap<>();
    }


    class WebAppInterface {


        /**
         * Called from page script as appInterface.rechargeCallback, and only a status equal to the
         * exact literal counts as paid. Then the success screen starts, the status is shown, the
         * static RechargeActivity.instance is finished if set, and this screen closes. Any other
         * status is only shown as a tip and the page stays open.
         */
        @JavascriptInterface
        public void rechargeCallback(String MerBillNo, String status) {
            if(status.equals("已支付")){
                Intent intent = new Intent(PayWebViewActivity.this, RechargeSuccessdActivity.class);
                startActivity(intent);
                showTip(status, true);
                if (RechargeActivity.instance != null) {
                    RechargeActivity.instance.finish();
                }
                closeActivity();
            }else {
                showTip(status, false);
            }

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
