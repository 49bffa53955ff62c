/*
 * Fills an AlertDialogBuilder with the closed-market notice and its trading hours, with one
 * button.
 */
package com.norratra.view;

import android.content.Context;
import android.view.View;

/**
 * Tells the user that the market is closed now; the button closes it.
 */
public class NoTimeAlertDialog {
    private final AlertDialogBuilder dialog;

    public NoTimeAlertDialog(Context context) {
        dialog = new AlertDialogBuilder(context);
    }

    /**
     * Call this first: only this method calls builder() on the wrapped dialog, before
     * setPositiveButton and show use it.
     */
    public NoTimeAlertDialog build() {
        dialog.builder().setTitle("提示").setMsg("当前为非交易时间，请在交易日 9:30-11:30、13:00-15:00 内操作");
        return this;
    }

    public NoTimeAlertDialog setPositiveButton(View.OnClickListener listener) {
        dialog.setPositiveButton(null, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
