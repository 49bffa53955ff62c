/*
 * Adds to GridTextAdapter only a way to swap the strings and redraw the grid.
 */
package com.norratra.adapter;

import android.content.Context;

import java.util.List;

/**
 * Grid of text cells with one selected cell, all enabled and without a prefix.
 */
public class OptionAdapter2 extends GridTextAdapter {

    public OptionAdapter2(Context context, List<String> items) {
        super(context, items, "", Integer.MAX_VALUE);
    }

    /**
     * Replaces the list and redraws at once.
     */
    public void setData(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
