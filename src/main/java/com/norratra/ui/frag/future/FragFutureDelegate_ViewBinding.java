/*
 * Connects FragFutureDelegate's rvList field to the R.id.rv_list view found in the given root, and
 * sets that field back to null on unbind.
 */
package com.norratra.ui.frag.future;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.XListView;

public class FragFutureDelegate_ViewBinding implements Unbinder {
  private FragFutureDelegate target;

  @UiThread
  public FragFutureDelegate_ViewBinding(FragFutureDelegate target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragFutureDelegate target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
