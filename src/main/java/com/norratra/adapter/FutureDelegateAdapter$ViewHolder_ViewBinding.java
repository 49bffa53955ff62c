/*
 * Connects a FutureDelegateAdapter.ViewHolder to the views of one inflated row, and later releases
 * them. The constructor looks up each layout id in the source view and writes the typed view
 * straight into the matching holder field. unbind clears those fields again. The constructor must
 * run first, and unbind may run only once per binding, because it uses up the stored target.
 */
package com.norratra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class FutureDelegateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind clears it; unbind treats null here
   * as a sign that it has already run.
   */
  private FutureDelegateAdapter.ViewHolder target;

  @UiThread
  public FutureDelegateAdapter$ViewHolder_ViewBinding(FutureDelegateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an exception naming the field if the id is missing from
    // source or the view is not of the given class, so a layout that lacks any of these seventeen
    // ids cannot be bound.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvStoploss = Utils.findRequiredViewAsType(source, R.id.tv_stoploss, "field 'tvStoploss'", TextView.class);
    target.tvLocalPrice = Utils.findRequiredViewAsType(source, R.id.tv_localPrice, "field 'tvLocalPrice'", TextView.class);
    target.tvStopprofit = Utils.findRequiredViewAsType(source, R.id.tv_stopprofit, "field 'tvStopprofit'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_currentPrice, "field 'tvCurrentPrice'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvSettingstop = Utils.findRequiredViewAsType(source, R.id.tv_settingstop, "field 'tvSettingstop'", TextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvSold'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvDelegateType = Utils.findRequiredViewAsType(source, R.id.tv_delegate_type, "field 'tvDelegateType'", TextView.class);
    target.tvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'tvBuyType'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the holder fields are
    // cleared, so a second unbind hits the null check and throws instead of passing silently.
    FutureDelegateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNum = null;
    target.tvType = null;
    target.ivType = null;
    target.tvStoploss = null;
    target.tvLocalPrice = null;
    target.tvStopprofit = null;
    target.tvCurrentPrice = null;
    target.tvDay = null;
    target.tvMoney = null;
    target.tvSettingstop = null;
    target.tvSold = null;
    target.tvOrderNum = null;
    target.tvDelegateType = null;
    target.tvBuyType = null;
    target.tvLine = null;
    target.layoutBtn = null;
  }
}
