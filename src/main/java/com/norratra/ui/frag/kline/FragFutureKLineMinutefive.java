/*
 * Refreshes the 5-minute K-line on a repeating java.util.Timer while the fragment is resumed or
 * visible. newInstance stores the given data under "bundle_data". createMarkerViews cancels any
 * running timer and schedules a task that calls requestKLine immediately and then every 5 minutes,
 * and initKChart cancels and clears both timer and task. Pausing or losing visibility stops the
 * schedule; resuming or becoming visible restarts it.
 */
package com.norratra.ui.frag.kline;

import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 5分钟要交互的
 */
public class FragFutureKLineMinutefive extends FragFutureKLineBase {
	public static FragFutureKLineMinutefive newInstance(String data) {
		FragFutureKLineMinutefive fragment = new FragFutureKLineMinutefive();
		Bundle bundle = new Bundle();
		bundle.putString("bundle_data", data);
		fragment.setArguments(bundle);
		return fragment;
	}

	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Holds the second argument of the latest requestKLine call; the timer task and updateSymbol
	 * pass it back in that position.
	 */
	private String symbol;

	private void createMarkerViews() {
		initKChart();//先停止再创建
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				requestKLine(bundleData, symbol);
			}
		};
		// A delay of 0 fires the first request at once, and the period is 5 × 60 × 1000 = 300,000
		// ms.
		timer.schedule(timerTask, 0, 5 * 60 * 1000);
	}

	private void initKChart() {
		// Both fields are nulled after cancelling, so a repeated call, or one made before any
		// timer exists, skips both branches.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	@Override
	public void requestKLine(String symbol, String exchange) {
		this.symbol = exchange;
		// The first argument, not the stored field, goes to requestMinuteKLine together with
		// interval "5" and "1".
		requestMinuteKLine(symbol, "5", "1");
	}

	public void updateSymbol(String bundleData) {
		// Replaces bundleData and requests at once instead of waiting for the next tick; symbol
		// keeps its last value.
		this.bundleData = bundleData;
		requestKLine(this.bundleData, symbol);
	}

	//-------------------------生命周期和刷新相关-------------------------------------

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		initKChart();
	}

	@Override
	public void onResume() {
		super.onResume();
		createMarkerViews();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Because createMarkerViews stops the old timer first, repeated visible calls replace the
		// timer rather than adding one.
		if (isVisibleToUser && isActivityCreated) {
			createMarkerViews();
		} else {
			initKChart();
		}
	}
	//-------------------------生命周期和刷新相关-------------------------------------
}
