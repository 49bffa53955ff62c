/*
 * Carries the tapped button's side, its row positions and the owning row layout to a
 * SwipeMenuItemClickListener, so the handler can read them and close the row.
 */
package com.norratra.view.recycleview;

/** What a menu button tap hands on: which side, which button, which row; closeMenu shuts the row. */
public class SwipeMenuBridge {
    private final SwipeMenuLayout layout;
    private final int direction;
    private final int position;
    private final int adapterPosition;

    SwipeMenuBridge(SwipeMenuLayout layout, int direction, int position, int adapterPosition) {
        this.layout = layout;
        this.direction = direction;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    /**
     * Scrolls the row back so both menus are hidden again.
     */
    public void closeMenu() {
        layout.close();
    }

    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }
}
