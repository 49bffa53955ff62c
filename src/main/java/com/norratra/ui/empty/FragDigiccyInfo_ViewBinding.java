/*
 * Binds FragDigiccyInfo's infoNewsXlv field to the XListView with id info_news_xlv in a given view
 * tree, and clears the field again on unbind.
 */
package com.norratra.ui.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.XListView;

public class FragDigiccyInfo_ViewBinding implements Unbinder {
  private FragDigiccyInfo target;

  @UiThread
  public FragDigiccyInfo_ViewBinding(FragDigiccyInfo target, View source) {
    this.target = target;

    // Throws if source has no view with that id, so a layout without it fails at bind time.
    target.infoNewsXlv = Utils.findRequiredViewAsType(source, R.id.info_news_xlv, "field 'infoNewsXlv'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragDigiccyInfo target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoNewsXlv = null;
  }
}
