/*
 * Shows a trading instrument's price history as three stacked charts that scroll together:
 * candlesticks with 5/10/20/30 moving-average lines, volume bars with their own averages, and an
 * indicator chart with bars and two lines built by initMACD. initData configures and links the
 * empty charts, creates the marker views, then hands the "bundle_data" code and today's date to
 * the subclass's requestKLine. A successful response from either request helper stores the JSON,
 * and bindAllData parses it into klineData and kLineBeans. The three setup methods then build each
 * chart's data from those, and scrollToLatest jumps to the newest bar. The needsZoom flag, shared
 * by all of these, lets only the first load after initData apply the initial zoom.
 */
package com.norratra.ui.frag.kline;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.base.BaseFargment;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.kltool.DataParse;
import com.norratra.kltool.CoupleChartGestureListener;
import com.norratra.kltool.KLineBean;
import com.norratra.kltool.MyBottomMarkerView;
import com.norratra.kltool.MyHMarkerView;
import com.norratra.kltool.MyLeftMarkerView;
import com.norratra.kltool.MyUtils;
import com.norratra.kltool.VolFormatter;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement requestKLine; the daily and minute request helpers here both end in
 * the same parse, build and scroll sequence.
 */
public abstract class FragFutureKLineBase extends BaseFargment {

    protected TextView entityText;
    protected ImageView refreshIcon;

    /**
     * Replaced by a new DataParse on every parse; the setup methods and the chart markers read
     * their series and x labels from it.
     */
    protected DataParse klineData;
    protected DataParse backupData;
    /**
     * Instrument code from the "bundle_data" argument; when it is null or empty, initData shows an
     * error tip and sends no request.
     */
    public String bundleData;

    /**
     * Null until the first successful response; prepareBeans fills it from klineData, and the MA,
     * volume-MA and indicator calculations, scrollToLatest and updateMaLabels all read it.
     */
    private ArrayList<KLineBean> kLineBeans;
    /**
     * The selection listeners treat these as stacked top to bottom in this order, kChart,
     * volumeChart, indicatorChart, when they shift touch y between charts.
     */
    protected FutureCombinedChart kChart, volumeChart, indicatorChart;
    protected XAxis kXAxis, volumeXAxis, indicatorXAxis;
    protected YAxis kLeftAxis, volumeLeftAxis, indicatorLeftAxis;
    protected YAxis kRightAxis, volumeRightAxis, indicatorRightAxis;
    private TextView ma5Text, ma10Text, ma20Text;
    private RadioGroup volumeGroup;

    /**
     * Built in createMarkerViews; the volume markers are passed to both the volume chart and the
     * indicator chart, so those two charts share the same instances.
     */
    protected MyLeftMarkerView kLeftMarker, volumeLeftMarker;
    protected MyHMarkerView kHMarker, volumeHMarker;
    protected MyBottomMarkerView kBottomMarker;

