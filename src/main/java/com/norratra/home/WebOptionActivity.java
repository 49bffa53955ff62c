/*
 * Shows a fixed options-trading-rules web page inside a WebView, with a progress bar that fills as
 * the page loads. initView binds the views, and initData sets the title and calls initWebView,
 * which uses the WebView and progress bar bound there. The back key first steps back through the
 * WebView's history before the screen's usual back handling applies.
 */
package com.norratra.home;

import android.annotation.SuppressLint;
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

import com.norratra.app.R;
import com.norratra.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class WebOptionActivity extends BaseActivity {
    /**
     * Left without private so the anonymous WebChromeClient can update it.
     */
    ProgressBar progressBar;
    private WebView webView;
    private RelativeLayout titleBar;
    private TextView titleView;

    /**
     * The mixed-content call needs API 21 and is guarded by a version check. The annotation
     * silences the lint warning for it.
     */
    @SuppressLint("NewApi")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // 设置可以运行JS脚本
        webSettings.setJavaScriptEnabled(true);
        // 设置适应Html5（启用DOM存储）
        webSettings.setDomStorageEnabled(true);
        // 设置是否支持缩放
        webSettings.setSupportZoom(true);
        // 设置提供内置的缩放控件
        webSettings.setBuiltInZoomControls(true);

        if (Build.VERSION.SDK_INT >= 21) {
            // 允许加载混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String url = "http://www.broker-site.example/guide/apply.html";
        webView.loadUrl(url);
        // 在WebView内部加载页面
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        // The bar is hidden at 100 and never made visible again. Later navigation inside the page
        // shows no progress.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100)
                    progressBar.setVisibility(View.GONE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }


    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.title_le);
        titleBar = (RelativeLayout) findViewById(R.id.rl_titel_break);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        // This maximum matches the 0 to 100 range WebChromeClient reports.
        progressBar.setMax(100);
    }

    @Override
    protected void initData() {
        titleView.setText("期权交易规则");
        titleBar.setVisibility(View.VISIBLE);
        initWebView();
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_common, null);
    }

    @Override
    protected void initListener() {
        titleBar.setOnClickListener(this);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the page has history to go back to. Otherwise the default
        // handling closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(WebOptionActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(WebOptionActivity.this);
    }

}
