/*
 * Loads the user's promotion data once, from initData, and shows its promotion code in a single
 * text view; status codes 0, 1 and 2 send the user to the login screen.
 */
package com.norratra.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.base.BaseFargment;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.GeneralizeBasic;
import com.norratra.parser.ResponseParser;

/**
 * 邀请码
 *
 */
public class InviteFragment extends BaseFargment {

    private TextView codeView;
    private GeneralizeBasic generalize;

    @Override
    protected void initView() {
        codeView = (TextView) findView(R.id.code);
    }

    @Override
    protected void initData() {
        // The only request this fragment makes; the code appears once its response arrives.
        loadInviteCode();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invite;
    }

    @Override
    protected void initListener() {
    }


    @Override
    public void onClick(View v) {

    }



    public  void loadInviteCode(){
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.promotionBaseUrl, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int reason) {
                // A detached fragment has no context for toasts or navigation, so status handling
                // is skipped entirely.
                if (getActivity() == null) {
                    return;
                }
                if (reason == 0) {
                    navigateTo(LoginActivity.class);
                } else if (reason == 1) {
                    showTip(R.string.loginout_tip_other,false);
                    navigateTo(LoginActivity.class);
                }else if (reason == 2) {
                    Toast.makeText(getActivity(),"您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String data) {
                // The parsed model is kept in the generalize field; only its promotion code is
                // shown.
                generalize = ResponseParser.parseGeneralizeBasic(data);
                codeView.setText(generalize.getPromotionCode());
            }

            @Override
            public void onFailure(String msg) {
                showTip(msg,false);
            }
        });
    }
}
