/*
 * Bottom dialog that shows what is being paid and passes the typed password to the callback it
 * holds.
 */
package com.norratra.pay;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.norratra.app.R;

/**
 * The payment password sheet: shows the "extra_content" argument (what is paid) over the
 * six-digit password field, and hands the password to the callback.
 */
public class PayFragment extends DialogFragment {
    private PayPwdView.PasswordCallback callback;

    /**
     * Must be called before the dialog is created, because the callback reaches the field only in
     * onCreateDialog.
     */
    public void setPasswordCallback(PayPwdView.PasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(R.layout.fragment_pay);
        // Without arguments, the subject text keeps whatever the layout gives it.
        if (getArguments() != null) {
            ((TextView) dialog.findViewById(R.id.pay_content)).setText(getArguments().getString("extra_content"));
        }
        ((PayPwdView) dialog.findViewById(R.id.pay_pwd)).setPasswordCallback(callback);
        return dialog;
    }
}
