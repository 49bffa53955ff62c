/*
 * ButterKnife binder for FutureSettleAdapter.ViewHolder: the constructor finds the six text views
 * of a row by id and stores them in the holder, and unbind clears the holder reference and those
 * fields.
 */
package com.norratra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class FutureSettleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FutureSettleAdapter.ViewHolder holder;

  @UiThread
  public FutureSettleAdapter$ViewHolder_ViewBinding(FutureSettleAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    // A missing id or a view of another type makes ButterKnife throw, naming the field given in
    // the description string.
    holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    holder.tvSummary = Utils.findRequiredViewAsType(view, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    holder.tvBuytype = Utils.findRequiredViewAsType(view, R.id.tv_buytype, "field 'tvBuytype'", TextView.class);
    holder.tvDollar = Utils.findRequiredViewAsType(view, R.id.tv_dollar, "field 'tvDollar'", TextView.class);
    holder.tvRmb = Utils.findRequiredViewAsType(view, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FutureSettleAdapter.ViewHolder holder = this.holder;
    // Unbinding twice fails here, because the first call already set the holder to null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Clearing the fields drops the holder's references to the row's views.
    holder.tvName = null;
    holder.tvNum = null;
    holder.tvSummary = null;
    holder.tvBuytype = null;
    holder.tvDollar = null;
    holder.tvRmb = null;
  }
}
