/*
 * Requests an option quote for one stock: it shows that stock's name, code and last price, lets
 * the user pick an exercise cycle and a notional amount, and sends the quote request. initData
 * wires the two grids and the amount field, then loads the stock quote and the cycle list; the
 * cycle list fills the time grid, and the chosen cycle's amount values fill the money grid.
 * selectedTimeIndex and selectedMoneyIndex are shared by the grid listeners, the text watcher and
 * requestQuote, so they must stay valid positions in optionDates and its amount list. While the
 * page is visible a Timer reloads the quote every three seconds. Submitting checks the login
 * token, validates the amount and opens the result page.
 */
package com.norratra.ui.frag.option;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.norratra.home.StockSeekActivity;
import com.norratra.kline.KlineChartActivity;
import com.norratra.model.NewmarketModel;
import com.norratra.model.OptionAskResultModel;
import com.norratra.model.OptionDateModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.ActCommon;
import com.norratra.view.NoGridView;
import com.norratra.view.RemindDialog;
import com.norratra.view.dialog.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FragApply extends BaseFargment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_stock_detail)
    TextView tvStockDetail;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.layout_stock)
    LinearLayout layoutStock;
    @BindView(R.id.layout_type)
    RelativeLayout layoutType;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.time_gridView)
    NoGridView timeGridView;
    @BindView(R.id.money_gridView)
    NoGridView moneyGridView;
    @BindView(R.id.et_stock_money)
    EditText etStockMoney;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Position in the money grid and in the chosen cycle's amount values. Grid taps set it, empty
     * text or an out-of-range value after a cycle change resets it to 0, and typed text sets it to
     * indexOf, which is -1 when no label matches.
     */
    private int selectedMoneyIndex = 0;
    /**
     * Position of the chosen cycle in optionDates; only the time grid changes it, so it starts on
     * the first cycle.
     */
    private int selectedTimeIndex = 0;
    private OptionAdapter2 timeAdapter;
    /**
     * Cycle list from the server; it stays null until loadOptionDates succeeds, and requestQuote
     * checks for that before any use.
     */
    private List<OptionDateModel> optionDates;
    private List<String> timeOptions;
    /**
     * Labels are each amount divided by 10000 with the suffix 万; the text watcher matches typed
     * text against these same strings.
     */
    private List<String> moneyOptions;
    private OptionAdapter2 moneyAdapter;
    /**
     * Last parsed quote for stockCode; the quote result can only be opened when this is non-null,
     * since it supplies the stock name.
     */
    private NewmarketModel stockModel;
    private String stockCode;
    /**
     * Non-null only while the page is shown; each show replaces it, and hiding or destroying the
     * page cancels it.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;
    /**
     * Notional amount sent as nominalAmount: the typed number times 10000, or the grid amount
     * unchanged when the field is empty. The success callback reads it again.
     */
    private BigDecimal capital;

    /**
     * A change of zero or more paints the price red and a negative change paints it green; the
     * name, code and price text come straight from the model.
     */
    private void updatePriceView(NewmarketModel data) {
        if (data.getUpDropPrice().compareTo(new BigDecimal(0)) >= 0) {
            tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        } else {
            tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        }
        tvName.setText(data.getName());
        tvCode.setText(data.getInstrumentId());
        tvPrice.setText(data.getLastPrice()+"");
    }

    @Override
    protected void initView() {

    }

    //提示框
    private void showAlert(String title, String message) {
        // The positive button only closes the dialog.
        RemindDialog dialog = new RemindDialog(getActivity()).build().setPositiveButton(v -> { });
        dialog.setMessage(title, message);
        dialog.show();
    }

    @Override
    protected void initData() {
        // The page starts on the market's primary code until the stock search returns another.
        stockCode = MarketCodes.primaryCode;
        tvStockDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
        timeOptions = new ArrayList<>();
        timeAdapter = new OptionAdapter2(getActivity(), timeOptions);
        timeGridView.setAdapter(timeAdapter);
        timeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A cycle tap rebuilds the money grid from that cycle's amounts but leaves the
                // typed amount text as it is.
                timeAdapter.setSelectedPosition(position);
                selectedTimeIndex = position;
                updateMoneyOptions(optionDates.get(selectedTimeIndex).getAmountValues());
            }
        });
        moneyOptions = new ArrayList<>();
        moneyAdapter = new OptionAdapter2(getActivity(), moneyOptions);
        moneyGridView.setAdapter(moneyAdapter);
        moneyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writing the amount divided by 10000 into the field fires the text watcher, which
                // finds the same label again. For example, a whole-number amount of 500000 becomes
                // "50", the watcher builds "50万" and selects that position.
                selectedMoneyIndex = position;
                moneyAdapter.setSelectedPosition(position);
                etStockMoney.setText(optionDates.get(selectedTimeIndex).getAmountValues().get(selectedMoneyIndex).getAmount().divide(new BigDecimal(10000)) + "");
            }
        });
        etStockMoney.addTextChangedListener(new TextWatcher() {
            // 字符改变之前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 文本改变之间
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // 字符改变之后
            @Override
            public void afterTextChanged(Editable s) {
                // 将光标移动到最后
                etStockMoney.setSelection(s.length());
                // An empty field falls back to the first money option, so requestQuote then uses
                // that grid amount.
                if (TextUtils.isEmpty(s.toString())) {
                    selectedMoneyIndex = 0;//移动到第一位
                    moneyAdapter.setSelectedPosition(selectedMoneyIndex);
                    moneyGridView.setEnabled(true);
                } else {
                    try {
                        // Typed text matches only when it equals a label without its suffix. "30"
                        // matches "30万", but "30.0" or a value not offered gives -1.
                        String money = s.toString().trim()+"万";
                        if(moneyOptions!=null){
                            selectedMoneyIndex = moneyOptions.indexOf(money);
                            moneyAdapter.setSelectedPosition(selectedMoneyIndex);
                            moneyGridView.setEnabled(true);
                        }
                    } catch (Exception e) {
                    }
                    // Once the length goes over five, the characters after the fifth are removed and the text is set
                    // again. setText fires this watcher a second time, and by then the text has
                    // five characters, so this branch does not run again.
                    if (s.length() > 5) {
                        Toast.makeText(getActivity(), "最多只能输入5位", Toast.LENGTH_SHORT).show();
                        s.delete(5, s.length());
                        etStockMoney.setText(s);
                        etStockMoney.setSelection(5);
                    }
                }
            }
        });
        // Both requests go out at once, and neither waits for the other.
        loadInitialData();
    }

    /**
     * Used for the first load, after a stock is picked and by the refresh timer. On success it
     * stores the model and redraws the header; a response that cannot be parsed is passed to
     * onFailure.
     */
    public void loadStockInfo(String stockCode) {
        String url = ApiUrls.marketUrl + stockCode;
        NetworkClient.getInstance(getActivity()).sendRequest(url, HttpMethod.DEFAULT, null, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                // Status 0 goes straight to login, 1 shows the signed-out-elsewhere tip first, and
                // 2 shows that the account is frozen; other values are ignored.
                if (status == 0) {
                    navigateTo(LoginActivity.class);
                } else if (status == 1) {
                    showTip(R.string.loginout_tip_other,false);
                    navigateTo(LoginActivity.class);
                } else if (status == 2) {
                    if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String responseBody) {
                // The response can arrive after the fragment has left its activity, so the model
                // and views are only touched while it is attached.
                if (getActivity() != null) {
                    stockModel = ResponseParser.parseNewmarket(responseBody);
                    if (stockModel != null) {
                        updatePriceView(stockModel);
                    }else{
                        this.onFailure("服务器解析出错，请稍后重试");
                    }
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                showTip(errorMsg, false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_apply;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Fetches the exercise cycles. A null or empty list leaves the grids as they were and shows
     * nothing.
     */
    public void loadOptionDates() {
        String url = ApiUrls.cycleListsUrl;
        NetworkClient.getInstance(getActivity()).sendRequest(url, HttpMethod.DEFAULT, null, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                if (status == 0) {
                    navigateTo(LoginActivity.class);
                } else if (status == 1) {
                    showTip(R.string.loginout_tip_other,false);
                    navigateTo(LoginActivity.class);
                } else if (status == 2) {
                    if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String responseBody) {
                optionDates = ResponseParser.parseOptionDateList(responseBody);
                if (optionDates != null && !optionDates.isEmpty()) {
                    updateTimeOptions();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                showTip(errorMsg, false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used when opening the stock search from the name row; the
        // chosen code comes back in the "code" extra.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            stockCode = data.getStringExtra("code");
            loadStockInfo(stockCode);
        }
    }

    /**
     * Rebuilds the money labels in place, so the list the adapter holds and moneyOptions stay the
     * same object. A null or empty amount list leaves the grid empty.
     */
    private void updateMoneyOptions(List<OptionDateModel.AmountValuesBean> amountValues) {
        moneyOptions.clear();
        if (amountValues != null && !amountValues.isEmpty()) {
            for (int i = 0; i < amountValues.size(); i++) {
                moneyOptions.add(amountValues.get(i).getAmount().divide(new BigDecimal(10000)) + "万");
            }
        }
        moneyAdapter.setData(moneyOptions);
        // The old position is kept when the new list is long enough. With index 3 and a new list
        // of two options it falls back to 0.
        if (selectedMoneyIndex < moneyOptions.size()) {
            moneyAdapter.setSelectedPosition(selectedMoneyIndex);
        } else {
            selectedMoneyIndex = 0;
            moneyAdapter.setSelectedPosition(selectedMoneyIndex);
        }
    }

    private void loadInitialData() {
        loadStockInfo(stockCode);
        loadOptionDates();
    }

    /**
     * Appends each cycle name, then selects the current cycle and fills the money grid from it.
     * The caller has already checked that optionDates is non-empty, so the get below has an
     * element.
     */
    private void updateTimeOptions() {
        for (int i = 0; i < this.optionDates.size(); i++) {
            timeOptions.add(optionDates.get(i).getName());
        }
        if (!timeOptions.isEmpty()) {
            timeAdapter.setData(timeOptions);
        }
        timeAdapter.setSelectedPosition(selectedTimeIndex);
        updateMoneyOptions(optionDates.get(selectedTimeIndex).getAmountValues());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = new Timer();
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    loadStockInfo(stockCode);
                }
            };
            // The first reload runs 3 seconds after showing and then every 3 seconds on the
            // Timer's own thread.
            refreshTimer.schedule(refreshTask, 3000, 3000);
        }else{
            // Hiding cancels both the timer and its task and clears them, so a later show starts
            // fresh.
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
    public void onDestroy() {
        super.onDestroy();
        // A page torn down while shown stops its quote refresh here.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This does the same work as onHiddenChanged for pager visibility. Each call to show
            // cancels any earlier Timer before it creates a new one.
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = new Timer();
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    loadStockInfo(stockCode);
                }
            };
            refreshTimer.schedule(refreshTask, 3000, 3000);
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

    /**
     * Without the second token, a dialog offers cancel or login. Only a logged-in user reaches
     * requestQuote.
     */
    private void checkLoginAndQuote() {
        String token = youguApp.getInstance().getToken2();
        if (TextUtils.isEmpty(token)) {
            showDialog(getActivity(),
                    "提示", "您尚未登录，请先登录后再进行询价操作",
                    "取消", "登录", view -> navigateTo(LoginActivity.class));
        } else {
            requestQuote();
        }
    }

    /**
     * Checks run in order: cycles loaded, amount valid, stock code set, cycle present with
     * amounts. Any failure shows a toast or returns before the loading dialog appears.
     */
    private void requestQuote() {
        String money = etStockMoney.getText().toString().trim();
        if(optionDates==null||optionDates.isEmpty()){
            Toast.makeText(getActivity(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (!TextUtils.isEmpty(money)) {
                // The typed value is in units of 10000 and must be a multiple of 10 and at least
                // 20. "25" fails, and "30" passes and gives a capital of 300000.
                if(Integer.parseInt(money)%10!=0||Integer.parseInt(money)<20){
                    Toast.makeText(getActivity(), "最低20万起，10万整数倍", Toast.LENGTH_SHORT).show();
                    return;
                }
                BigDecimal optionQuoteMoney = new BigDecimal(money);
                capital = optionQuoteMoney.multiply(new BigDecimal(10000));
                // The limit is 10,000,000, so "1000" is accepted and "1010" is refused. The
                // watcher's five-character limit caps the field at 99999.
                if(capital.compareTo(new BigDecimal(10000000))>0){
                    Toast.makeText(getActivity(), "名义本金超出1000 万", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else{
                // With an empty field the chosen grid amount is used as it is, without scaling.
                capital = optionDates.get(selectedTimeIndex).getAmountValues().get(selectedMoneyIndex).getAmount();
                if(capital==null){
                    return;
                }
            }
        } catch (Exception e) {
            // Reached when the text is not a whole number, such as "2.5", or when a lookup above
            // throws; both give the same minimum-amount message.
            Toast.makeText(getActivity(), "最低20万起，10万整数倍", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(stockCode)){
            Toast.makeText(getActivity(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cycle's getCycle value goes into the URL, while the result later records getId as
        // the cycle id.
        OptionDateModel dataBean = optionDates.get(selectedTimeIndex);
        if(dataBean==null){
            Toast.makeText(getActivity(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        List<OptionDateModel.AmountValuesBean> amountValuesBeans = dataBean.getAmountValues();
        if(amountValuesBeans==null||amountValuesBeans.isEmpty()){
            return;
        }
        LoadingDialog.show2(getActivity());
        int cycleId = dataBean.getCycle();
        // The request path carries the stock code and cycle value, and the amount is passed as a
        // parameter.
        String url = "/stockoptiontrade/" + stockCode + "/" + cycleId + "/quote";
        HashMap<String, String> params = new HashMap<>();
        // toPlainString writes the amount without exponent notation whatever the grid amount's
        // scale.
        params.put("nominalAmount", capital.toPlainString());
        NetworkClient.getInstance(getActivity()).sendRequest(url, HttpMethod.DEFAULT, params, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                // Every callback hides the loading dialog, but only while the fragment is
                // attached.
                if (getActivity() != null) {
                    LoadingDialog.hide(getActivity());
                    if (status == 0) {
                        navigateTo(LoginActivity.class);
                    } else if (status == 1) {
                        showTip(R.string.loginout_tip_other,false);
                        navigateTo(LoginActivity.class);
                    } else if (status == 2) {
                        if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                        navigateTo(LoginActivity.class);
                    }
                }
            }
            @Override
            public void onSuccess(String responseBody) {
                if (getActivity() != null) {
                    LoadingDialog.hide(getActivity());
                    OptionAskResultModel result = ResponseParser.parseOptionAskResult(responseBody);
                    if (result != null && stockModel != null) {
                        Bundle args = new Bundle();
                        result.setStockName(stockModel.getName());
                        result.setWeekDay(optionDates.get(selectedTimeIndex).getName());
                        result.setCycleId(optionDates.get(selectedTimeIndex).getId()+"");
                        if (capital != null) {
                            // A capital of at least 200000 is sent on as is; anything lower is
                            // replaced by the chosen grid amount.
                            if(capital.compareTo(new BigDecimal(200000))>=0){
                                result.setCapital(capital);
                            }else{
                                result.setCapital(optionDates.get(selectedTimeIndex).getAmountValues().get(selectedMoneyIndex).getAmount());
                            }
                        } else {
                            result.setCapital(optionDates.get(selectedTimeIndex).getAmountValues().get(selectedMoneyIndex).getAmount());
                        }
                        args.putSerializable("bundle_data", result);
                        // Opens the result page, titled 询价结果 (quote result), with the filled
                        // result model under "bundle_data".
                        Intent intent = ActCommon.createIntent(getActivity(), FragApplyResult.class, "询价结果", args);
                        startActivity(intent);
                    } else {
                        this.onFailure("服务器数据解析异常，请稍后重试！");
                    }
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                if (getActivity() != null) {
                    LoadingDialog.hide(getActivity());
                    showTip(errorMsg, false);
                }
            }
        });
    }

    @OnClick({R.id.layout_name, R.id.layout_stock, R.id.layout_type, R.id.layout_time, R.id.tv_commit, R.id.tv_stock_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_name:
                Bundle bunder = new Bundle();
                bunder.putInt("skipType", 2);
                // skipType 2 is passed to the search screen; its answer returns through
                // onActivityResult with code 1000.
                navigateForResult(StockSeekActivity.class, bunder, 1000);
                break;
            case R.id.layout_stock:
                showAlert("标的股票", getResources().getString(R.string.underlying_stocks));

                break;
            case R.id.layout_type:
                showAlert("市价买入", getResources().getString(R.string.buy_the_way));

                break;
            case R.id.layout_time:
                showAlert("行权周期", getResources().getString(R.string.vesting_period));
                break;
            case R.id.tv_commit:
                checkLoginAndQuote();
                break;
            case R.id.tv_stock_detail:
                Bundle bunder2 = new Bundle();
                bunder2.putString("bundle_data", stockCode);
                // The code is stored both in the app-wide default and in the bundle before the
                // chart opens.
                youguApp.defaultCode = stockCode;
                navigateTo(KlineChartActivity.class, bunder2);
                break;
        }
    }
}
