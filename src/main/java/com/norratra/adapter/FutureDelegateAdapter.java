/*
 * Shows a list of FutureHoldModel orders in reusable rows and reports the two row actions back to
 * the caller. getItemView inflates a row only when no recycled view is given, keeps its ViewHolder
 * in the view tag, and then always calls bindHolder. bindHolder writes each field from the model
 * at that position, mapping the order state and price type to icons, labels and the displayed
 * price. It also attaches click handlers that pass the row's model to the OnDelegateActionListener
 * given to the constructor.
 */
package com.norratra.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norratra.app.R;
import com.norratra.format.ClickThrottle;
import com.norratra.format.MoneyFormat;
import com.norratra.model.future.FutureHoldModel;
import com.norratra.view.AlertDialogBuilder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

public class FutureDelegateAdapter extends BaseListAdapter<FutureHoldModel> {

    /**
     * Receives the stop-setting and cancel-order callbacks from the rows; it is called only from
     * click handlers, never during binding.
     */
    private OnDelegateActionListener listener;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public FutureDelegateAdapter(Context context, List items,OnDelegateActionListener listener) {
        super(context, items);
        this.listener = listener;
    }

    private void initViews(View convertView, ViewHolder holder) {

    }

    private void bindHolder(final ViewHolder holder, int position) {
        final FutureHoldModel model = items.get(position);
        if (model != null) {
            holder.tvName.setText(model.getCommodityName());
            holder.tvNum.setText(model.getCommoditySymbol() + model.getContractNo());
            holder.tvOrderNum.setText(model.getTradeNo());
            // The divider and the button bar are hidden on every bind and shown again only for the
            // BuyingEntrust state below, so a recycled row never keeps buttons from an earlier
            // order.
            holder.tvLine.setVisibility(View.GONE);
            holder.layoutBtn.setVisibility(View.GONE);
            // The decimal count comes from the model's minimum price step. The entry and last
            // prices in this row use it, while the stop amounts and the reserve fund are printed
            // with toPlainString instead.
            int decimals = MoneyFormat.countDecimalPlaces(model.getMinWave());
            // Market orders show the filled buying price and other price types show the entrusted
            // price; a value of zero or below prints as three dashes. Several states below
            // overwrite this choice with the buying price.
            if ("MKT".equals(model.getBuyingPriceType())) {
                holder.tvBuyType.setText("市价买入");
                if (model.getBuyingPrice().compareTo(new BigDecimal(0)) <= 0) {
                    holder.tvLocalPrice.setText("---");
                } else {
                    holder.tvLocalPrice.setText(MoneyFormat.formatDecimals(model.getBuyingPrice(), decimals));
                }
            } else {
                holder.tvBuyType.setText("指定价买入");
                if (model.getBuyingEntrustPrice().compareTo(new BigDecimal(0)) <= 0) {
                    holder.tvLocalPrice.setText("---");
                } else {
                    holder.tvLocalPrice.setText(MoneyFormat.formatDecimals(model.getBuyingEntrustPrice(), decimals));
                }
            }

            // Each listed state picks an icon and labels the order as an opening or a closing one.
            // BuyingEntrust is the only state that shows the button bar, so cancel and
            // stop-setting can be reached only there. Any other state, null included, falls to the
            // last branch with the open icon and the abnormal label.
            if ("Posted".equals(model.getState())) {
                holder.ivType.setImageResource(R.drawable.icon_delegate_queue);
                holder.tvDelegateType.setText("开仓");
            } else if ("BuyingEntrust".equals(model.getState())) {
                holder.ivType.setImageResource(R.drawable.icon_delegate_queue);
                holder.tvDelegateType.setText("开仓");
                holder.tvLine.setVisibility(View.VISIBLE);
                holder.layoutBtn.setVisibility(View.VISIBLE);
            } else if ("BuyingCanceled".equals(model.getState())) {
                holder.ivType.setImageResource(R.drawable.icon_delegate_buycancel);
                holder.tvDelegateType.setText("开仓");
            } else if ("BuyingFailure".equals(model.getState())) {
                holder.ivType.setImageResource(R.drawable.icon_delegate_buyfail);
                holder.tvDelegateType.setText("开仓");
            } else if ("PartPosition".equals(model.getState())) {
                holder.ivType.setImageResource(R.drawable.icon_delegate_queue);
                holder.tvDelegateType.setText("开仓");
            } else if ("Position".equals(model.getState())) {
                holder.ivType.setImageResource(R.drawable.icon_delegate_buyscu);
                holder.tvDelegateType.setText("开仓");
                if (model.getBuyingPrice().compareTo(new BigDecimal(0)) <= 0) {
                    holder.tvLocalPrice.setText("---");
                } else {
                    holder.tvLocalPrice.setText(MoneyFormat.formatDecimals(model.getBuyingPrice(), decimals));
                }
            } else if ("SellingEntrust".equals(model.getState())) {
                holder.ivType.setImageResource(R.drawable.icon_delegate_queue);
                holder.tvDelegateType.setText("平仓");
                if (model.getBuyingPrice().compareTo(new BigDecimal(0)) <= 0) {
                    holder.tvLocalPrice.setText("---");
                } else {
                    holder.tvLocalPrice.setText(MoneyFormat.formatDecimals(model.getBuyingPrice(), decimals));
                }
            } else if ("PartUnwind".equals(model.getState())) {
                holder.ivType.setImageResource(R.drawable.icon_delegate_queue);
                holder.tvDelegateType.setText("平仓");
                if (model.getBuyingPrice().compareTo(new BigDecimal(0)) <= 0) {
                    holder.tvLocalPrice.setText("---");
                } else {
                    holder.tvLocalPrice.setText(MoneyFormat.formatDecimals(model.getBuyingPrice(), decimals));
                }
            } else if ("Unwind".equals(model.getState())) {
                holder.ivType.setImageResource(R.drawable.icon_delegate_soldscu);
                holder.tvDelegateType.setText("平仓");
                if (model.getBuyingPrice().compareTo(new BigDecimal(0)) <= 0) {
                    holder.tvLocalPrice.setText("---");
                } else {
                    holder.tvLocalPrice.setText(MoneyFormat.formatDecimals(model.getBuyingPrice(), decimals));
                }
            } else {
                holder.ivType.setImageResource(R.drawable.icon_delegate_open);
                holder.tvDelegateType.setText("异常");
            }


            // BuyUp colours the direction text red; every other order type, null included, makes
            // it green.
            if ("BuyUp".equals(model.getOrderType())) {
                holder.tvType.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else {
                holder.tvType.setTextColor(ContextCompat.getColor(context, R.color.green));
            }

            holder.tvType.setText(model.getBuyOrderTypeDesc());


            // The per-unit limit times the total quantity gives the whole stop amount for the row,
            // prefixed by the currency sign. For example, 0.5 per unit with quantity 4 prints the
            // sign followed by 2.0. Limits of zero or below print as dashes.
            if (model.getPerUnitLimitLossAmount().compareTo(new BigDecimal(0)) > 0) {
                holder.tvStoploss.setText(model.getCurrencySign() + model.getPerUnitLimitLossAmount().multiply(new BigDecimal(model.getTotalQuantity())).toPlainString());
            } else {
                holder.tvStoploss.setText("---");
            }
            if (model.getPerUnitLimitProfitAmount().compareTo(new BigDecimal(0)) > 0) {
                holder.tvStopprofit.setText(model.getCurrencySign() + model.getPerUnitLimitProfitAmount().multiply(new BigDecimal(model.getTotalQuantity())).toPlainString());
            } else {
                holder.tvStopprofit.setText("---");
            }
            holder.tvCurrentPrice.setText(MoneyFormat.formatDecimals(model.getLastPrice(), decimals));

            holder.tvDay.setText(model.getBuyingEntrustTime());

            // The reserve fund always gets the yuan sign, whatever currency sign the model gave
            // for the stop amounts above.
            holder.tvMoney.setText("¥" + model.getReserveFund().toPlainString());
            // Handlers are replaced on every bind so that each one captures the model for the
            // current position, not the model from the row's earlier use.
            holder.tvSettingstop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stop-setting callback fires only when ClickThrottle.isClickAllowed
                    // returns true.
                    if(ClickThrottle.isClickAllowed()){

                        listener.onSettingStop(model);

                    }

                }
            });

