/*
 * Binds each user to an item_user row, inflating only when no view is handed back for reuse. The
 * list is kept as given, so changes to it appear after notifyDataSetChanged.
 */
package com.norratra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.GeneralizeUserModel;

import java.util.List;

/**
 * Rows of the users brought in by promotion: phone and registration time.
 */
public class UserAdapter extends BaseAdapter {
    private final Context context;
    private final List<GeneralizeUserModel> users;

    public UserAdapter(Context context, List<GeneralizeUserModel> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null; the count is read straight from it.
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user, parent, false);
        }
        GeneralizeUserModel user = users.get(position);
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(user.getPhone());
        ((TextView) convertView.findViewById(R.id.tv_user_time)).setText(user.getCreateTime());
        return convertView;
    }
}
