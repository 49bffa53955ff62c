/*
 * Shows a future's intraday price line together with five levels of bid and ask prices and sizes.
 * initView finds the chart and the twenty quote views and creates the quote buffer and time
 * parser; initData then requests the timeline for the code given to newInstance. Each successful
 * reply replaces the contents of quotes and hands that list to the chart. The public updateDetail
 * fills the quote views and pushes one new point with the time it is given. While the fragment is
 * resumed and visible, a Timer repeats the timeline request every minute, and pausing or losing
 * the visible hint cancels it.
 */
package com.norratra.ui.frag.kline;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.base.BaseFargment;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.future.FutureDetailModel;
import com.norratra.model.future.FutureMinsDate;
import com.norratra.parser.ResponseParser;
import com.norratra.view.kline.ChartView;
import com.norratra.view.kline.MasterView;
import com.norratra.view.kline.Quotes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FragFutureKLineMinute extends BaseFargment implements
        View.OnClickListener {

    /**
     * Set in initView; setSelectedIndex ignores any call made while it is still null.
     */
    protected MasterView chart;
    protected SparseArray<String> timeLabels;
    /**
     * Parses the timeline's time strings in yyyy-MM-dd HH:mm:ss form, using the device's default
     * locale and time zone.
     */
    SimpleDateFormat dateFormat;
    /**
     * Owned by this fragment and given to the chart by setupChart; setMinuteData clears and
     * refills this same list instead of replacing it.
     */
    private List<Quotes> quotes;
    private String code;
    private int selectedIndex;

    /**
     * The tvAsk views are filled from the model's bid getters and the tvBid views from its ask
     * getters, matching the 买/卖 labels below.
     */
    private TextView tvAskPrice1;
    private TextView tvAskPrice2;
    private TextView tvAskPrice3;
    private TextView tvAskPrice4;
    private TextView tvAskPrice5;
    private TextView tvBidPrice1;
    private TextView tvBidPrice2;
    private TextView tvBidPrice3;
    private TextView tvBidPrice4;
    private TextView tvBidPrice5;
    private TextView tvAskNum1;
    private TextView tvAskNum2;
    private TextView tvAskNum3;
    private TextView tvAskNum4;
    private TextView tvAskNum5;
    private TextView tvBidNum1;
    private TextView tvBidNum2;
    private TextView tvBidNum3;
    private TextView tvBidNum4;
    private TextView tvBidNum5;

    private void setupChart(MasterView mChart) {

        mChart.setTimeSharingData(quotes, new ChartView.DataListener() {
            @Override
            public void onDataStart() {
            }

            @Override
            public void onDataEnd() {
            }

            @Override
            public void onQuotesChanged(Quotes oldItem, Quotes newItem) {
            }
        });
    }

    private void setMinuteData(List<FutureMinsDate> minutes) {

        // The list is cleared first, so a reply whose entries all fail to parse leaves it empty.
        quotes.clear();
        List<Quotes> list = new ArrayList<>();
        Quotes item;
        for (FutureMinsDate min : minutes) {
            String timeStr = min.getTime();
            // An entry whose time does not match the pattern is skipped after its stack trace is
            // printed, and the remaining entries still load.
            try {
                Date date = dateFormat.parse(timeStr);
                item = new Quotes(min.getOpenPrice().doubleValue(), min.getHighPrice().doubleValue(), min.getLowPrice().doubleValue(), min.getClosePrice().doubleValue(), date);
                list.add(item);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // quotes was just cleared, so inserting at index 0 keeps the parsed entries in the order
        // they arrived.
        quotes.addAll(0,list);
    }
    public static String prefix = "";

    public static FragFutureKLineMinute newInstance(String code) {
        FragFutureKLineMinute fragment = new FragFutureKLineMinute();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_data", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Timer refreshTimer;
    private TimerTask refreshTask;
    /**
     * Calling stopTimer first keeps at most one timer alive, since both resume and visibility
     * changes call this method.
     */
    private void startTimer(){
        stopTimer();
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the main thread, and reads the code field on
                // each run, so a later setCode changes what is refreshed.
                requestMinutes(code);
            }
        };
        // 1000*60 is 60000 ms, so the first refresh fires one minute after start and then repeats
        // every minute.
        refreshTimer.schedule(refreshTask,1000*60,1000*60);
    }
    private void stopTimer(){
        if(refreshTimer != null){
            // A cancelled Timer cannot schedule again, so the field is cleared and startTimer
            // builds a new one.
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if(refreshTask != null){
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    private void initBuffers() {
        // Must run before any reply reaches setMinuteData, which uses both fields.
        quotes = new ArrayList<>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    private void bindViews() {
        tvAskPrice1  = (TextView) findView(R.id.tv_askprice1);//买价1
        tvAskPrice2  = (TextView) findView(R.id.tv_askprice2);//买价2
        tvAskPrice3  = (TextView) findView(R.id.tv_askprice3);//买价3
        tvAskPrice4  = (TextView) findView(R.id.tv_askprice4);//买价4
        tvAskPrice5  = (TextView) findView(R.id.tv_askprice5);//买价5
        tvAskNum1  = (TextView) findView(R.id.tv_asknum1);//买价1量
        tvAskNum2  = (TextView) findView(R.id.tv_asknum2);//买价2量
        tvAskNum3  = (TextView) findView(R.id.tv_asknum3);//买价3量
        tvAskNum4  = (TextView) findView(R.id.tv_asknum4);//买价4量
        tvAskNum5  = (TextView) findView(R.id.tv_asknum5);//买价5量

        tvBidPrice1  = (TextView) findView(R.id.tv_bidprice1);//卖价1
        tvBidPrice2  = (TextView) findView(R.id.tv_bidprice2);//卖价2
        tvBidPrice3  = (TextView) findView(R.id.tv_bidprice3);//卖价3
        tvBidPrice4  = (TextView) findView(R.id.tv_bidprice4);//卖价4
        tvBidPrice5  = (TextView) findView(R.id.tv_bidprice5);//卖价5
        tvBidNum1  = (TextView) findView(R.id.tv_bidnum1);//卖价1量
        tvBidNum2  = (TextView) findView(R.id.tv_bidnum2);//卖价2量
        tvBidNum3  = (TextView) findView(R.id.tv_bidnum3);//卖价3量
        tvBidNum4  = (TextView) findView(R.id.tv_bidnum4);//卖价4量
        tvBidNum5  = (TextView) findView(R.id.tv_bidnum5);//卖价5量
    }

    private void setupListeners(){
    }

    /**
     * Holds only two labels: 0 maps to 00:00, and 1440, which is 24 × 60, maps to 23:59.
     */
    private SparseArray<String> buildTimeLabels() {
        SparseArray<String> labels = new SparseArray<>();
        labels.put(0, "00:00");
        labels.put(1440, "23:59");
        return labels;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mainline;
    }

    @Override
    protected void initView() {
        chart = (MasterView) findView(R.id.main_chart_price);
        timeLabels = buildTimeLabels();
        // Both the views and the buffers must exist before the first timeline reply or
        // updateDetail call arrives.
        initBuffers();
        bindViews();
        setupListeners();
    }


    public void updateDetail(FutureDetailModel detail, Date date){
        // Nothing is updated when the fragment is detached or there is no model; otherwise all
        // twenty views are written without null checks, so initView must already have run.
        if(this.getActivity()== null) return;
        if (detail ==null)return;
        tvAskPrice1.setText(detail.getBidPrice().toPlainString());//买价1
        tvAskPrice2.setText(detail.getBidPrice2().toPlainString());//买价2
        tvAskPrice3.setText(detail.getBidPrice3().toPlainString());//买价3
        tvAskPrice4.setText(detail.getBidPrice4().toPlainString());//买价4
        tvAskPrice5.setText(detail.getBidPrice5().toPlainString());//买价5
        tvAskNum1.setText(detail.getBidSize()+"");//买价1量
        tvAskNum2.setText(detail.getBidSize2()+"");//买价2量
        tvAskNum3.setText(detail.getBidSize3()+"");//买价3量
        tvAskNum4.setText(detail.getBidSize4()+"");//买价4量
        tvAskNum5.setText(detail.getBidSize5()+"");//买价5量

        tvBidPrice1.setText(detail.getAskPrice().toPlainString());//卖价1
        tvBidPrice2.setText(detail.getAskPrice2().toPlainString());//卖价2
        tvBidPrice3.setText(detail.getAskPrice3().toPlainString());//卖价3
        tvBidPrice4.setText(detail.getAskPrice4().toPlainString());//卖价4
        tvBidPrice5.setText(detail.getAskPrice5().toPlainString());//卖价5
        tvBidNum1.setText(detail.getAskSize()+"");//卖价1量
        tvBidNum2.setText(detail.getAskSize2()+"");//卖价2量
        tvBidNum3.setText(detail.getAskSize3()+"");//卖价3量
        tvBidNum4.setText(detail.getAskSize4()+"");//卖价4量
        tvBidNum5.setText(detail.getAskSize5()+"");//卖价5量


        // The new point uses the last traded price as its close and the caller's date as its time.
        Quotes newQuotes = new Quotes(detail.getOpenPrice().doubleValue(), detail.getHighPrice().doubleValue(),
                detail.getLowPrice().doubleValue(), detail.getLastPrice().doubleValue(),date);
        // 60000 ms, one minute, is passed along with the point, and then the stored selection is
        // set on the chart again.
        chart.pushQuotes(newQuotes,1000*60);
        chart.setSelectedIndex(selectedIndex);
    }

    @Override
    protected void initData() {

        if (getArguments() == null) {
            return;
        }
        code = getArguments().getString("bundle_data");
        // A null or empty code makes no request, so the chart has no data until setCode is called.
        if (code != null && !code.isEmpty()) {
            requestMinutes(code);
        }
    }

    @Override
    protected void initListener() {

    }

    public void setSelectedIndex(int selectedIndex) {
        if (this.chart != null) {
            // The index is stored only when the chart exists, so a call made before initView is
            // lost.
            this.selectedIndex = selectedIndex;
            chart.setSelectedIndex(selectedIndex);
        }
    }

    public void setCode(String bundleData) {
        this.code = bundleData;
        // Unlike initData, this sends a request at once, even for a null or empty code.
        requestMinutes(code);
    }

    public void requestMinutes(final String code) {

        // The code is substituted into the marketTimelineUrl template with String.format.
        NetworkClient.getInstance(getActivity()).sendRequest(String.format(ApiUrls.marketTimelineUrl, code),
                HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Statuses 0, 1 and 2 all end at LoginActivity. Status 1 first shows the
                        // loginout_tip_other string, status 2 first shows a toast saying the
                        // account is frozen and cannot log in, and any other value does nothing.
                        if (status == 0) {
                            navigateTo(LoginActivity.class);
                        } else if (status == 1) {
                            showTip(R.string.loginout_tip_other, false);
                            navigateTo(LoginActivity.class);
                        } else if (status == 2){
                            if (getActivity() != null) Toast.makeText(getActivity(),"您的账号已被冻结无法登录",Toast.LENGTH_SHORT).show();
                            navigateTo(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        List<FutureMinsDate> datas = ResponseParser.parseFutureMinsDateList(json);
                        // A detached fragment, or a missing or empty list, leaves the previous
                        // data in place.
                        if (getActivity() == null || datas == null || datas.size() <= 0) {
                            return;
                        }
                        setMinuteData(datas);
                        setupChart(chart);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        showTip(errMsg, false);
                    }
                });
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts the minute refresh only when the fragment has the visible hint and its
        // activity exists; onPause cancels it.
        if (getUserVisibleHint() && isActivityCreated) {
            startTimer();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isActivityCreated) {
            startTimer();
        } else {
            stopTimer();
        }
    }

}
