/*
 * Binds FragClassAnswer's web view from the inflated layout and clears it on unbind through Butter
 * Knife's Unbinder interface.
 */
package com.norratra.ui.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class FragClassAnswer_ViewBinding implements Unbinder {
  private FragClassAnswer target;

  @UiThread
  public FragClassAnswer_ViewBinding(FragClassAnswer target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not a WebView, so a layout mismatch
    // fails at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragClassAnswer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call hit the check above and throw.
    this.target = null;

    target.webView = null;
  }
}
