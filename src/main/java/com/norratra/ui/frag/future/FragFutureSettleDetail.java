/*
 * Shows one settled order. initView reads the order id from the hosting activity's intent, sends
 * the detail request and sets a default section layout. On success the parsed order goes to
 * showOrder, which branches on order state. Canceled and failed orders show the entrust section
 * with service fee plus reserve fund as the amount. Unwound orders show buy and sell details with
 * profit or loss, and any other state hides both sections. View fields are bound through a second
 * ButterKnife binding kept in unbinder2, made in onCreateView and released in onDestroyView.
 */
package com.norratra.ui.frag.future;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.format.MoneyFormat;
import com.norratra.model.future.FutureHoldModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.FragBase;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FragFutureSettleDetail extends FragBase {
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_stopprofit)
    TextView tvStopprofit;
    @BindView(R.id.tv_stoploss)
    TextView tvStoploss;
    @BindView(R.id.tv_crash)
    TextView tvCrash;
    @BindView(R.id.layout_buy)
    LinearLayout layoutBuy;
    @BindView(R.id.layout_delegate)
    LinearLayout layoutDelegate;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.tv_dollar)
    TextView tvDollar;
    @BindView(R.id.tv_buy_type)
    TextView tvBuyType;
    @BindView(R.id.tv_buy_price)
    TextView tvBuyPrice;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_sold_price)
    TextView tvSoldPrice;
    @BindView(R.id.tv_sold_time)
    TextView tvSoldTime;
    @BindView(R.id.tv_sold_type)
    TextView tvSoldType;
    @BindView(R.id.tv_delegate_price)
    TextView tvDelegatePrice;
    @BindView(R.id.tv_delegate_time)
    TextView tvDelegateTime;
    @BindView(R.id.tv_delegate_type)
    TextView tvDelegateType;

    private String orderId;
    private FutureHoldModel holdModel;
    /**
     * Recomputed by each state branch of showOrder; the fallback branch leaves it as it was.
     */
    private BigDecimal displayAmount;  //当前显示的数据

    /**
     * Binding made in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder2;


    /**
     * Returns without changes when detached or given no order.
     */
    private void showOrder(FutureHoldModel orderModel) {
        if (getActivity() == null || orderModel == null)
            return;
        tvOrderNum.setText("订单编号 " + orderModel.getTradeNo());
        tvName.setText(orderModel.getCommodityName() + "(" + orderModel.getCommoditySymbol() + orderModel.getContractNo() + ")");
        // Only "BuyUp" is drawn red; every other order type, null included, is green.
        if ("BuyUp".equals(orderModel.getOrderType())) {
            tvType.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        } else {
            tvType.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        }
        tvType.setText(orderModel.getBuyOrderTypeDesc());
        // Shown as per-unit limit times total quantity after the currency sign, e.g. 50 per unit
        // and 3 units give 150; zero or less shows "---". The stop-loss line below works the same
        // way.
        if (orderModel.getPerUnitLimitProfitAmount().compareTo(new BigDecimal(0)) > 0) {
            tvStopprofit.setText(orderModel.getCurrencySign() + orderModel.getPerUnitLimitProfitAmount().multiply(new BigDecimal(orderModel.getTotalQuantity())).toPlainString());
        } else {
            tvStopprofit.setText("---");
        }

        if (orderModel.getPerUnitLimitLossAmount().compareTo(new BigDecimal(0)) > 0) {
            tvStoploss.setText(orderModel.getCurrencySign() + orderModel.getPerUnitLimitLossAmount().multiply(new BigDecimal(orderModel.getTotalQuantity())).toPlainString());
        } else {
            tvStoploss.setText("---");
        }

        // The reserve fund is always labelled in yuan, whatever the order's currency sign.
        tvCrash.setText("¥" + orderModel.getReserveFund().toPlainString());
        if ("BuyingCanceled".equals(orderModel.getState())) {//委托取消
            setSectionVisibility(false, false);
            tvDelegatePrice.setText(orderModel.getBuyingEntrustPrice().toPlainString());
            tvDelegateTime.setText(orderModel.getBuyingEntrustTime());
            tvDelegateType.setText("委托取消");
            // Example: service fee 10 plus reserve 1000 gives 1010, shown as "(¥1010)".
            displayAmount = orderModel.getServiceFee().add(orderModel.getReserveFund()); //获取总金额
            tvRmb.setText("(¥" + displayAmount.abs().toPlainString() + ")");

            // Converted by dividing by the rate to 2 places with HALF_EVEN rounding: 1010 / 7 =
            // 144.2857… gives 144.29. With a rate of zero or less tvDollar keeps its previous
            // text.
            if (orderModel.getRate().compareTo(new BigDecimal(0)) > 0) {
                tvDollar.setText("+" + orderModel.getCurrencySign() + displayAmount.divide(orderModel.getRate(), 2, RoundingMode.HALF_EVEN).toPlainString());
            }
        } else if ("BuyingFailure".equals(orderModel.getState())) { //失败
            setSectionVisibility(false, false);
            tvDelegatePrice.setText(orderModel.getBuyingEntrustPrice().toPlainString());
            tvDelegateTime.setText(orderModel.getBuyingEntrustTime());
            tvDelegateType.setText("委托失败");
            displayAmount = orderModel.getServiceFee().add(orderModel.getReserveFund()); //获取总金额
            tvRmb.setText("(¥" + displayAmount.toPlainString() + ")");

            if (orderModel.getRate().compareTo(new BigDecimal(0)) > 0) {
                tvDollar.setText("+" + orderModel.getCurrencySign() + displayAmount.divide(orderModel.getRate(), 2, RoundingMode.HALF_EVEN).toPlainString());
            }
        } else if ("Unwind".equals(orderModel.getState())) { //平仓
            setSectionVisibility(true, true);
            // The sign picks the color and the + or - prefix; the converted value is the absolute
            // amount, e.g. -700 at rate 7 shows "-" plus the currency sign and "100.00".
            displayAmount = orderModel.getProfitOrLoss();//获取盈亏金额
            if (displayAmount.compareTo(new BigDecimal(0)) >= 0) {
                tvDollar.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                if (orderModel.getRate().compareTo(new BigDecimal(0)) > 0) {
                    tvDollar.setText("+" + orderModel.getCurrencySign() + displayAmount.abs().divide(orderModel.getRate(), 2, RoundingMode.HALF_EVEN).toPlainString());
                }
            } else {
                tvDollar.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                if (orderModel.getRate().compareTo(new BigDecimal(0)) > 0) {
                    tvDollar.setText("-" + orderModel.getCurrencySign() + displayAmount.abs().divide(orderModel.getRate(), 2, RoundingMode.HALF_EVEN).toPlainString());
                }
            }

            // The decimal count is taken from the contract's minimum price step and sets how the
            // buy and sell prices are formatted.
            int decimalPlace = MoneyFormat.countDecimalPlaces(orderModel.getMinWave());
            tvRmb.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_third));
            // tvRmb shows the absolute amount in a neutral color; only tvDollar carries the sign.
            tvRmb.setText("(¥" + displayAmount.abs().toPlainString() + ")");
            // Both branches format the price the same way; only the label differs for "MKT".
            if ("MKT".equals(orderModel.getBuyingPriceType())) {
                tvBuyType.setText("市价买入");
                tvBuyPrice.setText(MoneyFormat.formatDecimals(orderModel.getBuyingPrice(), decimalPlace));
            } else {
                tvBuyType.setText("指定价买入");
                tvBuyPrice.setText(MoneyFormat.formatDecimals(orderModel.getBuyingPrice(), decimalPlace));
            }
            tvOpenTime.setText(orderModel.getBuyingTime());
            tvSoldPrice.setText(MoneyFormat.formatDecimals(orderModel.getSellingPrice(), decimalPlace));
            tvSoldTime.setText(orderModel.getSellingTime());
            // Maps the close reason to a label: DayUnwind and ReachStrongPoint share one label,
            // UserApplyUnwind and BackhandUnwind share another, and unknown or null types fall
            // through to the last label.
            if ("DayUnwind".equals(orderModel.getWindControlType()) || "ReachStrongPoint".equals(orderModel.getWindControlType()))
                tvSoldType.setText("强制平仓");
            else if ("UserApplyUnwind".equals(orderModel.getWindControlType())) {
                tvSoldType.setText("手动平仓");
            } else if ("BackhandUnwind".equals(orderModel.getWindControlType())) {
                tvSoldType.setText("手动平仓");
            } else if ("ReachProfitPoint".equals(orderModel.getWindControlType())) {
                tvSoldType.setText("达到止盈");
            } else if ("ReachLossPoint".equals(orderModel.getWindControlType())) {
                tvSoldType.setText("达到止损");
            } else if ("ReachContractExpiration".equals(orderModel.getWindControlType())) {
                tvSoldType.setText("合约到期");
            } else tvSoldType.setText("异常");
        } else {
            // Any other state hides both sections, leaving only the header fields filled.
            setSectionVisibility(false, true);
        }
    }

    /**
     * 根据订单状态切换买入区域和委托区域的显示
     *
     * @param buyGone  为 true 时显示买入区域
     * @param deleGone 为 true 时隐藏委托区域
     */
    private void setSectionVisibility(boolean buyGone, boolean deleGone) {
        if (buyGone)
            layoutBuy.setVisibility(View.VISIBLE);
        else layoutBuy.setVisibility(View.GONE);

        if (deleGone)
            layoutDelegate.setVisibility(View.GONE);
        else layoutDelegate.setVisibility(View.VISIBLE);
    }

    private void loadDetail() {
        // The order id is appended straight to the detail URL, with no query parameters.
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.orderDetailUrl + orderId, HttpMethod.GET, null,
                new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        if (getActivity() == null)
                            return;
                        // Status codes all lead to the login page: 0 goes straight there, 1 first
                        // shows the logged-out-elsewhere message, 2 first shows the frozen-account
                        // toast.
                        if (status == 0)
                            openPage(LoginActivity.class);
                        else if (status == 1) {
                            showSnackbarRes(R.string.loginout_tip_other, false);
                            openPage(LoginActivity.class);
                        } else if (status == 2) {
                            Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            openPage(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Detachment is checked inside showOrder and onFailure rather than here.
                        holdModel = ResponseParser.parseFutureHold(response);
                        if (null != holdModel) {
                            showOrder(holdModel);
                        } else {
                            // A parse failure reuses the network-error message path.
                            onFailure("数据解析错误，请稍后重试！");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (getActivity() == null)
                            return;
                        showSnackbar(error, false);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_future_settle_detail;
    }

    @Override
    protected void initView() {
        // Reads orderId from the activity intent's "bundle_data" bundle; an empty or null id sends
        // no request and shows an error.
        orderId = getActivity().getIntent().getBundleExtra("bundle_data").getString("orderId");
        if (!TextUtils.isEmpty(orderId)) {
            loadDetail();
        } else {
            showSnackbar("数据加载失败，请稍后重试！", false);
        }
        // Both sections start hidden; showOrder sets them once an order is shown.
        setSectionVisibility(false, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class creates the view; binding it here keeps unbinder2 so these view fields
        // can be released in onDestroyView.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder2 = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder2.unbind();
    }
}
