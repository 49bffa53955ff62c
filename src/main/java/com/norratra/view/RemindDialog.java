/*
 * Wraps one Dialog inflated once in the constructor. build resets it to a plain prompt with cancel
 * and confirm; after that the show* methods swap in a fixed title and text, and setRechargeButton
 * turns confirm into a link to the recharge page. Every button closes the dialog before running
 * the caller's listener. Because build overwrites the texts and makes the cancel button visible
 * again, call it first, then the content and button setters, then show.
 */
package com.norratra.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norratra.app.R;

/**
 * A reminder with a title, a message, a cancel button and one action button: confirm, or
 * recharge when the balance is too low (it opens the recharge page). A button closes the dialog.
 */
public class RemindDialog {
    private final Context context;
    private final Dialog dialog;
    private final TextView title;
    private final TextView message;
    private final Button negative;
    private final Button positive;

    public RemindDialog(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_alert_dialog, null);
        title = (TextView) view.findViewById(R.id.alert_title);
        message = (TextView) view.findViewById(R.id.alert_message);
        negative = (Button) view.findViewById(R.id.alert_negative);
        positive = (Button) view.findViewById(R.id.alert_positive);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
    }

    /**
     * An empty message, so a reused instance shows nothing left over from an earlier setup.
     */
    public RemindDialog build() {
        setMessage("提示", "");
        negative.setVisibility(View.VISIBLE);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return setPositiveButton(null);
    }

    /**
     * Each call replaces the click handler and resets the text, so calling it later undoes
     * setRechargeButton; a null listener just closes the dialog.
     */
    public RemindDialog setPositiveButton(final View.OnClickListener listener) {
        positive.setText("确定");
        positive.setVisibility(View.VISIBLE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * The page is started by class name inside the app's own package before the caller's listener
     * runs; the text is set after setPositiveButton because that call resets it to the confirm
     * label.
     */
    public RemindDialog setRechargeButton(final View.OnClickListener listener) {
        setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent().setClassName(context, "com.norratra.my.RechargeActivity"));
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        positive.setText("去充值");
        return this;
    }

    /**
     * Lasts only until the next build, which makes the cancel button visible again.
     */
    public void hideNegativeButton() {
        negative.setVisibility(View.GONE);
    }

    /**
     * Both views are made visible each time, whatever state an earlier call left them in.
     */
    public void setMessage(String titleText, String messageText) {
        title.setText(titleText);
        title.setVisibility(View.VISIBLE);
        message.setText(messageText);
        message.setVisibility(View.VISIBLE);
    }

    public void showFundsLack() {
        setMessage("提示", "账户余额不足，请充值！");
    }

    public void showContinueCost() {
        setMessage("递延费", "选择递延后，持仓每多持有一个交易日，按申请金额收取一次递延费。");
    }

    public void showPerformanceBond() {
        setMessage("履约保证金", "履约保证金用于承担交易亏损，策略结束后扣除亏损部分退还。");
    }

    public void showServiceCost() {
        setMessage("服务费", "服务费按申请金额每万元计收，买入时一次扣除。");
    }

    public void show() {
        dialog.show();
    }
}
