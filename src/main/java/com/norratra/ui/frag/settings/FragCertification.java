/*
 * Checks the entered name and ID number locally, then posts them as name and idCard and reads the
 * reply with Gson as a CertificationModel. The submit button is disabled for the length of the
 * request and re-enabled by whichever callback answers. Success finishes the hosting activity.
 */
package com.norratra.ui.frag.settings;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.R;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.check.Validator;
import com.norratra.model.CertificationModel;
import com.norratra.ui.base.FragBase;

import java.util.HashMap;

/**
 * 实名认证: the real name and ID card number, sent to realnameUrl; the page closes once the
 * server answers with result true.
 */
public class FragCertification extends FragBase {
    private EditText etName;
    private EditText etIdCard;
    private Button btSubmit;

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public FragCertification() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_certification;
    }

    @Override
    protected void initView() {
        etName = (EditText) rootView.findViewById(R.id.et_name);
        etIdCard = (EditText) rootView.findViewById(R.id.et_idcard);
        btSubmit = (Button) rootView.findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        // Checks run in order and stop at the first failure, so an empty name is reported before
        // the ID number is checked.
        if (TextUtils.isEmpty(name)) {
            showSnackbar("请输入真实姓名", false);
            return;
        }
        if (!Validator.isValidCardNumber(idCard)) {
            showSnackbar("请输入正确的身份证号", false);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("idCard", idCard);
        // Disabled until a callback answers, so taps during the request send nothing more.
        btSubmit.setEnabled(false);
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.realnameUrl, HttpMethod.POST, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // A null activity means the fragment has left it; the reply is then dropped and
                // the button is left as it is.
                if (getActivity() == null) {
                    return;
                }
                btSubmit.setEnabled(true);
                CertificationModel model = new Gson().fromJson(result, CertificationModel.class);
                // Only a result of true counts as success; a null model or a false result shows
                // the failure message and leaves the page open.
                if (model != null && model.isResult()) {
                    showSnackbar("认证成功", true);
                    getActivity().finish();
                } else {
                    showSnackbar("认证失败", false);
                }
            }

            @Override
            public void onFailure(String message) {
                if (getActivity() != null) {
                    btSubmit.setEnabled(true);
                    showSnackbar(message, false);
                }
            }

            @Override
            public void onStatus(int status) {
                // Every status value is reported as needing login.
                if (getActivity() != null) {
                    btSubmit.setEnabled(true);
                    showSnackbar("请先登录", false);
                }
            }
        });
    }
}
