/*
 * Hosts a single WebView page chosen by the "from" intent extra: the live-chat URL when it equals
 * "FragHomeFuture", otherwise the novice-guide page. initView finds the views, and initData shows
 * the title bar and calls setupWebView to configure and load the page. A progress bar tracks
 * loading until it completes. The back key walks the web history before leaving, and analytics
 * calls follow the pause/resume lifecycle.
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

import com.norratra.api.ApiUrls;
import com.norratra.app.R;
import com.norratra.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class CommonActivity extends BaseActivity {
    private RelativeLayout titleBar;   // 标题栏
    private TextView titleText;
    private WebView webView;
    ProgressBar progressBar;
    private String pageUrl;

    @SuppressLint("NewApi")
    private void setupWebView() {
        // The intent must carry extras, because getExtras is dereferenced. A missing "from" key
        // defaults to an empty string, which selects the common-questions page.
        String isFuture=getIntent().getExtras().getString("from","");
        if(isFuture.equals("FragHomeFuture")){
            titleText.setText("在线客服");
            pageUrl= ApiUrls.liveChatUrl;
        }else {
            titleText.setText("常见问题");
            pageUrl=ApiUrls.noviceGuideUrl;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.loadUrl(pageUrl);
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

        webView.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // Progress runs from 0 to 100, matching setMax in initView. At 100 the bar
                        // is hidden, and no code here shows it again, so later navigations load
                        // without it.
                        progressBar.setProgress(newProgress);

                        if (newProgress == 100){
                            progressBar.setVisibility(View.GONE);
                        }
                        super.onProgressChanged(view, newProgress);

                    }
                });

    }
    /*
   * 初始化视图组件
   * @see com.norratra.base.BaseActivity#initView()
   */
    @Override
    protected void initView() {
        titleText=(TextView) findViewById(R.id.title_le);
        titleBar=(RelativeLayout) findViewById(R.id.rl_titel_break);
        webView =(WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setMax(100);
    }

    @Override
    protected void initData() {
        titleBar.setVisibility(View.VISIBLE);
        setupWebView();
    }

    /*
    * 布局Id
    */
    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_common, null);
    }

    @Override
    protected void initListener() {
        titleBar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_titel_break:  // 返回
                closeActivity();
                break;

            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history. The activity's default handling runs only
        // when there is no page to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();//返回上个页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics session calls are paired with the activity's pause and resume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
