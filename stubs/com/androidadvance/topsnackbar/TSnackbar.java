package com.androidadvance.topsnackbar;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratra.app.R;

/**
 * Stand-in for the TSnackbar library (not served): a bar with one message laid over the top of the
 * given content view for a short time. Members are those the app calls.
 */
public final class TSnackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView textView;
    private final int duration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(parent.getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        textView = new TextView(parent.getContext());
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        view.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static TSnackbar make(View parent, CharSequence text, int duration) {
        // The given view must itself be a ViewGroup and takes the bar; the library's make instead
        // walks up from it to a CoordinatorLayout or the window content.
        return new TSnackbar((ViewGroup) parent, text, duration);
    }

    public static TSnackbar make(View parent, int textId, int duration) {
        return make(parent, parent.getResources().getText(textId), duration);
    }

    public View getView() {
        return view;
    }

    /** Sets the icon left of the text, sized in dp. */
    public TSnackbar setIconLeft(int drawableRes, float sizeDp) {
        Drawable icon = ContextCompat.getDrawable(parent.getContext(), drawableRes);
        int size = (int) (sizeDp * parent.getResources().getDisplayMetrics().density);
        icon.setBounds(0, 0, size, size);
        textView.setCompoundDrawables(icon, null, null, null);
        return this;
    }

    /** Sets the space between the icon and the text. */
    public TSnackbar setIconPadding(int padding) {
        textView.setCompoundDrawablePadding(padding);
        return this;
    }

    /** Shows the bar; it goes away after two seconds (four for LENGTH_LONG). */
    public void show() {
        // The bar is added with no slide animation or styling, unlike the library's bar, which
        // slides in from the top.
        parent.addView(view);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(view);
            }
        }, duration == LENGTH_LONG ? 4000 : 2000);
    }
}
