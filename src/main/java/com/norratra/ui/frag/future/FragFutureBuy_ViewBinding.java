/*
 * Connects a FragFutureBuy to its layout: the constructor finds each required view by id in
 * source, casts it and stores it in a field of the target. Twelve of those views also get a click
 * listener that calls target.onViewClicked(v), and each of them is kept in a field here so unbind
 * can detach it. unbind clears every target field and listener and can run only once per binding.
 * The constructor must run before the target uses any of these fields, and unbind must run before
 * the target is released.
 */
package com.norratra.ui.frag.future;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.NoGridView;

public class FragFutureBuy_ViewBinding implements Unbinder {
  /**
   * Bound fragment; set to null by unbind, which marks this binding as already cleared.
   */
  private FragFutureBuy target;

  /**
   * These twelve fields hold only the views that have click listeners, so unbind can remove those
   * listeners after the target's own fields are nulled.
   */
  private View layoutBuyLeftView;
  private View layoutBuyRightView;
  private View tvSoldLeftView;
  private View ivSoldLeftView;
  private View tvCashLeftView;
  private View ivCashLeftView;
  private View tvDealLeftView;
  private View ivDealLeftView;
  private View tvDeferLeftView;
  private View ivDeferLeftView;
  private View tvNightcashLeftView;
  private View ivNightcashLeftView;

  /**
   * Must run on the main thread. A missing id or a view of the wrong type throws
   * IllegalStateException, and its message includes the description string passed with that
   * lookup.
   */
  @UiThread
  public FragFutureBuy_ViewBinding(final FragFutureBuy target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View; castView then checks that it is a LinearLayout before
    // it is stored in the target field.
    view = Utils.findRequiredView(source, R.id.layout_buy_left, "field 'layoutBuyLeft' and method 'onViewClicked'");
    target.layoutBuyLeft = Utils.castView(view, R.id.layout_buy_left, "field 'layoutBuyLeft'", LinearLayout.class);
    layoutBuyLeftView = view;
    // Each listener captures the final target parameter, so the view keeps the fragment reachable
    // until unbind removes the listener. The debouncing base class ignores a second click that
    // arrives before the main thread has finished handling the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same target method, which must tell the views apart by
        // the v it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_buy_right, "field 'layoutBuyRight' and method 'onViewClicked'");
    target.layoutBuyRight = Utils.castView(view, R.id.layout_buy_right, "field 'layoutBuyRight'", LinearLayout.class);
    layoutBuyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only displayed or edited use findRequiredViewAsType, which finds and casts in
    // one step and stores no extra field here, since they have no listener to remove.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNewprice = Utils.findRequiredViewAsType(source, R.id.tv_newprice, "field 'tvNewprice'", TextView.class);
    target.ngvNum = Utils.findRequiredViewAsType(source, R.id.ngv_num, "field 'ngvNum'", NoGridView.class);
    target.ngvLoss = Utils.findRequiredViewAsType(source, R.id.ngv_stoploss, "field 'ngvLoss'", NoGridView.class);
    target.ngvProfit = Utils.findRequiredViewAsType(source, R.id.ngv_stopprofit, "field 'ngvProfit'", NoGridView.class);
    target.etBuynum = Utils.findRequiredViewAsType(source, R.id.et_buynum, "field 'etBuynum'", EditText.class);
    // The sold, cash, deal, defer and nightcash rows each bind a clickable text and image to the
    // same handler, followed by two display-only text views.
    view = Utils.findRequiredView(source, R.id.tv_sold_left, "field 'tvSoldLeft' and method 'onViewClicked'");
    target.tvSoldLeft = Utils.castView(view, R.id.tv_sold_left, "field 'tvSoldLeft'", TextView.class);
    tvSoldLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sold_left, "field 'ivSoldLeft' and method 'onViewClicked'");
    target.ivSoldLeft = Utils.castView(view, R.id.iv_sold_left, "field 'ivSoldLeft'", ImageView.class);
    ivSoldLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSoldDollar = Utils.findRequiredViewAsType(source, R.id.tv_sold_dollar, "field 'tvSoldDollar'", TextView.class);
    target.tvSoldRmb = Utils.findRequiredViewAsType(source, R.id.tv_sold_rmb, "field 'tvSoldRmb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_left, "field 'tvCashLeft' and method 'onViewClicked'");
    target.tvCashLeft = Utils.castView(view, R.id.tv_cash_left, "field 'tvCashLeft'", TextView.class);
    tvCashLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cash_left, "field 'ivCashLeft' and method 'onViewClicked'");
    target.ivCashLeft = Utils.castView(view, R.id.iv_cash_left, "field 'ivCashLeft'", ImageView.class);
    ivCashLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCashDollar = Utils.findRequiredViewAsType(source, R.id.tv_cash_dollar, "field 'tvCashDollar'", TextView.class);
    target.tvCashRmb = Utils.findRequiredViewAsType(source, R.id.tv_cash_rmb, "field 'tvCashRmb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deal_left, "field 'tvDealLeft' and method 'onViewClicked'");
    target.tvDealLeft = Utils.castView(view, R.id.tv_deal_left, "field 'tvDealLeft'", TextView.class);
    tvDealLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deal_left, "field 'ivDealLeft' and method 'onViewClicked'");
    target.ivDealLeft = Utils.castView(view, R.id.iv_deal_left, "field 'ivDealLeft'", ImageView.class);
    ivDealLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDealDollar = Utils.findRequiredViewAsType(source, R.id.tv_deal_dollar, "field 'tvDealDollar'", TextView.class);
    target.tvDealRmb = Utils.findRequiredViewAsType(source, R.id.tv_deal_rmb, "field 'tvDealRmb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_defer_left, "field 'tvDeferLeft' and method 'onViewClicked'");
    target.tvDeferLeft = Utils.castView(view, R.id.tv_defer_left, "field 'tvDeferLeft'", TextView.class);
    tvDeferLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_defer_left, "field 'ivDeferLeft' and method 'onViewClicked'");
    target.ivDeferLeft = Utils.castView(view, R.id.iv_defer_left, "field 'ivDeferLeft'", ImageView.class);
    ivDeferLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDeferDollar = Utils.findRequiredViewAsType(source, R.id.tv_defer_dollar, "field 'tvDeferDollar'", TextView.class);
    target.tvDeferRmb = Utils.findRequiredViewAsType(source, R.id.tv_defer_rmb, "field 'tvDeferRmb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nightcash_left, "field 'tvNightcashLeft' and method 'onViewClicked'");
    target.tvNightcashLeft = Utils.castView(view, R.id.tv_nightcash_left, "field 'tvNightcashLeft'", TextView.class);
    tvNightcashLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nightcash_left, "field 'ivNightcashLeft' and method 'onViewClicked'");
    target.ivNightcashLeft = Utils.castView(view, R.id.iv_nightcash_left, "field 'ivNightcashLeft'", ImageView.class);
    ivNightcashLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNightcashDollar = Utils.findRequiredViewAsType(source, R.id.tv_nightcash_dollar, "field 'tvNightcashDollar'", TextView.class);
    target.tvNightcashRmb = Utils.findRequiredViewAsType(source, R.id.tv_nightcash_rmb, "field 'tvNightcashRmb'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvTotalDollar = Utils.findRequiredViewAsType(source, R.id.tv_total_dollar, "field 'tvTotalDollar'", TextView.class);
    target.tvTotalRmb = Utils.findRequiredViewAsType(source, R.id.tv_total_rmb, "field 'tvTotalRmb'", TextView.class);
    target.tvBuyprice = Utils.findRequiredViewAsType(source, R.id.tv_buyprice, "field 'tvBuyprice'", TextView.class);
  }

