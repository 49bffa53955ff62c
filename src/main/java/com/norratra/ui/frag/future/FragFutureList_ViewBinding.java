/*
 * Binds and clears the one view field of FragFutureList: the constructor finds rv_list under the
 * source view as an XListView, and unbind nulls both that field and the target.
 */
package com.norratra.ui.frag.future;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.XListView;

public class FragFutureList_ViewBinding implements Unbinder {
  private FragFutureList target;

  @UiThread
  public FragFutureList_ViewBinding(FragFutureList target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragFutureList target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
