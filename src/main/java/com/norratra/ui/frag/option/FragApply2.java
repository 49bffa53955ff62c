/*
 * Builds a screen for requesting a price quote on a stock option: the user picks a stock, an
 * exercise cycle and a notional amount, then submits. initView reads the stock code and wires two
 * grids and an amount field, then loadData fetches the stock quote and the list of cycles. The
 * list of cycles fills the cycle grid, and the selected cycle's amounts fill the amount grid.
 * dateIndex and moneyIndex are shared by the grid clicks, the text watcher and submitInquiry, and
 * a quote refresh runs every three seconds between onResume and onPause.
 */
package com.norratra.ui.frag.option;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.home.StockSeekActivity;
import com.norratra.kline.KlineChartActivity;
import com.norratra.model.NewmarketModel;
import com.norratra.model.OptionAskResultModel;
import com.norratra.model.OptionDateModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.ActCommon;
import com.norratra.ui.base.FragBase;
import com.norratra.view.AlertDialogBuilder;
import com.norratra.view.NoGridView;
import com.norratra.view.RemindDialog;
import com.norratra.view.dialog.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 期权询价申请
 */
public class FragApply2 extends FragBase {
    @BindView(R.id.etStockMoney)
    EditText etStockMoney;
    @BindView(R.id.layoutName)
    LinearLayout layoutName;
    @BindView(R.id.layoutType)
    RelativeLayout layoutType;
    @BindView(R.id.timeGridView)
    NoGridView timeGridView;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.layout_stock)
    LinearLayout layoutStock;
    @BindView(R.id.moneyGridView)
    NoGridView moneyGridView;
    @BindView(R.id.tv_stock_detail)
    TextView tvStockDetail;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    /**
     * Both grids use the same adapter class, each backed by its own list, and selection is shown
     * through setSelectedPosition.
     */
    private OptionAdapter2 timeAdapter;
    private OptionAdapter2 moneyAdapter;
    private String stockCode;
    protected AlertDialogBuilder commonDialog;
    private NewmarketModel stockModel;

    private List<String> timeList;
    private List<String> moneyList;
    /**
     * Cycles parsed from the cycle-list response; it stays null until that request succeeds, so
     * code that reads it must run after loading or check it first.
     */
    private List<OptionDateModel> optionDates;

    /**
     * Position in the selected cycle's amount list; the text watcher sets it to -1 when the typed
     * amount matches no grid label.
     */
    private int moneyIndex=0;
    private int dateIndex=0;
    /**
     * The timer and its task exist only between onResume and onPause; onPause cancels both and
     * clears them.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Notional amount in plain units chosen at submit time, then read again by the quote callback
     * when it builds the result.
     */
    private BigDecimal capital ;


    @Override
    public int getLayoutId() {
        return R.layout.frag_apply;
    }

    /**
     * The dialog is built on the first call only, so later calls show that first dialog again and
     * their title, text and listener are ignored.
     */
    @Override
    public void showDialog(Context mContext, String title, String content, String cancelText, String okText, View.OnClickListener okListener) {
        if (commonDialog == null) {
            commonDialog = new AlertDialogBuilder(mContext)
                    .builder()
                    .setTitle(title)
                    .setMsg(content)
                    .setNegativeButton(cancelText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveButton(okText, okListener);
        }
        commonDialog.show();
    }


    /**
     * Fetches the quote for one code and keeps it in stockModel; the quote callback in
     * submitInquiry needs this value to supply the stock name.
     */
    public  void  requestQuote(String code){
        NetworkClient.getInstance(getActivity())
                .sendRequest(ApiUrls.marketUrl + code, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int s) {
                if (getActivity() == null) return;
                // Status 0, 1 and 2 each send the user to the login screen; 1 also shows a
                // snackbar and 2 a toast, and any other status does nothing.
                if (s == 0) {
                    openPage(LoginActivity.class);
                } else if (s == 1) {
                    showSnackbarRes(R.string.loginout_tip_other, false);
                    openPage(LoginActivity.class);
                } else if (s == 2) {
                    Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    openPage(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String res) {
                if (getActivity() != null) {
                    stockModel = ResponseParser.parseNewmarket(res);
                    if (stockModel != null) {
                        updatePriceView(stockModel);
                    } else {
                        // A response that cannot be parsed is routed through the same failure path
                        // as a network error.
                        onFailure("服务器解析出错，请稍后重试");
                    }
                }
            }

            @Override
            public void onFailure(String err) {
                if (getActivity() == null) return;
                showSnackbar(err, false);
            }
        });


    }

    private void updatePriceView(NewmarketModel stockModel) {
        // A change of zero or more shows the price in red and a negative change shows it in green,
        // so an unchanged price is red.
        if (stockModel.getUpDropPrice().compareTo(new BigDecimal(0)) >= 0) {
            tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        } else {
            tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        }
        tvName.setText(stockModel.getName());
        tvCode.setText(stockModel.getInstrumentId());
        tvPrice.setText(stockModel.getLastPrice() + "");
    }

    @OnClick({R.id.layout_name, R.id.layout_type, R.id.layout_time, R.id.layout_stock, R.id.tv_commit, R.id.tv_stock_detail})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.layout_name:
                bundle = new Bundle();
                bundle.putInt("skipType", 2);
                // Request code 1000 is the one onActivityResult checks to take the chosen stock
                // code.
                openPageForResult(StockSeekActivity.class, bundle, 1000);
                break;
            case R.id.layout_type:
                showTip("市价买入", "券商即时进行申报买入，期初买入价格以券商实际买入价格为准，大约为申报后两个小时均价。\n\n" +
                        "一般工作日14:30前发起，当日可买入，其他时间发起的次日买入，具体以券商实际成交时间为准。\n\n平台不保证任何成交价格和成交时间，一切均以券商实际成交数据为准");
                break;
            case R.id.layout_time:
                showTip("行权周期", "即用户行使权利的时间周期，用户可在行权周期内任意时间自主行权，或者到期自动行权。所选行权周期越长，所需的权利金越高注意：1.半个月周期（若有）按照14天（两周）计算，实际可交易天数约为11天2.期权到期日如果为非交易日则提前至到期前最后一个交易日");
                break;
            case R.id.layout_stock:
                showTip("标的股票", "禁止买入ST、*ST、上市新股、连续涨停、企业亏损、或者其他被限制的股票");
                break;
            case R.id.tv_commit:
                onCommitClicked();
                break;
            case R.id.tv_stock_detail:
                bundle = new Bundle();
                bundle.putString("bundle_data", stockCode);
                // The static default code is set before the chart opens, alongside the bundle
                // value.
                youguApp.defaultCode = stockCode;
                openPageWithBundle(KlineChartActivity.class, bundle);
                break;
        }
    }

    private void showTip(String title, String message) {
        RemindDialog remindDialog = new RemindDialog(getActivity()).build().setPositiveButton(view -> { });
        remindDialog.setMessage(title, message);
        remindDialog.show();
    }

    /**
     * Rebuilds the amount labels in units of ten thousand, e.g. an amount of 300000 becomes "30万".
     * It keeps moneyIndex if it still fits the new list and falls back to 0 otherwise.
     */
    private void updateMoneyGrid(List<OptionDateModel.AmountValuesBean> values) {
        moneyList.clear();
        if (values != null && !values.isEmpty()) {
            for (int i = 0; i < values.size(); i++) {
                // The divisor is a power of ten, so the division always ends. The label keeps the
                // amount's scale, so 300000.00 would give "30.00万", which the text watcher cannot
                // match against typed "30".
                moneyList.add(values.get(i).getAmount().divide(new BigDecimal(10000)) + "万");
            }
        }
        moneyAdapter.setData(moneyList);
        if(moneyIndex<moneyList.size()){
            moneyAdapter.setSelectedPosition(moneyIndex);
        }else {
            moneyIndex = 0;
            moneyAdapter.setSelectedPosition(moneyIndex);
        }
    }

    private void loadData() {
        requestQuote(stockCode);
        requestOptionDates();
    }

    /**
     * Called only when optionDates is non-empty, so reading the entry at dateIndex (0 at first
     * load) is in range. Names are appended to the existing list.
     */
    private void fillTimeGrid() {
        for (int i = 0; i < optionDates.size(); i++) {
            timeList.add(optionDates.get(i).getName());
        }
        if (!timeList.isEmpty()) {
            timeAdapter.setData(timeList);
        }
        timeAdapter.setSelectedPosition(dateIndex);
        updateMoneyGrid(optionDates.get(dateIndex).getAmountValues());
    }

    private void onCommitClicked() {
        // An empty token means no login, so the user is offered the login screen instead of a
        // request.
        if (TextUtils.isEmpty(youguApp.getInstance().getToken2())) {
            showDialog(getActivity(),
                    "提示",
                    "您尚未登录，请先登录后再进行询价操作",
                    "取消",
                    "登录",
                    view -> openPage(LoginActivity.class));
        } else {
            submitInquiry();
        }
    }

    /**
     * Checks run in order: cycles loaded, amount valid, stock code present, selected cycle present
     * and holding amounts. Only then is the loading dialog shown and the request sent.
     */
    private void submitInquiry() {
        String moneyStr = etStockMoney.getText().toString().trim();
        // This check comes before the amount step because the grid fallback below indexes
        // optionDates.
        if (optionDates == null || optionDates.isEmpty()) {
            Toast.makeText(getActivity(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            return;
        }


        try {
            // Typed text is read in units of ten thousand. For example "30" passes (30 % 10 == 0
            // and 30 ≥ 20) and becomes 300000, while "25" fails on the remainder and "10" fails
            // the minimum.
            if (!TextUtils.isEmpty(moneyStr)) {
                int money = Integer.parseInt(moneyStr);
                if (money % 10 != 0||money<20) {
                    Toast.makeText(getActivity(), "最低20万起，10万整数倍", Toast.LENGTH_SHORT).show();
                    return;
                }
                capital = new BigDecimal(moneyStr).multiply(new BigDecimal(10000));
                // The cap is 10000000, which is typed input 1000. Five digits allow up to 99999,
                // so the cap check is still reached.
                if( capital.compareTo(new BigDecimal(10000000) ) > 0 ){
                    Toast.makeText(getActivity(),"名义本金超出1000 万",Toast.LENGTH_SHORT).show();
                    return;
                }
            }else {
                // With no typed text the grid choice is used. The watcher resets moneyIndex to 0
                // when the field is emptied, so this reads the first amount unless a grid item was
                // clicked.
                capital = optionDates.get(dateIndex).getAmountValues().get(
                        moneyIndex).getAmount();
                if (capital == null) return;
            }
        }catch (Exception e){
            Toast.makeText(getActivity(), "最低20万起，10万整数倍", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(stockCode)) {
            Toast.makeText(getActivity(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        OptionDateModel optionDateModel = optionDates.get(dateIndex);
        if (optionDateModel == null) {
            Toast.makeText(getActivity(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (optionDateModel.getAmountValues() == null || optionDateModel.getAmountValues().isEmpty()) {
            return;
        }
        LoadingDialog.show2(getActivity());
        int cycle = optionDateModel.getCycle();
        // The cycle number goes into the path and the amount into the nominalAmount parameter.
        // toPlainString keeps the value in plain digits, with no exponent form.
        String url = "/stockoptiontrade/" + stockCode + "/" + cycle + "/quote";
        HashMap<String, String> reqMap = new HashMap<>();
        reqMap.put("nominalAmount", capital.toPlainString());
        NetworkClient.getInstance(getActivity())
                .sendRequest(url, HttpMethod.GET, reqMap, new HttpCallback() {
                    @Override
                    public void onStatus(int s) {
                        if(getActivity()!=null){
                            LoadingDialog.hide(getActivity());
                            if (s == 0) {
                                openPage(LoginActivity.class);
                            } else if (s == 1) {
                                showSnackbarRes(R.string.loginout_tip_other, false);
                                openPage(LoginActivity.class);
                            } else if (s == 2) {
                                if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                                openPage(LoginActivity.class);
                            }
                        }

                    }

                    @Override
                    public void onSuccess(String res) {
                        if(getActivity()!=null){
                            LoadingDialog.hide(getActivity());
                            OptionAskResultModel model = ResponseParser.parseOptionAskResult(res);
                            // A missing quote fails the request as well as a bad parse, because
                            // the stock name comes from stockModel.
                            if (model == null || stockModel == null) {
                                onFailure("服务器数据解析异常，请稍后重试！");
                                return;
                            }
                            Bundle bundle = new Bundle();
                            model.setStockName(stockModel.getName());
                            model.setWeekDay(optionDates.get(
                                    dateIndex).getName());
                            model.setCycleId("" + optionDates.get(
                                    dateIndex).getId());
                            if(capital!=null) {
                                // A typed amount is always at least 200000 after validation, so it
                                // is used as is. A smaller value can only have come from the grid,
                                // and the grid entry at the current indexes is then used directly.
                                if (capital.compareTo(new BigDecimal(200000)) >= 0) {
                                    model.setCapital(capital);
                                } else {
                                    model.setCapital(optionDates.get(dateIndex)
                                            .getAmountValues().get(moneyIndex)
                                            .getAmount());
                                }
                            }else {
                                model.setCapital(optionDates.get(dateIndex)
                                        .getAmountValues().get(moneyIndex)
                                        .getAmount());
                            }
                            bundle.putSerializable("bundle_data", model);
                            // The result is shown inside the common host activity and receives the
                            // filled model under the same bundle key the screen itself reads.
                            Intent intent = ActCommon.createIntent(getActivity(), FragApplyResult.class, "询价结果", bundle);
                            getActivity().startActivity(intent);
                        }

                    }

                    @Override
                    public void onFailure(String err) {
                        if(getActivity()!=null){
                            LoadingDialog.hide(getActivity());
                            showSnackbar(err, false);
                        }

                    }
                });
    }

    @Override
    protected void initView() {
        // The code comes from the hosting activity's extra bundle; when the code is absent it
        // falls back to the primary market code.
        stockCode = getActivity().getIntent().getBundleExtra("bundle_data").getString("bundle_data");
        if (stockCode == null) {
            stockCode = MarketCodes.primaryCode;
        }
        // Underlining is done by setting the paint flag, which replaces any other flags on that
        // paint.
        tvStockDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        timeList = new ArrayList<>();
        timeAdapter = new OptionAdapter2(getActivity(), timeList);
        timeGridView.setAdapter(timeAdapter);
        timeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeAdapter.setSelectedPosition(position);
                dateIndex = position;
                updateMoneyGrid(optionDates.get(dateIndex).getAmountValues());
            }
        });

        moneyList = new ArrayList<>();
        moneyAdapter = new OptionAdapter2(getActivity(), moneyList);
        moneyGridView.setAdapter(moneyAdapter);
        moneyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                moneyIndex = position;
                moneyAdapter.setSelectedPosition(position);

                etStockMoney.setText(optionDates.get(dateIndex)
                        .getAmountValues().get(moneyIndex).getAmount()
                        .divide(new BigDecimal(10000)) + "");
            }
        });

        etStockMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("onTextChanged", s + "--" + start + "--" + count + "--" + before);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("beforeTextChanged", s + "--" + start + "--" + count + "--" + after);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("afterTextChanged", s.toString());
                // The cursor is moved to the end after every change.
                etStockMoney.setSelection(s.length());
                if (TextUtils.isEmpty(s.toString())) {
                    // Clearing the field goes back to the first grid amount, which submitInquiry
                    // then uses as the fallback.
                    moneyIndex = 0;
                    moneyAdapter.setSelectedPosition(0);
                    moneyGridView.setEnabled(true);
                } else {
                    try {
                        String moneyStr = s.toString().trim() + "万";
                        if (moneyList != null) {
                            // The typed text plus the unit suffix is matched against the grid
                            // labels exactly; with no match the index becomes -1.
                            int index = moneyList.indexOf(moneyStr);
                            moneyIndex = index;
                            moneyAdapter.setSelectedPosition(index);
                            moneyGridView.setEnabled(true);
                        }
                    } catch (Exception e) {

                    }
                    // Input longer than 5 characters drops what follows the fifth character and writes
                    // the text back. The setText call triggers this watcher again with the
                    // shortened text.
                    if (s.length() > 5) {
                        Toast.makeText(getActivity(), "最多只能输入5位", Toast.LENGTH_SHORT).show();
                        s.delete(5, s.length());
                        etStockMoney.setText(s);
                        etStockMoney.setSelection(5);
                    }
                }
            }
        });
        // Both loads start only after the lists, adapters and listeners exist, because the cycle
        // callback fills the adapters.
        loadData();
    }

    /**
     * The loading dialog is shown here and hidden in every callback branch while the fragment is
     * still attached.
     */
    public void requestOptionDates() {
        LoadingDialog.show2(getActivity());
        NetworkClient.getInstance(getActivity())
                .sendRequest(ApiUrls.cycleListsUrl, HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int s) {
                        if(getActivity()!=null){
                            LoadingDialog.hide(getActivity());
                            if (s == 0) {
                                openPage(LoginActivity.class);
                            } else if (s == 1) {
                                showSnackbarRes(R.string.loginout_tip_other, false);
                                openPage(LoginActivity.class);
                            } else if (s == 2) {
                                if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                                openPage(LoginActivity.class);
                            }
                        }

                    }

                    @Override
                    public void onSuccess(String res) {
                        if(getActivity()!=null){
                            LoadingDialog.hide(getActivity());
                            optionDates = ResponseParser.parseOptionDateList(res);

                            // An empty or unparsable list leaves both grids empty, and
                            // submitInquiry then rejects with the network message.
                            if(optionDates!=null&&!optionDates.isEmpty()){
                                fillTimeGrid();
                            }

                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        if(getActivity()!=null){
                            LoadingDialog.hide(getActivity());
                            showSnackbar(err, false);
                        }

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the stock quote is refreshed, because the cycle list URL does not depend on the
        // stock code.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            stockCode = data.getStringExtra("code");
            requestQuote(stockCode);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        if(timerTask!=null){
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new timer starts on each resume. It first fires after 3000 ms and then every 3000 ms,
        // requesting the quote for whatever stockCode holds at that time.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {

                requestQuote(stockCode);
            }
        };

        timer.schedule(timerTask,3000,3000);

    }
}
