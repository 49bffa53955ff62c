/*
 * Lets one adapter serve a RecyclerView and a ListView. It lays an optional header view at
 * position 0 and an optional footer view at the last position around a list of items. Both code
 * paths go through createItemViewHolder and bindViewHolder. bindViewHolder skips the header and
 * footer, then shifts the position by one when a header exists before calling the subclass's
 * bindItem. RecyclerView observers are notified with notifyDataSetChanged, and ListView observers
 * through a separate DataSetObservable that only notifyDataChanged fires. getItemId and
 * hasStableIds for the ListAdapter side come from RecyclerView.Adapter.
 */
package com.norratra.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * HeaderFooterListAdapter继承自{@link RecyclerView.Adapter} ，同时又实现了{@link android.widget.ListAdapter}接口 ，使得在{@link RecyclerView}
 * 中，可以用相似的方式，添加和管理Header和Footer
 */
public abstract class HeaderFooterListAdapter<T> extends RecyclerView.Adapter implements ListAdapter {

    /**
     * Wraps the shared header or footer view and passes no click listener, so these rows get no
     * item click handling from the holder.
     */
    public static class HeaderFooterViewHolder extends ItemViewHolder {
        public HeaderFooterViewHolder(View view) {
            super(view, null);
        }
    }

    /**
     * The header always sits at position 0; the footer position is derived from getItemCount.
     */
    private static final int POSITION_HEADER = 0;
    /**
     * The view type values are 0 for the header, 1 for normal rows and 2 for the footer.
     * getViewTypeCount depends on the footer value being the largest.
     */
    private static final int VIEW_TYPE_FOOTER = 2;
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    private final List<T> items;
    private final int layoutResId;
    private boolean enabled = true;
    private final DataSetObservable dataObservable = new DataSetObservable();
    /**
     * -1 means nothing is selected; setItems resets it to that.
     */
    private int selectedPosition = -1;
    private AdapterView.OnItemClickListener itemClickListener;
    private View footerView;
    private View headerView;

    /**
     * Entries are copied into a new list, so later changes to the caller's collection don't show
     * up until setItems is called. setHasStableIds has to run before any observer registers, or
     * RecyclerView throws, so it is called here first.
     */
    public HeaderFooterListAdapter(Collection<T> entries,
                                   @LayoutRes int layoutResId, AdapterView.OnItemClickListener onItemClickListener) {
        this.setHasStableIds(false);
        this.setOnItemClickListener(onItemClickListener);
        this.items = new ArrayList<>(entries);
        this.layoutResId = layoutResId;
    }

    private boolean isHeader(int position) {
        return this.hasHeader() && position == POSITION_HEADER;
    }

    private boolean isFooter(int position) {
        // Assumes getItemCount counts the header and footer. With 3 items plus both extras, the
        // footer is at position 4.
        return this.hasFooter() && position == getItemCount() - 1;
    }

    private boolean hasHeader() {
        return this.headerView != null;
    }

    /**
     * Header and footer types reuse their single view instance instead of inflating. Normal rows
     * are inflated against the parent with attachToRoot false, so the parent supplies their layout
     * params without the view being added yet.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_FOOTER) {
            return new HeaderFooterViewHolder(footerView);
        } else if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderFooterViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(this.layoutResId, parent, false);
            return new ItemViewHolder(view, itemClickListener);
        }
    }

    public HeaderFooterListAdapter<T> setOnItemClickListener(
            AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * The contents are replaced in place because the list is final. Both notifications are needed:
     * one refreshes a RecyclerView and the other a ListView observing this adapter.
     */
    public HeaderFooterListAdapter<T> setItems(Collection<T> entries) {
        this.items.clear();
        this.items.addAll(entries);
        this.notifyDataSetChanged();
        this.notifyDataChanged();
        selectedPosition = -1;
        return this;
    }

    public void notifyDataChanged() {
        this.dataObservable.notifyChanged();
    }

    /**
     * Calls super directly because this class's onViewAttachedToWindow routes here; going through
     * the override would recurse without end.
     */
    public void onItemAttached(ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        onItemBound(holder, holder.getLayoutPosition());
    }

    /**
     * Example with a header and 3 items: position 0 is skipped, and position 2 becomes index 1 for
     * bindItem.
     */
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {

        if (isHeader(position) || isFooter(position)) {
            return;
        }
        if (hasHeader()) {
            position--;
        }

        // A position past the end of the list passes a null item, so bindItem must accept null.
        this.bindItem(viewHolder,
                position < items.size() ? items.get(position) : null, position);
    }

    protected abstract void bindItem(ItemViewHolder holder, T item,
                                     int position);

    /**
     * Empty hook, run after each ListView bind and each RecyclerView attach.
     */
    private void onItemBound(ItemViewHolder holder, int position) {
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    public boolean hasFooter() {
        return this.footerView != null;
    }

    @Override
    public int getCount() {
        return this.getItemCount();
    }

    @Override
    public Object getItem(int position) {
        // 有Header时数据下标需减一
        return isHeader(position) || isFooter(position) ? null : items
                .get(hasHeader() ? position - 1 : position);
    }

    @Override
    public int getItemCount() {
        // Example: 3 items with both a header and a footer gives 5; with neither, it gives 3.
        int count = items == null ? 0 : this.items.size();

        if (this.footerView != null) {
            count++;
        }
        if (this.headerView != null) {
            count++;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is tested first, so position 0 counts as the header even when the footer also
        // occupies the last position.
        return this.isHeader(position) ? VIEW_TYPE_HEADER
                : this.isFooter(position) ? VIEW_TYPE_FOOTER : VIEW_TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A recycled view is assumed to carry the ItemViewHolder set as its tag below, which only
        // happens for views this method created.
        if (convertView != null) {
            holder = (ItemViewHolder) convertView.getTag();
        } else {
            int viewType = this.getItemViewType(position);
            holder = this.createItemViewHolder(parent, viewType);
            convertView = holder.itemView;
            convertView.setTag(holder);
        }
        holder.setPosition(position);
        this.bindViewHolder(holder, position);
        this.onItemBound(holder, position);
        return convertView;
    }

    /**
     * Always 3 (header 0, normal 1, footer 2), so every returned type is below the count.
     */
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_FOOTER + 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header and footer rows report enabled too, matching areAllItemsEnabled returning true.
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        this.onItemAttached((ItemViewHolder) holder);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // These ListView-style observers are separate from the RecyclerView's own; only
        // notifyDataChanged reaches them.
        this.dataObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.dataObservable.unregisterObserver(observer);
    }

}
