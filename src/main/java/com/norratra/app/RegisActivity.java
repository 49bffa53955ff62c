/*
 * Runs sign-up as three requests through NetworkClient. initView loads a captcha image together
 * with a session id. The send-code button posts the phone, the typed captcha and that session id
 * to get an SMS code. The register button posts phone, password and SMS code once they pass local
 * checks. A successful registration stores the parsed user through youguApp and closes the page,
 * every failure message from the server is shown as a tip, and status codes are ignored.
 */
package com.norratra.app;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.check.ButtonStateHelper;
import com.norratra.check.CodeCountDownTimer;
import com.norratra.check.Validator;
import com.norratra.format.BitmapUtils;
import com.norratra.format.ClickThrottle;
import com.norratra.model.ImgCode;
import com.norratra.parser.ResponseParser;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Registers a new account with a phone number, an image captcha, an SMS code (type "1") and a
 * password. The server answers with the new user, who is then logged in.
 */
public class RegisActivity extends BaseActivity implements TextWatcher {
    private TextView titleView;
    private RelativeLayout backLayout;
    private EditText phoneInput;
    private EditText passwordInput;
    private EditText codeInput;
    private EditText imgCodeInput;
    private TextView registerButton;
    private TextView sendCodeButton;
    private ImageView captchaView;
    /**
     * Set by each captcha answer, so the SMS request carries the id that came with the image the
     * user read. It is null until the first answer and is sent as an empty string until then.
     */
    private String sessionId;

    private void loadCaptcha() {
        NetworkClient.getInstance(this).sendRequest(ApiUrls.authImgUrl, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int errorCode) {
            }

            @Override
            public void onSuccess(String msg) {
                // A response that parses to null leaves the old image and session id in place.
                ImgCode imgCode = ResponseParser.parseImgCode(msg);
                if (imgCode != null) {
                    sessionId = imgCode.getSessionId();
                    captchaView.setImageBitmap(BitmapUtils.decodeBase64Bitmap(imgCode.getImgData()));
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // A failed captcha load also keeps any earlier image and session id.
                showTip(errMsg, false);
            }
        });
    }

    public void requestSmsCode(String phone, String captcha) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("imgCode", captcha);
        params.put("sessionId", sessionId == null ? "" : sessionId);
        params.put("type", "1");
        NetworkClient.getInstance(this).sendRequest(ApiUrls.sendSmsUrl, HttpMethod.POST, params, new HttpCallback() {
            @Override
            public void onStatus(int errorCode) {
            }

            @Override
            public void onSuccess(String msg) {
                showTip("验证码已发送！", true);
            }

            @Override
            public void onFailure(String errMsg) {
                showTip(errMsg, false);
            }
        });
    }

    public void register(String phone, String password, String verificationCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("verificationCode", verificationCode);
        NetworkClient.getInstance(this).sendRequest(ApiUrls.registerUrl, HttpMethod.POST, params, new HttpCallback() {
            @Override
            public void onStatus(int errorCode) {
            }

            @Override
            public void onSuccess(String msg) {
                // The response body is parsed into the user that youguApp keeps, and only then
                // does the page close.
                youguApp.getInstance().saveInfoModel(ResponseParser.parseInfo(msg));
                closeActivity();
            }

            @Override
            public void onFailure(String errMsg) {
                showTip(errMsg, false);
            }
        });
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_regis, null);
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.title_le);
        backLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        phoneInput = (EditText) findViewById(R.id.editText);
        codeInput = (EditText) findViewById(R.id.code);
        passwordInput = (EditText) findViewById(R.id.editTextpass);
        imgCodeInput = (EditText) findViewById(R.id.et_imgcode);
        sendCodeButton = (TextView) findViewById(R.id.send_code);
        registerButton = (TextView) findViewById(R.id.regis_bt);
        captchaView = (ImageView) findViewById(R.id.iv_code);
        // The captcha is requested as soon as the views exist, so a session id can arrive before
        // the send-code button is pressed.
        loadCaptcha();
    }

    @Override
    protected void initData() {
        titleView.setText("注册");
        // The image-captcha input is not among the inputs bound to the register button.
        new ButtonStateHelper.ButtonBinder(registerButton).bind(phoneInput, passwordInput, codeInput);
    }

    @Override
    protected void initListener() {
        backLayout.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        captchaView.setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        // Only the phone input drives the send-code button, through afterTextChanged.
        phoneInput.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.send_code:
                // The 60-second countdown, ticking each second, starts before the request and runs
                // whether or not the SMS request succeeds; the phone and captcha are sent without
                // local checks.
                new CodeCountDownTimer(60000, 1000, sendCodeButton).start();
                requestSmsCode(phoneInput.getText().toString().trim(), imgCodeInput.getText().toString().trim());
                break;
            case R.id.regis_bt:
                String phone = phoneInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                String code = codeInput.getText().toString().trim();
                // The checks run in order and stop at the first failure, so with a bad phone and a
                // bad password only the phone tip shows. The code must be exactly four characters
                // after trimming, so "12345" is rejected.
                if (!Validator.isPhoneNumber(phone)) {
                    showTip("请输入正确11位手机号码", false);
                } else if (!Validator.isValidPassword(password)) {
                    showTip("请输入6-12数字+字母密码", false);
                } else if (code.length() != 4) {
                    showTip("请输入正确4位验证码", false);
                } else {
                    register(phone, password, code);
                }
                break;
            case R.id.iv_code:
                // ClickThrottle decides whether this tap may reload; a refused tap keeps the
                // current image and session id.
                if (ClickThrottle.isClickAllowed()) {
                    loadCaptcha();
                }
                break;
            case R.id.tv_agreement:
                // Without a "url" extra the page shows the user agreement.
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                navigateTo(AgreementActivity.class, bundle);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is enabled from 11 characters on; 10 digits keep it disabled.
        sendCodeButton.setEnabled(s.length() >= 11);
    }

    public void onPause() {
        super.onPause();
        // Reports the pause to the analytics agent after the activity's own handling.
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
