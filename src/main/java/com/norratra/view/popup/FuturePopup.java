/*
 * Full-width drop-down popup listing grouped contract models for an activity. The constructor
 * inflates the layout, finds the list, attaches a group adapter and installs a dismiss listener; a
 * tap on a child item reaches the ContractSelectListener as group and child positions. showDimmed
 * and the dismiss listener both adjust the activity window's attributes.
 */
package com.norratra.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norratra.adapter.FutureGroupAdapter;
import com.norratra.app.R;
import com.norratra.model.future.FutureModelWrap;

import java.util.List;

public class FuturePopup extends PopupWindow {
    private List<FutureModelWrap> models;
    private ListView listView;
    FutureGroupAdapter adapter;
    Activity activity;
    ContractSelectListener listener;

    public FuturePopup(Activity activity,List<FutureModelWrap> models) {
        super();
        this.models = models;
        this.activity = activity;
        // Inflated with a null parent, so the root's layout params are ignored and size comes from
        // setWidth and setHeight below.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_future, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background with focus enabled lets the popup take key focus and close on an
        // outside touch.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        update();
        // The list view must be found before initAdapter attaches the adapter to it.
        initListView(contentView);
        initAdapter(activity);
        setupDismissListener();
    }


    private void setupDismissListener(){
        //参数是PopupWindow.OnDismissListener
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On close the window alpha is reset to 1.0, FLAG_DIM_BEHIND is set and the
                // attributes are written back.
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(layoutParams);
            }
        });
    }

    private void initAdapter(Context context) {
        adapter = new FutureGroupAdapter(context, models, new FutureGroupAdapter.OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(int group, int child) {
                // The listener is read at tap time, so setListener may be called after
                // construction; without one taps are ignored.
                if(listener!=null){
                    listener.onSelect(group, child);
                }
            }
        });
        listView.setAdapter(adapter);
    }


    private void initListView(View contentView) {
        listView = (ListView) contentView.findViewById(R.id.listview);
    }

    /**
     * Adds FLAG_DIM_BEHIND to the host window and re-applies its attributes before dropping the
     * popup below the anchor.
     */
    public void showDimmed(View anchor){
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
        //显示Pop
        this.showAsDropDown(anchor);
    }

    public void setListener(ContractSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the new items straight to the adapter built in the constructor.
     */
    public void updateData(List<FutureModelWrap> response) {
        adapter.setItems(response);
    }

    public interface ContractSelectListener {
        void onSelect(int position1, int position2);
    }

}
