/*
 * Shows one stock's quote and lets a logged-in user publish a fixed free strategy order on it,
 * paid with the payment password. The stock code comes from the intent. loadStockInfo fills the
 * quote views and stockModel, and loadExperience, run again on every resume, fills strategyId and
 * lossPoint. Publishing runs a chain of callbacks: the login check, the trade-time check, the
 * payment-password check, the PayFragment dialog, then submitOrder and a result dialog. Every
 * request here has the same status handling, which sends the user to the login page, and
 * submitOrder refuses until both loads have filled their fields.
 */
package com.norratra.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFragmentActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.ExpeRience;
import com.norratra.model.NewmarketModel;
import com.norratra.model.ResultModel;
import com.norratra.model.SettingRemindModel;
import com.norratra.my.InitPayPassActivity;
import com.norratra.my.RechargeActivity;
import com.norratra.parser.ResponseParser;
import com.norratra.pay.PayFragment;
import com.norratra.pay.PayPwdView;
import com.norratra.view.NoTimeAlertDialog;
import com.norratra.view.PayViewAlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免费发布策略页面
 */

public class FreeEventActivity extends BaseFragmentActivity implements PayPwdView.PasswordCallback {

    private RelativeLayout titleBreakLayout;
    private Button publishButton;

    private TextView titleView;

    private RelativeLayout seekRightLayout;
    /**
     * Read from the "code" extra. It stays null when the intent carries no extras, and it is used
     * both in the quote URL and in the order.
     */
    private String stockCode;
    /**
     * Set only by loadStockInfo's success callback, so it is null until the quote arrives.
     */
    private NewmarketModel stockModel;

    private TextView nameView;
    private TextView codeView;
    private TextView priceView;
    private TextView bankView;
    private TextView numView;

    /**
     * Filled from the experience reply; it keeps the int default 0 until a reply arrives.
     */
    private int strategyId;
    /**
     * Stop-loss point of the strategy's first loss entry. A value of 0 means not loaded, and
     * submitOrder checks for that.
     */
    private double lossPoint;
    /**
     * Only its payment-password flag is read, in checkPayPassword.
     */
    private SettingRemindModel settingModel;

    /**
     * A new instance is made each time the password check passes, and the delayed dismiss in
     * onPasswordEntered reads this field.
     */
    private PayFragment payFragment; //支付界面

    @Override
    protected void initViews() {
        titleBreakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        publishButton = (Button) findViewById(R.id.bt_publish);


        nameView= (TextView) findViewById(R.id.tv_name);
        codeView = (TextView) findViewById(R.id.tv_code);
        priceView = (TextView) findViewById(R.id.tv_price);
        bankView = (TextView) findViewById(R.id.tv_bank);
        numView = (TextView) findViewById(R.id.tv_num);

        seekRightLayout = (RelativeLayout) findViewById(R.id.seek_right);
        titleView = (TextView) findViewById(R.id.title_le);
    }

