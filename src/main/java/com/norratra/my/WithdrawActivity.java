/*
 * Withdrawal screen that shows the available balance, lists the user's bank cards for selection
 * and submits a withdrawal after a payment-password check. On each resume with a saved info model
 * it shows the balance and reloads the card list, which enables the withdraw button only when at
 * least one card exists. Pressing withdraw fetches settings. If a payment password is set and the
 * amount is numeric and from 10 to 10000, a PayFragment collects the password. Its callback,
 * onPasswordEntered, submits the amount, the selected card id and the password; on success
 * WithdrawSucceedActivity opens and this screen closes.
 */
package com.norratra.my;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.adapter.BankCardAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFragmentActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.check.Validator;
import com.norratra.model.BankModel;
import com.norratra.model.SettingRemindModel;
import com.norratra.parser.ResponseParser;
import com.norratra.pay.PayFragment;
import com.norratra.pay.PayPwdView;
import com.norratra.view.NoListView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description ：[提现]
  */

public class WithdrawActivity extends BaseFragmentActivity implements PayPwdView.PasswordCallback {

    // 页面控件的申明
    private RelativeLayout titleBreakLayout;
    private TextView titleText, balanceText;
    private EditText amountInput;
    /**
     * Replaced whole by each card-list response; it starts as the empty list created in
     * setListeners.
     */
    private List<BankModel> bankModels;
    private Button withdrawButton;
    private BankCardAdapter bankAdapter;
    private NoListView bankList;
    private LinearLayout addBankLayout, addCarLayout;
    private TextView promptText;
    // 选中的提现银行卡
    private int selectedIndex = 0;
    /**
     * Kept so the password dialog can be dismissed once the password arrives.
     */
    private PayFragment payFragment;
    private SettingRemindModel settingRemind;


