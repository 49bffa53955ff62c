/*
 * Shows futures contracts as a grouped list, with a header row before each group, and keeps the
 * list current in two ways. A java.util.Timer reloads the whole list every 60 seconds while the
 * page is shown, and EventBus quote pushes update last prices in place. initView registers for
 * events, builds the adapter over the futures list and makes the first request. onResume,
 * onHiddenChanged and setUserVisibleHint start or stop the timer, and onPause stops it. The
 * adapter holds the same futures instance, so the list is cleared and refilled in place rather
 * than replaced.
 */
package com.norratra.ui.frag.future;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.norratra.adapter.FutureListAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.R;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.future.FutureModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.act.ActCommonFutrue;
import com.norratra.ui.base.FragBase;
import com.norratra.view.XListView;
import com.wb.futures.quotes.server.protobuf.java.QuoteMessageProto.QuoteMessage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragFutureList extends FragBase implements XListView.XListViewListener {
    @BindView(R.id.rv_list)
    XListView rvList;
    private FutureListAdapter adapter;
    /**
     * Flat list behind the adapter: each group adds one header model of custom type 1, then that
     * group's contract models.
     */
    private ArrayList<FutureModel> futures;
    /**
     * Null means no periodic reload is running; startRefreshTimer and stopRefreshTimer are the
     * only writers of this field and refreshTask.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;


    /**
     * Stops the pull-refresh indicator; a count from 0 to 19 shows the no-more-data footer,
     * anything else only stops load-more. Both callers pass 0, so the footer always reads no more
     * data.
     */
    private void finishLoading(int num) {
        rvList.stopRefresh();
        if (num >= 0 && num < 20)
            rvList.showNoMoreData();
        else rvList.stopLoadMore();
        rvList.setRefreshTime("刚刚");
    }


    /******************************
     * 开始定时刷新
     */
    private void startRefreshTimer() {
        // Cancelling first keeps at most one timer alive, so repeated calls from resume, unhide
        // and visibility changes don't stack parallel reloads.
        stopRefreshTimer();
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the UI thread.
                loadFutureList();
            }
        };

        // A delay of 0 reloads at once, then every 60000 ms (one minute).
        refreshTimer.schedule(refreshTask, 0, 60000);
    }


    /*************************************
     * 结束定时刷新
     */
    private void stopRefreshTimer() {
        // Nulling the timer lets onSuccess tell that no periodic reload is running.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * Requests the whole contract list in one response (isApp=true, no paging) and rebuilds
     * futures from the parsed grid.
     */
    private void loadFutureList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("isApp", "true");
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.contractPagesUrl, HttpMethod.GET, params,
                new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The reply can arrive after the fragment has detached; with no activity
                        // there are no views to update.
                        if (getActivity() == null) return;

                        List<List<FutureModel>> lists = ResponseParser.parseFutureModelGrid(response);
                        // A null or empty grid keeps the current rows but still ends the refresh
                        // indicator below.
                        if (null != lists && !lists.isEmpty()) {
                            futures.clear();
                            for (List<FutureModel> models : lists) {
                                // Example: groups [[A,B],[C]] become [header, A, B, header, C];
                                // each header takes its product type name from the group's first
                                // model.
                                FutureModel title = new FutureModel();
                                title.setCustomType(1);
                                title.setProductTypeName(models.get(0).getProductTypeName());
                                futures.add(title);
                                futures.addAll(models);
                            }
                            adapter.notifyDataSetChanged();
                            // 仅在定时器已停止时重新开启，避免立即再次加载
                            // A page paused or hidden meanwhile restarts it when it shows again.
                            if (refreshTimer == null && isResumed() && !isHidden() && getUserVisibleHint()) {
                                startRefreshTimer();
                            }
                        }
                        finishLoading(0);
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getActivity() != null) {
                            finishLoading(0);
                            showSnackbar(error, false);
                            // After a failure the periodic reload stays off until the next resume,
                            // unhide or visible hint starts it again.
                            stopRefreshTimer();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_future_list;
    }

    public void onLazyLoad() {

    }

    @Override
    protected void initView() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The list and adapter must exist before loadFutureList, whose callback fills this list.
        futures = new ArrayList<>();
        adapter = new FutureListAdapter(getActivity(), futures);
        rvList.setAdapter(adapter);
        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are one ahead of futures indices: position 1 maps to
                // futures.get(0).
                int realPosition = position - 1;
                // 类型 1 为分类标题行
                if (adapter.getItemViewType(realPosition) == 1)
                    return;

                Bundle bundle = new Bundle();
                bundle.putString("symbol", futures.get(realPosition).getSymbol());
                bundle.putString("contractno", futures.get(realPosition).getContractNo());
                bundle.putString("title", futures.get(realPosition).getName());
                launchIntent(ActCommonFutrue.createIntent(getActivity(), FragFutureDetail.class, null, bundle), false);
            }
        });

        // Only pull-to-refresh is enabled; it calls onRefresh, which reloads everything.
        rvList.setPullLoadEnable(false);
        rvList.setPullRefreshEnable(true);
        rvList.setXListViewListener(this);

        loadFutureList();
    }

    @Override
    public void onRefresh() {
        loadFutureList();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startRefreshTimer();
        } else {
            stopRefreshTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefreshTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefreshTimer();
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so futures and the adapter are touched directly.
     * Each quote is compared with every row, so work grows as quotes times rows, and rows whose
     * contract number matches get the new last price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevicedEventBus(List<QuoteMessage> quotes) {
        if (getActivity() == null)
            return;
        for (QuoteMessage quote : quotes) {
            for (FutureModel future : futures) {
                if (quote.getContractNo().equals(future.getContractNo())) {
                    BigDecimal lastPrice = new BigDecimal(quote.getLastPrice());
                    BigDecimal prevClose = new BigDecimal(quote.getPrevClosePrice());
                    future.setLastPrice(new BigDecimal(quote.getLastPrice()));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isReady guards hints that arrive before the view is set up; any hint that doesn't start
        // the timer stops it.
        if (isVisibleToUser && isReady) {
            startRefreshTimer();
        } else {
            stopRefreshTimer();
        }
    }
}