            holder.tvSold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling goes through a confirmation dialog. The negative button's handler
                    // does nothing, and only the positive button passes the model to
                    // onCancelDelegate. This tap is not throttled.
                    new AlertDialogBuilder(context).builder().setTitle("提示").setMsg("确定取消委托？").setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onCancelDelegate(model);
                        }
                    }).show();

                }
            });
        }
    }


    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. The layout is then inflated,
        // bound through ButterKnife in the ViewHolder constructor, and the holder is stored as the
        // tag. A reused view must carry that tag, because the cast in the else branch assumes it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.future_delegate_item, null);
            holder = new ViewHolder(convertView);
            initViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindHolder(holder, position);

        return convertView;
    }

    /**
     * The fields are package-private so that the companion ViewBinding class can assign them
     * directly when ButterKnife.bind runs.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_stoploss)
        TextView tvStoploss;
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
        @BindView(R.id.tv_sold)
        TextView tvSold;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_delegate_type)
        TextView tvDelegateType;
        @BindView(R.id.tv_buy_type)
        TextView tvBuyType;
        @BindView(R.id.tv_line)
        TextView tvLine;
        @BindView(R.id.layout_btn)
        RelativeLayout layoutBtn;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }


    /**
     * Implemented by whoever builds the adapter; each method receives the model of the row whose
     * button was tapped.
     */
    public interface OnDelegateActionListener {
        void onSettingStop(FutureHoldModel item);

        void onCancelDelegate(FutureHoldModel item);
    }
}
