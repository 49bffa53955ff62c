/*
 * Wraps a list for TagFlowLayout, which asks getCount, then getItem and getView for each index
 * below that count.
 */
package com.norratra.view;

import android.view.View;

import java.util.List;

/**
 * Gives a TagFlowLayout one view per item of its list.
 */
public abstract class FlowTagAdapter<T> {
    private final List<T> items;

    public FlowTagAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        // A null list counts as empty, so TagFlowLayout adds no views and never calls getItem.
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
