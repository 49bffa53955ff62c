/*
 * Shows the details of one held option position passed in through the launching intent and lets
 * the user ask to exercise it. createContentView supplies the layout, initView binds its widgets,
 * and initData fills them from the OptionsHoldModel, then enables the sale button only for the
 * TURNOVER state. A tap on that button runs confirmExercise, which fetches the server time and
 * shows a confirmation dialog. Confirming there runs submitExerciseRequest, which posts the
 * exercise and closes the screen on success. initData and initListener use view fields that
 * initView assigns.
 */
package com.norratra.ui.frag.option;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.check.Validator;
import com.norratra.format.ClickThrottle;
import com.norratra.format.DateCompare;
import com.norratra.model.OptionsHoldModel;
import com.norratra.view.CleanCacheDialog;
import com.norratra.view.dialog.LoadingDialog;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class ActOptionHoldDetails extends BaseActivity {

    private TextView stockNameView;
    private TextView stockCodeView;
    private ImageView stateImage;
    private TextView buyTimeView;
    private TextView orderNumView;
    private TextView saleButton;
    private TextView principalView;
    private TextView exerciseMoneyView;
    private TextView exerciseTimeView;
    private TextView profitLossView;
    private TextView buyPriceLabel;
    private TextView buyPriceView;
    private TextView tradingTimeView;
    private TextView limitTimeView;
    private RelativeLayout breakLayout;
    private TextView titleView;
    /**
     * Model read from the intent extras in initData; the click handler reads its id and expire
     * time when the user asks to exercise.
     */
    private OptionsHoldModel holdModel;
    /**
     * Date-only pattern. parse reads from the start of the string and ignores text after the date,
     * so a full date-time string parses to the start of that day.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Full date-time pattern used by isAfterTenAm to compare the server time against ten o'clock
     * on the same day.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Asks the server for the current time before asking the user to confirm, so the day count and
     * the rule text come from server time rather than the device clock.
     */
    private void confirmExercise(final String id, final String expiredTime) {
        NetworkClient.getInstance(this.getHostActivity()).sendRequest(ApiUrls.serverTimeUrl, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                // Status 0 goes straight to login; 1 and 2 first show a toast with the reason.
                // Every status, including unlisted ones, reaches the loading-dialog hide below.
                if (status == 0) {
                    navigateTo(LoginActivity.class);
                } else if (status == 1) {
                    Toast.makeText(ActOptionHoldDetails.this.getHostActivity(),
                            "您的账号已在另一台设备上登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                } else if (status == 2) {
                    Toast.makeText(ActOptionHoldDetails.this.getHostActivity(),
                            "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
                LoadingDialog.hide(getHostActivity());

            }

            @Override
            public void onSuccess(String message) {
                try {
                    // The response is expected to be JSON whose "result" field holds the server
                    // time. A missing field or a date that fails to parse is caught below, and no
                    // dialog is shown.
                    JSONObject json = new JSONObject(message);
                    String result = json.getString("result");
                    // Both values are cut to their date part by dateFormat before the gap is
                    // counted, so only calendar days matter. That count is handed to the dialog.
                    int daysBetween = Validator.daysBetween(dateFormat.parse(expiredTime), dateFormat.parse(result));
                    final CleanCacheDialog dialog = new CleanCacheDialog(ActOptionHoldDetails.this, R.style.AlertDialogStyle, daysBetween);
                    dialog.show();
                    // After ten in the morning the dialog shows its rule text; at or before ten it
                    // shows the remaining-days text.
                    if (isAfterTenAm(result)) {
                        dialog.setRuleText();
                    } else {
                        dialog.setRemainingDaysText();
                    }
                    // The OK button is looked up after show(), so the dialog's views exist.
                    // Tapping it sends the exercise request, then dismisses the dialog.
                    dialog.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitExerciseRequest(id);
                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(String message) {
                showTip(message, false);
                LoadingDialog.hide(getHostActivity());
            }
        });
    }
    /**
     * Returns true only when serverTime is strictly later than ten o'clock on its own date. If
     * either string fails to parse, it returns false.
     */
    private boolean isAfterTenAm(String serverTime) {
        boolean isOver = false;
        try {
            String timeFormat = " 10:00:00";
            // Takes the date part of the server time and appends " 10:00:00". A server clock of
            // 10:30:00 gives a positive diff and true; exactly 10:00:00 gives a diff of 0 and
            // false.
            String tenAm = dateFormat.format(dateFormat.parse(serverTime)) + timeFormat;
            Date nowDate = dateTimeFormat.parse(tenAm);
            Date serverDate = dateTimeFormat.parse(serverTime);
            long diff = serverDate.getTime() - nowDate.getTime();
            if (diff > 0) isOver = true;
        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return isOver;
    }
    /**
     * Posts the exercise for the given position id. The id is appended to the endpoint path, and
     * no request body is sent.
     */
    private void submitExerciseRequest(String id) {
        // Shown here and hidden in every callback branch, so the spinner covers the whole request.
        LoadingDialog.show2(getHostActivity());
        NetworkClient.getInstance(this.getHostActivity()).sendRequest(ApiUrls.optionUserRightUrl + id, HttpMethod.POST, null, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                if (status == 0) {
                    navigateTo(LoginActivity.class);
                } else if (status == 1) {
                    Toast.makeText(ActOptionHoldDetails.this.getHostActivity(),
                            "您的账号已在另一台设备上登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                } else if (status == 2) {
                    Toast.makeText(ActOptionHoldDetails.this.getHostActivity(),
                            "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
                LoadingDialog.hide(getHostActivity());

            }

            @Override
            public void onSuccess(String message) {
                LoadingDialog.hide(getHostActivity());
                // Success closes this screen, so the caller sees the updated position list instead
                // of stale details.
                finish();
            }

            @Override
            public void onFailure(String message) {
                showTip(message, false);
                LoadingDialog.hide(getHostActivity());
            }
        });
    }

    @Override
    protected void initView() {
        stockNameView = (TextView) findViewById(R.id.tv_stock_name);
        stockCodeView = (TextView) findViewById(R.id.tv_stock_code);
        stateImage = (ImageView) findViewById(R.id.img_state);
        buyTimeView = (TextView) findViewById(R.id.tv_buy_time);
        orderNumView = (TextView) findViewById(R.id.tv_order_num);
        saleButton = (TextView) findViewById(R.id.sale);
        principalView = (TextView) findViewById(R.id.tv_principal);
        exerciseMoneyView = (TextView) findViewById(R.id.tv_exercise_money);
        exerciseTimeView = (TextView) findViewById(R.id.tv_exercise_time);
        profitLossView = (TextView) findViewById(R.id.tv_profit_loss_num);
        buyPriceLabel = (TextView) findViewById(R.id.tv_buy_price);
        buyPriceView = (TextView) findViewById(R.id.tv_buy_price_num);
        tradingTimeView = (TextView) findViewById(R.id.tv_trading_time);
        limitTimeView = (TextView) findViewById(R.id.tv_limit_time);
        breakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        // The back area is hidden in the shared title layout unless a screen reveals it, as this
        // one does; initListener then attaches the close handler.
        breakLayout.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.title_le);
        titleView.setText("持仓详情");
    }

    @Override
    protected void initData() {
        // The model arrives as an intent extra under "optionsHoldModel". If it is null, the screen
        // shows a parse-failure toast and finishes without filling any field.
        holdModel = (OptionsHoldModel) getIntent().getExtras().get("optionsHoldModel");
        if (holdModel == null) {
            Toast.makeText(ActOptionHoldDetails.this, "服务器数据解析失败，请稍后重试！", Toast.LENGTH_SHORT).show();
            this.getHostActivity().finish();
        } else {

            stockNameView.setText(holdModel.getStockName());
            stockCodeView.setText(holdModel.getStockCode());
            orderNumView.setText(holdModel.getTradeNo());
            // Integer division into units of ten thousand yuan truncates: "150000" shows 15万元 and
            // "25000" shows 2万元. The value must be an integer string, or parseInt throws.
            principalView.setText(Integer.parseInt(holdModel.getNominalAmount()) / 10000 + "万元");
            exerciseMoneyView.setText(holdModel.getRightMoney());
            exerciseTimeView.setText(holdModel.getCycleName());
            if (holdModel.getExpireTime() != null) {
                try {
                    // Parsing and reformatting with the date-only pattern strips any time part, so
                    // the expiry shows as a bare date.
                    limitTimeView.setText(dateFormat.format(dateFormat.parse(holdModel.getExpireTime())));
                } catch (ParseException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            } else {
                limitTimeView.setText("---");
            }
            if (holdModel.getBuyingTime() == null) {
                tradingTimeView.setText("---");
            } else {
                try {
                    tradingTimeView.setText(dateFormat.format(dateFormat.parse(holdModel.getBuyingTime())));
                } catch (ParseException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            // A suspended stock shows the suspension label instead of a price, whatever lastPrice
            // holds.
            if (holdModel.getStockStatus() == 0) {
                //股票状态 0：已停牌
                buyPriceView.setText("停牌");
            } else {
                if (holdModel.getLastPrice() == null) {
                    buyPriceView.setText("---");
                } else {
                    buyPriceView.setText(holdModel.getLastPrice());
                }
            }

            if (holdModel.getBuyingPrice() == null) {
                buyPriceLabel.setText("---");
            } else {
                buyPriceLabel.setText(holdModel.getBuyingPrice() + "");

            }
            if (holdModel.getProfit() == null) {
                profitLossView.setText("---");
            } else {
                profitLossView.setText(holdModel.getProfit() + "");
                // Profit is parsed as a float for colouring. Above zero it shows red; zero and
                // losses show green.
                if (Float.parseFloat(holdModel.getProfit() + "") > 0) {
                    profitLossView.setTextColor(getResources().getColor(R.color.red));
                } else {
                    profitLossView.setTextColor(getResources().getColor(R.color.green));
                }
            }
            // States are matched by exact string. TURNOVER is the only state that can enable the
            // sale button; a state outside this chain leaves the image and button as the layout
            // defines them.
            if (holdModel.getState().equals("WAITCONFIRMED")) {
                stateImage.setImageResource(R.drawable.options_buying);
                saleButton.setEnabled(false);
                saleButton.setBackgroundResource(R.drawable.testbgclick);
            } else if (holdModel.getState().equals("FAILURE")) {
                stateImage.setImageResource(R.drawable.options_apply_failure);
                saleButton.setEnabled(false);
                saleButton.setBackgroundResource(R.drawable.testbgclick);
            } else if (holdModel.getState().equals("TURNOVER")) {
                stateImage.setImageResource(R.drawable.chicangzhong);
                // Today's device date in the same pattern, so it can be compared with the buying
                // time. The button is enabled only when DateCompare reports today as after the
                // buying date.
                String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                if (DateCompare.isDateAfter(currentTime, holdModel.getBuyingTime())) {
                    saleButton.setEnabled(true);
                    saleButton.setBackgroundResource(R.drawable.testbg);
                } else {
                    saleButton.setEnabled(false);
                    saleButton.setBackgroundResource(R.drawable.testbgclick);
                }
            } else if (holdModel.getState().equals("APPLYRIGHT")) {
                stateImage.setImageResource(R.drawable.options_apply);
                saleButton.setEnabled(false);
                saleButton.setBackgroundResource(R.drawable.testbgclick);
            } else if (holdModel.getState().equals("INSETTLEMENT")) {
                stateImage.setImageResource(R.drawable.options_setting);
                saleButton.setEnabled(false);
                saleButton.setBackgroundResource(R.drawable.testbgclick);
            } else if (holdModel.getState().equals("SETTLEMENTED")) {
                stateImage.setImageResource(R.drawable.options_hava_settled);
                saleButton.setEnabled(false);
                saleButton.setBackgroundResource(R.drawable.testbgclick);
            } else if (holdModel.getState().equals("AUTOEXPIRE")) {
                stateImage.setImageResource(R.drawable.icon_option_expire);
                saleButton.setEnabled(false);
                saleButton.setBackgroundResource(R.drawable.testbgclick);
            }
            // Positions still awaiting confirmation show their apply time. Others show the
            // exercise time when present, otherwise the buying time.
            if (holdModel.getState().equals("WAITCONFIRMED")) {
                buyTimeView.setText(holdModel.getApplyTime());
            } else {
                if (holdModel.getRightTime() != null) {
                    buyTimeView.setText(holdModel.getRightTime());
                } else {
                    buyTimeView.setText(holdModel.getBuyingTime());
                }
            }
        }
        // The listener is attached on both branches. ClickThrottle limits repeated taps so one
        // press does not start several server-time requests and dialogs.
        saleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isClickAllowed()) {
                    confirmExercise(holdModel.getId() , holdModel.getExpireTime() );
                }
            }
        });
    }

    @Override
    protected View createContentView() {
        View view = this.getLayoutInflater().inflate(R.layout.activity_hold_details, null);
        return view;
    }

    @Override
    protected void initListener() {
        // Only the back area uses the activity itself as its click listener; the sale button has
        // its own listener set in initData.
        breakLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_titel_break:
                // The back area closes the screen without sending anything to the server.
                closeActivity();
                break;
            default:
                break;
        }
    }

}
