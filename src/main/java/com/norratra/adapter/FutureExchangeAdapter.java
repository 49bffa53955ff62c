/*
 * Shows currency rates from FutureExchangeBean items in the exchange_item layout: a flag image, a
 * name, a code and a scaled rate. getItemView, called by BaseListAdapter, reuses rows through a
 * holder on the tag and hands the binding to bindData.
 */
package com.norratra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.image.ImageLoader;
import com.norratra.model.FutureExchangeBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

public class FutureExchangeAdapter extends BaseListAdapter<FutureExchangeBean> {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public FutureExchangeAdapter(Context contex, List items) {
        super(contex, items);
    }

    private void initViews(View view, FutureExchangeHolder holder) {
        holder.flagIcon = view.findViewById(R.id.iv_money);
        holder.name = view.findViewById(R.id.tv_name);
        holder.code = view.findViewById(R.id.tv_code);
        holder.rate = view.findViewById(R.id.tv_rate);
    }

    private void bindData(FutureExchangeHolder holder, int position) {
        FutureExchangeBean model = items.get(position);
        if (model != null) {
            // The image is a drawable resource id taken from the bean, and deguo is passed to
            // ImageLoader as the fallback drawable.
            ImageLoader.loadDrawableResWithView(holder.flagIcon, model.getDrawableId(), R.drawable.deguo);
            holder.name.setText(model.getName());
            holder.code.setText(model.getCode());
            // The rate is multiplied by the bean's num in BigDecimal, so no rounding happens and
            // the scales add up. For example, 0.1435 times 100 gives 14.3500, and toPlainString
            // prints it without exponent notation. A null rate throws NullPointerException.
            holder.rate.setText(model.getRate().multiply(new BigDecimal(model.getNum())).toPlainString());
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        FutureExchangeHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exchange_item, null);
            holder = new FutureExchangeHolder();
            initViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (FutureExchangeHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    static class FutureExchangeHolder {
        ImageView flagIcon;
        TextView name;
        TextView code;
        TextView rate;
    }
}
