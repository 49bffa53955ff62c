/*
 * Inflates its layout in the constructor and wires cancel to dismiss. Callers choose the message
 * by calling one of the two setters after construction.
 */
package com.norratra.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norratra.app.R;

/**
 * A confirm dialog with cancel and OK (R.id.bt_ok, whose listener the caller sets): clearing the
 * cache, or exercising an option with the days left to its expiry.
 */
public class CleanCacheDialog extends Dialog {
    private final TextView messageText;
    /**
     * Used only by setRemainingDaysText; it stays 0 when the two-argument constructor is used.
     */
    private int days;

    public CleanCacheDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_clean_cache);
        messageText = (TextView) findViewById(R.id.clean_cache_message);
        findViewById(R.id.clean_cache_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public CleanCacheDialog(Context context, int theme, int days) {
        this(context, theme);
        this.days = days;
    }

    public void setRuleText() {
        messageText.setText("交易日10:00后提交的行权申请按下一交易日处理，确定行权吗？");
    }

    /**
     * The count is inserted as given; for example, days 3 puts 3 in the message before the confirm
     * question.
     */
    public void setRemainingDaysText() {
        messageText.setText("距离到期还有" + days + "天，确定行权吗？");
    }
}
