/*
 * Shows one trade record passed as the "PageStradeModel" extra. ButterKnife fills the annotated
 * view fields, and setListeners reads the record and writes its values into them. initViews,
 * initData and onClick are empty. Tapping the title-bar back area closes the screen.
 */
package com.norratra.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norratra.app.R;
import com.norratra.base.BaseFragmentActivity;
import com.norratra.model.future.PageStradeModel;
import com.umeng.analytics.MobclickAgent;

/**
 * 交易详情界面
 */
public class ConsumptDtailActivity extends BaseFragmentActivity {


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

	/**
	 * The record read from the intent in setListeners.
	 */
	private PageStradeModel tradeModel;

	@Override
	protected void initViews() {
	}


	@Override
	protected void setListeners() {
		rlTitelBreak.setVisibility(View.VISIBLE);
		titleLe.setText("交易详情");
		// Precondition: the intent has extras holding this key. Without extras the get call
		// throws, and without the key the next line throws.
		tradeModel = (PageStradeModel) getIntent().getExtras().get("PageStradeModel");
		// The amount is turned into text and parsed as a float only to test its sign. For example,
		// 12.5 shows "+12.5", while 0 or -3 show unchanged.
		if(Float.parseFloat(""+tradeModel.getAmount())>0){
			tvIncome.setText("+"+tradeModel.getAmount());
		}else{
			tvIncome.setText("" + tradeModel.getAmount());
		}
		tvTime.setText(tradeModel.getOccurrenceTime());
		// A record with a commodity name shows the breed row, with the contract number in
		// brackets. Otherwise the row is hidden.
		if(tradeModel.getCommodityName() != null){			
			rlBreedName.setVisibility(View.VISIBLE);
			tvBreedName.setText(tradeModel.getCommodityName());
			tvBreedCode.setText("（"+tradeModel.getContractNo()+")");
		}else{
			rlBreedName.setVisibility(View.GONE);
		}
		tvRemainMoney.setText(tradeModel.getAvailableBalance()+"");
		tvSerialNumber.setText(tradeModel.getFlowNo());
		tvStrategy.setText(tradeModel.getFlowText());
	}

	@Override
	protected View createContentView() {
		return getLayoutInflater().inflate(R.layout.activity_consumpt_dtail, null);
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
	@OnClick({R.id.rl_titel_break})
	public void onViewClicked() {
		closeActivity();
	}
}
