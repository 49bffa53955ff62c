/*
 * Loads minute K-line data with interval "5" one day at a time and extends it backwards when the
 * user drags past the chart's left edge. loadData records the end day, takes the day before it
 * from Validator.getPreviousDay, and requests the span between the two days' last second.
 * parseKLineData turns the response into JSON for klineData. The gesture listener calls loadData
 * again with the stored startDate, while the lifecycle hooks route to startRefresh and
 * stopRefresh.
 */
package com.norratra.ui.frag.kline;

import android.view.MotionEvent;

import com.norratra.check.Validator;
import com.norratra.format.ClickThrottle;
import com.norratra.kltool.MyCoupleChartGestureListener;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 5分钟intervalOne
 */
public class FragFutureKLineMinutefive1 extends FragFutureKLineMinuteBase {
    /**
     * startDate is rewritten on each loadData call and becomes the end day of the next drag-back
     * request.
     */
    private String startDate, endDate;//startDate为前一天

    private void startRefresh() {
        stopRefresh();
    }

    private void stopRefresh() {
    }

    @Override
    public void loadData(String symbol, String endDate) {
        this.endDate = endDate;
        startDate = Validator.getPreviousDay(endDate);
        // Both bounds end at 23:59:59, so one call covers one day: for end day D the span runs
        // from the last second of D-1 to the last second of D.
        requestMinuteKLine(symbol, "5", startDate + " 23:59:59", endDate + " 23:59:59");
    }

    @Override
    protected void parseKLineData(String result) {
        JSONObject childJson = null;
        try {
            // A parse failure is caught and printed here rather than passed to the caller.
            childJson = new JSONObject(result);
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        klineData.parseKLine(childJson);//填数据
    }

    @Override
    protected OnChartGestureListener createGestureListener() {
        return new MyCoupleChartGestureListener(klineChart, new Chart[]{volumeChart, indicatorChart}) {
            @Override
            public void loadMoreData(MotionEvent me, float x, float y) {
                //下拉加载更多
                //下拉动作向右滑动x>0
                if (x > 0 && klineChart.getLowestVisibleXIndex() == 0 && ClickThrottle.isLongClickAllowed()) {
                    // Fires only for a rightward drag (x > 0) while the first entry is visible and
                    // ClickThrottle allows it; using startDate as the new end day moves the window
                    // one day back, so after D the next drag requests D-2 through D-1.
                    loadData(symbol, startDate);
                }
            }
        };
    }


    //-------------------------生命周期和刷新相关-------------------------------------

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isActivityCreated keeps a visibility change that comes before the activity exists from
        // starting a refresh.
        if (isVisibleToUser && isActivityCreated) {
            startRefresh();
        } else {
            stopRefresh();
        }
    }
    //-------------------------生命周期和刷新相关-------------------------------------
}
