/*
 * Connects WithdrawalDtailActivity's annotated fields to views in its inflated layout and wires
 * the back row's click to onViewClicked. The constructor looks up every view by id, failing with
 * the quoted field name if one is missing or has the wrong type. It also stores the target and the
 * clicked view. unbind later nulls every field and detaches the listener, and may succeed only
 * once per binding.
 */
package com.norratra.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class WithdrawalDtailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private WithdrawalDtailActivity target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor.
   */
  private View rlTitelBreakView;

  @UiThread
  public WithdrawalDtailActivity_ViewBinding(final WithdrawalDtailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both uses in
    // its error message.
    view = Utils.findRequiredView(source, R.id.rl_titel_break, "field 'rlTitelBreak' and method 'onViewClicked'");
    target.rlTitelBreak = Utils.castView(view, R.id.rl_titel_break, "field 'rlTitelBreak'", RelativeLayout.class);
    rlTitelBreakView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables itself,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, throwing with the quoted field name
    // if the id is absent or the view has another type.
    target.titleLe = Utils.findRequiredViewAsType(source, R.id.title_le, "field 'titleLe'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.rlTitleRight = Utils.findRequiredViewAsType(source, R.id.rl_title_right, "field 'rlTitleRight'", RelativeLayout.class);
    target.imgTopTight = Utils.findRequiredViewAsType(source, R.id.img_top_tight, "field 'imgTopTight'", ImageView.class);
    target.seekRight = Utils.findRequiredViewAsType(source, R.id.seek_right, "field 'seekRight'", RelativeLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.tvStrategy = Utils.findRequiredViewAsType(source, R.id.tv_strategy, "field 'tvStrategy'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRemainMoney = Utils.findRequiredViewAsType(source, R.id.tv_remain_money, "field 'tvRemainMoney'", TextView.class);
    target.tvBankCode = Utils.findRequiredViewAsType(source, R.id.tv_bank_code, "field 'tvBankCode'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tv_stock_name = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'tv_stock_name'", TextView.class);
    target.rl_stock_name = Utils.findRequiredViewAsType(source, R.id.rl_stock_name, "field 'rl_stock_name'", RelativeLayout.class);
    target.rlBreedName = Utils.findRequiredViewAsType(source, R.id.rlBreedName, "field 'rlBreedName'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBreedCode = Utils.findRequiredViewAsType(source, R.id.tvBreedCode, "field 'tvBreedCode'", TextView.class);
    target.tvBreedName = Utils.findRequiredViewAsType(source, R.id.tvBreedName, "field 'tvBreedName'", TextView.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.llNote, "field 'llNote'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalDtailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target was nulled by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer references the activity, even if a later
    // step throws.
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
    target.llNote = null;

    // Removing the listener drops the anonymous class that holds the activity, so the view no
    // longer keeps it reachable.
    rlTitelBreakView.setOnClickListener(null);
    rlTitelBreakView = null;
  }
}
