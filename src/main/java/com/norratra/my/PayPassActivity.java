/*
 * Lets the user set a six-digit payment password and posts it along with the phone number and
 * verification code taken from the intent extras. initData reads those extras and ties the submit
 * button's look to the two inputs. onClick checks the pair before submitPassword sends it. A
 * success closes the screen, and the status codes in the callback send the user to LoginActivity.
 */
package com.norratra.my;

import android.os.Bundle;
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

public class PayPassActivity extends BaseActivity {

    private RelativeLayout breakLayout;
    private TextView titleLabel;
    private TextView submitButton;

    private EditText firstPassInput;
    private EditText secondPassInput;

    /**
     * Both are filled from the "code" and "phone" extras in initData. They stay null when the
     * intent has no extras, and are then sent as null values.
     */
    private String verificationCode;
    private String phone;

    @Override
    protected void initView() {
        titleLabel = (TextView) findViewById(R.id.title_le);
        breakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        firstPassInput = (EditText) findViewById(R.id.pay_pass1);
        secondPassInput = (EditText) findViewById(R.id.pay_pass2);
        submitButton = (TextView) findViewById(R.id.pay_pass_bt);
    }

    /**
     * Builds the form body from the stored phone and code plus the given password and sends it as
     * a POST. The method returns before the server answers, and every outcome is handled in the
     * callback. It is only called from onClick, once both entries match and are six characters
     * long.
     */
    public  void submitPassword(String profile){
        HashMap<String,String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("paymentPassword",profile);
        map.put("verificationCode",verificationCode);
        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.modifyPaymentPasswordUrl, HttpMethod.POST, map, new HttpCallback() {
            // Codes 0, 1 and 2 all end at LoginActivity: 1 first shows the logged-out tip and 2 a
            // frozen-account toast. Any other code is ignored here.
            @Override
            public void onStatus(int code) {
                if (code==0){
                    navigateTo(LoginActivity.class);
                }else if (code==1){
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                }else if (code==2){
                    Toast.makeText(PayPassActivity.this,"您的账号已被冻结无法登录",Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String data) {
                showTip("密码设置成功！", true);
                closeActivity();
            }

            @Override
            public void onFailure(String error) {
                // The server's error text is shown unchanged, and the screen stays open so the
                // user can try again.
                showTip(error, false);
            }
        });
    }

    @Override
    protected void initData() {


        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            verificationCode = bundle.getString("code");
            phone = bundle.getString("phone");
        }
        titleLabel.setText("支付密码");
        breakLayout.setVisibility(View.VISIBLE);

        // The binder watches both inputs and reports through the callback. True gives the submit
        // button the testbg background and false the testbgclick one; only the background is set
        // here.
        ButtonStateHelper.ButtonBinder buttonBinder = new ButtonStateHelper.ButtonBinder(submitButton);
        buttonBinder.bind(firstPassInput,secondPassInput);
        ButtonStateHelper.setStateCallback(new BooleanCallback() {
            @Override
            public void onResult(boolean result) {

                if (result){
                    submitButton.setBackground(getResources().getDrawable((R.drawable.testbg)));
                }else{
                    submitButton.setBackground(getResources().getDrawable((R.drawable.testbgclick)));
                }
            }
        });
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_pay_pass,null);
    }

    @Override
    protected void initListener() {
        breakLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.pay_pass_bt:
                // Both entries are trimmed first, so "123456 " and "123456" compare equal and both
                // pass the length check.
                String pass1 = firstPassInput.getText().toString().trim();
                String pass2 = secondPassInput.getText().toString().trim();
                // Equality is checked before length, so "12345" against "123456" gets the mismatch
                // toast, while "12345" against "12345" gets the six-digit toast.
                if(!pass1.equals(pass2)){
                    Toast.makeText(PayPassActivity.this,"两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    if(pass1.length()==6&&pass2.length()==6){
                        submitPassword(pass1);
                    }else {
                        Toast.makeText(PayPassActivity.this,"密码必须是6位", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume call below so the analytics library can measure time spent on
        // this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
