/*
 * Renders each futures holding as a list row and routes three row actions back to a listener
 * supplied by the caller. getItemView inflates or reuses a row, ButterKnife fills the ViewHolder,
 * and bindView writes every field from the FutureHoldModel at that position. Money appears twice:
 * a yuan figure and, when the rate is positive, the same amount divided by the rate under the
 * model's currency sign. Stop prices are derived from the buying price and the per-unit limit
 * amounts.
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
import com.norratra.format.ClickThrottle;
import com.norratra.format.MoneyFormat;
import com.norratra.model.future.FutureHoldModel;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.List;

public class FutureHoldAdapter extends BaseListAdapter<FutureHoldModel>  {
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Callbacks for the three buttons on a row; each receives the model the row was last bound to.
     */
    public interface HoldActionListener{
        void onSettingStop(FutureHoldModel holdDetail);

        void onBuyAgain(FutureHoldModel holdDetail);

        void onSold(FutureHoldModel holdDetail);
    }

    private HoldActionListener listener;

    public FutureHoldAdapter(Context context, List<FutureHoldModel> items, HoldActionListener listener) {
        super(context, items);
        this.listener = listener;
    }

    private void initViewHolder(View convertView, ViewHolder viewHolder) {
        // Views are bound by ButterKnife in the ViewHolder constructor.
    }

    /**
     * Caches the row's views so reused rows skip lookups; the fields are filled by the generated
     * binder when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_dollar)
        TextView tvDollar;
        @BindView(R.id.tv_rmb)
        TextView tvRmb;
        @BindView(R.id.tv_stoploss)
        TextView tvStoploss;
        @BindView(R.id.tv_buytype)
        TextView tvBuyType;
        @BindView(R.id.tv_localPrice)
        TextView tvLocalPrice;
        @BindView(R.id.tv_stopprofit)
        TextView tvStopprofit;
        @BindView(R.id.tv_currentPrice)
        TextView tvCurrentPrice;
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_settingstop)
        TextView tvSettingstop;
        @BindView(R.id.tv_buyagain)
        TextView tvBuyagain;
        @BindView(R.id.tv_sold)
        TextView tvSold;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fills one row from items at position; a null entry leaves the row's views as they were.
     */
    private void bindView(ViewHolder viewHolder, int position) {
        final FutureHoldModel model = items.get(position);
        if(model != null) {
            viewHolder.tvName.setText(model.getCommodityName());
            viewHolder.tvNum.setText(model.getCommoditySymbol() + model.getContractNo());
            // Any order type other than BuyUp, including null, is shown green.
            if ("BuyUp".equals(model.getOrderType())) {
                viewHolder.tvType.setTextColor(ContextCompat.getColor(context,R.color.red));
            } else {
                viewHolder.tvType.setTextColor(ContextCompat.getColor(context,R.color.green));
            }
            viewHolder.tvType.setText(model.getBuyOrderTypeDesc());
            // Zero counts as profit, so a flat position is shown red.
            if (model.getPublisherProfitOrLoss().signum() >= 0) {
                viewHolder.tvDollar.setTextColor(ContextCompat.getColor(context,R.color.red));
            } else {
                viewHolder.tvDollar.setTextColor(ContextCompat.getColor(context,R.color.green));
            }

            viewHolder.tvRmb.setTextColor(ContextCompat.getColor(context,R.color.text_third));
            // The yuan figure drops the sign; direction is carried by the colour and by the sign
            // prefix on tvDollar.
            viewHolder.tvRmb.setText("（¥" + model.getPublisherProfitOrLoss().abs().toPlainString() +")");

            // The converted amount is written only when the rate is above zero, which also keeps
            // divide() away from zero. Example: 130.50 / 6.5 = 20.0769..., kept to 2 places with
            // HALF_EVEN, shows as +20.08 after the currency sign.
            if(model.getRate().compareTo(new BigDecimal(0)) > 0) {
                final BigDecimal publisherProfitOrLoss = model.getPublisherProfitOrLoss();
                if (publisherProfitOrLoss.signum() >= 0) {
                    viewHolder.tvDollar.setText("+" + model.getCurrencySign() + publisherProfitOrLoss.abs().divide(model.getRate(), 2, RoundingMode.HALF_EVEN).toPlainString());
                } else {
                    viewHolder.tvDollar.setText("-" + model.getCurrencySign() + publisherProfitOrLoss.abs().divide(model.getRate(), 2, RoundingMode.HALF_EVEN).toPlainString());
                }
            }

            // Price texts below use as many decimal places as MoneyFormat counts in the tick size.
            int decimals = MoneyFormat.countDecimalPlaces(model.getMinWave());
            // Converts the per-unit limit amount into a price distance: amount / perWaveMoney
            // ticks times minWave. Example: 500 / 10 = 50 ticks, times 0.01 = 0.50 off the buying
            // price. divide() uses DECIMAL128 precision, so a quotient with no exact decimal form
            // is rounded rather than failing.
            final BigDecimal perunitLost = model.getPerUnitLimitLossAmount().divide(model.getPerWaveMoney(), MathContext.DECIMAL128).multiply(model.getMinWave());
            // Same conversion for the profit limit, giving the price distance to the take-profit
            // level.
            final BigDecimal perunitProfit = model.getPerUnitLimitProfitAmount().divide(model.getPerWaveMoney(), MathContext.DECIMAL128).multiply(model.getMinWave());

            // For BuyUp the stop-loss sits below the buying price and the take-profit above; every
            // other type mirrors this. Example: buying 100.00 with a 0.50 distance gives a
            // stop-loss of 99.50 for BuyUp and 100.50 otherwise. The bracket shows the per-unit
            // amount times total quantity, e.g. 500 × 2 = 1000.
            if ("BuyUp".equals(model.getOrderType())) {
                viewHolder.tvStoploss.setText(MoneyFormat.formatDecimals(model.getBuyingPrice().subtract(perunitLost), decimals)  + "(" +  model.getCurrencySign() + model.getPerUnitLimitLossAmount().multiply(new BigDecimal(model.getTotalQuantity())).toPlainString() +")");
                viewHolder.tvStopprofit.setText(MoneyFormat.formatDecimals(model.getBuyingPrice().add(perunitProfit), decimals)  + "(" +  model.getCurrencySign() + model.getPerUnitLimitProfitAmount().multiply(new BigDecimal(model.getTotalQuantity())).toPlainString() +")");
            }else{
                viewHolder.tvStoploss.setText(MoneyFormat.formatDecimals(model.getBuyingPrice().add(perunitLost), decimals)  + "(" +  model.getCurrencySign() + model.getPerUnitLimitLossAmount().multiply(new BigDecimal(model.getTotalQuantity())).toPlainString() +")");
                viewHolder.tvStopprofit.setText(MoneyFormat.formatDecimals(model.getBuyingPrice().subtract(perunitProfit), decimals) + "(" +  model.getCurrencySign() + model.getPerUnitLimitProfitAmount().multiply(new BigDecimal(model.getTotalQuantity())).toPlainString() +")");
            }

            // Both branches show the same buying price; only the label text differs between MKT
            // and other price types.
            if ("MKT".equals(model.getBuyingPriceType())) {
                viewHolder.tvBuyType.setText("市价买入");
                viewHolder.tvLocalPrice.setText(MoneyFormat.formatDecimals(model.getBuyingPrice(), decimals));
            } else {
                viewHolder.tvBuyType.setText("指定价买入");
                viewHolder.tvLocalPrice.setText(MoneyFormat.formatDecimals(model.getBuyingPrice(), decimals));
            }
            viewHolder.tvCurrentPrice.setText(MoneyFormat.formatDecimals(model.getLastPrice(), decimals));
            viewHolder.tvDay.setText(model.getBuyingTime());
            viewHolder.tvMoney.setText("¥" + model.getReserveFund().toPlainString());
            // Listeners are replaced on every bind so a reused row reports the model it currently
            // shows, and a tap reaches the listener only when ClickThrottle.isClickAllowed returns
            // true.
            viewHolder.tvSettingstop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isClickAllowed()) {
                        listener.onSettingStop(model);
                    }
                }
            });
            viewHolder.tvBuyagain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isClickAllowed()) {
                        listener.onBuyAgain(model);
                    }
                }
            });
            viewHolder.tvSold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isClickAllowed()) {
                        listener.onSold(model);
                    }
                }
            });
        }
    }

    /**
     * Inflates future_hold_item only when no row is offered for reuse and stores the holder as its
     * tag; a reused row gets its holder back from the tag, so every row passed back here must have
     * come from this method.
     */
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            // With a null parent the root's XML layout parameters are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.future_hold_item, null);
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
