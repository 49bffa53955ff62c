/*
 * View binding for FragFutureNews2: the constructor finds the required info_news_xlv view in the
 * given root and assigns it as an XListView to the fragment's field, and unbind clears that field
 * and the stored target.
 */
package com.norratra.ui.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.XListView;

public class FragFutureNews2_ViewBinding implements Unbinder
{
    private FragFutureNews2 target;

    @UiThread
    public FragFutureNews2_ViewBinding(FragFutureNews2 target, View source) {
        this.target = target;

        target.infoNewsXlv = Utils.findRequiredViewAsType(source, R.id.info_news_xlv, "field 'infoNewsXlv'", XListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragFutureNews2 target = this.target;
        // unbind works once only, because the target is nulled, and a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoNewsXlv = null;
    }
}
