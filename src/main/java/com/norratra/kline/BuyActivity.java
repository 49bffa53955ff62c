/*
 * Drives a screen where the user picks a strategy for one stock and pays for it. Startup reads the
 * stock code extra and fetches the stock quote, and only when the stock is trading fetches the
 * strategy configurations. The day grid then builds the amount and loss grids, and refreshFees
 * turns the three selected indices into fees, total, lot count and usage rate kept in fields.
 * Buying runs a chain of requests: a trade-time check, then real-name, payment-password and
 * balance checks, then the password sheet, whose callback posts the order from those fields.
 * Between onResume and onPause a timer refreshes the shown price every three seconds.
 */
package com.norratra.kline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.adapter.OptionAdapter2;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFragmentActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.format.ClickThrottle;
import com.norratra.home.StockSeekActivity;
import com.norratra.model.AmountValuesModel;
import com.norratra.model.ConfigurationModel;
import com.norratra.model.LossesModel;
import com.norratra.model.NewmarketModel;
import com.norratra.model.ResultModel;
import com.norratra.model.SettingRemindModel;
import com.norratra.my.InitPayPassActivity;
import com.norratra.my.NoticeHoldActivity;
import com.norratra.my.RechargeActivity;
import com.norratra.parser.ResponseParser;
import com.norratra.pay.PayFragment;
import com.norratra.pay.PayPwdView;
import com.norratra.ui.base.ActCommon;
import com.norratra.ui.frag.settings.FragCertification;
import com.norratra.view.NoGridView;
import com.norratra.view.NoTimeAlertDialog;
import com.norratra.view.PayViewAlertDialog;
import com.norratra.view.RemindDialog;
import com.norratra.view.StopAlertDialog;
import com.norratra.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选策略页面
 */
public class BuyActivity extends BaseFragmentActivity implements PayPwdView.PasswordCallback {

	private TextView titleText;
	private RelativeLayout titleBreakLayout;

	private NoGridView moneyGrid;
	private OptionAdapter2 moneyAdapter;

	private NoGridView dayGrid;
	private OptionAdapter2 dayAdapter;

	private NoGridView levelGrid;
	private OptionAdapter2 lossAdapter;

	private RelativeLayout titleBar;
	private TextView profitText;
	private TextView lossText;
	private TextView timeText;
	private TextView serviceText;
	private TextView reserveText;
	private TextView deferredText;

	private RelativeLayout lossLayout;
	private TextView totalText;
	private ImageView motionButton;

	private TextView stockNameText;
	private TextView stockCodeText;
	private TextView priceText;
	private TextView totalNameText;
	private TextView totalCountText;
	private TextView rateText;
	private TextView buyButton;
	private TextView stockDetailText;

	private ImageView continueCostButton;
	private ImageView performanceButton;
	private ImageView serviceCostButton;

	private LinearLayout chooseStockLayout;

	/**
	 * Starts on, so the total includes the daily deferred fee until the motion button turns it
	 * off.
	 */
	private boolean deferredEnabled = true;
	/**
	 * Selected positions: dayIndex into configurations, moneyIndex into that configuration's
	 * amount values, lossIndex into its losses. refreshFees indexes all three, so the grid
	 * builders reset moneyIndex and lossIndex to 0 when a newly picked day has fewer options.
	 */
	private int moneyIndex = 0;
	private int lossIndex = 0;
	private int dayIndex = 0;

	/**
	 * Labels are built in the same order as the model lists, so a grid position is also an index
	 * into the matching model list.
	 */
	private List<String> moneyLabels;
	private List<String> dayLabels;
	private List<String> lossMultipleLabels;

