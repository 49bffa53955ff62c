/*
 * Sets the user's six-character payment password. Both inputs must match and be six characters
 * long before submitPayPassword posts the value to the server. ButtonStateHelper binds the submit
 * button to both inputs and reports through a callback that swaps the button background. A
 * successful response shows a tip and closes the screen, while status codes 0 to 2 route to login.
 */
package com.norratra.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.BooleanCallback;
import com.norratra.callback.HttpCallback;
import com.norratra.check.ButtonStateHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class InitPayPassActivity extends BaseActivity {

    private TextView titleText;
    private RelativeLayout backLayout;
    private EditText password1Input;
    private EditText password2Input;
    private TextView submitButton;

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.title_le);
        backLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        password1Input = (EditText) findViewById(R.id.pay_pass1);
        password2Input = (EditText) findViewById(R.id.pay_pass2);
        submitButton = (TextView) findViewById(R.id.pay_pass_bt);
    }

    /**
     * Posts the password as the paymentPassword parameter. Only onSuccess closes the screen, so
     * after a failure tip the inputs stay filled for another try.
     */
    public void submitPayPassword(String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("paymentPassword", password);
        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.initPaymentPasswordUrl, HttpMethod.POST, params, new HttpCallback() {
            @Override
            public void onStatus(int code) {
                // Codes 0, 1 and 2 all open LoginActivity. Code 1 adds the loginout_tip_other tip
                // and code 2 a frozen-account toast; other codes do nothing.
                if(code == 0){
                    navigateTo(LoginActivity.class);
                }else if (code == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                }
                else if(code == 2) {
                    Toast.makeText(InitPayPassActivity.this,"您的账号已被冻结无法登录",Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String body) {
                showTip("密码设置成功！", true);
                closeActivity();
            }

            @Override
            public void onFailure(String errorMessage) {
                showTip(errorMessage, false);
            }
        });
    }

    @Override
    protected void initData() {
        titleText.setText("支付密码");
        backLayout.setVisibility(View.VISIBLE);
        // The binder watches both password fields; its state arrives through the callback
        // registered below.
        new ButtonStateHelper.ButtonBinder(submitButton).bind(password1Input, password2Input);
        // setStateCallback is static on ButtonStateHelper, so the registration is not tied to this
        // instance.
        ButtonStateHelper.setStateCallback(new BooleanCallback() {
            @Override
            public void onResult(boolean success) {
                // A true result gives the button the testbg background and false gives
                // testbgclick.
                if(success){
                    submitButton.setBackground(getResources().getDrawable(R.drawable.testbg));
                }else{
                    submitButton.setBackground(getResources().getDrawable(R.drawable.testbgclick));
                }
            }
        });
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_init_pay_pass, null);
    }

    @Override
    protected void initListener() {
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.pay_pass_bt:
                // Both values are trimmed, so surrounding spaces are neither compared nor counted
                // toward the six characters.
                String password1 = password1Input.getText().toString().trim();
                String password2 = password2Input.getText().toString().trim();

                // The mismatch check runs first and breaks out, so the length rule is reached only
                // for equal entries. "12345" twice gets the six-character message, while "123456"
                // and "123457" get the mismatch message.
                if(!password1.equals(password2)){
                    Toast.makeText(this,"两次输入的密码不一致",Toast.LENGTH_SHORT).show();
                    break;
                }
                // The two strings are already equal here, so checking both lengths gives the same
                // result as checking one.
                if (password1.length() == 6 && password2.length() == 6 ) {
                    submitPayPassword(password1);
                } else{
                    Toast.makeText(this,"密码必须是6位",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Pairs with onResume so Umeng analytics records when this screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
