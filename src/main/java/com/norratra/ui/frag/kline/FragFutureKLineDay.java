/*
 * Drives the daily K-line chart for one future. requestKLine records a date and asks the base
 * class for daily bars from the date that getDateThousandDaysAgo returns up to the recorded date.
 * parseKLineJson turns the reply into two separate DataParse results, klineData and backupData.
 * setCode swaps the symbol and repeats the request with the remembered date. The lifecycle and
 * visibility hooks all route to createMarkerViews or initKChart, and the body of initKChart is
 * empty.
 */
package com.norratra.ui.frag.kline;

import android.os.Bundle;
import android.util.Log;

import com.norratra.kltool.DataParse;
import com.norratra.check.Validator;

import org.json.JSONException;
import org.json.JSONObject;

public class FragFutureKLineDay extends FragFutureKLineBase {
    private String date;
    private int position;
    public static FragFutureKLineDay newInstance(String code) {
        FragFutureKLineDay fragment = new FragFutureKLineDay();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_data", code);
        fragment.setArguments(bundle);
        return fragment;
    }
    private void createMarkerViews() {
        initKChart();
    }
    private void initKChart() {
    }
    @Override
    public void requestKLine(String bundleData,String date) {
        this.date = date;
        // Both bounds carry a midnight time: for a date D the range runs from
        // getDateThousandDaysAgo(D) 00:00:00 to D 00:00:00.
        requestDailyKLine(bundleData,Validator.getDateThousandDaysAgo(date) + " 00:00:00",date + " 00:00:00");
    }

    public void updateMaLabels(int position) {
        this.position = position;
    }
    @Override
    protected void parseKLineJson(String json) {
        klineData = new DataParse();
        JSONObject object = null;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("数据-----", object.toString());
        klineData.parseKLine(object);
        // The same JSON object is parsed a second time into its own DataParse instance instead of
        // sharing klineData.
        backupData = new DataParse();
        backupData.parseKLine(object);
    }


    public void setCode(String bundleData) {
        this.bundleData = bundleData;
        // Reuses the date from the last requestKLine call; before any such call, date is still
        // null.
        requestKLine(this.bundleData,date);
    }

    /**
     * Fragment隐藏状态改变
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            createMarkerViews();
        } else {
            initKChart();
        }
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
