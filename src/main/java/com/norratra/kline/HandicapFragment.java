/*
 * Shows a stock's quote panel: previous close, change rate, change amount, limit-up, limit-down,
 * high, low and open. Each onResume calls loadHandicap with youguApp.defaultCode, which GETs the
 * disc endpoint and parses the reply into disc. It then writes every field through formatValue, so
 * missing values read "---". The Handler repeats the same rendering from the stored disc when it
 * receives a message with what == 1. Status codes 0, 1 and 2 send the user to LoginActivity.
 */
package com.norratra.kline;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFargment;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.DiscModel;
import com.norratra.parser.ResponseParser;

import java.text.DecimalFormat;

public class HandicapFragment extends BaseFargment {

    private TextView yesterdayCloseView; //昨收值
    private TextView changeRateView; //涨幅
    private TextView changeAmountView;  //涨跌
    private TextView riseStopView;  //涨停
    private TextView fallStopView;  //跌停
    private TextView highestView;  //最高价
    private TextView lowestView;  //最低价
    private TextView openPriceView;  //开盘价
    /**
     * Last parsed quote. onSuccess assigns it and the Handler reads it, so the Handler needs a
     * prior successful load.
     */
    private DiscModel disc;


    @Override
    protected void initView() {
        yesterdayCloseView = (TextView) findView(R.id.zs_tv);
        changeRateView = (TextView) findView(R.id.zf_tv);
        changeAmountView = (TextView) findView(R.id.zhangd_tv);
        riseStopView = (TextView) findView(R.id.zt2_tv);
        fallStopView = (TextView) findView(R.id.dt_tv);
        highestView = (TextView) findView(R.id.zg_tv);
        lowestView = (TextView) findView(R.id.zd_tv);
        openPriceView = (TextView) findView(R.id.open_pre);

    }

    @Override
    protected void initData() {

    }

    /**
     * The code is appended directly to the URL, and no body parameters are sent.
     */
    public void loadHandicap(String code) {
        NetworkClient.getInstance(getActivity())
                .request(ApiUrls.stockDiscUrl + code, HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        // 0 goes to login, 1 shows a signed-in-elsewhere tip then login, and 2
                        // shows a frozen-account toast if still attached, then login.
                        if (status == 0) {
                            navigateTo(LoginActivity.class);
                        } else if (status == 1) { //顶号
                            showTip(R.string.loginout_tip_other,false);
                            navigateTo(LoginActivity.class);
                        } else if (status == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(),"您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            navigateTo(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        disc = ResponseParser.parseDisc(result);

                        // The percent pattern multiplies by 100 and keeps two decimals, so a value
                        // of 0.0123 is shown as 1.23%.
                        DecimalFormat dft = new DecimalFormat("0.00%");

                        // Each field goes through formatValue, so a null or empty string shows as
                        // "---" instead of blank.
                        yesterdayCloseView.setText(formatValue(disc.getYesterdayClosePrice()));
                        changeRateView.setText(formatValue(dft.format(disc.getUpDropSpeed())));
                        changeAmountView.setText(formatValue(disc.getUpDropPrice()));
                        riseStopView.setText(formatValue(disc.getRiseStopPrice()));
                        fallStopView.setText(formatValue(disc.getFallStopPrice()));
                        highestView.setText(formatValue(disc.getHighestPrice()));
                        lowestView.setText(formatValue(disc.getLowestPrice()));
                        openPriceView.setText(formatValue(disc.getTodayOpenPrice()));
                    }

                    @Override
                    public void onFailure(String error) {
                        showTip(error,false);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.handicap;
    }


    /**
     * Returns "---" for null or "", and otherwise returns the value unchanged, so "12.30" stays
     * "12.30".
     */
    public String formatValue(String value) {
        if (value == null || "".equals(value)) {
            return "---";
        }
        return value;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so returning to the screen always fetches fresh figures for the
        // current default code.
        loadHandicap(youguApp.defaultCode);

    }

    /**
     * Renders the panel exactly as onSuccess does, but only for messages whose what is 1. Other
     * messages are passed to the superclass and change nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                DecimalFormat dft = new DecimalFormat("0.00%");
                yesterdayCloseView.setText(formatValue(disc.getYesterdayClosePrice()));
                changeRateView.setText(formatValue(dft.format(disc.getUpDropSpeed())));
                changeAmountView.setText(formatValue(disc.getUpDropPrice()));
                riseStopView.setText(formatValue(disc.getRiseStopPrice()));
                fallStopView.setText(formatValue(disc.getFallStopPrice()));
                highestView.setText(formatValue(disc.getHighestPrice()));
                lowestView.setText(formatValue(disc.getLowestPrice()));
                openPriceView.setText(formatValue(disc.getTodayOpenPrice()));

            }
        }
    };

}
