/*
 * Shows the user's settled futures orders with a total profit header, switching among a
 * not-logged-in prompt, an empty placeholder with a button to the main page, and the list with its
 * total. Each resume or visible hint runs refreshLoginState, which checks the stored login info.
 * If it is present, it fires two independent requests: loadTotal fills the total, and loadHoldList
 * replaces the list and chooses the list or empty state. Pull-to-refresh sends both requests
 * again. Both ask for page 0 with size 1000, so all orders come in one page and load-more is
 * disabled.
 */
package com.norratra.ui.frag.future;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norratra.adapter.FutureSettleAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.future.FutureHoldModel;
import com.norratra.model.future.FutureHoldResponse;
import com.norratra.model.future.FutureTotal;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.act.ActCommonFutrue;
import com.norratra.ui.base.FragBase;
import com.norratra.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragFutureSettle extends FragBase implements View.OnClickListener, XListView.XListViewListener {

    @BindView(R.id.rv_list)
    XListView rvList;
    @BindView(R.id.layout_total)
    RelativeLayout layoutTotal;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.tv_dollar)
    TextView tvDollar;
    /**
     * These four views are looked up by id in bindViews instead of through ButterKnife.
     */
    private LinearLayout emptyLayout;
    private Button releaseButton;
    private FutureSettleAdapter settleAdapter;
    /**
     * Starts as the empty list handed to the adapter; loadHoldList swaps in the response content
     * and passes it on through setItems, so the click handler and adapter index the same list.
     */
    private List<FutureHoldModel> holdList;
    private LinearLayout noLoginLayout;
    private TextView loginText;
    /**
     * Sent as the page parameter; every assignment in this class sets it to 0.
     */
    private int pageIndex;
    private FragFuture futureFragment;

    /**
     * The 1000 limit matches the requested page size: a reported size from 0 to 999 shows
     * no-more-data, while 1000 or more only stops load-more.
     */
    private void finishLoading(int num) {

        rvList.stopRefresh();
        if (num >= 0 && num < 1000)
            rvList.showNoMoreData();
        else rvList.stopLoadMore();
        rvList.setRefreshTime("刚刚");
    }

    /**
     * Sets all four areas so the empty placeholder is the only one visible; showListState below is
     * its mirror for list and total.
     */
    private void showEmptyState() {
        rvList.setVisibility(View.GONE);
        layoutTotal.setVisibility(View.GONE);
        noLoginLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void showListState() {
        rvList.setVisibility(View.VISIBLE);
        layoutTotal.setVisibility(View.VISIBLE);
        noLoginLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    private void initItemClick() {
        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Positions are one ahead of holdList indices; the order id is passed on as a
                // string.
                bundle.putString("orderId", "" + holdList.get(position - 1).getId());
                launchIntent(ActCommonFutrue.createIntent(getActivity(), FragFutureSettleDetail.class,
                        "结算详情", bundle), false);
            }
        });
    }

    /**
     * Must run before any of these four views is touched; initView calls it first.
     */
    private void bindViews() {
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.nodate_layout);
        releaseButton = (Button) rootView.findViewById(R.id.bt_release_strategy);
        noLoginLayout = (LinearLayout) rootView.findViewById(R.id.nologin_layout);
        loginText = (TextView) rootView.findViewById(R.id.login);

        releaseButton.setOnClickListener(FragFutureSettle.this);
        loginText.setOnClickListener(FragFutureSettle.this);
    }

    /******************************
     * 根据登录状态刷新界面
     */
    private void refreshLoginState() {
        // No stored login info: only the login prompt is visible and no request is sent.
        if (youguApp.getInstance().loadInfoModel() == null) {
            noLoginLayout.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            layoutTotal.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            noLoginLayout.setVisibility(View.GONE);
            // Until loadHoldList answers, the placeholder and the list are both visible; its
            // callback then leaves exactly one.
            emptyLayout.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.VISIBLE);
            // Decided from the previously loaded list; on the first visit it is the empty initial
            // list, so the total stays hidden.
            if (null != holdList && !holdList.isEmpty())
                layoutTotal.setVisibility(View.VISIBLE);
            else layoutTotal.setVisibility(View.GONE);

            //开始加载数据
            pageIndex = 0;
            loadTotal();
            loadHoldList();
        }
    }


    /**
     * Status codes all lead to the login page: 0 goes straight there, 1 first shows the
     * logged-out-elsewhere message, 2 first shows the frozen-account toast. Other codes do
     * nothing.
     */
    private void loadTotal() {

        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + pageIndex);
        params.put("size", "1000");
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.settledProfitUrl, HttpMethod.GET, params,
                new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        if (getActivity() == null) return;

                        if (status == 0)
                            openPage(LoginActivity.class);
                        else if (status == 1) {
                            showSnackbarRes(R.string.loginout_tip_other, false);
                            openPage(LoginActivity.class);
                        } else if (status == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            openPage(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (getActivity() == null) return;

                        FutureTotal total = ResponseParser.parseFutureTotal(response);
                        if (null != total) {
                            // Zero or more is shown with a plus sign in text_red, less than zero
                            // with a minus sign in green, each followed by the absolute value:
                            // -12.50 becomes "-¥12.50".
                            if (total.getTotalIncome().signum() >= 0) {
                                tvRmb.setText("+¥" + total.getTotalIncome().abs().toPlainString());
                                tvRmb.setTextColor(getResources().getColor(R.color.text_red));
                            } else {
                                tvRmb.setText("-¥" + total.getTotalIncome().abs().toPlainString());
                                tvRmb.setTextColor(getResources().getColor(R.color.green));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getActivity() != null)
                            showSnackbar(error, false);
                    }
                });

    }

    private void loadHoldList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + pageIndex);
        params.put("size", "1000");
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.settledUrl, HttpMethod.GET, params,
                new HttpCallback() {
                    // Session status codes are left to loadTotal's callback, which is sent
                    // alongside this request in every refresh.
                    @Override
                    public void onStatus(int status) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (getActivity() == null) return;
                        FutureHoldResponse holdResponse = ResponseParser.parseFutureHoldResponse(response);
                        if (null != holdResponse) {
                            holdList = holdResponse.getContent();
                            // In the empty case the adapter isn't updated, so it keeps its old
                            // items while hidden.
                            if (null == holdList || holdList.isEmpty()) {
                                showEmptyState();
                            } else {
                                showListState();
                                settleAdapter.setItems(holdList);
                                settleAdapter.notifyDataSetChanged();
                            }
                            // The size the server reports, not the row count, decides the footer.
                            finishLoading(holdResponse.getSize());
                        } else {
                            // A parse failure takes the same path as a network error: the
                            // indicator stops and the message is shown.
                            onFailure("数据解析错误，请稍后重试！");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getActivity() != null) {
                            finishLoading(0);
                            showSnackbar(error, false);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_future_settle;
    }

    public void setFutureFragment(FragFuture futureFragment) {
        this.futureFragment = futureFragment;
    }

    public void onLazyLoad() {
    }

    @Override
    protected void initView() {

        bindViews();
        rvList.setPullLoadEnable(false);
        rvList.setPullRefreshEnable(true);
        rvList.setXListViewListener(this);
        // Created before the adapter so the adapter starts over an empty list.
        holdList = new ArrayList<>();
        settleAdapter = new FutureSettleAdapter(getActivity(), holdList);
        rvList.setAdapter(settleAdapter);
        initItemClick();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 0 and reloads both the total and the list.
        pageIndex = 0;
        loadTotal();
        loadHoldList();
    }

    @Override
    public void onLoadMore() {
    }


    @Override
    public void onClick(View v) {

        // The release button opens MainActivity with tab key and tab index both 0; the login text
        // opens LoginActivity.
        switch (v.getId()) {
            case R.id.bt_release_strategy:
                Bundle bundle = new Bundle();
                bundle.putInt("tab_item_key", 0);
                bundle.putInt("tab_item_index", 0);
                openPageWithBundle(MainActivity.class, bundle);
                break;
            case R.id.login:
                openPage(LoginActivity.class);
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the page returns to the foreground, so login or logout elsewhere is
        // picked up.
        refreshLoginState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isReady keeps hints that arrive before the view is set up from touching unbound views;
        // hiding does nothing here.
        if (isVisibleToUser && isReady) {
            refreshLoginState();
        }
    }
}
