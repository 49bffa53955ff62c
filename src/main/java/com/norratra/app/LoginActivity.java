/*
 * Login screen that signs a user in with a phone number and password. A tap on the login button
 * (throttled) checks the phone number, shows a loading dialog and posts the credentials. On
 * success the app stores the returned model and token, then sends the device's JPush registration
 * ID to the server, and the screen closes when that request completes. A watcher on the password
 * field sets the login button's look and clickability, and emptying the phone field clears the
 * password. Other taps lead to registration or password recovery, or toggle password visibility.
 */
package com.norratra.app;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Editable;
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

import cn.jpush.android.api.JPushInterface;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.BooleanCallback;
import com.norratra.callback.HttpCallback;
import com.norratra.check.ButtonStateHelper;
import com.norratra.check.Validator;
import com.norratra.format.ClickThrottle;
import com.norratra.model.InfoModel;
import com.norratra.parser.ResponseParser;
import com.norratra.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements TextWatcher {

    /**
     * Hold the values read at the last login tap.
     */
    String phone;
    String password;
    private TextView titleView;//标题
    private RelativeLayout backLayout;
    private EditText phoneInput;//手机号码
    private RelativeLayout registerLayout;
    private EditText passwordInput;//密码输入框
    private Button loginButton;//登录button
    private LinearLayout eyeLayout;//显示隐藏布局
    private ImageView eyeIcon;//显示隐藏大对象
    /**
     * 1 means masked and 2 means shown; the field is static and is kept separately from
     * ForgetActivity's flag of the same name.
     */
    private static int passwordVisibility = 1;
    private TextView forgetPasswordView;//忘记密码
    private TextView registerView;//马上注册

    /**
     * Called from login's success path with the JPush registration ID, which it posts as
     * "registrationId".
     */
    private void registerDevice(String registrationID) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("registrationId", registrationID);
        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.registrationIdUrl, HttpMethod.POST, params, new HttpCallback() {
            @Override
            public void onStatus(int errorCode) {
                // The status codes map as in the login request, except that code 2 shows the
                // frozen-account text through a Toast rather than showTip.
                if (errorCode == 0) {
                    navigateTo(LoginActivity.class);
                } else if (errorCode == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (errorCode == 2) {
                    Toast.makeText(LoginActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String msg) {
                // The screen closes once the device registration request completes. A failed
                // registration shows its error message and then closes the screen too.
                closeActivity();
            }

            @Override
            public void onFailure(String errMsg) {
                // The error is shown as a Toast, and the screen closes even though the
                // registration failed.
                Toast.makeText(LoginActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                closeActivity();
            }
        });
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.title_le);
        backLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        phoneInput = (EditText) findViewById(R.id.editText);
        loginButton = (Button) findViewById(R.id.login_bt);
        registerLayout = (RelativeLayout) findViewById(R.id.rl_title_right);
        passwordInput = (EditText) findViewById(R.id.editTextpass);
        eyeLayout = (LinearLayout) findViewById(R.id.look);
        eyeIcon = (ImageView) findViewById(R.id.look_img);
        forgetPasswordView = (TextView) findViewById(R.id.find);
        registerView = (TextView) findViewById(R.id.tv_register);
    }

    /**
     * Writes to the "login" preferences file with mode 0 (private), storing the token under the
     * key "name"; commit writes synchronously on the calling thread.
     */
    public void saveAccount(String token) {
        SharedPreferences preferences = getSharedPreferences("login", 0);
        preferences.edit().putString("name", token).commit();
    }

    public void login(String phone, String password) {
        // Every callback path below hides this dialog again: onStatus, onSuccess and onFailure.
        LoadingDialog.show2(LoginActivity.this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("password", password);

        NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.loginUrl, HttpMethod.POST, params, new HttpCallback() {
            @Override
            public void onStatus(int errorCode) {
                LoadingDialog.hide(LoginActivity.this);
                if (errorCode == 0) {
                    navigateTo(LoginActivity.class);
                } else if (errorCode == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (errorCode == 2) {
                    showTip(R.string.loginout_tip_acount, false);
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String msg) {
                // The parsed model goes to the app singleton, and its token is also kept in
                // SharedPreferences through saveAccount.
                InfoModel token = ResponseParser.parseInfo(msg);
                youguApp.getInstance().saveInfoModel(token);
                saveAccount(token.getToken());
                // 注册设备
                String registrationID = JPushInterface.getRegistrationID(LoginActivity.this);
                registerDevice(registrationID);
                // The dialog is hidden after the registration request has been handed to
                // NetworkClient.
                LoadingDialog.hide(LoginActivity.this);
            }

            @Override
            public void onFailure(String errMsg) {
                showTip(errMsg, false);
                LoadingDialog.hide(LoginActivity.this);
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only passwordInput registers this watcher, so s is the password text. For example,
        // "abc12" (5 characters) makes the button unclickable with the testbgclick background, and
        // a 6th character restores testbg.
        if (s.length() >= 6) {
            loginButton.setClickable(true);
            loginButton.setBackground(getResources().getDrawable(R.drawable.testbg));
        } else {
            loginButton.setClickable(false);
            loginButton.setBackground(getResources().getDrawable(R.drawable.testbgclick));
        }
        // Clickability (set just above) and enabled state (set in the callback) are separate
        // flags; the callback sets enabled and the background from the phone and password fields
        // together.
        ButtonStateHelper.ButtonBinder buttonBinder = new ButtonStateHelper.ButtonBinder(loginButton);
        buttonBinder.bind(phoneInput, passwordInput);
        ButtonStateHelper.setStateCallback(new BooleanCallback() {

            @Override
            public void onResult(boolean result) {
                if (result) {
                    loginButton.setEnabled(true);
                    loginButton.setBackground(getResources().getDrawable(R.drawable.testbg));
                } else {
                    loginButton.setEnabled(false);
                    loginButton.setBackground(getResources().getDrawable(R.drawable.testbgclick));
                }
            }
        });
    }


    @Override
    protected void initData() {
        titleView.setText("登录");
        backLayout.setVisibility(View.VISIBLE);
        // The Verdana asset font is applied to both input fields.
        Typeface mtypeface = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
        phoneInput.setTypeface(mtypeface);
        passwordInput.setTypeface(mtypeface);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_login, null);
    }

    @Override
    protected void initListener() {
        backLayout.setOnClickListener(this);
        registerLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        eyeLayout.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        registerView.setOnClickListener(this);

        // The activity itself watches only the password field; the phone field gets its own
        // anonymous watcher below.
        passwordInput.addTextChangedListener(this);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the password with setText also fires the password watcher, so an
                // emptied phone field leaves the login button unclickable.
                if (s.length() <= 0) {
                    passwordInput.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.tv_register:
                // The register link closes this screen after opening registration, while the
                // forgot-password link below leaves it open underneath.
                navigateTo(RegisActivity.class);
                closeActivity();
                break;
            case R.id.login_bt:
                // Only the phone number is validated here; password length is enforced only
                // through the button state the watchers set.
                if(ClickThrottle.isClickAllowed()){
                    phone = phoneInput.getText().toString().trim();
                    password = passwordInput.getText().toString().trim();
                    if (!Validator.isPhoneNumber(phone)) {
                        showTip("请输入正确11位手机号码", false);

                    }  else {
                        login(phone, password);
                    }
                }
                break;
            case R.id.look:
                // Same toggle as in ForgetActivity: 1 switches to shown and 2 switches back to
                // masked, and the cursor is moved to the end each time.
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
            case R.id.find:
                navigateTo(ForgetActivity.class);
                break;
        }
    }
    public void onPause() {
        super.onPause();
        // Together with onResume, this keeps Umeng's session tracking paired with the activity
        // lifecycle.
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
