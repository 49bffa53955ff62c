/*
 * Does the same for FragExchangeRate, binding three fields: a TextView, an EditText and an
 * XListView. unbind sets each of them and the target reference to null, so a second unbind throws
 * instead of running twice.
 */
package com.norratra.ui.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.XListView;

public class FragExchangeRate_ViewBinding implements Unbinder {
    private FragExchangeRate target;

    @UiThread
    public FragExchangeRate_ViewBinding(FragExchangeRate target, View source) {
        this.target = target;

        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvAdd'", TextView.class);
        // etRate is looked up under R.id.tv_rate, so the view with that id must be an EditText, or
        // binding fails.
        target.etRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'etRate'", EditText.class);
        target.infoNewsXlv = Utils.findRequiredViewAsType(source, R.id.info_news_xlv, "field 'infoNewsXlv'", XListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragExchangeRate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAdd = null;
        target.etRate = null;
        target.infoNewsXlv = null;
    }
}
