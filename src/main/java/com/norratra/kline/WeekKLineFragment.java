/*
 * Every pause, resume and visibility change first cancels any running timer and then starts a
 * fresh one only when the page is visible, so at most one timer runs.
 */
package com.norratra.kline;

import android.os.Bundle;

import com.norratra.check.Validator;

import java.util.Timer;
import java.util.TimerTask;

/**
 * K线周线: weekly candles ("2") for the thousand days up to the given date, reloaded every 3 s while
 * the page is shown.
 */
public class WeekKLineFragment extends FragKLineBase {
    private Timer refreshTimer;
    private TimerTask refreshTask;
    private String date;

    public static WeekKLineFragment newInstance(String stockCode) {
        WeekKLineFragment fragment = new WeekKLineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_data", stockCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData(String stockCode, String date) {
        // Kept so the timer can repeat the request with the same end date.
        this.date = date;
        requestKLine(stockCode, "2", Validator.getDateThousandDaysAgo(date) + " 00:00:00", date + " 00:00:00");
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels first, so a resume that follows setUserVisibleHint(true) does not start a second
        // timer.
        stopRefresh();
        if (getUserVisibleHint()) {
            startRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        stopRefresh();
        if (isVisibleToUser) {
            startRefresh();
        }
    }

    private void startRefresh() {
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the main thread; stockCode is inherited from
                // FragKLineBase.
                loadData(stockCode, date);
            }
        };
        refreshTimer.schedule(refreshTask, 3000, 3000);
    }

    private void stopRefresh() {
        if (refreshTimer != null) {
            // A cancelled Timer cannot be scheduled again, so startRefresh always makes a new one.
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }
}
