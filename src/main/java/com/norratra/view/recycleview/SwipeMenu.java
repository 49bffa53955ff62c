/*
 * Collects the buttons for one side of a row; direction and items are package-visible so the swipe
 * classes can read them, and only this package creates menus.
 */
package com.norratra.view.recycleview;

import java.util.ArrayList;
import java.util.List;

/** The buttons of one side of a row's swipe menu, in the order they were added. */
public class SwipeMenu {
    final int direction;
    final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu(int direction) {
        this.direction = direction;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
