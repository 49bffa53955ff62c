/*
 * Shows the logged-in user's open positions as a paged pull-to-refresh list and lets each position
 * be sold. loadHolds fetches one page of 10 into the holds list that the adapter shares: page 0
 * replaces the list and later pages append. The static page counter is moved by onLoadMore and
 * reset by refresh, resume, the reload button and a completed sell. Selling takes two requests in
 * order: sellHold first asks whether trading is open, and only the confirm button of the resulting
 * dialog calls cancelHold, whose success reloads page 0.
 */
package com.norratra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.adapter.HoldAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.api.MarketCodes;
import com.norratra.api.OrderStatus;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFargment;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.format.ClickThrottle;
import com.norratra.kline.BuyActivity;
import com.norratra.model.HoldModel;
import com.norratra.parser.ResponseParser;
import com.norratra.view.NoTimeAlertDialog;
import com.norratra.view.RecordAlertDialog;
import com.norratra.view.XListView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import app.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 持仓记录
 *
 */
public class HoldsFragment extends BaseFargment implements HoldAdapter.OnHoldClickListener,XListView.XListViewListener  {

    private XListView listView;
    private HoldAdapter adapter;
    /**
     * The same list object is handed to the adapter in initView, so changes here show after
     * notifyDataSetChanged. It is cleared only when a page-0 response arrives, or in onResume when
     * no user is logged in.
     */
    private List<HoldModel> holds;
    private LinearLayout noDataLayout;
    private LinearLayout noLoginLayout;
    private LinearLayout noSignalLayout;
    private TextView loginButton;
    private TextView refreshButton;
    private Button releaseButton;
    /**
     * Static, so one counter is shared by every instance of this fragment; it holds the page
     * number last requested, with 0 as the first page.
     */
    private static int page=0;
    private RefreshListener refreshListener;



    /**
     * Outside hook fired by onRefresh, only when a user is logged in, before the settle broadcast
     * and the page-0 reload.
     */
    public interface RefreshListener{
        public void onRefresh2();

    }

    public void setRefreshListener(RefreshListener listViewListener){
        this.refreshListener=listViewListener;

    }
    private Timer timer = new Timer();

    @Override
    protected void initView() {
        holds = new ArrayList<>();
        listView = (XListView) findView(R.id.listview);
        noLoginLayout = (LinearLayout) findView(R.id.nologin_layout);
        loginButton = (TextView) findView(R.id.login);
        adapter = new HoldAdapter(getActivity(), holds, this);
        listView.setAdapter(adapter);
        noDataLayout = (LinearLayout) findView(R.id.nodate_layout);
        noSignalLayout=(LinearLayout) findView(R.id.no_signal);
        refreshButton=(TextView) findView(R.id.frash);
        releaseButton = (Button) findView(R.id.bt_release_strategy);

    }

    /**
     * Requests one page of positions, sending page and size as string query parameters; every
     * caller passes size "10". The callbacks read the static page field when the response arrives,
     * not the page that was requested, to decide whether to clear the list or roll back.
     */
    public void loadHolds(String page, String size) {

        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.holdPositionPagesUrl, HttpMethod.GET, params, new HttpCallback() {
            @Override
            public void onStatus(int reason) {
            // Status 0 opens login directly, 1 first shows the loginout_tip_other tip, and 2 shows
            // a frozen-account toast (only while attached) before login; any other code does
            // nothing.
            if (reason == 0) {
                navigateTo(LoginActivity.class);
            } else if (reason == 1) {
                showTip(R.string.loginout_tip_other,false);
                navigateTo(LoginActivity.class);
            }else if (reason == 2) {
                if (getActivity() != null) Toast.makeText(getActivity(),"您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String data) {
                // Page 0 means a fresh load, so old rows are dropped; for later pages the new rows
                // are appended after the existing ones.
                if (HoldsFragment.page == 0){
                    Logger.log("PAGE == 0");
                    holds.clear();

                }

              List<HoldModel>list=  ResponseParser.parseHoldList(data);
                for (HoldModel h:list) {
                    holds.add(h);
                }
                Logger.log(" list.add(h);");

                // Whether the list or the empty layout shows depends on the total rows held, not
                // on this page, so an empty later page still leaves the list visible.
                if (holds.size() > 0) {
                    Logger.log(" setList");
                    adapter.setHolds(holds);
                    adapter.notifyDataSetChanged();
                    listView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    noLoginLayout.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noLoginLayout.setVisibility(View.GONE);
                }
                Logger.log("onLoad");
                noSignalLayout.setVisibility(View.GONE);
                // Parses the response again to count only this page's rows. For example, 7 rows
                // leads to showNoMoreData, while 10 rows leads to stopLoadMore, which keeps
                // load-more possible.
                updateListState(ResponseParser.parseHoldList(data).size());

            }

            @Override
            public void onFailure(String msg) {
                listView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                noLoginLayout.setVisibility(View.GONE);
                // Any failure replaces the list with the no-signal layout, whose refresh button
                // reloads page 0.
                noSignalLayout.setVisibility(View.VISIBLE);
                // A failed load-more page is rolled back so that it is requested again.
                if (HoldsFragment.page > 0 && (HoldsFragment.page + "").equals(page)) {
                    // Example: onLoadMore moved page from 1 to 2 and requested "2"; the counter
                    // goes back to 1, so the next load-more asks for 2 again. If a refresh reset
                    // it to 0 in between, nothing is rolled back.
                    HoldsFragment.page--;
                }
                // 10 is outside 0 to 9, so this only stops both spinners and does not mark the
                // list as finished.
                updateListState(10);
                showTip(msg,false);
            }
        });
    }


    @Override
    public void onLoadMore() {
        // Moves to the next page before the request; a failed request steps it back.
        page++;
        loadHolds(page+"","10");
    }

    @Override
    protected void initData() {
        releaseButton .setText(R.string.point_to_buy);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.holdins;
    }

    @Override
    protected void initListener() {
        loginButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        releaseButton.setOnClickListener(this);

    }

    @Override
    public void onRefresh() {
        // A non-null loadInfoModel is taken as logged in; otherwise the pull only ends with a
        // not-logged-in tip.
        if (youguApp.getInstance().loadInfoModel() != null) {
            if (this.refreshListener!= null){
                refreshListener.onRefresh2();
            }
        // Sends a broadcast with the OrderStatus.settleStatus action before the list reloads.
        Intent intent = new Intent(OrderStatus.settleStatus);
        getActivity().sendBroadcast(intent);
            page=0;
            Logger.log("onRefresh");
            loadHolds(page+"","10");
        } else {
            showTip("您还没有登录",false);
            // Passing 10 stops the pull-to-refresh spinner without showing the no-more-data state.
            updateListState(10);
            }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry button of the no-signal layout, which restarts from page 0.
            case R.id.frash:
                page=0;
                loadHolds(page + "", "10");
                break;
            case R.id.login:
                navigateTo(LoginActivity.class);
                break;

            // Opens BuyActivity with MarketCodes.primaryCode stored under the "bundle_data" key.
            case R.id.bt_release_strategy:
                Bundle bundle = new Bundle();
                bundle.putString("bundle_data",MarketCodes.primaryCode);
                navigateTo(BuyActivity.class,bundle);
                break;
        }
    }

