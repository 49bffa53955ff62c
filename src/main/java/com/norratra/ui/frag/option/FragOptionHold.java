/*
 * Shows the signed-in user's option holdings as a paged pull-to-refresh list, ten rows per
 * request. onResume, onRefresh and onLoadMore all reach loadHoldList, which sends a page number to
 * the holdings endpoint. Its callback clears holdList when the page field is 0, appends the parsed
 * rows, advances page, and switches between the list and an empty-state layout. HoldAdapter reads
 * the same holdList instance that initData gave it, so appended rows appear after
 * notifyDataSetChanged. Tapping a row opens a details screen with that row's model, and the
 * release button is passed to a ReleaseListener if one is set.
 */
package com.norratra.ui.frag.option;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFargment;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.kline.KlineChartActivity;
import com.norratra.model.OptionsHoldModel;
import com.norratra.parser.ResponseParser;
import com.norratra.view.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragOptionHold extends BaseFargment implements OnClickListener, XListView.XListViewListener {
	private XListView listView;
	private LinearLayout noDataLayout;
	private Button releaseButton;
	/**
	 * Next page index to request. onResume and onRefresh reset it to 0, and every successful
	 * response adds one to it, even a response with no rows.
	 */
	private int page;
	private HoldAdapter adapter;
	private List<OptionsHoldModel> holdList;
	private LinearLayout noLoginLayout;
	private TextView loginText;
	/**
	 * getView uses this to trim expireTime to its date part. parse(String) reads only the leading
	 * yyyy-MM-dd, so a trailing time is accepted, and format writes back just the date.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private ReleaseListener releaseListener;

	/**
	 * Hook for the release button. onClick calls it only when setReleaseListener has supplied a
	 * non-null instance.
	 */
	public static interface ReleaseListener {
		public void onReleaseStrategyClick2();
	}

	public void setReleaseListener(ReleaseListener releaseListener) {
		this.releaseListener = releaseListener;
	}

	@Override
	protected void initView() {
		// initListener, initData and onResume dereference these fields, so they depend on this
		// lookup having run first.
		listView = (XListView) findView(R.id.listview);
		noDataLayout = (LinearLayout) findView(R.id.nodate_layout);
		releaseButton = (Button) findView(R.id.bt_release_strategy);
		noLoginLayout = (LinearLayout) findView(R.id.nologin_layout);
		loginText = (TextView) findView(R.id.login);
	}

	// fewer than a full page of 10 means there is nothing more to load
	private void finishLoading(int count) {
		listView.stopRefresh();
		// For example, a reply with 7 rows shows the no-more-data footer, while 10 rows or the
		// placeholder 10 only stops the load-more spinner.
		if (count >= 0 && count < 10) {
			listView.showNoMoreData();
		} else {
			listView.stopLoadMore();
		}
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		// Without login info there is nothing to fetch. Passing 10 stops the spinners without
		// marking the end of the data.
		if (youguApp.getInstance().loadInfoModel() == null) {
			finishLoading(10);
		} else {
			// page is advanced only in the success callback, so this asks for the page after the
			// last one that loaded.
			loadHoldList(page + "");
		}
	}

	@Override
	protected void initData() {
		releaseButton.setText("期权申购");
		// This is the single list shared by the adapter and the load callback. setItems later
		// passes back this same reference.
		holdList = new ArrayList<OptionsHoldModel>();
		adapter = new HoldAdapter(getActivity(), holdList);
		listView.setAdapter(adapter);
	}

	private class HoldAdapter extends BaseAdapter {
		private Context context;
		private List<OptionsHoldModel> items;
		private SparseBooleanArray checkedStates;

		public HoldAdapter(Context context, List<OptionsHoldModel> items) {
			this.context = context;
			this.items = items;
			checkedStates = new SparseBooleanArray();
		}

		/**
		 * Swaps the backing list only. The caller still has to call notifyDataSetChanged to
		 * redraw.
		 */
		public void setItems(List<OptionsHoldModel> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			HoldViewHolder viewHolder = null;
			// Child views are inflated and cached in a HoldViewHolder tag only for a new row. A
			// recycled row reuses the holder stored in its tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.options_hold_adpater_layout, null);
				viewHolder = new HoldViewHolder();
				viewHolder.stockName = (TextView) convertView.findViewById(R.id.tv_stock_name);
				viewHolder.stockCode = (TextView) convertView.findViewById(R.id.tv_stock_code);
				viewHolder.stateImage = (ImageView) convertView.findViewById(R.id.img_state);
				viewHolder.buyTime = (TextView) convertView.findViewById(R.id.tv_buy_time);
				viewHolder.exerciseTime = (TextView) convertView.findViewById(R.id.tv_exercise_time);
				viewHolder.limitTime = (TextView) convertView.findViewById(R.id.tv_limit_time);
				viewHolder.profitLoss = (TextView) convertView.findViewById(R.id.tv_profit_loss_num);
				viewHolder.qualifiedTime = (TextView) convertView.findViewById(R.id.tv_qualified_time);
				viewHolder.buyButton = (TextView) convertView.findViewById(R.id.tv_buy);
				viewHolder.tradingText = (TextView) convertView.findViewById(R.id.tv_trading);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (HoldViewHolder) convertView.getTag();
			}
			final OptionsHoldModel model = items.get(position);
			// A ParseException is only printed, which leaves limitTime with whatever text the
			// recycled row already had.
			if (model.getExpireTime() != null) {
				try {
					viewHolder.limitTime.setText(sdf.format(sdf.parse(model.getExpireTime())));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				viewHolder.limitTime.setText("---");
			}
			// The profit is converted to text and then parsed as a float to choose its colour. For
			// example, 12.5 is coloured red, while 0 or -3 is coloured green.
			if (model.getProfit() == null) {
				viewHolder.profitLoss.setText("---");
			} else {
				viewHolder.profitLoss.setText(model.getProfit() + "");
				if (Float.parseFloat(model.getProfit() + "") > 0) {
					viewHolder.profitLoss.setTextColor(getResources().getColor(R.color.red));
				} else {
					viewHolder.profitLoss.setTextColor(getResources().getColor(R.color.green));
				}
			}
			viewHolder.stockName.setText(model.getStockName());
			viewHolder.stockCode.setText(model.getStockCode());
			// Sets the status icon from the state string. A state that is not listed here leaves
			// the icon the recycled row already showed.
			if (model.getState().equals("WAITCONFIRMED")) {
				viewHolder.stateImage.setImageResource(R.drawable.options_buying);
			} else if (model.getState().equals("FAILURE")) {
				viewHolder.stateImage.setImageResource(R.drawable.options_apply_failure);
			} else if (model.getState().equals("TURNOVER")) {
				viewHolder.stateImage.setImageResource(R.drawable.chicangzhong);
			} else if (model.getState().equals("APPLYRIGHT")) {
				viewHolder.stateImage.setImageResource(R.drawable.options_apply);
			} else if (model.getState().equals("INSETTLEMENT")) {
				viewHolder.stateImage.setImageResource(R.drawable.options_setting);
			} else if (model.getState().equals("SETTLEMENTED")) {
				viewHolder.stateImage.setImageResource(R.drawable.options_hava_settled);
			} else if (model.getState().equals("AUTOEXPIRE")) {
				viewHolder.stateImage.setImageResource(R.drawable.icon_option_expire);
			}
			// The time shown is chosen in this order: the apply time while the state is
			// WAITCONFIRMED, then rightTime when it is present, otherwise buyingTime.
			if (model.getState().equals("WAITCONFIRMED")) {
				viewHolder.buyTime.setText(model.getApplyTime());
			} else if (model.getRightTime() != null) {
				viewHolder.buyTime.setText(model.getRightTime());
			} else {
				viewHolder.buyTime.setText(model.getBuyingTime());
			}
			viewHolder.exerciseTime.setText(model.getCycleName());
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					youguApp.defaultCode = model.getStockCode();
					Intent intent = new Intent(context, KlineChartActivity.class);
					context.startActivity(intent);
				}
			});
			// A View holds a single click listener, so this assignment is the one in effect. It
			// passes the row's model as a Serializable extra under the key optionsHoldModel.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), ActOptionHoldDetails.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("optionsHoldModel", model);
					intent.putExtras(bundle);
					getActivity().startActivity(intent);
				}
			});
			return convertView;
		}

		/**
		 * Caches each inflated row's child views so that getView skips repeated findViewById
		 * lookups.
		 */
		class HoldViewHolder {
			private TextView stockName;
			private TextView stockCode;
			private ImageView stateImage;
			private TextView buyTime;
			private TextView exerciseTime;
			private TextView limitTime;
			private TextView profitLoss;
			private TextView qualifiedTime;
			private TextView buyButton;
			private TextView tradingText;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.options_hold_layout;
	}

	@Override
	protected void initListener() {
		// Pull-down and pull-up both call back into onRefresh and onLoadMore on this fragment. The
		// release button and the login link go to onClick.
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		releaseButton.setOnClickListener(this);
		loginText.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		if (youguApp.getInstance().loadInfoModel() == null) {
			finishLoading(10);
		} else {
			// Restarting at 0 makes the success callback clear the list before it appends the new
			// rows.
			page = 0;
			loadHoldList(page + "");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_release_strategy:
			if (releaseListener != null) {
				releaseListener.onReleaseStrategyClick2();
			}
			break;
		case R.id.login:
			// Opens the login screen from the not-logged-in prompt.
			navigateTo(LoginActivity.class);
		default:
			break;
		}
	}

	/**
	 * page is sent as a string and size is fixed at 10, which matches the threshold finishLoading
	 * uses to detect the last page.
	 */
	private void loadHoldList(String page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page);
		params.put("size", "10");
		NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.optionHoldPositionUrl, HttpMethod.GET, params, new HttpCallback() {
			@Override
			public void onSuccess(String response) {
				// The check reads the page field as it stands when the reply arrives, not the page
				// argument that was sent.
				if (FragOptionHold.this.page == 0) {
					holdList.clear();
				}
				List<OptionsHoldModel> temp = ResponseParser.parseOptionsHoldList(response);
				if (temp != null && !temp.isEmpty()) {
					holdList.addAll(temp);
				}

				// The field moves forward even when the page was empty. After pages 0 and 1 have
				// loaded, the next onLoadMore asks for page 2.
				FragOptionHold.this.page++;
				// The choice depends on the total number of rows gathered so far, so an empty
				// later page still leaves the list visible.
				if (holdList.size() > 0) {
					adapter.setItems(FragOptionHold.this.holdList);
					adapter.notifyDataSetChanged();

					listView.setVisibility(View.VISIBLE);
					noLoginLayout.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.GONE);
				} else {
					listView.setVisibility(View.GONE);
					noLoginLayout.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.VISIBLE);
				}
				// The count comes from the parse above, and a null result counts as zero.
				finishLoading(temp == null ? 0 : temp.size());
			}

			@Override
			public void onFailure(String error) {
				showTip(error, false);
				// Passing 10 resets the footer without declaring the end of the data. The
				// empty-state layout replaces the list only when no rows were loaded before.
				finishLoading(10);
				if (holdList.isEmpty()) {
					listView.setVisibility(View.GONE);
					noLoginLayout.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onStatus(int type) {
				if (type == 0) {
					navigateTo(LoginActivity.class);
				} else if (type == 1) {
					showTip(R.string.loginout_tip_other, false);
					navigateTo(LoginActivity.class);
				} else if (type == 2) {
					if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
					navigateTo(LoginActivity.class);
				}
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume with a logged-in user reloads from page 0, and those rows replace any loaded
		// pages once they arrive. Without a logged-in user only the login prompt is shown.
		if (youguApp.getInstance().loadInfoModel() == null) {
			noLoginLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
		} else {
			noLoginLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			page = 0;
			loadHoldList(page + "");
		}
	}
}
