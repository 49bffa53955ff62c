/*
 * Shows one fixed web page in a WebView under a title bar whose left text is set to 直播. initView
 * sets that title, then configures the WebView, starts the load and attaches two clients: the
 * WebChromeClient drives the progress bar, and the WebViewClient sets pageFinished, which then
 * blocks further in-page navigation. initView dereferences bound views, so it needs the
 * ButterKnife bind done in onCreateView. onDestroyView tears the WebView down before unbinding,
 * because unbinding nulls web_view.
 */
package com.norratra.ui.frag.live;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norratra.app.R;
import com.norratra.ui.base.FragBase;

public  class FragLive extends FragBase {
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.title_le)
    TextView titleLe;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_titel_break)
    RelativeLayout rlTitelBreak;
    @BindView(R.id.rl_title_right)
    RelativeLayout rlTitleRight;
    @BindView(R.id.seek_right)
    RelativeLayout seekRight;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.img_top_tight)
    ImageView imgTopTight;
    @BindView(R.id.webview)
    WebView web_view;
    @BindView(R.id.pb)
    ProgressBar pb;
    Unbinder unbinder;
    /**
     * False until the first onPageFinished. The shown code never resets it, so once the first page
     * finishes, every later navigation the page attempts is refused.
     */
    boolean pageFinished;


    /**
     * The URL is loaded before the two clients are attached; all of this happens in one call.
     */
    private void initWebView() {
        //获取webView相关的设置对象
        WebSettings websettings = web_view.getSettings();
        //设置能够解析Js
        websettings.setJavaScriptEnabled(true);
        //设置webView支持DomStorage
        websettings.setDomStorageEnabled(true);
        websettings.setSupportZoom(true);//设置webview可以缩放
        websettings.setBuiltInZoomControls(true);//设置webview开启放大器
        //不使用缓存
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, hence the version check; older devices keep
        // their default behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        web_view.loadUrl("http://live.example/room/index.php?rid=1001");
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                //设置进度
                pb.setProgress(newProgress);
                // Progress runs from 0 to 100. The bar is hidden at 100 and never made visible
                // again, so a later load in the same view shows no progress.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                }

                super.onProgressChanged(view, newProgress);
            }
        });
        web_view.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished( view, url);
                pageFinished=true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Returning true cancels the navigation. Before the first page finishes, redirects
            // still go through so that page can complete; afterwards every link or redirect the
            // page tries is swallowed.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //首页加载完成后拦截页面内的跳转
                return pageFinished;

            }
        });
    }

    @Override
    public int getLayoutId() {
        // This reuses the frag_news layout, which must contain every id bound in
        // FragLive_ViewBinding, since each lookup there is required and throws if missing.
        return R.layout.frag_news;
    }

    @Override
    protected void initView() {
        titleLe.setText("直播");
        initWebView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view returned by FragBase and keeps the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // The clients are cleared and the WebView destroyed before super and unbind run. unbind
        // nulls web_view, so these calls would throw if placed after it.
        web_view.stopLoading();
        web_view.setWebChromeClient(null);
        web_view.setWebViewClient(null);
        web_view.destroy();
        super.onDestroyView();
        unbinder.unbind();
    }



}