	/**
	 * One strategy configuration per day option, replaced on each load; null until the first list
	 * response.
	 */
	private List<ConfigurationModel> configurations;
	/**
	 * Set by loadStockDetail; refreshFees reads its name and limit-up price, and the order uses
	 * its instrument id and limit-up price. The timer's price refresh never replaces it.
	 */
	private NewmarketModel stockModel;
	/**
	 * Values worked out by refreshFees from the current selection and kept for the balance check
	 * and the order; serviceFee stays null until the first full refreshFees, which the buy button
	 * checks.
	 */
	private BigDecimal serviceFeePerWan;
	private BigDecimal lossPointValue;
	private BigDecimal applyAmount;
	private BigDecimal serviceFee;
	private BigDecimal deferredFeePerDay;
	private BigDecimal deferredFee;
	private BigDecimal reserveFund;
	private int lossMultiple;

	/**
	 * The code the page was opened with or last picked; the timer reads it on every tick, so a new
	 * pick is polled without restarting the timer.
	 */
	private String stockCode;
	private SettingRemindModel settingRemind;

	/**
	 * Password sheet shown by checkAccountAndPay; onPasswordEntered dismisses the one shown last.
	 */
	private PayFragment payFragment;

	/**
	 * 刷新价格
	 */
	private Timer refreshTimer;
	private TimerTask refreshTask;

