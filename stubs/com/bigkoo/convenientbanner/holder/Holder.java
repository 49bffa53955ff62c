package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for ConvenientBanner's item holder (no registry here serves the library), with the
 * members its page adapter (CBPageAdapter) calls: createView(Context) makes the item view,
 * UpdateUI(Context, position, data) fills it.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
