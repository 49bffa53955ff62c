package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (not served): a dialog listing one column of
 * items; tapping a row reports its index as options1 (options2 and options3 are 0) and closes the
 * dialog. Members are those the app calls.
 */
public class OptionsPickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(context, listener);
        }
    }

    private final Dialog dialog;
    private final ListView listView;
    private final List<String> items = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    private OptionsPickerView(Context context, final OnOptionsSelectListener listener) {
        dialog = new Dialog(context);
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // A tap selects and closes at once; the library's picker is a wheel whose choice
                // is reported only when its confirm button is pressed.
                listener.onOptionsSelect(position, 0, 0, view);
            }
        });
        dialog.setContentView(listView);
    }

    /** The items of the one column, in the order shown. */
    public void setNPicker(List<String> options) {
        // One list for one column here; the library's setNPicker takes three lists, one per
        // column.
        items.clear();
        items.addAll(options);
        adapter.notifyDataSetChanged();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** The list the dialog shows (its rows are the items). */
    public ListView getListView() {
        return listView;
    }
}
