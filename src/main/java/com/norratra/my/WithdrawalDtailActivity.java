/*
 * Shows the details of one withdrawal record passed in through the launching Intent. setListeners
 * reads the record and copies its number, state text, amount, update time and remark into the
 * bound text views. It shows the note row only when a remark exists. Views are bound from the
 * ButterKnife annotations, the back row closes the screen, and pause and resume are reported to
 * MobclickAgent for page timing.
 */
package com.norratra.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norratra.app.R;
import com.norratra.base.BaseFragmentActivity;
import com.norratra.model.WithdrawalRecordModel;
import com.umeng.analytics.MobclickAgent;

/**
 * 提现详情
 */

public class WithdrawalDtailActivity extends BaseFragmentActivity {
    @BindView(R.id.rl_titel_break)
    RelativeLayout rlTitelBreak;
    @BindView(R.id.title_le)
    TextView titleLe;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_title_right)
    RelativeLayout rlTitleRight;
    @BindView(R.id.img_top_tight)
    ImageView imgTopTight;
    @BindView(R.id.seek_right)
    RelativeLayout seekRight;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.tv_serial_number)
    TextView tvSerialNumber;
    @BindView(R.id.tv_strategy)
    TextView tvStrategy;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remain_money)
    TextView tvRemainMoney;
    @BindView(R.id.tv_bank_code)
    TextView tvBankCode;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_stock_name)
    TextView tv_stock_name;
    @BindView(R.id.rl_stock_name)
    RelativeLayout rl_stock_name;
    @BindView(R.id.rlBreedName)
    RelativeLayout rlBreedName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvBreedCode)
    TextView tvBreedCode;
    @BindView(R.id.tvBreedName)
    TextView tvBreedName;
    @BindView(R.id.llNote)
    LinearLayout llNote;

    /**
     * Filled in setListeners from the intent extras and null until then; nothing else in this
     * class reads it.
     */
    private WithdrawalRecordModel record;


    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        rlTitelBreak.setVisibility(View.VISIBLE);
        titleLe.setText("提现详情");
        // Requires the launching Intent to carry extras holding a WithdrawalRecordModel under the
        // key "WithdrawalRecordModel"; the cast throws if a different type was stored under that
        // key.
        record = (WithdrawalRecordModel) getIntent().getExtras().get("WithdrawalRecordModel");
        tvSerialNumber.setText(record.getWithdrawalsNo());
        tvStrategy.setText(record.getStateStr());
        // Appending "" converts the amount, whatever its type, to its String form so it can be
        // passed to setText.
        tvIncome.setText(record.getAmount() + "");
        tvTime.setText(record.getUpdateTime());
        // String concatenation turns a null remark into the text "null", which is why the note
        // row's visibility is decided separately from the remark itself below.
        tvRemainMoney.setText(record.getRemark() + "");
        if (record.getRemark() != null) {
            llNote.setVisibility(View.VISIBLE);
        } else {
            llNote.setVisibility(View.GONE);
        }

    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_withdrawl_dtail, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Wired to the back row by the binding class with a debounced listener; closes this screen
     * through the base class.
     */
    @OnClick(R.id.rl_titel_break)
    public void onViewClicked() {
        closeActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
