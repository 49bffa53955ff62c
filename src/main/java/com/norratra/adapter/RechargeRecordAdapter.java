/*
 * Lists recharge records with their update time and amount. A tapped row opens
 * RechargeDtailActivity with its record passed as a serializable extra. Rows are inflated once and
 * reused through a holder stored in the tag.
 */
package com.norratra.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.RechargeRecordModel;
import com.norratra.my.RechargeDtailActivity;

import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter {
	private List<RechargeRecordModel> records;
	private Context context;

	class RechargeRecordHolder {
		private TextView bankName;
		private TextView time;
		private TextView title;
		private TextView amount;
	}

	public RechargeRecordAdapter(Context context,
			List<RechargeRecordModel> records) {
		this.context = context;
		this.records = records;
	}

	/**
	 * This only swaps the list; callers must call notifyDataSetChanged for the view to show the
	 * new records.
	 */
	public void setRecords(List<RechargeRecordModel> records) {
		this.records = records;
	}

	@Override
	public int getCount() {
		// records must be non-null, because its size is read directly.
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		RechargeRecordHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.recharge_detail_item, null);
			holder = new RechargeRecordHolder();
			holder.bankName = (TextView) convertView
					.findViewById(R.id.bank_name);
			holder.time = (TextView) convertView.findViewById(R.id.times);
			holder.title = (TextView) convertView.findViewById(R.id.titel);
			holder.amount = (TextView) convertView.findViewById(R.id.alter);
			convertView.setTag(holder);
		} else {
			holder = (RechargeRecordHolder) convertView.getTag();
		}
		// The record is final so the click listener below can capture this row's record.
		final RechargeRecordModel record = records.get(position);

		holder.time.setText(record.getUpdateTime());

		// getState() must not be null here. Only state "Paid" gets a plus sign, so amount 100
		// shows as "+100", while other states show the amount as it is.
		if (record.getState().equals("Paid")) {
			holder.amount.setText("+" + record.getAmount());
		} else {
			holder.amount.setText(record.getAmount() + "");
		}

		// The listener is reset on every bind, so a recycled row opens the record it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, RechargeDtailActivity.class);
				Bundle bundle = new Bundle();
				// This key string must match the one the receiving activity reads.
				bundle.putSerializable("RechargeRecordModel", record);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

}
