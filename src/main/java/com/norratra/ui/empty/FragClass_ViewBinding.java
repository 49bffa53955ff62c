/*
 * Looks up FragClass's four views by id, the class label, both radio buttons and the pager, and
 * assigns them to its fields. unbind nulls all four so the fragment stops holding them.
 */
package com.norratra.ui.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class FragClass_ViewBinding implements Unbinder {
  private FragClass target;

  @UiThread
  public FragClass_ViewBinding(FragClass target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the message names
    // the field.
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.rbHour = Utils.findRequiredViewAsType(source, R.id.rb_hour, "field 'rbHour'", RadioButton.class);
    target.rbNews = Utils.findRequiredViewAsType(source, R.id.rb_news, "field 'rbNews'", RadioButton.class);
    target.vpInfo = Utils.findRequiredViewAsType(source, R.id.vp_info, "field 'vpInfo'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragClass target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeat unbind call throws instead of clearing twice.
    this.target = null;

    target.tvClass = null;
    target.rbHour = null;
    target.rbNews = null;
    target.vpInfo = null;
  }
}
