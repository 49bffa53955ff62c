/*
 * Fills the ten annotated view fields of FragNews from an inflated layout and clears them when the
 * fragment releases its views. The constructor resolves every id under source and throws when one
 * is missing or is not of the declared type. The layout must therefore contain all ten, including
 * the WebView and progress bar that FragNews configures in initView. unbind nulls the target
 * before clearing the fields, so calling it twice throws instead of doing nothing.
 */
package com.norratra.ui.frag.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class FragNews_ViewBinding implements Unbinder {
  private FragNews target;

  @UiThread
  public FragNews_ViewBinding(FragNews target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rlTitelBreak = Utils.findRequiredViewAsType(source, R.id.rl_titel_break, "field 'rlTitelBreak'", RelativeLayout.class);
    target.titleLe = Utils.findRequiredViewAsType(source, R.id.title_le, "field 'titleLe'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.rlTitleRight = Utils.findRequiredViewAsType(source, R.id.rl_title_right, "field 'rlTitleRight'", RelativeLayout.class);
    target.imgTopTight = Utils.findRequiredViewAsType(source, R.id.img_top_tight, "field 'imgTopTight'", ImageView.class);
    target.seekRight = Utils.findRequiredViewAsType(source, R.id.seek_right, "field 'seekRight'", RelativeLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    // Writes straight into the field as it is named in FragNews, underscore included, so renaming
    // it there means changing it here too.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.webview, "field 'web_view'", WebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragNews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rlTitelBreak = null;
    target.titleLe = null;
    target.titleRight = null;
    target.rlTitleRight = null;
    target.imgTopTight = null;
    target.seekRight = null;
    target.titlebar = null;
    target.web_view = null;
    target.pb = null;
  }
}
