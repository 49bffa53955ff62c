/*
 * Binds the fragment's five annotated views from the inflated layout into its fields and routes
 * clicks on the sold-out view, through a debouncing listener, to onViewClicked. unbind reverses
 * this by nulling the fields and removing that listener, and it may run only once.
 */
package com.norratra.ui.frag.future;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.XListView;

public class FragFutureHold_ViewBinding implements Unbinder {
  private FragFutureHold target;

  private View viewTvSoldout;

  @UiThread
  public FragFutureHold_ViewBinding(final FragFutureHold target, View source) {
    this.target = target;

    View view;
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvDollar = Utils.findRequiredViewAsType(source, R.id.tv_dollar, "field 'tvDollar'", TextView.class);
    // One lookup serves both the field and the click binding; the description string is used in
    // the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_soldout, "field 'tvSoldout' and method 'onViewClicked'");
    target.tvSoldout = Utils.castView(view, R.id.tv_soldout, "field 'tvSoldout'", TextView.class);
    // Kept so that unbind can remove the click listener.
    viewTvSoldout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", XListView.class);
    target.layoutTotal = Utils.findRequiredViewAsType(source, R.id.layout_total, "field 'layoutTotal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragFutureHold target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRmb = null;
    target.tvDollar = null;
    target.tvSoldout = null;
    target.rvList = null;
    target.layoutTotal = null;

    viewTvSoldout.setOnClickListener(null);
    viewTvSoldout = null;
  }
}
