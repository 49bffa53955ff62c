/*
 * Lists settled or revoked holdings with name, code, trade number, profit and time, and opens
 * TransactionDetailActivity for a tapped row. Profit colour and sign come from the sign of
 * getPublisherProfitOrLoss. The REVOKE state hides the profit and chooses between two failure
 * labels. Rows are reused through a holder stored in the tag, so the state branches below set the
 * visibility, time and label they change.
 */
package com.norratra.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.hold.TransactionDetailActivity;
import com.norratra.model.HoldModel;

import java.math.BigDecimal;
import java.util.List;

public class SettleAdapter extends BaseAdapter {
	private List<HoldModel> holds;
	private Context context;

	class SettleHolder {
		private TextView bankName;
		private TextView bankNo;
		private TextView time;
		private TextView tradeNo;
		private Button detailsButton;
		private TextView profit;
		private TextView profitState;
	}

	public SettleAdapter(Context context, List<HoldModel> holds) {
		this.context = context;
		this.holds = holds;
	}

	/**
	 * This only swaps the list; callers must call notifyDataSetChanged for the rows to change.
	 */
	public void setHoldings(List<HoldModel> holds) {
		this.holds = holds;
	}

	@Override
	public int getCount() {
		return holds.size();
	}

	@Override
	public Object getItem(int arg0) {
		return holds.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		SettleHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.settle_item, null);
			holder = new SettleHolder();
			holder.bankName = (TextView) convertView
					.findViewById(R.id.bank_name);
			holder.bankNo = (TextView) convertView.findViewById(R.id.bank_no);
			holder.time = (TextView) convertView.findViewById(R.id._time);
			holder.tradeNo = (TextView) convertView.findViewById(R.id.j_no);
			holder.detailsButton = (Button) convertView
					.findViewById(R.id.details);
			holder.profit = (TextView) convertView.findViewById(R.id.profit);
			holder.profitState = (TextView) convertView
					.findViewById(R.id.tv_profit_state);
			convertView.setTag(holder);
		} else {
			holder = (SettleHolder) convertView.getTag();
		}
		final HoldModel hold = holds.get(position);
		holder.bankName.setText(hold.getStockName());
		holder.bankNo.setText(hold.getStockCode());

		// A null trade number shows a dash placeholder after the same label prefix.
		if (hold.getTradeNo() == null) {
			holder.tradeNo.setText("交易单号：---");
		} else {
			holder.tradeNo.setText("交易单号：" + hold.getTradeNo());
		}

		if (hold.getPublisherProfitOrLoss() == null) {
			holder.profit.setText("---");
		} else {
			// Strictly positive values get orange and a plus sign, so 12.5 shows as "+12.5元". Zero
			// and losses get green with no added sign, so -3 shows as "-3元" and 0 as "0元".
			if (hold.getPublisherProfitOrLoss().compareTo(new BigDecimal(0)) > 0) {
				holder.profit.setTextColor(context.getResources().getColor(
						R.color.orange));
				holder.profit.setText("+" + hold.getPublisherProfitOrLoss()
						+ "元");
			} else {
				holder.profit.setTextColor(context.getResources().getColor(
						R.color.green));
				holder.profit.setText(hold.getPublisherProfitOrLoss() + "元");
			}
		}
		// getState() must be non-null. A revoked holding shows its creation time, and its label
		// depends on whether a wind-control type is set.
		if (hold.getState().equals("REVOKE")) {
			holder.profit.setVisibility(View.GONE);
			holder.time.setText(hold.getCreateTime());
			if (hold.getWindControlType() != null) {
				holder.profitState.setText("卖出失败");
			} else {
				holder.profitState.setText("买入失败");
			}

		} else {
			// Visibility is restored here, because a recycled row may have been hidden by a REVOKE
			// item.
			holder.profit.setVisibility(View.VISIBLE);
			holder.profitState.setText("盈亏分配");
			holder.time.setText(hold.getSellingTime());
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// putExtra with an object argument compiles only if HoldModel is Serializable or
				// Parcelable, and the row's model travels under the key "bundle_data".
				intent.putExtra("bundle_data", hold);
				intent.setClass(context, TransactionDetailActivity.class);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

}
