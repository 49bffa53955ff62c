/*
 * Password-reset screen for an account identified by a phone number. On creation it fetches an
 * image captcha and keeps the returned session id, and tapping the image (throttled) fetches a new
 * one. Send-code starts a 60-second countdown and posts the phone number, the captcha text, that
 * session id and type "2" to request an SMS code. The submit button checks the phone number, the
 * new password and a 4-character SMS code before posting the reset. A watcher on the phone field
 * enables send-code only at 11 or more characters, and from that point binds the submit button's
 * state to the three inputs.
 */
package com.norratra.app;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.BooleanCallback;
import com.norratra.callback.HttpCallback;
import com.norratra.check.ButtonStateHelper;
import com.norratra.check.CodeCountDownTimer;
import com.norratra.check.Validator;
import com.norratra.format.BitmapUtils;
import com.norratra.format.ClickThrottle;
import com.norratra.model.ImgCode;
import com.norratra.model.InfoModel;
import com.norratra.parser.ResponseParser;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ForgetActivity extends BaseActivity implements TextWatcher {
    /**
     * 1 means the password is masked and 2 means it is shown; because the field is static, its
     * value carries over between instances of this activity.
     */
    private static int passwordVisibility = 1;
    private TextView titleView;//标题
    private RelativeLayout backLayout;
    private EditText phoneInput;//手机号码
    private EditText passwordInput;//密码输入框
    private EditText codeInput;//验证码
    private TextView registerButton;//注册button
    private TextView sendCodeButton;//验证码button
    private LinearLayout eyeLayout;//显示隐藏布局
    private ImageView eyeIcon;//显示隐藏大对象
    private EditText imgCodeInput;//验证码
    private ImageView captchaView;//生成的验证码
    /**
     * Set from each successful captcha response and sent with the SMS request so that the server
     * can match the typed captcha to the image; it stays null until the first captcha arrives.
     */
    private String sessionId;

    /**
     * 加载验证码
     */
    private void loadCaptcha() {
        // GET with no parameters; this request's onStatus ignores status codes.
        NetworkClient.getInstance(this).sendRequest(ApiUrls.authImgUrl, HttpMethod.GET, null, new HttpCallback() {

            @Override
            public void onStatus(int errorCode) {
            }

            @Override
            public void onSuccess(String msg) {
                ImgCode imgCode = ResponseParser.parseImgCode(msg);
                // When parsing yields null, both the previous image and the previous sessionId
                // stay in place.
                if (imgCode != null) {
                    sessionId = imgCode.getSessionId();
                    // The captcha arrives as Base64 image data, which is decoded into a bitmap for
                    // display.
                    captchaView.setImageBitmap(BitmapUtils.decodeBase64Bitmap(imgCode.getImgData()));
                }
            }

            @Override
            public void onFailure(String errMsg) {
                showTip(errMsg, false);
            }
        });
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.title_le);
        backLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        phoneInput = (EditText) findViewById(R.id.editText);
        codeInput = (EditText) findViewById(R.id.code);
        passwordInput = (EditText) findViewById(R.id.editTextpass);
        sendCodeButton = (TextView) findViewById(R.id.send_code);
        registerButton = (TextView) findViewById(R.id.regis_bt);
        eyeLayout = (LinearLayout) findViewById(R.id.look);
        eyeIcon = (ImageView) findViewById(R.id.look_img);
        imgCodeInput = (EditText) findViewById(R.id.et_imgcode);
        captchaView = (ImageView) findViewById(R.id.iv_code);
        // Runs from initView, so captchaView must already have been found on the line above before
        // the response callback uses it.
        loadCaptcha();
    }

    /**
     * Posts the phone number, the new password and the SMS code as "phone", "password" and
     * "verificationCode" to the modify-password endpoint.
     */
    public void resetPassword(String phoneNumber, String password, String verifyCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phoneNumber);
        params.put("password", password);
        params.put("verificationCode", verifyCode);
        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.modifyPasswordUrl, HttpMethod.POST, params, new HttpCallback() {

            @Override
            public void onStatus(int errorCode) {
                // Status 0 goes straight to the login screen; statuses 1 and 2 first show a tip
                // and then go there too; any other code does nothing here.
                if (errorCode == 0) {
                    navigateTo(LoginActivity.class);
                } else if (errorCode == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (errorCode == 2) {
                    showTip("您的账号已被冻结无法登录", false);
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String msg) {
                // The parsed model is stored in the app singleton and the screen then closes.
                InfoModel token = ResponseParser.parseInfo(msg);//解析服务器返回的TOKEN
                youguApp.getInstance().saveInfoModel(token);
                closeActivity();
            }

            @Override
            public void onFailure(String errMsg) {
                showTip(errMsg, false);
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only phoneInput registers this watcher, so s is the phone text. For example, 10 digits
        // keep send-code disabled and the 11th digit enables it.
        if (s.length() < 11) {
            sendCodeButton.setEnabled(false);
        } else {
            sendCodeButton.setEnabled(true);
            // Every change at 11 or more characters creates a new binder over the phone, password
            // and code fields and installs a new static state callback; the callback's result
            // decides whether the submit button is enabled and which background it shows.
            ButtonStateHelper.ButtonBinder buttonBinder = new ButtonStateHelper.ButtonBinder(registerButton);
            buttonBinder.bind(phoneInput, passwordInput, codeInput);
            ButtonStateHelper.setStateCallback(new BooleanCallback() {

                @Override
                public void onResult(boolean result) {
                    if (result) {
                        registerButton.setEnabled(true);
                        registerButton.setBackground(getResources().getDrawable(R.drawable.testbg));
                    } else {
                        registerButton.setEnabled(false);
                        registerButton.setBackground(getResources().getDrawable(R.drawable.testbgclick));
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        titleView.setText("忘记密码");
        backLayout.setVisibility(View.VISIBLE);
        // The Verdana asset font is applied to the phone, password and SMS-code fields, but not to
        // the captcha field.
        Typeface mtypeface = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
        phoneInput.setTypeface(mtypeface);
        passwordInput.setTypeface(mtypeface);
        codeInput.setTypeface(mtypeface);
    }

    /**
     * 请求短信验证码
     */
    public void requestSmsCode(String phone, String captcha, String type) {
        // The captcha field's own sessionId goes with the request; onClick passes type "2".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("imgCode", captcha);
        params.put("sessionId", sessionId);
        params.put("type", type);
        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.sendSmsUrl, HttpMethod.POST, params, new HttpCallback() {

                    @Override
                    public void onStatus(int errorCode) {
                        if (errorCode == 0) {
                            navigateTo(LoginActivity.class);
                        } else if (errorCode == 1) {
                            showTip(R.string.loginout_tip_other, false);
                            navigateTo(LoginActivity.class);
                        } else if (errorCode == 2) {
                            showTip("您的账号已被冻结无法登录", false);
                            navigateTo(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String msg) {
                        // A successful response stores the parsed model but leaves the screen open
                        // so that the user can enter the code.
                        InfoModel token = ResponseParser.parseInfo(msg);//解析服务器返回的TOKEN
                        youguApp.getInstance().saveInfoModel(token);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        showTip(errMsg, false);
                    }
                }
        );
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Every edit disables send-code first, and afterTextChanged then re-enables it only if the
        // result is at least 11 characters long.
        sendCodeButton.setEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_forget, null);
    }

    @Override
    protected void initListener() {
        sendCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        phoneInput.addTextChangedListener(this);
        eyeLayout.setOnClickListener(this);
        captchaView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code:
                // The 60000 ms countdown with 1000 ms ticks starts before the request is sent, so
                // it runs whatever the server answers and whether or not the phone field is
                // filled.
                new CodeCountDownTimer(60000, 1000, sendCodeButton).start();
                String phone = phoneInput.getText().toString().trim();
                String verifyCode = imgCodeInput.getText().toString().trim();
                requestSmsCode(phone, verifyCode, "2");
                break;
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.regis_bt:
                String phoneNumber = phoneInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                String verificationCode = codeInput.getText().toString().trim();
                // The checks run in order and only the first failure shows a tip. For example, a
                // valid phone number with the password "abc" stops at the password tip, and the
                // code length is not checked.
                if (!Validator.isPhoneNumber(phoneNumber)) {
                    showTip("请输入正确11位手机号码", false);
                }else if (!Validator.isValidPassword(password)) {
                    showTip("请输入6-12数字+字母密码", false);
                } else if (verificationCode.length() != 4) {
                    showTip("请输入正确4位验证码", false);
                } else {
                    resetPassword(phoneNumber, password, verificationCode);
                }
                break;
            case R.id.look:
                // Switches between shown (2) and masked (1), swapping the eye icon and the
                // transformation method; the cursor is then put back at the end of the text.
                if (passwordVisibility == 1) {
                    passwordVisibility = 2;
                    eyeIcon.setBackgroundResource(R.drawable.looks);
                    //设置密码为可见的文本
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //将光标移到最后
                    passwordInput.setSelection(passwordInput.getText().length());
                } else {
                    passwordVisibility = 1;
                    eyeIcon.setBackgroundResource(R.drawable.pass_look);
                    //设置密码为隐藏的文本
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //将光标移到最后
                    passwordInput.setSelection(passwordInput.getText().length());
                }
                break;
            case R.id.iv_code:
                // ClickThrottle decides whether this tap may reload the captcha, so rapid taps do
                // not send repeated requests.
                if(ClickThrottle.isClickAllowed()){
                    loadCaptcha();
                }
                break;
        }
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
