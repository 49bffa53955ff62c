/*
 * Connects WithdrawalRecordActivity's annotated fields to views: the constructor finds each view
 * by id in source and assigns it, and unbind clears them again. The target reference is dropped on
 * unbind, so a second unbind fails.
 */
package com.norratra.ui.act.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.XListView;

public class WithdrawalRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  private WithdrawalRecordActivity target;

  @UiThread
  public WithdrawalRecordActivity_ViewBinding(WithdrawalRecordActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rlTitelBreak = Utils.findRequiredViewAsType(source, R.id.rl_titel_break, "field 'rlTitelBreak'", RelativeLayout.class);
    target.titleLe = Utils.findRequiredViewAsType(source, R.id.title_le, "field 'titleLe'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.rlTitleRight = Utils.findRequiredViewAsType(source, R.id.rl_title_right, "field 'rlTitleRight'", RelativeLayout.class);
    target.imgTopTight = Utils.findRequiredViewAsType(source, R.id.img_top_tight, "field 'imgTopTight'", ImageView.class);
    target.seekRight = Utils.findRequiredViewAsType(source, R.id.seek_right, "field 'seekRight'", RelativeLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.all_img = Utils.findRequiredViewAsType(source, R.id.all_img, "field 'all_img'", ImageView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", LinearLayout.class);
    target.week_img = Utils.findRequiredViewAsType(source, R.id.week_img, "field 'week_img'", ImageView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", LinearLayout.class);
    target.month_img = Utils.findRequiredViewAsType(source, R.id.month_img, "field 'month_img'", ImageView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", LinearLayout.class);
    target.year_img = Utils.findRequiredViewAsType(source, R.id.year_img, "field 'year_img'", ImageView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", LinearLayout.class);
    // The field listview is bound to the id listview2, not to an id of the same name.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview'", XListView.class);
    target.bt_release_strategy = Utils.findRequiredViewAsType(source, R.id.bt_release_strategy, "field 'bt_release_strategy'", Button.class);
    target.nodate_layout = Utils.findRequiredViewAsType(source, R.id.nodate_layout, "field 'nodate_layout'", LinearLayout.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.nologin_layout = Utils.findRequiredViewAsType(source, R.id.nologin_layout, "field 'nologin_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target and clears the field before nulling the views, so a repeat call hits the check
    // and throws IllegalStateException.
    WithdrawalRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from keeping references to its views once unbound.
    target.back = null;
    target.rlTitelBreak = null;
    target.titleLe = null;
    target.titleRight = null;
    target.rlTitleRight = null;
    target.imgTopTight = null;
    target.seekRight = null;
    target.titlebar = null;
    target.all_img = null;
    target.all = null;
    target.week_img = null;
    target.week = null;
    target.month_img = null;
    target.month = null;
    target.year_img = null;
    target.year = null;
    target.listview = null;
    target.bt_release_strategy = null;
    target.nodate_layout = null;
    target.login = null;
    target.nologin_layout = null;
  }
}
