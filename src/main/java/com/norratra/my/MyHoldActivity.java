/*
 * Shows the user's holdings and application totals, fetched by two separate GET requests, or shows
 * a login prompt when no login info is stored. onResume runs both requests every time, so the
 * figures refresh whenever the screen comes back. loadHoldInfo fills the profit, applied, frozen
 * and deferred views, and loadApplyStats fills the total, today, principal and right-money views.
 * Each callback writes only its own views, so the two responses can arrive in either order. All
 * views must be found in initView before initListener or any callback uses them.
 */
package com.norratra.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.MyOptionModel;
import com.norratra.model.OptionApplyModel;
import com.norratra.parser.ResponseParser;
import com.umeng.analytics.MobclickAgent;

// 我的持仓Activity
public class MyHoldActivity extends BaseActivity {
    private RelativeLayout breakLayout;
    /**
     * Holds the last parsed holdings response; it is read only inside the same callback that sets
     * it.
     */
    private MyOptionModel holdModel;
    private TextView titleText;
    private TextView profitText;
    private TextView totalApplyText;
    private TextView todayApplyText;
    private TextView frozenText;
    private TextView deferredText;
    private LinearLayout noLoginLayout;
    private LinearLayout holdLayout;
    /**
     * Sits inside noLoginLayout, and its click opens LoginActivity.
     */
    private TextView loginButton;
    private TextView totalApplyAmountText;
    private TextView todayApplyAmountText;
    private TextView principalText;
    private TextView powerMoneyText;
    private RelativeLayout titleBar;
    // 显示持仓信息
    public void loadHoldInfo() {
        NetworkClient.getInstance(getHostActivity())
                .sendRequest(ApiUrls.capitalStaUrl, HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        // Status handling is the same as in loadApplyStats: 0, 1 and 2 all go to
                        // LoginActivity, with a tip for 1 and a frozen-account toast for 2.
                        if (status == 0) {
                            navigateTo(LoginActivity.class);
                        } else if (status == 1) {
                            showTip(R.string.loginout_tip_other, false);
                            navigateTo(LoginActivity.class);
                        } else if (status == 2) {
                            Toast.makeText(MyHoldActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            navigateTo(LoginActivity.class);
                        }
                    }
                    @Override
                    public void onSuccess(String response) {
                        // 成功
                        holdModel = ResponseParser.parseMyOption(response);
                        // These getters' results go straight to setText, unlike loadApplyStats,
                        // which converts its values by string concatenation.
                        profitText.setText(holdModel.getHoldProfitOrLoss());
                        totalApplyText.setText(holdModel
                                .getTotalApplyAmount());
                        todayApplyText.setText(holdModel
                                .getTodayApplyAmount());
                        frozenText
                                .setText(holdModel.getFrozenAmount());
                        deferredText.setText(holdModel
                                .getDeferredAmount());
                    }
                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure the views keep their previous text, which on the first load
                        // is whatever the layout holds.
                        showTip(errorMsg, false);
                    }

                });
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.title_le);
        breakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        profitText = (TextView) findViewById(R.id.profit);
        totalApplyText = (TextView) findViewById(R.id.alldm);
        todayApplyText = (TextView) findViewById(R.id.dayjoin);
        frozenText = (TextView) findViewById(R.id.cash);
        loginButton = (TextView) findViewById(R.id.login);
        deferredText = (TextView) findViewById(R.id.defer);
        noLoginLayout = (LinearLayout) findViewById(R.id.nologin_layout);
        holdLayout = (LinearLayout) findViewById(R.id.myhold_layout);
        totalApplyAmountText=(TextView)findViewById(R.id.tv_total_application);
        todayApplyAmountText=(TextView)findViewById(R.id.tv_today_application);
        principalText=(TextView)findViewById(R.id.tv_principal);
        powerMoneyText=(TextView)findViewById(R.id.tv_power_money);
        titleBar=(RelativeLayout)findViewById(R.id.titlebar);
        titleBar.setBackground(getResources().getDrawable(R.drawable.shape_gradient_blue));
    }

    @Override
    protected void initData() {
        titleText.setText("我的持仓");
        breakLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_my_hold, null);
    }

    @Override
    protected void initListener() {
        breakLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    // 申请资金方统计信息
    private void loadApplyStats() {
        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.capitalAccountStaUrl ,
                HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        if (status==0) {
                            navigateTo(LoginActivity.class);
                        }else if (status==1) {
                            showTip(R.string.loginout_tip_other,false);
                            navigateTo(LoginActivity.class);
                        }else if (status == 2) {
                            Toast.makeText(MyHoldActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            navigateTo(LoginActivity.class);
                        }
                    }
                    @Override
                    public void onSuccess(String response) {
                        //成功
                        OptionApplyModel model= ResponseParser.parseOptionApply(response);
                        // The concatenation turns each value into text. If a getter returns an
                        // int, passing it to setText bare would make setText look it up as a
                        // resource id.
                        totalApplyAmountText.setText(model.getTotalApplyAmount()+"");
                        todayApplyAmountText.setText(model.getTodayApplyAmount()+"");
                        principalText.setText(model.getTotalNominalAmount()+"");
                        powerMoneyText.setText(model.getTotalRightMoney()+"");

                    }
                    @Override
                    public void onFailure(String errorMsg) {
                        showTip(errorMsg, false);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                navigateTo(LoginActivity.class);
                break;
            case R.id.rl_titel_break:
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // With no stored info model, no request is sent and only the login prompt is shown.
        if (youguApp.getInstance().loadInfoModel() == null) {
            holdLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
        } else {
            // The layouts switch right after the requests are sent. Until the responses arrive,
            // the holdings area shows its previous text or the layout's text.
            loadHoldInfo();
            loadApplyStats();
            holdLayout.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
        }
        MobclickAgent.onResume(this);
    }
}