	/**
	 * Posts the order as string form fields, with the deferred flag sent as "true" or "false".
	 * deferredFee is added only when that flag is true; it and lossMultiple come from the fields
	 * set by the last refreshFees, not from the parameters.
	 */
	public void submitOrder(String strategyTypeId, String applyAmount, String serviceFee, String reserveFund, String delegatePrice, String profitPoint, String lossPoint, String stockCode, boolean deferredEnabled, String payPassword) {
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("strategyTypeId", strategyTypeId);
		params.put("applyAmount", applyAmount);
		params.put("serviceFee", serviceFee);
		params.put("reserveFund", reserveFund);
		params.put("delegatePrice", delegatePrice);
		params.put("profitPoint", profitPoint);
		params.put("lossPoint", lossPoint);
		params.put("stockCode", stockCode);
		params.put("deferred", deferredEnabled + "");
		if ( deferredEnabled) {
			params.put("deferredFee", deferredFee + "");
		}
		params.put("lossMultiple", lossMultiple + "");
		params.put("paymentPassword", payPassword);
		NetworkClient.getInstance(getCurrentActivity()).sendRequest(ApiUrls.buyUrl, HttpMethod.POST, params, new HttpCallback() {
			@Override
			public void onSuccess(String responseInfo) {
				ResultModel result = parseResult(responseInfo);
				if ( result.isDone()) {
					// Reads the field, not the parameter, so the dialog depends on the switch
					// state when the response arrives; either way the user ends on the holdings
					// notice page.
					if ( BuyActivity.this.deferredEnabled) {
						PayViewAlertDialog dialog = new PayViewAlertDialog(BuyActivity.this).build().setPositiveButton(new OnClickListener() {
							@Override
							public void onClick(View v) {
								gotoNoticeHold();
							}
						});
						dialog.show();
					} else {
						gotoNoticeHold();
					}
				} else {
					// Code 6001 offers a way to the recharge page; any other failure shows the
					// server's message.
					if ( result.getCode().equals("6001")) {
						showMessageDialog(BuyActivity.this, "提示", "账户余额不足，请充值！", "取消", "去充值", new OnClickListener() {
							@Override
							public void onClick(View v) {
								launchActivity(RechargeActivity.class);
							}
						});
					} else {
						showSnackbar(result.getMessage(), false);
					}
				}
			}
			
			@Override
			public void onFailure(String message) {
				showSnackbar(message, false);
			}

			// Codes 0, 1 and 2 all send the user to login, each with its own notice; other codes
			// are ignored. The other requests on this page handle status the same way.
			@Override
			public void onStatus(int code) {
				if (code == 0) {// 没有登录
					launchActivity(LoginActivity.class);
				} else if (code == 1) {// 账号在其他手机登录
					showResSnackbar(R.string.loginout_tip_other, false);
					launchActivity(LoginActivity.class);
				} else if (code == 2) {// 账号被冻结
					Toast.makeText(BuyActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
					launchActivity(LoginActivity.class);
				}
			}
		});
	}

	/**
	 * Polled by the refresh timer. Only the price text changes, so fees, lot count and rate stay
	 * based on the limit-up price from loadStockDetail. The null activity check drops responses
	 * that arrive once no activity is current.
	 */
	public void loadStockPrice(final String code) {
		NetworkClient.getInstance(getCurrentActivity()).sendRequest(ApiUrls.marketUrl + code, HttpMethod.GET, null, new HttpCallback() {
			@Override
			public void onSuccess(String responseInfo) {
				if (getCurrentActivity() != null) {
					NewmarketModel online = ResponseParser.parseNewmarket(responseInfo);
					if ( online != null) {
						priceText.setText(online.getLastPrice() + "");
					}
				}
			}

			@Override
			public void onFailure(String message) {
				showSnackbar(message, false);
			}

			@Override
			public void onStatus(int code) {
				if (code == 0) {// 没有登录
					launchActivity(LoginActivity.class);
				} else if (code == 1) {// 账号在其他手机登录
					showResSnackbar(R.string.loginout_tip_other, false);
					launchActivity(LoginActivity.class);
				} else if (code == 2) {// 账号被冻结
					Toast.makeText(BuyActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
					launchActivity(LoginActivity.class);
				}
			}
		});
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.title_le);
		titleBreakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);

		moneyGrid = (NoGridView) findViewById(R.id.moneyGridView);

		dayGrid = (NoGridView) findViewById(R.id.dayGridView);

		levelGrid = (NoGridView) findViewById(R.id.levelGridView);

		titleBar = (RelativeLayout) findViewById(R.id.titlebar);

		profitText = (TextView) findViewById(R.id.zfzy_tv);
		lossText = (TextView) findViewById(R.id.zfzs_tv);
		timeText = (TextView) findViewById(R.id.time_tv);
		serviceText = (TextView) findViewById(R.id.service_tv);
		reserveText = (TextView) findViewById(R.id.lybzj_tv);
		deferredText = (TextView) findViewById(R.id.dyf_tv);

		lossLayout = (RelativeLayout) findViewById(R.id.zfzs_re);
		totalText = (TextView) findViewById(R.id.numbercount);
		motionButton = (ImageView) findViewById(R.id.motion);

		stockNameText = (TextView) findViewById(R.id.name);
		stockCodeText = (TextView) findViewById(R.id.code);
		priceText = (TextView) findViewById(R.id.newprice);
		totalNameText = (TextView) findViewById(R.id.all_name);
		totalCountText = (TextView) findViewById(R.id.all_count);
		rateText = (TextView) findViewById(R.id.rate);
		buyButton = (TextView) findViewById(R.id.buy_bt);
		continueCostButton = (ImageView) findViewById(R.id.img_continue_cost);
		performanceButton = (ImageView) findViewById(R.id.img_performance);
		serviceCostButton = (ImageView) findViewById(R.id.img_service_cost);
		stockDetailText = (TextView) findViewById(R.id.tv_stock_detail);

		chooseStockLayout = (LinearLayout) findViewById(R.id.rl_choose_stock);
	}

	/**
	 * Called by the password sheet with the entered password. The strategy type id and profit
	 * point come from the selected day's configuration, and the delegate price is the stock's
	 * limit-up price. The fee values are those shown by the last refreshFees, so the order matches
	 * what the user saw.
	 */
	@Override
	public void onPasswordEntered(String password) {
		submitOrder(configurations.get(dayIndex).getId(), applyAmount + "", serviceFee + "", reserveFund + "", stockModel.getUpLimitPrice() + "",
				configurations.get(dayIndex).getProfit() + "", lossPointValue + "", stockModel.getInstrumentId(), deferredEnabled, password);
		// Closes the pay dialog one second later on the main thread, while the order request is
		// still in flight, also when the page has been paused meanwhile.
		buyButton.postDelayed(new Runnable() {
			@Override
			public void run() {
				payFragment.dismissAllowingStateLoss();
			}
		}, 1000);
	}

