/*
 * Sets EMainActivity's webView field to the WebView with id web_view and its pb field to the
 * ProgressBar with id pb. The binding fails at once if either view is missing or has another type.
 */
package com.norratra.ui.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class EMainActivity_ViewBinding implements Unbinder {
  private EMainActivity target;

  @UiThread
  public EMainActivity_ViewBinding(EMainActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EMainActivity target = this.target;
    // A second unbind throws, since target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pb = null;
  }
}
