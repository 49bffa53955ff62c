/*
 * Shows each HomeListModel's name as one row. It inflates the row layout only when no recycled
 * view is offered and caches the row's TextView in a holder stored in the tag.
 */
package com.norratra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.HomeListModel;

import java.util.List;

public class HomeListAdapter extends BaseAdapter {
	private List<HomeListModel> models;
	private Context context;

	class HomeListHolder {
		private TextView nameView;
	}

	public HomeListAdapter(Context context, List<HomeListModel> models) {
		this.models = models;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The model list must be non-null, because the count is read straight from it.
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so an id changes when items are inserted or removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		HomeListHolder holder;
		// A holder is created only along with a new view, because a recycled view already carries
		// one in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.nooption_item, null);
			holder = new HomeListHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tj1);
			convertView.setTag(holder);
		} else {
			holder = (HomeListHolder) convertView.getTag();
		}
		HomeListModel homeListModel = models.get(position);
		holder.nameView.setText(homeListModel.getName());
		return convertView;
	}

}
