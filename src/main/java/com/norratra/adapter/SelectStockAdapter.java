/*
 * Lists stocks by code and name, with an icon chosen by the favourite flag, and reports a tap on
 * the icon area to the listener. The listener receives the flag as read at tap time, plus the
 * stock code. The adapter never changes the flag itself, so the caller updates the models, calls
 * setStocks and refreshes.
 */
package com.norratra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.SelectStockModel;

import java.util.List;

public class SelectStockAdapter extends BaseAdapter {
	private List<SelectStockModel> stocks;
	private Context context;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);

		SelectStockHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_item, null);
			holder = new SelectStockHolder();
			holder.codeView = (TextView) convertView
					.findViewById(R.id.stock_code);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.stock_name);
			holder.addLayout = (LinearLayout) convertView.findViewById(R.id.add);
			holder.addImage = (ImageView) convertView.findViewById(R.id.add_img);
			convertView.setTag(holder);
		} else {
			holder = (SelectStockHolder) convertView.getTag();
		}
		final SelectStockModel stock = stocks.get(position);
		holder.codeView.setText(stock.getCode());
		holder.nameView.setText(stock.getName());
		
		// Both branches set the icon, because a recycled row keeps the previous one.
		if(stock.getFavorite()){
			holder.addImage.setBackgroundResource(R.drawable.jian);
		}else{
			holder.addImage.setBackgroundResource(R.drawable.add_op);
		}
		
		
		holder.addLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// isCancer is true exactly when the stock is already flagged as a favourite.
				if(stock.getFavorite()){
					favoriteListener.onFavoriteClick(true, stock.getCode());
				}else{
					favoriteListener.onFavoriteClick(false, stock.getCode());
				}
				
			}
		});
		return convertView;
	}

	public interface OnFavoriteClickListener {
		public void onFavoriteClick(boolean isCancer, String stockCode);
	}

	/**
	 * This listener must be non-null, because onClick calls it without a check.
	 */
	private OnFavoriteClickListener favoriteListener;

	public SelectStockAdapter(Context context, List<SelectStockModel> stocks,
			OnFavoriteClickListener listener) {
		this.context = context;
		this.stocks = stocks;
		this.favoriteListener = listener;
	}

	/**
	 * This only swaps the list; call notifyDataSetChanged afterwards for the rows to change.
	 */
	public void setStocks(List<SelectStockModel> stocks) {
		this.stocks = stocks;
	}

	@Override
	public int getCount() {
		// stocks must be non-null, because its size is read directly.
		return stocks.size();
	}

	@Override
	public Object getItem(int arg0) {
		return stocks.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when the list changes.
		return position;
	}

	class SelectStockHolder {
		private TextView codeView;
		private TextView nameView;
		private LinearLayout addLayout;
		private ImageView addImage;
	}

}
