/*
 * Builds the dialog lazily: the view, the message view and the Dialog exist only after build, so
 * every other method needs build called first. The cancel button closes the dialog; for bt_ok the
 * caller looks it up through getRootView, sets its listener and closes the dialog from there
 * itself.
 */
package com.norratra.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norratra.app.R;

/**
 * A confirm dialog with a message, a cancel button (bt_no, closes it) and an OK button (bt_ok) whose
 * listener the caller sets through getRootView().
 */
public class TwoButtonDialog {
    private final Context context;
    private Dialog dialog;
    private View rootView;
    private TextView messageView;

    public TwoButtonDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call inflates a new view and creates a new Dialog, dropping the references to any
     * earlier one.
     */
    public TwoButtonDialog build() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_two_button, null);
        messageView = (TextView) rootView.findViewById(R.id.tv_msg);
        rootView.findViewById(R.id.bt_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog = new Dialog(context);
        dialog.setContentView(rootView);
        return this;
    }

    /** The question asked before a bank card is unbound. */
    public TwoButtonDialog setUnbindMessage() {
        messageView.setText("确定要解除绑定该银行卡吗？");
        return this;
    }

    /**
     * Null until build has run.
     */
    public View getRootView() {
        return rootView;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
