/*
 * Click handling for a stop-loss and take-profit picker: the negative button closes the dialog,
 * and the positive button passes the loss fee, profit fee and id to the listener only when both
 * fees are non-empty.
 */
package com.norratra.view.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.norratra.app.R;
import com.norratra.view.NoGridView;

public class SettingHoldStopUpDialog implements View.OnClickListener {
    private Dialog dialog;
    @BindView(R.id.ngv_stoploss)
    NoGridView ngvLoss;
    @BindView(R.id.ngv_stopprofit)
    NoGridView ngvProfit;

    private HoldStopUpListener listener;
    private int id;
    private String profitFee;
    private String lossFee;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_neg: {
                dialog.dismiss();
                break;
            }
            case R.id.btn_pos: {
                // With either fee empty the tap is ignored and the dialog stays open.
                if (!TextUtils.isEmpty(lossFee) && !TextUtils.isEmpty(profitFee)) {
                    listener.onConfirm(lossFee, profitFee, id);
                    dialog.dismiss();
                }
                break;
            }
        }
    }

    /**
     * Receives the confirmed fee strings and the id.
     */
    public interface HoldStopUpListener {
        void onConfirm(String selectedLoss, String selectedProfit, int id);
    }
}
