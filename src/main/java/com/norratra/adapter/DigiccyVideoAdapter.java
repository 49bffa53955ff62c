/*
 * Shows DigiccyVideoModel items in the info_news_item row layout. The thumbnail goes in the image
 * slot, the video title in the content slot and a labelled play figure in the time slot.
 * getItemView, called by BaseListAdapter, reuses rows through a holder on the view tag and hands
 * the filling to bindData.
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
import com.norratra.model.digiccy.DigiccyVideoModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class DigiccyVideoAdapter extends BaseListAdapter<DigiccyVideoModel> {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public DigiccyVideoAdapter(Context contex, List items) {
        super(contex, items);
    }

    private void initViews(View view, DigiccyVideoHolder holder) {
        holder.thumb = view.findViewById(R.id.iv_news);
        holder.title = view.findViewById(R.id.tv_content);
        holder.playCount = view.findViewById(R.id.tv_time);
    }

    private void bindData(DigiccyVideoHolder holder, int position) {
        // A null item is skipped, leaving a recycled row unchanged.
        DigiccyVideoModel model = items.get(position);
        if (model != null) {
            ImageLoader.loadWithPlaceholder(holder.thumb, model.getVideoThumb(), R.drawable.home_def);
            holder.title.setText(model.getVideoTitle());
            // The fixed label and two spaces are joined before the value, so a getVideoPlayTime of
            // 1200 shows as the label followed by 1200.
            holder.playCount.setText("人数  " + model.getVideoPlayTime());
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        DigiccyVideoHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.info_news_item, null);
            holder = new DigiccyVideoHolder();
            initViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (DigiccyVideoHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    /**
     * The field names map this adapter's data onto the generic ids iv_news, tv_content and
     * tv_time.
     */
    static class DigiccyVideoHolder {
        ImageView thumb;
        TextView title;
        TextView playCount;
    }
}
