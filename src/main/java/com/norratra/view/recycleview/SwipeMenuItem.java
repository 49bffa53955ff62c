/*
 * Holds one swipe-menu button's settings; each setter returns this so calls can be chained.
 */
package com.norratra.view.recycleview;

import android.content.Context;
import android.view.ViewGroup;

/** One button of a swipe menu: background resource, text, text colour and size. */
public class SwipeMenuItem {
    final Context context;
    /**
     * Resource id; 0 until set.
     */
    int background;
    String text;
    /**
     * Defaults: opaque black text, a button as wide as its content and as tall as the row.
     */
    int textColor = 0xFF000000;
    int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackground(int resId) {
        background = resId;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setText(int resId) {
        // Resolves the text through the item's context at once and stores the resulting string.
        return setText(context.getString(resId));
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
