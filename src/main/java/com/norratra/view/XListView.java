/*
 * Header and footer are plain views made in the constructor; touches drive the header, while the
 * scroll listener and footer taps drive load-more, each reported once to the XListViewListener.
 * refreshing and loadingMore stay set until the caller reports the work done with stopRefresh and
 * stopLoadMore (or showNoMoreData), which keeps a second request from starting meanwhile.
 * noMoreData blocks load-more until showLoadMore or a new refresh clears it.
 */
package com.norratra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norratra.app.R;

/**
 * A list with pull-to-refresh and load-more. Its header row is always at position 0 (it shows
 * only while pulling or refreshing); its footer asks for the next page when tapped or when the
 * list is scrolled to its end.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Turned into pixels with the screen density at each touch, e.g. 180 px at density 3.
     */
    private static final int PULL_DISTANCE_DP = 60;
    private final LinearLayout headerContent;
    private final TextView headerText;
    private final TextView headerTime;
    private final TextView footerText;
    private XListViewListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMoreData;
    /**
     * -1 means no press is tracked; it is set on down and reset when the gesture ends.
     */
    private float downY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout header = new LinearLayout(context);
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.CENTER);
        // Padding is in pixels, not dp, so its visual size varies with screen density.
        headerContent.setPadding(0, 24, 0, 24);
        headerText = new TextView(context);
        headerTime = new TextView(context);
        headerText.setTextColor(getResources().getColor(R.color.text_second));
        headerTime.setTextColor(getResources().getColor(R.color.text_third));
        headerContent.addView(headerText);
        headerContent.addView(headerTime);
        headerContent.setVisibility(GONE);
        header.addView(headerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Added first and not selectable, so the header is list position 0 and can't be clicked as
        // an item.
        addHeaderView(header, null, false);

        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setPadding(0, 24, 0, 24);
        footerText.setTextColor(getResources().getColor(R.color.text_second));
        footerText.setText("点击加载更多");
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Added after the adapter's rows, so the footer is always the list's last position.
        addFooterView(footerText, null, false);
        setOnScrollListener(this);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        // Turning this off also hides the footer; startLoadMore needs both the flag and a visible
        // footer.
        footerText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    /**
     * Ends the refreshing state and hides the header; until this is called, touches don't drive
     * pull-to-refresh.
     */
    public void stopRefresh() {
        refreshing = false;
        headerContent.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loadingMore = false;
        // After showNoMoreData the footer keeps its end-of-data text.
        if (!noMoreData) {
            footerText.setText("点击加载更多");
        }
    }

    /** The last page has come: the footer says so and asks for no more. */
    public void showNoMoreData() {
        noMoreData = true;
        loadingMore = false;
        footerText.setText("没有更多数据了");
    }

    /**
     * Hides the footer without changing any flag; showLoadMore shows it again.
     */
    public void hideLoadMore() {
        footerText.setVisibility(GONE);
    }

    public void showLoadMore() {
        noMoreData = false;
        footerText.setText("点击加载更多");
        // Shown only while load-more is enabled.
        footerText.setVisibility(pullLoadEnabled ? VISIBLE : GONE);
    }

    private void startLoadMore() {
        // Five guards: enabled, not already loading, more data expected, footer visible, listener
        // set; if any fails the call does nothing.
        if (pullLoadEnabled && !loadingMore && !noMoreData && footerText.getVisibility() == VISIBLE && listener != null) {
            loadingMore = true;
            footerText.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    private void startRefresh() {
        refreshing = true;
        // A refresh fetches from the start, so the end-of-data mark is cleared.
        noMoreData = false;
        headerText.setText("正在刷新...");
        headerContent.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullRefreshEnabled && !refreshing) {
            // Pull distance from the down position in screen coordinates; with no tracked press it
            // stays 0, so nothing counts as ready.
            float pulled = downY < 0 ? 0 : ev.getRawY() - downY;
            boolean ready = pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The header appears only when the top of the list is in view and the finger
                    // is below where it went down.
                    if (getFirstVisiblePosition() == 0 && pulled > 0) {
                        headerText.setText(ready ? "松开刷新" : "下拉刷新");
                        headerContent.setVisibility(VISIBLE);
                    }
                    break;
                // Up, cancel and any other action end the gesture: releasing at the top past the
                // threshold starts a refresh, anything else hides the header.
                default:
                    downY = -1;
                    if (getFirstVisiblePosition() == 0 && ready) {
                        startRefresh();
                    } else {
                        headerContent.setVisibility(GONE);
                    }
                    break;
            }
        }
        // Always handed on, so the list scrolls normally during and after a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes header and footer, so this fires when scrolling stops with the footer
        // position in view.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    /**
     * Required by OnScrollListener; nothing happens per scroll frame.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
