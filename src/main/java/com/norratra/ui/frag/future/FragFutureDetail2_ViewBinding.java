/*
 * Binds a FragFutureDetail2 fragment to its inflated layout. The constructor finds each required
 * view under source by resource id, checks its type and stores it in the matching field of the
 * target. Six of those views also get debounced click listeners, and all six forward to
 * target.onViewClicked. The binding keeps the target and those six views in its own fields so that
 * unbind can later null every target field and detach the listeners. Unbind may run only once per
 * binding; a second call throws.
 */
package com.norratra.ui.frag.future;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.opensource.scroller.AdvancedPagerSlidingTabStrip;
import com.norratra.view.NoScrollViewPager;

public class FragFutureDetail2_ViewBinding implements Unbinder {
  /**
   * Fragment whose view fields get filled in. The first unbind sets this to null, and a later
   * unbind uses that null to detect a repeat call.
   */
  private FragFutureDetail2 target;

  /**
   * Own reference to the back button, kept apart from target.ivBack. Unbind nulls the target's
   * fields first and still needs these views afterwards to remove their click listeners.
   */
  private View viewIvBack;

  private View viewTvTitle;

  private View viewTvRule;

  private View viewTvRechange;

  private View viewLayoutBuyUp;

  private View viewLayoutBuyDown;

  /**
   * Must run on the main thread because it touches views. If an id is missing under source, or the
   * view has the wrong class, ButterKnife's Utils throws an IllegalStateException that quotes the
   * field description. Fields bound earlier in the constructor have already been written to target
   * by then.
   */
  @UiThread
  public FragFutureDetail2_ViewBinding(final FragFutureDetail2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step for views that only need a
    // field. Clickable views below use findRequiredView and then castView, because the plain View
    // is also needed for the listener and the saved reference.
    target.homeVpTabs = Utils.findRequiredViewAsType(source, R.id.home_vp_tabs, "field 'homeVpTabs'", AdvancedPagerSlidingTabStrip.class);
    target.homeVpMain = Utils.findRequiredViewAsType(source, R.id.home_vp_main, "field 'homeVpMain'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The anonymous listener captures target, so the fragment stays reachable from this view until
    // unbind removes the listener. DebouncingOnClickListener ignores rapid repeat taps and then
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding calls this same handler and passes itself as v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMoneyLeft = Utils.findRequiredViewAsType(source, R.id.tv_money_left, "field 'tvMoneyLeft'", TextView.class);
    target.tvUsableMoney = Utils.findRequiredViewAsType(source, R.id.tv_usable_money, "field 'tvUsableMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rechange, "field 'tvRechange' and method 'onViewClicked'");
    target.tvRechange = Utils.castView(view, R.id.tv_rechange, "field 'tvRechange'", TextView.class);
    viewTvRechange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPriceUp = Utils.findRequiredViewAsType(source, R.id.tv_price_up, "field 'tvPriceUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_buy_up, "field 'layoutBuyUp' and method 'onViewClicked'");
    target.layoutBuyUp = Utils.castView(view, R.id.layout_buy_up, "field 'layoutBuyUp'", LinearLayout.class);
    viewLayoutBuyUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPriceDown = Utils.findRequiredViewAsType(source, R.id.tv_price_down, "field 'tvPriceDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_buy_down, "field 'layoutBuyDown' and method 'onViewClicked'");
    target.layoutBuyDown = Utils.castView(view, R.id.layout_buy_down, "field 'layoutBuyDown'", LinearLayout.class);
    viewLayoutBuyDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.layoutClose = Utils.findRequiredViewAsType(source, R.id.layout_close, "field 'layoutClose'", LinearLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvCurrentprice = Utils.findRequiredViewAsType(source, R.id.tv_currentprice, "field 'tvCurrentprice'", TextView.class);
    target.tvUpdown = Utils.findRequiredViewAsType(source, R.id.tv_updown, "field 'tvUpdown'", TextView.class);
    target.tvUpdownSpeed = Utils.findRequiredViewAsType(source, R.id.tv_updown_speed, "field 'tvUpdownSpeed'", TextView.class);
    target.tvBuynumRight = Utils.findRequiredViewAsType(source, R.id.tv_buynum_right, "field 'tvBuynumRight'", TextView.class);
    target.tvBuynum = Utils.findRequiredViewAsType(source, R.id.tv_buynum, "field 'tvBuynum'", TextView.class);
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
    target.layoutBuynum = Utils.findRequiredViewAsType(source, R.id.layout_buynum, "field 'layoutBuynum'", RelativeLayout.class);
    target.tvSoldnumRight = Utils.findRequiredViewAsType(source, R.id.tv_soldnum_right, "field 'tvSoldnumRight'", TextView.class);
    target.tvSoldnum = Utils.findRequiredViewAsType(source, R.id.tv_soldnum, "field 'tvSoldnum'", TextView.class);
    target.ivGreen = Utils.findRequiredViewAsType(source, R.id.iv_green, "field 'ivGreen'", ImageView.class);
    target.layoutCurrentprice = Utils.findRequiredViewAsType(source, R.id.layout_currentprice, "field 'layoutCurrentprice'", RelativeLayout.class);
    // layoutLine here and layoutDevide below must be TextView instances in the layout, despite
    // their names; any other widget class under these ids makes the cast throw.
    target.layoutLine = Utils.findRequiredViewAsType(source, R.id.layout_line, "field 'layoutLine'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", RelativeLayout.class);
    target.layoutDevide = Utils.findRequiredViewAsType(source, R.id.layout_devide, "field 'layoutDevide'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragFutureDetail2 target = this.target;
    // Guards against a second unbind. Without the check, the call would fail with a
    // NullPointerException on the already-cleared listener views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding already counts as unbound even if a later step
    // throws.
    this.target = null;

    // Nulling each field means the fragment no longer holds its old views. Code in the fragment
    // must not read these fields after unbind, and every field added to the constructor needs a
    // matching line here.
    target.homeVpTabs = null;
    target.homeVpMain = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRule = null;
    target.tvMoneyLeft = null;
    target.tvUsableMoney = null;
    target.tvRechange = null;
    target.tvPriceUp = null;
    target.layoutBuyUp = null;
    target.tvPriceDown = null;
    target.layoutBuyDown = null;
    target.layoutBottom = null;
    target.layoutClose = null;
    target.tvBottom = null;
    target.tvClose = null;
    target.tvCurrentprice = null;
    target.tvUpdown = null;
    target.tvUpdownSpeed = null;
    target.tvBuynumRight = null;
    target.tvBuynum = null;
    target.ivRed = null;
    target.layoutBuynum = null;
    target.tvSoldnumRight = null;
    target.tvSoldnum = null;
    target.ivGreen = null;
    target.layoutCurrentprice = null;
    target.layoutLine = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvTime = null;
    target.layoutTime = null;
    target.layoutDevide = null;
    target.layoutTitle = null;

    // Removing each listener breaks the path from the view back to the fragment, and the saved
    // view is then dropped. These six pairs must match the six setOnClickListener calls in the
    // constructor; a missing pair would keep sending clicks to an unbound fragment.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewTvRechange.setOnClickListener(null);
    viewTvRechange = null;
    viewLayoutBuyUp.setOnClickListener(null);
    viewLayoutBuyUp = null;
    viewLayoutBuyDown.setOnClickListener(null);
    viewLayoutBuyDown = null;
  }
}
