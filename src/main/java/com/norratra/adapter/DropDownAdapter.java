/*
 * Lists SelectorModel entries as quantity labels and reports a tap on a row's container to the
 * listener, with a fixed first argument of 0 and the row position. updateData swaps the backing
 * list and redraws. Rows are built and recycled in getView through a holder stored in the view's
 * tag.
 */
package com.norratra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.future.FutureModel.SelectorModel;

import java.util.List;

public class DropDownAdapter extends BaseListAdapter<SelectorModel> {

	class DropDownHolder{
		TextView dropDownText;
		RelativeLayout dropDownContainer;
	}
	
	private Context context2;

	private OnDropDownClickListener clickListener;

	public interface OnDropDownClickListener {
		public void onDropDownClick(int number, int position);
	}

	public DropDownAdapter(Context context, List<SelectorModel> list,
			OnDropDownClickListener clickListener) {
		super(context, list);
		this.clickListener = clickListener;
		this.context2 = context;
	}

	/**
	 * Assigns the caller's list as it is, then asks the list view to rebind the visible rows.
	 */
	public void updateData(List<SelectorModel> data) {
		this.items = data;
		notifyDataSetChanged();
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DropDownHolder holder = null ;
		if (convertView == null) {
			holder = new DropDownHolder() ;
			convertView = LayoutInflater.from(context).inflate(
					R.layout.drop_down_item, null);
			holder.dropDownText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.dropDownContainer = (RelativeLayout) convertView.findViewById(R.id.ll);
			convertView.setTag(holder) ;
		}else{
			holder = (DropDownHolder) convertView.getTag() ;
		}
		// A fixed suffix character follows the quantity, so quantity 5 shows as "5手".
		holder.dropDownText.setText(items.get(position).getQuantity() + "手");

		// A new listener is set on every bind, so a recycled row reports its current position and
		// not the one it was first inflated for.
		holder.dropDownContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onDropDownClick(0, position);
				}
			}
		});
		return convertView;
	}

}
