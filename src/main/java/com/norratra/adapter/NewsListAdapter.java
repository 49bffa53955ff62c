/*
 * Inflates info_news_item rows or reuses old ones and fills them with a news item's title and date
 * from the list passed to BaseListAdapter.
 */
package com.norratra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.FutureNewsBean;

import java.util.List;

/**
 * The futures news list (FragFutureNews): each row shows an item's title and date in the
 * info_news_item layout, without a picture.
 */
public class NewsListAdapter extends BaseListAdapter<FutureNewsBean> {

    public NewsListAdapter(Context context, List<FutureNewsBean> items) {
        super(context, items);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.info_news_item, parent, false);
            // The picture is hidden only when the row is first inflated; a reused row stays hidden
            // because no code here shows it again.
            convertView.findViewById(R.id.iv_news).setVisibility(View.GONE);
        }
        FutureNewsBean news = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(news.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(news.getDate());
        return convertView;
    }
}
