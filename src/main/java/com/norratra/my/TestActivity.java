/*
 * Test screen with one button that sends a login request with fixed phone and password parameters
 * and writes the raw response into a TextView. Status codes 0, 1 and 2 send the user to
 * LoginActivity, with a tip for 1 and a frozen-account toast for 2.
 */
package com.norratra.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;

import java.util.HashMap;

public class TestActivity extends BaseActivity {

    private Button loginButton;
    TextView resultText;

    @Override
    protected void initView() {
        loginButton = (Button) findViewById(R.id.button);
        resultText = (TextView)findViewById(R.id.text);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_test,null);
    }

    @Override
    protected void initListener() {
        loginButton.setOnClickListener(this);
    }

    public void login(){
        HashMap<String, String> parame = new HashMap<String, String>();
        parame.put("phone","13000000000");
        parame.put("password","YOUR_PASSWORD");
        // The method is given as the number 1 and the path as the relative "/login"; failures are
        // ignored, which leaves the text unchanged.
        NetworkClient.getInstance(this).sendRequest("/login",1,parame,new HttpCallback() {
            @Override
            public void onStatus(int status) {
                if (status == 0) {
                    navigateTo(LoginActivity.class);
                } else if (status == 1) {
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (status == 2) {
                    Toast.makeText(TestActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String successMsg) {
                // Shows the response body exactly as received, without parsing.
                resultText.setText(successMsg);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button:
                 // Only the view with id R.id.button triggers the request.
                 login();
                break;
            default:
                 break;
        }
    }
}
