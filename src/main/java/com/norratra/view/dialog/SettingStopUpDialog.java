/*
 * Bottom dialog for picking a stop-loss option and a matching take-profit value. create inflates
 * the layout, builds the platform Dialog and fills two grids: the loss grid lists every option but
 * accepts only those whose required reserve fund the current reserve covers, and choosing a loss
 * refills the profit grid from that option's comma-separated profit list. Selections live in
 * selectedLoss, selectedProfit and selectedId, and the positive button hands them to the listener.
 * create must be called before show.
 */
package com.norratra.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norratra.adapter.GridTextAdapter;
import com.norratra.app.R;
import com.norratra.model.future.FuturesStopLossOrProfit;
import com.norratra.view.NoGridView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SettingStopUpDialog implements View.OnClickListener {
    TextView negButton;
    TextView posButton;

    private GridTextAdapter lossAdapter;
    private GridTextAdapter profitAdapter;
    private List<FuturesStopLossOrProfit> options;
    private List<String> lossLabels;
    private List<String> profitLabels;
    private Dialog dialog;
    private LinearLayout bgLayout;
    @BindView(R.id.ngv_stoploss)
    NoGridView ngvLoss;
    @BindView(R.id.ngv_stopprofit)
    NoGridView ngvProfit;

    private StopUpListener listener;
    private Display display;
    private Context context;
    private String symbol;
    /**
     * Id of the chosen loss option, passed to the listener on confirm.
     */
    private int selectedId;
    private BigDecimal currentProfit;
    private BigDecimal reserveFund;
    private String selectedProfit;
    /**
     * Highest option index whose reserve fund requirement is met; -1 means none, which blocks all
     * loss selection.
     */
    private int lossIndex = -1;

    private BigDecimal currentLoss;

    private String selectedLoss;

    /**
     * Only stores values; views are built in create.
     */
    public SettingStopUpDialog(Context context, String symbol, BigDecimal currentLoss, BigDecimal currentProfit, BigDecimal reserveFund, List<FuturesStopLossOrProfit> options, StopUpListener listener) {
        this.context = context;
        this.symbol = symbol;
        this.currentLoss = currentLoss;
        this.currentProfit = currentProfit;
        this.reserveFund = reserveFund;
        this.listener = listener;
        this.options = options;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.display = windowManager.getDefaultDisplay();
    }

    /**
     * When isInit is true the preselected profit is the last entry numerically equal to
     * currentProfit, otherwise entry 0. Example: fees "100,200,300" with currentProfit 200 gives
     * three labels and preselects index 1. An empty fees string returns early, leaving the
     * previous profit labels, adapter and selectedProfit in place.
     */
    private void populateProfit(String fees, boolean isInit) {
        if (TextUtils.isEmpty(fees)) {
            return;
        }

        profitLabels.clear();
        int selected = 0;
        String[] profits = fees.split(",");
        for (int i = 0; i < profits.length; i++) {

            // compareTo rather than equals, so "200.0" matches a currentProfit of 200.
            if (isInit && (currentProfit.compareTo(new BigDecimal(profits[i])) == 0)) {
                selected = i;
            }
            profitLabels.add(profits[i]);
        }

        // A new adapter and item listener replace the old ones on every call.
        profitAdapter = new GridTextAdapter(context, profitLabels, symbol, profitLabels.size());
        ngvProfit.setAdapter(profitAdapter);
        ngvProfit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                profitAdapter.setSelectedPosition(position);
                selectedProfit = profitLabels.get(position);
            }
        });
        profitAdapter.setSelectedPosition(selected);
        selectedProfit = profitLabels.get(selected);
    }

    /**
     * Walks the options once, collecting each stop-loss fee as a label, tracking lossIndex, and
     * picking which option to preselect.
     */
    private void populateLoss(List<FuturesStopLossOrProfit> stopLossList) {

        lossLabels.clear();
        int selectedLossIndex = 0;

        for (int i = 0; i < stopLossList.size(); i++) {
            //确定保证金策略是否可用
            if (reserveFund.compareTo(stopLossList.get(i).getReserveFund())>=0) { //比较当前保证金大于止损保证金策略时，i是可用策略
                lossIndex = i;
            }

            //获取最终止损策略的位置
            if (currentLoss.compareTo(stopLossList.get(i).getStopLossFee())==0) {
                // lossIndex never exceeds i inside the loop, so i <= lossIndex holds only if
                // option i itself was just found affordable; the preselected option is thus the
                // last affordable one whose fee equals currentLoss. Example: reserve funds 100,
                // 200, 300 with a reserve of 250 give lossIndex 1; a currentLoss matching option 2
                // leaves the selection at 0, one matching option 1 selects 1.
                selectedLossIndex = i<=lossIndex?i:selectedLossIndex;
            }
            // toPlainString keeps labels free of exponent notation.
            lossLabels.add(stopLossList.get(i).getStopLossFee().toPlainString());
        }

        lossAdapter = new GridTextAdapter(context, lossLabels, symbol, lossIndex);
        ngvLoss.setAdapter(lossAdapter);
        ngvLoss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps past lossIndex are ignored. An accepted tap records the fee and id and
                // rebuilds the profit grid with isInit false, so its selection resets to the first
                // profit entry.
                if (position <= lossIndex) {
                    lossAdapter.setSelectedPosition(position);
                    selectedLoss = stopLossList.get(position).getStopLossFee().toPlainString();
                    selectedId = stopLossList.get(position).getId();
                    populateProfit(stopLossList.get(position).getStopProfitFee(), false);
                }
            }
        });

        // selectedLossIndex starts at 0. Nothing is selected when no option is affordable.
        if (selectedLossIndex >= 0 && selectedLossIndex <= lossIndex) {
            // With lossIndex -1 this block is skipped and the profit grid is never filled.
            selectedId = stopLossList.get(selectedLossIndex).getId();
            lossAdapter.setSelectedPosition(selectedLossIndex);
            selectedLoss = stopLossList.get(selectedLossIndex).getStopLossFee().toPlainString();
            populateProfit(stopLossList.get(selectedLossIndex).getStopProfitFee(), true);
        }
    }

    /**
     * With null or empty options the label lists stay null and both grids get no adapter, so
     * confirm never fires.
     */
    private void initOptions() {
        if (options == null || options.isEmpty()) {
            return;
        }
        lossLabels = new ArrayList<>();
        profitLabels = new ArrayList<>();
        populateLoss(options);
    }

    private void bindClicks() {
        posButton.setOnClickListener(this);
        negButton.setOnClickListener(this);
    }

    /**
     * The grids are assigned before initOptions because populateLoss and populateProfit set
     * adapters on them.
     */
    public SettingStopUpDialog create() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_settingdownup, null);
        bgLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        negButton = (TextView) view.findViewById(R.id.btn_neg);
        posButton = (TextView) view.findViewById(R.id.btn_pos);
        ngvProfit = (NoGridView) view.findViewById(R.id.ngv_stopprofit);
        ngvLoss = (NoGridView) view.findViewById(R.id.ngv_stoploss);

        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(view);
        initOptions();
        bindClicks();
        // Window gravity, width and height are applied after the content and listeners are in
        // place.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(80);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = -1;
        lp.height = -2;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Showing is skipped when the dialog is already on screen.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_neg: {
                dialog.dismiss();
                break;
            }
            case R.id.btn_pos: {
                // Until both a loss and a profit are selected the tap does nothing and the dialog
                // stays open.
                if (!TextUtils.isEmpty(selectedLoss) && !TextUtils.isEmpty(selectedProfit)) {
                    listener.onConfirm(selectedLoss, selectedProfit, selectedId);
                    dialog.dismiss();
                }
                break;
            }
        }
    }

    /**
     * Receives the loss fee as a plain string, the profit label as it appears in the option's
     * list, and the loss option's id.
     */
    public interface StopUpListener {
        void onConfirm(String selectedLoss, String selectedProfit, int selectedId);
    }
}
