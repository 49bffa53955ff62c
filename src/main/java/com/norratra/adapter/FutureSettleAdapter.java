/*
 * Renders settled or ended futures orders as list rows from FutureHoldModel items. getItemView
 * inflates or reuses a row, and bindView picks the summary line and amounts by the model's state:
 * service fee plus reserve fund for BuyingCanceled and BuyingFailure, profit or loss for Unwind
 * and every other state. Each amount shows in yuan and, when the rate is positive, divided by the
 * rate under the model's currency sign.
 */
package com.norratra.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norratra.app.R;
import com.norratra.model.future.FutureHoldModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.List;

public class FutureSettleAdapter extends BaseListAdapter<FutureHoldModel>{
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public FutureSettleAdapter(Context context, List<FutureHoldModel> items) {
        super(context, items);
    }

    private void initViewHolder(View convertView, ViewHolder viewHolder) {
        // Views are bound by ButterKnife in the ViewHolder constructor.
    }

    /**
     * Holds the row's six text views, filled by the generated binder when ButterKnife.bind runs in
     * the constructor.
     */
    static class ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_summary)
        TextView tvSummary;
        @BindView(R.id.tv_buytype)
        TextView tvBuytype;
        @BindView(R.id.tv_dollar)
        TextView tvDollar;
        @BindView(R.id.tv_rmb)
        TextView tvRmb;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A null entry at position leaves the row's views as they were.
     */
    private void bindView(ViewHolder viewHolder, int position) {
        final FutureHoldModel model = items.get(position);
        if(model != null) {
            viewHolder.tvName.setText(model.getCommodityName());

            // Symbol and contract number are joined with no separator inside parentheses, e.g. CL
            // and 05 give (CL05).
            viewHolder.tvNum.setText("(" + model.getCommoditySymbol() + model.getContractNo() + ")");
            // Colours are reset on every bind before the state branches, which matters because the
            // refund branches override both with text_main and the row may be reused. Zero counts
            // as profit and shows red.
            if(model.getProfitOrLoss().compareTo(new BigDecimal(0)) >= 0) {
                viewHolder.tvDollar.setTextColor( ContextCompat.getColor(context, R.color.red));
            } else {
                viewHolder.tvDollar.setTextColor( ContextCompat.getColor(context, R.color.green));
            }

            viewHolder.tvRmb.setTextColor(ContextCompat.getColor(context,R.color.text_third));

            // Cancelled buys show the refund: service fee plus reserve fund, e.g. 10 + 500 = 510,
            // so the text reads (¥510) and, at a rate of 6.5, +78.46 after the currency sign.
            if ("BuyingCanceled".equals(model.getState())) {

                viewHolder.tvSummary.setText("退款时间 " + model.getUpdateTime());

                final BigDecimal refund = model.getServiceFee().add(model.getReserveFund());
                viewHolder.tvRmb.setTextColor(ContextCompat.getColor(context,R.color.text_main));
                viewHolder.tvDollar.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                viewHolder.tvRmb.setText("（¥" + refund.abs().toPlainString() +")");
                // Only a positive rate produces the converted text, which also rules out division
                // by zero; otherwise tvDollar is left as it was.
                if(model.getRate().compareTo(new BigDecimal(0)) > 0) {
                    if(refund.signum() >= 0) {
                        viewHolder.tvDollar.setText("+" + model.getCurrencySign() + refund.abs().divide(model.getRate(), 2, RoundingMode.HALF_EVEN).toPlainString());
                    }else {
                        viewHolder.tvDollar.setText("-" + model.getCurrencySign() + refund.abs().divide(model.getRate(), 2, RoundingMode.HALF_EVEN).toPlainString());
                    }
                }
            } else if("BuyingFailure".equals(model.getState())) {
                // Failed buys show the same refund figures as cancelled ones.
                viewHolder.tvSummary.setText("退款时间 " + model.getUpdateTime());

                final BigDecimal refund = model.getServiceFee().add(model.getReserveFund());
                viewHolder.tvRmb.setTextColor(ContextCompat.getColor(context,R.color.text_main));
                viewHolder.tvDollar.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                viewHolder.tvRmb.setText("（¥" + refund.abs().toPlainString() +")");
                if(model.getRate().compareTo(new BigDecimal(0)) > 0) {
                    if(refund.signum() >= 0) {
                        viewHolder.tvDollar.setText("+" + model.getCurrencySign() + refund.abs().divide(model.getRate(), 2, RoundingMode.HALF_EVEN).toPlainString());
                    }else {
                        viewHolder.tvDollar.setText("-" + model.getCurrencySign() + refund.abs().divide(model.getRate(), 2, RoundingMode.HALF_EVEN).toPlainString());
                    }
                }

            } else if("Unwind".equals(model.getState())) {
                // Unwound positions show the selling time and the model's profit or loss; the sign
                // appears only in the tvDollar prefix, since tvRmb shows the absolute value.
                viewHolder.tvSummary.setText("平仓时间 " + model.getSellingTime());

                final BigDecimal profitOrLoss = model.getProfitOrLoss();
                viewHolder.tvRmb.setText("（¥" + profitOrLoss.abs().toPlainString() +")");
                if(model.getRate().compareTo(new BigDecimal(0)) > 0) {
                    if(profitOrLoss.signum() >= 0) {
                        viewHolder.tvDollar.setText("+" + model.getCurrencySign() + profitOrLoss.abs().divide(model.getRate(), 2, RoundingMode.HALF_EVEN).toPlainString());
                    }else {
                        viewHolder.tvDollar.setText("-" + model.getCurrencySign() + profitOrLoss.abs().divide(model.getRate(), 2, RoundingMode.HALF_EVEN).toPlainString());
                    }
                }
            } else {
                // Any other state, including null, gets a single space as summary, which
                // overwrites any time left from a reused row.
                viewHolder.tvSummary.setText(" ");
                final BigDecimal profitOrLoss = model.getProfitOrLoss();
                viewHolder.tvRmb.setText("（¥" + profitOrLoss.abs().toPlainString() +")");
                if(model.getRate().compareTo(new BigDecimal(0)) > 0) {
                    if(profitOrLoss.signum() >= 0) {
                        viewHolder.tvDollar.setText("+" + model.getCurrencySign() + profitOrLoss.abs().divide(model.getRate(), 2, RoundingMode.HALF_EVEN).toPlainString());
                    }else {
                        viewHolder.tvDollar.setText("-" + model.getCurrencySign() + profitOrLoss.abs().divide(model.getRate(), 2, RoundingMode.HALF_EVEN).toPlainString());
                    }
                }
            }
            // BuyUp is shown red and any other order type green.
            if ("BuyUp".equals(model.getOrderType())) {
                viewHolder.tvBuytype.setTextColor(ContextCompat.getColor(context,R.color.red));   //涨
            } else {
                viewHolder.tvBuytype.setTextColor(ContextCompat.getColor(context,R.color.green)); //跌
            }
            viewHolder.tvBuytype.setText(model.getBuyOrderTypeDesc());

        }
    }

    /**
     * Inflates future_settle_item and tags it with a new holder only when no row is offered for
     * reuse; otherwise the holder is taken back from the tag.
     */
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.future_settle_item, null);
            viewHolder = new ViewHolder(convertView);
            initViewHolder(convertView, viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindView(viewHolder, position);
        return convertView;
    }
}
