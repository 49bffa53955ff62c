/*
 * Counts down on a TextView, showing the seconds left and blocking clicks until the count ends,
 * then restoring the text and clickability. The caller creates it with the total time and tick
 * interval, then calls start().
 */
package com.norratra.check;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.norratra.app.R;

/**
 *  验证码按钮倒计时
 */

public class CodeCountDownTimer extends CountDownTimer{
    private Context context;
    private TextView textView;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval,TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clickability is set again on every tick, so the view stays blocked for the whole
        // countdown.
        textView.setClickable(false);
        // Integer division drops the remainder: 59999 ms left shows "59s".
        textView.setText(millisUntilFinished/1000+"s");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);
        if (context != null){
            textView.setBackground(context.getResources().getDrawable(R.drawable.testbgclick));
        }
    }
}
