/*
 * Connects FragApply2's view fields to the views found by id in an inflated layout, and sends
 * clicks from six of those views to the fragment's single onViewClicked(View). Each lookup fails
 * at once, with the quoted field description, if an id is missing or the view has the wrong type.
 * The clickable views are also kept here so that unbind() can detach their listeners after it has
 * nulled every field it filled.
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

public class FragApply2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value means the binding has already
   * been released.
   */
  private FragApply2 target;

  /**
   * The six clickable views are held apart from the target's fields because unbind() still needs
   * them to remove listeners after it has nulled the target's references.
   */
  private View layoutStockView;
  private View tvStockDetailView;
  private View layoutTimeView;
  private View layoutNameView;
  private View layoutTypeView;
  private View tvCommitView;

  @UiThread
  public FragApply2_ViewBinding(final FragApply2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view is not a LinearLayout. A layout mismatch therefore shows up at bind time rather
    // than as a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.layout_stock, "field 'layoutStock' and method 'onViewClicked'");
    target.layoutStock = Utils.castView(view, R.id.layout_stock, "field 'layoutStock'", LinearLayout.class);
    layoutStockView = view;
    // The listener passes the clicked view itself, so all six clickable views share one handler
    // that has to tell them apart by id. ButterKnife's debouncing listener ignores repeat clicks
    // that arrive before the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and type-checked in one call and get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_stock_detail, "field 'tvStockDetail' and method 'onViewClicked'");
    target.tvStockDetail = Utils.castView(view, R.id.tv_stock_detail, "field 'tvStockDetail'", TextView.class);
    tvStockDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etStockMoney = Utils.findRequiredViewAsType(source, R.id.et_stock_money, "field 'etStockMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_time, "field 'layoutTime' and method 'onViewClicked'");
    target.layoutTime = Utils.castView(view, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    layoutTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'layoutName' and method 'onViewClicked'");
    target.layoutName = Utils.castView(view, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    layoutNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both grids must be the project's NoGridView class; the cast fails here if the layout
    // declares something else.
    target.moneyGridView = Utils.findRequiredViewAsType(source, R.id.moneyGridView, "field 'moneyGridView'", NoGridView.class);
    target.timeGridView = Utils.findRequiredViewAsType(source, R.id.timeGridView, "field 'timeGridView'", NoGridView.class);
    view = Utils.findRequiredView(source, R.id.layout_type, "field 'layoutType' and method 'onViewClicked'");
    target.layoutType = Utils.castView(view, R.id.layout_type, "field 'layoutType'", RelativeLayout.class);
    layoutTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragApply2 target = this.target;
    // A second unbind() call finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind() call is rejected by the check above.
    this.target = null;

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

    // Listeners are removed through the kept views, since the target's references were just
    // nulled. This also releases the anonymous listeners' hold on the fragment.
    layoutStockView.setOnClickListener(null);
    layoutStockView = null;
    tvStockDetailView.setOnClickListener(null);
    tvStockDetailView = null;
    layoutTimeView.setOnClickListener(null);
    layoutTimeView = null;
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    layoutTypeView.setOnClickListener(null);
    layoutTypeView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
