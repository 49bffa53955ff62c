/*
 * Shows the monthly K-line page and re-requests its data every three seconds while the page is
 * visible to the user. loadData records the date so the repeating task can reuse it;
 * setUserVisibleHint starts and stops the timer, and onPause and onResume suspend and restore it.
 */
package com.norratra.kline;

import android.os.Bundle;

import com.norratra.check.Validator;

import java.util.Timer;
import java.util.TimerTask;

/**
 * K线月线
 */
public class MonthKLineFragment extends FragKLineBase {
    // 计时器
    private Timer refreshTimer;
    private TimerTask refreshTask;
    private String date;
    /**
     * True when a pause stopped a running refresh, so onResume knows to restart it.
     */
    private boolean refreshPaused;

    public static MonthKLineFragment newInstance(String stocKCode) {
        MonthKLineFragment fragment = new MonthKLineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_data", stocKCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests the range from Validator's computed start date up to the given date at midnight,
     * and remembers date for timer repeats.
     */
    @Override
    public void loadData(String stockCode, String date) {
        this.date=date;
        String sTime = Validator.getDateThousandDaysAgo(date) + " 00:00:00";
        String eTime = date + " 00:00:00";
        this.requestKLine(stockCode, "3", sTime, eTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshPaused = refreshTimer != null;
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * Restarts the refresh only if the pause had stopped one and the page is still visible. The
     * flag is then cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (refreshPaused && getUserVisibleHint() && refreshTimer == null) {
            setUserVisibleHint(true);
        }
        refreshPaused = false;
    }

    /**
     * When the page becomes visible, the timer and task are created if missing, and the first
     * reload runs after 3000 ms and then every 3000 ms. When it is hidden, both are cancelled and
     * dropped, because cancelled ones cannot be reused.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (refreshTimer == null) {
                refreshTimer = new Timer();
            }
            if (refreshTask == null) {
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        loadData(stockCode, date);
                    }
                };
            }
            refreshTimer.schedule(refreshTask, 3000, 3000);
        } else {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            if (refreshTask != null) {
                refreshTask.cancel();
                refreshTask = null;
            }
        }
    }
}
