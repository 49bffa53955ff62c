/*
 * Shows a paged news list in an XListView. A first load or refresh sends an empty date and
 * replaces the list, while load-more sends the date of the last shown item and appends the result.
 * Status codes 0, 1 and 2 stop the indicators and send the user to the login screen, and the
 * load-more footer is hidden when a page brings fewer than 10 items.
 */
package com.norratra.ui.empty;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;

import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.adapter.NewsListAdapter;
import com.norratra.api.HttpMethod;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.FutureNewsBean;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.FragBase;
import com.norratra.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;

public class FragFutureNews extends FragBase {
    @BindView(R.id.info_news_xlv)
    XListView infoNewsXlv;
    private NewsListAdapter newsAdapter;
    /**
     * The same instance is handed to newsAdapter and refilled in place by loadNews.
     */
    private ArrayList<FutureNewsBean> newsList;

    @Override
    public int getLayoutId() {
        return R.layout.frag_info_news;
    }

    @Override
    protected void initView() {
        newsList = new ArrayList<>();
        newsAdapter = new NewsListAdapter(getActivity(), newsList);

        infoNewsXlv.setAdapter(newsAdapter);
        infoNewsXlv.setPullLoadEnable(true);
        infoNewsXlv.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {
                // The date of the last loaded item serves as the paging cursor; with nothing
                // loaded yet, the first page is requested instead.
                if (newsList != null && !newsList.isEmpty()) {
                    String date = newsList.get(newsList.size() - 1).getDate();
                    loadNews(date);
                } else {
                    loadNews("");
                }
            }

            @Override
            public void onRefresh() {
                loadNews("");
            }
        });

        infoNewsXlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // The first page is requested as soon as the view is set up.
        loadNews("");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Requests news of type 0. An empty date asks for the first page and replaces the list; any
     * other date appends the returned items.
     */
    public void loadNews(String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("date", date);
        NetworkClient.getInstance(getActivity()).sendRequest("https://news.example/api/news/newsList.htm", HttpMethod.POST, params, new HttpCallback() {
            @Override
            public void onStatus(int errorCode) {
                // Both indicators are stopped first, so every status ends the spinner. 0 asks for
                // a new login, 1 means the account was signed out elsewhere, and 2 means the
                // account is frozen; other codes only stop the indicators.
                if (getActivity() != null) {
                    infoNewsXlv.hideLoadMore();
                    infoNewsXlv.stopRefresh();
                    if (errorCode == 0) {
                        //重新登录
                        openPage(LoginActivity.class);
                    } else if (errorCode == 1) {
                        //踢出
                        showSnackbarRes(R.string.loginout_tip_other, false);
                        openPage(LoginActivity.class);
                    } else if (errorCode == 2) {
                        if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                        openPage(LoginActivity.class);
                    }
                }
            }

            @Override
            public void onSuccess(String result) {
                if (getActivity() != null) {
                    ArrayList<FutureNewsBean> news = (ArrayList<FutureNewsBean>) ResponseParser.parseFutureNewsList(result);
                    if (news != null) {
                        // Only a first-page load clears the list, so load-more results accumulate
                        // after the existing items.
                        if (TextUtils.isEmpty(date)) {
                            newsList.clear();
                        }
                        newsList.addAll(news);
                    }
                    newsAdapter.setItems(newsList);
                    infoNewsXlv.stopRefresh();

                    // A page of fewer than 10 items, or a failed parse, hides the footer. For
                    // example, 7 items hide it, and 10 or more show it.
                    if (news == null || (news.size() >= 0 && news.size() < 10)) {
                        infoNewsXlv.hideLoadMore();
                    } else {
                        infoNewsXlv.showLoadMore();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the list keeps its items, and both indicators are closed.
                if (getActivity() != null) {
                    showSnackbar(errorMsg, false);
                    infoNewsXlv.stopRefresh();
                    infoNewsXlv.hideLoadMore();
                }
            }
        });
    }
}
