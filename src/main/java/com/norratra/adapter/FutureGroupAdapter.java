/*
 * Renders each FutureModelWrap as a titled section whose futures fill an embedded NoGridView. A
 * tap on a grid cell becomes a pair of group position and cell position for the listener. Rows
 * reuse views through a holder stored in the tag, but each bind builds a fresh FutureGridAdapter
 * for its group.
 */
package com.norratra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.future.FutureModelWrap;
import com.norratra.view.NoGridView;

import java.util.List;

public class FutureGroupAdapter extends BaseListAdapter<FutureModelWrap> {

	class GroupHolder{
		TextView titleView ;
		NoGridView gridView ;
	}
	
	private OnGroupItemClickListener clickListener ;
	
	public FutureGroupAdapter(Context context, List<FutureModelWrap> list ,OnGroupItemClickListener listener) {
		super(context, list);
		this.clickListener = listener ;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GroupHolder holder = null ;
		
		if(convertView == null){
			holder = new GroupHolder() ;
			convertView = LayoutInflater.from(context).inflate(R.layout.view_nogridview, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_title) ;
			holder.gridView = (NoGridView)convertView.findViewById(R.id.ngv_list) ;
			convertView.setTag(holder) ;
		}else{
			holder = (GroupHolder) convertView.getTag() ;
		}
		
		holder.titleView.setText(items.get(position).getName());
		
		// A new grid adapter on every bind means a recycled row never shows the previous group's
		// futures.
		FutureGridAdapter gridAdapter = new FutureGridAdapter(context, items.get(position).getFutures());
		holder.gridView.setAdapter(gridAdapter);
		// The listener is reset on each bind, so position refers to the group now shown. For
		// example, tapping the third cell of the second group calls onGroupItemClick(1, 2).
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int subPosition, long id) {
				// There is no null check here, so the listener passed to the constructor must not
				// be null.
				clickListener.onGroupItemClick(position, subPosition);
			}
		});
		
		return convertView;
	}

	
	public interface OnGroupItemClickListener{
		public void onGroupItemClick(int position ,int subPosition) ;
	}

}
