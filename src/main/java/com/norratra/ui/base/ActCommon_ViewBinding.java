/*
 * Binds and clears ActCommon's titlebar. The constructor looks the view up in source and fails if
 * it is missing or not a TitleBar. unbind nulls the field once and throws on a second call.
 */
package com.norratra.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.TitleBar;

public class ActCommon_ViewBinding implements Unbinder {
  private ActCommon target;

  @UiThread
  public ActCommon_ViewBinding(ActCommon target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ActCommon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
