/*
 * Connects the three annotated view fields of a FragFutureLearning to views found inside a source
 * view, and clears them again on unbind.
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
import com.norratra.view.XListView;

public class FragFutureLearning_ViewBinding implements Unbinder {
  private FragFutureLearning target;

  @UiThread
  public FragFutureLearning_ViewBinding(FragFutureLearning target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name identifies which binding failed.
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvAdd'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'ivBack'", ImageView.class);
    target.infoNewsXlv = Utils.findRequiredViewAsType(source, R.id.info_news_xlv, "field 'infoNewsXlv'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragFutureLearning target = this.target;
    // A second unbind fails here, because the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled so the activity stops holding references to the views.
    target.tvAdd = null;
    target.ivBack = null;
    target.infoNewsXlv = null;
  }
}
