/*
 * Popup that lists selector models with a drop-down adapter and opens just above an anchor view.
 * The constructor inflates the layout, measures it, sets the given width, wires the adapter and
 * reads the measured size; showAnchored sums the list item heights to place the popup's top that
 * far above the anchor. A tap on an item reports category and position to the QuantityListener and
 * then dismisses the popup.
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

import com.norratra.adapter.DropDownAdapter;
import com.norratra.app.R;
import com.norratra.model.future.FutureModel;

import java.util.List;

public class SelectorPopup extends PopupWindow {
    private List<FutureModel.SelectorModel> items;

    private ListView listView;

    DropDownAdapter adapter;
    Context context;


    QuantityListener listener;
    private int contentHeight;
    private int contentWidth;

    public SelectorPopup(Context context, List<FutureModel.SelectorModel> responses, int width) {
        super();

        this.items = responses;
        this.context = context;

        // contentView is the final field declared below; Java requires it to be assigned in the
        // constructor.
        contentView = View.inflate(context, R.layout.popup_future1, null);
        setContentView(contentView);
        // measure(0, 0) uses an unspecified spec in both directions; it runs before the adapter is
        // attached, so the size stored at the end reflects the layout without list items.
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
     * Builds a fresh view for every position with no recycled view, measures it unconstrained and
     * adds its height; dividers and list padding are not counted. Example: three items of 40 px
     * give 120; a null or empty adapter gives 0.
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
        adapter = new DropDownAdapter(context, items, new DropDownAdapter.OnDropDownClickListener() {
            @Override
            public void onDropDownClick(int category, int position) {
                // Without a listener a tap neither reports nor dismisses.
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

        // Gravity.NO_GRAVITY makes the x and y below absolute screen coordinates. Example: an
        // anchor top at y 900 with items totalling 120 px puts the popup's top at 780, its left
        // edge matching the anchor's.
        int top = SelectorPopup.measureListHeight(listView);


        int[] locations = new int[2];

        anchor.getLocationOnScreen(locations);
        int y = locations[1] - top;
        showAtLocation(anchor, Gravity.NO_GRAVITY, locations[0], y);
    }

    public void setListener(QuantityListener listener) {
        this.listener = listener;
    }

    /**
     * Both adapter calls receive the same list; the items field keeps the list from the
     * constructor.
     */
    public void updateData(List<FutureModel.SelectorModel> response) {
        adapter.updateData(response);
        adapter.setItems(response);

    }


    public interface QuantityListener {
        void onSelect(int position1, int quantity);
    }
}
