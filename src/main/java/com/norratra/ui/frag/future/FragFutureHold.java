/*
 * Shows the signed-in user's open futures holdings with a total profit figure, and lets them set
 * stop-loss and take-profit, reverse a position, sell one position at market or close all of them.
 * Sign-in is checked each time by reading youguApp's saved info model; when it is null, the
 * no-login layout replaces the list and no request is sent. While the page is resumed or visible,
 * a Timer polls the total and the holdings list every second. Pausing, hiding the page or a failed
 * hold-list load cancels the timer. Each single-position action reloads through refreshData on
 * success, while close-all empties the list locally.
 */
package com.norratra.ui.frag.future;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norratra.adapter.FutureHoldAdapter;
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
import com.norratra.model.future.FuturesStopLossOrProfit;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.FragBase;
import com.norratra.view.XListView;
import com.norratra.view.dialog.LoadingDialog;
import com.norratra.view.dialog.StopLossProfitDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 持仓
 */
public class FragFutureHold extends FragBase implements View.OnClickListener, XListView.XListViewListener{
	private LinearLayout emptyLayout;
	private Button releaseStrategyButton;

	private LinearLayout noLoginLayout;
	private TextView loginText;

	/**
	 * Kept after the dialog is shown so that showHoldList can push fresh last prices into it on
	 * each reload.
	 */
	private StopLossProfitDialog stopLossDialog;
	/**
	 * Page number sent with both holding requests; refreshData and onRefresh set it back to 0.
	 */
	private int pageIndex;
	/**
	 * Replaced by the server's list on each successful load and handed to the adapter through
	 * setItems; close-all clears it in place.
	 */
	private List<FutureHoldModel> holdList;
	private FutureHoldAdapter adapter;
	private FragFuture parentFragment;
	/**
	 * The timer and its task are created together in startRefreshTimer, and stopRefreshTimer
	 * cancels and nulls both.
	 */
	private Timer refreshTimer;
    private TimerTask refreshTimerTask;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.tv_dollar)
    TextView tvDollar;
    @BindView(R.id.tv_soldout)
    TextView tvSoldout;
    @BindView(R.id.rv_list)
    XListView rvList;
    @BindView(R.id.layout_total)
    RelativeLayout layoutTotal;
 
	// 结束刷新，并按返回条数设置加载更多的状态
	private void updateListState(int count){
		rvList.stopRefresh();
		// A negative count or a full page of 1000 (the page size requested below) leaves load-more
		// open; any smaller count marks the list as having no more data. Example: 12 holdings
		// returned gives showNoMoreData.
		if(count < 0 || count >= 1000){
			rvList.stopLoadMore();
		}else{
			rvList.showNoMoreData();
		}
		rvList.setRefreshTime("刚刚");
	}

	// 更新止损止盈
	private void  updateStopLossProfit(int contractId, String stopLoss, String stopProfit,int stopLossId) {
		// Both limit types are sent as "2" with per-unit amounts; the stop-loss record id goes in
		// the parameters, while the contract id is appended to the URL.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("limitLossType",        "2");
		params.put("perUnitLimitLossAmount", stopLoss);
		params.put("limitProfitType",      "2");
		params.put("perUnitLimitProfitAmount", stopProfit);
		params.put("stopLossOrProfitId",stopLossId+"");
		NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.settingStopLossUrl + contractId, HttpMethod.POST, params, new HttpCallback() {
			@Override
			public void onStatus(int status) {
				if(getActivity() != null){
					if(status == 0){
						openPage(LoginActivity.class);
					}else if(status == 1){
						showSnackbarRes(R.string.loginout_tip_other, false);
						openPage(LoginActivity.class);
					}else if(status == 2){
						if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
						openPage(LoginActivity.class);
					}
				}
			}

			@Override
			public void onSuccess(String response) {
				if(getActivity() != null){
					showSnackbar("操作成功！", true);
					// Reloads the total and the list so the new limits appear.
					refreshData();
				}
			}

			@Override
			public void onFailure(String msg) {
				if(getActivity() != null){
					showSnackbar(msg, false);
				}
			}
		});
	}

	// 设置止损止盈
	private void showStopLossDialog(final FutureHoldModel model) {
		// 合约止损止盈
		NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.contractStopLossUrl + model.getStopLossOrProfitId(), HttpMethod.GET, null, new HttpCallback() {
			@Override
			public void onStatus(int status) {
				if(getActivity() != null){
					LoadingDialog.hide(getActivity());
					// Unlike the other callbacks, any status here also saves a null info model and
					// hides the loading dialog before redirecting.
					youguApp.getInstance().saveInfoModel(null);
					if(status == 0){
						openPage(LoginActivity.class);
					}else if(status == 1){
						showSnackbarRes(R.string.loginout_tip_other, false);
						openPage(LoginActivity.class);
					}else if(status == 2){
						if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
						openPage(LoginActivity.class);
					}
				}
			}

			@Override
			public void onSuccess(String response) {
				if(getActivity() != null){
					FuturesStopLossOrProfit futuresStopLossOrProfit = ResponseParser.parseStopLossOrProfit(response);
					if (futuresStopLossOrProfit!= null) {
						 BigDecimal StopLossMin=futuresStopLossOrProfit.getStopLossMin();//最小止损
						BigDecimal StopProfitMax=futuresStopLossOrProfit.getStopProfitMax();//最大止盈
						// The stop-loss range runs from the server minimum up to the position's
						// default stop-loss fee, and take-profit is capped by the server maximum;
						// the model is changed in place.
						model .setStopLossMin(StopLossMin);
						model.setStopLossMax(model.getDefaultStopLossFee());
						model.setStopProfitMax(StopProfitMax);  
						 stopLossDialog=new StopLossProfitDialog(getActivity(), model, new StopLossProfitDialog.OnConfirmListener() {
							 @Override
							 public void onConfirm(boolean stopLossChanged, boolean stopProfitChanged, BigDecimal stopLoss, BigDecimal stopProfit) {
							  // toPlainString keeps exponent notation out of the parameters, e.g.
							  // a BigDecimal of 1.5E+2 is sent as "150".
							  updateStopLossProfit(model.getId(), stopLoss.toPlainString(), stopProfit.toPlainString(),model.getStopLossOrProfitId());
							 }
						 }).create();
						 // The dialog stays in stopLossDialog so each poll can refresh its last
						 // price.
						 stopLossDialog.showDialog();
					}else {
						showSnackbar("数据请求失败！", false);
                     };
				}
			}

			@Override
			public void onFailure(String msg) {
				if(getActivity() != null){
					LoadingDialog.hide(getActivity());
					showSnackbar(msg, false);
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.frag_future_hold;
	}
	
	public void setFragFuture(FragFuture future) {
		parentFragment = future;
	}

	@Override
	public void onLoadMore() {
		// Only a signed-out user does anything here: updateListState(10) ends loading and shows no
		// more data. Pull-to-load is disabled in initView, and signed-in requests ask for one page
		// of 1000.
		if(youguApp.getInstance().loadInfoModel() == null) {
			updateListState(10);
		}
	}

	@Override
	protected void initView() {
		// init view
		initViews();

		// Only pull-to-refresh is active; each request asks for up to 1000 rows at once.
		rvList.setPullLoadEnable(false);
		rvList.setPullRefreshEnable(true);
		rvList.setXListViewListener(this);

		// list
		holdList = new ArrayList<FutureHoldModel>();
		// The adapter gets holdList at creation, but loadHoldList later replaces the field and
		// passes the new list through setItems.
		adapter = new FutureHoldAdapter(getActivity(), holdList, new FutureHoldAdapter.HoldActionListener() {
			@Override
			public void onSettingStop(FutureHoldModel model) {
				showStopLossDialog(model);
			}

			@Override
			public void onBuyAgain(final FutureHoldModel model) {
				// Reverse order for this position; the id goes in the URL and no body is sent.
				NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.backhandUnwindUrl + model.getId(), HttpMethod.POST, null, new HttpCallback() {
					@Override
					public void onStatus(int status) {
						if(getActivity() != null){
							if(status == 0){
								openPage(LoginActivity.class);
							}else if(status == 1){
								showSnackbarRes(R.string.loginout_tip_other, false);
								openPage(LoginActivity.class);
							}else if(status == 2){
								if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
								openPage(LoginActivity.class);
							}
						}
					}

					@Override
					public void onSuccess(String response) {
						if(getActivity() != null){
							showSnackbar("操作成功！", true);
							refreshData();
						}
					}

					@Override
					public void onFailure(String msg) {
						if(getActivity() != null){
							showSnackbar(msg, false);
						}
					}
				});
			}

			@Override
			public void onSold(final FutureHoldModel model) {
				HashMap<String, String> params = new HashMap<String, String>();
				// Sells at market price type, still sending the last price as the entrust price.
				params.put("sellingPriceType", "MKT");
				params.put("sellingEntrustPrice", model.getLastPrice().toPlainString());
				NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.applyUnwindUrl + model.getId(), HttpMethod.POST, params, new HttpCallback() {
					@Override
					public void onStatus(int status) {
						if(getActivity() != null){
							if(status == 0){
								openPage(LoginActivity.class);
							}else if(status == 1){
								showSnackbarRes(R.string.loginout_tip_other, false);
								openPage(LoginActivity.class);
							}else if(status == 2){
								if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
								openPage(LoginActivity.class);
							}
						}
					}

					@Override
					public void onSuccess(String result) {
						if(getActivity() != null){
							showSnackbar("操作成功！", true);
							refreshData();
						}
					}

					@Override
					public void onFailure(String msg) {
						showSnackbar(msg, false);
					}
				});
			}
		});
		rvList.setAdapter(adapter);

		// First load only; the periodic timer is started separately by onResume or
		// setUserVisibleHint.
		refreshData();
	}

	private void startRefreshTimer() {
		// Cancelling first keeps a single timer alive when onResume and setUserVisibleHint both
		// start one.
		stopRefreshTimer();
		refreshTimer = new Timer();
		refreshTimerTask = new TimerTask() {
			@Override
			public void run() {
				refreshIfLoggedIn();
			}
		};
		// Runs at once and then every 1000 ms on the Timer's background thread; refreshIfLoggedIn
		// changes no view visibility, unlike refreshData.
		refreshTimer.schedule(refreshTimerTask, 0, 1000);
	}

	private void stopRefreshTimer() {
		// Does nothing when no timer exists. Both fields are nulled so the next start builds new
		// ones, since a cancelled java.util.Timer cannot schedule again.
		if(refreshTimer != null){
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if(refreshTimerTask != null){
			refreshTimerTask.cancel();
			refreshTimerTask = null;
		}
	}

	private void initViews(){
		// These views are not bound by ButterKnife, so they are looked up in rootView here;
		// initView calls this before refreshData, which uses them.
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.nodate_layout);
		releaseStrategyButton = (Button) rootView.findViewById(R.id.bt_release_strategy);
		noLoginLayout = (LinearLayout) rootView.findViewById(R.id.nologin_layout);
		loginText = (TextView) rootView.findViewById(R.id.login);
		releaseStrategyButton.setOnClickListener(this);
		loginText.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		// Signed out: only end the refresh spinner. Signed in: restart from page 0 and reload.
		if(youguApp.getInstance().loadInfoModel() == null) {
			updateListState(10);
		}else {
			pageIndex = 0;
			refreshData();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.bt_release_strategy:{
				Bundle bundle = new Bundle();
				bundle.putInt("tab_item_key", 0);
				bundle.putInt("tab_item_index", 0);
				openPageWithBundle(MainActivity.class, bundle);
				break;
			}
			case R.id.login:{
				openPage(LoginActivity.class);
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	private void refreshData(){
		// Signed out: show only the login prompt and return before any request.
		if(youguApp.getInstance().loadInfoModel() == null){
			noLoginLayout.setVisibility(View.VISIBLE);
			rvList.setVisibility(View.GONE);
			layoutTotal.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			return;
		}

		noLoginLayout.setVisibility(View.GONE);
		// The empty view and the list are both shown until the list response arrives and
		// showHoldList or showEmptyState picks one.
		emptyLayout.setVisibility(View.VISIBLE);
		layoutTotal.setVisibility(View.VISIBLE);
		rvList.setVisibility(View.VISIBLE);

		pageIndex = 0;
		loadTotalIncome();
		loadHoldList();
	}

	private void refreshIfLoggedIn() {
		// Polling path: returns quietly when signed out and leaves pageIndex and view visibility
		// unchanged.
		if(youguApp.getInstance().loadInfoModel() == null) {
			return;
		}
		loadTotalIncome();
		loadHoldList();
	}

	private void loadTotalIncome(){
		HashMap<String, String> params = new HashMap<String, String>();
		// Sends the same page and size as the hold-list request.
		params.put("page", ""+pageIndex);
		params.put("size", "1000");
		NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.holdingProfitUrl, HttpMethod.GET, params, new HttpCallback() {
			@Override
			public void onStatus(int status) {
				if(getActivity() != null){
					if(status == 0){
						openPage(LoginActivity.class);
					}else if(status == 1){
						showSnackbarRes(R.string.loginout_tip_other, false);
						openPage(LoginActivity.class);
					}else if(status == 2){
						if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
						openPage(LoginActivity.class);
					}
				}
			}

			@Override
			public void onSuccess(String response) {
				if(getActivity() != null){
					FutureTotal futureTotal = ResponseParser.parseFutureTotal(response);
					if (futureTotal!= null) {
						// Zero and gains show "+¥" in red, losses show "-¥" in green with the
						// absolute value; e.g. -12.50 becomes "-¥12.50" in green, and 0 becomes
						// "+¥0" in red.
						if (futureTotal.getTotalIncome().compareTo(BigDecimal.ZERO)>=0){
							tvRmb.setText("+¥"+futureTotal.getTotalIncome().abs().toPlainString());
							tvRmb.setTextColor(getResources().getColor(R.color.text_red));
						}else {
							tvRmb.setText("-¥"+futureTotal.getTotalIncome().abs().toPlainString());
							tvRmb.setTextColor(getResources().getColor(R.color.green));
						}
					}

				}
			}

			@Override
			public void onFailure(String msg) {
				if(getActivity() != null){
					showSnackbar(msg, false);
				}
			}
		});
	}

	private void loadHoldList(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", ""+pageIndex);
		params.put("size", "1000");
		NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.holdingUrl, HttpMethod.GET, params, new HttpCallback() {
			@Override
			public void onStatus(int status) {
				if(getActivity() != null){
					if(status == 0){
						openPage(LoginActivity.class);
					}else if(status == 1){
						showSnackbarRes(R.string.loginout_tip_other, false);
						openPage(LoginActivity.class);
					}else if(status == 2){
						if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
						openPage(LoginActivity.class);
					}
				}
			}

			@Override
			public void onSuccess(String response) {
				if(getActivity() != null){
					FutureHoldResponse futureHoldResponse = ResponseParser.parseFutureHoldResponse(response);
					if (futureHoldResponse != null) {
						holdList = futureHoldResponse.getContent();
						// Null or empty content switches to the empty view; in both cases
						// updateListState then receives the response's size.
						if (holdList != null && !holdList.isEmpty()) {
							// 列表有数据
							showHoldList();
							adapter.setItems(holdList);
							adapter.notifyDataSetChanged();
						} else { // 空列表
							showEmptyState();
						}
						updateListState(futureHoldResponse.getSize());
					} else { // 错误
						// A parse failure goes through onFailure, so it also ends loading and
						// stops polling.
						this.onFailure("数据解析错误，请稍后重试！");
					}
				}
			}

			@Override
			public void onFailure(String msg) {
				if(getActivity() != null){
					// A count of 0 ends the spinner and marks no more data.
					updateListState(0);
					showSnackbar(msg, false);
					// 停止自动刷新
					stopRefreshTimer();
				}
			}
		});
	}

	private void showEmptyState() {
		// Hides the total too, so an account with no holdings shows only the empty view.
		rvList.setVisibility(View.GONE);
		layoutTotal.setVisibility(View.GONE);
		noLoginLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	private void showHoldList() {
		rvList.setVisibility(View.VISIBLE);
		layoutTotal.setVisibility(View.VISIBLE);
		noLoginLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		// Once a stop-loss dialog has been shown, the reloaded item with the same id as the
		// dialog's model passes its latest price to the dialog.
		if (stopLossDialog!=null){
			FutureHoldModel model = stopLossDialog.getModel();
			if(model!= null){
				for (FutureHoldModel item : holdList) {
					if (item.getId() == model .getId()) {
						stopLossDialog.updateLastPrice(item);
					}
				}
			}
		}
	}

	private void closeAllPositions() {
		NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.applyUnwindAllUrl, HttpMethod.POST, null, new HttpCallback() {
			@Override
			public void onStatus(int status) {
				if(getActivity() != null){
					if(status == 0){
						openPage(LoginActivity.class);
					}else if(status == 1){
						showSnackbarRes(R.string.loginout_tip_other, false);
						openPage(LoginActivity.class);
					}else if(status == 2){
						if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
						openPage(LoginActivity.class);
					}
				}
			}

			@Override
			public void onSuccess(String response) {
				if(getActivity() != null){
					showSnackbar("操作成功!", true);
					// No reload follows: the list is cleared and the empty view shown at once, and
					// any later poll fetches from the server again.
					holdList.clear();
					adapter.setItems(holdList);
					adapter.notifyDataSetChanged();
					showEmptyState();
				}
			}

			@Override
			public void onFailure(String msg) {
				if(getActivity() != null){
					showSnackbar(msg, false);
				}
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops polling while the page is in the background.
		stopRefreshTimer();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Uses the same visibility split as refreshData, but starts the one-second timer instead
		// of a single load; its first tick runs immediately.
		if(youguApp.getInstance().loadInfoModel() == null){
			noLoginLayout.setVisibility(View.VISIBLE);
			rvList.setVisibility(View.GONE);
			layoutTotal.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
		}else {
			noLoginLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			layoutTotal.setVisibility(View.VISIBLE);
			rvList.setVisibility(View.VISIBLE);
			// 启动自动刷新
			startRefreshTimer();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// isReady stops the timer from starting before the views exist, because refreshData
		// touches them.
		if (isVisibleToUser && isReady) {
			startRefreshTimer();
		} else {
			stopRefreshTimer();
		}
	}

	@OnClick(R.id.tv_soldout)
	public void onViewClicked() {
		// Closing all positions happens only through the listener passed to showDialog.
		showDialog(getActivity(), "提示", "是否确定全部平仓！", "取消", "确定", view -> {
			closeAllPositions();
		});
	}

}
