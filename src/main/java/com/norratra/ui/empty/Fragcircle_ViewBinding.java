/*
 * Binds the Fragcircle view fields: the constructor looks up each view by id in the given root,
 * checks it against the field's type and assigns it to the field. unbind clears the target
 * reference first and then sets every bound field to null. A second unbind therefore fails instead
 * of silently passing.
 */
package com.norratra.ui.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norratra.app.R;

public class Fragcircle_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are bound; null once unbind has run.
     */
    private Fragcircle target;

    @UiThread
    public Fragcircle_ViewBinding(Fragcircle target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing from the layout or the view has another type, so a layout change surfaces here.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.rlTitelBreak = Utils.findRequiredViewAsType(source, R.id.rl_titel_break, "field 'rlTitelBreak'", RelativeLayout.class);
        target.titleLe = Utils.findRequiredViewAsType(source, R.id.title_le, "field 'titleLe'", TextView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
        target.rlTitleRight = Utils.findRequiredViewAsType(source, R.id.rl_title_right, "field 'rlTitleRight'", RelativeLayout.class);
        target.imgTopTight = Utils.findRequiredViewAsType(source, R.id.img_top_tight, "field 'imgTopTight'", ImageView.class);
        target.seekRight = Utils.findRequiredViewAsType(source, R.id.seek_right, "field 'seekRight'", RelativeLayout.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
        target.web_view = Utils.findRequiredViewAsType(source, R.id.webview, "field 'web_view'", WebView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragcircle target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.rlTitelBreak = null;
        target.titleLe = null;
        target.titleRight = null;
        target.rlTitleRight = null;
        target.imgTopTight = null;
        target.seekRight = null;
        target.titlebar = null;
        target.web_view = null;
        target.pb = null;
    }
}