    @Override
    public void onClick(HoldModel hold) {
        // A tap is passed on only when ClickThrottle allows the click; a rejected tap is dropped
        // with no feedback.
        if (ClickThrottle.isClickAllowed()) {
            sellHold(hold);
        }
    }






    /**
     * Checks trade time before any sell. The sell request is sent only from the confirm button of
     * RecordAlertDialog; when the check reports false, NoTimeAlertDialog is shown with an empty
     * click handler.
     */
    private void sellHold(final HoldModel hold) {
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.isTradeTimeUrl, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int reason) {
                if (reason == 0) {
                    navigateTo(LoginActivity.class);
                } else if (reason == 1) {
                    showTip(R.string.loginout_tip_other,false);
                    navigateTo(LoginActivity.class);
                }else if (reason == 2) {
                    if (getActivity() != null) Toast.makeText(getActivity(),"您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String data) {

                if (parseResult2(data)) {
                    new RecordAlertDialog(getActivity(), hold).build().setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            cancelHold(hold.getId());
                        }
                    }).show();
                } else {
                    new NoTimeAlertDialog(getActivity()).build().setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();


                }
            }
            @Override
            public void onFailure(String msg) {
                showTip(msg,false);
            }
        });
    }

    /**
     * Reads the boolean "result" field. A body that is not JSON, lacks the field or holds a
     * non-boolean lands in the catch and yields true, which lets sellHold show the sell dialog.
     */
    public boolean parseResult2(String data) {
        try {
            JSONObject object = new JSONObject(data);
            return object.getBoolean("result");
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return true;
    }



    /**
     * Posts the sell request with the hold id appended to sellApplyUrl. On success the list
     * reloads from page 0 so it reflects the server's current positions.
     */
    public void cancelHold(String id) {
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.sellApplyUrl + id, HttpMethod.POST, null, new HttpCallback() {
            @Override
            public void onStatus(int reason) {
                if (reason == 0) {
                    navigateTo(LoginActivity.class);
                } else if (reason == 1) {
                    showTip(R.string.loginout_tip_other,false);
                    navigateTo(LoginActivity.class);
                }else if (reason == 2) {
                    if (getActivity() != null) Toast.makeText(getActivity(),"您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String data) {
                page = 0;
                loadHolds(page + "", "10");
            }

            @Override
            public void onFailure(String msg) {
                showTip(msg,false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 0 when logged in. When logged out, it shows the login prompt
        // and resets the page and rows, so a later login starts from the first page.
        if (youguApp.getInstance().loadInfoModel() != null) {
            page=0;
            loadHolds(page + "", "10");
        } else {
            listView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
            page=0;
            holds.clear();
        }
    }

    // A page with fewer than 10 items means there is nothing more to load
    private void updateListState(int index) {
        listView.stopRefresh();
        // Example: a count of 0 to 9 gives the no-more-data state; 10 or more, or a negative
        // count, keeps load-more enabled.
        if (index >= 0 && index < 10) {
            listView.showNoMoreData();
        } else {
            listView.stopLoadMore();
        }
        // Stamps the header's last-refresh label with a fixed "just now" text after every settle.
        listView.setRefreshTime("刚刚");
    }
}
