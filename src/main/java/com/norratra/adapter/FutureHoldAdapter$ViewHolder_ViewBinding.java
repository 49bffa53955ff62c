/*
 * ButterKnife binder for FutureHoldAdapter.ViewHolder: its constructor looks up fifteen text views
 * in the row and stores them in the holder's fields, and unbind later drops the holder and clears
 * those fields. A binder can be unbound only once, because the holder reference is what shows
 * whether it is still bound.
 */
package com.norratra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class FutureHoldAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FutureHoldAdapter.ViewHolder holder;

  @UiThread
  public FutureHoldAdapter$ViewHolder_ViewBinding(FutureHoldAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    // Each lookup must find a TextView under the given id in the passed view; if it is absent or
    // of another type, ButterKnife throws an exception quoting the field description string, so
    // the layout and these ids must stay in step.
    holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    holder.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
    holder.tvDollar = Utils.findRequiredViewAsType(view, R.id.tv_dollar, "field 'tvDollar'", TextView.class);
    holder.tvRmb = Utils.findRequiredViewAsType(view, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    holder.tvStoploss = Utils.findRequiredViewAsType(view, R.id.tv_stoploss, "field 'tvStoploss'", TextView.class);
    holder.tvBuyType = Utils.findRequiredViewAsType(view, R.id.tv_buytype, "field 'tvBuyType'", TextView.class);
    holder.tvLocalPrice = Utils.findRequiredViewAsType(view, R.id.tv_localPrice, "field 'tvLocalPrice'", TextView.class);
    holder.tvStopprofit = Utils.findRequiredViewAsType(view, R.id.tv_stopprofit, "field 'tvStopprofit'", TextView.class);
    holder.tvCurrentPrice = Utils.findRequiredViewAsType(view, R.id.tv_currentPrice, "field 'tvCurrentPrice'", TextView.class);
    holder.tvDay = Utils.findRequiredViewAsType(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    holder.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    holder.tvSettingstop = Utils.findRequiredViewAsType(view, R.id.tv_settingstop, "field 'tvSettingstop'", TextView.class);
    holder.tvBuyagain = Utils.findRequiredViewAsType(view, R.id.tv_buyagain, "field 'tvBuyagain'", TextView.class);
    holder.tvSold = Utils.findRequiredViewAsType(view, R.id.tv_sold, "field 'tvSold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FutureHoldAdapter.ViewHolder holder = this.holder;
    // A second unbind call lands here and fails, since the first call set the holder to null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling the view fields means the holder no longer holds references to the row's views
    // through these fields.
    holder.tvName = null;
    holder.tvNum = null;
    holder.tvType = null;
    holder.tvDollar = null;
    holder.tvRmb = null;
    holder.tvStoploss = null;
    holder.tvBuyType = null;
    holder.tvLocalPrice = null;
    holder.tvStopprofit = null;
    holder.tvCurrentPrice = null;
    holder.tvDay = null;
    holder.tvMoney = null;
    holder.tvSettingstop = null;
    holder.tvBuyagain = null;
    holder.tvSold = null;
  }
}
