/*
 * Inflates or reuses a hold_item row, fills it from the hold at that position and wires its sell
 * button to the listener given at construction. setHolds only swaps the list; the rows change
 * after notifyDataSetChanged.
 */
package com.norratra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.HoldModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * Rows of the stock strategies held: stock, prices, profit, and a sell button that hands the hold
 * to the listener.
 */
public class HoldAdapter extends BaseAdapter {
    public interface OnHoldClickListener {
        void onClick(HoldModel hold);
    }

    private final Context context;
    private List<HoldModel> holds;
    private final OnHoldClickListener listener;

    public HoldAdapter(Context context, List<HoldModel> holds, OnHoldClickListener listener) {
        this.context = context;
        this.holds = holds;
        this.listener = listener;
    }

    public void setHolds(List<HoldModel> holds) {
        this.holds = holds;
    }

    @Override
    public int getCount() {
        // The list must not be null, both as first given and after setHolds.
        return holds.size();
    }

    @Override
    public Object getItem(int position) {
        return holds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hold_item, parent, false);
        }
        final HoldModel hold = holds.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(hold.getStockName());
        ((TextView) convertView.findViewById(R.id.tv_code)).setText(hold.getStockCode());
        ((TextView) convertView.findViewById(R.id.tv_buy_price)).setText("买入价 " + hold.getBuyingPrice());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("现价 " + hold.getLastPrice());
        TextView profit = (TextView) convertView.findViewById(R.id.tv_profit);
        BigDecimal value = hold.getProfitOrLoss();
        // A positive profit gets a plus sign, so 12.5 shows "+12.5元" and -3.2 shows "-3.2元"; null
        // shows "---".
        profit.setText(value == null ? "---" : (value.signum() > 0 ? "+" : "") + value + "元");
        // Red only for a positive profit; zero, a loss and null are green.
        profit.setTextColor(context.getResources().getColor(value != null && value.signum() > 0 ? R.color.red : R.color.green));
        // The click listener is set again on every bind, so a recycled row hands on the hold it
        // now shows, not the one it was built for.
        convertView.findViewById(R.id.hold_sell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(hold);
            }
        });
        return convertView;
    }
}
