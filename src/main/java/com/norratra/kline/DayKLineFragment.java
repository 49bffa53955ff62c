/*
 * Requests daily K-line data for a stock over a window ending at a given date, and re-requests it
 * every three seconds while the fragment is visible. loadData stores the date so the repeating
 * TimerTask can resend the same request, together with the stockCode held by the base class.
 * Making the fragment visible creates the timer and task, while hiding it or onPause cancels both.
 * onResume restarts the refresh only if a timer was running at pause time and the fragment is
 * still marked visible.
 */
package com.norratra.kline;

import android.os.Bundle;

import com.norratra.check.Validator;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 日K线图
 */
public class DayKLineFragment extends FragKLineBase {

	/**
	 * End date from the last loadData call, reused by the refresh task so each repeat asks for the
	 * same window.
	 */
	private String date;

	/**
	 * Factory that stores the value under "bundle_data" in the fragment's arguments.
	 */
	public static DayKLineFragment newInstance(String data) {
		DayKLineFragment newFragment = new DayKLineFragment();
		Bundle bundle = new Bundle();
		bundle.putString("bundle_data", data);
		newFragment.setArguments(bundle);
		return newFragment;
	}
	 @Override  
	  public void loadData(String code, String date) {
	      this.date = date;
	      // The window runs from midnight on the date given by
	      // Validator.getDateThousandDaysAgo(date) to midnight on date itself.
	      requestKLine(code, "1", Validator.getDateThousandDaysAgo(date) + " 00:00:00", date + " 00:00:00");
	  }
	 private Timer timer;
	 private boolean refreshPaused;

	 @Override
	 public void onResume() {
	   super.onResume();
	   if (refreshPaused && getUserVisibleHint() && timer == null) {
	       setUserVisibleHint(true);
	   }
	   refreshPaused = false;
	 }

	 @Override
	 public void onPause() {
	   super.onPause();
	   // Records whether refreshing was active before cancelling, so onResume knows whether to
	   // restart it.
	   refreshPaused = timer != null;
	   if (timer != null) {
	   timer.cancel();
	   timer = null;
	  }
	   if (refreshTask != null) {
	       refreshTask.cancel();
	       refreshTask = null;
	   }
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
	    super.setUserVisibleHint(isVisibleToUser);
	    if (isVisibleToUser) {
	        if (timer == null) {
	            timer = new Timer();
	        }
	        if (refreshTask == null) {
	            refreshTask = new TimerTask() {
	                public void run() {
	                    loadData(DayKLineFragment.this.stockCode, DayKLineFragment.this.date);
	                }
	            };
	        }

	        // The first repeat runs 3000 ms after scheduling and then every 3000 ms, on the
	        // Timer's own thread.
	        timer.schedule(refreshTask, 3000, 3000);
	    } else {
	        if (timer != null) {
	            timer.cancel();
	            timer = null;
	        }
	        if (refreshTask != null) {
	            refreshTask.cancel();
	            refreshTask = null;
	        }
	    }
	}
	 private TimerTask refreshTask;


}
