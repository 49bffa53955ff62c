/*
 * Builds the sell confirmation from one holding, read when build runs, on an AlertDialogBuilder
 * with a negative button and a confirm button whose listener the caller gives.
 */
package com.norratra.view;

import android.content.Context;
import android.view.View;

import com.norratra.model.HoldModel;

/**
 * Asks the user to confirm selling a holding, showing its stock, prices and profit; the button confirms.
 */
public class RecordAlertDialog {
    private final AlertDialogBuilder dialog;
    private final HoldModel hold;

    public RecordAlertDialog(Context context, HoldModel hold) {
        dialog = new AlertDialogBuilder(context);
        this.hold = hold;
    }

    public RecordAlertDialog build() {
        // The message has three newline-separated lines: name with code in brackets, buying and
        // last price, then profit or loss with its currency unit; hold must be non-null here, and
        // the negative button gets no listener of its own.
        dialog.builder().setTitle("确认卖出").setNegativeButton(null, null).setMsg(hold.getStockName() + "(" + hold.getStockCode() + ")\n买入价 " + hold.getBuyingPrice() + "  现价 " + hold.getLastPrice() + "\n盈亏 " + hold.getProfitOrLoss() + "元");
        return this;
    }

    public RecordAlertDialog setPositiveButton(View.OnClickListener listener) {
        dialog.setPositiveButton(null, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
