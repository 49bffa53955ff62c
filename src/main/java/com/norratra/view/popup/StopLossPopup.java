/*
 * Popup listing stop-loss or take-profit options for a symbol and opening directly above an anchor
 * view. The constructor inflates the shared popup layout, measures it, applies the given width and
 * builds a StopLossAdapter from the options and symbol; showAnchored offsets the popup upward by
 * the summed item heights. An item action is forwarded to the StopLossListener as category and
 * position, after which the popup closes.
 */
package com.norratra.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norratra.adapter.StopLossAdapter;
import com.norratra.app.R;
import com.norratra.model.future.FuturesStopLossOrProfit;

import java.util.List;

public class StopLossPopup extends PopupWindow {
    private List<FuturesStopLossOrProfit> items;

    private ListView listView;

    StopLossAdapter adapter;
    Context context;


    StopLossListener listener;
    private int contentHeight;
    private int contentWidth;
    /**
     * Passed to the adapter at construction and replaced by updateData.
     */
    private String symbol;

    public StopLossPopup(Context context, List<FuturesStopLossOrProfit> responses, int width, String symbol) {
        super();

        this.items = responses;
        this.context = context;
        this.symbol = symbol;
        // Assigns the final contentView field declared below, which the constructor must do.
        contentView = View.inflate(context, R.layout.popup_future1, null);
        setContentView(contentView);
        // Measured before the list gets its adapter, so contentHeight and contentWidth hold the
        // size without items.
        contentView.measure(0, 0);

        setWidth(width);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        initListView(contentView);
        initAdapter(context);
        setupDismissListener();
        contentHeight = contentView.getMeasuredHeight();
        contentWidth = contentView.getMeasuredWidth();
    }

    /**
     * Sums the unconstrained measured height of a new view for each position, with no recycling;
     * dividers and padding are left out. Example: four rows of 50 px return 200; a list without
     * adapter or items returns 0.
     */
    public static int measureListHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        if (listAdapter != null) {
            // listAdapter.getCount()返回数据项的数目
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                // 计算子项View 的宽高
                listItem.measure(0, 0);
                // 统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }
        }
        return totalHeight;
    }

    private void setupDismissListener() {
        //参数是PopupWindow.OnDismissListener
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void initAdapter(Context context) {
        adapter = new StopLossAdapter(context, items, symbol, new StopLossAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int category, int position) {
                // A missing listener means the action is neither reported nor followed by
                // dismissal.
                if (listener != null) {
                    listener.onSelect(category, position);
                    dismiss();
                }
            }
        });
        listView.setAdapter(adapter);
    }


    private void initListView(View contentView) {
        listView = (ListView) contentView.findViewById(R.id.listview);
    }


    private final View contentView;


    /**
     * Item显示在anchor的left and top
     */
    public void showAnchored(View anchor) {

        // Example: an anchor whose top is at screen y 1200 and rows totalling 200 px give y 1000;
        // with NO_GRAVITY the coordinates are absolute and x matches the anchor's left edge.
        int top = StopLossPopup.measureListHeight(listView);


        int[] locations = new int[2];

        anchor.getLocationOnScreen(locations);
        int y = locations[1] - top;
        showAtLocation(anchor, Gravity.NO_GRAVITY, locations[0], y);
    }

    public void setListener(StopLossListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the new list and symbol here and hands both to the adapter before asking it to refresh
     * its rows.
     */
    public void updateData(List<FuturesStopLossOrProfit> response, String symbol) {
        this.items = response;
        this.symbol = symbol;
        adapter.setData(items, this.symbol);
        adapter.notifyDataSetChanged();


    }


    public interface StopLossListener {
        void onSelect(int position1, int quantity);
    }
}
