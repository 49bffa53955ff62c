/*
 * Fills an AlertDialogBuilder with the suspended-stock notice and one button.
 */
package com.norratra.view;

import android.content.Context;
import android.view.View;

/**
 * Tells the user that the stock is suspended and can't be bought now; the button closes it.
 */
public class StopAlertDialog {
    private final AlertDialogBuilder dialog;

    public StopAlertDialog(Context context) {
        dialog = new AlertDialogBuilder(context);
    }

    /**
     * Call before setPositiveButton and show, since only this calls builder() on the wrapped
     * dialog.
     */
    public StopAlertDialog build() {
        dialog.builder().setTitle("提示").setMsg("该股票已停牌，暂时不能买入");
        return this;
    }

    public StopAlertDialog setPositiveButton(View.OnClickListener listener) {
        dialog.setPositiveButton(null, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
