/*
 * Shows the account recharge screen, with one tappable row per payment channel, and routes each
 * tap in onClick. Most rows open RechargeActivity with an int under "bundle_data" that differs per
 * row. The offline row opens CommonActivity behind a click throttle. The enterprise row posts to
 * the server, parses a PayModel and opens the returned URL, either in PayWebViewActivity or
 * through the system. The view fields assigned in initView are used by initData and initListener,
 * so both must run after it.
 */
package com.norratra.my;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.format.ClickThrottle;
import com.norratra.home.CommonActivity;
import com.norratra.model.PayModel;
import com.norratra.parser.ResponseParser;
import com.norratra.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AccountChargeActivity extends BaseActivity {
	
	private RelativeLayout titleBreakLayout; // 标题栏返回按钮
	private TextView titleView; // 标题栏文字
	private LinearLayout zhifubaoLayout;  //支付宝
	private LinearLayout enterpriseZhifubaoLayout; //企业支付宝
	private LinearLayout yinlianLayout; //银联
	private LinearLayout offlineLayout; //线下
	private LinearLayout bankLayout; //银行卡
	private LinearLayout qqLayout; //QQ
	private LinearLayout jingdongLayout; //京东
	
	@Override
	protected void initView() {
		titleBreakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
		titleView = (TextView) findViewById(R.id.title_le);
		zhifubaoLayout = (LinearLayout) findViewById(R.id.ll_zhifubao);
		enterpriseZhifubaoLayout = (LinearLayout) findViewById(R.id.ll_qyzhifubao);
		yinlianLayout = (LinearLayout) findViewById(R.id.ll_yinlian);
		offlineLayout = (LinearLayout) findViewById(R.id.ll_offline);
		bankLayout = (LinearLayout) findViewById(R.id.ll_bank);
		qqLayout = (LinearLayout) findViewById(R.id.ll_qq);
		jingdongLayout = (LinearLayout) findViewById(R.id.ll_jingdong);
	}

	@Override
	protected void initData() {
		titleBreakLayout.setVisibility(View.VISIBLE);
		titleView.setText("账户充值");
	}

	@Override
	protected View createContentView() {
		return getLayoutInflater().inflate(R.layout.account_charge, null);
	}

	@Override
	protected void initListener() {
		titleBreakLayout.setOnClickListener(this);
		zhifubaoLayout.setOnClickListener(this);
		enterpriseZhifubaoLayout.setOnClickListener(this);
		yinlianLayout.setOnClickListener(this);
		offlineLayout.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		jingdongLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Bundle bundle;
		// Ids without a case fall through the switch and do nothing.
		switch (view.getId()) {
		case R.id.rl_titel_break:
			closeActivity();
			break;
		case R.id.ll_yinlian:
			// 银联充值
			bundle = new Bundle();
			// Each RechargeActivity row differs only in this int (6, 7, 2, 3 and 4 across the
			// cases), so a new channel needs its own value under the same key.
			bundle.putInt("bundle_data", 6);
			navigateTo(RechargeActivity.class, bundle);
			break;
		case R.id.ll_offline:
			// 线下充值
			if (ClickThrottle.isClickAllowed()) {
				bundle = new Bundle();
				bundle.putString("from", "FragHomeFuture");
				navigateTo(CommonActivity.class, bundle);
			}
			break;
		case R.id.ll_bank:
			// 银行卡充值
			bundle = new Bundle();
			bundle.putInt("bundle_data", 7);
			navigateTo(RechargeActivity.class, bundle);
			break;
		case R.id.ll_qq:
			// QQ钱包充值
			bundle = new Bundle();
			bundle.putInt("bundle_data", 2);
			navigateTo(RechargeActivity.class, bundle);
			break;
		case R.id.ll_jingdong:
			// 京东充值
			bundle = new Bundle();
			bundle.putInt("bundle_data", 3);
			navigateTo(RechargeActivity.class, bundle);
			break;
		case R.id.ll_qyzhifubao:
			// 企业支付宝充值
			payByEnterpriseZhifubao();
			break;
		case R.id.ll_zhifubao:
			// 支付宝充值
			bundle = new Bundle();
			bundle.putInt("bundle_data", 4);
			navigateTo(RechargeActivity.class, bundle);
			break;
		}
	}

	private void payByEnterpriseZhifubao() {
		// The dialog is shown before the request, and each of the three callbacks hides it as its
		// first step so it cannot stay on screen.
		LoadingDialog.show2(this);
		 // No parameters are added, so the POST carries an empty map.
		 Map<String, String> params = new HashMap<>();
		 
		 NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.qyAlipayUrl, HttpMethod.POST, params, new HttpCallback() {
			
			@Override
			public void onSuccess(String response) {
				LoadingDialog.hide(AccountChargeActivity.this);
				
				PayModel payModel = ResponseParser.parsePay(response);
				// A response that parses to null shows a network error tip and closes this screen,
				// so the user lands back on the previous one.
				if (payModel == null) {
					showTip("网络异常，请稍后重试！", false);
					finish();
				} else {
					String payUrl = payModel.getUrl();
					Intent mIntent = new Intent();
					// If the payment client resolves, the URL goes to PayWebViewActivity under the
					// "path" extra; otherwise an ACTION_VIEW intent with the URL as data lets the
					// system choose a handler.
					if (isAlipayInstalled(AccountChargeActivity.this)) {
						mIntent.putExtra("path", payUrl);
						mIntent.setClass(AccountChargeActivity.this,PayWebViewActivity.class);
						AccountChargeActivity.this.startActivity(mIntent);
					} else {
						mIntent.setData(Uri.parse(payUrl));
						mIntent.setAction("android.intent.action.VIEW");
						AccountChargeActivity.this.startActivity(mIntent);
					}
				}
			}
			
			@Override
			public void onStatus(int code) {
				LoadingDialog.hide(AccountChargeActivity.this);
				// Codes 0, 1 and 2 all open LoginActivity; 1 first shows the logout tip and 2 a
				// frozen-account toast, while any other code only hides the dialog.
				if (code == 0) {
					navigateTo(LoginActivity.class);
				} else if (code == 1) {
					showTip(R.string.loginout_tip_other, false);
					navigateTo(LoginActivity.class);
				} else if (code == 2) {
					Toast.makeText(AccountChargeActivity.this,"您的账号已被冻结无法登录",Toast.LENGTH_SHORT).show();
					navigateTo(LoginActivity.class);
				}
			}
			
			@Override
			public void onFailure(String message) {
				LoadingDialog.hide(AccountChargeActivity.this);
				// The server or network message is shown as is, and the screen stays open so the
				// user can retry.
				showTip(message, false);
			}
		});
	}
	
	/**
	 * 判断支付宝客户端是否已安装
	 * @return true 为已经安装
	 */
	public boolean isAlipayInstalled(Context context) {
	    // Builds a VIEW intent for the alipays scheme only to probe for it; nothing is launched,
	    // and resolveActivity returns null when no installed activity handles it.
	    Uri uri = Uri.parse("alipays://platformapi/startApp");
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    ComponentName componentName = intent.resolveActivity(context.getPackageManager());
	    return componentName != null;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so the analytics session closes whenever the screen leaves the
		// foreground.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
