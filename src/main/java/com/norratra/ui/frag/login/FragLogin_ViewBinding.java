/*
 * Connects FragLogin's fields to views found by id in a root, and routes clicks on four of those
 * views to onViewClicked. The constructor finds each required view and casts it to the field's
 * type. For each clickable view it also keeps a reference in a field of its own. unbind nulls the
 * target's fields, then uses those kept references to remove the listeners. It may run only once.
 */
package com.norratra.ui.frag.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class FragLogin_ViewBinding implements Unbinder {
  private FragLogin target;

  /**
   * This field and the three below hold the same views as the target's fields. They are kept here
   * because unbind nulls the target's copies first and still has to detach the listeners.
   */
  private View lookClickView;

  private View loginClickView;

  private View registerClickView;

  private View findClickView;

  @UiThread
  public FragLogin_ViewBinding(final FragLogin target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.editTextpass = Utils.findRequiredViewAsType(source, R.id.editTextpass, "field 'editTextpass'", EditText.class);
    target.lookImg = Utils.findRequiredViewAsType(source, R.id.look_img, "field 'lookImg'", ImageView.class);
    // Each view is first found without a type, so one reference serves both the cast field and the
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.look, "field 'look' and method 'onViewClicked'");
    target.look = Utils.castView(view, R.id.look, "field 'look'", LinearLayout.class);
    lookClickView = view;
    // DebouncingOnClickListener filters clicks that arrive too close together before calling
    // doClick. For the login button this works in addition to ClickThrottle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'loginBt' and method 'onViewClicked'");
    target.loginBt = Utils.castView(view, R.id.login_bt, "field 'loginBt'", Button.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find, "field 'find' and method 'onViewClicked'");
    target.find = Utils.castView(view, R.id.find, "field 'find'", TextView.class);
    findClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragLogin target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.editTextpass = null;
    target.lookImg = null;
    target.look = null;
    target.loginBt = null;
    target.tvRegister = null;
    target.find = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, each of which
    // references target.
    lookClickView.setOnClickListener(null);
    lookClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    findClickView.setOnClickListener(null);
    findClickView = null;
  }
}
