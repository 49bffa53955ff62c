/*
 * Shows one account flow record passed in the intent extras under the key DetailModel. The screen
 * displays the amount coloured by its sign, the time, the serial number, a stock or payment row,
 * an optional commodity row, a label chosen from the record type, and the user's available balance
 * taken from the app-wide info model. All of this is filled in setListeners; initViews, initData
 * and onClick do nothing.
 */
package com.norratra.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFragmentActivity;
import com.norratra.model.DetailModel;
import com.umeng.analytics.MobclickAgent;

/**
 * 账单详情
 */

public class BillDtailActivity extends BaseFragmentActivity {


    /**
     * These view fields are assigned by BillDtailActivity_ViewBinding, which throws if any of the
     * ids is missing from the layout.
     */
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

    private DetailModel detail;

    /**
     * Reached from the back button through the binding's debouncing listener.
     */
    @OnClick(R.id.rl_titel_break)
    public void onViewClicked() {
        closeActivity();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        rlTitelBreak.setVisibility(View.VISIBLE);
        titleLe.setText("账单详情");
        // The record is read from the extras and cast here, and every field below is filled from
        // it.
        detail = (DetailModel) getIntent().getExtras().get("DetailModel");
        // The amount is turned into a string and parsed only so that its sign can pick the colour.
        // For example, 25 shows +25 in orange, -25 shows -25 in green, and 0 shows 0 in the main
        // text colour. Only positive amounts gain a plus sign; negative ones keep their own minus.
        float income = Float.parseFloat("" + detail.getAmount());
        tvIncome.setText("" + detail.getAmount());
        if (income > 0) {
            tvIncome.setText("+" + detail.getAmount());
            tvIncome.setTextColor(getResources().getColor(R.color.orange));
        } else if (income < 0) {
            tvIncome.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvIncome.setTextColor(getResources().getColor(R.color.text_main));
        }
        tvTime.setText(detail.getOccurrenceTime());

        // With no payment type, the row shows the stock name and code when a stock name exists and
        // is hidden otherwise. With a payment type, the row shows that type in the code field and
        // a blank name.
        if (detail.getPaymentType() == null) {
            //没有股票名称时隐藏此条布局
            if (detail.getStockName() == null) {
                rl_stock_name.setVisibility(View.GONE);

            } else {
                tvBankName.setText(detail.getStockName());
                tvBankCode.setText(detail.getStockCode());
                rl_stock_name.setVisibility(View.VISIBLE);
            }

        } else {
            rl_stock_name.setVisibility(View.VISIBLE);
            tvBankName.setText("");
            tvBankCode.setText(detail.getPaymentType());
        }

//如果流水品种名称为空，隐藏品种
        if (detail.getCommodityName() != null) {
            rlBreedName.setVisibility(View.VISIBLE);
            tvBreedName.setText(detail.getCommodityName());
            // The contract number is shown in brackets after the commodity name.
            tvBreedCode.setText("（" + detail.getContractNo() + ")");
        } else {
            rlBreedName.setVisibility(View.GONE);
        }

        // The balance comes from the cached user info, not from this record.
        tvRemainMoney.setText(youguApp.getInstance().loadInfoModel().getAvailableBalance() + "");
        tvSerialNumber.setText(detail.getFlowNo());
        // Known type strings map to fixed labels, and Recharge also changes the row caption to the
        // recharge-method label. RightMoney, ReturnRightMoney and any other type show the record's
        // own flow text.
        if (detail.getType().equals("Recharge")) {
            tv_stock_name.setText("充值方式");
            tvStrategy.setText("充值金额");
        } else if (detail.getType().equals("Withdrawals")) {
            tvStrategy.setText("提现金额");
        } else if (detail.getType().equals("ServiceFee")) {
            tvStrategy.setText("服务费");
        } else if (detail.getType().equals("ReserveFund")) {
            tvStrategy.setText("冻结金额");
        } else if (detail.getType().equals("DeferredCharges")) {
            tvStrategy.setText("递延费");
        } else if (detail.getType().equals("ReturnReserveFund")) {
            tvStrategy.setText("解冻金额");
        } else if (detail.getType().equals("Loss")) {
            tvStrategy.setText("亏损");
        } else if (detail.getType().equals("Profit")) {
            tvStrategy.setText("盈利");
        } else if (detail.getType().equals("RightMoney")) {
            tvStrategy.setText(detail.getFlowText());
        } else if (detail.getType().equals("ReturnRightMoney")) {
            tvStrategy.setText(detail.getFlowText());
        } else {
            tvStrategy.setText(detail.getFlowText());
        }


    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_bill_dtail, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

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
