/*
 * Confirmation screen shown after a withdrawal succeeds. The title-bar back layout, the success
 * button and the back key all call closeActivity.
 */
package com.norratra.my;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.base.BaseActivity;

/**
 * Description : [提款成功跳转界面]
 */

public class WithdrawSucceedActivity extends BaseActivity {
    // 页面控件的申明
    private RelativeLayout titleBreakLayout;
    private TextView titleText;
    private Button successButton;

    @Override
    protected void initView() {
        titleText = (TextView)findViewById(R.id.title_le);
        titleBreakLayout = (RelativeLayout)findViewById(R.id.rl_titel_break);
        successButton = (Button) findViewById(R.id.success_bt);
    }

    @Override
    protected void initData() {
        titleText.setText("提现");
        titleBreakLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_withdraw_succeed,null);
    }

    @Override
    protected void initListener() {
        titleBreakLayout.setOnClickListener(this);
        successButton.setOnClickListener(this);
    }

    // Button Click Event
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_titel_break:
                closeActivity();
                break;

            // The success button only closes the screen, the same as the title back layout.
            case R.id.success_bt:
                closeActivity();
                break;
            default:
                break;
        }
    }

    // 监听返回事件，关闭当前页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also calls closeActivity, and the event is still passed to super.onKeyDown, so the
        // default back handling is not suppressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
}
