/*
 * Runs a wallet recharge screen. initData reads the recharge type (1 to 7) from the launching
 * Intent and sets the title and limit text. Tapping the button calls submitRecharge, which checks
 * the login state and then dispatches on that type to one of seven request methods. Each method
 * checks the typed amount against its own range, shows a loading dialog and sends the amount to
 * its own endpoint. A returned payment URL opens in an in-app web view, or, for type 4, is handed
 * to the system. onResume refreshes the balance from the app's cached info model, and initView
 * must run before initData and initListener because both use the views it binds.
 */
package com.norratra.my;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.norratra.check.Validator;
import com.norratra.format.MoneyFormat;
import com.norratra.model.PayModel;
import com.norratra.parser.ResponseParser;
import com.norratra.view.NoListView;
import com.norratra.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;

public class RechargeActivity extends BaseActivity {
	/**
	 * Assigned in initView to the screen whose views were bound most recently.
	 */
	public static RechargeActivity instance = null;
	private TextView balanceView;
	private RelativeLayout titleBreakLayout;
	private NoListView bankList;
	private EditText amountInput;
	private Button rechargeButton;
	private int resumeFlag = 0;
	private TextView contactServiceView;
	private TextView attentionView;
	private TextView titleView;
	/**
	 * Read from the "bundle_data" extra with a default of 0. Values 1 to 7 pick both the title
	 * text and the request method. Any other value leaves the layout's title and makes the
	 * recharge button do nothing for a logged-in user.
	 */
	private int rechargeType;
	private LinearLayout addCarLayout;
	/**
	 * ACTION_DIAL only opens the dialer with the number filled in and places no call.
	 * FLAG_ACTIVITY_NEW_TASK starts the dialer as its own task.
	 */
	private void dialPhone(String phoneNumber) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ phoneNumber)); // 此种方法不需要权限
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/** The typed amount, or null after the empty-amount tip when it is no number. */
	private BigDecimal parseAmount(String amount) {
		try {
			return new BigDecimal(amount);
		} catch (NumberFormatException e) {
			showTip("请输入充值金额", false);
			return null;
		}
	}
	/**
	 * 银行卡转账
	 */
	private void bankTransferRecharge() {
		String amount = amountInput.getText().toString();
		// Only the exact text "0" is caught here. Inputs such as "0.0" or "00" parse to zero and
		// are rejected by the lower bound further down, with the "too low" tip.
		if (TextUtils.isEmpty(amount) || amount.equals("0")) {
			showTip("请输入充值金额", false);
			return;
		}
		BigDecimal bd = parseAmount(amount);
		if (bd == null) {
			return;
		}
		// Both bounds are inclusive. compareTo ignores scale, so "10.00" counts as 10 and passes,
		// as does 50000. An input of 50000.01 fails with the upper-limit tip, and 9.99 fails with
		// the lower-limit tip.
		if(bd.compareTo(new BigDecimal(10))<0||bd.compareTo(new BigDecimal(50000))>0){
			
			// This is only reached when the amount is out of range, so ">= 50000" here can only be
			// true for amounts above 50000.
			if(bd.compareTo(new BigDecimal(50000))>=0){
				showTip("充值金额不能高于5万元!", false);
			}else{
				showTip("充值金额不能低于10元!", false);
			}
			return;
		}
		// The dialog shown here is hidden first in every callback path (status, success and
		// failure), so each branch below must keep that hide call.
		LoadingDialog.show2(this);
		HashMap<String, String> params = new HashMap<String, String>();
		// The raw typed string is sent, not the parsed value: an input of "010" goes to the server
		// as "010", not as "10".
		params.put("amount", amount);// 充值金额
		// This and unionPayPay use GET. The other five recharge methods POST their parameters.
		NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.dpPayUrl,
				HttpMethod.GET, params, new HttpCallback() {
					@Override
					public void onStatus(int status) {
						LoadingDialog.hide(RechargeActivity.this);
						if (status == 0) {
							navigateTo(LoginActivity.class);
						} else if (status == 1) {
							showTip(R.string.loginout_tip_other, false);
							navigateTo(LoginActivity.class);
						}else if(status==2){
							Toast.makeText(RechargeActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
							navigateTo(LoginActivity.class);
						}
					}

					@Override
					public void onSuccess(String responseBody) {
						LoadingDialog.hide(RechargeActivity.this);
						// A null parse result shows the network tip and then closes this screen,
						// so the user returns to the previous one instead of retrying here.
						PayModel d = ResponseParser.parsePay(responseBody);
						if(d == null){
							showTip("网络异常，请稍后重试！", false);
							finish();
							return;
						}
						String url = d.getUrl();
						Intent intent = new Intent();
						// The URL travels under the "path" extra. This method alone opens
						// PayBankWebViewActivity; the other web-view paths use PayWebViewActivity.
						intent.putExtra("path", url);
						intent.setClass(RechargeActivity.this,
								PayBankWebViewActivity.class);
						startActivity(intent);

					}

					@Override
					public void onFailure(String error) {
						// On failure the screen stays open with the amount intact, so the user can
						// tap again.
						LoadingDialog.hide(RechargeActivity.this);
						showTip(error, false);
					}
				});
	}
	
	/**
	 * 银联支付
	 */
	private void unionPayPay() {
		String amount = amountInput.getText().toString();
		if (TextUtils.isEmpty(amount) || amount.equals("0")) {
			showTip("请输入充值金额", false);
			return;
		}
		BigDecimal bd = parseAmount(amount);
		if (bd == null) {
			return;
		}
		if(bd.compareTo(new BigDecimal(20))<0||bd.compareTo(new BigDecimal(20000))>0){
			// Since the amount is already known to be outside 20 to 20000, the float comparison
			// only chooses the message. For example, 20000.5 gives the upper tip and 19.99 gives
			// the lower tip.
			if (Float.parseFloat(amount) > 20000) {
				showTip("充值金额不能高于20000元!", false);
			} else {
				showTip("充值金额不能低于20元!", false);
			}
			return;
		}
		LoadingDialog.show2(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("amount", amount);// 充值金额
		// Type 6 sends its request with GET to netbankUrl and shows the result in
		// PayWebViewActivity.
		NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.netbankUrl,
				HttpMethod.GET, params, new HttpCallback() {
					@Override
					public void onStatus(int status) {
						LoadingDialog.hide(RechargeActivity.this);
						if (status == 0) {
							navigateTo(LoginActivity.class);
						} else if (status == 1) {
							showTip(R.string.loginout_tip_other, false);
							navigateTo(LoginActivity.class);
						}else if(status==2){
							Toast.makeText(RechargeActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
							navigateTo(LoginActivity.class);
						}
					}

					@Override
					public void onSuccess(String responseBody) {
						LoadingDialog.hide(RechargeActivity.this);
						PayModel d = ResponseParser.parsePay(responseBody);
						if(d == null){
							showTip("网络异常，请稍后重试！", false);
							finish();
							return;
						}
						String url = d.getUrl();
						Intent intent = new Intent();
						intent.putExtra("path", url);
						intent.setClass(RechargeActivity.this,
								PayWebViewActivity.class);
						startActivity(intent);

					}

					@Override
					public void onFailure(String error) {
						LoadingDialog.hide(RechargeActivity.this);
						showTip(error, false);
					}
				});
		
	}
	
	/**
	 * 快捷支付宝
	 */
	private void quickAlipayRecharge() {
		String amount = amountInput.getText().toString();
		if (TextUtils.isEmpty(amount) || amount.equals("0")) {
			showTip("请输入充值金额", false);
			return;
		}
		BigDecimal bd = parseAmount(amount);
		if (bd == null) {
			return;
		}
		// The range 20 to 5000 matches alipayRecharge. The two differ only in endpoint and in
		// where the URL opens: here an in-app web view, there the system handler.
		if(bd.compareTo(new BigDecimal(20))<0||bd.compareTo(new BigDecimal(5000))>0){
			if (Float.parseFloat(amount) > 5000) {
				showTip("充值金额不能高于5000元!", false);
			} else {
				showTip("充值金额不能低于20元!", false);
			}
			return;
		}
		LoadingDialog.show2(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("amount", amount);// 充值金额
		NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.qyAlipayUrl,
				HttpMethod.POST, params, new HttpCallback() {
					@Override
					public void onStatus(int status) {
						LoadingDialog.hide(RechargeActivity.this);
						if (status == 0) {
							navigateTo(LoginActivity.class);
						} else if (status == 1) {
							showTip(R.string.loginout_tip_other, false);
							navigateTo(LoginActivity.class);
						}else if(status==2){
							Toast.makeText(RechargeActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
							navigateTo(LoginActivity.class);
						}
					}

					@Override
					public void onSuccess(String responseBody) {
						LoadingDialog.hide(RechargeActivity.this);
						PayModel d = ResponseParser.parsePay(responseBody);
						if(d == null){
							showTip("网络异常，请稍后重试！", false);
							finish();
							return;
						}
						String url = d.getUrl();
						Intent intent = new Intent();
						intent.putExtra("path", url);
						intent.setClass(RechargeActivity.this,
								PayWebViewActivity.class);
						startActivity(intent);

					}

					@Override
					public void onFailure(String error) {
						LoadingDialog.hide(RechargeActivity.this);
						showTip(error, false);
					}
				});
		
	}
	/**
	 * 京东充值
	 */
	private void jdRecharge() {
		String amount = amountInput.getText().toString();
		if (TextUtils.isEmpty(amount) || amount.equals("0")) {
			showTip("请输入充值金额", false);
			return;
		}
		
		// The parse result is used only to reject non-numeric text. The range check below builds
		// its own BigDecimal values from the same string.
		if (parseAmount(amount) == null) {
			return;
		}
		// Accepts 5 to 4500 inclusive. For example, 4500 passes and 4.99 gets the lower-limit tip.
		if(new BigDecimal(amount).compareTo(new BigDecimal(5))<0||new BigDecimal(amount).compareTo(new BigDecimal(4500))>0){
			if (Float.parseFloat(amount) > 4500) {
				showTip("京东充值金额不能高于4500元!", false);
			} else {
				showTip("京东充值金额不能低于5元!", false);
			}
			return;
		}
		LoadingDialog.show2(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("amount", amount);// 充值金额
		// The phone comes from the cached info model. submitRecharge only dispatches here when
		// that model is non-null.
		params.put("phone", youguApp.getInstance().loadInfoModel().getPhone());
		NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.jdH5PayUrl,
				HttpMethod.POST, params, new HttpCallback() {
					@Override
					public void onStatus(int status) {
						LoadingDialog.hide(RechargeActivity.this);
						if (status == 0) {
							navigateTo(LoginActivity.class);
						} else if (status == 1) {
							showTip(R.string.loginout_tip_other, false);
							navigateTo(LoginActivity.class);
						}else if(status==2){
							Toast.makeText(RechargeActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
							navigateTo(LoginActivity.class);
						}
					}

					@Override
					public void onSuccess(String responseBody) {
						LoadingDialog.hide(RechargeActivity.this);
						PayModel d = ResponseParser.parsePay(responseBody);
						if(d == null){
							showTip("网络异常，请稍后重试！", false);
							finish();
							return;
						}
						String url = d.getUrl();
						Intent intent = new Intent();
						intent.putExtra("path", url);
						intent.setClass(RechargeActivity.this,
								PayWebViewActivity.class);
						startActivity(intent);

					}

					@Override
					public void onFailure(String error) {
						LoadingDialog.hide(RechargeActivity.this);
						showTip(error, false);
					}
				});
	}
	/**
	 * Follows the same flow as jdRecharge, including the phone parameter, but with a 5 to 2000
	 * range and the QQ endpoint.
	 */
	private void qqRecharge() {
		String amount = amountInput.getText().toString();
		if (TextUtils.isEmpty(amount) || amount.equals("0")) {
			showTip("请输入充值金额", false);
			return;
		}
		
		if (parseAmount(amount) == null) {
			return;
		}
		if(new BigDecimal(amount).compareTo(new BigDecimal(5))<0||new BigDecimal(amount).compareTo(new BigDecimal(2000))>0){
			if (Float.parseFloat(amount) > 2000) {
				showTip("QQ充值金额不能高于2000元!", false);
			} else {
				showTip("QQ充值金额不能低于5元!", false);
			}
			return;
		}
		LoadingDialog.show2(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("amount", amount);// 充值金额
		params.put("phone", youguApp.getInstance().loadInfoModel().getPhone());
		NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.qqH5PayUrl,
				HttpMethod.POST, params, new HttpCallback() {
					@Override
					public void onStatus(int status) {
						LoadingDialog.hide(RechargeActivity.this);
						if (status == 0) {
							navigateTo(LoginActivity.class);
						} else if (status == 1) {
							showTip(R.string.loginout_tip_other, false);
							navigateTo(LoginActivity.class);
						}else if(status==2){
							Toast.makeText(RechargeActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
							navigateTo(LoginActivity.class);
						}
					}

					@Override
					public void onSuccess(String responseBody) {
						LoadingDialog.hide(RechargeActivity.this);
						PayModel d = ResponseParser.parsePay(responseBody);
						if(d == null){
							showTip("网络异常，请稍后重试！", false);
							finish();
							return;
						}
						String url = d.getUrl();
						Intent intent = new Intent();
						intent.putExtra("path", url);
						intent.setClass(RechargeActivity.this,
								PayWebViewActivity.class);
						startActivity(intent);

					}

					@Override
					public void onFailure(String error) {
						LoadingDialog.hide(RechargeActivity.this);
						showTip(error, false);
					}
				});
	}
	/**
	 * Type 4 sends its request by POST to alipayUrl, accepting 20 to 5000 inclusive.
	 */
	private void alipayRecharge() {
		
		String amount = amountInput.getText().toString();
		if (TextUtils.isEmpty(amount) || amount.equals("0")) {
			showTip("请输入充值金额", false);
			return;
		}
		BigDecimal bd = parseAmount(amount);
		if (bd == null) {
			return;
		}
		if(bd.compareTo(new BigDecimal(20))<0||bd.compareTo(new BigDecimal(5000))>0){
			if (Float.parseFloat(amount) > 5000) {
				showTip("充值金额不能高于5000元!", false);
			} else {
				showTip("充值金额不能低于20元!", false);
			}
			return;
		}
		LoadingDialog.show2(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("amount", amount);// 充值金额
		NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.alipayUrl,
				HttpMethod.POST, params, new HttpCallback() {
					@Override
					public void onStatus(int status) {
						LoadingDialog.hide(RechargeActivity.this);
						if (status == 0) {
							navigateTo(LoginActivity.class);
						} else if (status == 1) {
							showTip(R.string.loginout_tip_other, false);
							navigateTo(LoginActivity.class);
						}else if(status==2){
							Toast.makeText(RechargeActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
							navigateTo(LoginActivity.class);
						}
					}

					@Override
					public void onSuccess(String responseBody) {
						LoadingDialog.hide(RechargeActivity.this);
						PayModel d = ResponseParser.parsePay(responseBody);
						if(d == null){
							showTip("网络异常，请稍后重试！", false);
							finish();
							return;
						}
						String url = d.getUrl();
						Intent intent = new Intent();
						// Unlike the other methods, the URL goes out as ACTION_VIEW data, so the
						// system picks the app that handles its scheme instead of an in-app web
						// view.
						intent.setData(Uri.parse(url));
						intent.setAction("android.intent.action.VIEW");
						startActivity(intent);

					}

					@Override
					public void onFailure(String error) {
						LoadingDialog.hide(RechargeActivity.this);
						showTip(error, false);
					}
				});
	}
	

	
	/**
	 * 银行卡充值
	 */
	private void bankCardRecharge() {
		String amount = amountInput.getText().toString();
		if (TextUtils.isEmpty(amount) || amount.equals("0")) {
			showTip("请输入充值金额", false);
			return;
		}
		BigDecimal bd = parseAmount(amount);
		if (bd == null) {
			return;
		}
		// Accepts 10 to 30000 inclusive, which matches the limits text that initData shows for
		// type 1. If one changes, the other must change with it.
		if(bd.compareTo(new BigDecimal(10))<0||bd.compareTo(new BigDecimal(30000))>0){
			if (Float.parseFloat(amount) > 30000) {
				showTip("充值金额不能高于30000元!", false);
			} else {
				showTip("充值金额不能低于10元!", false);
			}
			return;
		}
		
		LoadingDialog.show2(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("amount", amount);// 充值金额
		// Type 1 posts to quickBankUrl and opens the result in PayWebViewActivity.
		NetworkClient.getInstance(getHostActivity()).sendRequest(ApiUrls.quickBankUrl,
				HttpMethod.POST, params, new HttpCallback() {
					@Override
					public void onStatus(int status) {
						LoadingDialog.hide(RechargeActivity.this);
						if (status == 0) {
							navigateTo(LoginActivity.class);
						} else if (status == 1) {
							showTip(R.string.loginout_tip_other, false);
							navigateTo(LoginActivity.class);
						}else if(status==2){
							Toast.makeText(RechargeActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
							navigateTo(LoginActivity.class);
						}
					}

					@Override
					public void onSuccess(String responseBody) {
						LoadingDialog.hide(RechargeActivity.this);
						PayModel d = ResponseParser.parsePay(responseBody);
						if(d == null){
							showTip("网络异常，请稍后重试！", false);
							finish();
							return;
						}
						String url = d.getUrl();
						Intent intent = new Intent();
						intent.putExtra("path", url);
						intent.setClass(RechargeActivity.this,
								PayWebViewActivity.class);
						startActivity(intent);

					}

					@Override
					public void onFailure(String error) {
						LoadingDialog.hide(RechargeActivity.this);
						showTip(error, false);
					}
				});
	}

	@Override
	protected void initView() {
		// Set before the views are looked up, so the static field refers to this screen even while
		// binding is in progress.
		instance = this;
		balanceView = (TextView) findViewById(R.id.balance);
		titleBreakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
		bankList = (NoListView) findViewById(R.id.bank_list);
		amountInput = (EditText) findViewById(R.id.editText);
		rechargeButton = (Button) findViewById(R.id.rech_bt);
		attentionView = (TextView) findViewById(R.id.tv_attention4);
		titleView = (TextView) findViewById(R.id.title_le);
		contactServiceView = (TextView) findViewById(R.id.contact_service);
		addCarLayout = (LinearLayout) findViewById(R.id.add_car);

	}

	@Override
	protected void initData() {
		// Uses a view bound in initView, which is why initView has to come first.
		titleBreakLayout.setVisibility(View.VISIBLE);

		Intent intent = getIntent();
		// The same field later drives submitRecharge, so the title shown and the request sent
		// always follow one value.
		rechargeType = intent.getIntExtra("bundle_data", 0);
		if (intent.hasExtra("number")) {
			// An optional "number" extra prefills the amount field. It goes through the same
			// checks as typed text when submitted.
			amountInput.setText(intent.getStringExtra("number"));
		}
		// Each limits text here must match the range its request method checks. Type 7, for
		// example, states 10 to 50000, which bankTransferRecharge enforces.
		switch (rechargeType) {
		case 1:
			titleView.setText("银联充值");
			attentionView.setText("单笔充值金额不低于10元，不高于30000元；每张银行卡单日充值上限依据各家银行而定。");
			break;
		case 2:
			titleView.setText("QQ充值");
			attentionView.setText("单笔充值不低于5元，上限不超过2000元，每日的充值限额根据自身账号的额度而定");
			break;
		case 3:
			titleView.setText("京东充值");
			attentionView.setText("单笔充值不低于5元，上限不超过4500元，每日的充值限额根据自身账号的额度而定");
			break;
		case 4:
			titleView.setText("支付宝充值");
			attentionView.setText("单笔充值不低于20元，上限不超过5000元，每日的充值限额根据自身账号的额度而定");
			break;
		case 5:
			titleView.setText("快捷支付宝");
			attentionView.setText("单笔充值不低于20元，上限不超过5000元，每日的充值限额根据自身账号的额度而定");
			break;
		case 6:
			titleView.setText("银联支付");
			attentionView.setText("单笔充值不低于20元，上限不超过20000元，每日的充值限额根据自身账号的额度而定");
			break;
		case 7:
			titleView.setText("银行转账");
			attentionView.setText("单笔充值不低于10元，上限不超过5万元，每日的充值限额根据自身账号的额度而定");
			break;
		}
	}

	@Override
	protected View createContentView() {
		// The view is inflated with no parent, so the layout's root layout parameters are not
		// applied until the view is attached.
		return getLayoutInflater().inflate(R.layout.activity_recharge, null);

	}

	@Override
	protected void initListener() {
		// All four views route to this activity's onClick, which switches on the view id.
		titleBreakLayout.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		contactServiceView.setOnClickListener(this);
		addCarLayout.setOnClickListener(this);
	}
	public  void submitRecharge(){
		// Both a non-empty token and a cached info model are required. The jd and QQ methods read
		// the phone from that model without a null check of their own.
		if (!TextUtils.isEmpty(youguApp.getInstance().getToken2())&&youguApp.getInstance().loadInfoModel() != null) {
			switch (rechargeType) {
			case 1:
				bankCardRecharge();
				break;
			case 2:
				qqRecharge();
				break;
			case 3:
				jdRecharge();
				break;
			case 4:
				alipayRecharge();
				break;
			case 5:
				quickAlipayRecharge();
				break;
			case 6:
				unionPayPay();
				break;
			case 7:		
				bankTransferRecharge();
				break;	
			}
		}else{
			// Without a login, the amount is not checked and no request is sent. The user is sent
			// to the login screen instead.
			Toast.makeText(RechargeActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
			navigateTo(LoginActivity.class);
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_titel_break:
			closeActivity();
			break;
		
		case R.id.rech_bt:
			submitRecharge();
			break;
		case R.id.contact_service:
			// This only opens the dialer with the fixed number filled in; no call starts without
			// the user.
			dialPhone("000-00000000");
			break;
		case R.id.add_car:
			// The add_car and add_bank ids both open the binding screen.
			navigateTo(BindingActivity.class);
			break;
		case R.id.add_bank:
			navigateTo(BindingActivity.class);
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
		// Cleared on every return to this screen. No other method in this class reads it.
		resumeFlag = 0;
		// With no cached model, the balance view keeps whatever text it already had.
		if(youguApp.getInstance().loadInfoModel()!=null){
			BigDecimal availableBalance = youguApp.getInstance().loadInfoModel().getAvailableBalance();
			// Amounts up to and including 1 get two decimals, for example 0.5 gives "0.50", as
			// Validator.formatAmount would drop the leading zero. Larger amounts go through it.
			if(availableBalance.compareTo(new BigDecimal(0))==0){
				balanceView.setText("0.00");
			}else if(availableBalance.compareTo(new BigDecimal(1))<=0){
				balanceView.setText(MoneyFormat.formatTwoDecimals(availableBalance));
			}else{
				balanceView.setText(Validator.formatAmount(availableBalance));
			}
			// Umeng's resume report is made only inside this branch, so it is skipped when no info
			// model is cached.
			MobclickAgent.onResume(this);
		}
	}
}
