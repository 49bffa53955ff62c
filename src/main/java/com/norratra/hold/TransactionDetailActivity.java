/*
 * Shows the details of one finished trade, taken from a HoldModel in the launching intent.
 * initView does the work: after finding the views, it fills them from the model and branches on
 * whether the state is "REVOKE". A revoked order is shown with creation times, placeholder prices
 * and fee labels. Any other state is shown as settled, with buy and sell data, the close reason
 * from describeWindControl and profit labels. initData then sets the title, and the title bar acts
 * as the back button.
 */
package com.norratra.hold;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.base.BaseActivity;
import com.norratra.model.HoldModel;

import java.math.BigDecimal;

/**
 * 交易详情界面
 */
public class TransactionDetailActivity extends BaseActivity {

    private HoldModel holdModel;
    private RelativeLayout titleBar;//标题界面
    private TextView titleText;

    private TextView stockName;
    private TextView reserveFundText;
    private TextView countText;
    private TextView tradeProfitLabel;
    private TextView buyingPriceText;
    private TextView buyingTimeText;
    private TextView sellingPriceText;
    private TextView remarkText;
    private TextView sellingTimeText;
    private TextView serviceFeeText;
    private TextView deferredDaysText;
    private TextView deferredChargesText;
    private TextView freezeText;
    private TextView deductionText;
    private TextView unfreezeText;
    private TextView stateText;
    private TextView profitText;
    private TextView profitShareLabel;
    private TextView allocationText;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The activity needs a HoldModel passed under the "bundle_data" key. Without one it closes
        // after looking up only the title views, which initData and initListener still use.
        titleText=(TextView)findViewById(R.id.title_le);
        titleBar=(RelativeLayout)findViewById(R.id.rl_titel_break);
        holdModel= (HoldModel) intent.getSerializableExtra("bundle_data");
        if(holdModel==null){
            finish();
            return;
        }
        stockName=(TextView)findViewById(R.id.name);
        reserveFundText=(TextView)findViewById(R.id.principal);
        countText=(TextView)findViewById(R.id.count);
        buyingPriceText=(TextView)findViewById(R.id.pre);
        buyingTimeText=(TextView)findViewById(R.id.in_time);
        sellingPriceText=(TextView)findViewById(R.id.out_pre);
        remarkText=(TextView)findViewById(R.id.remark);
        sellingTimeText=(TextView)findViewById(R.id.out_time);
        serviceFeeText=(TextView)findViewById(R.id.info_pre);
        deferredDaysText=(TextView)findViewById(R.id.diy_count);
        deferredChargesText=(TextView)findViewById(R.id.diy_pre);
        freezeText=(TextView)findViewById(R.id.freeze);
        deductionText=(TextView)findViewById(R.id.deduction);
        unfreezeText=(TextView)findViewById(R.id.unfreeze);
        stateText=(TextView)findViewById(R.id.fa_state);
        profitText=(TextView)findViewById(R.id.profit);
        allocationText=(TextView)findViewById(R.id.allocation);
        tradeProfitLabel=(TextView)findViewById(R.id.tv_jyyk);
        profitShareLabel=(TextView)findViewById(R.id.tv_yyfp);

        //在这里设置内容
        stockName.setText(holdModel.getStockName());
        reserveFundText.setText(holdModel.getReserveFund()+"元");
        // Shares are shown as whole lots of 100 using integer division, so "350" gives 3手. The
        // value must be a decimal integer string, or parseInt throws.
        countText.setText(Integer.parseInt(holdModel.getNumberOfStrand())/100+"手");

        // getState must be non-null here and again at the label switch below, because equals is
        // called on it.
        if (holdModel.getState().equals("REVOKE")){
            stateText.setText("已退费");
            sellingTimeText.setText(holdModel.getCreateTime());
            buyingTimeText.setText(holdModel.getCreateTime());
            // A revoked order with no close reason is reported as a failed buy, and one with a
            // reason as a failed sell.
            if(holdModel.getWindControlType() == null){
                sellingPriceText.setText("---");
                buyingPriceText.setText("---");
                remarkText.setText("买入失败");
            }else{
                sellingPriceText.setText("---");
                buyingPriceText.setText("---");
                remarkText.setText("卖出失败");
            }

        }else {
            stateText.setText("已结算");
            buyingTimeText.setText(holdModel.getBuyingTime());
            buyingPriceText.setText(holdModel.getBuyingPrice());
            sellingPriceText.setText(holdModel.getSellingPrice());
            // In this branch getWindControlType must be non-null, because describeWindControl
            // calls equals on it.
            remarkText.setText(describeWindControl(holdModel.getWindControlType()));
            sellingTimeText.setText(holdModel.getSellingTime());
        }
        serviceFeeText.setText(holdModel.getServiceFee());

        deferredDaysText.setText(holdModel.getDeferredDays());
        deferredChargesText.setText(holdModel.getDeferredCharges());
        // The frozen and unfrozen amounts both show the reserve fund.
        freezeText.setText(holdModel.getReserveFund()+"元");
        if(holdModel.getPublisherProfitOrLoss() != null){
            // Only a loss is shown as a deduction. BigDecimal.compareTo returns -1 for a negative
            // value, so -120.50 shows -120.50元, while zero, a gain or null all show 0元.
            if(holdModel.getPublisherProfitOrLoss().compareTo(new BigDecimal(0))  == -1){
                deductionText.setText(holdModel.getPublisherProfitOrLoss()+"元");
            }else {
                deductionText.setText("0元");
            }
        }else{
            deductionText.setText("0元");
        }
        unfreezeText.setText(holdModel.getReserveFund()+"元");


        //根据状态值决定显示交易盈亏还是服务费
        if(holdModel.getState().equals("REVOKE")){
            tradeProfitLabel.setText("服务费");
            profitShareLabel.setText("递延费");
            allocationText.setText(holdModel.getDeferredFee()+"元");
            profitText.setText(holdModel.getServiceFee()+"元");
        }else{
            tradeProfitLabel.setText("交易盈亏");
            profitShareLabel.setText("盈利分配");
            allocationText.setText(holdModel.getPublisherProfitOrLoss()+"元");
            profitText.setText(holdModel.getProfitOrLoss()+"元");
        }
    }
    /**
     * Maps a close-reason code to display text and returns 未知 (unknown) for any code it does not
     * recognise.
     */
    private String describeWindControl(String windControlType){
        String whatkindofControl = "未知";
        if(windControlType.equals("TRADINGEND")){
            whatkindofControl = "交易期满";
        }else if(windControlType.equals("REACHPROFITPOINT")){
            whatkindofControl = "达到止盈点";
        }else if(windControlType.equals("REACHLOSSPOINT")){
            whatkindofControl = "达到止损点";
        }else if(windControlType.equals("PUBLISHERAPPLY")){
            whatkindofControl = "客户申请平仓";
        }else{
            // For an unknown code, remarkText is set here as well. The caller then writes the same
            // 未知 that is returned below.
            remarkText.setText("未知");
        }
        return whatkindofControl;
    }

    @Override
    protected void initData() {
        titleText.setText("交易详情");
        titleBar.setVisibility(View.VISIBLE);
    }
    @Override
    protected View createContentView() {
       return getLayoutInflater().inflate(R.layout.activity_transaction_detail, null);
    }

    @Override
    protected void initListener() {
        // The whole title bar is the click target for going back.
        titleBar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_titel_break:  // 返回
                closeActivity();
                break;

            default:
                break;
        }
    }
}
