/*
 * Lists StringCheckModel names and marks the checked ones by text colour, reusing row views
 * through a holder stored in the tag.
 */
package com.norratra.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.StringCheckModel;

import java.util.List;

public class PopupAdapter extends BaseListAdapter<StringCheckModel> {

	class PopupHolder {
		TextView nameView;
	}

	public PopupAdapter(Context context, List<StringCheckModel> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PopupHolder holder = null;
		if (convertView == null) {
			holder = new PopupHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.popup_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (PopupHolder) convertView.getTag();
		}
		holder.nameView.setText(items.get(position).getName());
		// Both branches set a colour, because a recycled row may still carry the orange of a
		// previously checked item.
		if (items.get(position).isChecked()) {
			holder.nameView.setTextColor(ContextCompat.getColor(context,
					R.color.orange));
		}else{
			holder.nameView.setTextColor(ContextCompat.getColor(context,
					R.color.text_main));
		}
		return convertView;
	}

}
