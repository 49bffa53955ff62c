/*
 * View binding for FragFutureNews: the constructor finds the required info_news_xlv view under the
 * given root and stores it as an XListView in the fragment's field, and unbind sets that field and
 * the target to null.
 */
package com.norratra.ui.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.view.XListView;

public class FragFutureNews_ViewBinding implements Unbinder
{
    private FragFutureNews target;

    @UiThread
    public FragFutureNews_ViewBinding(FragFutureNews target, View source)
    {
        this.target = target;

        target.infoNewsXlv = Utils.findRequiredViewAsType(source, R.id.info_news_xlv, "field 'infoNewsXlv'", XListView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        FragFutureNews target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of silently
        // doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoNewsXlv = null;
    }
}
