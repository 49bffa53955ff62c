/*
 * Shows a full-width list of choices under an anchor and dims the activity window while it is
 * open. showWithDim darkens the window and opens the list; however the popup closes (row tap,
 * outside touch, back), its dismiss listener restores full opacity. A row tap closes the popup
 * first and then reports the position to the listener set by setOnItemSelectListener.
 */
package com.norratra.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norratra.adapter.PopupAdapter;
import com.norratra.model.StringCheckModel;

import java.util.List;

/**
 * A drop-down list of stocks (the index switcher): a row tap tells the listener its position and
 * closes the list; while it shows, the window behind is dimmed.
 */
public class SelectPopupWindow extends PopupWindow {
    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private final Activity activity;
    private final PopupAdapter adapter;
    private OnItemSelectListener listener;

    public SelectPopupWindow(Activity activity, List<StringCheckModel> items) {
        // Built around a new ListView, full width and as tall as its rows, and focusable so it
        // takes key and touch input while open.
        super(new ListView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        ListView list = (ListView) getContentView();
        adapter = new PopupAdapter(activity, items);
        list.setAdapter(adapter);
        list.setBackgroundColor(0xFFFFFFFF);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing before the callback means the window is already back to full opacity
                // when the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
        // A transparent background lets the popup close on touches outside it; the list paints its
        // own white behind the rows.
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dim(1f);
            }
        });
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Hands the new list to the existing adapter; the popup and its listener stay as they are.
     */
    public void updateItems(List<StringCheckModel> items) {
        adapter.setItems(items);
    }

    public void showWithDim(View anchor) {
        dim(0.6f);
        showAsDropDown(anchor);
    }

    /**
     * Window alpha 1 is fully opaque; 0.6 lets 40% of what lies behind the window show through.
     */
    private void dim(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
