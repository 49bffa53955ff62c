/*
 * Lets the user request a transfer-based recharge by entering an account and an amount. The submit
 * button's enabled state is driven by the TextWatcher callbacks together with ButtonStateHelper.
 * On submit, the two trimmed inputs are posted to the recharge endpoint, and a returned forward
 * URL is opened with ACTION_VIEW. Status callbacks clear the saved user info and send the user to
 * login. onResume shows the available balance from the cached InfoModel.
 */
package com.norratra.my;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.norratra.callback.BooleanCallback;
import com.norratra.callback.HttpCallback;
import com.norratra.check.ButtonStateHelper;
import com.norratra.check.Validator;
import com.norratra.model.InfoModel;
import com.norratra.parser.ResponseParser;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;

public class ZfbTransferActivity extends BaseActivity implements TextWatcher {
    private RelativeLayout backLayout;
    private TextView titleView;
    private EditText zfbAccountInput;
    private EditText moneyInput;
    private TextView contactService;
    private Button rechargeButton;
    private EditText copyText;
    private TextView balanceView;

    @Override
    protected void initView() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        titleView = (TextView) findViewById(R.id.title_le);
        balanceView = (TextView) findViewById(R.id.balance);
        zfbAccountInput = (EditText) findViewById(R.id.et_zfb_account);
        moneyInput = (EditText) findViewById(R.id.et_fill_money);
        contactService = (TextView) findViewById(R.id.contact_service);
        rechargeButton = (Button) findViewById(R.id.rech_bt);
        copyText = (EditText) findViewById(R.id.tv_need_copy);
    }

    /**
     * An empty account disables the button. Otherwise ButtonStateHelper binds both inputs, and its
     * callback sets enabled, clickable and background together.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length()<1){
            rechargeButton.setEnabled(false);
            rechargeButton.setBackground(getResources().getDrawable(R.drawable.testbgclick));
        }else {
            // A new ButtonBinder is created and a new state callback registered on every non-empty
            // edit of the account field.
            new ButtonStateHelper.ButtonBinder(rechargeButton).bind(zfbAccountInput, moneyInput);
            ButtonStateHelper.setStateCallback(new BooleanCallback() {
                @Override
                public void onResult(boolean isBindingSuccess) {
                    if (isBindingSuccess) {
                        rechargeButton.setEnabled(true);
                        rechargeButton.setClickable(true);
                        rechargeButton.setBackgroundResource(R.drawable.testbg);
                    } else {
                        rechargeButton.setEnabled(false);
                        rechargeButton.setClickable(false);
                        rechargeButton.setBackgroundResource(R.drawable.testbgclick);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        backLayout.setVisibility(View.VISIBLE);
        titleView.setText("支付宝转账");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Disables the button before each edit; afterTextChanged or the helper callback re-enables
        // it when the inputs allow.
        rechargeButton.setClickable(false);
        rechargeButton.setEnabled(false);
        rechargeButton.setBackground(getResources().getDrawable(R.drawable.testbgclick));
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.zfb_transfer, null);
    }

    @Override
    protected void initListener() {
        backLayout.setOnClickListener(this);
        contactService.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        // Only the account field feeds this activity's TextWatcher methods.
        zfbAccountInput.addTextChangedListener(this);

        // A long press copies a fixed address, not the field's contents, and confirms with a
        // toast.
        copyText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText("service@payee.example");
                Toast.makeText(ZfbTransferActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.contact_service:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-00000000"));
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.rech_bt:
                // Both values are only trimmed before being sent; the button state is the sole
                // gate on submitting.
                submitTransfer(zfbAccountInput.getText().toString().trim(), moneyInput.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (youguApp.getInstance().loadInfoModel() != null) {
            // compareTo is used because BigDecimal equals also compares scale: 0.00 compared with
            // 0 gives 0 with compareTo but false with equals.
            if (youguApp.getInstance().loadInfoModel().getAvailableBalance().compareTo(new BigDecimal(0)) == 0) {
                balanceView.setText("0.00");
            } else {
                balanceView.setText(Validator.formatAmount(youguApp.getInstance().loadInfoModel().getAvailableBalance()));
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    private void submitTransfer(String zfbNo, String money) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("alipayAccount", zfbNo);
        params.put("amount", money);
        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.turnRechargeUrl, HttpMethod.POST, params, new HttpCallback() {
            @Override
            public void onSuccess(String responseString) {
                // A null forward URL from the parsed response leaves the screen unchanged, with no
                // message shown.
                String forward = ResponseParser.parseZhifubao(responseString).getForward();
                if (forward != null) {
                    String temp = forward.replace("HTTPS://QR.ALIPAY.COM", "https://qr.alipay.com");
                    Intent alipayIntent = new Intent();
                    alipayIntent.setAction(Intent.ACTION_VIEW);
                    alipayIntent.setData(Uri.parse(temp));
                    startActivity(alipayIntent);
                }
            }

            @Override
            public void onStatus(int status) {
                // Every status clears the cached user info and finishes this screen. Statuses 0, 1
                // and 2 also open the login screen, with 1 and 2 showing a message first; any
                // other value only clears and closes.
                youguApp.getInstance().saveInfoModel((InfoModel) null);
                if (status == 0) {
                    navigateTo(LoginActivity.class);
                } else if (status == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (status == 2) {
                    Toast.makeText(ZfbTransferActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
                finish();
            }

            @Override
            public void onFailure(String errorString) {
            }
        });
    }
}
