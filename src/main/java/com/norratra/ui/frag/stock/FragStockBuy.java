/*
 * Drives a stock buy-confirmation screen: it fetches a quote, then a list of strategy
 * configurations, turns the chosen configuration's cycles, amounts and loss levels into three
 * option grids, and recomputes fees and affordable lots whenever a choice changes. loadStockDetail
 * calls loadConfigurations only for a quote whose status is not "0", which in turn calls
 * setupOptions and calculateCosts. The selected indices and the BigDecimal results of
 * calculateCosts are shared state that is read later when the order is sent. Buying runs
 * checkTradeStatus, then verifyAndPay, then a PayFragment whose password callback
 * onPasswordEntered calls submitOrder, and a successful order reaches the PayResultListener. While
 * the fragment is shown, a java.util.Timer refreshes only the latest price every three seconds.
 */
package com.norratra.ui.frag.stock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.adapter.OptionAdapter2;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.api.MarketCodes;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFargment;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.format.ClickThrottle;
import com.norratra.home.StockSeekActivity;
import com.norratra.kline.KlineChartActivity;
import com.norratra.model.AmountValuesModel;
import com.norratra.model.ConfigurationModel;
import com.norratra.model.LossesModel;
import com.norratra.model.NewmarketModel;
import com.norratra.model.ResultModel;
import com.norratra.model.SettingRemindModel;
import com.norratra.my.InitPayPassActivity;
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
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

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
 * 买入确认 Fragment。
 *
 * <ul>
 *     <li>从服务端拉取行情和策略配置，构建选项。</li>
 *     <li>金额、期限、止损级别选择后实时计算费用。</li>
 *     <li>可选递延，输入支付密码后提交买入。</li>
 * </ul>
 */
public class FragStockBuy extends BaseFargment implements PayPwdView.PasswordCallback {

    // region 控件引用

    private RelativeLayout titleBar;
    private RelativeLayout titleBreakLayout;
    private TextView titleLeftText;
    private NoGridView moneyGrid;
    private NoGridView dayGrid;
    private NoGridView levelGrid;
    private TextView profitText;
    private TextView lossText;
    private TextView timeText;
    private TextView serviceText;
    private TextView reserveText;
    private TextView deferredText;
    private RelativeLayout lossLayout;
    private TextView totalCostText;
    private ImageView motionButton;
    private TextView stockNameText;
    private TextView stockCodeText;
    private TextView latestPriceText;

    private TextView summaryNameText;
    private TextView summaryCountText;
    private TextView rateText;
    private TextView stockDetailText;
    private ImageView continueCostIcon;
    private ImageView performanceIcon;
    private ImageView serviceCostIcon;
    private LinearLayout chooseStockLayout;
    private TextView buyButton;

    // endregion

    // region 数据字段

    private String stockCode;
    /**
     * Set by loadStockDetail. calculateCosts reads its name and limit-up price, and
     * onPasswordEntered reads its instrument id and limit-up price, so both need a quote to have
     * loaded first.
     */
    private NewmarketModel stockQuote;

    /**
     * Each adapter is rebuilt every time its options are shown, and the grid item listeners mark
     * the tapped position on it.
     */
    private OptionAdapter2 moneyAdapter;
    private OptionAdapter2 dayAdapter;
    private OptionAdapter2 levelAdapter;

    // 各维度当前选中索引
    private int selectedMoneyIndex = 0;
    private int selectedLevelIndex = 0;
    private int selectedDayIndex = 0;

    // 由后台配置生成的各选项标签
    private List<String> moneyLabels;
    private List<String> dayLabels;
    private List<String> levelLabels;

    // 当前选择对应的计算结果
    private int lossMultiple;
    /**
     * These hold the results of calculateCosts for the current selection. onPasswordEntered sends
     * them unchanged, so they must match the last recalculation at the moment the password is
     * entered.
     */
    private BigDecimal lossPoint;
    private BigDecimal serviceFeePerWan;
    private BigDecimal applyAmount;
    private BigDecimal serviceFee;
    private BigDecimal reserveFund;
    private BigDecimal deferredRate;
    /**
     * submitOrder reads this field directly instead of taking it as a parameter, and sends it only
     * when deferral is on.
     */
    private BigDecimal deferredFee;

    /**
     * The parsed strategy list. selectedDayIndex indexes into it, and each entry supplies its own
     * amount and loss lists for the other two indices.
     */
    private List<ConfigurationModel> configurations;

    /**
     * Starts as true, so the first total includes the deferred fee. The motion button flips it.
     */
    private boolean deferredEnabled = true;

