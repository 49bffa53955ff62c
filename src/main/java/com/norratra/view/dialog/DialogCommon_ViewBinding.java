/*
 * ButterKnife binding for DialogCommon: the constructor looks up the title, content and two button
 * views in the inflated layout, assigns them to the dialog's fields and routes both button clicks
 * to onViewClicked. unbind reverses this and may be called only once.
 */
package com.norratra.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class DialogCommon_ViewBinding implements Unbinder {
  private DialogCommon target;

  private View btOkView;

  private View btNoView;

  @UiThread
  public DialogCommon_ViewBinding(final DialogCommon target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is absent or the view has the wrong type, so the
    // layout must contain all four views.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", TextView.class);
    // The button views are kept here so unbind can detach their listeners after the dialog's
    // fields are nulled.
    btOkView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on a button reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_no, "field 'btNo' and method 'onViewClicked'");
    target.btNo = Utils.castView(view, R.id.bt_no, "field 'btNo'", TextView.class);
    btNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCommon target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btOk = null;
    target.btNo = null;
    target.tvContent = null;

    btOkView.setOnClickListener(null);
    btOkView = null;
    btNoView.setOnClickListener(null);
    btNoView = null;
  }
}
