/*
 * Lets a container ask whether its current scrollable child is scrolled to the top and pass a
 * vertical fling on to that child. The child is not stored; each call fetches it again through the
 * OnScrollListener callback, so the container may switch the returned view between calls.
 * setScrollableContainer must be called before isScrollableViewAtTop, which throws when no view is
 * available. fling2 instead does nothing when there is no view or its type is not handled.
 */
package com.norratra.opensource.scroller;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

public class ScrollableHelper {
    /**
     * Captured once when the helper is created; fling2 uses it to choose between the pre-21
     * AbsListView path and AbsListView.fling.
     */
    private int sdkVersion = Build.VERSION.SDK_INT;
    private OnScrollListener scrollableContainer;

    /**
     * Callback the container implements to hand over whichever view is currently scrollable.
     */
    public interface OnScrollListener {

        View getScrollableView();
    }

    /**
     * Only LinearLayoutManager and its subclasses are checked; any other layout manager is
     * reported as not at top. A list with no attached child counts as at top. Otherwise the first
     * visible position must be 0 and its view's top exactly 0, so position 0 with top -12 gives
     * false.
     */
    private static boolean isRecyclerViewAtTop(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                    .findFirstVisibleItemPosition();
            View firstChildView = recyclerView.getChildAt(0);
            return firstChildView == null
                    || (firstVisibleItemPosition == 0 && firstChildView != null && firstChildView
                    .getTop() == 0);
        }
        return false;
    }

    private static boolean isWebViewAtTop(WebView webView) {
        // Uses <= rather than == so a negative scroll offset still counts as the top.
        return webView != null && webView.getScrollY()<=0;
    }

    /**
     * Same rule as the RecyclerView check, but positions come from the AdapterView itself. An
     * empty list (no child at index 0) is treated as at top.
     */
    private static boolean isAdapterViewAtTop(AdapterView adapterView) {
        if (adapterView == null) {
            return false;
        }
        int firstVisibleItemPosition = adapterView.getFirstVisiblePosition();
        View firstChildView = adapterView.getChildAt(0);
        return firstChildView == null
                || (firstVisibleItemPosition == 0 && firstChildView != null && firstChildView
                .getTop() == 0);
    }

    private static boolean isScrollViewAtTop(ScrollView scrollView) {
        return scrollView != null && scrollView.getScrollY()<=0;
    }

    private View getCurrentScrollableView() {
        return scrollableContainer == null ? null : scrollableContainer.getScrollableView();
    }

    /**
     * Lint is suppressed because AbsListView.fling needs API 21; the sdkVersion check keeps older
     * devices on smoothScrollBy.
     */
    @SuppressLint("NewApi")
    public void fling2(int velocityY, int duration, int offset) {
        View mCurrentScrollableView = getCurrentScrollableView();
        // 处理嵌套帧布局里面放置listView
        if(mCurrentScrollableView instanceof AbsListView){
            AbsListView absListView = (AbsListView) mCurrentScrollableView;
            // 低版本的处理方式
            if(sdkVersion<21) {
                absListView.smoothScrollBy(duration, offset);
            } else {
                absListView.fling(velocityY);
            }
        }else if(mCurrentScrollableView instanceof ScrollView){
            ((ScrollView) mCurrentScrollableView).fling(velocityY);
        }else if(mCurrentScrollableView instanceof RecyclerView){
            ((RecyclerView) mCurrentScrollableView).fling(0, velocityY);
        }else if(mCurrentScrollableView instanceof WebView){
            ((WebView) mCurrentScrollableView).flingScroll(0, velocityY);
        }
    }

    public void setScrollableContainer(OnScrollListener scrollableContainer) {
        this.scrollableContainer = scrollableContainer;
    }

    /**
     * AdapterView is tested first, so ListView and GridView take the position-based check. Any
     * other view type ends in IllegalStateException.
     */
    public boolean isScrollableViewAtTop() {
        View scrollableView = getCurrentScrollableView();
        if(scrollableView==null){
            throw  new NullPointerException("You should call ScrollableHelper.setCurrentScrollableContainer() to set ScrollableContainer.");
        }
        if(scrollableView instanceof AdapterView){
            return isAdapterViewAtTop((AdapterView) scrollableView);
        } else if(scrollableView instanceof ScrollView){
            return isScrollViewAtTop((ScrollView) scrollableView);
        } else if (scrollableView instanceof RecyclerView){
            return isRecyclerViewAtTop((RecyclerView) scrollableView);
        } else if(scrollableView instanceof WebView){
            return isWebViewAtTop((WebView)scrollableView);
        } else {
            throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
        }
    }
}
