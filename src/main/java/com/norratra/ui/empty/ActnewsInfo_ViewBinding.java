/*
 * Binds ActnewsInfo's title bar, its four text views and its logo image from the inflated layout,
 * looking each one up by id and expected class. unbind clears every one of them. Each lookup fails
 * at once if a view is missing or has another type, so the layout must hold all six ids.
 */
package com.norratra.ui.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.TitleBar;

public class ActnewsInfo_ViewBinding implements Unbinder {
  private ActnewsInfo target;

  @UiThread
  public ActnewsInfo_ViewBinding(ActnewsInfo target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'tvContent'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonTime = Utils.findRequiredViewAsType(source, R.id.common_time, "field 'commonTime'", TextView.class);
    target.commonSource = Utils.findRequiredViewAsType(source, R.id.common_source, "field 'commonSource'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActnewsInfo target = this.target;
    // unbind works once only: target is nulled first, so a repeat call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvContent = null;
    target.commonTitle = null;
    target.commonTime = null;
    target.commonSource = null;
    target.ivLogo = null;
  }
}
