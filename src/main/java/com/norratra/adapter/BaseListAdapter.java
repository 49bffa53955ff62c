/*
 * Generic list adapter base that keeps a context and a list of items, answers count, item and id
 * queries from that list, and hands row building to the subclass through getItemView, which
 * getView forwards to unchanged.
 */
package com.norratra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * A null argument keeps the current list, yet the change notice is still sent so the list
     * redraws.
     */
    public void setItems(List<T> items) {
        if(items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
