/*
 * Callback taking the tapped row's view and its position.
 */
package com.norratra.view.recycleview;

import android.view.View;

/** Told when a row of a SwipeMenuRecyclerView is tapped. */
public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
