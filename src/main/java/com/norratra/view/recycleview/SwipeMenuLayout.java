/*
 * Holds a row's content and its two menus as three children side by side, and opens a menu by
 * scrolling the whole group horizontally. onInterceptTouchEvent notes where a press starts and
 * takes over once it moves sideways past the touch slop; onTouchEvent then follows the finger and
 * on release snaps open or closed. A positive scroll reveals the right menu, a negative one the
 * left.
 */
package com.norratra.view.recycleview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * One row: the adapter's view at full width, the left menu before it and the right menu after it,
 * out of sight until the row is dragged sideways (half a menu's width or more opens it).
 */
class SwipeMenuLayout extends ViewGroup {
    /**
     * Child order is content, left menu, right menu.
     */
    final View content;
    final LinearLayout leftMenu;
    final LinearLayout rightMenu;
    private final int touchSlop;
    private float downX;
    private int downScroll;
    private boolean dragging;

    SwipeMenuLayout(Context context, View content) {
        super(context);
        this.content = content;
        leftMenu = new LinearLayout(context);
        rightMenu = new LinearLayout(context);
        addView(content);
        addView(leftMenu);
        addView(rightMenu);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is measured first because its height becomes the row height.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // With no width limit the row takes the content's width, otherwise all the space offered.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = content.getMeasuredHeight();
        int menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Menus get their natural width at exactly the row height.
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        leftMenu.measure(free, menuHeight);
        rightMenu.measure(free, menuHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        content.layout(0, 0, width, height);
        // Menus sit just outside the row's bounds, out of sight until scrolled into view.
        leftMenu.layout(-leftMenu.getMeasuredWidth(), 0, 0, height);
        rightMenu.layout(width, 0, width + rightMenu.getMeasuredWidth(), height);
    }

    void close() {
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // Recording the scroll at press time lets a drag also start from an open menu.
            downScroll = getScrollX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            // Stops the parent from taking the gesture, e.g. for vertical scrolling, once a
            // sideways drag has begun.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // True hands the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A finger moving left raises the scroll; e.g. from closed, a drag 100 px to the left
        // gives 100 and reveals that much of the right menu.
        int scroll = (int) (downScroll + downX - ev.getX());
        // Kept within the menus' widths; a side whose menu is empty has width 0 and can't be
        // opened.
        scroll = Math.max(-leftMenu.getWidth(), Math.min(rightMenu.getWidth(), scroll));
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(scroll, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Half a menu's width or more opens it: with a 200 px right menu, 100 snaps open
                // and 99 closes.
                if (scroll > 0 && scroll * 2 >= rightMenu.getWidth()) {
                    scrollTo(rightMenu.getWidth(), 0);
                } else if (scroll < 0 && -scroll * 2 >= leftMenu.getWidth()) {
                    scrollTo(-leftMenu.getWidth(), 0);
                } else {
                    close();
                }
                break;
            default:
                break;
        }
        // Consumes every event, so a press the content doesn't handle still reaches this method.
        return true;
    }
}
