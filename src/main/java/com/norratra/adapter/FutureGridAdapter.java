/*
 * Fills a grid with one logo-and-name cell per FutureModel and colours the name to mark the
 * selected entry. Every getView call inflates a new cell instead of reusing convertView, so no
 * state carries over between cells. A null list counts as empty.
 */
package com.norratra.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.image.ImageLoader;
import com.norratra.model.future.FutureModel;

import java.util.List;

public class FutureGridAdapter extends BaseAdapter {

    private Context context;
    private List<FutureModel> models;

    public FutureGridAdapter(Context context, List<FutureModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public int getCount() {
        // With a null list the count is zero, so the grid asks for no cell views.
        return models != null ? models.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return models != null ? models.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return models != null ?position:0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.gridview_futrue_item, null);
        ImageView iv = view.findViewById(R.id.iv_logo);
        TextView tv = view.findViewById(R.id.tv_name);

        FutureModel futureModel = models.get(position);
        ImageLoader.loadWithPlaceholder(iv, futureModel.getIcon(), R.drawable.logo);
        tv.setText(futureModel.getName());
        // Selected entries use text_main and the others text_second. After toggling isSelected,
        // notifyDataSetChanged must be called for the colours to change.
        if (futureModel.isSelected()){
            tv.setTextColor(ContextCompat.getColor(context,R.color.text_main));
        }else{
            tv.setTextColor(ContextCompat.getColor(context,R.color.text_second));
        }
        return view;
    }
}