    @Override
    protected void initData() {
        titleView.setText("免费发布策略");
        seekRightLayout.setVisibility(View.VISIBLE);
        titleBreakLayout.setVisibility(View.VISIBLE);

        // Without extras stockCode stays null, yet the quote request below still runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            stockCode = bundle.getString("code");
        }
        // The quote loads once here, while the strategy configuration reloads on each onResume.
        loadStockInfo(stockCode);
    }

    @Override
    protected void setListeners() {
        // The activity itself is the listener, and onClick dispatches by view id.
        publishButton.setOnClickListener(this);
        titleBreakLayout.setOnClickListener(this);
        seekRightLayout.setOnClickListener(this);
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_free_event, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.seek_right:
                launchActivity(StockSeekActivity.class);
                break;
            case R.id.bt_publish:
                // A non-null info model from the app instance counts as logged in; only then does
                // the publish chain start.
                if(youguApp.getInstance().loadInfoModel() != null)
                {
                    checkTradeAccess();
                }
                else {
                    launchActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * First step of publishing: asks the server whether trading is allowed now. A true "result"
     * moves on to checkPayPassword; otherwise a dialog appears whose button closes the page.
     */
    public void checkTradeAccess() {
        NetworkClient.getInstance(getActivityContext())
                .request(ApiUrls.isTradeTimeUrl, HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int code) {
                        // Status 0 sends the user to login. Status 1 first shows the logged-out
                        // tip and status 2 the frozen-account toast, and both then open login. Any
                        // other status does nothing here. The other requests in this class repeat
                        // this handling.
                        if(code == 0){
                            launchActivity(LoginActivity.class);
                        }
                        else if(code == 1){
                            showResSnackbar(R.string.loginout_tip_other,false);
                            launchActivity(LoginActivity.class);
                        }
                        else if(code == 2){
                            Toast.makeText(FreeEventActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            launchActivity(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String string) {
                        // An unparsable reply, or one without "result", also passes here, because
                        // isResultOk defaults to true.
                        if (isResultOk(string)) {
                            //可以发布,检查是否设置了支付密码
                            checkPayPassword();

                        } else {
                            new NoTimeAlertDialog(FreeEventActivity.this)
                                    .build().setPositiveButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    closeActivity();
                                }
                            }).show();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showSnackbar(message, false);
                    }
                });
    }

    /**
     * 检查是否设置支付密码
     */
    private void checkPayPassword() {
        // Second step: fetches the user's settings to learn whether a payment password exists.
        NetworkClient.getInstance(getActivityContext())
                .request(ApiUrls.settingRemindUrl, HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int code) {
                        if(code == 0){
                            launchActivity(LoginActivity.class);
                        }
                        else if(code == 1){
                            showResSnackbar(R.string.loginout_tip_other,false);
                            launchActivity(LoginActivity.class);
                        }
                        else if(code == 2){
                            Toast.makeText(FreeEventActivity.this, "您的账号已被冻结无法登录",
                                    Toast.LENGTH_SHORT).show();
                            launchActivity(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String string) {
                        // With the password set, the pay dialog opens. Otherwise a dialog offers
                        // the password setup page.
                        settingModel = ResponseParser.parseSettingRemind(string);
                        if(settingModel.isSettingPaymentPassword())
                        {
                            //可以购买
                            payFragment = new PayFragment();
                            // The typed password comes back to this activity through
                            // onPasswordEntered.
                            payFragment.setPasswordCallback(FreeEventActivity.this);
                            payFragment.show(getSupportFragmentManager(),"Pay");


                        }
                        else {
                            //还没设置支付密码，请去设置
                            showMessageDialog(FreeEventActivity.this, "提示", "您还没有设置支付密码！", "取消", "去设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View view)
                                {
                                    launchActivity(InitPayPassActivity.class);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showSnackbar(message, false);
                    }
                });
    }

    /**
     * 加载策略信息配置数据
     */
    private void loadExperience() {

        // Fetches the strategy configuration. It is called from onResume, so returning from
        // another page refreshes strategyId and lossPoint.
        NetworkClient.getInstance(getActivityContext())
                .request(ApiUrls.experienceUrl, HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int code) {
                        if(code == 0){
                            launchActivity(LoginActivity.class);
                        }
                        else if(code == 1){
                            showResSnackbar(R.string.loginout_tip_other,false);
                            launchActivity(LoginActivity.class);
                        }
                        else if(code == 2){
                            Toast.makeText(FreeEventActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            launchActivity(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String string) {
                        // A reply without a loss entry leaves no stop-loss point, so submitOrder
                        // refuses.
                        lossPoint = 0;
                        try {
                            ExpeRience experience = ResponseParser.parseExperience(string);
                            if (experience != null) {
                                strategyId = experience.getId();
                                // Only the first loss entry is used. An empty list or any parse
                                // error lands in the empty catch and leaves lossPoint at 0, while
                                // strategyId may keep an earlier value.
                                lossPoint = experience.getLosses().get(0).getPoint();
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        showSnackbar(message, false);
                    }
                });
    }


    /**
     * Reads the boolean "result" key and falls back to true when parsing fails. For example,
     * {"result":false} gives false, while a non-JSON body or a missing key gives true.
     */
    public boolean isResultOk(String string) {
        boolean result = true;
        try {
            JSONObject jsonObject = new JSONObject(string);
            result = jsonObject.getBoolean("result");

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onPasswordEntered(String str) {
        //提交购买委托
        submitOrder(str);
        // The pay dialog closes about one second after the order is sent, without waiting for the
        // server's reply, on the main thread and also when the page has been paused meanwhile.
        publishButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the payFragment field, so it dismisses whichever dialog that field holds
                // when the delay ends.
                payFragment.dismissAllowingStateLoss();
            }
        }, 1000);
    }

    public void submitOrder(String paymentPassword) {
        // The order needs the stock's up-limit price and the strategy's stop-loss point.
        if (stockModel == null || lossPoint == 0) {
            Toast.makeText(this, R.string.abnormal_data, Toast.LENGTH_SHORT).show();
            return;
        }
        // All values are sent as strings. Fixed values: apply amount 2000, service fee 0, reserve
        // fund 100, profit point 0.5, not deferred; the delegate price is the stock's up-limit
        // price. The same 2000 drives the lot count shown in loadStockInfo.
        HashMap<String, String> map = new HashMap<String, String>();
        // Concatenation turns the numbers into text; for example, strategyId 7 becomes "7" and
        // lossPoint 0.08 becomes "0.08".
        map.put("strategyTypeId", strategyId + "");
        map.put("applyAmount", "2000");
        map.put("serviceFee", "0");
        map.put("reserveFund", "100");
        map.put("delegatePrice", stockModel.getUpLimitPrice());
        map.put("profitPoint", "0.5");
        map.put("lossPoint", lossPoint + "");
        map.put("stockCode", stockCode);
        map.put("deferred", "false");
        map.put("paymentPassword", paymentPassword);


        // The payment password goes in this POST body, and the dialogs below react to the reply.
        NetworkClient.getInstance(getActivityContext())
                .request(ApiUrls.buyUrl, HttpMethod.POST, map, new HttpCallback() {
                    @Override
                    public void onStatus(int code) {
                        if(code == 0){
                            launchActivity(LoginActivity.class);
                        }
                        else if(code == 1){
                            showResSnackbar(R.string.loginout_tip_other,false);
                            launchActivity(LoginActivity.class);
                        }
                        else if(code == 2){
                            Toast.makeText(FreeEventActivity.this, "您的账号已被冻结无法登录",
                                    Toast.LENGTH_SHORT).show();
                            launchActivity(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String string) {
                        ResultModel model = parseResult(string);
                        // A done order shows a success dialog whose button closes the page.
                        if (model.isDone()) {
                            //委托成功，新的对话框
                            PayViewAlertDialog payViewAlertDialog = new PayViewAlertDialog(FreeEventActivity.this);
                            payViewAlertDialog.build()
                                    .setPositiveButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            closeActivity();
                                        }
                                    }).show();
                        } else {
                            // Code "6001" leads to the recharge offer; any other failure shows the
                            // server's message.
                            if (model.getCode().equals("6001")) {
                                //余额不足，请充值
                                showMessageDialog(FreeEventActivity.this, "提示", "账户余额不足，请充值！", "取消", "去充值", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        launchActivity(RechargeActivity.class);
                                    }
                                });
                            } else {
                                showSnackbar(model.getMessage(), false);
                            }


                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        showSnackbar(message, false);
                    }
                });
    }

    public void loadStockInfo(String stockCode) {

        // The stock code is appended directly to the market URL, so a null code is sent as text.
        NetworkClient.getInstance(getActivityContext())
                .request(ApiUrls.marketUrl + stockCode, com.norratra.api.HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int code) {
                        if(code == 0){
                            launchActivity(LoginActivity.class);
                        }
                        else if(code == 1){
                            showResSnackbar(R.string.loginout_tip_other,false);
                            launchActivity(LoginActivity.class);
                        }
                        else if(code == 2){
                            Toast.makeText(FreeEventActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            launchActivity(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String string) {
                        // The stock name fills both the name view and the bank view.
                        stockModel = ResponseParser.parseNewmarket(string);
                        nameView.setText(stockModel.getName());
                        codeView.setText(stockModel.getInstrumentId());
                        priceView.setText(stockModel.getLastPrice() + "");
                        bankView.setText(stockModel.getName());
                        //获取涨停价
                        float upLimitPrice = Float.parseFloat(stockModel.getUpLimitPrice());
                        //计算可操作的股数
                        numView.setText(Math.floor(2000 / upLimitPrice / 100) + "手");
                    }

                    @Override
                    public void onFailure(String message) {
                        showSnackbar(message, false);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page analytics, paired with onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the strategy configuration each time the page comes back to the foreground.
        loadExperience();
        MobclickAgent.onResume(this);
    }
}
