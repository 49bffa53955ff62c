/*
 * Looks up the views of a FragApplyResult's inflated layout, stores them in its fields, and sends
 * clicks on the commit text and the payment layout to its single onViewClicked method. The
 * constructor runs on the UI thread against a view tree that must already contain every listed id.
 * unbind undoes this once: it nulls each field, then detaches both click listeners through the two
 * View fields kept here.
 */
package com.norratra.ui.frag.option;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class FragApplyResult_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the binding as cleared, so a second unbind call
   * fails instead of clearing twice.
   */
  private FragApplyResult target;

  /**
   * The same view object as target.tvCommit, kept here so unbind can still detach its listener
   * after the target field has been nulled.
   */
  private View viewTvCommit;

  private View viewLayoutPayment;

  @UiThread
  public FragApplyResult_ViewBinding(final FragApplyResult target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class; the quoted string names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCapital = Utils.findRequiredViewAsType(source, R.id.tv_capital, "field 'tvCapital'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvReturnmoney = Utils.findRequiredViewAsType(source, R.id.tv_returnmoney, "field 'tvReturnmoney'", TextView.class);
    target.tvReturnmoney90 = Utils.findRequiredViewAsType(source, R.id.tv_returnmoney_90, "field 'tvReturnmoney90'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvProfitUpdown1 = Utils.findRequiredViewAsType(source, R.id.tv_profit_updown1, "field 'tvProfitUpdown1'", TextView.class);
    target.tvProfitPercent1 = Utils.findRequiredViewAsType(source, R.id.tv_profit_percent1, "field 'tvProfitPercent1'", TextView.class);
    target.tvProfitMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_profit_money1, "field 'tvProfitMoney1'", TextView.class);
    target.tvProfitUpdown2 = Utils.findRequiredViewAsType(source, R.id.tv_profit_updown2, "field 'tvProfitUpdown2'", TextView.class);
    target.tvProfitPercent2 = Utils.findRequiredViewAsType(source, R.id.tv_profit_percent2, "field 'tvProfitPercent2'", TextView.class);
    target.tvProfitMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_profit_money2, "field 'tvProfitMoney2'", TextView.class);
    target.tvProfitUpdown3 = Utils.findRequiredViewAsType(source, R.id.tv_profit_updown3, "field 'tvProfitUpdown3'", TextView.class);
    target.tvProfitPercent3 = Utils.findRequiredViewAsType(source, R.id.tv_profit_percent3, "field 'tvProfitPercent3'", TextView.class);
    target.tvProfitMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_profit_money3, "field 'tvProfitMoney3'", TextView.class);
    target.tvProfitUpdown4 = Utils.findRequiredViewAsType(source, R.id.tv_profit_updown4, "field 'tvProfitUpdown4'", TextView.class);
    target.tvProfitPercent4 = Utils.findRequiredViewAsType(source, R.id.tv_profit_percent4, "field 'tvProfitPercent4'", TextView.class);
    target.tvProfitMoney4 = Utils.findRequiredViewAsType(source, R.id.tv_profit_money4, "field 'tvProfitMoney4'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    // Fetched untyped first because one view serves both the field and the click handler; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    // The debouncing wrapper ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Shares onViewClicked with the commit text, so the handler must tell the two apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.layout_payment, "field 'layoutPayment' and method 'onViewClicked'");
    target.layoutPayment = Utils.castView(view, R.id.layout_payment, "field 'layoutPayment'", LinearLayout.class);
    viewLayoutPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be nulled first while the fields are still cleared
    // through the local.
    FragApplyResult target = this.target;
    // Makes unbind single-use: a repeat call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCapital = null;
    target.tvDay = null;
    target.tvType = null;
    target.tvReturnmoney = null;
    target.tvReturnmoney90 = null;
    target.tvPayment = null;
    target.tvBalance = null;
    target.tvProfitUpdown1 = null;
    target.tvProfitPercent1 = null;
    target.tvProfitMoney1 = null;
    target.tvProfitUpdown2 = null;
    target.tvProfitPercent2 = null;
    target.tvProfitMoney2 = null;
    target.tvProfitUpdown3 = null;
    target.tvProfitPercent3 = null;
    target.tvProfitMoney3 = null;
    target.tvProfitUpdown4 = null;
    target.tvProfitPercent4 = null;
    target.tvProfitMoney4 = null;
    target.tvAttention = null;
    target.tvCommit = null;
    target.layoutPayment = null;

    // Removing the listeners matters because each anonymous listener holds target, and the views
    // would otherwise keep the fragment reachable.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewLayoutPayment.setOnClickListener(null);
    viewLayoutPayment = null;
  }
}
