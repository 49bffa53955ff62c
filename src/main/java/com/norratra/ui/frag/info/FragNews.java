/*
 * Shows a fixed web page under a titlebar reading 资讯, with a progress bar that fills while the
 * page loads. initView sets the title, then configures the WebView, registers its two clients and
 * loads the page. The pageLoaded flag is set whenever a page finishes, and it decides whether
 * later navigations are loaded inside the view. onDestroyView detaches the progress client and
 * stops loading before the base class releases the views.
 */
package com.norratra.ui.frag.info;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norratra.app.R;
import com.norratra.ui.base.FragBase;

/**
 * 资讯
 */
public class FragNews extends FragBase {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rl_titel_break)
    RelativeLayout rlTitelBreak;
    @BindView(R.id.title_le)
    TextView titleLe;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_title_right)
    RelativeLayout rlTitleRight;
    @BindView(R.id.img_top_tight)
    ImageView imgTopTight;
    @BindView(R.id.seek_right)
    RelativeLayout seekRight;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.webview)
    WebView web_view;
    @BindView(R.id.pb)
    ProgressBar pb;

    private void initWebView() {
        WebSettings webSettings = web_view.getSettings();
        // Scripts on the loaded page do not run in this view.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDomStorageEnabled(true);//开启本地DOM缓存
        webSettings.setSupportZoom(true);//可以缩放
        webSettings.setBuiltInZoomControls(true);  //是否支持多手指缩放
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置不加载缓存
        // setMixedContentMode exists only from API level 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(0);
        }
        web_view.loadUrl("https://www.jfq.com/headline/24538.shtml");
        web_view.setWebChromeClient(new

                WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // The bar tracks progress from 0 to 100 and is hidden once it reaches 100;
                        // no code here makes it visible again.
                        pb.setProgress(newProgress);
                        if (newProgress == 100) {
                            pb.setVisibility(View.GONE);
                        }
                        super.onProgressChanged(view, newProgress);
                    }
                });

        web_view.setWebViewClient(new

                WebViewClient() {
                    @Override

                    public void onPageFinished(WebView view, String url) {

                        super.onPageFinished(view, url);

                        // Set on every finished page, but only its first change from false affects
                        // shouldOverrideUrlLoading below.
                        pageLoaded = true;

                    }

                    @Override

                    public void onPageStarted(WebView view, String url, Bitmap favicon) {

                        super.onPageStarted(view, url, favicon);

                    }

                    @Override

                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        // Until the first page finishes this returns false, so the WebView follows
                        // redirects itself. Afterwards it returns true, which tells the WebView
                        // not to load the URL, and nothing here loads it instead, so tapping a
                        // link leaves the page as it is.
                        return pageLoaded;

                    }

                });

    }

    boolean pageLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.frag_news;
    }

    @Override
    protected void initView() {

        titleLe.setText("资讯");
        initWebView();
    }

    @Override
    public void onDestroyView() {
        // Dropping the chrome client keeps progress callbacks from reaching pb after the views are
        // released; the WebViewClient stays set.
        web_view.setWebChromeClient(null);
        web_view.stopLoading();
        super.onDestroyView();
    }

}