  /**
   * Subclasses that override this must call the superclass version so these fields and listeners
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragFutureBuy target = this.target;
    // A second call finds target already null and fails here instead of dereferencing views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding counts as released even if a later
    // step throws.
    this.target = null;

    // Nulling these fields drops the fragment's references to the layout views; reading any of
    // them after unbind gives null.
    target.layoutBuyLeft = null;
    target.layoutBuyRight = null;
    target.layoutBottom = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvNewprice = null;
    target.ngvNum = null;
    target.ngvLoss = null;
    target.ngvProfit = null;
    target.etBuynum = null;
    target.tvSoldLeft = null;
    target.ivSoldLeft = null;
    target.tvSoldDollar = null;
    target.tvSoldRmb = null;
    target.tvCashLeft = null;
    target.ivCashLeft = null;
    target.tvCashDollar = null;
    target.tvCashRmb = null;
    target.tvDealLeft = null;
    target.ivDealLeft = null;
    target.tvDealDollar = null;
    target.tvDealRmb = null;
    target.tvDeferLeft = null;
    target.ivDeferLeft = null;
    target.tvDeferDollar = null;
    target.tvDeferRmb = null;
    target.tvNightcashLeft = null;
    target.ivNightcashLeft = null;
    target.tvNightcashDollar = null;
    target.tvNightcashRmb = null;
    target.tvRate = null;
    target.tvTotalDollar = null;
    target.tvTotalRmb = null;
    target.tvBuyprice = null;

    // Removing each listener breaks the reference from the view back to the fragment that the
    // anonymous listener held; the stored view reference is then dropped as well.
    layoutBuyLeftView.setOnClickListener(null);
    layoutBuyLeftView = null;
    layoutBuyRightView.setOnClickListener(null);
    layoutBuyRightView = null;
    tvSoldLeftView.setOnClickListener(null);
    tvSoldLeftView = null;
    ivSoldLeftView.setOnClickListener(null);
    ivSoldLeftView = null;
    tvCashLeftView.setOnClickListener(null);
    tvCashLeftView = null;
    ivCashLeftView.setOnClickListener(null);
    ivCashLeftView = null;
    tvDealLeftView.setOnClickListener(null);
    tvDealLeftView = null;
    ivDealLeftView.setOnClickListener(null);
    ivDealLeftView = null;
    tvDeferLeftView.setOnClickListener(null);
    tvDeferLeftView = null;
    ivDeferLeftView.setOnClickListener(null);
    ivDeferLeftView = null;
    tvNightcashLeftView.setOnClickListener(null);
    tvNightcashLeftView = null;
    ivNightcashLeftView.setOnClickListener(null);
    ivNightcashLeftView = null;
  }
}
