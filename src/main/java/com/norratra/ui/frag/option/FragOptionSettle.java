/*
 * Shows the user's settled option trades as a paged list, ten per request, and each row can be
 * tapped to expand its details. Reloads come from onResume and from setUserVisibleHint once the
 * views exist, both through updateLoginState, and from pulls through onRefresh and onLoadMore.
 * Every path calls loadSettleList with a page number. Its callback clears settleList only when the
 * requested page is "0", appends the parsed rows, and sets page to one past the page that was
 * requested. SettleAdapter shares settleList and stores an expanded flag for each position, which
 * getView reads back to restore each row.
 */
package com.norratra.ui.frag.option;

import android.content.Context;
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
import com.norratra.model.OptionSettleModel;
import com.norratra.parser.ResponseParser;
import com.norratra.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragOptionSettle extends BaseFargment implements OnClickListener, XListView.XListViewListener {
	private XListView listView;
	private LinearLayout noDataLayout;
	private Button releaseButton;
	private int page;
	private SettleAdapter adapter;
	private List<OptionSettleModel> settleList;
	private LinearLayout noLoginLayout;
	private TextView loginText;
	private SettleListener listener;
	/**
	 * initView sets this flag. setUserVisibleHint can arrive before initView has run, and
	 * updateLoginState would then dereference null view fields.
	 */
	private boolean viewCreated = false;

	/**
	 * Hook for the release button. onClick calls it only when setListener has supplied a non-null
	 * instance.
	 */
	public static interface SettleListener {
		public void onReleaseStrategyClick();
	}

	@Override
	protected void initView() {
		listView = (XListView) findView(R.id.listview);
		noDataLayout = (LinearLayout) findView(R.id.nodate_layout);
		releaseButton = (Button) findView(R.id.bt_release_strategy);
		noLoginLayout = (LinearLayout) findView(R.id.nologin_layout);
		loginText = (TextView) findView(R.id.login);
		viewCreated = true;
	}

	public void setListener(SettleListener listener) {
		this.listener = listener;
	}

	// fewer than a full page of 10 means there is nothing more to load
	private void finishLoading(int count) {
		listView.stopRefresh();
		// A count below ten means the server returned a short page. The placeholder 10 used by the
		// logged-out and failure paths only stops the spinner.
		if (count >= 0 && count < 10) {
			listView.showNoMoreData();
		} else {
			listView.stopLoadMore();
		}
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		// Without login info nothing is requested. Passing 10 just stops the spinners.
		if (youguApp.getInstance().loadInfoModel() == null) {
			finishLoading(10);
		} else {
			// page already holds the last successful page plus one, as set in the success
			// callback.
			loadSettleList(page + "");
		}
	}

	@Override
	protected void initData() {
		releaseButton.setText("期权申购");
		// This list is shared with the adapter and is modified in place by the load callback.
		settleList = new ArrayList<OptionSettleModel>();
		adapter = new SettleAdapter(getActivity(), settleList);
		listView.setAdapter(adapter);
	}

	private class SettleAdapter extends BaseAdapter {
		private Context context;
		private List<OptionSettleModel> items;
		/**
		 * Expanded flag for each adapter position, defaulting to false. getView restores every row
		 * from this map, so a recycled view does not carry over another item's open state.
		 */
		private SparseBooleanArray expandedStates;

		public SettleAdapter(Context context, List<OptionSettleModel> items) {
			this.context = context;
			this.items = items;
			expandedStates = new SparseBooleanArray();
		}

		public void setItems(List<OptionSettleModel> items) {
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
			SettleViewHolder viewHolder = null;
			// Child views are inflated and cached in the tag only for a new row. A recycled row
			// reuses its stored SettleViewHolder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.options_settle_adpater_layout, null);
				viewHolder = new SettleViewHolder();
				viewHolder.stockName = (TextView) convertView.findViewById(R.id.tv_stock_name);
				viewHolder.stockCode = (TextView) convertView.findViewById(R.id.tv_stock_code);
				viewHolder.exerciseWay = (TextView) convertView.findViewById(R.id.tv_exercise_way);
				viewHolder.principal = (TextView) convertView.findViewById(R.id.tv_principal);
				viewHolder.settlement = (TextView) convertView.findViewById(R.id.tv_settlement);
				viewHolder.exerciseMoney = (TextView) convertView.findViewById(R.id.tv_exercise_money);
				viewHolder.underlyingStocks = (TextView) convertView.findViewById(R.id.tv_underlying_stocks);
				viewHolder.buyPrice = (TextView) convertView.findViewById(R.id.tv_buy_price);
				viewHolder.salePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
				viewHolder.buyTime = (TextView) convertView.findViewById(R.id.tv_buy_time);
				viewHolder.saleTime = (TextView) convertView.findViewById(R.id.tv_sale_time);
				viewHolder.exerciseTime = (TextView) convertView.findViewById(R.id.tv_exercise_time);
				viewHolder.orderNum = (TextView) convertView.findViewById(R.id.tv_order_num);
				viewHolder.detailsLayout = (LinearLayout) convertView.findViewById(R.id.ll_click_visible);
				viewHolder.dotIcon = (TextView) convertView.findViewById(R.id.tv_dot);
				viewHolder.powerLabel = (TextView) convertView.findViewById(R.id.tv_power);
				viewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.img_arrow);
				viewHolder.exercisePowerTime = (TextView) convertView.findViewById(R.id.tv_exercise_power_time);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (SettleViewHolder) convertView.getTag();
			}
			final OptionSettleModel model = items.get(position);
			viewHolder.stockName.setText(model.getStockName());
			viewHolder.stockCode.setText(model.getStockCode());
			// FAILURE rows show the premium as a negative orange amount with the notice dot. For
			// other rows the exercise-way label depends on whether rightTime is set.
			if (model.getState().equals("FAILURE")) {
				viewHolder.exerciseWay.setText("申购失败");
				viewHolder.dotIcon.setBackground(getResources().getDrawable(R.drawable.shape_tv_notice));
				viewHolder.powerLabel.setText("退还权利金");
				viewHolder.powerLabel.setTextColor(getResources().getColor(R.color.orange));
				viewHolder.exerciseMoney.setText("-" + model.getRightMoney());
				viewHolder.exerciseMoney.setTextColor(getResources().getColor(R.color.orange));
			} else {
				viewHolder.powerLabel.setText("权利金");
				viewHolder.powerLabel.setTextColor(getResources().getColor(R.color.text_k_normal));
				viewHolder.exerciseMoney.setText(model.getRightMoney());
				viewHolder.exerciseMoney.setTextColor(getResources().getColor(R.color.text_main));
				if (model.getRightTime() != null) {
					viewHolder.exerciseWay.setText("自主行权");
				} else {
					viewHolder.exerciseWay.setText("到期行权");
				}
			}
			// nominalAmount is parsed as an int and divided by 10000 using integer division. For
			// example, 150000 becomes 15 and 5000 becomes 0, followed by a fixed unit suffix.
			viewHolder.principal.setText(Integer.parseInt(model.getNominalAmount()) / 10000 + "万元");
			// A profit above zero is shown in red. Zero or a negative profit is shown in green.
			if (Float.parseFloat(model.getProfit()) > 0) {
				viewHolder.settlement.setTextColor(getResources().getColor(R.color.red));
			} else {
				viewHolder.settlement.setTextColor(getResources().getColor(R.color.green));
			}
			viewHolder.settlement.setText(model.getProfit());
			viewHolder.underlyingStocks.setText(model.getStockName() + "(" + model.getStockCode() + ")");
			// A missing price is shown as 0.00 and a missing time as ---, so a recycled row never
			// keeps a previous item's values.
			if (model.getBuyingPrice() == null) {
				viewHolder.buyPrice.setText("0.00");
			} else {
				viewHolder.buyPrice.setText(model.getBuyingPrice() + "");
			}
			if (model.getSellingPrice() == null) {
				viewHolder.salePrice.setText("0.00");
			} else {
				viewHolder.salePrice.setText(model.getSellingPrice() + "");
			}
			if (model.getBuyingTime() == null) {
				viewHolder.buyTime.setText("---");
			} else {
				viewHolder.buyTime.setText(model.getBuyingTime());
			}
			if (model.getSellingTime() == null) {
				viewHolder.saleTime.setText("---");
			} else {
				viewHolder.saleTime.setText(model.getSellingTime());
			}
			viewHolder.exerciseTime.setText(model.getCycleName());
			viewHolder.orderNum.setText(model.getTradeNo());
			// Reads the flag stored for this position rather than the recycled layout's
			// visibility, so the row opens or closes to match its own item.
			final boolean expanded = expandedStates.get(position, false);
			if (expanded) {
				viewHolder.detailsLayout.setVisibility(View.VISIBLE);
				viewHolder.arrowImage.setImageResource(R.drawable.options_up);
			} else {
				viewHolder.detailsLayout.setVisibility(View.GONE);
				viewHolder.arrowImage.setImageResource(R.drawable.options_down);
			}
			// A final copy for the listener, which toggles this row's views directly without
			// calling notifyDataSetChanged.
			final SettleViewHolder holder = viewHolder;
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The stored flag is flipped first and the layout is then toggled from its
					// current visibility. The two stay in step because getView sets the visibility
					// from the flag every time.
					expandedStates.put(position, !expandedStates.get(position, false));
					if (holder.detailsLayout.getVisibility() != View.VISIBLE) {
						holder.detailsLayout.setVisibility(View.VISIBLE);
						holder.arrowImage.setImageResource(R.drawable.options_up);
					} else {
						holder.detailsLayout.setVisibility(View.GONE);
						holder.arrowImage.setImageResource(R.drawable.options_down);
					}
				}
			});
			return convertView;
		}

		class SettleViewHolder {
			private TextView stockName;
			private TextView stockCode;
			private TextView exerciseWay;
			private TextView principal;
			private TextView settlement;
			private TextView exerciseMoney;
			private TextView underlyingStocks;
			private TextView buyPrice;
			private TextView salePrice;
			private TextView buyTime;
			private TextView saleTime;
			private TextView exerciseTime;
			private TextView orderNum;

			private LinearLayout detailsLayout;
			private TextView dotIcon;
			private TextView powerLabel;
			private ImageView arrowImage;
			private TextView exercisePowerTime;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.options_settle_layout;
	}

	@Override
	protected void initListener() {
		// Pulls call back into onRefresh and onLoadMore here. The release button and the login
		// link go to onClick.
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
			// Page 0 makes the success callback replace the current rows instead of appending to
			// them.
			page = 0;
			loadSettleList(page + "");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_release_strategy:
			if (listener != null) {
				listener.onReleaseStrategyClick();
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
	 * page is final so the callback can read the value that was actually requested. size is fixed
	 * at 10, which matches finishLoading's threshold.
	 */
	private void loadSettleList(final String page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page);
		params.put("size", "10");
		NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.optionUnwindUrl, HttpMethod.GET, params, new HttpCallback() {
			@Override
			public void onSuccess(String response) {
				// Page 0 means a fresh load, so old rows are dropped. The requested page decides
				// this, since concurrent resume and visibility reloads can both be in flight.
				if ("0".equals(page)) {
					settleList.clear();
				}
				List<OptionSettleModel> temp = ResponseParser.parseOptionSettleList(response);
				if (temp != null && !temp.isEmpty()) {
					settleList.addAll(temp);
				}

				// Derived from the requested page rather than a plain increment. For example, a
				// reply for page 0 always sets the field to 1, whatever order the replies arrive
				// in.
				FragOptionSettle.this.page = Integer.parseInt(page) + 1;
				// The choice uses the total number of rows gathered, so an empty later page keeps
				// the list on screen.
				if (settleList.size() > 0) {
					adapter.setItems(FragOptionSettle.this.settleList);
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
				// Only the tip and the spinners change here. The layout visibility stays as
				// updateLoginState left it.
				finishLoading(10);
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
		updateLoginState();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && viewCreated) { // 视图初始化之前不刷新页面
			updateLoginState();
		}
	}

	/**
	 * With no login info, only the login prompt is shown. Otherwise the list and the empty-state
	 * layout are both made visible and page 0 is requested, and the success callback hides
	 * whichever of the two does not apply.
	 */
	private void updateLoginState() {
		if (youguApp.getInstance().loadInfoModel() == null) {
			noLoginLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
		} else {
			noLoginLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			page = 0;
			loadSettleList(page + "");
		}
	}
}
