/*
 * Copies three views out of an inflated layout into a FragInformation's hour and news radio
 * buttons and its pager, and later clears them. The constructor looks up each id under source and
 * throws if a view is absent or of another type. unbind nulls the target before the fields, so a
 * second call throws.
 */
package com.norratra.ui.frag.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class FragInformation_ViewBinding implements Unbinder {
  private FragInformation target;

  @UiThread
  public FragInformation_ViewBinding(FragInformation target, View source) {
    this.target = target;

    target.rbHour = Utils.findRequiredViewAsType(source, R.id.rb_hour, "field 'rbHour'", RadioButton.class);
    target.rbNews = Utils.findRequiredViewAsType(source, R.id.rb_news, "field 'rbNews'", RadioButton.class);
    target.vpInfo = Utils.findRequiredViewAsType(source, R.id.vp_info, "field 'vpInfo'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragInformation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHour = null;
    target.rbNews = null;
    target.vpInfo = null;
  }
}
