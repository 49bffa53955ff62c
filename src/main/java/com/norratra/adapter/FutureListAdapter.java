/*
 * Binds a flat list in which header rows and contract rows are mixed; the view type decides which
 * layout a row inflates and which fields it shows. A converted view is reused only for rows of its
 * own type, which the two view types guarantee. Price and change share one color chosen from the
 * sign of the change.
 */
package com.norratra.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.future.FutureModel;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Contracts grouped by product type: a row with customType 1 is a group's header (its product type
 * name), the others show name, symbol and contract number, last price and change ratio.
 */
public class FutureListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FutureModel> futures;

    public FutureListAdapter(Context context, ArrayList<FutureModel> futures) {
        this.context = context;
        this.futures = futures;
    }

    @Override
    public int getCount() {
        return futures == null ? 0 : futures.size();
    }

    @Override
    public Object getItem(int position) {
        return futures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, header and contract; every type that getItemViewType returns for a row must
        // stay below this count.
        return 2;
    }

    /** 1 for a header row, 0 for a contract; -1 outside the list (e.g. the list's own header). */
    @Override
    public int getItemViewType(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        return futures.get(position).getCustomType() == 1 ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only contract rows react to taps; header rows and positions outside the list do not.
        return getItemViewType(position) == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FutureModel future = futures.get(position);
        if (getItemViewType(position) == 1) {
            View view = convertView != null ? convertView : View.inflate(context, R.layout.item_future_list_title, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText(future.getProductTypeName());
            return view;
        }
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_future_list, null);
        ((TextView) view.findViewById(R.id.tv_name)).setText(future.getName());
        ((TextView) view.findViewById(R.id.tv_code)).setText(future.getSymbol() + future.getContractNo());
        TextView price = view.findViewById(R.id.tv_price);
        TextView rate = view.findViewById(R.id.tv_rate);
        BigDecimal last = future.getLastPrice();
        BigDecimal speed = future.getUpDropSpeed();
        price.setText(last == null ? "--" : last.toPlainString());
        // The change is a ratio shown as a percentage: 0.01236 times 100 is 1.236, rounded half up
        // to 1.24 and shown as "1.24%". A null change shows "--".
        rate.setText(speed == null ? "--" : speed.multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
        // Green only for a negative change; zero, positive and null all use text_red.
        int color = ContextCompat.getColor(context, speed != null && speed.signum() < 0 ? R.color.green : R.color.text_red);
        price.setTextColor(color);
        rate.setTextColor(color);
        return view;
    }
}