    public void submitWithdraw(String amount, String bindCardId, String paymentPassword) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("amount", amount);
        map.put("bindCardId", bindCardId);
        map.put("paymentPassword", paymentPassword);
        // POST to wbcsaUrl with amount, bindCardId and paymentPassword; the amount is sent as
        // typed, without reformatting.
        NetworkClient.getInstance(getCurrentActivity()).sendRequest(ApiUrls.wbcsaUrl, HttpMethod.POST, map, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                if (status == 0) {
                    launchActivity(LoginActivity.class);
                } else if (status == 1) {
                    showResSnackbar(R.string.loginout_tip_other, false);
                    launchActivity(LoginActivity.class);
                } else if (status == 2) {
                    Toast.makeText(WithdrawActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    launchActivity(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String successMsg) {
                // Opens the success screen and closes this one, so back from the success screen
                // does not return to the form.
                launchActivity(WithdrawSucceedActivity.class);
                closeActivity();
            }

            @Override
            public void onFailure(String msg) {
                showSnackbar(msg, false);
            }
        });
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.title_le);
        balanceText = (TextView) findViewById(R.id.balance);
        titleBreakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        amountInput = (EditText) findViewById(R.id.editText);
        addBankLayout = (LinearLayout) findViewById(R.id.add_bank);
        bankList = (NoListView) findViewById(R.id.bank_list);
        addCarLayout = (LinearLayout) findViewById(R.id.add_car);
        withdrawButton = (Button) findViewById(R.id.with_bt);
        promptText = (TextView) findViewById(R.id.tv_prompt);
    }

    @Override
    public void onPasswordEntered(String pwd) {
        // The amount is read again from the input here. The card id comes from selectedIndex,
        // which is 0 (the first card) unless the user tapped another row.
        String withdrawalsMoney = amountInput.getText().toString();
        String bandId = bankModels.get(selectedIndex).getId();
        if (payFragment != null) {
            payFragment.dismiss();
        }
        submitWithdraw(withdrawalsMoney, bandId, pwd);
    }

    @Override
    protected void setListeners() {
        titleText.setText("提现");
        promptText.setText(R.string.withdrawal_prompt);
        titleBreakLayout.setVisibility(View.VISIBLE);
        // Loads the verdana font from assets for the amount input; createFromAsset throws if the
        // file is not under assets/fonts.
        Typeface mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
        amountInput.setTypeface(mTypeFace);
        bankModels = new ArrayList<BankModel>();
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Highlights the tapped row in the adapter and remembers its position for
                // onPasswordEntered; notifyDataSetChanged redraws the rows.
                bankAdapter.setSelectedPosition(i);
                selectedIndex = i;
                bankAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_withdraw, null);
    }

    @Override
    protected void initData() {
        titleBreakLayout.setOnClickListener(this);
        addCarLayout.setOnClickListener(this);
        addBankLayout.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
    }

    private boolean isNumericAmount(String value) {
        try {
            // Both parsers must accept the text. "NaN" parses as a float but BigDecimal rejects
            // it, and "12f" parses as a float but not as a BigDecimal, so both return false;
            // "12.5" passes both.
            new BigDecimal(value);
            Float.parseFloat(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /*
    * 检查提款用户的支付密码是否存在
    * */
    public void checkPaymentPassword() {
        // Settings are requested on every press rather than cached, so a payment password set
        // elsewhere is seen at once.
        NetworkClient.getInstance(getCurrentActivity()).sendRequest(ApiUrls.settingRemindUrl, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int status) {

                if (status == 0) {
                    launchActivity(LoginActivity.class);
                } else if (status == 1) {
                    showResSnackbar(R.string.loginout_tip_other, false);
                    launchActivity(LoginActivity.class);
                } else if (status == 2) {
                    Toast.makeText(WithdrawActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    launchActivity(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String successMsg) {
                settingRemind = ResponseParser.parseSettingRemind(successMsg);
                String withdrawalsMoney = amountInput.getText().toString();
                if (settingRemind.isSettingPaymentPassword()) {
                    // Rejects the exact text "0", empty text, non-numbers and negatives. "0.00"
                    // passes this test and is then rejected by the range check below as under 10.
                    if (!withdrawalsMoney.equals("0") && !withdrawalsMoney.equals("") && isNumericAmount(withdrawalsMoney) && Float.parseFloat(withdrawalsMoney) >= 0) {

                        BigDecimal abd = new BigDecimal(withdrawalsMoney);
                        // Both ends are allowed, so 10 and 10000 pass. For example, "9.99" fails,
                        // is not above 10000, and so shows the under-10 message.
                        if (abd.compareTo(new BigDecimal(10)) >= 0 && abd.compareTo(new BigDecimal(10000)) <= 0) {
                            // 验证提现密码
                            Bundle bd = new Bundle();
                            bd.putString("extra_content", "提现：¥\u0020"+ withdrawalsMoney);
                            payFragment = new PayFragment();
                            payFragment.setArguments(bd);
                            // This activity receives the entered password through
                            // onPasswordEntered.
                            payFragment.setPasswordCallback(WithdrawActivity.this);
                            payFragment.show(getSupportFragmentManager(), "Pay");
                        } else if(Float.parseFloat(withdrawalsMoney)>10000) {
                            showSnackbar("提现金额不能高于10000元!", false);
                        } else {
                            showSnackbar("提现金额不能低于10元!", false);
                        }
                    } else {
                        showSnackbar("请输入正确金额!", false);
                    }
                } else {
                    // Without a payment password the amount is not checked at all; the confirm
                    // button opens InitPayPassActivity.
                    showMessageDialog(WithdrawActivity.this, "提示", "您还没有设置支付密码！", "取消", "去设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            launchActivity(InitPayPassActivity.class);
                        }
                    });
                }

            }

            @Override
            public void onFailure(String msg) {
                showSnackbar(msg, false);
            }
        });
    }
    public void loadBankList(){
        NetworkClient.getInstance(getCurrentActivity()).sendRequest(ApiUrls.myBankCardListUrl,HttpMethod.GET,null,new HttpCallback() {
            @Override
            public void onStatus(int status) {
                if (status == 0) {
                    launchActivity(LoginActivity.class);
                } else if (status == 1) {
                    showResSnackbar(R.string.loginout_tip_other, false);
                    launchActivity(LoginActivity.class);
                    // Only status 1 also closes this screen after opening login; for 0 and 2 the
                    // screen stays behind login.
                    closeActivity();
                }else if (status == 2) {
                    Toast.makeText(WithdrawActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    launchActivity(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String successMsg) {
                // Replaces the list that the adapter and onPasswordEntered read from; a new
                // adapter is built for each non-empty result.
                bankModels = ResponseParser.parseBankList(successMsg);
                if (bankModels.size() > 0) {
                    bankAdapter = new BankCardAdapter(WithdrawActivity.this,bankModels);
                    bankList.setAdapter(bankAdapter);
                    addBankLayout.setVisibility(View.GONE);
                    addCarLayout.setVisibility(View.VISIBLE);
                    bankList.setVisibility(View.VISIBLE);
                    // With cards, the button gets the testbg background and is enabled. With none,
                    // it gets testbgclick and is disabled, so withdraw cannot be pressed without a
                    // card.
                    withdrawButton.setBackgroundResource(R.drawable.testbg);
                    withdrawButton.setEnabled(true);
                } else {
                    addBankLayout.setVisibility(View.VISIBLE);
                    bankList.setVisibility(View.GONE);
                    addCarLayout.setVisibility(View.GONE);
                    withdrawButton.setBackgroundResource(R.drawable.testbgclick);
                    withdrawButton.setEnabled(false);
                }
            }

            @Override
            public void onFailure(String msg) {
                showSnackbar(msg,false);
            }
        });
    }
    // Button Click Event
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.add_bank:
                // Both add-card entries open BindingActivity; onResume reloads the list on return.
                launchActivity(BindingActivity.class);
                break;
            case R.id.add_car:
                launchActivity(BindingActivity.class);
                break;
            case R.id.with_bt:
                checkPaymentPassword();
                break;
            case R.id.rl_titel_break:
                closeActivity();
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
        // Without a saved info model, the balance and the card list are left as they are.
        if (youguApp.getInstance().loadInfoModel() != null) {
            // compareTo ignores scale, so 0, 0.0 and 0.00 all show as "0.00"; other balances go
            // through Validator.formatAmount.
            if (youguApp.getInstance().loadInfoModel().getAvailableBalance().compareTo(new BigDecimal(0)) == 0) {
                balanceText.setText("0.00");
            } else {
                balanceText.setText(Validator.formatAmount(youguApp.getInstance().loadInfoModel().getAvailableBalance()));
            }
            // Reloaded on every resume, so a card bound in BindingActivity appears on return.
            loadBankList();
        }
        MobclickAgent.onResume(this);
    }
}
