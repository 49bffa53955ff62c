/*
 * Binds DigiccyNewHandModel.ChildBean items into the info_newhand_item row layout, showing an
 * image and the item's name. BaseListAdapter supplies items and context and calls getItemView.
 * That method inflates a row only when no recycled view arrives, caches its views in a holder on
 * the tag and fills the row through bindData.
 */
package com.norratra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.image.ImageLoader;
import com.norratra.model.digiccy.DigiccyNewHandModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class NewHandAdapter extends BaseListAdapter<DigiccyNewHandModel.ChildBean> {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public NewHandAdapter(Context contex, List items) {
        super(contex, items);
    }

    private void initViews(View view, NewHandHolder holder) {
        holder.image = view.findViewById(R.id.iv_news);
        holder.content = view.findViewById(R.id.tv_content);
        holder.time = view.findViewById(R.id.tv_time);
    }

    private void bindData(NewHandHolder holder, int position) {
        // The name goes into the view with id tv_content. A null item is skipped, leaving a
        // recycled row's earlier image and text.
        DigiccyNewHandModel.ChildBean model = items.get(position);
        if (model != null) {
            ImageLoader.loadWithPlaceholder(holder.image, model.getImage(), R.drawable.home_def);
            holder.content.setText(model.getName());
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        NewHandHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.info_newhand_item, null);
            holder = new NewHandHolder();
            initViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (NewHandHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    /**
     * Views found once per inflated row and reused on every rebind.
     */
    static class NewHandHolder {
        ImageView image;
        TextView content;
        TextView time;
    }
}
