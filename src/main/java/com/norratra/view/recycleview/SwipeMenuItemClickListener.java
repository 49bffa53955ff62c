package com.norratra.view.recycleview;

/** Told when a button of a row's swipe menu is tapped. */
public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
