/*
 * Grid adapter showing each string with a fixed prefix, where cells past enabledCount are drawn
 * disabled and one selected cell is highlighted; setSelectedPosition moves the highlight and
 * redraws.
 */
package com.norratra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.app.R;

import java.util.List;

public class GridTextAdapter extends BaseAdapter {
    List<String> items;
    private Context context;
    /**
     * Defaults to 0, so the first cell is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;
    private String prefix;
    /**
     * Highest enabled position, inclusive: with enabledCount 3, cells 0 to 3 are enabled and 4
     * onward are disabled.
     */
    private int    enabledCount;

    public GridTextAdapter(Context context,List<String> items, String prefix, int enabledCount) {
        this.context = context;
        this.items = items;
        this.prefix =prefix;
        this.enabledCount = enabledCount;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items!=null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions; zero is returned when there is no list.
        return items!=null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused.
        View inflate = View.inflate(context, R.layout.item_gridview, null);
        RelativeLayout ll = (RelativeLayout) inflate.findViewById(R.id.ll);
        TextView tv = (TextView) inflate.findViewById(R.id.tv);
        tv.setText(prefix + items.get(position));


        // The disabled check comes first, so a selected cell beyond enabledCount still looks
        // disabled.
        if(position > enabledCount) {
            ll.setBackgroundResource(R.drawable.shape_solid_gray_disable);
            tv.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            if (selectedPosition == position) {
                ll.setBackgroundResource(R.drawable.testbg);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                ll.setBackgroundResource(R.drawable.buybutton_by);
                tv.setTextColor(ContextCompat.getColor(context, R.color.text_third));

            }
        }
        return inflate;
    }
}
