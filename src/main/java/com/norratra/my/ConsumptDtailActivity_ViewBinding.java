/*
 * Binds ConsumptDtailActivity's annotated fields to views found under a root view, and wires the
 * title-bar back area to the target's onViewClicked. The constructor fetches each view as required
 * and casts it to the field's declared type, so a missing id or wrong type fails at binding time.
 * It keeps the back view so unbind can detach its listener. unbind nulls every field and that
 * listener, and may run only once; a second call throws IllegalStateException.
 */
package com.norratra.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norratra.app.R;

/**
 * ConsumptDtailActivity 的视图绑定
 */
public class ConsumptDtailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ConsumptDtailActivity target;

    /**
     * Kept only so unbind can remove the click listener it was given.
     */
    private View titleBarView;

    @UiThread
    public ConsumptDtailActivity_ViewBinding(ConsumptDtailActivity target, View rootView) {
        this.target = target;

        // The description names both the field and the method, so the error for a missing view
        // points to both uses.
        View viewRl_titel_break = Utils.findRequiredView(rootView, R.id.rl_titel_break, "field 'rlTitelBreak' and method 'onViewClicked'");
        target.rlTitelBreak = Utils.castView(viewRl_titel_break, R.id.rl_titel_break, "field 'rlTitelBreak'", RelativeLayout.class);
        titleBarView = viewRl_titel_break;
        // A debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked
        // once.
        viewRl_titel_break.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        // Each remaining field is found and cast in one step, and the description names the field
        // in any error.
        target.titleLe = Utils.findRequiredViewAsType(rootView, R.id.title_le, "field 'titleLe'", TextView.class);
        target.titleRight = Utils.findRequiredViewAsType(rootView, R.id.title_right, "field 'titleRight'", TextView.class);
        target.rlTitleRight = Utils.findRequiredViewAsType(rootView, R.id.rl_title_right, "field 'rlTitleRight'", RelativeLayout.class);
        target.imgTopTight = Utils.findRequiredViewAsType(rootView, R.id.img_top_tight, "field 'imgTopTight'", ImageView.class);
        target.seekRight = Utils.findRequiredViewAsType(rootView, R.id.seek_right, "field 'seekRight'", RelativeLayout.class);
        target.titlebar = Utils.findRequiredViewAsType(rootView, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
        target.tvSerialNumber = Utils.findRequiredViewAsType(rootView, R.id.tv_serial_number, "field 'tvSerialNumber'", TextView.class);
        target.tvStrategy = Utils.findRequiredViewAsType(rootView, R.id.tv_strategy, "field 'tvStrategy'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(rootView, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(rootView, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvRemainMoney = Utils.findRequiredViewAsType(rootView, R.id.tv_remain_money, "field 'tvRemainMoney'", TextView.class);
        target.tvBankCode = Utils.findRequiredViewAsType(rootView, R.id.tv_bank_code, "field 'tvBankCode'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(rootView, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tv_stock_name = Utils.findRequiredViewAsType(rootView, R.id.tv_stock_name, "field 'tv_stock_name'", TextView.class);
        target.rl_stock_name = Utils.findRequiredViewAsType(rootView, R.id.rl_stock_name, "field 'rl_stock_name'", RelativeLayout.class);
        target.rlBreedName = Utils.findRequiredViewAsType(rootView, R.id.rlBreedName, "field 'rlBreedName'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(rootView, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvBreedCode = Utils.findRequiredViewAsType(rootView, R.id.tvBreedCode, "field 'tvBreedCode'", TextView.class);
        target.tvBreedName = Utils.findRequiredViewAsType(rootView, R.id.tvBreedName, "field 'tvBreedName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target locally so the field can be cleared before the views are released.
        ConsumptDtailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlTitelBreak = null;
        target.titleLe = null;
        target.titleRight = null;
        target.rlTitleRight = null;
        target.imgTopTight = null;
        target.seekRight = null;
        target.titlebar = null;
        target.tvSerialNumber = null;
        target.tvStrategy = null;
        target.tvIncome = null;
        target.tvTime = null;
        target.tvRemainMoney = null;
        target.tvBankCode = null;
        target.tvBankName = null;
        target.tv_stock_name = null;
        target.rl_stock_name = null;
        target.rlBreedName = null;
        target.tvName = null;
        target.tvBreedCode = null;
        target.tvBreedName = null;

        // Detaches the listener so the view no longer refers back to the target, then drops the
        // view itself.
        titleBarView.setOnClickListener(null);
        titleBarView = null;
    }
}
