/*
 * Lists withdrawal records with their status text, update time and signed amount. Rows are reused
 * through a holder stored in the view tag. Tapping a row opens WithdrawalDtailActivity with that
 * record as a Serializable extra. setRecords swaps the list reference without a refresh.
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
import com.norratra.model.WithdrawalRecordModel;
import com.norratra.my.WithdrawalDtailActivity;

import java.util.List;

public class WithdrawalRecordAdapter extends BaseAdapter {
	private List<WithdrawalRecordModel> records;//提现记录列表
	private Context context;

	public WithdrawalRecordAdapter(Context context, List<WithdrawalRecordModel> records) {
		this.context = context;
        this.records = records;
	}
	
	/**
	 * Only swaps the reference; call notifyDataSetChanged afterwards for the new records to show.
	 */
	public void setRecords(List<WithdrawalRecordModel> records) {
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not record identifiers.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 自定义视图
		LayoutInflater inflater = LayoutInflater.from(context);
		WithdrawalViewHolder holder;
		
		// New rows are inflated and their views looked up once; recycled rows get their holder
		// back from the tag.
		if (convertView == null) {
			// 获取withdrawal_detail_item.xml布局文件的视图
			convertView = inflater.inflate(R.layout.withdrawal_detail_item, null);
			holder = new WithdrawalViewHolder();

			holder.bankNameView = (TextView) convertView.findViewById(R.id.bank_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.times);
			holder.titleView = (TextView) convertView.findViewById(R.id.titel);
			holder.amountView = (TextView) convertView.findViewById(R.id.alter);

			convertView.setTag(holder);
		} else {
			holder = (WithdrawalViewHolder) convertView.getTag();
		}
		// 设置资源
		final WithdrawalRecordModel record = records.get(position);
		// The status text goes into the view with the bank_name id.
		holder.bankNameView.setText(record.getStateStr());// 提现状态
		holder.timeView.setText(record.getUpdateTime());// 更新时间
		// States FAILURE and RETREAT are shown as money coming back, with "+"; every other state
		// is shown with "-". For example, 100 in FAILURE shows "+100". getState must not be null,
		// since equals is called on it.
		if(record.getState().equals("FAILURE")||record.getState().equals("RETREAT")){
			holder.amountView.setText("+"+ record.getAmount());// 发生金额
		}else{
			holder.amountView.setText("-"+ record.getAmount());// 发生金额
		}
		// The listener is rebound each time, so a recycled row opens the record for its current
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击事件跳转
				Intent intent = new Intent(context,WithdrawalDtailActivity.class);
				Bundle bundle=new Bundle();
				// The record has to be Serializable; the detail screen reads it under
				// "WithdrawalRecordModel".
				bundle.putSerializable("WithdrawalRecordModel", record);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	class WithdrawalViewHolder {
		private TextView bankNameView;
		private TextView timeView;
		private TextView titleView;
		private TextView amountView;
	}
}