    /**
     * Raw body of the most recent successful response, read by bindAllData.
     */
    private String jsonData;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_kline;
    }

    @Override
    protected void initView() {
        kChart = (FutureCombinedChart) findView(R.id.kline_chart_k);
        volumeChart = (FutureCombinedChart) findView(R.id.kline_chart_volume);
        indicatorChart = (FutureCombinedChart) findView(R.id.kline_chart_charts);
        refreshIcon = (ImageView) findView(R.id.kline_iv_refresh);
        entityText = (TextView) findView(R.id.kline_tv_entity);
        ma5Text = (TextView) findView(R.id.tv_ma5);
        ma10Text = (TextView) findView(R.id.tv_ma10);
        ma20Text = (TextView) findView(R.id.tv_ma20);
        // The group's first child must be a RadioButton; it gets the selected text colour at
        // start.
        volumeGroup = (RadioGroup) findView(R.id.rg_volume);
        ((RadioButton) volumeGroup.getChildAt(0)).setTextColor(ContextCompat.getColor(getActivity(),
                R.color.text_k_select));
    }

    /**
     * No listeners are added here; the chart gesture and selection listeners are set in
     * setupChartLinks.
     */
    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called once from initData with bundleData and today's date as yyyy-MM-dd.
     */
    public abstract void requestKLine(String code, String time);

    /**
     * Sends a GET to the day-line URL formatted with the code, with startTime as the only query
     * parameter.
     */
    public void requestDailyKLine(String code, String startTime, String date) {
        //请求日k线
        HashMap<String, String> params = new HashMap<>();
        params.put("startTime", startTime);
        NetworkClient.getInstance(getActivity()).sendRequest(String.format(ApiUrls.marketDaylineUrl, code)
                , HttpMethod.GET, params, new HttpCallback() {
            // Status 0 goes straight to login, 1 shows the signed-out tip first, and 2 shows the
            // frozen-account toast first; any other status is ignored. The getActivity check skips
            // all of this once the fragment is detached.
            @Override
            public void onStatus(int status) {
                if (getActivity() != null) {
                    if (status == 0) {
                        navigateTo(LoginActivity.class);
                    } else if (status == 1) {
                        showTip(R.string.loginout_tip_other, false);
                        navigateTo(LoginActivity.class);
                    } else if (status == 2) {
                        if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                        navigateTo(LoginActivity.class);
                    }
                }
            }

            @Override
            public void onSuccess(String result) {
                // Order matters: bindAllData must fill klineData and kLineBeans before the three
                // setup calls read them, and scrollToLatest needs kLineBeans.
                if (getActivity() != null) {
                    jsonData = result;
                    bindAllData();
                    setupCandleChart(kChart);
                    setupVolumeChart(volumeChart);
                    setupIndicatorChart(indicatorChart);
                    // This also clears needsZoom, so later responses on the same fragment keep the
                    // user's current zoom.
                    scrollToLatest();
                }
            }

            @Override
            public void onFailure(String tip) {
                // Only a tip is shown; the charts keep whatever data they already had.
                if (getActivity() != null) {
                    showTip(tip, false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Reset so that the first data set after setup gets the initial zoom in applyInitialZoom.
        needsZoom = true;
        // The charts are configured and linked, and the markers are created, before requestKLine,
        // so everything bindAllData and the setups use exists once data arrives.
        initKChart();
        initVolumeChart();
        initIndicatorChart();
        setupChartLinks();
        createMarkerViews();
        // The pattern yields a date string such as yyyy-MM-dd in the default locale, passed to
        // requestKLine as its time argument.
        SimpleDateFormat fpFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date();
        String Time = fpFormatter.format(today);
        // The argument is read only when arguments exist and the fragment is attached; otherwise
        // bundleData keeps its earlier value.
        if (getArguments() != null && isAdded()) {
            bundleData = getArguments().getString("bundle_data");
        }
        if (TextUtils.isEmpty(bundleData)) {
            showTip("数据异常！", false);
        } else {
            requestKLine(bundleData, Time);
        }
    }

    /**
     * Each call replaces klineData; parseKLine fills the new instance from the parsed object.
     */
    protected void parseKLineJson(String json) {
        //数据处理
        klineData = new DataParse();
        JSONObject jsonObject = null;
        try {
            // Invalid JSON is caught and its stack trace printed, leaving jsonObject null.
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("数据-----", jsonObject.toString());
        klineData.parseKLine(jsonObject);
    }

    /**
     * Same flow as requestDailyKLine against the minutes-line URL; hours is sent as "mins" and
     * minute as "dayCount".
     */
    public void requestMinuteKLine(String code, String hours, String minute) {
        //请求分时线
        HashMap<String, String> params = new HashMap<>();
        params.put("mins", hours);
        params.put("dayCount", minute);
        NetworkClient.getInstance(getActivity()).sendRequest(String.format(ApiUrls.marketMinslineUrl, code)
                , HttpMethod.GET, params, new HttpCallback() {
            @Override
            public void onStatus(int status) {
                if (getActivity() != null) {
                    if (status == 0) {
                        navigateTo(LoginActivity.class);
                    } else if (status == 1) {
                        showTip(R.string.loginout_tip_other, false);
                        navigateTo(LoginActivity.class);
                    } else if (status == 2) {
                        if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                        navigateTo(LoginActivity.class);
                    }
                }
            }

            @Override
            public void onSuccess(String result) {
                if (getActivity() != null) {
                    jsonData = result;
                    bindAllData();
                    setupCandleChart(kChart);
                    setupVolumeChart(volumeChart);
                    setupIndicatorChart(indicatorChart);
                    scrollToLatest();
                }
            }
            @Override
            public void onFailure(String tip) {
                if (getActivity() != null) {
                    showTip(tip, false);
                }
            }
        });
    }

    /**
     * Maps a bar count to a horizontal scale of len / 127 * 10, for example 254 bars give 20 and
     * 127 bars give 10.
     */
    private float toZoomScale(float len) {
        float base = 127f;
        float contentFact = 10f;
        return len / base * contentFact;
    }

    /**
     * True from initData until the first scrollToLatest; while true, each setup method applies the
     * initial zoom to its chart.
     */
    boolean needsZoom = true;

    /**
     * Moves all three charts to the last x index, for example index 299 for 300 beans, so the
     * newest bar is in view.
     */
    public void scrollToLatest() {
        needsZoom = false;
        kChart.moveViewToX(kLineBeans.size() - 1);
        volumeChart.moveViewToX(kLineBeans.size() - 1);
        indicatorChart.moveViewToX(kLineBeans.size() - 1);
    }

    @NonNull
    private LineDataSet createVolumeMaLine(int index, ArrayList<String> xVals, ArrayList<Entry> yVals) {
        LineDataSet lineDataSet = new LineDataSet(yVals, "ma" + index);
        //不画高光线
        lineDataSet.setHighlightEnabled(false);
        //不显示数字
        lineDataSet.setDrawValues(false);
        if (index == 0) {
            if (isAdded()) {
                lineDataSet.setColor(getResources().getColor(R.color.ma5));
            }
        } else {
            if (isAdded()) {
                lineDataSet.setColor(getResources().getColor(R.color.ma10));
            }
        }
        //线宽
        lineDataSet.setLineWidth(1f);
        //不画圆点
        lineDataSet.setDrawCircles(false);
        //--- 这是有多条线时，与坐标轴对齐的设置
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        return lineDataSet;
    }

    /**
     * k线
     *
     * @param kChart
     */
    private void setupCandleChart(FutureCombinedChart kChart) {

        //蜡烛图数据集设置
        CandleDataSet set = new CandleDataSet(klineData.getCandleEntries(), "");
        //不画背景上的高光线
        set.setDrawHorizontalHighlightIndicator(false);
        // Vertical highlight only, because the horizontal indicator is switched off above.
        set.setHighlightEnabled(true);
        //- 着重强调一下 这是有多条线时，与坐标轴对齐的设置
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        //影线宽度
        set.setShadowWidth(1f);
        //字体大小
        set.setValueTextSize(10f);
        // Colours are resources, so they are set only while the fragment is attached. The neutral
        // colour reuses the increasing colour, so an unchanged candle looks like a rising one.
        if (isAdded()) {
            //减少颜色
            set.setDecreasingColor(getResources().getColor(R.color.decreasing_color));
            //增加颜色
            set.setIncreasingColor(getResources().getColor(R.color.increasing_color));
            //不增不减的颜色
            set.setNeutralColor(getResources().getColor(R.color.increasing_color));
            //高光线的颜色
            set.setHighLightColor(getResources().getColor(R.color.red));
            //设置数字颜色
            set.setValueTextColor(getResources().getColor(R.color.marker_text_bg));
        }
        //实心 空心
        //  |  颜色， 影线同色
        set.setDecreasingPaintStyle(Paint.Style.FILL);
        set.setIncreasingPaintStyle(Paint.Style.FILL);
        // Wicks take the body colour of their own candle, rising or falling.
        set.setShadowColorSameAsCandle(true);
        //高光线的宽度
        set.setHighlightLineWidth(1f);
        //显示数字
        set.setDrawValues(true);
        //设置 data  *** 添加一个CandleData数据
        CandleData candleData = new CandleData(klineData.getXVals(), set);
        //转换数据
        klineData.initKLineMA(kLineBeans);
        //图层数据集设置
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        // initKLineMA above fills these four series from kLineBeans, so it must stay before these
        // getters.
        dataSets.add(createKMaLine(5, klineData.getXVals(), klineData.getMa5DataL()));
        dataSets.add(createKMaLine(10, klineData.getXVals(), klineData.getMa10DataL()));
        dataSets.add(createKMaLine(20, klineData.getXVals(), klineData.getMa20DataL()));
        dataSets.add(createKMaLine(30, klineData.getXVals(), klineData.getMa30DataL()));
        //转变数据
        LineData lineData = new LineData(klineData.getXVals(), dataSets);
        // Lines and candles share the x labels; both are put into one CombinedData so they draw on
        // the same axes.
        CombinedData data = new CombinedData(klineData.getXVals());
        data.setData(lineData);
        data.setData(candleData);
        kChart.setData(data);
        // Applied only on the first load; applyInitialZoom multiplies the touch matrix, so
        // repeating it would compound the zoom.
        if (needsZoom) {
            applyInitialZoom(kChart);
        }
    }


    /**
     * Passes the left, bottom and horizontal markers for the price chart, along with the data
     * source, to the chart.
     */
    private void bindKMarkers(DataParse dataSource, FutureCombinedChart chart) {

        chart.setMarker(kLeftMarker, kBottomMarker, kHMarker, dataSource);
    }

    @NonNull
    private LineDataSet createKMaLine(int index, ArrayList<String> xVals, ArrayList<Entry> yVals) {
        LineDataSet lineDataSet = new LineDataSet(yVals, "ma" + index);
        if (index == 5) {
            //走势图 高光线
            lineDataSet.setHighlightEnabled(true);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            if (isAdded()) {
                lineDataSet.setHighLightColor(getResources().getColor(R.color.huise));
            }
        } else {
            lineDataSet.setHighlightEnabled(false);
        }
        lineDataSet.setDrawValues(false);
        if (isAdded()) {
            if (index == 5) {
                lineDataSet.setColor(getResources().getColor(R.color.ma5));
            } else if (index == 10) {
                lineDataSet.setColor(getResources().getColor(R.color.ma10));
            } else if (index == 20) {
                lineDataSet.setColor(getResources().getColor(R.color.ma20));
            } else {
                lineDataSet.setColor(getResources().getColor(R.color.ma30));
            }
        }
        lineDataSet.setLineWidth(1f);

        lineDataSet.setDrawCircles(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Runs last, so every MA line, index 5 included, ends with highlighting off; only the grey
        // highlight colour set for index 5 remains.
        lineDataSet.setHighlightEnabled(false);
        return lineDataSet;
    }

    /**
     * Writes the price MA5, MA10 and MA20 values at the selected x index, whichever chart the
     * selection came from. Each label is checked against its own series size, so an index outside
     * a shorter series leaves that label unchanged; MA30 has no label.
     */
    private void updateMaLabels(int index) {
        if (index >= 0 && index < kLineBeans.size()) {
            KLineBean kLineBean = kLineBeans.get(index);
        }
        if (klineData.getMa5DataL() != null && klineData.getMa5DataL().size() > 0 && index >= 0 && index < klineData.getMa5DataL().size()) {
            ma5Text.setText("MA5:" + MyUtils.getDecimalFormatVol(klineData.getMa5DataL().get(index).getVal()));
        }
        if (klineData.getMa10DataL() != null && klineData.getMa10DataL().size() > 0 && index >= 0 && index < klineData.getMa10DataL().size()) {
            ma10Text.setText("MA10:" + MyUtils.getDecimalFormatVol(klineData.getMa10DataL().get(index).getVal()));
        }
        if (klineData.getMa20DataL() != null && klineData.getMa20DataL().size() > 0 && index >= 0 && index < klineData.getMa20DataL().size()) {
            ma20Text.setText("MA20:" + MyUtils.getDecimalFormatVol(klineData.getMa20DataL().get(index).getVal()));
        }
    }

    /**
     * Scales the left-axis labels to the size of the volume maximum. When the unit matches the wan
     * string the divisor is 10^4 = 10000, for the yi string it is 10^8, and otherwise 10^0 = 1.
     */
    private void setupVolumeChart(FutureCombinedChart volumeChart) {
        //计算成交量数量级
        String unit = MyUtils.getVolUnit(klineData.getVolmax());
        String unitWan = "";
        String unitYi = "";
        // When the fragment is not attached, both comparison strings stay empty.
        if (isAdded()) {
            unitWan = getString(R.string.wan_unit);
            unitYi = getString(R.string.yi_unit);
        }
        int volUnit;
        if (unitWan.equals(unit)) {
            volUnit = 4;
        } else if (unitYi.equals(unit)) {
            volUnit = 8;
        } else {
            volUnit = 1;
        }
        //设置好数量级后，设置左坐标轴的内容格式化器
        volumeChart.getAxisLeft().setValueFormatter(new VolFormatter((int) (Math.pow(10, volUnit))));

        // The colour list below holds the increasing colour then the decreasing colour, and stays
        // empty when the fragment is not attached.
        BarDataSet barDataSet = new BarDataSet(klineData.getBarEntries(), "成交量");
        //柱间空闲占比20%
        barDataSet.setBarSpacePercent(20f);
        //设置高光
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightAlpha(255);
        if (isAdded()) {
            barDataSet.setHighLightColor(getResources().getColor(R.color.red));
        }
        //不显示数字
        barDataSet.setDrawValues(false);
        //颜色集合
        List<Integer> colors = new ArrayList<Integer>();
        if (isAdded()) {
            //增加的颜色
            colors.add(getResources().getColor(R.color.increasing_color));
            //减少的颜色
            colors.add(getResources().getColor(R.color.decreasing_color));
        }
        //设置一下颜色
        barDataSet.setColors(colors);
        //新建一个柱子的数据集
        BarData barData = new BarData(klineData.getXVals(), barDataSet);
        // Computes the volume averages from kLineBeans; it must run before the getMa*DataV calls
        // below.
        klineData.initVlumeMA(kLineBeans);
        // 图层数据集设置
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        // Reuses the price MA builder, so volume averages get the same period colours and settings
        // as the price lines.
        dataSets.add(createKMaLine(5, klineData.getXVals(), klineData.getMa5DataV()));
        dataSets.add(createKMaLine(10, klineData.getXVals(), klineData.getMa10DataV()));
        dataSets.add(createKMaLine(20, klineData.getXVals(), klineData.getMa20DataV()));
        dataSets.add(createKMaLine(30, klineData.getXVals(), klineData.getMa30DataV()));
        //转变数据
        LineData lineData = new LineData(klineData.getXVals(), dataSets);

        CombinedData combinedData = new CombinedData(klineData.getXVals());
        // Bars and average lines share the x labels in one CombinedData.
        combinedData.setData(barData);
        combinedData.setData(lineData);

        volumeChart.setData(combinedData);
        if (needsZoom) {
            applyInitialZoom(volumeChart);
        }

    }

    /**
     * Also called for the indicator chart, so the volume and indicator charts get the same two
     * marker objects.
     */
    private void bindVolumeMarkers(DataParse dataSource, FutureCombinedChart chart) {
        chart.setMarker(volumeLeftMarker, volumeHMarker, dataSource);
    }

    private void setupIndicatorChart(FutureCombinedChart indicatorChart) {
        // Fills the bar entries and the two line series read below from kLineBeans, so it must
        // come first.
        klineData.initMACD(kLineBeans);
        BarDataSet barDataSet = new BarDataSet(klineData.getMacdData(), "BarDataSet");
        //柱间空闲占比20%
        barDataSet.setBarSpacePercent(20f);
        //设置高光
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightAlpha(255);
        if (isAdded()) {
            barDataSet.setHighLightColor(getResources().getColor(R.color.red));
        }
        //不显示数字
        barDataSet.setDrawValues(false);
        // Bars use the left axis, as the lines built by createVolumeMaLine do, so both draw on one
        // scale.
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        //颜色集合
        List<Integer> colors = new ArrayList<Integer>();
        if (isAdded()) {
            //增加的颜色
            colors.add(getResources().getColor(R.color.increasing_color));
            //减少的颜色
            colors.add(getResources().getColor(R.color.decreasing_color));
        }
        //设置一下颜色
        barDataSet.setColors(colors);
        //新建一个柱子的数据集
        BarData barData = new BarData(klineData.getXVals(), barDataSet);

        //折线数据集设置
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // The two getter results are cast to ArrayList; the cast assumes DataParse returns
        // that concrete type.
        dataSets.add(createVolumeMaLine(0, klineData.getXVals(), (ArrayList<Entry>) klineData.getDeaData()));
        // Index 1 selects the second line colour in createVolumeMaLine.
        dataSets.add(createVolumeMaLine(1, klineData.getXVals(), (ArrayList<Entry>) klineData.getDifData()));
        //转变数据
        LineData lineData = new LineData(klineData.getXVals(), dataSets);

        CombinedData combinedData = new CombinedData(klineData.getXVals());
        combinedData.setData(barData);
        combinedData.setData(lineData);

        indicatorChart.setData(combinedData);
        if (needsZoom) {
            applyInitialZoom(indicatorChart);
        }

    }

    /**
     * Limits zoom to toZoomScale(len) and starts at a quarter of it. The visible width then does
     * not depend on len: 127 * 4 / 10 is about 51 bars initially and 12.7 bars at full zoom. For
     * example, 254 bars give a maximum of 20 and a start of 5, and 254 / 5 is about 51.
     */
    private void applyInitialZoom(FutureCombinedChart chart) {
        final ViewPortHandler vph = chart.getViewPortHandler();
        float len = klineData.getXVals().size();
        float xScale = toZoomScale(len);
        vph.setMaximumScaleX(xScale);
        Matrix matrix = vph.getMatrixTouch();
        // postScale multiplies the existing touch matrix, so the result depends on its current
        // scale, which is why callers guard this with needsZoom.
        matrix.postScale(xScale / 4, 1f);
    }


    /**
     * Two layouts are used: mymarkerview for the left and bottom markers, and mymarkerview_line
     * for the horizontal markers.
     */
    private void createMarkerViews() {
        kLeftMarker = new MyLeftMarkerView(getActivity(), R.layout.mymarkerview);
        kHMarker = new MyHMarkerView(getActivity(), R.layout.mymarkerview_line);
        kBottomMarker = new MyBottomMarkerView(getActivity(), R.layout.mymarkerview);
        volumeLeftMarker = new MyLeftMarkerView(getActivity(), R.layout.mymarkerview);
        volumeHMarker = new MyHMarkerView(getActivity(), R.layout.mymarkerview_line);
    }

    /**
     * Sets up the price chart with horizontal-only zoom, dragging with fast deceleration (0.2),
     * and 2000 ms X and Y animations. Auto min/max lets the y range follow the visible bars.
     */
    private void initKChart() {
        //缩放手势,x轴
        kChart.setScaleEnabled(true);
        //画边框
        kChart.setDrawBorders(true);
        //边框宽度
        kChart.setBorderWidth(0.5f);
        kChart.setDragEnabled(true);
        kChart.setScaleYEnabled(false);

        if (isAdded()) {
            //边框颜色
            kChart.setBorderColor(getResources().getColor(R.color.line));
        }
        //不显示描述文字
        kChart.setDescription("");
        kChart.setMinOffset(0);
        //额外的补白
        kChart.setExtraOffsets(0, 0, 0, 3);
        //隐藏，无图例
        Legend legend = kChart.getLegend();
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.CIRCLE); // 样式

        kXAxis = kChart.getXAxis();
        kXAxis.setDrawLabels(true);
        kXAxis.setDrawGridLines(false);
        kXAxis.setDrawAxisLine(false);
        //网格线
        //不显示
        kXAxis.disableGridDashedLine();
        if (isAdded()) {
            kXAxis.setTextColor(getResources().getColor(R.color.text_color_common));
        }
        kXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //避免首尾标签显示不完整
        kXAxis.setAvoidFirstLastClipping(true);
        kLeftAxis = kChart.getAxisLeft();
        //网格线
        kLeftAxis.setDrawGridLines(false);
        kLeftAxis.setDrawAxisLine(false);
        //绘画0线
        kLeftAxis.setDrawZeroLine(false);
        kLeftAxis.setDrawLabels(true);
        kLeftAxis.disableGridDashedLine();
        if (isAdded()) {
            kLeftAxis.setTextColor(getResources().getColor(R.color.text_color_common));
        }
        kLeftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        //网格线份数
        kLeftAxis.setLabelCount(3, true);
        //上补白
        kLeftAxis.setSpaceTop(10f);

        // The right axis is kept but draws nothing; all data sets depend on the left axis.
        kRightAxis = kChart.getAxisRight();
        kRightAxis.setDrawLabels(false);
        kRightAxis.setDrawGridLines(false);
        kRightAxis.setDrawAxisLine(false);
        kRightAxis.setLabelCount(3, false);

        //启动拖拽上一次松开后的继续滑动
        kChart.setDragDecelerationEnabled(true);
        //拖拽上一次松开后的继续滑动的过程，0.1就是很快，0.9就是很慢
        kChart.setDragDecelerationFrictionCoef(0.2f);
        kChart.animateXY(2000, 2000);
        kChart.setAutoScaleMinMaxEnabled(true);
    }

    /**
     * The volume chart hides its x axis and pins the left axis minimum at 0, showing only min and
     * max labels. A min offset of 3 separates it from the charts above and below.
     */
    private void initVolumeChart() {
        volumeChart.setDrawBorders(true);
        volumeChart.setBorderWidth(0.5f);
        if (isAdded()) {
            volumeChart.setBorderColor(getResources().getColor(R.color.line));
        }
        volumeChart.setDescription("");
        volumeChart.setDragEnabled(true);
        volumeChart.setScaleYEnabled(false);

        volumeChart.setMinOffset(3f);
        //和k线表适应
        volumeChart.setExtraOffsets(0, 0, 0, 0);
        volumeChart.getLegend().setEnabled(false);

        volumeXAxis = volumeChart.getXAxis();
        volumeXAxis.setEnabled(false);

        volumeLeftAxis = volumeChart.getAxisLeft();
        // Zero floor, so bar heights start from the bottom edge even when auto min/max rescales.
        volumeLeftAxis.setAxisMinValue(0f);
        volumeLeftAxis.setShowOnlyMinMax(true);
        volumeLeftAxis.setDrawGridLines(false);
        volumeLeftAxis.setDrawAxisLine(false);
        volumeLeftAxis.setDrawLabels(true);
        volumeLeftAxis.setTextColor(getResources().getColor(R.color.text_color_common));
        volumeLeftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        volumeLeftAxis.setLabelCount(1, false);
        volumeLeftAxis.setSpaceTop(0f);

        volumeRightAxis = volumeChart.getAxisRight();
        volumeRightAxis.setDrawLabels(false);
        volumeRightAxis.setDrawGridLines(false);
        volumeRightAxis.setDrawAxisLine(false);

        volumeChart.setDragDecelerationEnabled(true);
        volumeChart.setDragDecelerationFrictionCoef(0.2f);
        volumeChart.animateXY(2000, 2000);
        volumeChart.setAutoScaleMinMaxEnabled(true);
    }

    /**
     * The indicator chart is configured like the price chart, with horizontal zoom, dragging and
     * auto min/max, but its x axis is hidden and there is one left-axis label.
     */
    private void initIndicatorChart() {
        indicatorChart.setScaleEnabled(true);
        indicatorChart.setDrawBorders(true);
        indicatorChart.setBorderWidth(0.5f);
        indicatorChart.setDragEnabled(true);
        indicatorChart.setScaleYEnabled(false);

        if (isAdded()) {
            indicatorChart.setBorderColor(getResources().getColor(R.color.line));
        }
        indicatorChart.setDescription("");
        indicatorChart.setMinOffset(0);
        indicatorChart.setExtraOffsets(0, 0, 0, 3);
        indicatorChart.getLegend().setEnabled(false);

        indicatorXAxis = indicatorChart.getXAxis();
        indicatorXAxis.setEnabled(false);

        indicatorLeftAxis = indicatorChart.getAxisLeft();
        indicatorLeftAxis.setDrawGridLines(false);
        indicatorLeftAxis.setDrawAxisLine(false);
        indicatorLeftAxis.setDrawLabels(true);
        indicatorLeftAxis.disableGridDashedLine();
        if (isAdded()) {
            indicatorLeftAxis.setTextColor(getResources().getColor(R.color.text_color_common));
        }
        indicatorLeftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        indicatorLeftAxis.setLabelCount(1, false);

        indicatorRightAxis = indicatorChart.getAxisRight();
        indicatorRightAxis.setDrawLabels(false);
        indicatorRightAxis.setDrawGridLines(false);
        indicatorRightAxis.setDrawAxisLine(false);
        indicatorRightAxis.disableGridDashedLine();

        indicatorChart.setDragDecelerationEnabled(true);
        indicatorChart.setDragDecelerationFrictionCoef(0.2f);
        indicatorChart.animateXY(2000, 2000);
        indicatorChart.setAutoScaleMinMaxEnabled(true);
    }


    /**
     * Each chart gets a CoupleChartGestureListener built with itself and the other two charts as
     * its targets.
     */
    private void setupChartLinks() {
        kChart.setOnChartGestureListener(new CoupleChartGestureListener(kChart, new Chart[]{volumeChart, indicatorChart}));
        volumeChart.setOnChartGestureListener(new CoupleChartGestureListener(volumeChart, new Chart[]{kChart, indicatorChart}));
        indicatorChart.setOnChartGestureListener(new CoupleChartGestureListener(indicatorChart, new Chart[]{kChart, volumeChart}));

        //设置交互监听
        kChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            /**
             * 在chart中的某个point值，或者某条线上被点的时候调用
             * @param e 选中的Entry
             * @param dataSetIndex
             * @param h The corresponding highlight object that contains information about the highlighted position such as dataSetIndex...
             */
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                //克隆高亮对象，同步到其他图表
                Highlight h2 = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());

                // 成交量图位于k线图下方，y坐标减去k线图高度
                float yPosition = h.getTouchY() - kChart.getHeight();
                Highlight h3 = volumeChart.getHighlightByTouchPoint(h.getXIndex(), yPosition);
                h2.setTouchY(yPosition);
                // If the lookup finds nothing, the copied highlight's touch y value is set to 0.
                if (null == h3) {
                    h2.setTouchYValue(0);
                } else {
                    h2.setTouchYValue(h3.getTouchYValue());
                }
                // The copy carries the same x index, value and data indices, so the volume chart
                // highlights the same bar position.
                volumeChart.highlightValues(new Highlight[]{h2});

                Highlight h4 = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());

                // 指标图位于成交量图下方
                yPosition = h.getTouchY() - kChart.getHeight() - volumeChart.getHeight();
                h3 = indicatorChart.getHighlightByTouchPoint(h.getXIndex(), yPosition);
                h4.setTouchY(yPosition);
                if (null == h3) {
                    h4.setTouchYValue(0);
                } else {
                    h4.setTouchYValue(h3.getTouchYValue());
                }
                indicatorChart.highlightValues(new Highlight[]{h4});

                // The labels always show price averages at the selected bar.
                updateMaLabels(e.getXIndex());
            }

            // Clears only the other two charts; the chart that lost its selection handles its own
            // highlight.
            public void onNothingSelected() {
                volumeChart.highlightValue(null);
                indicatorChart.highlightValue(null);
            }

        });

        volumeChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            /**
             * 在chart中的某个point值，或者某条线上被点的时候调用
             * @param e 选中的Entry
             * @param dataSetIndex
             * @param h The corresponding highlight object that contains information about the highlighted position such as dataSetIndex...
             */
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                Highlight h2 = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());

                // k线图位于成交量图上方，y坐标加上k线图高度
                float yPosition = h.getTouchY() + kChart.getHeight();
                Highlight h3 = kChart.getHighlightByTouchPoint(h.getXIndex(), yPosition);
                h2.setTouchY(yPosition);
                if (null == h3) {
                    h2.setTouchYValue(0);
                } else {
                    h2.setTouchYValue(h3.getTouchYValue());
                }
                kChart.highlightValues(new Highlight[]{h2});

                Highlight h4 = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());

                // The indicator chart sits below the volume chart, so the volume chart's height is
                // subtracted.
                yPosition = h.getTouchY() - volumeChart.getHeight();
                h3 = indicatorChart.getHighlightByTouchPoint(h.getXIndex(), yPosition);
                h4.setTouchY(yPosition);
                if (null == h3) {
                    h4.setTouchYValue(0);
                } else {
                    h4.setTouchYValue(h3.getTouchYValue());
                }
                indicatorChart.highlightValues(new Highlight[]{h4});

                updateMaLabels(e.getXIndex());

            }

            public void onNothingSelected() {
                kChart.highlightValue(null);
                indicatorChart.highlightValue(null);
            }

        });

        indicatorChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            /**
             * 在chart中的某个point值，或者某条线上被点的时候调用
             * @param e 选中的Entry
             * @param dataSetIndex
             * @param h The corresponding highlight object that contains information about the highlighted position such as dataSetIndex...
             */
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                Highlight h2 = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());

                // Moving up from the indicator chart adds the volume chart's height; the price
                // chart further up adds both heights below.
                float yPosition = h.getTouchY() + volumeChart.getHeight();
                Highlight h3 = volumeChart.getHighlightByTouchPoint(h.getXIndex(), yPosition);
                h2.setTouchY(yPosition);
                if (null == h3) {
                    h2.setTouchYValue(0);
                } else {
                    h2.setTouchYValue(h3.getTouchYValue());
                }
                volumeChart.highlightValues(new Highlight[]{h2});

                Highlight h4 = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());

                yPosition = h.getTouchY() + volumeChart.getHeight() + kChart.getHeight();
                h3 = kChart.getHighlightByTouchPoint(h.getXIndex(), yPosition);
                h4.setTouchY(yPosition);
                if (null == h3) {
                    h4.setTouchYValue(0);
                } else {
                    h4.setTouchYValue(h3.getTouchYValue());
                }
                kChart.highlightValues(new Highlight[]{h4});

                // As in the other listeners, a selection in the indicator chart still shows the
                // price averages.
                updateMaLabels(e.getXIndex());
            }

            public void onNothingSelected() {
                kChart.highlightValue(null);
                volumeChart.highlightValue(null);
            }

        });
    }

    /**
     * Must run before the setup methods: it replaces klineData, refreshes kLineBeans and rebinds
     * the markers to the new data source.
     */
    private void bindAllData() {
        //解析数据
        parseKLineJson(jsonData);
        //数据处理
        prepareBeans();
        //绑定数据
        bindKMarkers(klineData, kChart);
        //绑定数据
        bindVolumeMarkers(klineData, volumeChart);
        // The indicator chart reuses the volume markers rather than having its own.
        bindVolumeMarkers(klineData, indicatorChart);
    }

    /**
     * Takes the bean list from the freshly parsed data and runs initLineDatas on it before the MA
     * and indicator calculations use the same list.
     */
    private void prepareBeans() {
        kLineBeans = klineData.getKLineDatas();
        klineData.initLineDatas(kLineBeans);

    }
}
