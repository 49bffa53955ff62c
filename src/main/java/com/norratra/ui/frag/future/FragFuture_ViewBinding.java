/*
 * Binds the tab strip, view pager and play button of a fragment by id. It also installs a click
 * handler that forwards taps on the play button to the fragment's onViewClicked(). The binding
 * keeps its own reference to the clicked view. unbind() can then detach the listener after nulling
 * the fragment's fields, so the fragment gets no callbacks once it is unbound. unbind() may run
 * only once.
 */
package com.norratra.ui.frag.future;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.opensource.scroller.APSTSViewPager;
import com.norratra.opensource.scroller.AdvancedPagerSlidingTabStrip;

public class FragFuture_ViewBinding implements Unbinder {
  private FragFuture target;

  /**
   * Kept apart from the fragment's tvPlay field, because that field is nulled in unbind() while
   * the listener still has to be removed from this same view.
   */
  private View tvPlayView;

  @UiThread
  public FragFuture_ViewBinding(final FragFuture target, View source) {
    this.target = target;

    target.homeVpTabs = Utils.findRequiredViewAsType(source, R.id.home_vp_tabs, "field 'homeVpTabs'", AdvancedPagerSlidingTabStrip.class);
    target.homeVpMain = Utils.findRequiredViewAsType(source, R.id.home_vp_main, "field 'homeVpMain'", APSTSViewPager.class);
    View view;
    // The plain View is fetched first and cast afterwards, because the one lookup is used both for
    // the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'tvPlay' and method 'onViewClicked'");
    target.tvPlay = Utils.castView(view, R.id.tv_play, "field 'tvPlay'", TextView.class);
    tvPlayView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragFuture target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeVpTabs = null;
    target.homeVpMain = null;
    target.tvPlay = null;

    // Removing the listener stops a later tap from calling into a fragment that has already been
    // unbound.
    tvPlayView.setOnClickListener(null);
    tvPlayView = null;
  }
}
