/*
 * Recharge entry screen: the user picks a channel, types an amount and is forwarded to
 * RechargeActivity with both, while the available balance from the app's stored account info is
 * shown. Only the yl_re row can be selected; the other row only shows a not-yet-open tip. The
 * recharge button's enabled state follows the amount input through ButtonStateHelper. onResume
 * refreshes the balance every time the screen comes back.
 */
package com.norratra.my;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseActivity;
import com.norratra.callback.BooleanCallback;
import com.norratra.check.ButtonStateHelper;
import com.norratra.check.Validator;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

public class PaySelectActivity extends BaseActivity {

    private RelativeLayout breakLayout;
    private TextView titleLabel;
    private RelativeLayout unionLayout, alipayLayout;
    private ImageView unionImage,alipayImage;
    /**
     * Static, so the value is shared by all instances and outlives this screen. It starts at 1 and
     * onClick only ever sets it to 1, so 1 is always what gets sent.
     */
    private static int selectedChannel = 1;//选中的是哪个通道id
    private Button rechargeButton;
    private TextView balanceText;
    private EditText amountInput;

    @Override
    protected void initView() {
        breakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        titleLabel = (TextView) findViewById(R.id.title_le);
        unionLayout = (RelativeLayout) findViewById(R.id.yl_re);
        balanceText = (TextView) findViewById(R.id.balance);
        amountInput = (EditText) findViewById(R.id.editText);
        alipayLayout = (RelativeLayout) findViewById(R.id.zfb_re);
        unionImage = (ImageView) findViewById(R.id.yl_img);
        alipayImage = (ImageView) findViewById(R.id.zfb_img);
        rechargeButton = (Button) findViewById(R.id.rech_bt);

        // The font is loaded from assets on every initView and is applied only to the amount
        // field.
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
        amountInput.setTypeface(mTypeface);

    }

    @Override
    protected void initData() {
        titleLabel.setText("充值");
        breakLayout.setVisibility(View.VISIBLE);

        ButtonStateHelper.ButtonBinder buttonBinder = new ButtonStateHelper.ButtonBinder(rechargeButton);
        buttonBinder.bind(amountInput);
        // Unlike the payment password screen, this callback also enables or disables the button.
        // Clicks are therefore blocked whenever the binder last reported false.
        ButtonStateHelper.setStateCallback(new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                if (result){
                    rechargeButton.setEnabled(true);
                    rechargeButton.setBackground(getResources().getDrawable((R.drawable.testbg)));
                }else {
                    rechargeButton.setEnabled(false);
                    rechargeButton.setBackground(getResources().getDrawable((R.drawable.testbgclick)));
                }
            }
        });


    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_pay_select,null);
    }

    @Override
    protected void initListener() {

        unionLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        breakLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.yl_re:
                unionImage.setVisibility(View.VISIBLE);
                alipayImage.setVisibility(View.INVISIBLE);
                selectedChannel = 1;
                break;
            case R.id.zfb_re:
                showTip("暂未开通，敬请期待!", false);
                break;
            case R.id.rech_bt:
                // Only the exact texts "0" and "" are rejected, so forms such as "00", "0.0" or "
                // " pass. They are forwarded unchanged as the "number" extra.
                String numberStr = amountInput.getText().toString();
                if(!numberStr.equals("0")&&!numberStr.equals("")){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("number",numberStr);
                    // The amount travels as the original string and the channel as an int.
                    // closeActivity is called right after startActivity.
                    bundle.putInt("bundle_data", selectedChannel);
                    intent.putExtras(bundle);
                    intent.setClass(this, RechargeActivity.class);
                    startActivity(intent);
                    closeActivity();
                }else {
                    showTip("请输入正确的金额!", false);
                }
                break;
            case R.id.rl_titel_break:
                closeActivity();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // compareTo is used rather than equals, so a stored 0.00 counts as zero whatever its
        // scale. A zero balance shows the fixed text "0.00"; any other value goes through
        // Validator.formatAmount.
        if(youguApp.getInstance().loadInfoModel().getAvailableBalance().compareTo(new BigDecimal(0)) == 0){
            balanceText.setText("0.00");
        }else {
            BigDecimal availableBalance = youguApp.getInstance().loadInfoModel().getAvailableBalance();
            String holdingAmountStr = Validator.formatAmount(availableBalance);
            balanceText.setText(holdingAmountStr);
        }
        MobclickAgent.onResume(this);
    }
}
