/*
 * Fetches one news item by id and shows its title, time, source, image and HTML body in native
 * views. initView reads the "id" extra, sets the header title and starts the request. The GET URL
 * is built by appending the id to a fixed query string. On success the response is parsed into a
 * FutureNewsDetailModel, whose news part fills the bound views.
 */
package com.norratra.ui.empty;

import android.os.Build;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norratra.app.R;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.image.ImageLoader;
import com.norratra.model.FutureNewsDetailModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.ActBase;
import com.norratra.view.TitleBar;

public class ActnewsInfo extends ActBase {
    private String newsId;
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.common_content)
    TextView tvContent;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_time)
    TextView commonTime;
    @BindView(R.id.common_source)
    TextView commonSource;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @Override
    protected int getLayoutId() {
        return R.layout.act_news_info;
    }

    @Override
    protected void initView() {
        // getExtras() must be non-null, so the launching intent has to carry extras.
        newsId = getIntent().getExtras().getString("id");
        titleBar.setTitle("详情");
        requestNewsDetail();
    }

    private void requestNewsDetail() {
        // newsId is concatenated without encoding, so it must already be URL-safe; a null id
        // becomes the text "null" in the query.
        String url = "http://newsapi.eastmoney.com/kuaixun/v2/api/content?newstype=1&source=app&sys=android&newsid=" +
                newsId+"&version=7002261";
        NetworkClient.getInstance(getHostActivity()).getPublic(url, null,
                new HttpCallback() {
                    @Override
                    public void onStatus(int code) {

                    }

                    @Override
                    public void onSuccess(final String content) {
                        // No views are touched once getHostActivity() gives null.
                        if (getHostActivity() == null) {
                            return;
                        }
                        FutureNewsDetailModel model = ResponseParser.parseFutureNewsDetail(content);
                        if (model != null) {
                            commonTitle.setText(model.getNews().getTitle());
                            commonTime.setText(model.getNews().getShowtime());
                            commonSource.setText(model.getNews().getSource());
                            ImageLoader.loadCrossFade(ivLogo,model.getNews().getSmallimage());
                            // API 24 added the flags overload of Html.fromHtml. Older releases
                            // only have the single-argument form, so this branch picks the
                            // overload by SDK level.
                            if (Build.VERSION.SDK_INT >= 24) {
                                tvContent.setText(Html.fromHtml(model.getNews().getBody(), 63));
                            } else {
                                tvContent.setText(Html.fromHtml(model.getNews().getBody()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Failures leave the views as laid out, with only the header title set.
                        if (getHostActivity() == null) {
                            return;
                        }
                    }
                });
    }
}
