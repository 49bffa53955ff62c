/*
 * Connects two TextView fields of an UnwindDialog to views found by id in a source view;
 * Utils.findRequiredViewAsType fails when a view is absent or of another type. unbind() nulls
 * those fields and the target reference.
 */
package com.norratra.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class UnwindDialog_ViewBinding implements Unbinder {
  private UnwindDialog target;

  @UiThread
  public UnwindDialog_ViewBinding(UnwindDialog target, View source) {
    this.target = target;

    target.tvFlatUp = Utils.findRequiredViewAsType(source, R.id.tvFlatUp, "field 'tvFlatUp'", TextView.class);
    target.tvFlatFell = Utils.findRequiredViewAsType(source, R.id.tvFlatFell, "field 'tvFlatFell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnwindDialog target = this.target;
    // A second unbind() throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFlatUp = null;
    target.tvFlatFell = null;
  }
}
