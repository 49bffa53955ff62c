/*
 * Binds the six price TextViews of FragFutureKLineHand from an inflated layout and clears them on
 * unbind. Each lookup under source must find a TextView for its id, or the constructor throws, so
 * the layout needs all six. unbind nulls the target before the fields, so a second call throws.
 * Once the fields are null, the null checks in showDetail make it return or skip those views.
 */
package com.norratra.ui.frag.kline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class FragFutureKLineHand_ViewBinding implements Unbinder {
  private FragFutureKLineHand target;

  @UiThread
  public FragFutureKLineHand_ViewBinding(FragFutureKLineHand target, View source) {
    this.target = target;

    target.tvHightprice = Utils.findRequiredViewAsType(source, R.id.tv_hightprice, "field 'tvHightprice'", TextView.class);
    target.tvLowprice = Utils.findRequiredViewAsType(source, R.id.tv_lowprice, "field 'tvLowprice'", TextView.class);
    target.tvOpenprice = Utils.findRequiredViewAsType(source, R.id.tv_openprice, "field 'tvOpenprice'", TextView.class);
    target.tvYesterdayprice = Utils.findRequiredViewAsType(source, R.id.tv_yesterdayprice, "field 'tvYesterdayprice'", TextView.class);
    target.tvUpdown = Utils.findRequiredViewAsType(source, R.id.tv_updown, "field 'tvUpdown'", TextView.class);
    target.tvUpdownspeed = Utils.findRequiredViewAsType(source, R.id.tv_updownspeed, "field 'tvUpdownspeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragFutureKLineHand target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHightprice = null;
    target.tvLowprice = null;
    target.tvOpenprice = null;
    target.tvYesterdayprice = null;
    target.tvUpdown = null;
    target.tvUpdownspeed = null;
  }
}
