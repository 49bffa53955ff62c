/*
 * Confirmation screen shown after a paid recharge and titled with the recharge label. The title
 * bar's back area and the success button both just close it.
 */
package com.norratra.my;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.base.BaseActivity;

public class RechargeSuccessdActivity extends BaseActivity {

    private TextView titleLabel;
    private RelativeLayout breakLayout;
    private Button successButton;

    @Override
    protected void initView() {
        titleLabel = (TextView) findViewById(R.id.title_le);
        breakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        successButton = (Button) findViewById(R.id.success_bt);
    }

    @Override
    protected void initData() {
        titleLabel.setText("充值");
        breakLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_recharge_succeed,null);
    }

    @Override
    protected void initListener() {
        breakLayout.setOnClickListener(this);
        successButton.setOnClickListener(this);
    }

    /**
     * Both ids lead to closeActivity, so the success button behaves exactly like back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.success_bt:
                closeActivity();
                break;
        }
    }
}
