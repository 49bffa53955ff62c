/*
 * ButterKnife binding that fills SettingStopUpDialog's two grid fields from a root view, throwing
 * if either id is absent or of another type; unbind clears them and throws if called again.
 */
package com.norratra.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.NoGridView;

public class SettingStopUpDialog_ViewBinding implements Unbinder {
  private SettingStopUpDialog target;

  @UiThread
  public SettingStopUpDialog_ViewBinding(SettingStopUpDialog target, View source) {
    this.target = target;

    target.ngvLoss = Utils.findRequiredViewAsType(source, R.id.ngv_stoploss, "field 'ngvLoss'", NoGridView.class);
    target.ngvProfit = Utils.findRequiredViewAsType(source, R.id.ngv_stopprofit, "field 'ngvProfit'", NoGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingStopUpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a later unbind trip the check above.
    this.target = null;

    target.ngvLoss = null;
    target.ngvProfit = null;
  }
}
