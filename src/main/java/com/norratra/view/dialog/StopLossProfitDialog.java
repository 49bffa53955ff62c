/*
 * Shows a bottom sheet for setting stop-loss and stop-profit prices on a held futures position.
 * create() inflates the views and calls refresh(). When minWave is positive, refresh() converts
 * the position's money limits into prices, using ticks = amount / perWaveMoney and a price offset
 * of ticks × minWave, and then clamps the loss and profit prices into ranges built the same way.
 * The plus and minus buttons move either price by one minWave inside its range and redraw the
 * money figure. Confirming checks that each price is on the proper side of the buying price, turns
 * both back into per-unit money amounts and passes them to the listener. showDialog and
 * updateLastPrice need create() to have run first.
 */
package com.norratra.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.app.R;
import com.norratra.format.MoneyFormat;
import com.norratra.model.future.FutureHoldModel;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class StopLossProfitDialog implements View.OnClickListener {


    private LinearLayout layoutBg;
    TextView tvName;
    TextView tvNum;
    TextView tvType;
    TextView tvStopLoss;
    TextView tvStopProfit;
    TextView tvLocalPrice;
    TextView tvCurrentPrice;
    ImageView ivLossSub;
    ImageView ivLossAdd;
    ImageView ivProfitSub;
    ImageView ivProfitAdd;
    TextView tvProfitPrice;
    TextView tvLossPrice;
    TextView tvProfitUpDown;
    TextView tvLossUpDown;
    TextView tvStopLossRange;
    TextView tvStopProfitRange;
    TextView btnNeg;
    TextView btnPos;
    private Dialog dialog;
    private Display display;
    private Context context;

    /**
     * Called once on a valid confirm, with no null check.
     */
    private OnConfirmListener listener;
    private FutureHoldModel model;
    /**
     * Current stop-loss price. It is null until refresh() runs with a positive minWave, and
     * afterwards it is kept between lossMin and lossMax.
     */
    private BigDecimal lossPrice;
    private BigDecimal profitPrice;
    /**
     * Range bounds set by updateRanges; the click handlers step the prices only within them.
     */
    private BigDecimal lossMin;
    private BigDecimal lossMax;
    private BigDecimal profitMin;
    private BigDecimal profitMax;
    /**
     * Decimal places used to format every price, recomputed from minWave before each render.
     */
    private int scale;


    public interface OnConfirmListener {
        void onConfirm(boolean limitStopLoss, boolean limitStopProfit, BigDecimal lossAmount, BigDecimal profitAmount);
    }

    public StopLossProfitDialog(Context context, FutureHoldModel model, OnConfirmListener listener) {
        this.context = context;
        this.listener = listener;
        this.model = model;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    private void updateScale(FutureHoldModel model) {
        // Must run before any formatting, since every price text uses scale.
        scale = MoneyFormat.countDecimalPlaces(model.getMinWave());
    }

    /**
     * Converts money limits into price offsets as amount / perWaveMoney * minWave. For example, a
     * limit of 500 with perWaveMoney 10 and minWave 0.5 gives 50 ticks, an offset of 25. divide()
     * uses DECIMAL128 precision, so a quotient with no exact decimal form is rounded rather than
     * failing.
     */
    private void updateRanges(FutureHoldModel model) {
        // For the range bounds, with perWaveMoney 20 and minWave 0.2, a stop-loss minimum of 100
        // gives 5 ticks, which is a price offset of 1.
        BigDecimal lossMinW = model.getStopLossMin().divide(model.getPerWaveMoney(), MathContext.DECIMAL128).multiply(model.getMinWave());
        BigDecimal lossMaxW = model.getStopLossMax().divide(model.getPerWaveMoney(), MathContext.DECIMAL128).multiply(model.getMinWave());
        // The profit offset comes from getStopProfitMax and sets the far end of the profit range;
        // the near end is always one minWave away from the buying price.
        BigDecimal profitMinW = model.getStopProfitMax().divide(model.getPerWaveMoney(), MathContext.DECIMAL128).multiply(model.getMinWave());

        // For BuyUp the loss range sits below the buying price and the profit range above it;
        // every other order type mirrors both. With buying price 3500, minWave 0.5, loss offsets 5
        // and 25 and profit offset 50, BuyUp gives loss 3475-3495 and profit 3500.5-3550, while
        // any other type gives loss 3505-3525 and profit 3450-3499.5.
        if ("BuyUp".equals(model.getOrderType())) {
            lossMin = model.getBuyingPrice().subtract(lossMaxW);
            lossMax = model.getBuyingPrice().subtract(lossMinW);
            profitMin = model.getBuyingPrice().add(model.getMinWave());
            profitMax = model.getBuyingPrice().add(profitMinW);
        } else {
            lossMin = model.getBuyingPrice().add(lossMinW);
            lossMax = model.getBuyingPrice().add(lossMaxW);
            profitMin = model.getBuyingPrice().subtract(profitMinW);
            profitMax = model.getBuyingPrice().subtract(model.getMinWave());
        }
        tvStopLossRange.setText("(止损范围" + lossMin.toPlainString() + "-" + lossMax.toPlainString() + ")");
        tvStopProfitRange.setText("(止盈范围" + profitMin.toPlainString() + "-" + profitMax.toPlainString() + ")");
    }

    /**
     * The single entry point create() uses to compute and draw all values.
     */
    private void refresh() {
        updateViews();
    }


    private void updateViews() {
        // With a zero or negative minWave nothing is computed: the price fields stay null and the
        // views keep their layout text. The order matters. Scale comes first for formatting, then
        // the starting prices, then the ranges, and only then the clamps and money texts that read
        // them.
        if (model.getMinWave().compareTo(new BigDecimal(0)) > 0) {
            updateScale(model);
            bindHoldInfo();
            updateRanges(model);
            updateLossPrice();
            updateProfitPrice();
            updateLossText();
            updateProfitText();

        }
    }

    /**
     * Derives the starting prices from the position's per-unit limit amounts. For BuyUp, a
     * per-unit loss of 200 with perWaveMoney 10 and minWave 1 is 20 ticks, so a buying price of
     * 3500 gives a loss price of 3480. The label then shows that price with the total 200 ×
     * totalQuantity, which is 600 for 3 lots.
     */
    private void bindHoldInfo() {
        if (model != null) {
            tvName.setText(model.getCommodityName());
            tvNum.setText(model.getCommoditySymbol() + model.getContractNo());
            tvType.setText(model.getBuyOrderTypeDesc());

            BigDecimal lossW = model.getPerUnitLimitLossAmount().divide(model.getPerWaveMoney(), MathContext.DECIMAL128).multiply(model.getMinWave());
            BigDecimal profitW = model.getPerUnitLimitProfitAmount().divide(model.getPerWaveMoney(), MathContext.DECIMAL128).multiply(model.getMinWave());
            if ("BuyUp".equals(model.getOrderType())) {
                lossPrice = model.getBuyingPrice().subtract(lossW);
                profitPrice = model.getBuyingPrice().add(profitW);

                tvStopLoss.setText(MoneyFormat.formatDecimals(lossPrice, scale) + "(" + model.getCurrencySign()
                        + model.getPerUnitLimitLossAmount().multiply(new BigDecimal(model.getTotalQuantity())).toPlainString() + ")");
                tvStopProfit.setText(MoneyFormat.formatDecimals(profitPrice, scale) + "(" + model.getCurrencySign()
                        + model.getPerUnitLimitProfitAmount().multiply(new BigDecimal(model.getTotalQuantity())).toPlainString() + ")");

            } else {
                // Non-BuyUp orders place the loss above the buying price and the profit below it.
                lossPrice = model.getBuyingPrice().add(lossW);
                profitPrice = model.getBuyingPrice().subtract(profitW);
                tvStopLoss.setText(MoneyFormat.formatDecimals(lossPrice, scale) + "(" + model.getCurrencySign()
                        + model.getPerUnitLimitLossAmount().multiply(new BigDecimal(model.getTotalQuantity())).toPlainString() + ")");
                tvStopProfit.setText(MoneyFormat.formatDecimals(profitPrice, scale) + "(" + model.getCurrencySign()
                        + model.getPerUnitLimitProfitAmount().multiply(new BigDecimal(model.getTotalQuantity())).toPlainString() + ")");

            }


            // The buying price and the latest price share the minWave scale.
            tvLocalPrice.setText(MoneyFormat.formatDecimals(model.getBuyingPrice(), scale));
            tvCurrentPrice.setText(MoneyFormat.formatDecimals(model.getLastPrice(), scale));

        }
    }

    private void updateProfitPrice() {
        // A price at or beyond either bound is replaced by that bound before it is shown.
        if (profitPrice.compareTo(profitMin) <= 0) {
            profitPrice = profitMin;
        }
        if (profitPrice.compareTo(profitMax) >= 0) {
            profitPrice = profitMax;
        }
        tvProfitPrice.setText(MoneyFormat.formatDecimals(profitPrice, scale));

    }

    private void updateLossPrice() {
        if (lossPrice.compareTo(lossMin) <= 0) {
            lossPrice = lossMin;
        }
        if (lossPrice.compareTo(lossMax) >= 0) {
            lossPrice = lossMax;
        }
        tvLossPrice.setText(MoneyFormat.formatDecimals(lossPrice, scale));
    }

    private void bindClickListeners() {
        ivLossSub.setOnClickListener(this);
        ivLossAdd.setOnClickListener(this);
        ivProfitSub.setOnClickListener(this);
        ivProfitAdd.setOnClickListener(this);
        btnPos.setOnClickListener(this);
        btnNeg.setOnClickListener(this);
    }


    /**
     * Clamps again, then computes the money at stake as (lossPrice - buyingPrice) / minWave,
     * rounded to whole ticks with HALF_EVEN, times perWaveMoney, times totalQuantity. With price
     * 3480, buying price 3500, minWave 1, perWaveMoney 10 and 3 lots, that is -600, shown as a
     * minus sign, the currency sign and 600. A positive rate adds the converted amount in
     * brackets, 4200 for a rate of 7. The minus sign is written literally, so the absolute value
     * is shown.
     */
    private void updateLossText() {
        if (lossPrice != null) {
            if (lossPrice.compareTo(lossMax) >= 0) {
                lossPrice = lossMax;
            } else if (lossPrice.compareTo(lossMin) <= 0) {
                lossPrice = lossMin;
            }
            int amount = model.getTotalQuantity();
            BigDecimal pf = lossPrice.subtract(model.getBuyingPrice())
                    .divide(model.getMinWave(), 0, RoundingMode.HALF_EVEN)
                    .multiply(model.getPerWaveMoney())
                    .multiply(new BigDecimal(amount));
            if (model.getRate().compareTo(new BigDecimal(0)) > 0) {
                tvLossUpDown.setText("-" + model.getCurrencySign() + MoneyFormat.formatTwoDecimals(pf.abs())
                        + "(" + MoneyFormat.formatTwoDecimals(pf.abs().multiply(model.getRate())) + ")");
            } else {
                tvLossUpDown.setText("-" + model.getCurrencySign() + MoneyFormat.formatTwoDecimals(pf.abs()));
            }
        }
    }

    /**
     * Mirrors updateLossText with a plus sign, but it does not clamp, so its callers keep
     * profitPrice in range themselves.
     */
    private void updateProfitText() {
        if (profitPrice != null) {
            if (model.getMinWave().compareTo(new BigDecimal(0)) > 0) {
                int amount = model.getTotalQuantity();
                BigDecimal pf = profitPrice.subtract(model.getBuyingPrice())
                        .divide(model.getMinWave(), 0, RoundingMode.HALF_EVEN)
                        .multiply(model.getPerWaveMoney())
                        .multiply(new BigDecimal(amount));
                if (model.getRate().compareTo(new BigDecimal(0)) > 0) {
                    tvProfitUpDown.setText("+" + model.getCurrencySign() + MoneyFormat.formatTwoDecimals(pf.abs())
                            + "(" + MoneyFormat.formatTwoDecimals(pf.abs().multiply(model.getRate())) + ")");
                } else {
                    tvProfitUpDown.setText("+" + model.getCurrencySign() + MoneyFormat.formatTwoDecimals(pf.abs()));
                }
            }
        }
    }

    /**
     * Steps one minWave down. A step that would pass lossMin is ignored, so the price stays at its
     * bound. The money text is updated before the price label, and both use the new value.
     */
    private void decreaseLossPrice() {
        if (model.getMinWave().compareTo(new BigDecimal(0)) > 0) {
            BigDecimal price = lossPrice.subtract(model.getMinWave());
            if (price.compareTo(lossMin) >= 0) {
                lossPrice = price;
                updateLossText();
                tvLossPrice.setText(MoneyFormat.formatDecimals(lossPrice, scale));
            }
        }
    }

    /**
     * Same as the decrease but upward, bounded by lossMax.
     */
    private void increaseLossPrice() {
        if (model.getMinWave().compareTo(new BigDecimal(0)) > 0) {
            BigDecimal price = lossPrice.add(model.getMinWave());
            if (price.compareTo(lossMax) <= 0) {
                lossPrice = price;
                updateLossText();
                tvLossPrice.setText(MoneyFormat.formatDecimals(lossPrice, scale));
            }
        }
    }

    /**
     * Profit steps are bounded in the same way, by profitMin below and profitMax above.
     */
    private void decreaseProfitPrice() {
        if (model.getMinWave().compareTo(new BigDecimal(0)) > 0) {
            BigDecimal price = profitPrice.subtract(model.getMinWave());
            if (price.compareTo(profitMin) >= 0) {
                profitPrice = price;
                updateProfitText();
                tvProfitPrice.setText(MoneyFormat.formatDecimals(profitPrice, scale));
            }
        }
    }

    private void increaseProfitPrice() {
        if (model.getMinWave().compareTo(new BigDecimal(0)) > 0) {
            BigDecimal price = profitPrice.add(model.getMinWave());
            if (price.compareTo(profitMax) <= 0) {
                profitPrice = price;
                updateProfitText();
                tvProfitPrice.setText(MoneyFormat.formatDecimals(profitPrice, scale));
            }
        }
    }

    /**
     * The views must be found before refresh(), which writes to them; listeners are bound only
     * after the first values are in place.
     */
    public StopLossProfitDialog create() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_settingdownup_new, null);
        layoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvType = (TextView) view.findViewById(R.id.tv_type);
        tvStopLoss = (TextView) view.findViewById(R.id.tv_stoploss);
        tvStopProfit = (TextView) view.findViewById(R.id.tv_stopprofit);
        tvLocalPrice = (TextView) view.findViewById(R.id.tv_localPrice);
        tvCurrentPrice = (TextView) view.findViewById(R.id.tv_currentPrice);
        ivLossSub = (ImageView) view.findViewById(R.id.iv_loss_sub);
        ivLossAdd = (ImageView) view.findViewById(R.id.iv_loss_add);
        ivProfitSub = (ImageView) view.findViewById(R.id.iv_profit_sub);
        ivProfitAdd = (ImageView) view.findViewById(R.id.iv_profit_add);
        tvProfitPrice = (TextView) view.findViewById(R.id.tv_profit_price);
        tvLossPrice = (TextView) view.findViewById(R.id.tv_loss_price);
        tvProfitUpDown = (TextView) view.findViewById(R.id.tv_profit_updown);
        tvLossUpDown = (TextView) view.findViewById(R.id.tv_loss_updown);
        tvStopLossRange = (TextView) view.findViewById(R.id.tv_stoploss_range);
        tvStopProfitRange = (TextView) view.findViewById(R.id.tv_stopprofit_range);
        btnNeg = (TextView) view.findViewById(R.id.btn_neg);
        btnPos = (TextView) view.findViewById(R.id.btn_pos);
        // The BottomDialog style, together with the gravity and width set below, makes the sheet
        // span the screen width at its bottom edge.
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(view);
        refresh();
        bindClickListeners();
        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return this;
    }


    /**
     * Only lastPrice is copied into the held model; the limits, ranges and chosen prices stay as
     * they were. Scale comes from the passed model's minWave. Needs create() first, since
     * tvCurrentPrice is assigned there.
     */
    public void updateLastPrice(FutureHoldModel model) {
        if (model != null) {
            this.model.setLastPrice(model.getLastPrice());
            updateScale(model);
            tvCurrentPrice.setText(MoneyFormat.formatDecimals(model.getLastPrice(), scale));
        }

    }

    public FutureHoldModel getModel() {
        return model;
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The plus and minus images step the prices; cancel only dismisses, without telling the
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_loss_sub:
                decreaseLossPrice();
                break;
            case R.id.iv_loss_add:
                increaseLossPrice();
                break;
            case R.id.iv_profit_sub:
                decreaseProfitPrice();
                break;
            case R.id.iv_profit_add:
                increaseProfitPrice();
                break;
            case R.id.btn_neg:
                dialog.dismiss();
                break;
            // A failed side check shows a toast and breaks out of the switch, leaving the dialog
            // open for correction.
            case R.id.btn_pos:
                if ("BuyUp".equals(model.getOrderType())) {
                    if (lossPrice.compareTo(model.getBuyingPrice()) >= 0) {
                        Toast.makeText(context, "止损价格必须低于该合约的买入价", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (profitPrice.compareTo(model.getBuyingPrice()) <= 0) {
                        Toast.makeText(context, "止盈价格必须高于该合约的买入价", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    if (lossPrice.compareTo(model.getBuyingPrice()) <= 0) {
                        Toast.makeText(context, "止损价格必须高于该合约的买入价", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (profitPrice.compareTo(model.getBuyingPrice()) >= 0) {
                        Toast.makeText(context, "止盈价格必须低于该合约的买入价", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }

                // The amounts are per unit: ticks times perWaveMoney, without totalQuantity. For
                // example, 3480 against 3500 with minWave 1 and perWaveMoney 10 gives 200.
                BigDecimal lossAmount = lossPrice.subtract(model.getBuyingPrice())
                        .divide(model.getMinWave(), 0, RoundingMode.HALF_EVEN)
                        .multiply(model.getPerWaveMoney());

                BigDecimal profitAmount = profitPrice.subtract(model.getBuyingPrice())
                        .divide(model.getMinWave(), 0, RoundingMode.HALF_EVEN)
                        .multiply(model.getPerWaveMoney());

                // Both flags are always passed as true and both amounts as absolute values, so the
                // direction is not carried in the sign.
                listener.onConfirm(true, true, lossAmount.abs(), profitAmount.abs());
                dialog.dismiss();
                break;
        }

    }


}
