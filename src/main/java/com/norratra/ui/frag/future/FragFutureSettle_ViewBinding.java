/*
 * Binds four views of a settlement screen into a fragment's fields by id. The views are a
 * RelativeLayout total block, two amount TextViews and a custom XListView. A missing or mistyped
 * view makes the constructor throw. unbind() nulls the same four fields and clears the target, and
 * a second call throws.
 */
package com.norratra.ui.frag.future;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.XListView;

public class FragFutureSettle_ViewBinding implements Unbinder {
  private FragFutureSettle target;

  @UiThread
  public FragFutureSettle_ViewBinding(FragFutureSettle target, View source) {
    this.target = target;

    target.layoutTotal = Utils.findRequiredViewAsType(source, R.id.layout_total, "field 'layoutTotal'", RelativeLayout.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvDollar = Utils.findRequiredViewAsType(source, R.id.tv_dollar, "field 'tvDollar'", TextView.class);
    // The list is bound as the custom XListView class, so the layout's rv_list element must be
    // that type or a subclass of it.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragFutureSettle target = this.target;
    // A null target here means unbind() already ran, so repeated cleanup throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTotal = null;
    target.tvRmb = null;
    target.tvDollar = null;
    target.rvList = null;
  }
}
