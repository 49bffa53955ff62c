/*
 * Binds FragClassCalendar's list view by id from the inflated layout and nulls it again on unbind.
 */
package com.norratra.ui.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.XListView;

public class FragClassCalendar_ViewBinding implements Unbinder {
  private FragClassCalendar target;

  @UiThread
  public FragClassCalendar_ViewBinding(FragClassCalendar target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not an XListView.
    target.infoNewsXlv = Utils.findRequiredViewAsType(source, R.id.info_news_xlv, "field 'infoNewsXlv'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragClassCalendar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind call fail the check above and throw.
    this.target = null;

    target.infoNewsXlv = null;
  }
}
