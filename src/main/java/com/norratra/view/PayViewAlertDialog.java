/*
 * Fills an AlertDialogBuilder with the order-placed notice that the strategy is deferred, and a
 * fee charged, if it is not sold by term.
 */
package com.norratra.view;

import android.content.Context;
import android.view.View;

/**
 * Shown after a strategy is bought with deferral on: the order is placed and will be deferred at term.
 */
public class PayViewAlertDialog {
    private final AlertDialogBuilder dialog;

    public PayViewAlertDialog(Context context) {
        dialog = new AlertDialogBuilder(context);
    }

    /**
     * Must run before setPositiveButton and show, since only here is builder() called on the
     * wrapped dialog.
     */
    public PayViewAlertDialog build() {
        dialog.builder().setTitle("委托成功").setMsg("策略已提交，到期未卖出时将自动递延并收取递延费");
        return this;
    }

    public PayViewAlertDialog setPositiveButton(View.OnClickListener listener) {
        dialog.setPositiveButton(null, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
