/*
 * Splits one vertical drag between this layout's own scroll and its last child. The header is
 * hidden by scrolling this layout, from 0 up to the header's height. onInterceptTouchEvent decides
 * who gets each move, onTouchEvent moves the scroll, and onScrollChanged reports the position to
 * the listener.
 */
package com.norratra.opensource.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child (the header) scrolls away before the last child (the pager
 * or list, as tall as this layout) scrolls its own content: dragging up hides the header first;
 * dragging down shows it again once the helper's scrollable view is at its top.
 */
public class ScrollableLayout extends LinearLayout {
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /**
     * The scroll range is the header's measured height, or 0 with fewer than two children, so a
     * single child never scrolls.
     */
    private int maxY() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Gives the last child the layout's full height, so it fills the view once the header is
        // scrolled off; this is skipped when the height is unbounded.
        if (getChildCount() > 1 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            View last = getChildAt(getChildCount() - 1);
            last.measure(MeasureSpec.makeMeasureSpec(last.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - lastY;
            // Only a move beyond the touch slop changes the decision. Example: slop 8, header 300,
            // scrollY 100; a move of -20 is upward and 100 < 300, so the gesture is taken.
            if (Math.abs(dy) > touchSlop) {
                boolean up = dy < 0;
                // A downward drag is taken only when the header is partly hidden and the inner
                // view is already at its top.
                dragging = up ? getScrollY() < maxY() : getScrollY() > 0 && helper.isScrollableViewAtTop();
                lastY = ev.getY();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Clamps the new scroll to 0..maxY. Example: from scrollY 100, a finger moving from
            // 500 to 480 gives 120.
            int y = (int) Math.max(0, Math.min(maxY(), getScrollY() + lastY - ev.getY()));
            lastY = ev.getY();
            scrollTo(0, y);
        }
        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, maxY());
        }
    }
}
