/*
 * Lists fund-flow records with their time, description and signed amount. Rows are reused through
 * a holder kept in the view tag. Tapping a row opens ConsumptDtailActivity with that record as a
 * Serializable extra. setRecords only swaps the list reference, so the caller must notify the
 * adapter afterwards.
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
import com.norratra.model.future.PageStradeModel;
import com.norratra.my.ConsumptDtailActivity;

import java.util.List;

public class ConsumptionRecordAdapter extends BaseAdapter {
	private List<PageStradeModel> records;//资金记录列表
	private Context context;

	public ConsumptionRecordAdapter(Context context, List<PageStradeModel> records) {
		this.context = context;
        this.records = records;
	}
	
	/**
	 * Replaces the reference without notifying. Rows keep showing the old records until
	 * notifyDataSetChanged is called.
	 */
	public void setRecords(List<PageStradeModel> records) {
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
		// Ids are positions, so they don't follow a record when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 自定义视图
		LayoutInflater inflater = LayoutInflater.from(context);
		ConsumptionViewHolder holder;
		
		// Inflation and view lookups happen only for new rows; recycled rows take their holder
		// from the tag.
		if (convertView == null) {
			// 获取detail_item.xml布局文件的视图
			convertView = inflater.inflate(R.layout.detail_item, null);
			holder = new ConsumptionViewHolder();

			holder.flowTextView = (TextView) convertView.findViewById(R.id.bank_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.times);
			holder.titleView = (TextView) convertView.findViewById(R.id.titel);
			holder.amountView = (TextView) convertView.findViewById(R.id.alter);

			convertView.setTag(holder);
		} else {
			holder = (ConsumptionViewHolder) convertView.getTag();
		}
		// 设置资源
		final PageStradeModel record = records.get(position);
		holder.timeView.setText(record.getOccurrenceTime());// 收支时间
		holder.flowTextView.setText(record.getFlowText());//资金流水说明
		// The amount's text form is parsed to a float only to test its sign. The text shown uses
		// the original value, so float rounding never reaches the screen. For example, 12.5
		// becomes "+12.5", -3 stays "-3" with its own sign, and 0 shows as "0". Text that is not a
		// number makes parseFloat throw.
		float amount = Float.parseFloat(""+record.getAmount());
		if(amount > 0F){
			holder.amountView.setText("+"+ record.getAmount());// 发生金额
		}else if(amount <0F){
			holder.amountView.setText(""+ record.getAmount());// 发生金额
		}else{
			holder.amountView.setText(""+ record.getAmount());// 发生金额
		}
		// The listener is reset on each bind, so a recycled row opens the record for its current
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ConsumptDtailActivity.class);
				Bundle bundle=new Bundle();
				// The record has to be Serializable to go through the Bundle; the detail screen
				// looks it up under "PageStradeModel".
				bundle.putSerializable("PageStradeModel", record);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	class ConsumptionViewHolder {
		private TextView flowTextView;
		private TextView timeView;
		private TextView titleView;
		private TextView amountView;
	}
}