    /**
     * Kept so that onPasswordEntered can dismiss the payment dialog one second after submitting.
     */
    private PayFragment payFragment;
    /**
     * onResume, onHiddenChanged and setUserVisibleHint create the timer and task together, and
     * every stop path cancels and nulls them together. Only a null pair lets a new timer start, so
     * these paths never schedule more than one at a time.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;

    /**
     * Filled by verifyAndPay from the server reply and read only there.
     */
    private SettingRemindModel settingRemind;
    /**
     * May stay null; notifyPayListener checks for null before calling it.
     */
    private PayResultListener payListener;

    // endregion

    // region 回调设置

    /**
     * 设置下单成功后的回调。
     */
    public void setPayListener(PayResultListener listener) {
        // Replaces any earlier listener. Only one is kept, and it is invoked through
        // notifyPayListener.
        this.payListener = listener;
    }

    /**
     * 下单成功后的回调接口。
     */
    public interface PayResultListener {
        /**
         * Called after a successful order: when deferral is on, once the deferral notice is
         * confirmed; otherwise straight away.
         */
        void onPaySucceeded();
    }

    // endregion

    // region 初始化

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy;
    }

    @Override
    protected void initView() {
        // 标题栏
        titleBar = (RelativeLayout) findView(R.id.titlebar);
        titleLeftText = (TextView) findView(R.id.title_le);

        // 标题栏区域
        titleBreakLayout = (RelativeLayout) findView(R.id.rl_titel_break);

        // 金额选择网格
        moneyGrid = (NoGridView) findView(R.id.moneyGridView);
        // 期限选择网格
        dayGrid = (NoGridView) findView(R.id.dayGridView);
        // 止损级别选择网格
        levelGrid = (NoGridView) findView(R.id.levelGridView);

        // 止盈止损点
        profitText = (TextView) findView(R.id.zfzy_tv);
        lossText = (TextView) findView(R.id.zfzs_tv);

        timeText = (TextView) findView(R.id.time_tv);
        serviceText = (TextView) findView(R.id.service_tv);

        reserveText = (TextView) findView(R.id.lybzj_tv);
        deferredText = (TextView) findView(R.id.dyf_tv);
        lossLayout = (RelativeLayout) findView(R.id.zfzs_re);

        totalCostText = (TextView) findView(R.id.numbercount);

        motionButton = (ImageView) findView(R.id.motion);

        // 股票名称、代码、最新价
        stockNameText = (TextView) findView(R.id.name);
        stockCodeText = (TextView) findView(R.id.code);
        latestPriceText = (TextView) findView(R.id.newprice);

        // 汇总：名称、可买手数、资金占比
        summaryNameText = (TextView) findView(R.id.all_name);
        summaryCountText = (TextView) findView(R.id.all_count);
        rateText = (TextView) findView(R.id.rate);

        // 加载购买用默认股票
        loadStockDetail(MarketCodes.primaryCode);

        // The quote request started just above answers later through its callback, by which time
        // initView has assigned the remaining views. initData then sets stockCode to the same
        // primary code, so timed refreshes target that stock.
        buyButton = (TextView) findView(R.id.buy_bt);

        continueCostIcon = (ImageView) findView(R.id.img_continue_cost);
        performanceIcon = (ImageView) findView(R.id.img_performance);
        serviceCostIcon = (ImageView) findView(R.id.img_service_cost);

        chooseStockLayout = (LinearLayout) findView(R.id.rl_choose_stock);
        stockDetailText = (TextView) findView(R.id.tv_stock_detail);
    }

    @Override
    protected void initData() {
        // 股票详情文字添加下划线
        stockDetailText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // This must match the code loaded in initView, because the refresh timer and the detail
        // link both read stockCode rather than stockQuote.
        stockCode = MarketCodes.primaryCode;

        // 隐藏标题栏
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        // Every click goes to onClick below. The title bar and the title break layout have no case
        // there, so clicking them does nothing in this class.
        titleBreakLayout.setOnClickListener(this);
        titleBar.setOnClickListener(this);
        lossLayout.setOnClickListener(this);
        motionButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        continueCostIcon.setOnClickListener(this);
        performanceIcon.setOnClickListener(this);
        serviceCostIcon.setOnClickListener(this);
        chooseStockLayout.setOnClickListener(this);
        stockDetailText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击买入
            case R.id.buy_bt:
                // ClickThrottle filters out repeated taps before any network work starts.
                if (ClickThrottle.isClickAllowed()) {
                    // A null info model is treated as not logged in, so the user is sent to the
                    // login screen instead of buying.
                    if (youguApp.getInstance().loadInfoModel() == null) {
                        navigateTo(LoginActivity.class);
                        return;
                    }
                    // Only calculateCosts sets serviceFee, so null means no configuration has
                    // produced costs yet. This happens, for example, when the first quote had
                    // status "0" or the configuration list came back empty.
                    if (serviceFee == null) {
                        Toast.makeText(getActivity(), R.string.abnormal_data, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Starts the buy chain. Each step (trade-time check, account checks, password
                    // dialog, order submission) proceeds only from the success callback of the
                    // step before it.
                    checkTradeStatus();
                }
                break;
            case R.id.img_continue_cost:
                // The empty lambda gives the positive button no action of its own. The three info
                // icons differ only in which remind text they show.
                RemindDialog remindDialog = new RemindDialog(getActivity()).build().setPositiveButton(v1 -> { });
                remindDialog.showContinueCost();
                remindDialog.show();
                break;
            case R.id.img_performance:
                RemindDialog remindDialog2 = new RemindDialog(getActivity()).build().setPositiveButton(v1 -> { });
                remindDialog2.showPerformanceBond();
                remindDialog2.show();
                break;
            case R.id.img_service_cost:
                RemindDialog remindDialog3 = new RemindDialog(getActivity()).build().setPositiveButton(v1 -> { });
                remindDialog3.showServiceCost();
                remindDialog3.show();
                break;
            case R.id.motion:
                // Each branch swaps the drawable and the flag, then recalculates so the total adds
                // or drops the deferred fee. The flag also decides whether submitOrder sends
                // deferredFee.
                if (!deferredEnabled) {
                    motionButton.setBackgroundResource(R.drawable.button2);
                    deferredEnabled = true;
                    calculateCosts();
                } else {
                    motionButton.setBackgroundResource(R.drawable.button1);
                    deferredEnabled = false;
                    calculateCosts();
                }
                break;
            case R.id.rl_choose_stock:
                // Opens the stock search with request code 1001, which onActivityResult checks
                // before reading the returned code.
                Intent intent = new Intent(getActivity(), StockSeekActivity.class);
                intent.putExtra("skipType", 3);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_stock_detail:
                if (ClickThrottle.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bundle_data", stockCode);
                    // Besides putting the code in the bundle, this stores it in the app-wide
                    // defaultCode field before the chart screen opens.
                    youguApp.defaultCode = stockCode;
                    navigateTo(KlineChartActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 股票选择结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the stock picker is handled. A cancelled pick leaves the
        // current stock and options untouched.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            stockCode = data.getStringExtra("code");
            // Because stockCode is updated first, the running refresh timer switches to the new
            // stock, since its task reads the field on every tick. The reload then rebuilds the
            // options through loadConfigurations.
            loadStockDetail(stockCode);
        }
    }

    // endregion

    // region 生命周期

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment starts the refresh if no timer exists. Hiding it cancels and clears
        // both objects, because a cancelled java.util.Timer cannot schedule again and has to be
        // replaced.
        if (!hidden) {
            // 创建定时器和定时任务
            if (refreshTimer == null && refreshTask == null) {
                refreshTimer = new Timer();
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        refreshQuote(stockCode);
                    }
                };
                refreshTimer.schedule(refreshTask, 3000, 3000); // 延时3秒后每3秒执行一次
            }
        } else {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            if (refreshTask != null) {
                refreshTask.cancel();
                refreshTask = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh when the page pauses. Since the pair is nulled here, onResume creates
        // a new timer.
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
        // Resets the buy button's size on every resume by converting dp values to pixels. For
        // example, at a density of 2.0, 48dp gives a height of 96 pixels and 45dp gives margins of
        // 90 pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buyButton.getLayoutParams();
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        params.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        buyButton.setLayoutParams(params);
        buyButton.setBackground(getResources().getDrawable(R.drawable.testbg));
        // Uses the same guard as onHiddenChanged, so a timer already started by another visibility
        // callback is not duplicated.
        if (refreshTimer == null && refreshTask == null) {
            refreshTimer = new Timer();
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    refreshQuote(stockCode);
                }
            };
            refreshTimer.schedule(refreshTask, 3000, 3000); // 延时3秒后每3秒执行一次
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            // 加载可见时，如果定时器为空，则创建定时器和定时任务
            if (getUserVisibleHint()) {
                if (refreshTimer == null && refreshTask == null) {
                    refreshTimer = new Timer();
                    refreshTask = new TimerTask() {
                        @Override
                        public void run() {
                            refreshQuote(stockCode);
                        }
                    };
                    // Unlike the other two start paths, this one uses no initial delay, so the
                    // first price refresh runs at once and then repeats every three seconds.
                    refreshTimer.schedule(refreshTask, 0, 3000);
                }
            }
        } else {
            // Becoming invisible cancels and clears the pair the same way onPause does.
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            if (refreshTask != null) {
                refreshTask.cancel();
                refreshTask = null;
            }
        }

    }

    // endregion

    // region 数据加载 - 行情

    /**
     * 从服务端加载指定股票的最新行情数据。
     */
    public void loadStockDetail(String code) {
        // Fetches the quote by appending the code to the market URL. On success it fills the
        // header views and, unless the quote's status is "0", moves on to the configuration
        // request.
        NetworkClient.getInstance(getActivity())
                .sendRequest(ApiUrls.marketUrl + code, HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int statusCode) {
                        // Status codes 0, 1 and 2 all end on the login screen. Code 1 first shows
                        // the signed-out tip, and code 2 first shows a frozen-account toast. Every
                        // request callback in this class repeats this handling.
                        if (statusCode == 0) {
                            navigateTo(LoginActivity.class);
                        } else if (statusCode == 1) {
                            showTip(R.string.loginout_tip_other, false);
                            navigateTo(LoginActivity.class);
                        } else if (statusCode == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            navigateTo(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String raw) {
                        // Returns early once the fragment is no longer attached, because the
                        // dialogs and toasts below need an activity.
                        if (getActivity() == null) return;

                        // The result is stored even when it is null; in that case nothing else on
                        // the screen is updated.
                        stockQuote = ResponseParser.parseNewmarket(raw);
                        if (stockQuote == null) return;

                        stockNameText.setText(stockQuote.getName());
                        stockCodeText.setText(stockQuote.getInstrumentId());
                        latestPriceText.setText("" + stockQuote.getLastPrice());

                        // Status "0" shows the stop dialog and skips loading configurations.
                        // Options and costs from an earlier stock stay as they were. On a first
                        // load, serviceFee stays null, so tapping buy only shows the abnormal-data
                        // toast.
                        if (stockQuote.getStatus().equals("0")) {
                            StopAlertDialog alertDialog = new StopAlertDialog(getActivity()).build();
                            alertDialog.setPositiveButton(view -> {
                            }).show();
                        } else {
                            // 行情加载完毕后再查询策略配置
                            loadConfigurations();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showTip(errorMsg, false);
                    }
                });
    }

    /**
     * 从后端加载策略配置列表。
     */
    public void loadConfigurations() {
        // Loads the strategy list that setupOptions turns into the three grids.
        NetworkClient.getInstance(getActivity())
                .sendRequest(ApiUrls.strategyTypeListUrl, HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int statusCode) {
                        if (statusCode == 0) {
                            navigateTo(LoginActivity.class);
                        } else if (statusCode == 1) {
                            showTip(R.string.loginout_tip_other, false);
                            navigateTo(LoginActivity.class);
                        } else if (statusCode == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            navigateTo(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String raw) {
                        configurations = ResponseParser.parseConfigurationList(raw);
                        // The field is already overwritten at this point. An empty or unparsable
                        // list stops here, leaving the grids as they were, while calculateCosts
                        // now skips because the stored list is null or empty.
                        if (configurations == null || configurations.isEmpty()) return;
                        setupOptions();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showTip(errorMsg, false);
                    }
                });
    }

    /**
     * 提交买入
     *
     * @param strategyTypeId 策略类型 ID
     * @param applyAmount    申请金额
     * @param serviceFee     服务费
     * @param reserveFund    履约保证金
     * @param delegatePrice  委托价格
     * @param profitPoint    止盈点
     * @param lossPoint      止损点
     * @param stockCode      股票代码
     * @param deferred       是否递延
     * @param paymentPwd     支付密码
     */
    public void submitOrder(String strategyTypeId, String applyAmount, String serviceFee,
                            String reserveFund, String delegatePrice, String profitPoint,
                            String lossPoint, String stockCode, boolean deferred, String paymentPwd) {
        // Every parameter is a string. The numbers arrive already turned into text by
        // onPasswordEntered, which concatenates the BigDecimal values with an empty string.
        HashMap<String, String> params = new HashMap<>();
        params.put("strategyTypeId", strategyTypeId);
        params.put("applyAmount", applyAmount);
        params.put("serviceFee", serviceFee);
        params.put("reserveFund", reserveFund);
        params.put("delegatePrice", delegatePrice);
        params.put("profitPoint", profitPoint);
        params.put("lossPoint", lossPoint);
        params.put("stockCode", stockCode);
        // The boolean is sent as the text "true" or "false".
        params.put("deferred", "" + deferred);
        if (deferred) {
            params.put("deferredFee", String.valueOf(deferredFee));
        }
        // lossMultiple is also read from the field that calculateCosts fills, not passed in.
        params.put("lossMultiple", "" + lossMultiple);
        params.put("paymentPassword", paymentPwd);

        NetworkClient.getInstance(getActivity())
                .sendRequest(ApiUrls.buyUrl, HttpMethod.POST, params, new HttpCallback() {
                    @Override
                    public void onStatus(int statusCode) {
                        if (statusCode == 0) {
                            navigateTo(LoginActivity.class);
                        } else if (statusCode == 1) {
                            showTip(R.string.loginout_tip_other, false);
                            navigateTo(LoginActivity.class);
                        } else if (statusCode == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            navigateTo(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String raw) {
                        // The parsed ResultModel decides the outcome: done, the code "6001", or
                        // any other code, whose message is shown.
                        ResultModel result = parseResult(raw);
                        if (result.isDone()) {
                            // This checks the deferral flag as it is when the reply arrives, not
                            // the deferred argument. With deferral on, the listener is notified
                            // only after the dialog's positive button is pressed.
                            if (deferredEnabled) {
                                PayViewAlertDialog alertDialog = new PayViewAlertDialog(getActivity()).build();
                                alertDialog.setPositiveButton(view -> notifyPayListener()).show();
                            } else {
                                notifyPayListener();
                            }
                        } else if (result.getCode().equals("6001")) {
                            // Code "6001" offers the recharge screen; choosing cancel does nothing
                            // further.
                            showDialog(getActivity(), "提示", "账户余额不足，请充值！", "取消", "去充值",
                                    view -> navigateTo(RechargeActivity.class));
                        } else {
                            showTip(result.getMessage(), false);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showTip(errorMsg, false);
                    }
                });
    }

    /**
     * 下单成功后通知外部回调。
     */
    private void notifyPayListener() {
        if (payListener != null) {
            payListener.onPaySucceeded();
        }
    }

    /**
     * 刷新行情。自动刷新方式，用于更新最新价。不会影响其他数据的显示。
     *
     * @param code 股票代码
     */
    public void refreshQuote(String code) {
        // When called from the timer task, this runs on the Timer's own thread. Unlike
        // loadStockDetail, it only rewrites the price text and never touches stockQuote, so costs
        // and lot counts keep using the quote from the last full load.
        NetworkClient.getInstance(getActivity())
                .sendRequest(ApiUrls.marketUrl + code, HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int statusCode) {
                        if (statusCode == 0) {
                            navigateTo(LoginActivity.class);
                        } else if (statusCode == 1) {
                            showTip(R.string.loginout_tip_other, false);
                            navigateTo(LoginActivity.class);
                        } else if (statusCode == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            navigateTo(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String raw) {
                        if (getActivity() == null) return;

                        NewmarketModel snap = ResponseParser.parseNewmarket(raw);
                        if (snap == null) return;

                        latestPriceText.setText(snap.getLastPrice() + "");
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showTip(errorMsg, false);
                    }
                });
    }

    // endregion

    // region 选项构建

    /**
     * 根据金额配置生成金额选项。
     */
    private void showMoneyOptions(List<AmountValuesModel> amountValues) {
        // A null or empty list leaves the previous money grid, labels and selection unchanged.
        if (amountValues != null && !amountValues.isEmpty()) {
            moneyLabels = new ArrayList<>();
            for (int i = 0; i < amountValues.size(); i++) {
                // Labels are shown in units of ten thousand. Dividing a BigDecimal by 10000 always
                // ends exactly, because 10000 has no prime factors other than 2 and 5; for
                // example, 15000 gives 1.5万.
                moneyLabels.add(amountValues.get(i).getValue().divide(new BigDecimal(10000)) + "万");
            }
            moneyAdapter = new OptionAdapter2(getActivity(), moneyLabels);
            moneyGrid.setAdapter(moneyAdapter);
            // A tap marks the position and recalculates with the new amount index, leaving the
            // cycle and level choices as they are.
            moneyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    moneyAdapter.setSelectedPosition(position);
                    selectedMoneyIndex = position;
                    calculateCosts();
                }
            });
            // 原选中项超出新列表时回到第一项并重新计算
            if (selectedMoneyIndex < moneyLabels.size()) {
                moneyAdapter.setSelectedPosition(selectedMoneyIndex);
            } else {
                // Falling back to index 0 recalculates at once, for example when index 3 meets a
                // new three-item list. A valid index is kept without recalculating here, and the
                // caller recalculates instead.
                selectedMoneyIndex = 0;
                moneyAdapter.setSelectedPosition(selectedMoneyIndex);
                calculateCosts();
            }
        }
    }

    /**
     * 根据止损配置生成止损级别选项。
     */
    private void showLevelOptions(List<LossesModel> losses) {
        // Follows the same pattern as the money options, built from each loss entry's multiple;
        // for example, a multiple of 5 becomes 5倍.
        if (losses != null && !losses.isEmpty()) {
            levelLabels = new ArrayList<>();
            for (int i = 0; i < losses.size(); i++) {
                levelLabels.add(losses.get(i).getMultiple() + "倍");
            }
            levelAdapter = new OptionAdapter2(getActivity(), levelLabels);
            levelGrid.setAdapter(levelAdapter);
            levelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    levelAdapter.setSelectedPosition(position);
                    selectedLevelIndex = position;
                    calculateCosts();
                }
            });
            // 原选中项超出新列表时回到第一项并重新计算
            if (selectedLevelIndex < levelLabels.size()) {
                levelAdapter.setSelectedPosition(selectedLevelIndex);
            } else {
                selectedLevelIndex = 0;
                levelAdapter.setSelectedPosition(selectedLevelIndex);
                calculateCosts();
            }
        }
    }

    /**
     * 生成期限选项；切换期限时同时重建金额和止损级别选项。
     */
    private void showDayOptions() {
        // Makes one label per configuration from its cycle, in list order, so a grid position is
        // also an index into configurations.
        dayLabels = new ArrayList<>();
        for (int i = 0; i < configurations.size(); i++) {
            dayLabels.add(configurations.get(i).getCycle() + "天");
        }
        dayAdapter = new OptionAdapter2(getActivity(), dayLabels);
        dayGrid.setAdapter(dayAdapter);
        dayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dayAdapter.setSelectedPosition(position);
                selectedDayIndex = position;
                // The level index is reset before rebuilding so that calculateCosts does not read
                // past the new loss list. showMoneyOptions corrects the money index itself.
                if (selectedLevelIndex >= configurations.get(selectedDayIndex).getLosses().size()) {
                    selectedLevelIndex = 0;
                }
                showMoneyOptions(configurations.get(selectedDayIndex).getAmountValues());
                showLevelOptions(configurations.get(selectedDayIndex).getLosses());
                // Recalculates after both rebuilds, even when showMoneyOptions already did, so the
                // new cycle's fee, profit and deferral values take effect when the kept indices
                // were still valid.
                calculateCosts();
            }
        });
        // Restores the stored selection, which survives reloads such as a stock change, then
        // builds the other two grids for that cycle. setupOptions calculates afterwards.
        dayAdapter.setSelectedPosition(selectedDayIndex);
        showMoneyOptions(configurations.get(selectedDayIndex).getAmountValues());
        showLevelOptions(configurations.get(selectedDayIndex).getLosses());
    }

    /**
     * 初始化页面上所有选项（期限、金额、止损级别）。
     * 数据加载完成后由 {@link #loadConfigurations()} 调用。
     */
    public void setupOptions() {
        // --- 期限选项 ---

        showDayOptions();

        // Runs one calculation after the grids are built. This fills serviceFee, which onClick
        // requires before the buy chain can start.
        calculateCosts();
    }

    /**
     * 计算 / 刷新费用等实时数值。
     * <p>
     * 根据所选期限、金额和止损级别，刷新止盈止损点、服务费、
     * 履约保证金、递延费、总费用、可买手数和资金占比。
     */
    public void calculateCosts() {
        // Does nothing until configurations exist. Every value comes from the entry at
        // selectedDayIndex and from the amount and loss entries at the other two indices.
        if (null != configurations && !configurations.isEmpty()) {
            // If the chosen cycle has an empty loss list or amount list, this shows the
            // abnormal-data toast and leaves every earlier value, including serviceFee, unchanged.
            if (configurations.get(selectedDayIndex).getLosses().size() == 0 || configurations.get(selectedDayIndex).getAmountValues().size() == 0) {
                Toast.makeText(getActivity(), R.string.abnormal_data, Toast.LENGTH_SHORT).show();
                return;
            }
            // The percent pattern multiplies by 100 and keeps two decimals. For example, a loss
            // point of 0.08 is shown as 8.00%, and the loss text becomes -8.00%.
            DecimalFormat decimalFormat = new DecimalFormat("0.00%");
            lossPoint = configurations.get(selectedDayIndex).getLosses().get(selectedLevelIndex).getPoint();
            lossMultiple = configurations.get(selectedDayIndex).getLosses().get(selectedLevelIndex).getMultiple();
            profitText.setText(decimalFormat.format(configurations.get(selectedDayIndex).getProfit()));
            lossText.setText("-" + decimalFormat.format(lossPoint));
            timeText.setText(configurations.get(selectedDayIndex).getName());
            // stockQuote must already be set here; loadStockDetail only requests configurations
            // after assigning it.
            summaryNameText.setText(stockQuote.getName());
            serviceFeePerWan = configurations.get(selectedDayIndex).getServiceFeePerWan();
            applyAmount = configurations.get(selectedDayIndex).getAmountValues().get(selectedMoneyIndex).getValue();
            // The service fee is the per-ten-thousand rate times the amount in ten-thousands. For
            // example, a rate of 18 on an amount of 50000 gives 18 × 5 = 90.
            serviceFee = serviceFeePerWan.multiply(applyAmount.divide(new BigDecimal(10000)));
            // The reserve fund is the amount times the sum of the absolute loss point and the
            // wearing point. For example, 50000 × (0.08 + 0.02) gives 5000.00 after setScale(2).
            reserveFund = applyAmount.multiply(lossPoint.abs()
                    .add(configurations.get(selectedDayIndex).getWearingPoint())).setScale(2);
            serviceText.setText(serviceFee.toString());
            reserveText.setText(reserveFund.toString());
            deferredRate = configurations.get(selectedDayIndex).getDeferred();
            // The deferred fee uses the same per-ten-thousand rule and is shown per day. For
            // example, a rate of 10 on 50000 gives 50元/天.
            deferredFee = deferredRate.multiply(applyAmount.divide(new BigDecimal(10000)));
            deferredText.setText(deferredFee + "元/天");
            // The deferral flag only decides whether the deferred fee is added to the total; the
            // service fee and reserve fund are always included.
            if (deferredEnabled) {
                totalCostText.setText(serviceFee.add(reserveFund).add(deferredFee).toString());
            } else {
                totalCostText.setText(serviceFee.add(reserveFund).toString());
            }

            //按涨停价计算可买股数
            BigDecimal nowPrice = new BigDecimal(stockQuote.getUpLimitPrice());
            //申请金额/涨停价 = 可买股数，保留2位小数
            BigDecimal upCount = applyAmount.divide(nowPrice, 2, RoundingMode.DOWN);
            //取整百股数
            BigDecimal danPrice = upCount.divideAndRemainder(new BigDecimal(100))[0].multiply(new BigDecimal(100));
            //整百股数/100 = 可买手数
            BigDecimal upCountList = danPrice.divide(new BigDecimal("100"), 0, RoundingMode.DOWN);
            // Lots are computed from the limit-up price. For example, 10000 at 11.00 gives 909.09
            // shares. The whole quotient by 100 is 9, so 900 shares are used, and 9 lots are
            // shown.
            summaryCountText.setText(upCountList + "");
            //涨停价*整百股数 = 买入所需金额
            BigDecimal income = nowPrice.multiply(danPrice);
            //所需金额/申请金额，保留四位小数，多余位数直接舍去
            BigDecimal rate = income.divide(applyAmount, 4, RoundingMode.DOWN);
            // The rate is what those shares cost at the limit-up price, divided by the applied
            // amount. For example, 11.00 × 900 = 9900.00, and 9900.00 / 10000 = 0.9900, shown as
            // 99.00%.
            rateText.setText(decimalFormat.format(rate));

        }
    }

    // endregion

    // region 交易验证

    /**
     * 查询当前是否处于交易时段，是则继续校验并发起支付，否则提示不在交易时间。
     */
    public void checkTradeStatus() {
        // When trading is open, the loading dialog shown here stays up through verifyAndPay, whose
        // callbacks hide it.
        LoadingDialog.show2(getActivity());
        NetworkClient.getInstance(getActivity())
                .sendRequest(ApiUrls.isTradeTimeUrl, HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int statusCode) {
                        LoadingDialog.hide(getActivity());
                        if (statusCode == 0) {
                            navigateTo(LoginActivity.class);
                        } else if (statusCode == 1) {
                            showTip(R.string.loginout_tip_other, false);
                            navigateTo(LoginActivity.class);
                        } else if (statusCode == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            navigateTo(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String raw) {
                        // The parsed result decides between continuing the buy chain and showing
                        // the no-trading-time dialog.
                        if (parseTradeTimeResult(raw)) {
                            // 交易时间内，执行下一步验证
                            verifyAndPay();
                        } else {
                            NoTimeAlertDialog alertDialog = new NoTimeAlertDialog(getActivity()).build();
                            alertDialog.setPositiveButton(view -> {
                            }).show();
                            LoadingDialog.hide(getActivity());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        LoadingDialog.hide(getActivity());
                        showTip(errorMsg, false);
                    }
                });
    }

    /**
     * 解析交易状态查询结果。
     *
     * @param raw 后端返回的 JSON 字符串
     * @return true 表示当前处于交易时段（解析失败时也为 true），false 表示不在交易时段
     */
    public boolean parseTradeTimeResult(String raw) {
        boolean isTradeTime = true;
        try {
            JSONObject json = new JSONObject(raw);
            // getBoolean throws JSONException when "result" is missing or is not a boolean, and
            // the catch then keeps the default.
            isTradeTime = json.getBoolean("result");
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return isTradeTime;
    }

    /**
     * 校验实名认证、支付密码与账户余额，并发起支付流程。
     */
    public void verifyAndPay() {
        // Checks real-name setup, then payment-password setup, then the balance. The PayFragment
        // opens only when all three pass; otherwise the first failing check shows its own prompt.
        NetworkClient.getInstance(getActivity())
                .sendRequest(ApiUrls.settingRemindUrl, HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int statusCode) {
                        LoadingDialog.hide(getActivity());
                        if (statusCode == 0) {
                            navigateTo(LoginActivity.class);
                        } else if (statusCode == 1) {
                            showTip(R.string.loginout_tip_other, false);
                            navigateTo(LoginActivity.class);
                        } else if (statusCode == 2) {
                            if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            navigateTo(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String raw) {
                        settingRemind = ResponseParser.parseSettingRemind(raw);
                        if (settingRemind.isSettingRealName()) {
                            if (settingRemind.isSettingPaymentPassword()) {
                                // Both sides are parsed from their decimal strings into Float
                                // before comparing. The required amount is the service fee plus
                                // the reserve fund, so 90 + 5000 needs an available balance of at
                                // least 5090.
                                Float aF = Float.parseFloat(youguApp.getInstance().loadInfoModel().getAvailableBalance().toString());
                                Float pF = Float.parseFloat(serviceFee.add(reserveFund).toString());
                                if (aF >= pF) {
                                    // Each attempt creates a new PayFragment with this fragment as
                                    // its password callback, so onPasswordEntered receives the
                                    // entered password.
                                    payFragment = new PayFragment();
                                    payFragment.setPasswordCallback(FragStockBuy.this);
                                    payFragment.show(getFragmentManager(), "Pay");
                                } else {
                                    RemindDialog fundsLackDialog = new RemindDialog(getActivity())
                                            .build().setRechargeButton(view -> { });
                                    fundsLackDialog.showFundsLack();
                                    fundsLackDialog.show();
                                }
                            } else {
                                showDialog(getActivity(), "提示", "您还没有设置支付密码！", "取消", "去设置",
                                        view -> navigateTo(InitPayPassActivity.class));
                            }
                        } else {
                            // The certification screen is opened through ActCommon with a title,
                            // not as an activity class of its own.
                            showDialog(getActivity(), "提示", "您尚未进行实名认证，请先进行实名认证", "取消", "去认证",
                                    view -> {
                                        Intent authIntent = ActCommon.createIntent(getActivity(), FragCertification.class, "实名认证", null);
                                        getActivity().startActivity(authIntent);
                                    });
                        }
                        // Hides the loading dialog after whichever prompt was chosen above.
                        LoadingDialog.hide(getActivity());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        LoadingDialog.hide(getActivity());
                        showTip(errorMsg, false);
                    }
                });
    }

    // endregion

    // region 支付密码回调

    /**
     * 支付密码输入完成后的回调。在此完成最终订单提交。
     *
     * @param password 用户输入的支付密码
     */
    @Override
    public void onPasswordEntered(String password) {
        // Builds the order from the current selection: the chosen cycle's configuration id and
        // profit, the last computed amount, fees and loss point, the quote's limit-up price as the
        // delegate price, and the quote's instrument id rather than stockCode.
        submitOrder(
                configurations.get(selectedDayIndex).getId(),
                applyAmount + "",
                serviceFee + "",
                reserveFund + "",
                stockQuote.getUpLimitPrice() + "",
                configurations.get(selectedDayIndex).getProfit() + "",
                lossPoint + "",
                stockQuote.getInstrumentId(),
                deferredEnabled,
                password);
        // 一秒后关闭支付密码弹窗 (on the main thread, also when the page has been paused meanwhile)
        buyButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                // payFragment is the instance created by the most recent verifyAndPay call that
                // passed every check.
                payFragment.dismissAllowingStateLoss();
            }
        }, 1000);
    }

    // endregion
}
