/*
 * Backs a drop-down list of stop-loss or take-profit choices: each FuturesStopLossOrProfit row
 * shows a prefix followed by its fee. Tapping a row reports its position to an
 * OnItemActionListener. getView is overridden directly, so BaseListAdapter's getItemView path is
 * bypassed. setData swaps both the items and the prefix and then refreshes the list.
 */
package com.norratra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.future.FuturesStopLossOrProfit;

import java.util.List;

/**
 * 止损止盈的下拉
 */

public class StopLossAdapter extends BaseListAdapter<FuturesStopLossOrProfit> {

    private OnItemActionListener listener;
    private Context context3;
    private String prefix;

    public StopLossAdapter(Context context, List<FuturesStopLossOrProfit> items,String str, OnItemActionListener listener) {
        super(context, items);
        this.listener = listener;
        context3 = context;
        prefix = str;
    }


    // Unused: getView is overridden directly below.
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public void setData(List<FuturesStopLossOrProfit> items,String prefix) {

        this.items = items;
        this.prefix = prefix;
        notifyDataSetChanged();

    }

    class StopLossHolder {
        TextView title;
        RelativeLayout container;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final StopLossHolder holder;

        if (convertView == null) {
            holder = new StopLossHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.drop_down_item, null);
            holder.title = (TextView)convertView.findViewById(R.id.tv_title);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.ll);
            convertView.setTag(holder);
        } else {
            holder = (StopLossHolder) convertView.getTag();
        }

        // The fee is printed with toPlainString, so the prefix "Loss " and a fee of 50.00 show as
        // Loss 50.00. A null fee throws NullPointerException.
        holder.title.setText(prefix+items.get(position).getStopLossFee().toPlainString());

        // A new listener is attached on each bind, so a recycled row reports the position it now
        // shows. It always sends type 0 and does nothing when no listener was given.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onItemAction(0,position);
                }
            }
        });

        return convertView;
    }

    public interface OnItemActionListener {
        void onItemAction(int type, int position);
    }
}
