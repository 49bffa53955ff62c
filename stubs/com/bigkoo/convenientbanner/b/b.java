package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for ConvenientBanner's item holder (no registry here serves the library), under the
 * names its page adapter (com.bigkoo.convenientbanner.a.a_2) calls: a(Context) makes the item view,
 * a(Context, position, data) fills it.
 */
public interface b<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
