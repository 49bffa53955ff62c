/*
 * Builds the order screen for one futures contract, where the user buys up or buys down, picks a
 * quantity, a stop-loss and a stop-profit, and sees the fees for that choice. Setup runs as a
 * chain. initView reads the contract id and direction, loadContract fetches the contract, and its
 * success fetches the stop-loss/profit options. Only when that list is non-empty is the contract
 * bound to the views and a live quote subscription sent. Quote messages from EventBus update the
 * ask or bid price and the rate on the shared futureModel. A buy tap checks the quantity, then the
 * real-name status on the server, then posts the order at market price or at a price taken from
 * the limit dialog.
 */
package com.norratra.ui.frag.future;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norratra.adapter.GridTextAdapter;
import com.norratra.adapter.OptionAdapter2;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.format.DeviceIdUtils;
import com.norratra.model.SettingRemindModel;
import com.norratra.model.future.FutureModel;
import com.norratra.model.future.FuturesStopLossOrProfit;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.ActCommon;
import com.norratra.ui.base.FragBase;
import com.norratra.ui.frag.settings.FragCertification;
import com.norratra.view.NoGridView;
import com.norratra.view.RemindDialog;
import com.norratra.view.dialog.LoadingDialog;
import com.norratra.view.dialog.PriceSettingDialog;
import com.wb.futures.quotes.server.protobuf.java.Command;
import com.wb.futures.quotes.server.protobuf.java.QuoteProto;
import com.wb.futures.quotes.server.protobuf.java.PushProto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Much of the state is shared between the fee display and the order request: the same
 * totalQuantity, lossIndex, stopLossId and selectedProfit that drive refreshAmounts are what
 * submitOrder sends.
 */
public class FragFutureBuy extends FragBase {


