/*
 * Assigns FragContentDetail's six views by id from the inflated layout: the avatar, name,
 * attention label, summary text, summary image and outer layout. unbind nulls all six again.
 */
package com.norratra.ui.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.CircularImageView;

public class FragContentDetail_ViewBinding implements Unbinder {
  private FragContentDetail target;

  @UiThread
  public FragContentDetail_ViewBinding(FragContentDetail target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its id is absent from the layout or the view has
    // another type. A mismatch with frag_detail therefore fails here at bind time, not later when
    // the fragment first touches the field.
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.ivSummary = Utils.findRequiredViewAsType(source, R.id.iv_summary, "field 'ivSummary'", ImageView.class);
    target.layoutWhole = Utils.findRequiredViewAsType(source, R.id.layout_whole, "field 'layoutWhole'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragContentDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a repeat unbind call hit the check above and
    // throw rather than run twice.
    this.target = null;

    target.ivInfo = null;
    target.tvName = null;
    target.tvAttention = null;
    target.tvSummary = null;
    target.ivSummary = null;
    target.layoutWhole = null;
  }
}
