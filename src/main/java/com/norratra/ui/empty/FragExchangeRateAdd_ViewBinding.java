/*
 * Links FragExchangeRateAdd's two view fields to views found by id under the given root view, and
 * clears them again on unbind. The constructor needs the inflated layout, and unbind may be called
 * only once.
 */
package com.norratra.ui.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.XListView;

public class FragExchangeRateAdd_ViewBinding implements Unbinder {
    private FragExchangeRateAdd target;

    @UiThread
    public FragExchangeRateAdd_ViewBinding(FragExchangeRateAdd target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field when the id is missing or the view has a
        // different type.
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvAdd'", TextView.class);
        target.infoNewsXlv = Utils.findRequiredViewAsType(source, R.id.info_news_xlv, "field 'infoNewsXlv'", XListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragExchangeRateAdd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAdd = null;
        target.infoNewsXlv = null;
    }
}
