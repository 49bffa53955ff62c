/*
 * Shows the signed-in user's pending futures orders in a pull-to-refresh list and lets each row
 * cancel the order or set per-unit stop-loss and take-profit amounts. All loading goes through
 * requestHoldList. It is called on pull refresh, by updateLoginState after setup or after any
 * successful action, and every 3 seconds by a Timer. The Timer starts in onResume when logged in
 * or when the fragment becomes visible, and stops on pause, when hidden, or after a failed load.
 * Whether the list, the empty layout or the login prompt shows depends on whether youguApp returns
 * a saved InfoModel. Every network callback returns early once the fragment has no activity.
 */
package com.norratra.ui.frag.future;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norratra.adapter.FutureDelegateAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.InfoModel;
import com.norratra.model.future.FutureHoldModel;
import com.norratra.model.future.FutureHoldResponse;
import com.norratra.model.future.FuturesStopLossOrProfit;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.FragBase;
import com.norratra.view.XListView;
import com.norratra.view.dialog.LoadingDialog;
import com.norratra.view.dialog.SettingStopUpDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FragFutureDelegate extends FragBase implements View.OnClickListener,XListView.XListViewListener {
    /**
     * Bound by FragFutureDelegate_ViewBinding rather than initViews, so it is only non-null
     * between binding and unbind.
     */
    @BindView(R.id.rv_list)
    XListView rvList;
    private FragFuture futureFragment;
    private LinearLayout emptyLayout;
    private Button releaseButton;
    private LinearLayout loginLayout;
    private TextView loginText;
    /**
     * Both timer and timerTask are null whenever polling is stopped; startTimer replaces them as a
     * pair, so at most one poll schedule exists at a time.
     */
    private Timer timer ;
    private TimerTask timerTask ;
    /**
     * Starts as the list handed to the adapter, then is replaced by each successful response's
     * content, which may be null.
     */
    private List<FutureHoldModel> holdList ;
    private FutureDelegateAdapter adapter;
    private SettingStopUpDialog settingDialog ;
    /**
     * Sent as the page parameter. Only updateLoginState writes it, always to 0, and onLoadMore
     * does nothing, so every request asks for the first page of up to 100 rows.
     */
    private int pageIndex ;
    @Override
    public int getLayoutId() {
        return R.layout.frag_future_delegate;
    }

    public void setFragFuture(FragFuture fragFuture){
        this.futureFragment =  fragFuture ;
    }
    public void onLazyLoad() {

    }
    @Override
    protected void initView() {
        // Must run before updateLoginState below, which reads loginLayout and emptyLayout.
        initViews();
        rvList.setPullLoadEnable(false);//设置就是否分页加载
        rvList.setPullRefreshEnable(true);  //设置就是否可以下拉加载
        rvList.setXListViewListener(this);
        holdList = new ArrayList<>() ;
        adapter = new FutureDelegateAdapter(getActivity(),holdList,new FutureDelegateAdapter.OnDelegateActionListener() {
            @Override
            public void onSettingStop(FutureHoldModel model) {
                showStopLossDialog(model);
            }

            @Override
            public void onCancelDelegate(FutureHoldModel model) {
                // Cancels by appending the order id to cancelOrderUrl with no confirmation step; a
                // success re-runs updateLoginState, which resets pageIndex and reloads the list.
                NetworkClient.getInstance(getActivity()).sendRequest(
                        ApiUrls.cancelOrderUrl + model.getId(), HttpMethod.POST, null,
                        new HttpCallback() {
                            @Override
                            public void onStatus(int status) {
                                if (getActivity() == null) {
                                    return;
                                }
                                if (status == 0) {
                                    openPage(LoginActivity.class);
                                } else if (status == 1) {//用户在别处登录
                                    showSnackbarRes(R.string.loginout_tip_other, false);
                                    openPage(LoginActivity.class);
                                } else if (status == 2) {//用户已经冻结
                                    if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                                    openPage(LoginActivity.class);
                                }
                            }

                            @Override
                            public void onSuccess(String respString) {
                                if (getActivity() == null) {
                                    return;
                                }
                                showSnackbar("操作成功！", true);
                                updateLoginState();
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                if (getActivity() == null) {
                                    return;
                                }
                                showSnackbar(errorMsg, false);
                            }
                        });
            }
        });
        rvList.setAdapter(adapter);
        updateLoginState();
    }

    @Override
    public void onRefresh() {
        // Reloads the same first page; there is no separate refresh state.
        requestHoldList();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_release_strategy://去发单
                Bundle bundle = new Bundle();
                bundle.putInt("tab_item_key", 0);
                bundle.putInt("tab_item_index", 0);
                openPageWithBundle(MainActivity.class, bundle);
                break;
            case R.id.login:
                openPage(LoginActivity.class);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike updateLoginState, the logged-in branch hides the empty layout and makes no
        // request itself; startTimer's first run has zero delay, so a load still starts at once.
        if (youguApp.getInstance().loadInfoModel() == null) {
            loginLayout.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }else{
            loginLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            startTimer();
            if(holdList != null && !holdList.isEmpty()){
                // Scrolls back to the top only when rows are already present.
                rvList.setSelection(0);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Polling starts only when the fragment becomes visible and isReady is set; every other
        // combination, including visible but not ready, stops it.
        if (isVisibleToUser && isReady) {
            startTimer();
        }else{
            stopTimer();
        }
    }

    private void finishRefresh(int size) {
        rvList.stopRefresh();
        // Sizes 0 to 99 mark the list as having no more data, so a failed load passing 0 shows no
        // more data. A reported size of 100, or a negative one, only stops the load-more
        // indicator.
        if(size>=0&&size<100){
            rvList.showNoMoreData();
        }else{
            rvList.stopLoadMore();
        }
        rvList.setRefreshTime("刚刚");
    }


    /**
     * Posts the per-unit amounts for order limitId to settingStopLossUrl with both loss and profit
     * types fixed at "2" and settingId sent as a string; on success the list reloads through
     * updateLoginState.
     */
    private void submitStopLossProfit(final int limitId, String stopLossAmount, String stopUpAmount, int settingId) {
        String stopLossType = "2";
        String stopUpType ="2";
        HashMap<String, String> params = new HashMap<>();
        params.put("limitLossType", stopLossType);
        params.put("perUnitLimitLossAmount", stopLossAmount);
        params.put("limitProfitType", stopUpType);
        params.put("perUnitLimitProfitAmount",stopUpAmount);
        params.put("stopLossOrProfitId", settingId + "");
        NetworkClient.getInstance(getActivity()).sendRequest(
                ApiUrls.settingStopLossUrl + limitId, HttpMethod.POST, params,
                new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (status == 0) {
                            openPage(LoginActivity.class);
                        } else if (status == 1) {//用户在别处登录
                            showSnackbarRes(R.string.loginout_tip_other, false);
                            openPage(LoginActivity.class);
                        } else if (status == 2) {//用户已经冻结
                            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            openPage(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String respString) {
                        if (getActivity() == null) {
                            return;
                        }
                        showSnackbar("操作成功！", true);
                        updateLoginState();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (getActivity() == null) {
                            return;
                        }
                        showSnackbar(errorMsg, false);
                    }
                });
    }

    private void showStopLossDialog(final FutureHoldModel model) {
        // Fetches the stop-loss/profit options for the order's commodity first, so the dialog only
        // opens once those options arrive.
        NetworkClient.getInstance(getActivity()).sendRequest(
                ApiUrls.contractLossOrProfitUrl + model.getCommodityId(),
                HttpMethod.GET, null, new HttpCallback() {

                    @Override
                    public void onStatus(int status) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Unlike the other status handlers, this one also hides the loading dialog
                        // and passes null to saveInfoModel for every status, including ones not
                        // handled below.
                        LoadingDialog.hide(getActivity());
                        youguApp.getInstance().saveInfoModel((InfoModel) null);
                        if (status == 0) {
                            openPage(LoginActivity.class);
                        } else if (status == 1) {//用户在别处登录
                            showSnackbarRes(R.string.loginout_tip_other, false);
                            openPage(LoginActivity.class);
                        } else if (status == 2) {//用户已经冻结
                            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            openPage(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String respString) {
                        if (getActivity() == null) {
                            return;
                        }
                        List<FuturesStopLossOrProfit> list = ResponseParser.parseStopLossOrProfitList(respString);
                        // A null or empty option list stops here with a snackbar and no dialog.
                        if (list == null || list.isEmpty()) {
                            showSnackbar("数据请求失败！", false);
                            return;
                        }
                        int quantity = model.getTotalQuantity();
                        BigDecimal rate = model.getRate();
                        // Zero or negative quantity or rate returns silently; this also keeps the
                        // divisor below from being zero.
                        if (quantity <= 0 || rate.compareTo(BigDecimal.ZERO) <= 0) {
                            return;
                        }
                        // Price is reserve fund divided by quantity times rate, rounded to a whole
                        // number with HALF_EVEN. For example, 3000 over 2 × 1.5 gives 1000, and
                        // 2500 over 1 × 1000 gives 2.5, which rounds to 2.
                        BigDecimal price = model.getReserveFund().divide(new BigDecimal(model.getTotalQuantity()).multiply(rate),0, RoundingMode.HALF_EVEN);
                        settingDialog = new SettingStopUpDialog(getActivity(),
                                model.getCurrencySign(),
                                model.getPerUnitLimitLossAmount(),
                                model.getPerUnitLimitProfitAmount(),
                                price,
                                list,  new SettingStopUpDialog.StopUpListener() {
                            @Override
                            public void onConfirm( String stopLossAmount, String stopUpAmount,int settingId) {
                                // Submits against the order id, not the commodity id used to fetch
                                // the options.
                                submitStopLossProfit(model.getId(),stopLossAmount,stopUpAmount,settingId) ;
                            }
                        }
                        ).create();
                        settingDialog.show();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (getActivity() == null) {
                            return;
                        }
                        LoadingDialog.hide(getActivity());
                        showSnackbar(errorMsg, false);
                    }
                });
    }


    private void startTimer(){
        // Cancelling first keeps repeated resume or visibility calls from stacking schedules.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                refreshIfLoggedIn();
            }
        };
        // Runs at once and then every 3000 ms on the Timer's own background thread, not the UI
        // thread.
        timer.schedule(timerTask, 0, 3000);
    }

    private void stopTimer() {
        if (timer != null) {
            // Cancelling the Timer drops its scheduled tasks; the task is cancelled too, and both
            // references are cleared so startTimer can build fresh ones.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
    }
    private void initViews(){
        emptyLayout = (LinearLayout)rootView.findViewById(R.id.nodate_layout);
        releaseButton = (Button)rootView.findViewById(R.id.bt_release_strategy);
        loginLayout = (LinearLayout)rootView.findViewById(R.id.nologin_layout);
        loginText = (TextView)rootView.findViewById(R.id.login);
        releaseButton.setOnClickListener(this);
        loginText.setOnClickListener(this);
    }

    private void updateLoginState(){
        // When logged in, shows both the empty layout and the list until the response picks one
        // through showEmptyView or showListView.
        if (youguApp.getInstance().loadInfoModel() == null) {
            loginLayout.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }else{
            loginLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.VISIBLE);
            pageIndex = 0;
            requestHoldList();
        }
    }

    private void refreshIfLoggedIn() {
        // Skips the request while logged out, so the timer keeps ticking without making network
        // calls.
        if (youguApp.getInstance().loadInfoModel() != null) {
            requestHoldList();
        }
    }

    private void showEmptyView(){
        rvList.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void showListView(){
        rvList.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }
    private void requestHoldList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", pageIndex + "");
        params.put("size", "100");
        NetworkClient.getInstance(getActivity()).sendRequest(
                ApiUrls.entrustmentUrl, HttpMethod.GET,
                params, new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (status == 0) {
                            openPage(LoginActivity.class);
                        } else if (status == 1) {//用户在别处登录
                            showSnackbarRes(R.string.loginout_tip_other, false);
                            openPage(LoginActivity.class);
                        } else if (status == 2) {//用户已经冻结
                            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            openPage(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String respString) {
                        if (getActivity() == null) {
                            return;
                        }
                        FutureHoldResponse response = ResponseParser.parseFutureHoldResponse(respString);
                        if (response != null) {
                            // The field is reassigned here, so holdList always reflects the latest
                            // response rather than the adapter's original list.
                            holdList=response.getContent();
                            if(holdList==null||holdList.isEmpty()){
                                showEmptyView();
                            }else{
                                showListView();
                                // The adapter receives the new list through setItems, because the
                                // field no longer points at the list it was built with.
                                adapter.setItems(holdList);
                                adapter.notifyDataSetChanged();
                            }
                            // Uses the size reported by the response, not the number of rows
                            // received.
                            finishRefresh(response.getSize());
                        }else{
                            // A null parse result goes through onFailure, so it also stops
                            // polling.
                            onFailure("数据解析错误，请稍后重试！");
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (getActivity() == null) return;
                        // Any failed load ends the refresh spinner, shows the message and stops
                        // polling; polling restarts only through startTimer on the next resume or
                        // visible hint.
                        finishRefresh(0);
                        showSnackbar(errorMsg, false);
                        stopTimer();
                    }
                });
    }

}
