/*
 * Shows stock news in a pull-to-refresh XListView, paging through the crawler endpoint with type
 * "stock_news" and ten items per page. Pull-to-refresh resets page to 0 and load-more increments
 * it, and both call loadNews. onSuccess replaces the list on page 0 and appends otherwise. The
 * load-more footer is shown only when a full page came back. Tapping a row opens ActWebBase with
 * the item's id, and the first load happens through FragNewsBase on first visibility.
 */
package com.norratra.kline;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.norratra.adapter.NewsAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.NewsModel;
import com.norratra.parser.ResponseParser;
import com.norratra.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragNews1 extends FragNewsBase {

    private XListView listView;

    private ArrayList<NewsModel> newsList;
    private NewsAdapter adapter;
    /**
     * Static, so one page counter is shared by every FragNews1 instance. The listener callbacks
     * change it before each request.
     */
    private static int page = 0;


    /**
     * new instance
     * @return FragNewsBase
     */
    public static FragNewsBase newInstance() {
        FragNewsBase newFragment = new FragNews1();
        return newFragment;

    }

    @Override
    protected void initView() {
        listView = (XListView) findView(R.id.news_lv);

        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes onSuccess clear the list before adding the new items.
                page = 0;
                loadNews();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so onSuccess sees page > 0 and appends the next
                // ten.
                page++;
                loadNews();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle b = new Bundle();

                // position 0 is the list header
                if (position != 0 && position <= newsList.size()) {
                    // List positions are offset by the header, so position 1 maps to newsList
                    // index 0. The bounds check above skips the header and any footer row past the
                    // data.
                    b.putString("id", newsList.get(position - 1).getId());
                    navigateTo(ActWebBase.class, b);
                }
            }
        });
    }

    @Override
    protected void initData() {
        newsList = new ArrayList<>();

        adapter = new NewsAdapter(getActivity(), newsList);
        listView.setAdapter(adapter);

    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_news;
    }

    @Override
    protected void initListener() {

    }

    /**
     * load news
     */
    public void loadNews() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize", "10");
        params.put("type", "stock_news");
        params.put("code", youguApp.defaultCode);

        NetworkClient.getInstance(getActivity())
                .request(ApiUrls.crawlerDataUrl, HttpMethod.POST, params, new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        // Any status report ends the refresh and load-more spinners and hides
                        // load-more before the status is handled.
                        listView.hideLoadMore();
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        // 0 goes to login, 1 shows a signed-in-elsewhere tip then login, and 2
                        // shows a frozen-account toast if attached, then login.
                        if (status == 0) {
                            navigateTo(LoginActivity.class);
                        }else if (status == 1) { //顶号
                            showTip(R.string.loginout_tip_other,false);
                            navigateTo(LoginActivity.class);
                        } else if (status == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(),"您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            navigateTo(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {

                        List<NewsModel> list = ResponseParser.parseNewsList(result);

                        if (list != null) {
                            // The list is only cleared when parsing succeeded, so a null result
                            // keeps the current items.
                            if (page == 0) {
                                newsList.clear();
                            }
                            newsList.addAll(list);
                        }
                        adapter.setItems(newsList);
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        // No parsed list or fewer than 10 items means the last
                        // page, so load-more is hidden. For example, 7 items hides it and 10 shows
                        // it.
                        if (list == null || list.size() < 10) {
                            listView.hideLoadMore();
                        }else {
                            listView.showLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure the spinners stop and load-more is hidden, so the user must
                        // pull to refresh to try again.
                        showTip(error,false);
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        listView.hideLoadMore();
                    }
                });

    }

    @Override
    protected void loadData() {
        // Runs once on first visibility, using whatever the shared page counter holds at that
        // time.
        loadNews();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
