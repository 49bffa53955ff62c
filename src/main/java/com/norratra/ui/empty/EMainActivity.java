/*
 * Sets up a WebView with JavaScript and DOM storage, drives the progress bar from load progress,
 * and lets Back walk the web history before the activity closes.
 */
package com.norratra.ui.empty;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.ui.base.ActBase;

/**
 * The H5 shell: a WebView over the whole screen that loads youguApp.homeUrl, the page the version
 * check names, with a progress bar while it loads.
 */
public class EMainActivity extends ActBase {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.pb)
    ProgressBar pb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emain;
    }

    @Override
    protected void initView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                // The bar stays visible below 100 and hides once the load reports 100.
                pb.setVisibility(newProgress >= 100 ? ProgressBar.GONE : ProgressBar.VISIBLE);
            }
        });
        webView.loadUrl(youguApp.homeUrl);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited in the WebView; the activity closes only when
        // no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
