/*
 * ButterKnife binding that assigns the stop-loss and stop-profit grids of SettingHoldStopUpDialog
 * from the given root view, throwing if either id is missing or has another type; unbind nulls
 * both fields and refuses to run a second time.
 */
package com.norratra.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.NoGridView;

public class SettingHoldStopUpDialog_ViewBinding implements Unbinder {
  private SettingHoldStopUpDialog target;

  @UiThread
  public SettingHoldStopUpDialog_ViewBinding(SettingHoldStopUpDialog target, View source) {
    this.target = target;

    target.ngvLoss = Utils.findRequiredViewAsType(source, R.id.ngv_stoploss, "field 'ngvLoss'", NoGridView.class);
    target.ngvProfit = Utils.findRequiredViewAsType(source, R.id.ngv_stopprofit, "field 'ngvProfit'", NoGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingHoldStopUpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.ngvLoss = null;
    target.ngvProfit = null;
  }
}
