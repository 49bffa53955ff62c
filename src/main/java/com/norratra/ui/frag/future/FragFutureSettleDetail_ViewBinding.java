/*
 * Connects a fragment's fields to views in an inflated layout, Butter Knife style. The constructor
 * looks up each view by its id inside the source view and stores it, cast to the declared type, in
 * the matching field of the target. Nineteen fields are bound: seventeen TextViews and two
 * LinearLayouts. unbind() sets every one of those fields back to null and drops the target
 * reference. The constructor has to run after the layout is inflated, and unbind() may be called
 * only once per binding.
 */
package com.norratra.ui.frag.future;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class FragFutureSettleDetail_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind() runs. After that it is null, and that null is what
   * marks the binding as cleared.
   */
  private FragFutureSettleDetail target;

  @UiThread
  public FragFutureSettleDetail_ViewBinding(FragFutureSettleDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source hierarchy or the view has
    // a different class. The quoted field description goes into that error message, so a layout
    // mismatch fails when the binding is built, not later on first use.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDollar = Utils.findRequiredViewAsType(source, R.id.tv_dollar, "field 'tvDollar'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvStopprofit = Utils.findRequiredViewAsType(source, R.id.tv_stopprofit, "field 'tvStopprofit'", TextView.class);
    target.tvStoploss = Utils.findRequiredViewAsType(source, R.id.tv_stoploss, "field 'tvStoploss'", TextView.class);
    target.tvCrash = Utils.findRequiredViewAsType(source, R.id.tv_crash, "field 'tvCrash'", TextView.class);
    target.tvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'tvBuyType'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tvBuyPrice'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.tvSoldPrice = Utils.findRequiredViewAsType(source, R.id.tv_sold_price, "field 'tvSoldPrice'", TextView.class);
    target.tvSoldTime = Utils.findRequiredViewAsType(source, R.id.tv_sold_time, "field 'tvSoldTime'", TextView.class);
    target.tvSoldType = Utils.findRequiredViewAsType(source, R.id.tv_sold_type, "field 'tvSoldType'", TextView.class);
    // layoutBuy and layoutDelegate are bound as LinearLayout containers rather than TextViews, so
    // the layout must declare both ids as LinearLayout or a subclass of it.
    target.layoutBuy = Utils.findRequiredViewAsType(source, R.id.layout_buy, "field 'layoutBuy'", LinearLayout.class);
    target.tvDelegatePrice = Utils.findRequiredViewAsType(source, R.id.tv_delegate_price, "field 'tvDelegatePrice'", TextView.class);
    target.tvDelegateTime = Utils.findRequiredViewAsType(source, R.id.tv_delegate_time, "field 'tvDelegateTime'", TextView.class);
    target.tvDelegateType = Utils.findRequiredViewAsType(source, R.id.tv_delegate_type, "field 'tvDelegateType'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrderNum'", TextView.class);
    target.layoutDelegate = Utils.findRequiredViewAsType(source, R.id.layout_delegate, "field 'layoutDelegate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragFutureSettleDetail target = this.target;
    // A second unbind() finds target already null and throws, which makes a double cleanup fail
    // loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled. The local copy is still used to reach
    // the fragment for the rest of the method.
    this.target = null;

    // Nulling each field stops the fragment from holding on to views from a destroyed layout, so
    // the fragment can outlive its views without keeping them in memory.
    target.tvName = null;
    target.tvType = null;
    target.tvDollar = null;
    target.tvRmb = null;
    target.tvStopprofit = null;
    target.tvStoploss = null;
    target.tvCrash = null;
    target.tvBuyType = null;
    target.tvBuyPrice = null;
    target.tvOpenTime = null;
    target.tvSoldPrice = null;
    target.tvSoldTime = null;
    target.tvSoldType = null;
    target.layoutBuy = null;
    target.tvDelegatePrice = null;
    target.tvDelegateTime = null;
    target.tvDelegateType = null;
    target.tvOrderNum = null;
    target.layoutDelegate = null;
  }
}
