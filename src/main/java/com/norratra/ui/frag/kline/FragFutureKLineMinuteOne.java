/*
 * Drives the one-minute K-line chart for a future and reloads it on a Timer. createMarkerViews
 * cancels any running timer through initKChart before starting a new one, so onResume and
 * setUserVisibleHint(true) cannot leave two timers running. onResume starts the timer without
 * checking visibility, while onPause, onDestroyView and losing the visible hint cancel it.
 */
package com.norratra.ui.frag.kline;

import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class FragFutureKLineMinuteOne extends FragFutureKLineBase {
    private String code;
    public static FragFutureKLineMinuteOne newInstance(String code) {
        FragFutureKLineMinuteOne fragment = new FragFutureKLineMinuteOne();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_data", code);
        fragment.setArguments(bundle);
        return fragment;
    }
    private TimerTask refreshTask;
    private Timer refreshTimer;
    private void createMarkerViews() {
        initKChart();
        // Reload the minute K-line immediately and then once a minute
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread and reads bundleData and code on each tick, so a
                // setCode call takes effect on the next run.
                requestKLine(bundleData,code);
            }
        };
        refreshTimer.schedule(refreshTask, 0, 60 * 1000);
    }

    private void initKChart(){
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }


    @Override
    public void requestKLine(String bundleData,String code) {
        this.code = code;

        // The code argument is only stored; the request itself always sends bundleData with "1"
        // and "1".
        requestMinuteKLine(bundleData,"1","1");
    }

    public void setCode(String bundleData) {
        this.bundleData = bundleData;
        requestKLine(this.bundleData,code);
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer before the views go, so no further ticks are scheduled once the view
        // is destroyed.
        initKChart();
        super.onDestroyView();
    }

    /**
     * Fragment隐藏状态改变
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        createMarkerViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        initKChart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isActivityCreated) {
            createMarkerViews();
        } else {
            initKChart();
        }
    }
}
