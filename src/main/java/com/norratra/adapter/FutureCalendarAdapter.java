/*
 * Lists FutureCalendarBean entries in the frag_calendar_item row layout, with one text view each
 * for area, name, time and the first and last values. BaseListAdapter provides items and context
 * and calls getItemView. That method inflates or recycles a row, caches its views in a holder on
 * the tag and then calls bindData.
 */
package com.norratra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.FutureCalendarBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class FutureCalendarAdapter extends BaseListAdapter<FutureCalendarBean> {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public FutureCalendarAdapter(Context contex, List items) {
        super(contex, items);
    }

    private void initViews(View view, FutureCalendarHolder holder) {
        holder.area = view.findViewById(R.id.tv_area);
        holder.name = view.findViewById(R.id.tv_name);
        holder.time = view.findViewById(R.id.tv_time);
        holder.first = view.findViewById(R.id.tv_first);
        holder.last = view.findViewById(R.id.tv_last);
    }

    private void bindData(FutureCalendarHolder holder, int position) {
        // Each field is shown exactly as the bean returns it, with no formatting. A null entry is
        // skipped, so a recycled row keeps its earlier text.
        FutureCalendarBean model = items.get(position);
        if (model != null) {
            holder.area.setText(model.getArea());
            holder.name.setText(model.getName());
            holder.time.setText(model.getTime());
            holder.first.setText(model.getFirst());
            holder.last.setText(model.getLast());
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        FutureCalendarHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.frag_calendar_item, null);
            holder = new FutureCalendarHolder();
            initViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (FutureCalendarHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    /**
     * Five cached views, all filled together on every bind of a non-null entry.
     */
    static class FutureCalendarHolder {
        TextView area;
        TextView name;
        TextView time;
        TextView first;
        TextView last;
    }
}
