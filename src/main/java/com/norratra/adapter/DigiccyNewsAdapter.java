/*
 * Binds DigiccyNewsModel items into the info_news_item row layout: an image, a title and a
 * preformatted time string from getTimeFormat. BaseListAdapter supplies items and context and
 * calls getItemView. That method inflates a row only when no recycled view is given, keeps its
 * views in a holder on the tag, and lets bindData fill them.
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
import com.norratra.model.digiccy.DigiccyNewsModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class DigiccyNewsAdapter extends BaseListAdapter<DigiccyNewsModel> {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public DigiccyNewsAdapter(Context contex, List items) {
        super(contex, items);
    }

    private void initViews(View view, DigiccyNewsHolder holder) {
        holder.image = view.findViewById(R.id.iv_news);
        holder.title = view.findViewById(R.id.tv_content);
        holder.time = view.findViewById(R.id.tv_time);
    }

    private void bindData(DigiccyNewsHolder holder, int position) {
        // Null items are skipped and leave a recycled row's earlier content. The image address and
        // the home_def drawable go to ImageLoader.loadWithPlaceholder.
        DigiccyNewsModel model = items.get(position);
        if (model != null) {
            ImageLoader.loadWithPlaceholder(holder.image, model.getImgUrl(), R.drawable.home_def);
            holder.title.setText(model.getTitle());
            holder.time.setText(model.getTimeFormat());
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        DigiccyNewsHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.info_news_item, null);
            holder = new DigiccyNewsHolder();
            initViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (DigiccyNewsHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    /**
     * Views looked up once per inflated row and reused on every rebind.
     */
    static class DigiccyNewsHolder {
        ImageView image;
        TextView title;
        TextView time;
    }
}
