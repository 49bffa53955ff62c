/*
 * Links ActBaseInfo's view fields to views in the inflated layout and clears them again. The
 * constructor looks up each view by id and expected class, and unbind nulls the fields so the
 * activity no longer holds the views.
 */
package com.norratra.ui.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.TitleBar;

public class ActBaseInfo_ViewBinding implements Unbinder {
  private ActBaseInfo target;

  @UiThread
  public ActBaseInfo_ViewBinding(ActBaseInfo target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActBaseInfo target = this.target;
    // A second unbind call fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvContent = null;
  }
}
