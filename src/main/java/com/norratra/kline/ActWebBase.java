/*
 * Shows one news article in a WebView. initData reads the "id" extra, configures the WebView, then
 * posts that id to the news-detail endpoint. On success the parsed model is wrapped in a small
 * HTML page and loaded from a string. initView must run before initData, because initData uses the
 * views it finds. The back key first steps back through WebView history, the title back area
 * closes the screen, and pause and resume are reported to Umeng analytics.
 */
package com.norratra.kline;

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
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.NewsDetailModel;
import com.norratra.parser.ResponseParser;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ActWebBase extends BaseActivity {
    private TextView titleText;
    private RelativeLayout titleBreakLayout;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Taken from the intent's "id" extra; it is null if the extra is absent and is sent in the
     * request as it is.
     */
    private String newsId;

    /**
     * Builds the page from the model: an h3 title and an h5 time with fixed colours are put ahead
     * of the article body. Model values are inserted raw, so any markup in them is rendered as
     * HTML.
     */
    private void showNews(NewsDetailModel model) {
        String htmlTitle = "<h3><font color='#1e242e'>" +
                model.getTitle() +
                "</font></h3>";
        String htmlTime = "<h5><font color='#687284'>" +
                model.getTime() +
                "</font></h5>";
        // In the format string '100%%' comes out as '100%'. The body goes in through %s as an
        // argument, so percent signs inside the article are not read as format codes. The onload
        // script widens every img to 100% with auto height so images fit the viewport, and it
        // relies on JavaScript being enabled in initWebView.
        String content = String.format("<html><head><meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1'> " +
                "<style type='text/css'> " +
                " body {font-size:16px;color:#1e242e;} " +
                "</style> " +
                " </head> " +
                " <body> <script type='text/javascript'> window.onload = function(){ var $img = document.getElementsByTagName('img'); for(var p in  $img){ $img[p].style.width = '100%%'; $img[p].style.height ='auto' } } </script>%s </body> " +
                " </html>",
                htmlTitle + htmlTime + model.getContent());
        // Loaded from a string with a null base URL and history URL, as text/html in utf-8.
        webView.loadDataWithBaseURL(null, content,
                "text/html", "utf-8", null);
    }

    private void loadNews() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", newsId);

        // The request is asynchronous: initData returns at once, and the page stays empty until
        // onSuccess delivers a parsable response.
        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.newsDetailUrl, HttpMethod.POST, params,  new HttpCallback() {
            @Override
            public void onStatus(int statusCode) {
                // Statuses 0, 1 and 2 each open LoginActivity. Status 1 also shows a
                // string-resource tip, and status 2 shows a fixed Chinese toast about a frozen
                // account. Any other status does nothing here.
                if (statusCode == 0) {
                    navigateTo(LoginActivity.class);
                }  else if (statusCode == 1) {
                     showTip(R.string.loginout_tip_other,false);
                    navigateTo(LoginActivity.class);
                } else if (statusCode == 2) {
                    Toast.makeText(ActWebBase.this,"您的账号已被冻结无法登录",Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }
            @Override
            public void onSuccess(String response) {
                NewsDetailModel model = ResponseParser.parseNewsDetail(response);
                // A response the parser cannot turn into a model leaves the page blank, with no
                // tip shown.
                if (model != null) {
                    showNews(model);
                }
            }

            @Override
            public void onFailure(String error) {
                showTip(error, false);
            }
        });


    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript is needed for the image-sizing script in showNews, and zoom is turned off
        // together with its built-in controls.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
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

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress from 0 to 100, which matches setMax(100) in initView.
                // Once it reaches 100 the bar is hidden.
                progressBar.setProgress(newProgress);
                if(newProgress==100){
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.title_le);
        titleBreakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setMax(100);

    }

    @Override
    protected void initData() {
        newsId = getIntent().getStringExtra("id");

        titleText.setText("新闻");
        titleBreakLayout.setVisibility(View.VISIBLE);

        initWebView();
        loadNews();
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent, so the root's layout_ attributes are not applied here.
        return getLayoutInflater().inflate(R.layout.activity_agreement, null);
    }

    @Override
    protected void initListener() {
        titleBreakLayout.setOnClickListener(this);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates within the WebView while it has history. Otherwise the normal key
        // handling takes over and usually closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();    //webview就退回了上一个页面。
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // The analytics calls are paired with the lifecycle, onPause here and onResume below, so
        // Umeng can time each visit to this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
