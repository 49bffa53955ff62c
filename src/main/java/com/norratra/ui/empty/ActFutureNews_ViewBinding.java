/*
 * Fills ActFutureNews's two radio buttons and its pager from the layout by id, checking each
 * against its expected class, and clears them again in unbind.
 */
package com.norratra.ui.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class ActFutureNews_ViewBinding implements Unbinder {
  private ActFutureNews target;

  @UiThread
  public ActFutureNews_ViewBinding(ActFutureNews target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view there is of
    // another type.
    target.rbHour = Utils.findRequiredViewAsType(source, R.id.rb_hour, "field 'rbHour'", RadioButton.class);
    target.rbNews = Utils.findRequiredViewAsType(source, R.id.rb_news, "field 'rbNews'", RadioButton.class);
    target.vpInfo = Utils.findRequiredViewAsType(source, R.id.vp_info, "field 'vpInfo'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActFutureNews target = this.target;
    // Guards against unbinding twice: target is set to null before the fields are cleared, so any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHour = null;
    target.rbNews = null;
    target.vpInfo = null;
  }
}
