/*
 * Shows the details of one bound bank card and lets the user unbind it. initData reads a BankModel
 * under "bankModel" and a numeric string under "size" from the intent extras, and shows the unbind
 * action only when size is above 1. Tapping that action opens a confirm dialog, and its OK button
 * sends a GET to the unbundling URL with the card id appended. On success the screen closes; a
 * status code clears the saved info model and finishes it.
 */
package com.norratra.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.BankModel;
import com.norratra.view.TwoButtonDialog;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

public class BankCardDetailsActivity extends BaseActivity{
	
	private TextView titleView; // 标题文字
	private RelativeLayout titleBreakLayout; // 标题栏返回按钮
	private RelativeLayout titleRightLayout; // 标题栏右边布局
	private TextView titleRightView; // 标题栏右边文字
	private TextView cardholderView; //持卡人
	private TextView branchNameView; //支行名称
	private TextView leavePhoneView; //预留号码
	private ImageView bankImageView; //银行图标
	private TextView bankNameView; //银行名称
	private TextView bankButtonView; //银行按钮
	private TextView bankNoView; //银行账号
	
	/**
	 * Set in initData and read again when the unbind confirmation is clicked, for the card id.
	 */
	private BankModel bankModel;

	@Override
	protected void initView() {
		titleView = (TextView) findViewById(R.id.title_le);
		titleBreakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
		titleRightLayout = (RelativeLayout) findViewById(R.id.rl_title_right);
		titleRightView = (TextView) findViewById(R.id.title_right);
		cardholderView = (TextView) findViewById(R.id.tv_cardholder);
		branchNameView = (TextView) findViewById(R.id.tv_branch_name);
		leavePhoneView = (TextView) findViewById(R.id.tv_leave_phone);
		bankImageView = (ImageView) findViewById(R.id.bank_img);
		bankNameView = (TextView) findViewById(R.id.bank_name);
		bankButtonView = (TextView) findViewById(R.id.bank_bt);
		bankNoView = (TextView) findViewById(R.id.bank_no);
	}

	@Override
	protected void initData() {
		Bundle value = getIntent().getExtras();
		bankModel = (BankModel) value.get("bankModel");
		// size arrives as a string; a missing or non-numeric value makes parseInt throw. For
		// example, "1" hides the unbind action and "2" shows it.
		int size = Integer.parseInt(value.getString("size"));
		if (size <= 1) {
			titleRightLayout.setVisibility(View.GONE);
		} else {
			titleRightLayout.setVisibility(View.VISIBLE);
		}
		titleView.setText("我的银行卡");
		titleBreakLayout.setVisibility(View.VISIBLE);
		titleRightView.setText("解绑");
		bankNameView.setText(bankModel.getBankName());
		// Masks all but the last four characters, so "6222000012345678" shows as "****  ****  ****
		// 5678"; the card number needs at least four characters or substring throws.
		bankNoView.setText("****  ****  ****  " + bankModel.getBankCard().substring(bankModel.getBankCard().length() - 4, bankModel.getBankCard().length()));
		cardholderView.setText(bankModel.getName());
		// Only null is replaced by "无"; an empty branch name is shown as an empty field.
		if (bankModel.getBranchName() == null) {
			String bankName = "无";
			branchNameView.setText(bankName);
		} else {
			branchNameView.setText(bankModel.getBranchName());
		}
		leavePhoneView.setText(bankModel.getPhone());
		Picasso.with(this).load(bankModel.getBankIconLink()).into(bankImageView);
	}

	@Override
	protected View createContentView() {
		return getLayoutInflater().inflate(R.layout.activity_bank_card_details, null);
	}

	@Override
	protected void initListener() {
		titleBreakLayout.setOnClickListener(this);
		// The listener sits on the right title text, which is reachable only when initData made
		// its layout visible.
		titleRightView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_titel_break:
			closeActivity();
			break;
		case R.id.title_right:
			// The dialog is shown before its root view is queried for bt_ok; only OK gets a
			// listener here, and any other button keeps TwoButtonDialog's own behaviour.
			final TwoButtonDialog dialog = new TwoButtonDialog(this).build();
			dialog.setUnbindMessage();
			dialog.show();
			View rootView = dialog.getRootView();
			View button1 = rootView.findViewById(R.id.bt_ok);
			button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The request is only queued here; the dialog is dismissed at once, without
					// waiting for the response.
					unbindCard(bankModel.getId());
					dialog.dismiss();
				}
			});	
			break;
		default:
			break;
		}
	}
	
	private void unbindCard(String id){
		NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.unbundlingUrl + id, HttpMethod.GET, null, new HttpCallback() {
			@Override
			public void onStatus(int code) {
				// Any status code clears the saved info model before branching, and finish runs
				// after every branch, even for codes other than 0, 1 and 2.
				youguApp.getInstance().saveInfoModel(null);
				if (code == 0) {
					navigateTo(LoginActivity.class);
				} else if (code == 1) {
					showTip(R.string.loginout_tip_other, false);
					navigateTo(LoginActivity.class);
				} else if (code == 2) {
					Toast.makeText(BankCardDetailsActivity.this,"您的账号已被冻结无法登录",Toast.LENGTH_SHORT).show();
					navigateTo(LoginActivity.class);
				}
				finish();
			}
			
			@Override
			public void onSuccess(String response) {
				// The response body is ignored; closing the screen is the only reaction to
				// success.
				closeActivity();
			}
			
			@Override
			public void onFailure(String message) {
				
			}
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so the analytics session ends whenever the screen pauses.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
