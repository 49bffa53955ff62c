/*
 * Binds a FragFutureDetail fragment to its layout using the same steps as
 * FragFutureDetail2_ViewBinding in this package. Each required view is looked up under source,
 * type-checked and written into the target's field. Nine of them get debounced click listeners
 * that all call target.onViewClicked. Unlike that class, it binds an AdvancedPagerSlidingTabStrip2
 * and no pager, and it adds a fragment container, a lightning row, the sp and spNum views and
 * several text views such as tvMargin and tvCost. The target and the nine clicked views are held
 * here until unbind, which may run only once.
 */
package com.norratra.ui.frag.future;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.opensource.scroller.AdvancedPagerSlidingTabStrip2;

public class FragFutureDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; a null value here means the bindings were already cleared.
   */
  private FragFutureDetail target;

  /**
   * Clickable views kept apart from the target's fields, because unbind nulls those fields before
   * it uses these views to detach listeners.
   */
  private View viewIvBack;

  private View viewTvTitle;

  private View viewTvRule;

  private View viewTvRechange;

  private View viewLayoutBuyUp;

  private View viewLayoutBuyDown;

  /**
   * The last three saved views are the lightning row and the sp and spNum text views, which are
   * also clickable.
   */
  private View viewLlLightning;

  private View viewSpinner;

  private View viewSpNum;

  /**
   * Main-thread only, and every lookup is required. A missing id under source, or a view of the
   * wrong class, throws IllegalStateException from ButterKnife's Utils with the quoted description
   * in its message. By that point the fields bound earlier have already been written to target.
   */
  @UiThread
  public FragFutureDetail_ViewBinding(final FragFutureDetail target, View source) {
    this.target = target;

    View view;
    // The tab strip here must be an AdvancedPagerSlidingTabStrip2; any other class under
    // home_vp_tabs fails the cast.
    target.homeVpTabs = Utils.findRequiredViewAsType(source, R.id.home_vp_tabs, "field 'homeVpTabs'", AdvancedPagerSlidingTabStrip2.class);
    // Clickable views go through findRequiredView first, so the plain View is available for the
    // cast, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The listener captures the final target parameter, which keeps the fragment reachable from
    // this view until unbind detaches it. DebouncingOnClickListener suppresses rapid repeat taps
    // before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine clickable views share this handler and pass themselves as v.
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
    target.layoutLine = Utils.findRequiredViewAsType(source, R.id.layout_line, "field 'layoutLine'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", RelativeLayout.class);
    // layoutDevide, like layoutLine above, must be a TextView in the layout despite its name, or
    // the cast throws.
    target.layoutDevide = Utils.findRequiredViewAsType(source, R.id.layout_devide, "field 'layoutDevide'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    // From here on, the bindings appear only in this class: the fragment container, the lightning
    // row, sp, spNum and the trading text views.
    target.layoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'layoutFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.llLightning, "field 'llLightning' and method 'onViewClicked'");
    target.llLightning = Utils.castView(view, R.id.llLightning, "field 'llLightning'", LinearLayout.class);
    viewLlLightning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLightning = Utils.findRequiredViewAsType(source, R.id.tvLightning, "field 'tvLightning'", TextView.class);
    target.imgLightning = Utils.findRequiredViewAsType(source, R.id.imgLightning, "field 'imgLightning'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    // The resource id is sp, but the target field is spinner and the view is cast to TextView. The
    // layout must therefore hold a TextView or a subclass under that id; a Spinner widget would
    // fail the cast.
    view = Utils.findRequiredView(source, R.id.sp, "field 'spinner' and method 'onViewClicked'");
    target.spinner = Utils.castView(view, R.id.sp, "field 'spinner'", TextView.class);
    viewSpinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // spNum is handled like sp: a clickable TextView whose taps go to onViewClicked and whose view
    // is saved for unbind.
    view = Utils.findRequiredView(source, R.id.spNum, "field 'spNum' and method 'onViewClicked'");
    target.spNum = Utils.castView(view, R.id.spNum, "field 'spNum'", TextView.class);
    viewSpNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These remaining text views only need fields. They get no listeners, so unbind has no saved
    // reference to clear for them.
    target.tvMargin = Utils.findRequiredViewAsType(source, R.id.tvMargin, "field 'tvMargin'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvStopProfitLoss = Utils.findRequiredViewAsType(source, R.id.tvStopProfitLoss, "field 'tvStopProfitLoss'", TextView.class);
    target.tvMoneyRmb = Utils.findRequiredViewAsType(source, R.id.tvMoneyRmb, "field 'tvMoneyRmb'", TextView.class);
    target.tvBuyUp = Utils.findRequiredViewAsType(source, R.id.tvBuyUp, "field 'tvBuyUp'", TextView.class);
    target.tvBuyFall = Utils.findRequiredViewAsType(source, R.id.tvBuyFall, "field 'tvBuyFall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragFutureDetail target = this.target;
    // Turns a second unbind into a clear IllegalStateException. Otherwise the call would hit a
    // NullPointerException on the listener views that the first call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Every field set in the constructor is nulled here, so afterwards the fragment holds no views
    // from this layout. Each binding added to the constructor needs a matching line here, and
    // fragment code must not read these fields after unbind.
    target.homeVpTabs = null;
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
    target.layoutFragment = null;
    target.llLightning = null;
    target.tvLightning = null;
    target.imgLightning = null;
    target.llContent = null;
    target.spinner = null;
    target.spNum = null;
    target.tvMargin = null;
    target.tvCost = null;
    target.tvStopProfitLoss = null;
    target.tvMoneyRmb = null;
    target.tvBuyUp = null;
    target.tvBuyFall = null;

    // Detaches each listener, so the view no longer reaches the fragment through it, and then
    // drops the saved view. The nine pairs match the nine setOnClickListener calls in the
    // constructor; leaving one out would keep sending clicks to an unbound fragment.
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
    viewLlLightning.setOnClickListener(null);
    viewLlLightning = null;
    viewSpinner.setOnClickListener(null);
    viewSpinner = null;
    viewSpNum.setOnClickListener(null);
    viewSpNum = null;
  }
}
