/*
 * List adapter for news entries: each row shows a title and a time, while the summary view is
 * hidden. Rows are inflated from new_item once, their views looked up by id into a holder stored
 * as the tag, and refilled on each reuse.
 */
package com.norratra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.NewsModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class NewsAdapter extends BaseListAdapter<NewsModel> {
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public NewsAdapter(Context context, List<NewsModel> items) {
        super(context, items);
    }

    /**
     * Looks up the three text views once per inflated row; bindData relies on them being set.
     */
    private void bindViews(View convertView, NewsAdapter.ViewHolder viewHolder) {
        viewHolder.titleView = (TextView) convertView.findViewById(R.id.newsitem_title);
        viewHolder.summaryView = (TextView) convertView.findViewById(R.id.newsitem_summary);
        viewHolder.timeView = (TextView) convertView.findViewById(R.id.newsitem_time);
    }

    static class ViewHolder {
        TextView titleView;
        TextView summaryView;
        TextView timeView;
    }

    private void bindData(ViewHolder viewHolder, int position) {
        NewsModel news = items.get(position);
        viewHolder.titleView.setText(news.getTitle());
        // The summary is always hidden, so its text is never set.
        viewHolder.summaryView.setVisibility(View.GONE);
        // The time text comes straight from the model's getTime.
        viewHolder.timeView.setText(items.get(position).getTime());
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        NewsAdapter.ViewHolder viewHolder;
        if(convertView == null) {
            // A null parent means the XML layout params of the root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.new_item, null);
            viewHolder = new NewsAdapter.ViewHolder();
            bindViews(convertView, viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewsAdapter.ViewHolder) convertView.getTag();
        }

        bindData(viewHolder, position);
        return convertView;
    }

}
