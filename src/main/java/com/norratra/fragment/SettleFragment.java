/*
 * Shows the logged-in user's settled holdings, ten per page, in an XListView with separate layouts
 * for empty, not-logged-in and no-network states. onResume loads page 0 when an info model is
 * saved and otherwise shows the login prompt. Pull-to-refresh, the retry text and a settle-status
 * broadcast each reset to page 0 and reload, while load-more advances the page. requestHolds posts
 * the page and size, and its callback appends the parsed holdings to the shared list, picks the
 * visible layout and sets the footer. The receiver is registered in initView and unregistered in
 * onDestroyView.
 */
package com.norratra.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.adapter.SettleAdapter;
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
import com.norratra.kline.BuyActivity;
import com.norratra.model.HoldModel;
import com.norratra.parser.ResponseParser;
import com.norratra.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettleFragment extends BaseFargment implements XListView.XListViewListener{
    
    private XListView listView;
    private SettleAdapter adapter;
    private LinearLayout emptyLayout;
    private LinearLayout nologinLayout;
    private LinearLayout noSignalLayout;
    private  TextView refreshText;
    private TextView loginButton;
    private Button releaseButton;
    /**
     * Shared with the adapter from construction, so clearing it changes the rows the adapter sees.
     */
    private List<HoldModel> holdList;
    private RefreshCallback refreshCallback;
    /**
     * Static, so the counter is shared by every instance of this class and outlives the view; the
     * callbacks read it at response time.
     */
    private static int pageIndex=0;
    
    @Override
    public void onResume() {
        super.onResume();
        // A saved info model is treated as the logged-in check.
        if (youguApp.getInstance().loadInfoModel()!=null) {
            pageIndex = 0;
            requestHolds(pageIndex+"");
        }else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            nologinLayout.setVisibility(View.VISIBLE);
            pageIndex = 0;
            holdList.clear();
        }
    }

	@Override
	protected void initView() {
	    // Created here, before the adapter, and initView has to run before onResume touches this
	    // list.
	    holdList = new ArrayList<HoldModel>();
        listView=(XListView) findView(R.id.listview_settle);
        nologinLayout=(LinearLayout) findView(R.id.nologin_layout);
        loginButton=(TextView) findView(R.id.login);
        adapter=new SettleAdapter(getActivity(), holdList);
        emptyLayout=(LinearLayout) findView(R.id.nodate_layout);
        listView.setAdapter(adapter);
        // Each view creation registers once, matched by the unregister in onDestroyView.
        registerReceiver2();
        noSignalLayout=(LinearLayout) findView(R.id.no_signal);
        refreshText=(TextView) findView(R.id.frash);
        releaseButton=(Button) findView(R.id.bt_release_strategy);
	}

	/**
	 * Optional hook that onRefresh calls before reloading, letting a holder refresh alongside this
	 * list.
	 */
	public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public interface RefreshCallback {
	    void onRefresh();
	}
	
	@Override
    public void onLoadMore() {
        // Incremented before the request; onFailure rolls it back only if this page failed.
        pageIndex++;
        requestHolds(pageIndex+"");
    }
	@Override
	protected void initData() {
	    releaseButton.setText(R.string.point_to_buy);
	    listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
	}
	
	 /** 更新xlist的状态 */
    private void updateLoadState(int x) {
        listView.stopRefresh();
        // Fewer than ten rows marks the last page; the refresh time label is reset on every call.
        if (x >= 0 && x < 10)
            listView.showNoMoreData();
        else
            listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }
    
    /**
     * The string parameter shadows the static counter and is kept to compare against it when a
     * failure arrives.
     */
    public void requestHolds(final String pageIndex) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("page", pageIndex);
        param.put("size", "10");
        NetworkClient.getInstance(getActivity()).getPublic(ApiUrls.unwindPagesUrl, HttpMethod.POST, param, new HttpCallback() {
            @Override
            public void onStatus(int status) { // status码 1：账号在其他地方登陆 2：账号被冻结
                if(status == 0) {
                    navigateTo(LoginActivity.class);
                } else if (status == 1) {   //账号在其他地方登陆
                   showTip(R.string.loginout_tip_other,false);
                   navigateTo(LoginActivity.class);
               }else if (status == 2) {   //账号被冻结
                   if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                   navigateTo(LoginActivity.class);
               }
            }

            @Override
            public void onSuccess(String result) {
                // Responses that arrive after the fragment is detached are dropped entirely.
                if (getActivity() != null) {
                	if(SettleFragment.pageIndex==0) {
                        holdList.clear();
                    }
                	for(HoldModel m: ResponseParser.parseHoldList(result)) {
                        holdList.add(m);
                    }
                    // The layout choice uses the accumulated list, so an empty later page keeps
                    // earlier rows shown.
                    if (holdList.size()>0) {
                        adapter.setHoldings(holdList);
                        adapter.notifyDataSetChanged();
                        listView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        nologinLayout.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        nologinLayout.setVisibility(View.GONE);
                    }
                    noSignalLayout.setVisibility(View.GONE);
                    // A second parse counts just this page for the footer state.
                    updateLoadState(ResponseParser.parseHoldList(result).size());
                }
			}

            @Override
            public void onFailure(String error) {
            	// Any failure replaces the list with the no-network layout, even when rows were
            	// already loaded.
            	listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                nologinLayout.setVisibility(View.GONE);
                noSignalLayout.setVisibility(View.VISIBLE);
                // Passing 10 keeps load-more enabled after a failure, so the user can try again.
                // A failed load-more page is rolled back so that it is requested again.
                if (SettleFragment.pageIndex > 0 && (SettleFragment.pageIndex + "").equals(pageIndex)) {
                    // For example, counter 2 with a failed request for "2" drops to 1, but if a
                    // refresh has already reset it to 0 nothing changes.
                    SettleFragment.pageIndex--;
                }
                updateLoadState(10);
                showTip(error, false);
            }

        });
    }

	@Override
	protected int getLayoutId() {
		return R.layout.settle;
	}

	@Override
	protected void initListener() {
	    loginButton.setOnClickListener(this);
	    refreshText.setOnClickListener(this);
	    releaseButton.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
        // The external hook runs first, then this list resets and reloads.
        if (refreshCallback!=null) {
            refreshCallback.onRefresh();
        }
	    pageIndex=0;
	    holdList.clear();
	    adapter.notifyDataSetChanged();
	    requestHolds(pageIndex + "");
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the settle-status action is registered, and it restarts paging from the first
            // page.
            if (intent.getAction().equals(OrderStatus.settleStatus)) {
            	// Cleared without notifying the adapter, so the old rows stay drawn until the
            	// response arrives.
            	holdList.clear();
            	pageIndex=0;
            	requestHolds(pageIndex+"");
            }
        }
    };

    public void registerReceiver2() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(OrderStatus.settleStatus);
        getActivity().registerReceiver(receiver, intentFilter);
    }

	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
            case R.id.frash:
                // The retry text reloads page 0 without clearing; the success path clears because
                // the counter is 0.
                pageIndex=0;
                requestHolds(pageIndex+"");
                
                break;
            case R.id.login:
                navigateTo(LoginActivity.class);
                break;
            case R.id.bt_release_strategy:
                Bundle bundle=new Bundle();
                // The buy screen receives the primary market code under "bundle_data".
                bundle.putString("bundle_data",MarketCodes.primaryCode);
                navigateTo(BuyActivity.class,bundle);
                break;

            default:
                break;
        }
	}
	
	@Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, balancing the registration made in initView.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }
	
	
	
}
