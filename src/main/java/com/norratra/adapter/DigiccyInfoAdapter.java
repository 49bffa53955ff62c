/*
 * Binds DigiccyInfoModel items into the shared info_news_item row layout, showing an image, a
 * title and the item's digest. BaseListAdapter supplies the item list and context and calls
 * getItemView. That method inflates or recycles a row, caches its views in a holder on the tag,
 * then fills the row through bindData.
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
import com.norratra.model.digiccy.DigiccyInfoModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class DigiccyInfoAdapter extends BaseListAdapter<DigiccyInfoModel> {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public DigiccyInfoAdapter(Context contex, List items) {
        super(contex, items);
    }

    private void initViews(View view, DigiccyInfoHolder holder) {
        holder.image = view.findViewById(R.id.iv_news);
        holder.title = view.findViewById(R.id.tv_content);
        holder.digest = view.findViewById(R.id.tv_time);
    }

    private void bindData(DigiccyInfoHolder holder, int position) {
        // A null item is skipped, so a recycled row keeps whatever it showed before. The digest
        // goes into the view with id tv_time, the slot other adapters on this layout use for a
        // time.
        DigiccyInfoModel model = items.get(position);
        if (model != null) {
            ImageLoader.loadWithPlaceholder(holder.image, model.getImgsrc(), R.drawable.home_def);
            holder.title.setText(model.getTitle());
            holder.digest.setText(model.getDigest());
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        DigiccyInfoHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.info_news_item, null);
            holder = new DigiccyInfoHolder();
            initViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (DigiccyInfoHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    /**
     * Holds the three views found once per inflated row and reused on every rebind.
     */
    static class DigiccyInfoHolder {
        ImageView image;
        TextView title;
        TextView digest;
    }
}
