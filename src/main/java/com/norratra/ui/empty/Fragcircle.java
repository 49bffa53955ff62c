/*
 * Shows a news page in a WebView under a title bar, with a progress bar that tracks loading.
 * ButterKnife binds the views after the base class inflates the layout and unbinds them in
 * onDestroyView. Once the first page has finished loading, link navigations inside the WebView are
 * consumed and not loaded.
 */
package com.norratra.ui.empty;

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

/**
 * 资讯
 */
public class Fragcircle extends FragBase {
    Unbinder unbinder;

    /**
     * False until the first onPageFinished and true from then on; it decides whether URL loads are
     * allowed.
     */
    boolean pageFinished;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the base class inflated; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initWebView() {
        WebSettings settings = web_view.getSettings();
        // JavaScript is off and DOM storage is on. Zoom uses the built-in controls, and every load
        // skips the cache.
        settings.setJavaScriptEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content settings exist only from API 21, so older devices keep their default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        web_view.loadUrl("https://i.bishijie.com/hot");
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                // At 100 the bar is hidden and nothing shows it again, so later loads show no
                // progress.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);

            }
        });
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回true表明，开发者可以使用它自己的代码来操作这个Url，返回false的话连接交给webview本身加载
                return pageFinished;

            }


        });
    }

    @Override
    public void onDestroyView() {
        // Detaches the chrome client and stops loading before unbind sets web_view to null, so no
        // callback touches pb after the views are released.
        web_view.setWebChromeClient(null);
        web_view.stopLoading();
        super.onDestroyView();
        unbinder.unbind();
    }
}