	/**
	 * The stock code arrives in the "bundle_data" extra; without one the page closes at once.
	 */
	@Override
	protected void initData() {
		titleText.setText("发布策略");
		titleBreakLayout.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		stockCode = intent.getStringExtra("bundle_data");
		if (!TextUtils.isEmpty(stockCode)) {
			loadStockDetail(stockCode);
		} else {
			finish();
		}
	}

	/**
	 * Loads the quote and fills the header. A status of "0" shows a dialog that closes the page,
	 * and any other status goes on to loadConfigurations. So configurations always arrive after
	 * stockModel is set, which refreshFees needs for the name and limit-up price. If the response
	 * doesn't parse, stockModel becomes null and nothing further loads.
	 */
	public void loadStockDetail(final String code) {
		NetworkClient.getInstance(getCurrentActivity()).sendRequest(ApiUrls.marketUrl + code, HttpMethod.GET, null, new HttpCallback() {
			@Override
			public void onSuccess(String responseInfo) {
				if (getCurrentActivity() != null) {
					stockModel = ResponseParser.parseNewmarket(responseInfo);
					if ( stockModel != null) {
						stockNameText.setText(stockModel.getName());
						stockCodeText.setText(stockModel.getInstrumentId());
						priceText.setText(stockModel.getLastPrice() + "");
						if ( stockModel.getStatus().equals("0")) {
							StopAlertDialog dialog = new StopAlertDialog(BuyActivity.this).build().setPositiveButton(new OnClickListener() {
								@Override
								public void onClick(View v) {
									closeActivity();
								}
							});
							dialog.show();
						} else {
							loadConfigurations();
						}
					}
				}
			}

			@Override
			public void onFailure(String message) {
				showSnackbar(message, false);
			}

			@Override
			public void onStatus(int code) {
				if (code == 0) {// 没有登录
					launchActivity(LoginActivity.class);
				} else if (code == 1) {// 账号在其他手机登录
					showResSnackbar(R.string.loginout_tip_other, false);
					launchActivity(LoginActivity.class);
				} else if (code == 2) {// 账号被冻结
					Toast.makeText(BuyActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
					launchActivity(LoginActivity.class);
				}
			}
		});
	}

	@Override
	protected View createContentView() {
		return getLayoutInflater().inflate(R.layout.activity_buy, null);
	}

	/**
	 * 读取 result 字段，解析失败时返回 true
	 */
	public boolean parseResult3(String info) {
		// checkOrderEligibility relies on this, so a response without a readable boolean "result"
		// lets the purchase go on to the account checks.
		boolean isOk = true;
		JSONObject root = null;
		try {
			root = new JSONObject(info);
			isOk = root.getBoolean("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isOk;
	}

	@Override
	protected void setListeners() {
		titleBreakLayout.setOnClickListener(this);
		titleBar.setOnClickListener(this);
		lossLayout.setOnClickListener(this);
		motionButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		continueCostButton.setOnClickListener(this);
		performanceButton.setOnClickListener(this);
		serviceCostButton.setOnClickListener(this);
		stockDetailText.setOnClickListener(this);

		chooseStockLayout.setOnClickListener(this);
	}

	public void loadConfigurations() {
		NetworkClient.getInstance(getCurrentActivity()).sendRequest(ApiUrls.strategyTypeListUrl, HttpMethod.GET, null, new HttpCallback() {
			@Override
			public void onSuccess(String responseInfo) {
				configurations = ResponseParser.parseConfigurationList(responseInfo);
				// An empty or unparsable list leaves the grids untouched; on a first load
				// serviceFee then stays null and the buy button only shows the data error toast.
				if (configurations != null && !configurations.isEmpty()) {
					showConfigurations();
				}
			}

			@Override
			public void onFailure(String message) {
				showSnackbar(message, false);
			}

			@Override
			public void onStatus(int code) {
				if (code == 0) {// 没有登录
					launchActivity(LoginActivity.class);
				} else if (code == 1) {// 账号在其他手机登录
					showResSnackbar(R.string.loginout_tip_other, false);
					launchActivity(LoginActivity.class);
				} else if (code == 2) {// 账号被冻结
					Toast.makeText(BuyActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
					launchActivity(LoginActivity.class);
				}
			}
		});
	}

	/**
	 * 配置显示
	 */
	public void showConfigurations() {
		// Builds the day grid, which in turn builds the amount and loss grids for the selected
		// day, then computes fees for the current selection.
		showDayOptions();
		refreshFees();
	}

	/**
	 * 手续费
	 */
	public void refreshFees() {
		// Does nothing when there is no configuration or the selected day lacks amounts or losses,
		// so earlier values and texts stay as they were.
		if (configurations == null || configurations.isEmpty() || configurations.get(dayIndex).getLosses().size() == 0 || configurations.get(dayIndex).getAmountValues().size() == 0) {// 防止没有配置项
		} else {
			// Formats fractions as percentages, e.g. 0.15 as 15.00%.
			DecimalFormat decimalFormat = new DecimalFormat("0.00%");
			lossPointValue = configurations.get(dayIndex).getLosses().get(lossIndex).getPoint();
			lossMultiple = configurations.get(dayIndex).getLosses().get(lossIndex).getMultiple();
			profitText.setText(decimalFormat.format(configurations.get(dayIndex).getProfit()));
			// The loss point is shown negated; its absolute value feeds the reserve fund below.
			lossText.setText("-" + decimalFormat.format(lossPointValue));
			timeText.setText(configurations.get(dayIndex).getName());

			totalNameText.setText(stockModel.getName());

			serviceFeePerWan = configurations.get(dayIndex).getServiceFeePerWan();
			applyAmount = configurations.get(dayIndex).getAmountValues().get(moneyIndex).getValue();
			// Fees are quoted per 10,000 of applied amount: 50 per 10,000 on 20000 gives 50 × 2 =
			// 100. Dividing by 10000 always yields a terminating decimal, so the unscaled divide
			// does not throw here.
			serviceFee = serviceFeePerWan.multiply(applyAmount.divide(new BigDecimal(10000)));
			// Reserve fund is the amount times the absolute loss point plus the configuration's
			// wearing point, at scale 2: 20000 × (0.15 + 0.01) = 3200.00.
			reserveFund = applyAmount.multiply(lossPointValue.abs().add(configurations.get(dayIndex).getWearingPoint())).setScale(2);
			serviceText.setText(serviceFee.toString());
			reserveText.setText(reserveFund.toString());

			deferredFeePerDay = configurations.get(dayIndex).getDeferred();
			// Same per-10,000 rule for the daily deferred fee: 3 per 10,000 on 20000 gives 6,
			// shown as 6元/天.
			deferredFee = deferredFeePerDay.multiply(applyAmount.divide(new BigDecimal(10000)));
			deferredText.setText(deferredFee + "元/天");

			// The deferred fee joins the total only while deferred is on: 100 + 3200.00 + 6 =
			// 3306.00, or 3300.00 without it.
			if ( deferredEnabled) {
				totalText.setText(serviceFee.add(reserveFund).add(deferredFee).toString());
			} else {
				totalText.setText(serviceFee.add(reserveFund).toString());
			}
			// Quantity is sized at the limit-up price. Example: 20000 / 11.00 = 1818.18, two
			// decimals rounded down. The integer quotient by 100 is 18, times 100 gives 1800
			// shares, and dividing back by 100 shows 18 lots.
			BigDecimal price = new BigDecimal(stockModel.getUpLimitPrice());
			BigDecimal shouShu = applyAmount.divide(price, 2, RoundingMode.DOWN);
			BigDecimal zhangtingcanshu = new BigDecimal("100");
			BigDecimal[] shouShuTeShujJudge = shouShu.divideAndRemainder(zhangtingcanshu);
			BigDecimal shouShuTeShu = shouShuTeShujJudge[0].multiply(new BigDecimal(100));
			BigDecimal keMaiZhangShu = shouShuTeShu.divide(new BigDecimal("100"), 0, RoundingMode.DOWN);
			totalCountText.setText(keMaiZhangShu + "");
			// Rate is the part of the amount the whole lots use: 1800 × 11.00 / 20000 = 0.9900,
			// shown as 99.00%.
			BigDecimal rate = shouShuTeShu.multiply(price).divide(applyAmount, 4, RoundingMode.DOWN);
			rateText.setText(decimalFormat.format(rate));
		}
	}

	/**
	 * Second step of the buy chain, reached while checkOrderEligibility's loading dialog is still
	 * up. It requires real-name verification, then a payment password, then an available balance
	 * of at least the service fee plus the reserve fund. The deferred fee is not part of that
	 * check. Each missing step shows its own prompt, the password sheet appears only when all
	 * pass, and the loading dialog is hidden on every path.
	 */
	public void checkAccountAndPay() {
		NetworkClient.getInstance(getCurrentActivity()).sendRequest(ApiUrls.settingRemindUrl, HttpMethod.GET, null, new HttpCallback() {
			@Override
			public void onSuccess(String responseInfo) {
				settingRemind = ResponseParser.parseSettingRemind(responseInfo);
				if (settingRemind.isSettingRealName()) {
					if (settingRemind.isSettingPaymentPassword()) {
						// Both sides are parsed as floats from their decimal strings; the balance
						// comes from the app's stored info model, not from this response.
						if (Float.parseFloat(youguApp.getInstance().loadInfoModel().getAvailableBalance().toString()) >= Float.parseFloat(serviceFee.add(reserveFund).toString())) {
							payFragment = new PayFragment();
							payFragment.setPasswordCallback(BuyActivity.this);
							payFragment.show(getSupportFragmentManager(), "Pay");
						} else {
							// 没钱提示框
							RemindDialog dialog = new RemindDialog(BuyActivity.this).build().setPositiveButton(new OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
							dialog.showFundsLack();
							dialog.show();
						}
					} else {
						showMessageDialog(BuyActivity.this, "提示", "您还没有设置支付密码！", "取消", "去设置", new OnClickListener() {
							@Override
							public void onClick(View v) {
								launchActivity(InitPayPassActivity.class);
							}
						});
					}
				} else {
					showMessageDialog(BuyActivity.this, "提示", "您尚未进行实名认证，请先进行实名认证", "取消", "去认证", new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = ActCommon.createIntent(getCurrentActivity(), FragCertification.class, "实名认证", null);
							getCurrentActivity().startActivity(intent);
						}
					});
				}
				LoadingDialog.hide(BuyActivity.this);
			}

			@Override
			public void onFailure(String message) {
				LoadingDialog.hide(BuyActivity.this);
				showSnackbar(message, false);
			}

			@Override
			public void onStatus(int code) {
				LoadingDialog.hide(BuyActivity.this);
				if (code == 0) {// 没有登录
					launchActivity(LoginActivity.class);
				} else if (code == 1) {// 账号在其他手机登录
					showResSnackbar(R.string.loginout_tip_other, false);
					launchActivity(LoginActivity.class);
				} else if (code == 2) {// 账号被冻结
					Toast.makeText(BuyActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
					launchActivity(LoginActivity.class);
				}
			}
		});
	}

	/**
	 * 闭市
	 */
	public void checkOrderEligibility() {
		// First step of the buy chain: asks the server whether trading is open. The loading dialog
		// shown here stays up into checkAccountAndPay, which hides it; the closed-market path
		// hides it after showing its dialog.
		LoadingDialog.show2(this);
		NetworkClient.getInstance(getCurrentActivity()).sendRequest(ApiUrls.isTradeTimeUrl, HttpMethod.GET, null, new HttpCallback() {// 闭市判断
					@Override
					public void onSuccess(String responseInfo) {
						if (parseResult3(responseInfo)) {
							checkAccountAndPay();
						} else {
							NoTimeAlertDialog dialog = new NoTimeAlertDialog(BuyActivity.this).build().setPositiveButton(new OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
							dialog.show();
							LoadingDialog.hide(BuyActivity.this);
						}
					}

					@Override
					public void onFailure(String message) {
						LoadingDialog.hide(BuyActivity.this);
						showSnackbar(message, false);
					}

					@Override
					public void onStatus(int code) {
						LoadingDialog.hide(BuyActivity.this);
						if (code == 0) {// 没有登录
							launchActivity(LoginActivity.class);
						} else if (code == 1) {// 账号在其他手机登录
							showResSnackbar(R.string.loginout_tip_other, false);
							launchActivity(LoginActivity.class);
						} else if (code == 2) {// 账号被冻结
							Toast.makeText(BuyActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
							launchActivity(LoginActivity.class);
						}
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request 1001 comes from the stock picker opened by the choose-stock row. A picked code
		// reloads the quote and, through it, the configurations; moneyIndex and lossIndex are kept
		// and clamped by the grid builders.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			stockCode = intent.getStringExtra("code");
			loadStockDetail(stockCode);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.motion:
			// Toggles deferred and swaps the switch image, then recomputes so the total adds or
			// drops the daily deferred fee.
			if ( !deferredEnabled) {
				motionButton.setBackgroundResource(R.drawable.button2);
				deferredEnabled = true;
				refreshFees();
			} else {
				motionButton.setBackgroundResource(R.drawable.button1);
				deferredEnabled = false;
				refreshFees();
			}
			break;
		case R.id.buy_bt:
			// The buy chain starts only when the throttle allows, a user info model exists and
			// refreshFees has completed at least once.
			if (ClickThrottle.isClickAllowed()) {
				if (youguApp.getInstance().loadInfoModel() != null) {
					// serviceFee is still null when refreshFees never got past its guard, e.g.
					// after configurations failed to load.
					if (serviceFee == null) {
						Toast.makeText(this, R.string.abnormal_data, Toast.LENGTH_SHORT).show();
						return;
					}
					checkOrderEligibility();
				} else {
					launchActivity(LoginActivity.class);
				}
			}
			break;
		// Each of the three info icons shows a RemindDialog with its own explanation and a button
		// that does nothing beyond the dialog's own handling.
		case R.id.img_continue_cost:
			RemindDialog dialog1 = new RemindDialog(this).build().setPositiveButton(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			dialog1.showContinueCost();
			dialog1.show();

			break;
		case R.id.img_performance:
			RemindDialog dialog2 = new RemindDialog(this).build().setPositiveButton(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			dialog2.showPerformanceBond();
			dialog2.show();

			break;
		case R.id.img_service_cost:
			RemindDialog dialog3 = new RemindDialog(this).build().setPositiveButton(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			dialog3.showServiceCost();
			dialog3.show();

			break;
		case R.id.tv_stock_detail:
			if (ClickThrottle.isClickAllowed()) {
				Bundle bundle = new Bundle();
				bundle.putString("bundle_data", stockCode);
				launchActivity(KlineChartActivity.class, bundle);
			}
			break;
		case R.id.rl_choose_stock:
			// The picker is opened with skipType 3; its result comes back through onActivityResult
			// with request code 1001.
			Intent intent = new Intent(getCurrentActivity(), StockSeekActivity.class);
			intent.putExtra("skipType", 3);
			startActivityForResult(intent, 1001);
			break;
		case R.id.rl_titel_break:
			closeActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Stops price polling while the page is hidden; both references are cleared so onResume
		// builds fresh ones.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// A new Timer is needed each time because a cancelled java.util.Timer cannot schedule
		// again. The first refresh runs after 3 seconds and then every 3 seconds, on the timer's
		// own thread.
		refreshTimer = new Timer();
		refreshTask = new TimerTask() {
			public void run() {
				loadStockPrice(stockCode);
			}
		};
		refreshTimer.schedule(refreshTask, 3000, 3000);
	}

	/**
	 * Builds the amount grid for one configuration, labelling each amount in units of 10,000
	 * (20000 becomes 2万). An empty list leaves the previous grid in place.
	 */
	private void showMoneyOptions(List<AmountValuesModel> values) {
		if ( values == null || values.isEmpty()) {
			return;
		}
		moneyLabels = new ArrayList<String>();
		for ( int i = 0; i < values.size(); i++) {
			BigDecimal wan = values.get(i).getValue().divide(new BigDecimal(10000));
			moneyLabels.add(wan + "万");
		}
		moneyAdapter = new OptionAdapter2(this, moneyLabels);
		moneyGrid.setAdapter(moneyAdapter);
		moneyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				moneyAdapter.setSelectedPosition(position);
				moneyIndex = position;
				refreshFees();
			}
		});
		// A kept index just re-selects its cell. When the day has fewer amounts, the index resets
		// to 0 and fees are recomputed; lossIndex is clamped first because refreshFees also reads
		// the loss list and showLossOptions has not yet run for the new day.
		if ( moneyIndex < moneyLabels.size()) {
			moneyAdapter.setSelectedPosition(moneyIndex);
		} else {
			moneyIndex = 0;
			moneyAdapter.setSelectedPosition(moneyIndex);
			if ( lossIndex >= configurations.get(dayIndex).getLosses().size()) {
				lossIndex = 0;
			}
			refreshFees();
		}
	}

	/**
	 * Builds the loss grid, labelled by each option's multiple, e.g. 3倍; picking a cell sets
	 * lossIndex and recomputes.
	 */
	private void showLossOptions(List<LossesModel> losses) {
		if ( losses == null || losses.isEmpty()) {
			return;
		}
		lossMultipleLabels = new ArrayList<String>();
		for ( int i = 0; i < losses.size(); i++) {
			int multiple = losses.get(i).getMultiple();
			lossMultipleLabels.add(multiple + "倍");
		}
		lossAdapter = new OptionAdapter2(this, lossMultipleLabels);
		levelGrid.setAdapter(lossAdapter);
		levelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				lossAdapter.setSelectedPosition(position);
				lossIndex = position;
				refreshFees();
			}
		});
		// Same clamping as the amount grid: an out-of-range lossIndex falls back to the first
		// option and fees are recomputed.
		if ( lossIndex < lossMultipleLabels.size()) {
			lossAdapter.setSelectedPosition(lossIndex);
		} else {
			lossIndex = 0;
			lossAdapter.setSelectedPosition(lossIndex);
			refreshFees();
		}
	}

	/**
	 * Used after a successful order: opens the holdings notice page with goto set to 0, then
	 * closes this page.
	 */
	private void gotoNoticeHold() {
		Intent intent = new Intent(getCurrentActivity(), NoticeHoldActivity.class);
		intent.putExtra("goto", 0);
		startActivity(intent);
		closeActivity();
	}

	/**
	 * One cell per configuration, labelled by its cycle in days. Picking a day rebuilds the amount
	 * and loss grids and recomputes fees. The first build only selects the current dayIndex and
	 * builds those grids, and showConfigurations runs the fee refresh.
	 */
	private void showDayOptions() {
		dayLabels = new ArrayList<String>();
		for ( int i = 0; i < configurations.size(); i++) {
			dayLabels.add(configurations.get(i).getCycle() + "天");
		}
		dayAdapter = new OptionAdapter2(this, dayLabels);
		dayGrid.setAdapter(dayAdapter);
		dayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dayAdapter.setSelectedPosition(position);
				dayIndex = position;
				showMoneyOptions(configurations.get(dayIndex).getAmountValues());
				showLossOptions(configurations.get(dayIndex).getLosses());
				refreshFees();
			}
		});
		dayAdapter.setSelectedPosition(dayIndex);
		showMoneyOptions(configurations.get(dayIndex).getAmountValues());
		showLossOptions(configurations.get(dayIndex).getLosses());
	}

}
