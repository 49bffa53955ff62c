/*
 * Signs a user in with phone and password, then registers this device's push registration ID with
 * the server. A tap on the login button calls login only if ClickThrottle allows the tap and the
 * phone passes Validator.isPhoneNumber. On success, login stores the parsed InfoModel in the app
 * and writes its token to the login preferences. uploadRegistrationId then posts the ID from
 * JPushInterface and finishes the activity when that request ends. In both requests the status
 * codes 0, 1 and 2 send the user to LoginActivity. The look view toggles the password between
 * masked and plain text, tracked by passwordVisible.
 */
package com.norratra.ui.frag.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.norratra.app.ForgetActivity;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.RegisActivity;
import com.norratra.app.youguApp;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.check.Validator;
import com.norratra.format.ClickThrottle;
import com.norratra.model.InfoModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.FragBase;
import com.norratra.view.dialog.LoadingDialog;

import java.util.HashMap;

public class FragLogin extends FragBase implements TextWatcher {
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.editTextpass)
    EditText editTextpass;
    @BindView(R.id.look_img)
    ImageView lookImg;
    @BindView(R.id.look)
    LinearLayout look;
    @BindView(R.id.login_bt)
    Button loginBt;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.find)
    TextView find;
    /**
     * Starts false to match the masked field. Only the look click flips it, so the icon and the
     * transformation stay in step.
     */
    private boolean passwordVisible;

    /**
     * Called only from login's success path. Success finishes the hosting activity; failure does
     * too, after a toast of the message. The status branches instead open LoginActivity. Every
     * callback checks getActivity() because the reply can arrive after the fragment has detached.
     */
    private void uploadRegistrationId(final String registrationId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("registrationId", registrationId);
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.registrationIdUrl, HttpMethod.POST, params, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                if (getActivity() != null) {
                    if (status == 0) {
                        openPage(LoginActivity.class);
                    } else if (status == 1) {
                        showSnackbarRes(R.string.loginout_tip_other, false);
                        openPage(LoginActivity.class);
                    } else if (status == 2) {
                        if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                        openPage(LoginActivity.class);
                    }
                }
            }

            @Override
            public void onSuccess(String response) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * These empty bodies exist only so the fragment can be attached to editTextpass in initView;
     * typing a password triggers nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 保存到 login 偏好中的 name 项
     */
    public void saveName(String name) {
        // getActivity() is used without a check, so the fragment must be attached; login calls
        // this only inside its own attached check. commit writes synchronously and overwrites any
        // earlier value. login stores the token here.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("name", name).commit();
    }
    /**
     * 登录
     */
    public void login(String phone, String pass) {
        // The dialog is hidden on every attached path below: in onStatus, in onFailure, and at the
        // end of onSuccess.
        LoadingDialog.show2(getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pass);
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.loginUrl, HttpMethod.POST, params, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                // Statuses 0, 1 and 2 all open LoginActivity; 1 adds a snackbar and 2 adds a
                // toast. Any other status only hides the dialog.
                if (getActivity() != null) {
                    LoadingDialog.hide(getActivity());
                    if (status == 0) {
                        openPage(LoginActivity.class);
                    } else if (status == 1) {
                        showSnackbarRes(R.string.loginout_tip_other, false);
                        openPage(LoginActivity.class);
                    } else if (status == 2) {
                        if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                        openPage(LoginActivity.class);
                    }
                }
            }

            @Override
            public void onSuccess(String response) {
                if (getActivity() != null) {

                    // Order matters: the model is saved and its token stored before the push ID
                    // upload, and that upload's callbacks are what close the activity.
                    InfoModel infoModel = ResponseParser.parseInfo(response);
                    //保存登录信息
                    youguApp.getInstance().saveInfoModel(infoModel);
                    saveName(infoModel.getToken());
                    String getId = JPushInterface.getRegistrationID(getActivity());
                    uploadRegistrationId(getId);
                    LoadingDialog.hide(getActivity());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getActivity() != null) {
                    LoadingDialog.hide(getActivity());
                    // On failure the user stays on this screen and the message is shown in a
                    // snackbar.
                    showSnackbar(msg, false);
                }
            }

        });

    }

    @Override
    protected void initView() {
        // editTextpass gets this fragment's no-op watcher. editText gets a watcher that clears the
        // password whenever the phone field becomes empty, for example when its last character is
        // deleted.
        editTextpass.addTextChangedListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                //手机号清空时同时清空密码
                if (s.length() <= 0) {
                    editTextpass.setText("");
                }
            }
        });
    }

    /**
     * One handler serves four views; these ids must match the listeners set up in
     * FragLogin_ViewBinding.
     */
    @OnClick({R.id.look, R.id.login_bt, R.id.tv_register, R.id.find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                openPage(RegisActivity.class);
                break;
            case R.id.find:
                openPage(ForgetActivity.class);
                break;
            case R.id.look:
                if (!passwordVisible) {
                    passwordVisible = true;
                    lookImg.setBackgroundResource(R.drawable.looks);
                    //显示
                    editTextpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Keeps the cursor at the end of the text after the display mode changes.
                    editTextpass.setSelection(editTextpass.getText().length());
                } else {
                    passwordVisible = false;
                    lookImg.setBackgroundResource(R.drawable.pass_look);
                    //隐藏
                    editTextpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editTextpass.setSelection(editTextpass.getText().length());
                }
                break;

            case R.id.login_bt:
                // When ClickThrottle refuses the tap, nothing happens, not even the phone check or
                // a message.
                if (ClickThrottle.isClickAllowed()) {
                    String phoneStr = editText.getText().toString().trim();
                    // Both inputs are trimmed, so leading or trailing spaces in the password are
                    // dropped. Only the phone is validated, so an empty password still reaches
                    // login.
                    String pwdStr = editTextpass.getText().toString().trim();
                    if (!Validator.isPhoneNumber(phoneStr)) {
                        Toast.makeText(getActivity(), "请输入正确11位手机号码", Toast.LENGTH_SHORT).show();
                    } else {
                        login(phoneStr, pwdStr);
                    }
                }
                break;
        }
    }

}
