/*
 * Inflates one dialog layout at construction and fills its title, message and buttons through
 * setters that return this, so the calls chain. show() then displays the single Dialog they all
 * configure.
 */
package com.norratra.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norratra.app.R;

/**
 * A confirm dialog built in a chain: builder(), then title, message and the two buttons, then
 * show(). A button runs its listener and closes the dialog; a part that is not set stays hidden.
 */
public class AlertDialogBuilder {
    private final Dialog dialog;
    private final TextView title;
    private final TextView message;
    private final Button negative;
    private final Button positive;

    public AlertDialogBuilder(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_alert_dialog, null);
        title = (TextView) view.findViewById(R.id.alert_title);
        message = (TextView) view.findViewById(R.id.alert_message);
        negative = (Button) view.findViewById(R.id.alert_negative);
        positive = (Button) view.findViewById(R.id.alert_positive);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
    }

    /**
     * Returns this unchanged, so the chain can begin right after the constructor.
     */
    public AlertDialogBuilder builder() {
        return this;
    }

    public AlertDialogBuilder setTitle(String text) {
        title.setText(text);
        // Setting the text also makes the part visible.
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setMsg(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        return button(negative, text, listener);
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        return button(positive, text, listener);
    }

    /**
     * Shared by both buttons. A null text keeps the layout's label, and a null listener still
     * gives a button that only closes the dialog.
     */
    private AlertDialogBuilder button(Button button, String text, final View.OnClickListener listener) {
        if (text != null) {
            button.setText(text);
        }
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Runs after the caller's listener, so the listener sees the dialog still open and
                // cannot keep it open.
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
