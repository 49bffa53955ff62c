/*
 * Runs a password-change screen that verifies the user by an image code and then an SMS code.
 * initView fetches the image code, and the session id it returns is sent back with the SMS request
 * from sendVerifyCode. Submitting checks the phone, password and 4-character code, then posts them
 * in changePassword. Its success stores the returned account, shows a toast and calls logout,
 * which on any server answer clears the stored session and moves to LoginActivity. The submit
 * button's enabled state is driven by the code field's TextWatcher callbacks.
 */
package com.norratra.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class UpdatePassActivity extends BaseActivity implements TextWatcher {
    private TextView titleView;
    private RelativeLayout backLayout;
    private TextView phoneText;
    private EditText codeEdit;
    private Button submitButton;
    private EditText passwordEdit;
    private TextView sendCodeView;
    private LinearLayout lookLayout;
    private ImageView lookImage;
    // 1: password hidden, 2: password shown
    private static int passVisibleState = 1;
    private EditText imgCodeEdit;
    private ImageView imgCodeImage;
    /**
     * Set only by a successful image-code load and read by sendVerifyCode; it stays null until the
     * first load succeeds, and each reload replaces it.
     */
    private String sessionId;

    @Override
    protected View createContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_update_pass, null);
        return rootView;
    }


    @Override
    protected void initView() {

        titleView = (TextView) findViewById(R.id.title_le);
        backLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        phoneText = (TextView) findViewById(R.id.editText);
        codeEdit = (EditText) findViewById(R.id.code);
        passwordEdit = (EditText) findViewById(R.id.editTextpass);
        sendCodeView = (TextView) findViewById(R.id.send_code);
        submitButton = (Button) findViewById(R.id.regis_bt);
        lookLayout = (LinearLayout) findViewById(R.id.look);
        lookImage = (ImageView) findViewById(R.id.look_img);

        imgCodeEdit = (EditText) findViewById(R.id.et_imgcode);
        imgCodeImage = (ImageView) findViewById(R.id.iv_code);

        // Fetches the image code as soon as the views are bound, because sendVerifyCode needs the
        // session id it returns.
        loadImgCode();

    }

    /**
     * Requests a new image code; on success it keeps the session id and shows the Base64 image,
     * and a null parse result leaves the old image and session id untouched.
     */
    private void loadImgCode() {
        NetworkClient.getInstance(this).request(ApiUrls.authImgUrl, HttpMethod.GET, null, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                ImgCode imgcode = ResponseParser.parseImgCode(response);
                if (null != imgcode) {
                    sessionId = imgcode.getSessionId();
                    Bitmap bitmap = BitmapUtils.decodeBase64Bitmap(imgcode.getImgData());
                    imgCodeImage.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onStatus(int status) {

            }


            @Override
            public void onFailure(String error) {
                showTip(error, false);
            }
        });
    }

    @Override
    protected void initData() {
        titleView.setText("修改密码");
        backLayout.setVisibility(View.VISIBLE);
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
        phoneText.setTypeface(mTypeface);
        passwordEdit.setTypeface(mTypeface);
        codeEdit.setTypeface(mTypeface);

        // The phone number comes only from the launching intent; the field is not edited here, and
        // both the send-code and submit paths read it back from phoneText.
        String phoneStr = getIntent().getStringExtra("phone");

        if (TextUtils.isEmpty(phoneStr)) {
            // Without the extra, phoneText keeps its layout text, which is what the phone check on
            // submit then sees.
            return;
        } else {
            phoneText.setText(phoneStr);
        }

    }


    @Override
    protected void initListener() {
        sendCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        lookLayout.setOnClickListener(this);
        codeEdit.addTextChangedListener(this);
        imgCodeImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.send_code:
                // The 60-second countdown with 1-second ticks starts before the request and runs
                // whatever the request's outcome.
                CodeCountDownTimer timer = new CodeCountDownTimer(60000, 1000, sendCodeView);
                timer.start();
                // The typed image code is sent with the session id from the last image load; "2"
                // is passed through unchanged as the request type.
                sendVerifyCode(phoneText.getText().toString().trim(), imgCodeEdit.getText().toString().trim(), "2");
                break;
            case R.id.regis_bt:
                String phoneString = phoneText.getText().toString().trim();
                String passwordString = passwordEdit.getText().toString().trim();
                String verifyCode = codeEdit.getText().toString().trim();
                // The checks run in order and the first failure shows its tip and returns, so at
                // most one message appears per tap.
                if (!Validator.isPhoneNumber(phoneString)) {
                    showTip("请输入正确11位手机号码", false);
                    return;
                }

                if (!Validator.isValidPassword(passwordString)) {
                    showTip("请输入6-12数字+字母密码", false);
                    return;
                }

                // Only the length is checked here, matching the TextWatcher, which enables the
                // button only at exactly 4 characters.
                if (verifyCode.length() != 4) {
                    showTip("请输入正确4位验证码", false);
                    return;
                }

                changePassword(phoneString, passwordString, verifyCode);
                break;
            case R.id.look:
                // Toggles between hidden (1) and shown (2) by swapping the transformation method
                // and the eye icon.
                if (passVisibleState == 1) {
                    passVisibleState = 2;
                    lookImage.setBackgroundResource(R.drawable.looks);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    // Swapping the transformation method moves the cursor, so it is put back at
                    // the end of the text.
                    passwordEdit.setSelection(passwordEdit.getText().length());
                } else {
                    passVisibleState = 1;
                    lookImage.setBackgroundResource(R.drawable.pass_look);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    passwordEdit.setSelection(passwordEdit.getText().length());
                }
                break;

            case R.id.iv_code:
                // Throttled so repeated taps cannot request new image codes in quick succession.
                if (ClickThrottle.isClickAllowed()) {
                    loadImgCode();
                }
                break;
        }

    }

    /**
     * Asks the server to send an SMS code using the phone number, the image code and the session
     * id from loadImgCode.
     */
    public void sendVerifyCode(final String phone, String imgCode, String type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("imgCode", imgCode);
        params.put("sessionId", sessionId);
        params.put("type", type);
        Context context = getHostActivity();
        NetworkClient.getInstance(context).request(ApiUrls.sendSmsUrl, HttpMethod.POST, params, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                showTip("验证码已发送！", true);
            }

            @Override
            public void onStatus(int status) {
                // Statuses 0, 1 and 2 all send the user to LoginActivity; 1 also shows a tip and 2
                // a frozen-account toast; other values are ignored.
                if (status == 0) {
                    navigateTo(LoginActivity.class);
                } else if (status == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (status == 2) {
                    Toast.makeText(UpdatePassActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onFailure(String error) {
                showTip(error, false);
            }
        });
    }


    /**
     * Posts the new password with the SMS code; on success the returned account is saved and then
     * logout ends the session, so the user must sign in again.
     */
    public void changePassword(final String phone, String password, String verifyCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("verificationCode", verifyCode);

        Context context = getHostActivity();
        NetworkClient.getInstance(context).request(ApiUrls.modifyPasswordUrl, HttpMethod.POST, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                InfoModel model = ResponseParser.parseInfo(response);
                // A null parse result makes saveInfoModel clear the token and the user table, just
                // as logout does next.
                youguApp.getInstance().saveInfoModel(model);
                Toast.makeText(UpdatePassActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                logout();
            }

            @Override
            public void onStatus(int status) {
                if (status == 0) {
                    navigateTo(LoginActivity.class);
                } else if (status == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (status == 2) {
                    Toast.makeText(UpdatePassActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onFailure(String error) {
                showTip(error, false);
            }
        });
    }

    /**
     * Ends the server session; onSuccess routes into onStatus(0), so a success and every status
     * share the same cleanup.
     */
    public void logout() {
        Context context = getHostActivity();
        NetworkClient.getInstance(context).request(ApiUrls.logoutUrl, HttpMethod.GET, null, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                // Status 0 is passed only to reuse the cleanup, which ignores its argument.
                onStatus(0);
            }


            // A logout the server took, or a token it refuses, clears the token, the user table
            // and the saved credentials. onFailure leaves them as they were.
            @Override
            public void onStatus(int status) {
                youguApp.getInstance().saveInfoModel(null);
                saveLoginInfo("", "");
                navigateTo(LoginActivity.class);
                // Finishing here removes this screen, so back from the login screen does not
                // return to it.
                finish();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Writes the "name" and "pass" keys of the private "login" preferences; commit writes
     * synchronously, and logout passes empty strings to blank both.
     */
    public void saveLoginInfo(String phone, String password) {
        SharedPreferences baseSit = this.getSharedPreferences("login", MODE_PRIVATE);
        SharedPreferences.Editor editor = baseSit.edit();
        editor.putString("name", phone);
        editor.putString("pass", password);
        editor.commit();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before every edit of the code field, so the button is disabled first and only
        // afterTextChanged can enable it again.
        submitButton.setEnabled(false);
        submitButton.setBackground(getResources().getDrawable(R.drawable.testbgclick));
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an exact length of 4 enables the button: "123" or "12345" leaves it disabled,
        // "1234" enables it.
        if (s.length() != 4) {
            submitButton.setEnabled(false);
            submitButton.setBackground(getResources().getDrawable(R.drawable.testbgclick));
        } else if (s.length() == 4) {

            submitButton.setEnabled(true);
            submitButton.setBackground(getResources().getDrawable(R.drawable.testbg));

            // A new binder and a new static callback are created each time the code reaches 4
            // characters, then watch the password and code fields and toggle the button through
            // onResult.
            ButtonStateHelper.ButtonBinder buttonBinder = new ButtonStateHelper.ButtonBinder(submitButton);
            buttonBinder.bind(passwordEdit, codeEdit);

            ButtonStateHelper.setStateCallback(new BooleanCallback() {
                @Override
                public void onResult(boolean enabled) {
                    if (enabled) {
                        submitButton.setEnabled(true);
                        submitButton.setBackground(getResources().getDrawable(R.drawable.testbg));
                    } else {
                        submitButton.setEnabled(false);
                        submitButton.setBackground(getResources().getDrawable(R.drawable.testbgclick));
                    }
                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume so the analytics library records this screen's session.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