    @BindView(R.id.iv_cash_left)
    ImageView ivCashLeft;
    @BindView(R.id.tv_cash_left)
    TextView tvCashLeft;
    @BindView(R.id.tv_cash_rmb)
    TextView tvCashRmb;
    @BindView(R.id.tv_cash_dollar)
    TextView tvCashDollar;
    @BindView(R.id.iv_nightcash_left)
    ImageView ivNightcashLeft;
    @BindView(R.id.tv_nightcash_left)
    TextView tvNightcashLeft;
    @BindView(R.id.tv_nightcash_rmb)
    TextView tvNightcashRmb;
    @BindView(R.id.tv_nightcash_dollar)
    TextView tvNightcashDollar;
    @BindView(R.id.iv_sold_left)
    ImageView ivSoldLeft;
    @BindView(R.id.tv_sold_left)
    TextView tvSoldLeft;
    @BindView(R.id.tv_sold_rmb)
    TextView tvSoldRmb;
    @BindView(R.id.tv_sold_dollar)
    TextView tvSoldDollar;
    @BindView(R.id.iv_defer_left)
    ImageView ivDeferLeft;
    @BindView(R.id.tv_defer_left)
    TextView tvDeferLeft;
    @BindView(R.id.tv_defer_rmb)
    TextView tvDeferRmb;
    @BindView(R.id.tv_defer_dollar)
    TextView tvDeferDollar;
    @BindView(R.id.iv_deal_left)
    ImageView ivDealLeft;
    @BindView(R.id.tv_deal_left)
    TextView tvDealLeft;
    @BindView(R.id.tv_deal_rmb)
    TextView tvDealRmb;
    @BindView(R.id.tv_deal_dollar)
    TextView tvDealDollar;
    @BindView(R.id.tv_total_rmb)
    TextView tvTotalRmb;
    @BindView(R.id.tv_total_dollar)
    TextView tvTotalDollar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_buyprice)
    TextView tvBuyprice;
    @BindView(R.id.tv_newprice)
    TextView tvNewprice;
    @BindView(R.id.et_buynum)
    EditText etBuynum;
    @BindView(R.id.ngv_num)
    NoGridView ngvNum;
    @BindView(R.id.ngv_loss)
    NoGridView ngvLoss;
    @BindView(R.id.ngv_profit)
    NoGridView ngvProfit;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.layout_buy_left)
    LinearLayout layoutBuyLeft;
    @BindView(R.id.layout_buy_right)
    LinearLayout layoutBuyRight;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    //buy_type,0:买涨；1：买跌
    private int buyType;
    /**
     * Read from the launching intent's bundle; appended to the contract URL and sent as contractId
     * with the order.
     */
    private String contractId;
    /**
     * Options from the second request. Each entry gives a stop-loss fee, a reserve fund, an id and
     * a comma-separated stop-profit list. lossIndex points into it, and refreshAmounts and
     * submitOrder do nothing while it is null or empty.
     */
    private List<FuturesStopLossOrProfit> stopLossOrProfitList;
    /**
     * Contract from the first request. Quote events overwrite its ask or bid price in place, so
     * later reads see the newest price.
     */
    private FutureModel futureModel;
    /**
     * Copied with symbol from the contract; resumeQuote resubscribes only when both are non-empty.
     */
    private String contractNo;
    private String symbol;
    /**
     * Conversion factor between the contract currency and RMB, taken from the model on bind and on
     * every quote. Fee methods multiply by it to get RMB, or divide by it (2 decimals, half-even)
     * to get the contract currency.
     */
    private BigDecimal rate;
    /**
     * Preset quantities as display strings like "5手"; the text watcher finds a typed number by
     * building the same string.
     */
    private List<String> quantityList;
    private OptionAdapter2 quantityAdapter;
    private List<String> lossList;
    private GridTextAdapter lossAdapter;
    private List<String> profitList;
    private GridTextAdapter profitAdapter;
    /**
     * Position in the preset quantities; indexOf makes it -1 when the typed number is not a
     * preset.
     */
    private int quantityIndex;
    /**
     * Position of the chosen stop-loss in stopLossOrProfitList; it also picks the reserve fund
     * used by the cash and total fees.
     */
    private int lossIndex;
    /**
     * Chosen stop-profit text, sent as-is as perUnitLimitProfitAmount; while it is empty,
     * submitOrder returns without sending.
     */
    private String selectedProfit;

    //Order Price:0-对手对，1-指定价
    private int orderPriceType;
    /**
     * Quantity that is both shown in the fees and ordered. Zero means unset, and refreshAmounts
     * then fills it from the preset at quantityIndex.
     */
    private int totalQuantity;
    /**
     * Set only by the limit dialog's confirm; sent as the entrust price of LMT orders.
     */
    private BigDecimal entrustPrice;
    /**
     * Id of the chosen stop-loss entry, kept in step with lossIndex by setupLossOptions and its
     * click handler.
     */
    private int stopLossId;

    /**
     * Created on the first limit order and reused afterwards; while it exists, each quote pushes
     * the current ask or bid price into it.
     */
    PriceSettingDialog priceDialog;


    private void releaseQuote() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_future_buy;
    }

    /** Whether the limit price dialog is open. */
    private boolean dialogShowing;

    private void setDialogShowing(boolean showing) {
        dialogShowing = showing;
    }

    @Override
    protected void initView() {
        // Must be paired with the unregister in onDestroy. A view built again on the same instance
        // is already registered, and registering twice would make EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getActivity().getIntent().getBundleExtra("bundle_data");
        if (bundle != null) {
            buyType = bundle.getInt("buytype");
            contractId = bundle.getString("contractid");
        } else {
            showSnackbar("数据加载出错，请稍后重试！", false);
            // finish() only schedules closing. When the bundle is missing, the rest of this method
            // still runs, with buyType at its default 0 and contractId null.
            getActivity().finish();
        }
        // buyType 0 labels the price as buy-up and any other value as buy-down; updateNewPrice and
        // submitOrder split on the same test.
        if (buyType == 0) {
            tvBuyprice.setText("买涨价：");
        } else {
            tvBuyprice.setText("买跌价：");
        }
        // initInputs creates the lists and adapters that the network callbacks fill, so it runs
        // before loadContract starts the request chain.
        initInputs();
        initPlaceholders();
        loadContract();
    }


    private void initPlaceholders() {
    }

    /**
     * Creates the empty option lists and a placeholder quantity adapter. It also installs the
     * watcher that keeps the typed quantity, the highlighted preset and the fee figures in step.
     * setupQuantityOptions later swaps in a new adapter; the watcher reads the field each time, so
     * it reaches the current one.
     */
    private void initInputs() {
        quantityList = new ArrayList<>();
        quantityAdapter = new OptionAdapter2(getActivity(), quantityList);
        ngvNum.setAdapter(quantityAdapter);

        lossList = new ArrayList<>();
        profitList = new ArrayList<>();
        etBuynum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end, since the setText calls below reset it.
                etBuynum.setSelection(s.length());
                String str = s.toString();
                // Cleared field: the quantity goes back to 0 and the first preset is highlighted.
                // refreshAmounts at the end then fills totalQuantity from that preset, so the fees
                // show the first preset's figures.
                if (TextUtils.isEmpty(str)) {
                    totalQuantity = 0;
                    quantityIndex = 0;
                    quantityAdapter.setSelectedPosition(0);
                    ngvNum.setEnabled(true);
                } else {
                    // Text that parseInt rejects, such as a value above Integer.MAX_VALUE, lands
                    // in the empty catch and leaves totalQuantity as it was.
                    try {
                        int input = Integer.parseInt(str);
                        // Zero is refused. Clearing the field re-enters this watcher with empty
                        // text, which takes the branch above.
                        if (input == 0) {
                            etBuynum.setText("");
                        } else {
                            String quantitySelector = str + "手";
                            if (quantityList != null) {
                                // Looks up the preset label, e.g. typing 5 searches for "5手". A
                                // number that is not a preset gives index -1 but still becomes
                                // totalQuantity.
                                int tempIndex = quantityList.indexOf(quantitySelector);
                                quantityIndex = tempIndex;
                                quantityAdapter.setSelectedPosition(tempIndex);
                                ngvNum.setEnabled(true);
                                totalQuantity = Integer.parseInt(str);
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Over three characters, the character at index 2 is removed, e.g. "1234"
                    // becomes "124". The setText re-enters the watcher with the shorter text, so
                    // the 1234 parsed above is overwritten by 124.
                    if (s.length() > 3) {
                        Toast.makeText(getActivity(), "最多只能输入3位", Toast.LENGTH_SHORT).show();
                        s.delete(2, 3);
                        etBuynum.setText(s);
                        etBuynum.setSelection(s.length());
                    }
                }
                // Runs on every change, re-entries included, so the fees follow the latest
                // quantity.
                refreshAmounts(lossIndex);
            }
        });
    }

    /**
     * Opens the loading dialog and fetches the contract by id. On success it records the contract
     * number and symbol and hands the commodity id to loadStopLossOrProfit.
     */
    private void loadContract() {
        LoadingDialog.show2(getActivity());
        NetworkClient networkClient = NetworkClient.getInstance(getActivity());
        networkClient.sendRequest(ApiUrls.futuresContractUrl + contractId, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int actionType) {
                // Callbacks can arrive after the fragment is detached; a null getActivity() means
                // there is no screen to update, so nothing is touched.
                if (getActivity() != null) {
                    LoadingDialog.hide(getActivity());
                    youguApp.getInstance().saveInfoModel(null);
                    if (actionType == 0) {
                        openPage(LoginActivity.class);
                    } else if (actionType == 1) {
                        showSnackbarRes(R.string.loginout_tip_other, false);
                        openPage(LoginActivity.class);
                    } else if (actionType == 2) {
                        if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                        openPage(LoginActivity.class);
                    }
                }
            }

            @Override
            public void onSuccess(String response) {
                if (getActivity() != null) {
                    LoadingDialog.hide(getActivity());
                    futureModel = ResponseParser.parseFuture(response);
                    // A response that fails to parse stops the chain here with no message.
                    if (futureModel != null) {
                        contractNo = futureModel.getContractNo();
                        symbol = futureModel.getSymbol();
                        int commodityId = futureModel.getCommodityId();
                        loadStopLossOrProfit(commodityId);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getActivity() != null) {
                    LoadingDialog.hide(getActivity());
                    showSnackbar(msg, false);
                }
            }
        });
    }

    /**
     * Second link of the chain: fetches the stop-loss/profit options for the contract's commodity.
     * The views are bound and the quote subscription is sent only from here, so neither happens if
     * this request fails or returns no options.
     */
    private void loadStopLossOrProfit(int commodityId) {
        NetworkClient networkClient = NetworkClient.getInstance(getActivity());
        networkClient.sendRequest(ApiUrls.contractLossOrProfitUrl + commodityId, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int actionType) {
                if (getActivity() != null) {
                    LoadingDialog.hide(getActivity());
                    youguApp.getInstance().saveInfoModel(null);
                    if (actionType == 0) {
                        openPage(LoginActivity.class);
                    } else if (actionType == 1) {
                        showSnackbarRes(R.string.loginout_tip_other, false);
                        openPage(LoginActivity.class);
                    } else if (actionType == 2) {
                        if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                        openPage(LoginActivity.class);
                    }
                }
            }

            @Override
            public void onSuccess(String response) {
                if (getActivity() != null) {
                    stopLossOrProfitList = ResponseParser.parseStopLossOrProfitList(response);
                    // An empty or unparsable list ends setup here, before bindContract, which
                    // reads entry 0 of it.
                    if (stopLossOrProfitList == null || stopLossOrProfitList.isEmpty()) {
                        return;
                    }
                    bindContract(futureModel);
                    subscribeQuote(contractNo, symbol);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getActivity() != null) {
                    LoadingDialog.hide(getActivity());
                    showSnackbar(msg, false);
                }
            }
        });
    }

    /**
     * Builds the stop-loss grid from the list that the second request stored.
     */
    private void setupStopLossOptions() {
        setupLossOptions(stopLossOrProfitList);
    }

    /**
     * Fills the stop-loss grid with each entry's stop-loss fee, selects entry 0 and builds its
     * stop-profit grid. A click moves lossIndex and stopLossId to the tapped entry, rebuilds the
     * stop-profit grid from it, and refreshes the fees, because cash and total depend on the
     * entry's reserve fund.
     */
    private void setupLossOptions(List<FuturesStopLossOrProfit> stopLossList) {
        lossList.clear();
        for (int i=0;i<stopLossList.size();i++){
            lossList.add(stopLossList.get(i).getStopLossFee().toPlainString());
        }
        lossAdapter = new GridTextAdapter(getActivity(), lossList, futureModel.getCurrencySign(), lossList.size());
        ngvLoss.setAdapter(lossAdapter);
        ngvLoss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lossAdapter.setSelectedPosition(position);
                lossIndex = position;
                stopLossId = stopLossList.get(position).getId();
                setupProfitOptions(stopLossList.get(position).getStopProfitFee());
                refreshAmounts(lossIndex);
            }
        });
        // The initial selection is entry 0. lossIndex is not touched here, so it keeps its current
        // value, which is 0 on the first bind.
        lossAdapter.setSelectedPosition(0);
        stopLossId = stopLossList.get(0).getId();
        setupProfitOptions(stopLossList.get(0).getStopProfitFee());
    }

    // profitOptions is a comma separated list of stop-profit amounts
    private void setupProfitOptions(String profitOptions) {
        // An empty string leaves the previous stop-profit grid and selectedProfit unchanged.
        // Otherwise, e.g. "100,200,300" gives three options, and selectedProfit is "100" until
        // another one is tapped.
        if(!TextUtils.isEmpty(profitOptions)){
            profitList.clear();
            String[] profits = profitOptions.split(",");
            for (int i=0;i<profits.length;i++){
                profitList.add(profits[i]);
            }
            // A new adapter is made per call, because the options differ for each stop-loss entry.
            profitAdapter = new GridTextAdapter(getActivity(), profitList, futureModel.getCurrencySign(), profitList.size());
            ngvProfit.setAdapter(profitAdapter);
            ngvProfit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    profitAdapter.setSelectedPosition(position);
                    selectedProfit = profitList.get(position);
                }
            });
            selectedProfit = profitList.get(0);
            profitAdapter.setSelectedPosition(0);
        }
    }

    /**
     * Turns the contract's preset quantities into "N手" labels and a fresh grid, then selects the
     * first: quantityIndex 0, with totalQuantity taken from it. A missing or empty preset set
     * leaves the list and grid as they were.
     */
    private void setupQuantityOptions(FutureModel newData) {
        List<FutureModel.SelectorModel> newData2 = newData.getPreQuantitySet();
        if (newData2 != null && !newData2.isEmpty()) {
            quantityList.clear();
            for (int i = 0; i < newData2.size(); i++) {
                String str = newData2.get(i).getQuantity() + "手";
                quantityList.add(str);
            }
            quantityAdapter = new OptionAdapter2(getActivity(), quantityList);
            ngvNum.setAdapter(quantityAdapter);
            ngvNum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    quantityAdapter.setSelectedPosition(position);
                    quantityIndex = position;
                    // Writes the preset into the field, which also runs the text watcher; with
                    // distinct presets, the watcher's lookup lands on this same index.
                    syncQuantityText();
                    refreshAmounts(lossIndex);
                }
            });
            quantityIndex = 0;
            totalQuantity = newData2.get(quantityIndex).getQuantity();
            quantityAdapter.setSelectedPosition(quantityIndex);
        }
    }

    /**
     * Recomputes every fee label for totalQuantity and the stop-loss entry at stopLossIndex. Until
     * the contract, a non-empty option list and a non-empty preset set all exist, it does nothing,
     * so watcher calls made before setup finishes change nothing.
     */
    private void refreshAmounts(int stopLossIndex) {
        if (futureModel != null && stopLossOrProfitList != null && !stopLossOrProfitList.isEmpty()) {
            List<FutureModel.SelectorModel> preQuantitySet = futureModel.getPreQuantitySet();
            if (preQuantitySet != null && !preQuantitySet.isEmpty()) {
                // An unset quantity falls back to the highlighted preset; after the field is
                // cleared, quantityIndex is 0, so the first preset is used.
                if (totalQuantity <= 0) {
                    totalQuantity = preQuantitySet.get(quantityIndex).getQuantity();
                }
                updateSoldFee(futureModel, totalQuantity);
                updateCashFund(futureModel, totalQuantity,stopLossIndex);
                updateDealFee(futureModel, totalQuantity);
                updateDeferFee(futureModel, totalQuantity);
                updateNightCashFee(futureModel, totalQuantity);
                updateRate(futureModel, totalQuantity);
                updateTotalFund(futureModel, totalQuantity, stopLossIndex);
            }
        }
    }

    /**
     * Keeps the limit dialog's reference price current: the ask price for buy-up and the bid price
     * for buy-down, the same side that updateNewPrice shows.
     */
    private void updateEntrustPrice(FutureModel newData) {
        if (priceDialog != null) {
            if (buyType == 0) {
                priceDialog.updateLastPrice(newData.getAskPrice());
            } else {
                priceDialog.updateLastPrice(newData.getBidPrice());
            }
        }
    }

    /**
     * Overnight reserve per unit times quantity. The plain ¥ figure is the product itself, and the
     * bracketed figure is that product divided by rate; e.g. 300 × 2 = 600 shows ¥600 and, at rate
     * 7, 85.71.
     */
    private void updateNightCashFee(FutureModel newData, int totalQuantity) {
        if (totalQuantity > 0) {
            BigDecimal nightCash = newData.getOvernightPerUnitReserveFund().multiply(new BigDecimal(totalQuantity));
            if (hasRate()) {
                String dollarNightCash = nightCash.divide(rate, 2, RoundingMode.HALF_EVEN).toPlainString();
                tvNightcashDollar.setText("（" + newData.getCurrencySign() + dollarNightCash + ")");
                tvNightcashRmb.setText("¥" + nightCash);
            }
        }
    }

    private void updateNewPrice(FutureModel newData) {
        // 买涨价：0; 买跌价：1
        if (buyType == 0) {
            tvNewprice.setText(newData.getAskPrice().toPlainString());
        } else {
            tvNewprice.setText(newData.getBidPrice().toPlainString());
        }
    }

    /**
     * The dialog is built once, with futureModel as it is at that moment, and reused afterwards;
     * quote updates reach it through updateEntrustPrice. Confirm stores the chosen price and
     * submits a limit order; cancel only clears the flag.
     */
    private void showPriceSettingDialog() {
        if (priceDialog == null) {
            priceDialog = new PriceSettingDialog(getBaseActivity(), futureModel, buyType, new PriceSettingDialog.OnPriceSettingListener() {
                @Override
                public void onCancel() {
                    setDialogShowing(false);
                }

                @Override
                public void onConfirm(BigDecimal entrustPrice) {
                    setDialogShowing(false);
                    FragFutureBuy.this.entrustPrice = entrustPrice;
                    placeOrder();
                }
            }).create();
        }
        priceDialog.show();
    }

    /**
     * The RMB total per unit is the reserve fund converted by rate, plus the opening and closing
     * service fees, then times quantity. E.g. reserve 500, rate 7, fees 20 + 20, quantity 2 gives
     * (3500 + 40) × 2 = 7080 in RMB, and 7080 / 7 = 1011.43 in the contract currency.
     */
    private void updateTotalFund(FutureModel newData, int totalQuantity, int pos) {
        if (totalQuantity > 0) {
            BigDecimal stopLossFee = stopLossOrProfitList.get(pos).getReserveFund();
            if (hasRate()) {
                BigDecimal totalFund = stopLossFee.multiply(rate)
                        .add(newData.getOpenwindServiceFee().add(newData.getUnwindServiceFee()))
                        .multiply(new BigDecimal(totalQuantity));
                String dollarTotalFee = totalFund.divide(rate, 2, RoundingMode.HALF_EVEN).toPlainString();
                tvTotalDollar.setText("（" + newData.getCurrencySign() + dollarTotalFee + ")");
                tvTotalRmb.setText("¥" + totalFund);
            }
        }
    }

    /**
     * Opening plus closing service fee per unit, times quantity, taken as RMB. The figure with the
     * currency sign is that amount divided by rate, and the RMB amount goes in brackets.
     */
    private void updateDealFee(FutureModel newData, int totalQuantity) {
        if (totalQuantity > 0) {
            BigDecimal dealFee = (newData.getOpenwindServiceFee().add(newData.getUnwindServiceFee()))
                    .multiply(new BigDecimal(totalQuantity));
            if (hasRate()) {
                String dollarDealFee = dealFee.divide(rate, 2, RoundingMode.HALF_EVEN).toPlainString();
                tvDealDollar.setText(newData.getCurrencySign() + dollarDealFee);
                tvDealRmb.setText("（¥" + dealFee + ")");
            }
        }
    }

    /**
     * Overnight deferred fee per unit times quantity, laid out like the deal fee: the converted
     * figure first, then the RMB amount in brackets.
     */
    private void updateDeferFee(FutureModel newData, int totalQuantity) {
        if (totalQuantity > 0) {
            BigDecimal deferFee = newData.getOvernightPerUnitDeferredFee().multiply(new BigDecimal(totalQuantity));
            if (hasRate()) {
                String dollarDeferFee = deferFee.divide(rate, 2, RoundingMode.HALF_EVEN).toPlainString();
                tvDeferDollar.setText(newData.getCurrencySign() + dollarDeferFee);
                tvDeferRmb.setText("（¥" + deferFee + ")");
            }
        }
    }

    /**
     * Every fee method and updateRate checks this first. A null or non-positive rate leaves their
     * labels unchanged and keeps divide() from throwing ArithmeticException on zero.
     */
    private boolean hasRate() {
        return rate != null && rate.compareTo(new BigDecimal(0)) > 0;
    }

    /**
     * Unlike the other fees, the reserve fund is taken as contract currency. The figure with the
     * currency sign is reserve × quantity, and the bracketed RMB figure multiplies it by rate,
     * unrounded; e.g. 500 × 2 = 1000 becomes 7000 at rate 7.
     */
    private void updateCashFund(FutureModel newData, int totalQuantity,int pos) {
        if (totalQuantity > 0) {
            BigDecimal cashFee = stopLossOrProfitList.get(pos).getReserveFund().multiply(new BigDecimal(totalQuantity));
            if (hasRate()) {
                String dollarCashFee = cashFee.multiply(rate).toPlainString();
                tvCashDollar.setText(newData.getCurrencySign() + cashFee);
                tvCashRmb.setText("（¥" + dollarCashFee + ")");
            }
        }
    }

    /**
     * Per-unit forced-close amount times quantity; the RMB figure is shown plain and the converted
     * figure in brackets.
     */
    private void updateSoldFee(FutureModel newData, int totalQuantity) {
        if (totalQuantity > 0) {
            BigDecimal soldFee = newData.getPerUnitUnwindPoint().multiply(new BigDecimal(totalQuantity));
            if (hasRate()) {
                String dollarSoldFee = soldFee.divide(rate, 2, RoundingMode.HALF_EVEN).toPlainString();
                tvSoldDollar.setText("（" + newData.getCurrencySign() + dollarSoldFee + ")");
                tvSoldRmb.setText("¥" + soldFee);
            }
        }
    }

    /**
     * Per-quote refresh: takes the newest rate and pushes the price to the label and to the
     * dialog. The fee labels are not recomputed here, so they use the new rate only at the next
     * refreshAmounts.
     */
    private void updateFutureModel(FutureModel newData) {
        if (newData != null) {
            rate = newData.getRate();
            updateNewPrice(newData);
            updateEntrustPrice(newData);
        }
    }


    /**
     * Shows one unit of the contract currency as equal to rate RMB; the quantity argument is not
     * read.
     */
    private void updateRate(FutureModel newData, int totalQuantity) {
        if (hasRate()) {
            tvRate.setText("1" + newData.getCurrencyName() + " = " + rate + "人民币");
        }
    }

    /**
     * Shows the per-order limit that validateAndBuy enforces.
     */
    private void updateBuyNumHint(FutureModel newData) {
        etBuynum.setHint("可手动输入交易数量（最大" + newData.getPerOrderLimit() + "手）");
    }

    /**
     * Binds the contract once both requests have succeeded. The rate is set first because
     * refreshAmounts at the end divides by it. The quantity and stop-loss grids come next because
     * refreshAmounts reads the totalQuantity and stop-loss entries they set.
     */
    private void bindContract(FutureModel future) {
        if (future != null) {
            rate = future.getRate();
            tvName.setText(future.getName() + future.getSymbol() + future.getContractNo());
            tvTime.setText("持仓至" + future.getAutomaticWarehouseTime() + "自动平仓");
            updateNewPrice(future);
            updateBuyNumHint(future);
            setupQuantityOptions(future);
            setupStopLossOptions();
            refreshAmounts(lossIndex);
        }
    }

    /**
     * Copies the preset at quantityIndex into totalQuantity and into the field; the setText also
     * runs the text watcher.
     */
    private void syncQuantityText() {
        List<FutureModel.SelectorModel> newData = futureModel.getPreQuantitySet();
        if (newData != null && !newData.isEmpty()) {
            totalQuantity = newData.get(quantityIndex).getQuantity();
            etBuynum.setText("" + totalQuantity);
        }
    }

    /**
     * Each info icon and its label share one tip. The two buy buttons set orderPriceType first,
     * because checkRealNameAndBuy reads it later in its callback: the left button is market (0)
     * and the right is limit (1).
     */
    @OnClick({R.id.iv_cash_left, R.id.tv_cash_left, R.id.iv_sold_left, R.id.tv_sold_left,
            R.id.iv_nightcash_left, R.id.tv_nightcash_left, R.id.iv_defer_left, R.id.tv_defer_left,
            R.id.iv_deal_left, R.id.tv_deal_left, R.id.layout_buy_left, R.id.layout_buy_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cash_left:
            case R.id.tv_cash_left:
                showMarginTip();
                break;
            case R.id.iv_nightcash_left:
            case R.id.tv_nightcash_left:
                showOvernightMarginTip();
                break;
            case R.id.iv_sold_left:
            case R.id.tv_sold_left:
                showForceCloseTip();
                break;
            case R.id.iv_defer_left:
            case R.id.tv_defer_left:
                showDelayFeeTip();
                break;
            case R.id.iv_deal_left:
            case R.id.tv_deal_left:
                showTradeFeeTip();
                break;
            case R.id.layout_buy_left:
                orderPriceType = 0;
                validateAndBuy();
                break;
            case R.id.layout_buy_right:
                orderPriceType = 1;
                validateAndBuy();
                break;
            default:
                break;
        }
    }

    /**
     * Accepts 1 up to perOrderLimit inclusive, e.g. with a limit of 50, 50 passes and 51 is
     * refused. Nothing happens before the contract has loaded.
     */
    private void validateAndBuy() {
        if (futureModel != null) {
            if (totalQuantity <= 0 || totalQuantity > futureModel.getPerOrderLimit().intValue()) {
                showSnackbar("购买数量不在范围内", false);
                return;
            }
            checkRealNameAndBuy();
        }
    }

    private void showForceCloseTip() {
        showTipDialog("触发强平", "指风控系统设置的强平金额，当保证金亏损到强平金额时，有可能会触发平仓的风险。");
    }

    private void showMarginTip() {
        showTipDialog("履约保证金", "履约保证金是平台冻结在第三方支付公司，用于亏损时的赔付义务费用 ，根据平仓实际盈亏结算。");
    }

    private void showTradeFeeTip() {
        showTipDialog("交易综合费", "交易综合费指交易时需要交纳的交易手费，一经交易将不予退回。");
    }

    private void showDelayFeeTip() {
        showTipDialog("递延费", "仓持订单触发隔夜条件系统将自动收取递延费用于过夜，未触发隔夜条件则不收取。");
    }

    private void showOvernightMarginTip() {
        showTipDialog("隔夜保证金", "持仓订单触发到隔夜条件，风控系统会启动隔夜风控，不满足隔夜风控条件则持仓的订单会面临强制平仓的风险。");
    }

    /**
     * Builds a one-button remind dialog showing the given title and explanation.
     */
    private void showTipDialog(String title, String tip) {
        RemindDialog dialog = new RemindDialog(getActivity()).build().setPositiveButton(null);
        dialog.setMessage(title, tip);
        dialog.show();
    }

    /**
     * Shared entry for both order paths: market orders from checkRealNameAndBuy and limit orders
     * from the dialog's confirm.
     */
    private void placeOrder() {
        submitOrder();
    }

    /**
     * Runs on the main thread, so the view updates inside are allowed. Buy-up takes its new ask
     * price from the quote's getTradingStatus string, and buy-down its bid from getCurrency; the
     * text must parse as a BigDecimal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevicedEventBus(QuoteProto.Quote quote) {
        if (getActivity() != null && futureModel != null) {
            if (buyType == 0) {
                String newAskPrice = quote.getTradingStatus();
                futureModel.setAskPrice(new BigDecimal(newAskPrice));
            } else {
                String newBidPrice = quote.getCurrency();
                futureModel.setBidPrice(new BigDecimal(newBidPrice));
            }
            updateFutureModel(futureModel);
        }

    }

    /**
     * When the push connection is bound, asks it for quotes on one contract; the content joins the
     * two arguments with '&', which the callers pass as contractNo and symbol. With no binder
     * nothing is sent; a later onResume tries again through resumeQuote.
     */
    private void subscribeQuote(String exchangeNo, String commodityNo) {
        if (getNetBinder() != null) {
            PushProto.PushRequestBuilder bulidRequets = PushProto.PushRequestBuilder.newBuilder()
                    .setDeviceId(DeviceIdUtils.getDeviceId(getContext())).setCommandType(Command.CommandType.PUSH_DATA)
                    .setRequestId(1L).setContent(exchangeNo + "&" + commodityNo).build();
            getNetBinder().sendMessage(bulidRequets);
        }

    }

    /**
     * Checks real-name status before any order. Verified users go straight to a market order or to
     * the limit dialog, depending on orderPriceType. Others get a prompt that opens the
     * certification page. Unlike the setup requests, its status handler does not clear the saved
     * login info.
     */
    public void checkRealNameAndBuy() {
        NetworkClient networkClient = NetworkClient.getInstance(getActivity());
        networkClient.sendRequest(ApiUrls.settingRemindUrl, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int actionType) {
                LoadingDialog.hide(getActivity());
                if (actionType == 0) {
                    openPage(LoginActivity.class);
                } else if (actionType == 1) {
                    showSnackbarRes(R.string.loginout_tip_other, false);
                    openPage(LoginActivity.class);
                } else if (actionType == 2) {
                    if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    openPage(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (getActivity() != null) {
                    SettingRemindModel settingRemindModel = ResponseParser.parseSettingRemind(response);
                    if (settingRemindModel != null) {
                        if (settingRemindModel.isSettingRealName()) {
                            if (orderPriceType == 0) {
                                placeOrder();
                            } else {
                                showPriceSettingDialog();
                            }
                        } else {
                            showDialog(getActivity(), "提示", "您尚未进行实名认证，请先进行实名认证", "取消", "去认证", v -> {
                                Intent intent = ActCommon.createIntent(getActivity(), FragCertification.class, "实名认证", null);
                                getActivity().startActivity(intent);
                            });
                        }
                    }

                }
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialog.hide(getActivity());
                showSnackbar(msg, false);
            }
        });
    }

    /**
     * Pairs with the register in initView; without it, EventBus would keep a reference to the
     * destroyed fragment and keep delivering quotes to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseQuote();
    }

    /**
     * On each return to the screen, checks the saved login info. If the user is logged in, quotes
     * are resubscribed; otherwise a dialog offers to log in or to close the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (youguApp.getInstance().loadInfoModel() != null) {
            resumeQuote();
        } else {
            releaseQuote();
            showDialogWithListeners(getActivity(), "提示", "您尚未登录，请先登录", "取消", "登录", (view) -> {
                        getActivity().finish();
                    }
                    , view -> {
                        openPage(LoginActivity.class);
                    });
        }
    }

    /**
     * Resubscribes only after the contract has loaded, since it needs both the contract number and
     * the symbol.
     */
    private void resumeQuote() {
        releaseQuote();
        if (!TextUtils.isEmpty(contractNo) && !TextUtils.isEmpty(symbol)) {
            subscribeQuote(contractNo, symbol);
        }
    }

    /**
     * Sends the order with limit type 2 for both loss and profit. The stop-loss amount comes from
     * the entry at lossIndex and the id from stopLossId, which the stop-loss click handler keeps
     * together. Returns without a message when the options or a stop-profit choice are missing.
     */
    private void submitOrder() {
        if (stopLossOrProfitList == null || stopLossOrProfitList.isEmpty() || TextUtils.isEmpty(selectedProfit)) {
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("contractId", contractId);
        paramsMap.put("stopLossOrProfitId", stopLossId+"");
        paramsMap.put("totalQuantity", totalQuantity+"");
        paramsMap.put("limitLossType","2");
        paramsMap.put("perUnitLimitLossAmount",stopLossOrProfitList.get(lossIndex).getStopLossFee().toPlainString());
        paramsMap.put("limitProfitType","2");
        paramsMap.put("perUnitLimitProfitAmount",selectedProfit);
        if (buyType == 0) {
            paramsMap.put("orderType", "BuyUp");
        } else {
            paramsMap.put("orderType", "BuyFall");
        }

        // Market orders send the model's last price; limit orders send the price confirmed in the
        // dialog.
        if (orderPriceType == 0) {
            paramsMap.put("buyingPriceType", "MKT");
            paramsMap.put("buyingEntrustPrice", futureModel.getLastPrice().toPlainString());
        } else {
            paramsMap.put("buyingPriceType", "LMT");
            paramsMap.put("buyingEntrustPrice", entrustPrice.toPlainString());
        }
        LoadingDialog.show2(getActivity());
        NetworkClient.getInstance(getActivity())
                .request(ApiUrls.futuresBuyUrl, HttpMethod.POST, paramsMap, new HttpCallback() {
                    @Override
                    public void onStatus(int actionType) {
                        if (getActivity() != null) {
                            LoadingDialog.hide(getActivity());
                            if (actionType == 0) {
                                openPage(LoginActivity.class);
                            } else if (actionType == 1) {
                                showSnackbarRes(R.string.loginout_tip_other, false);
                                openPage(LoginActivity.class);
                            } else if (actionType == 2) {
                                if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                                openPage(LoginActivity.class);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (getActivity() != null) {
                            LoadingDialog.hide(getActivity());
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            intent.putExtra("tab_item_key", 1);
                            // Both branches set index 0, so success always opens tab 1 of the main
                            // activity at index 0.
                            if (orderPriceType == 0) {
                                intent.putExtra("tab_item_index", 0);
                            } else {
                                intent.putExtra("tab_item_index", 0);
                            }
                            startActivity(intent);
                        }
                    }
                    @Override
                    public void onFailure(String msg) {
                        if (getActivity() != null) {
                            LoadingDialog.hide(getActivity());
                            if (msg != null) {
                                // The insufficient-balance message, matched by exact text, opens
                                // the recharge dialog instead of a snackbar.
                                if (msg.equals("账户可用余额不足")) {
                                    RemindDialog dialog = new RemindDialog(getActivity()).build().setRechargeButton(null);
                                    dialog.showFundsLack();
                                    dialog.show();
                                } else {
                                    showSnackbar(msg, false);
                                }

                            }
                        }
                    }
                });

    }
}
