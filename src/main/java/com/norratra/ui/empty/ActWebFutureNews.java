/*
 * Shows one article in a WebView, built from a detail request. initData reads the "id" and "type"
 * extras, sets a fixed header title, configures the WebView, then sends a GET with both values as
 * parameters. On success the response is parsed into a DigiccyDetailModel and wrapped in an HTML
 * template, which the WebView renders from a string. Back-key presses walk the WebView's history
 * before leaving the activity, and a progress bar tracks loading.
 */
package com.norratra.ui.empty;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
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
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.digiccy.DigiccyDetailModel;
import com.norratra.parser.ResponseParser;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ActWebFutureNews extends BaseActivity {

    private WebView webView;
    private TextView titleText;
    private RelativeLayout backLayout;
    private ProgressBar progressBar;

    /**
     * Both come from intent extras and are null when absent; they go into the request unchanged.
     */
    private String newsId,newsType;

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.title_le);
        backLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        // onProgressChanged reports values from 0 to 100, so the bar's maximum matches that scale.
        progressBar.setMax(100);
    }

    @Override
    protected void initData() {
        newsId = getIntent().getStringExtra("id");
        newsType = getIntent().getStringExtra("type");
        titleText.setText("文章详情");
        backLayout.setVisibility(View.VISIBLE);
        // The WebView is configured before requestDetail, because its callback may load content
        // into the WebView.
        initWebView();
        requestDetail();
    }

    /**
     * Builds one HTML page. head1 opens the document, the title and time are escaped into h3 and
     * h4, the body content goes in as raw markup so it renders, and foot closes the page.
     */
    private void loadArticle(DigiccyDetailModel model) {
        // Page template; its script scales every image to the page width
        String head1 = "<html><head><meta name=\u201dviewport\u201d content=\u201dwidth=device-width, " +
                "initial-scale=1, maximum-scale=1\u2033> <style type='text/css'> " +
                " body {font-size:16px;} " +
                "</style>  " +
                "</head> " +
                " <body> <script type='text/javascript'> window.onload = function(){ " +
                "var $img = document.getElementsByTagName('img'); for(var p in  $img){" +
                " $img[p].style.width = '100%%'; $img[p].style.height ='auto' } } " +
                "</script>";
        // String.valueOf turns a null title into the text "null" instead of passing null to
        // htmlEncode.
        String head2 = "<h3>" + TextUtils.htmlEncode(String.valueOf(model.getTitle())) + "</h3>";
        String head3 = "<h4>" + TextUtils.htmlEncode(String.valueOf(model.getTimeFormat())) + "</h4>";
        String foot = "%s </body>  " +
                "</html>";
        String head = head2 + head3 + model.getContent();
        // head1 + foot is the format string. Its '%%' becomes a literal '%', so the images get a
        // 100% width, and %s receives head. Because the article is an argument and not part of the
        // format, any '%' inside it is left untouched.
        String data = String.format(head1 + foot, head);
        // The page comes from a string with a null base URL, so relative links inside the content
        // have no site to resolve against.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    private void requestDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", newsId );
        params.put("type", newsType);
        NetworkClient.getInstance(getHostActivity()).getWithAppHeaders(ApiUrls.knowledgeDetailUrl,
                params, new HttpCallback() {
                    @Override
                    public void onStatus(int code) {

                    }

                    @Override
                    public void onSuccess(final String content) {
                        // No views are touched once getHostActivity() gives null.
                        if (getHostActivity() == null) {
                            return;
                        }
                        DigiccyDetailModel model = ResponseParser.parseDigiccyDetail(content);
                        // A parse that yields null leaves the WebView blank, and the user is shown
                        // nothing.
                        if (model != null) {
                            loadArticle(model);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Failures are dropped after the same check, so the page stays empty and
                        // the progress bar keeps whatever state it had.
                        if (getHostActivity() == null) {
                            return;
                        }
                    }
                });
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
                // The bar is hidden at 100 and never made visible again, so later navigation
                // inside the WebView shows no progress.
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
        // Relies on initView having already found backLayout; onClick then closes the activity for
        // that view's id.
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
        // Back first steps through pages opened inside the WebView. The activity handles the key
        // only when there is no history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are both reported to MobclickAgent, so each visit to this screen is
        // recorded as a pair.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
