/*
 * Finds the views of a FragApply's inflated layout, stores them in its fields, and wires six
 * clickable views to its one onViewClicked method. The constructor must run on the UI thread with
 * all listed ids present in source, or a lookup throws. unbind clears the fields and then the
 * listeners, using the View fields kept here, and may run only once.
 */
package com.norratra.ui.frag.option;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.NoGridView;

public class FragApply_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to refuse a second call.
   */
  private FragApply target;

  /**
   * One field per clicked view; each holds the same object as the matching target field so its
   * listener can be removed after that field is nulled.
   */
  private View viewLayoutStock;

  private View viewTvStockDetail;

  private View viewLayoutTime;

  private View viewLayoutName;

  private View viewLayoutType;

  private View viewTvCommit;

  @UiThread
  public FragApply_ViewBinding(final FragApply target, View source) {
    this.target = target;

    View view;
    // Looked up untyped and then cast, because the same view is both a field and a click source;
    // the cast throws if the layout uses another class.
    view = Utils.findRequiredView(source, R.id.layout_stock, "field 'layoutStock' and method 'onViewClicked'");
    target.layoutStock = Utils.castView(view, R.id.layout_stock, "field 'layoutStock'", LinearLayout.class);
    viewLayoutStock = view;
    // Every listener here forwards to the same onViewClicked, so that method must branch on the
    // view's id; the debouncing wrapper drops a rapid second click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_stock_detail, "field 'tvStockDetail' and method 'onViewClicked'");
    target.tvStockDetail = Utils.castView(view, R.id.tv_stock_detail, "field 'tvStockDetail'", TextView.class);
    viewTvStockDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The amount input is bound as an EditText; a TextView at this id would fail the type check.
    target.etStockMoney = Utils.findRequiredViewAsType(source, R.id.et_stock_money, "field 'etStockMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_time, "field 'layoutTime' and method 'onViewClicked'");
    target.layoutTime = Utils.castView(view, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    viewLayoutTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'layoutName' and method 'onViewClicked'");
    target.layoutName = Utils.castView(view, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    viewLayoutName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both grids are bound as the project's NoGridView type, so the layout must declare that class
    // at these ids.
    target.moneyGridView = Utils.findRequiredViewAsType(source, R.id.moneyGridView, "field 'moneyGridView'", NoGridView.class);
    target.timeGridView = Utils.findRequiredViewAsType(source, R.id.timeGridView, "field 'timeGridView'", NoGridView.class);
    view = Utils.findRequiredView(source, R.id.layout_type, "field 'layoutType' and method 'onViewClicked'");
    target.layoutType = Utils.castView(view, R.id.layout_type, "field 'layoutType'", RelativeLayout.class);
    viewLayoutType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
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
    // The local copy lets this.target be nulled before the fields are cleared.
    FragApply target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are detached; the kept View fields still reach the views
    // once the target fields are null.
    target.layoutStock = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvStockDetail = null;
    target.tvPrice = null;
    target.etStockMoney = null;
    target.layoutTime = null;
    target.layoutName = null;
    target.moneyGridView = null;
    target.timeGridView = null;
    target.layoutType = null;
    target.tvCommit = null;

    // Listener removal drops the anonymous classes that hold target, so the views no longer keep
    // the fragment reachable.
    viewLayoutStock.setOnClickListener(null);
    viewLayoutStock = null;
    viewTvStockDetail.setOnClickListener(null);
    viewTvStockDetail = null;
    viewLayoutTime.setOnClickListener(null);
    viewLayoutTime = null;
    viewLayoutName.setOnClickListener(null);
    viewLayoutName = null;
    viewLayoutType.setOnClickListener(null);
    viewLayoutType = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
