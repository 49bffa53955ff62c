/*
 * Loads ApiUrls.howToPlayUrl into the page's WebView when the view is set up.
 */
package com.norratra.ui.empty;

import android.webkit.WebView;

import com.norratra.api.ApiUrls;
import com.norratra.app.R;
import com.norratra.ui.base.FragBase;

/**
 * The class page's first tab: the trading rules page in a WebView.
 */
public class FragClassAnswer extends FragBase {
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.frag_class_answer;
    }

    @Override
    protected void initView() {
        // webView must already hold the layout's WebView when this runs.
        webView.loadUrl(ApiUrls.howToPlayUrl);
    }
}
