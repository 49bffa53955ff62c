/*
 * Opens a web page in a WebView. The "id" intent extra holds the URL, which is loaded directly
 * with no request of this class's own. initView finds the views, and initData sets the title,
 * configures the WebView and loads the page. A chrome client drives a progress bar until loading
 * completes, and back presses go through WebView history first.
 */
package com.norratra.ui.empty;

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

public class ActWebNewsDetail extends BaseActivity {

    private WebView webView;
    private TextView titleText;
    private RelativeLayout backLayout;
    private ProgressBar progressBar;

    private String url;

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.title_le);
        backLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setMax(100);
    }

    @Override
    protected void initData() {
        // The extra is used as the URL itself and handed straight to loadUrl.
        url = getIntent().getStringExtra("id");
        titleText.setText("详情");
        backLayout.setVisibility(View.VISIBLE);
        // initWebView runs before loadPage, so JavaScript, DOM storage and the progress client are
        // in place for the first load.
        initWebView();
        loadPage();
    }

    private void loadPage() {
        webView.loadUrl(url);
    }

    private void initWebView() {
        WebSettings localWebSettings = webView.getSettings();
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setDomStorageEnabled(true);
        localWebSettings.setSupportZoom(false);
        localWebSettings.setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            localWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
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
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar is hidden for good; later navigation inside the page shows no
                // progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_agreement, null);
    }

    @Override
    protected void initListener() {
        // onClick closes the activity only for the back layout's id; other ids fall through the
        // switch.
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_titel_break:
                closeActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page in the WebView while one exists; otherwise the activity
        // handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so MobclickAgent sees each visit begin and end.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
