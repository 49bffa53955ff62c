/*
 * Shows a web page inside a WebView under a title bar, with a progress bar over it. The page
 * address and the title come from the launching intent's extras, and each has a default. initView
 * finds the views, and initData reads the extras, fills the title and then calls initWebView to
 * configure and load the page. The back key first steps back through the WebView's history before
 * leaving the screen, and onPause and onResume report to Umeng analytics.
 */
package com.norratra.app;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.api.ApiUrls;
import com.norratra.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AgreementActivity extends BaseActivity {
    private TextView titleView;//标题
    private RelativeLayout backLayout;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Filled from the intent in initData, and must be set before initWebView passes it to loadUrl.
     */
    private String url;
    private String title;

    /**
     * init webview
     */
    private void initWebView() {
        // These settings are applied before loadUrl so that the first load already runs with
        // JavaScript, DOM storage and zoom enabled.
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        //允许http和https混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode only exists from API 21, hence the version guard; older releases
            // keep their default mixed-content behaviour.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        }
        // The load starts before the two clients below are attached.
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress arrives on the same 0–100 scale that initView sets with setMax(100), so
                // it can be assigned directly; once it reaches 100 the bar is hidden and nothing
                // here shows it again.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.title_le);
        backLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        // The maximum of 100 matches the scale of WebChromeClient progress values.
        progressBar.setMax(100);
    }

    @Override
    protected void initData() {
        // getString with a default returns ApiUrls.agreementUrl when the "url" key is absent or
        // holds null, and the title falls back to "协议" in the same way.
        url = getIntent().getExtras().getString("url", ApiUrls.agreementUrl);
        title = getIntent().getExtras().getString("title", "协议");
        titleView.setText(title);
        backLayout.setVisibility(View.VISIBLE);
        // Called last because it loads the url field that was just read.
        initWebView();
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_agreement, null);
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
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has history, Back goes back one page and returning true consumes the
        // key; otherwise the activity's normal Back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回上一层
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    public void onPause() {
        super.onPause();
        // This call and the one in onResume keep Umeng's session tracking paired with the activity
        // lifecycle.
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
