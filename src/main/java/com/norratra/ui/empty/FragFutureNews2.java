/*
 * Shows a paged news list with pull-to-refresh in an XListView, backed by NewsListAdapter over one
 * ArrayList that is refilled in place. initViews wires the adapter and the refresh and load-more
 * listener, then starts the first load. Refresh and the first load pass an empty date, and
 * load-more passes the date of the last loaded item. loadNews posts type 1 with that date. Its
 * callback either replaces the list (empty date) or appends to it, then uses the page size to
 * decide whether the load-more footer stays. Status codes 0, 1 and 2 send the user to
 * LoginActivity.
 */
package com.norratra.ui.empty;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;

import com.norratra.adapter.NewsListAdapter;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.FutureNewsBean;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.FragBase;
import com.norratra.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 证到资讯的列表
 */
public class FragFutureNews2 extends FragBase
{
    @BindView(R.id.info_news_xlv)
    XListView infoNewsXlv;

    /**
     * The adapter is built over this same list, and the list is cleared and refilled in place, so
     * the adapter and the list always refer to the same items.
     */
    private ArrayList<FutureNewsBean> futureNewsList;
    private NewsListAdapter newsAdapter;


    @Override
    public int getLayoutId()
    {
        return R.layout.frag_info_news;
    }


    @Override
    protected void initViews()
    {
        futureNewsList = new ArrayList<>();
        newsAdapter = new NewsListAdapter(getActivity(), futureNewsList);
        infoNewsXlv.setAdapter(newsAdapter);
        // Load-more starts enabled, and each successful response then shows or hides the footer
        // based on how many items came back.
        infoNewsXlv.setPullLoadEnable(true);
        infoNewsXlv.setXListViewListener(new XListView.XListViewListener()
        {
            @Override
            public void onRefresh()
            {
                //刷新
                loadNews("");
            }


            @Override
            public void onLoadMore()
            {
                //加载更多
                if(futureNewsList != null && !futureNewsList.isEmpty()) {
                    // The next page is requested relative to the date of whatever item is
                    // currently last in the list.
                    String date = futureNewsList.get(futureNewsList.size() - 1).getDate();
                    loadNews(date);
                } else {
                    // With nothing loaded there is no date to page from, so load-more falls back
                    // to a first-page load.
                    loadNews("");
                }
            }
        });
        
        infoNewsXlv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                
            }
        });

        loadNews("");
    }

    public void loadNews(String date)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        // An empty date marks a first-page request, and onSuccess clears the list before adding
        // the results in that case.
        params.put("date", date);

        NetworkClient.getInstance(getActivity()).sendRequest("https://app.example/api/news/newsList.htm", HttpMethod.NEWS_LIST, params, new HttpCallback()
        {
            @Override
            public void onStatus(int code)
            {
                // Responses can arrive after the fragment has detached, and with no activity the
                // views and the Toast context are unusable, so each handler returns early.
                if(getActivity() == null)
                    return;

                // Every status first stops the refresh and load-more indicators. Codes 0, 1 and 2
                // then navigate to LoginActivity, code 1 also shows a message and code 2 a toast.
                // Other codes do nothing more.
                infoNewsXlv.hideLoadMore();
                infoNewsXlv.stopRefresh();

                if (code == 0)
                {
                    navigateTo(LoginActivity.class);
                } else if (code == 1)
                {
                    showMessage(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (code == 2)
                {
                    Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String data)
            {
                if(getActivity() == null)
                    return;
                
                // A null parse result leaves the current items as they are, and the adapter is
                // still refreshed below.
                ArrayList<FutureNewsBean> newLists = (ArrayList<FutureNewsBean>)ResponseParser.parseFutureNewsList(data);
                if(newLists != null)
                {
                    if(TextUtils.isEmpty(date))
                        futureNewsList.clear();
                    futureNewsList.addAll(newLists);
                }
                newsAdapter.setData(futureNewsList);
                infoNewsXlv.stopRefresh();

                // A page with fewer than 10 items, or a null page, is treated as the last page and
                // hides load-more. Example: a first page of 10 shows the footer, and a next page
                // of 3 hides it.
                if(newLists == null || (newLists.size() >= 0 && newLists.size() < 10))
                    infoNewsXlv.hideLoadMore();
                else
                    infoNewsXlv.showLoadMore();
            }

            @Override
            public void onFailure(String data)
            {
                if(getActivity() == null)
                    return;
                // On failure the callback's text is shown and both indicators are stopped.
                showMessage(data, false);
                infoNewsXlv.stopRefresh();
                infoNewsXlv.hideLoadMore();
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();

    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
}
