/*
 * Builds a three-pane futures chart screen and keeps the panes in step: a candlestick chart with
 * four moving-average lines, a volume bar chart with its own moving averages, and an indicator
 * chart with bars from getMacdData plus the DEA and DIF lines. initData styles the charts, couples
 * their gestures and selections, creates the markers, reads the symbol from the arguments and
 * passes it with today's date to the subclass's loadData. requestMinuteKLine fetches candles. On
 * success it stores the body, reparses it into klineData and klineBeans, attaches markers, fills
 * each chart and scrolls to the newest candle. Every setup step reads the shared klineData and
 * klineBeans, so parsing must come first.
 */
package com.norratra.ui.frag.kline;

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

import app.log.Logger;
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
import com.norratra.view.dialog.LoadingDialog;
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
import com.github.mikephil.charting.listener.OnChartGestureListener;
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
 *
 * 期货分时与K线基类
 */
public abstract class FragFutureKLineMinuteBase extends BaseFargment {

    /**
     * The three charts are treated as a vertical stack: candles on top, volume below, indicator at
     * the bottom; bindChartListeners converts touch heights using that order.
     */
    protected FutureCombinedChart klineChart;
    protected FutureCombinedChart volumeChart;
    protected FutureCombinedChart indicatorChart;
    protected ImageView refreshView;
    protected TextView entityText;
    /**
     * Filled only by updateMaLabels, from the price moving averages at the selected index; there
     * is no label for the 30-period line.
     */
    private TextView ma5Text, ma10Text, ma20Text;
    /**
     * Only touched in initView, where its first child's text is coloured as selected.
     */
    private RadioGroup volumeGroup;

    protected XAxis klineXAxis, volumeXAxis, indicatorXAxis;
    protected YAxis klineLeftAxis, klineRightAxis, volumeLeftAxis, volumeRightAxis, indicatorLeftAxis, indicatorRightAxis;
    public String symbol;

    /**
     * Built in initMarkers and attached in refreshCharts; volumeLeftMarker and volumeHMarker are
     * handed to both the volume chart and the indicator chart.
     */
    protected MyLeftMarkerView mainLeftMarker, volumeLeftMarker;
    protected MyHMarkerView mainHMarker, volumeHMarker;
    protected MyBottomMarkerView bottomMarker;

    /**
     * Replaced by a new DataParse in initData and again on every parseKLineData; all setup methods
     * read this field at call time.
     */
    protected DataParse klineData;
    /**
     * True until the first moveChartsToLatest call. It selects which list size that method scrolls
     * to, and whether setupIndicatorChart applies the scale limit.
     */
    boolean firstLoad = true;
    /**
     * Raw body of the last successful response, kept so refreshCharts can parse it.
     */
    private String responseData;
    /**
     * Candle list taken from klineData after parsing; input to the moving-average and MACD
     * calculations and the bounds check in updateMaLabels.
     */
    private ArrayList<KLineBean> klineBeans;

    @Override
    protected void initView() {
        klineChart = (FutureCombinedChart) findView(R.id.kline_chart_k);
        volumeChart = (FutureCombinedChart) findView(R.id.kline_chart_volume);
        indicatorChart = (FutureCombinedChart) findView(R.id.kline_chart_charts);
        refreshView = (ImageView) findView(R.id.kline_iv_refresh);
        entityText = (TextView) findView(R.id.kline_tv_entity);
        ma5Text = (TextView) findView(R.id.tv_ma5);
        ma10Text = (TextView) findView(R.id.tv_ma10);
        ma20Text = (TextView) findView(R.id.tv_ma20);
        // Relies on the group's first child being a RadioButton, otherwise the cast throws; only
        // its text colour is changed, the checked state is left alone.
        volumeGroup = (RadioGroup) findView(R.id.rg_volume);
        ((RadioButton) volumeGroup.getChildAt(0)).
                setTextColor(ContextCompat.getColor(getActivity(), R.color.text_k_select));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_kline;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Order matters here: the charts are styled and coupled before any data exists, and the
     * markers must exist before a response reaches refreshCharts, which attaches them.
     */
    @Override
    protected void initData() {

        klineData = new DataParse();

        //初始化蜡烛图
        initKLineChart();

        //初始化成交量
        initVolumeChart();

        //初始化指标图
        initIndicatorChart();

        //绑定K线、成交量、指标图联动
        bindChartListeners();

        //初始化各图的标记控件
        initMarkers();

        // Today's date as year, month and day joined by hyphens, using the default locale and time
        // zone; it becomes loadData's date argument.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date currentTime = new java.util.Date();
        String currentDate = formatter.format(currentTime);

        // The symbol is read only while arguments exist and the fragment is attached; otherwise
        // the public field keeps whatever value it already held.
        if (getArguments() != null && isAdded()) {
            symbol = getArguments().getString("bundle_data");
        }
        // A null or empty symbol shows a tip and returns before loadData, so no request is sent
        // and the charts stay empty.
        if (TextUtils.isEmpty(symbol)) {
            showTip("数据异常！", false);
            return;
        }

        loadData(symbol, currentDate);
    }

    /**
     * Receives the non-empty symbol and today's date string from initData.
     */
    public abstract void loadData(String symbol, String date);

    /**
     * Sends a GET with mins, startTime and endTime as parameters to the market minutes URL with
     * the symbol formatted into it. A loading dialog is shown first, and every callback path that
     * still has an activity hides it again.
     */
    public void requestMinuteKLine(String symbol, String mins, String startTime, String endTime) {

        HashMap<String, String> params = new HashMap<>();
        params.put("mins", mins);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        LoadingDialog.show2(getActivity());
        NetworkClient.getInstance(getActivity()).getPublic(String.format(ApiUrls.marketMinslineUrl, symbol), HttpMethod.GET, params, new HttpCallback() {
            // Each callback returns at once when the fragment has no activity, because the dialog,
            // tips and navigation below all need one. Statuses 0, 1 and 2 send the user to the
            // login screen, 1 and 2 with a message first; any other status only hides the dialog.
            @Override
            public void onStatus(int status) {
                if (getActivity() == null) return;
                LoadingDialog.hide(getActivity());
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

            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) return;
                // The body is parsed here only to confirm it is a JSON object; if it is not, the
                // dialog is hidden, a tip is shown and the charts keep their previous data.
                try {
                    new JSONObject(response);
                } catch (JSONException e) {
                    LoadingDialog.hide(getActivity());
                    showTip("数据异常！", false);
                    return;
                }
                // The order is required: refreshCharts parses the body and loads klineBeans, the
                // three setup calls compute averages from those beans, and scrolling comes last so
                // the charts already hold the new entries.
                responseData = response;
                refreshCharts();
                setupKLineChart(klineChart);
                setupVolumeChart(volumeChart);
                setupIndicatorChart(indicatorChart);
                moveChartsToLatest();
                LoadingDialog.hide(getActivity());
            }

            @Override
            public void onFailure(String msg) {
                if (getActivity() == null) return;
                LoadingDialog.hide(getActivity());
                showTip(msg, false);
            }
        });
    }

    /**
     * Builds a new DataParse and fills it from the JSON object. onSuccess has already checked that
     * this string parses, which is the only path shown into this method.
     */
    protected void parseKLineData(String data) {
        klineData = new DataParse();
        //解析K线数据
        JSONObject response = null;
        try {
            response = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("数据-----", response.toString());
        klineData.parseKLine(response);
    }

    //移动K线图到最新数据位置
    public void moveChartsToLatest() {

        // Scrolls only the candle and volume charts so the last index sits in view. For example,
        // 200 entries in the temp list move both charts to x index 199. Later loads move to the
        // last index of the full list and then to the temp list's, so the final position is the
        // temp list's last index.
        Logger.log("initHandle:" + klineData.getTempKLineDatas().size());
        if (firstLoad) {
            klineChart.moveViewToX(klineData.getTempKLineDatas().size() - 1);
            volumeChart.moveViewToX(klineData.getTempKLineDatas().size() - 1);
        } else {
            klineChart.moveViewToX(klineData.getKLineDatas().size() - 1);
            volumeChart.moveViewToX(klineData.getKLineDatas().size() - 1);
            klineChart.moveViewToX(klineData.getTempKLineDatas().size() - 1);
            volumeChart.moveViewToX(klineData.getTempKLineDatas().size() - 1);
        }
        firstLoad = false;
    }

    /**
     * Overridable factory used only for the main chart in bindChartListeners; by default the main
     * chart's gestures are mirrored onto the volume and indicator charts.
     */
    protected OnChartGestureListener createGestureListener() {
        return new CoupleChartGestureListener(klineChart, new Chart[]{volumeChart, indicatorChart});
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 设置蜡烛图(主图)自定义设置
     */
    private void setupKLineChart(FutureCombinedChart mChart) {

        //设置蜡烛图数据
        CandleDataSet set1 = new CandleDataSet(klineData.getCandleEntries(), "");
        /*******---------+蜡烛设置-----------********/
        //隐藏水平高亮线
        set1.setDrawHorizontalHighlightIndicator(false);
        // Builds the main chart from klineData's candle entries plus the 5, 10, 20 and 30 period
        // averages. initKLineMA runs on klineBeans before the average lists are read. All sets
        // share getXVals as x labels, and adjustScaleLimit is applied on every load. klineBeans
        // must already be set by refreshCharts.
        set1.setHighlightEnabled(true);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        //shadow-高低线的宽度
        set1.setShadowWidth(1f);
        //value-数值文字大小
        set1.setValueTextSize(10f);
        // Colours are read from resources only while the fragment is attached; when detached the
        // data set keeps its default colours.
        if (isAdded()) {
            set1.setDecreasingColor(getResources().getColor(R.color.decreasing_color));
            set1.setIncreasingColor(getResources().getColor(R.color.increasing_color));
            // Candles whose open equals their close use the increasing colour.
            set1.setNeutralColor(getResources().getColor(R.color.increasing_color));
            set1.setHighLightColor(getResources().getColor(R.color.red));
            set1.setValueTextColor(getResources().getColor(R.color.marker_text_bg));
        }

        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingPaintStyle(Paint.Style.FILL);

        // The high–low line uses the same colour as its candle body.
        set1.setShadowColorSameAsCandle(true);
        set1.setHighlightLineWidth(1f);
        //在每个点上显示值
        set1.setDrawValues(true);
        /*********蜡烛设置结束---------*******/

        CandleData data = new CandleData(klineData.getXVals(), set1);
        //计算K线均线
        klineData.initKLineMA(klineBeans);

        ArrayList<ILineDataSet> lineSets = new ArrayList<>();
        //初始化均线,均线通常纯平滑，所以移除了高亮线
        lineSets.add(createMaSet(5, klineData.getXVals(), klineData.getMa5DataL()));
        lineSets.add(createMaSet(10, klineData.getXVals(), klineData.getMa10DataL()));
        lineSets.add(createMaSet(20, klineData.getXVals(), klineData.getMa20DataL()));
        lineSets.add(createMaSet(30, klineData.getXVals(), klineData.getMa30DataL()));
        LineData ld = new LineData(klineData.getXVals(), lineSets);
        CombinedData combinedData = new CombinedData(klineData.getXVals());
        combinedData.setData(ld);
        combinedData.setData(data);
        mChart.setData(combinedData);
        // 按数据量设置最大缩放比例并放大
        adjustScaleLimit(mChart);


    }

    /*设置K线图的标记*/
    private void setKLineMarkers(DataParse chartData, FutureCombinedChart chart) {
        // The main chart gets three markers: the left price marker, the bottom marker and the
        // horizontal line marker.
        chart.setMarker(mainLeftMarker, bottomMarker, mainHMarker, chartData);
    }

    /**
     * Shared builder for the price and volume average lines. The type sets the label ("ma" plus
     * the number) and the colour: 5, 10 and 20 use their own colours, and any other value uses the
     * ma30 colour. Lines are drawn without circles or values and use the left axis.
     */
    @NonNull
    private LineDataSet createMaSet(int type, ArrayList<String> xVals,
                                    ArrayList<Entry> valsComp1) {
        LineDataSet ma5 = new LineDataSet(valsComp1, "ma" + type);
        if (type == 5) {
            ma5.setHighlightEnabled(true);
            ma5.setDrawHorizontalHighlightIndicator(false);
            if (isAdded()) {
                ma5.setHighLightColor(getResources().getColor(R.color.huise));//选中线颜色
            }
        } else {
            ma5.setHighlightEnabled(false);
        }
        ma5.setDrawValues(false);
        if (isAdded()) {
            if (type == 5) {
                ma5.setColor(getResources().getColor(R.color.ma5));
            } else if (type == 10) {
                ma5.setColor(getResources().getColor(R.color.ma10));
            } else if (type == 20) {
                ma5.setColor(getResources().getColor(R.color.ma20));
            } else {
                ma5.setColor(getResources().getColor(R.color.ma30));
            }
        }
        ma5.setLineWidth(1f);
        ma5.setDrawCircles(false);
        ma5.setAxisDependency(YAxis.AxisDependency.LEFT);
        ma5.setHighlightEnabled(false);
        return ma5;
    }

    /**
     * 当蜡烛被选中时调用，更新顶部均线标签
     */
    private void updateMaLabels(int xIndex) {
        // Writes the MA5, MA10 and MA20 values at the selected index into the labels. Each label
        // is checked against its own list, so an index past the end of one list leaves only that
        // label with its old text. For example, index 3 with an MA20 list of size 2 updates MA5
        // and MA10 only. klineBeans must be non-null, because its size is read first.
        if (xIndex >= 0 && xIndex < klineBeans.size()) {
            KLineBean kLineBean = klineBeans.get(xIndex);
        }
        if (klineData.getMa5DataL() != null && klineData.getMa5DataL().size() > 0) {
            if (xIndex >= 0 && xIndex < klineData.getMa5DataL().size()) {
                ma5Text.setText("MA5:" + MyUtils.getDecimalFormatVol(klineData.getMa5DataL().get(xIndex).getVal()));
            }
        }
        if (klineData.getMa10DataL() != null && klineData.getMa10DataL().size() > 0) {
            if (xIndex >= 0 && xIndex < klineData.getMa10DataL().size()) {
                ma10Text.setText("MA10:" + MyUtils.getDecimalFormatVol(klineData.getMa10DataL().get(xIndex).getVal()));
            }
        }
        if (klineData.getMa20DataL() != null && klineData.getMa20DataL().size() > 0) {
            if (xIndex >= 0 && xIndex < klineData.getMa20DataL().size()) {
                ma20Text.setText("MA20:" + MyUtils.getDecimalFormatVol(klineData.getMa20DataL().get(xIndex).getVal()));
            }
        }
    }

    /**
     * 设置自定义样式和数据的成交量
     */
    private void setupVolumeChart(FutureCombinedChart chart) {
        // The divisor passed to VolFormatter is 10 raised to unit. If getVolUnit's result equals
        // the wan unit string, unit 4 gives 10000. If it equals the yi unit string, unit 8 gives
        // 100000000. If it matches neither, unit stays 1 and the divisor is 10.
        int unit = 1;
        String mMvol = MyUtils.getVolUnit(klineData.getVolmax());
        String wanUnit = "";
        String yiUnit = "";
        if (isAdded()) {
            wanUnit = getString(R.string.wan_unit);
            yiUnit = getString(R.string.yi_unit);
        }

        if (wanUnit.equals(mMvol)) {
            unit = 4;
        } else if (yiUnit.equals(mMvol)) {
            unit = 8;
        }
        // The integer cast is exact for all three cases, since 10 to the eighth still fits in an
        // int.
        chart.getAxisLeft().setValueFormatter(new VolFormatter((int) Math.pow(10, unit)));
        BarDataSet barDataSet = new BarDataSet(klineData.getBarEntries(), "成交量");
        // Each bar keeps 20 percent of its slot as a gap.
        barDataSet.setBarSpacePercent(20f);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightAlpha(255);
        if (isAdded()) {
            barDataSet.setHighLightColor(getResources().getColor(R.color.red));//选中线颜色
        }
        barDataSet.setDrawValues(false);
        // Increasing colour first, decreasing second; the list is empty if the fragment is
        // detached, since both adds are guarded.
        List<Integer> colorList = new ArrayList<>();
        if (isAdded()) {
            colorList.add(getResources().getColor(R.color.increasing_color));
            colorList.add(getResources().getColor(R.color.decreasing_color));
        }
        barDataSet.setColors(colorList);
        BarData barData = new BarData(klineData.getXVals(), barDataSet);
        // Volume averages are computed from klineBeans here, before the getMa*DataV lists are read
        // below.
        klineData.initVlumeMA(klineBeans);

        ArrayList<ILineDataSet> lineSets = new ArrayList<>();

        //初始化均线,均线通常纯平滑，所以移除了高亮线
        lineSets.add(createMaSet(5, klineData.getXVals(), klineData.getMa5DataV()));
        lineSets.add(createMaSet(10, klineData.getXVals(), klineData.getMa10DataV()));
        lineSets.add(createMaSet(20, klineData.getXVals(), klineData.getMa20DataV()));
        lineSets.add(createMaSet(30, klineData.getXVals(), klineData.getMa30DataV()));
        LineData ld = new LineData(klineData.getXVals(), lineSets);

        CombinedData combinedData = new CombinedData(klineData.getXVals());
        combinedData.setData(barData);
        combinedData.setData(ld);

        chart.setData(combinedData);
        this.adjustScaleLimit(chart);
    }

    /*同理设置下方成交量的标记*/
    private void setVolumeMarkers(DataParse chartData, FutureCombinedChart chart) {
        // Attaches two markers, the left value marker and the horizontal line marker.
        // refreshCharts calls this for the indicator chart too, so both lower charts share the
        // same two marker views.
        chart.setMarker(volumeLeftMarker, volumeHMarker, chartData);
    }

    /**
     * 设置指标图数据和样式
     */
    private void setupIndicatorChart(FutureCombinedChart rsiChart) {

        // initMACD runs on klineBeans first, then the chart gets bars from getMacdData and two
        // lines, DEA in the ma5 colour and DIF in the ma10 colour. The scale limit is applied only
        // on the first load, so later reloads leave this chart's earlier zoom and limit as they
        // were, unlike the other two charts.
        klineData.initMACD(klineBeans);
        BarDataSet barDataSet = new BarDataSet(klineData.getMacdData(), "BarDataSet");
        barDataSet.setBarSpacePercent(20f);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightAlpha(255);
        if (isAdded()) {
            barDataSet.setHighLightColor(getResources().getColor(R.color.red));//选中线颜色
        }
        barDataSet.setDrawValues(false);

        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        List<Integer> colorList = new ArrayList<>();
        if (isAdded()) {
            colorList.add(getResources().getColor(R.color.increasing_color));
            colorList.add(getResources().getColor(R.color.decreasing_color));
        }
        barDataSet.setColors(colorList);
        BarData barData = new BarData(klineData.getXVals(), barDataSet);

        ArrayList<ILineDataSet> lineSets2 = new ArrayList<>();
        // The casts require getDeaData and getDifData to return ArrayList instances at run time,
        // or a ClassCastException is thrown.
        lineSets2.add(createSimpleMaSet(0, klineData.getXVals(), (ArrayList<Entry>) klineData.getDeaData()));
        lineSets2.add(createSimpleMaSet(1, klineData.getXVals(), (ArrayList<Entry>) klineData.getDifData()));

        LineData ld = new LineData(klineData.getXVals(), lineSets2);
        CombinedData combinedData = new CombinedData(klineData.getXVals());
        combinedData.setData(barData);
        combinedData.setData(ld);
        rsiChart.setData(combinedData);
        // 首次加载时按数据量设置最大缩放比例
        if (firstLoad)
            adjustScaleLimit(rsiChart);
    }

    /**
     * Line builder for the indicator chart: type 0 gets the ma5 colour and any other value the
     * ma10 colour; highlighting, values and circles are all off.
     */
    @NonNull
    private LineDataSet createSimpleMaSet(int type, ArrayList<String> xVals,
                                          ArrayList<Entry> valsComp1) {
        LineDataSet ma5 = new LineDataSet(valsComp1, "ma" + type);
        ma5.setHighlightEnabled(false);
        ma5.setDrawValues(false);
        if (type == 0) {
            if (isAdded()) {
                ma5.setColor(getResources().getColor(R.color.ma5));
            }
        } else {
            if (isAdded()) {
                ma5.setColor(getResources().getColor(R.color.ma10));
            }
        }
        ma5.setLineWidth(1f);
        ma5.setDrawCircles(false);
        ma5.setAxisDependency(YAxis.AxisDependency.LEFT);
        return ma5;
    }

    /**
     * Maximum horizontal zoom as size / 128 * 10 / 4. For example, 512 candles give 4 * 10 / 4 =
     * 10, 128 candles give 2.5, and 64 give 1.25.
     */
    private float computeMaxScale(float kLineSize) {
        return kLineSize / 128f * 10f / 4f;
    }

    /**
     * Does nothing when the temp list is null or empty. Otherwise the maximum X scale is taken
     * from the full candle list's size, and the touch matrix is multiplied by that factor on X
     * only, with Y left at 1, so the chart opens zoomed in rather than showing every candle at
     * once.
     */
    private void adjustScaleLimit(FutureCombinedChart chart) {
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        float maxScale = 0f;
        // 按K线数量设置最大缩放比例
        if (klineData.getTempKLineDatas() != null && !klineData.getTempKLineDatas().isEmpty()) {
            int l = klineData.getTempKLineDatas().size();
            int size = klineData.getKLineDatas().size();
            Logger.log("TempKLineDatas:" + klineData.getTempKLineDatas().size());
            Logger.log("KLineDatas:" + klineData.getKLineDatas().size());
            maxScale = computeMaxScale(size);
            viewPortHandler.setMaximumScaleX(maxScale);
            // 按最大缩放比例放大
            viewPortHandler.getMatrixTouch().postScale(maxScale, 1f);
        }
    }

    /**
     * Creates the five markers with the activity's context; the left and bottom markers share one
     * layout, and the two horizontal markers share another.
     */
    private void initMarkers() {
        mainLeftMarker = new MyLeftMarkerView(getActivity(), R.layout.mymarkerview);
        mainHMarker = new MyHMarkerView(getActivity(), R.layout.mymarkerview_line);
        bottomMarker = new MyBottomMarkerView(getActivity(), R.layout.mymarkerview);
        volumeLeftMarker = new MyLeftMarkerView(getActivity(), R.layout.mymarkerview);
        volumeHMarker = new MyHMarkerView(getActivity(), R.layout.mymarkerview_line);
    }

    /**
     * Styles the candle chart: horizontal-only zoom and drag, a thin border, no description or
     * legend, x labels at the bottom, and left-axis labels inside the plot. The right axis is kept
     * but hidden. Auto min/max makes the Y range follow the candles in view.
     */
    private void initKLineChart() {
        klineChart.setScaleEnabled(true);
        //显示边框
        klineChart.setDrawBorders(true);
        klineChart.setBorderWidth(0.5f);
        //可以拖动
        klineChart.setDragEnabled(true);
        klineChart.setScaleYEnabled(false);

        if (isAdded()) {
            klineChart.setBorderColor(getResources().getColor(R.color.line));
        }

        klineChart.setDescription("");

        //设置图表距边界的偏移的px，这里设为0，设置margin
        klineChart.setMinOffset(0.0f);
        klineChart.setExtraOffsets(0, 0, 0, 3);// 设置禁止偏移后 仍有间隙


        //图例不显示
        Legend l = klineChart.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.CIRCLE);


        //x轴的设置 标记线 文字颜色大小
        //x轴默认在上边
        klineXAxis = klineChart.getXAxis();
        klineXAxis.setDrawLabels(true);
        klineXAxis.setDrawGridLines(false);// 竖网格线
        klineXAxis.setDrawAxisLine(false);

        klineXAxis.disableGridDashedLine();
        if (isAdded()) {
            klineXAxis.setTextColor(getResources().getColor(R.color.text_color_common));
        }
        klineXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置在底部
        klineXAxis.setAvoidFirstLastClipping(true);// 避免文字出现剪切现象


        klineLeftAxis = klineChart.getAxisLeft();
        klineLeftAxis.setDrawGridLines(false);//水平网格线
        klineLeftAxis.setDrawAxisLine(false);//水平坐标线
        //不画0线
        klineLeftAxis.setDrawZeroLine(false);

        klineLeftAxis.setDrawLabels(true);//坐标具体值
        klineLeftAxis.disableGridDashedLine();
        if (isAdded()) {
            klineLeftAxis.setTextColor(getResources().getColor(R.color.text_color_common));//字体颜色
        }
        klineLeftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);//设置位置
        // Passing true forces exactly three evenly spaced labels, so they always include the top
        // and bottom of the range.
        klineLeftAxis.setLabelCount(3, true);
        // 图表顶部距离表格最大值的百分比
        klineLeftAxis.setSpaceTop(10f);

        klineRightAxis = klineChart.getAxisRight();
        klineRightAxis.setDrawLabels(false);
        klineRightAxis.setDrawGridLines(false);
        klineRightAxis.setDrawAxisLine(false);
        klineRightAxis.setLabelCount(3, false);


        klineChart.setDragDecelerationEnabled(true);//是否设置拖拽减速
        //这个数值越大手势滑动之后停下的移动距离越远
        klineChart.setDragDecelerationFrictionCoef(0.2f);//0~1之间：0立即停止，1不停止

        // 由X轴和Y轴的动画形成
        klineChart.animateXY(2000, 2000);

        // With this on, the Y range is recomputed from the visible entries whenever the user
        // scrolls or zooms.
        klineChart.setAutoScaleMinMaxEnabled(true);//自动适配最大最小值


    }

    /**
     * 成交量图初始化自定义设置
     */
    private void initVolumeChart() {
        // Styles the volume chart much like the candle chart, but the X axis is disabled and the
        // left axis is pinned at zero, showing only its min and max labels. It keeps a 3 pixel
        // minimum offset, where the other two charts use 0. Y zoom is off, and horizontal zoom is
        // left at the library default.
        volumeChart.setDrawBorders(true);
        volumeChart.setBorderWidth(0.5f);
        if (isAdded()) {
            volumeChart.setBorderColor(getResources().getColor(R.color.line));
        }
        volumeChart.setDescription("");

        volumeChart.setDragEnabled(true);
        volumeChart.setScaleYEnabled(false);
        volumeChart.setMinOffset(3f);//图表距边界的最小偏移
        volumeChart.setExtraOffsets(0, 0, 0, 0);
        volumeChart.getLegend().setEnabled(false);

        volumeXAxis = volumeChart.getXAxis();
        volumeXAxis.setEnabled(false);

        volumeLeftAxis = volumeChart.getAxisLeft();
        // Bars always rise from zero, however small the visible volumes are.
        volumeLeftAxis.setAxisMinValue(0f);
        // Only the lowest and highest values are labelled, which together with the zero minimum
        // shows the range as zero to the visible peak.
        volumeLeftAxis.setShowOnlyMinMax(true);
        volumeLeftAxis.setDrawGridLines(false);//水平网格线
        volumeLeftAxis.setDrawAxisLine(false);
        volumeLeftAxis.setDrawLabels(true);//显示坐标
        volumeLeftAxis.setTextColor(getResources().getColor(R.color.text_color_common));

        volumeLeftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);//坐标内部显示
        volumeLeftAxis.setLabelCount(1, false);
        volumeLeftAxis.setSpaceTop(0f);// 图表顶部距离表格最大值的百分比

        volumeRightAxis = volumeChart.getAxisRight();
        volumeRightAxis.setDrawLabels(false);
        volumeRightAxis.setDrawGridLines(false);
        volumeRightAxis.setDrawAxisLine(false);



        volumeChart.setDragDecelerationEnabled(true);//是否设置拖拽减速
        //这个数值越大手势滑动之后停下的移动距离越远
        volumeChart.setDragDecelerationFrictionCoef(0.2f);//0~1之间：0立即停止，1不停止

        volumeChart.animateXY(2000, 2000);

        volumeChart.setAutoScaleMinMaxEnabled(true);//自动适配最大最小值


    }

    /**
     * 初始化指标图
     */
    private void initIndicatorChart() {

        // Styles the indicator chart like the candle chart, except that its X axis is disabled and
        // the left axis has a single inside label.
        indicatorChart.setScaleEnabled(true);

        indicatorChart.setDrawBorders(true);
        indicatorChart.setBorderWidth(0.5f);
        indicatorChart.setDragEnabled(true);
        indicatorChart.setScaleYEnabled(false);
        if (isAdded()) {
            indicatorChart.setBorderColor(getResources().getColor(R.color.line));
        }
        indicatorChart.setDescription("");

        //设置图表距边界的偏移的px，这里设为0，设置margin
        indicatorChart.setMinOffset(0.0f);
        indicatorChart.setExtraOffsets(0, 0, 0, 3);// 设置禁止偏移后 仍有间隙
        indicatorChart.getLegend().setEnabled(false);


        //x轴的设置
        indicatorXAxis = indicatorChart.getXAxis();
        indicatorXAxis.setEnabled(false);

        // No minimum is fixed on this axis, unlike the volume chart, so with auto min/max the
        // range follows the data, including values below zero.
        indicatorLeftAxis = indicatorChart.getAxisLeft();
        indicatorLeftAxis.setDrawGridLines(false);
        indicatorLeftAxis.setDrawAxisLine(false);
        indicatorLeftAxis.setDrawLabels(true);//显示坐标
        indicatorLeftAxis.disableGridDashedLine();
        //设置坐标文字颜色
        if (isAdded()) {
            indicatorLeftAxis.setTextColor(getResources().getColor(R.color.text_color_common));
        }

        indicatorLeftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);//坐标内部显示
        indicatorLeftAxis.setLabelCount(1, false);//设置左边的文字个数


        indicatorRightAxis = indicatorChart.getAxisRight();

        indicatorRightAxis.setDrawLabels(false);
        indicatorRightAxis.setDrawGridLines(false);
        indicatorRightAxis.setDrawAxisLine(false);
        indicatorRightAxis.disableGridDashedLine();


        indicatorChart.setDragDecelerationEnabled(true);//是否设置拖拽减速
        //这个数值越大手势滑动之后停下的移动距离越远
        indicatorChart.setDragDecelerationFrictionCoef(0.2f);//0~1之间：0立即停止，1不停止

        indicatorChart.animateXY(2000, 2000);

        indicatorChart.setAutoScaleMinMaxEnabled(true);//自动适配最大最小值

    }

    /**
     * Each chart's gesture listener mirrors its gestures onto the other two. A selection in any
     * chart highlights the same x index in the other two. The touch height is converted using the
     * stacking order candle, volume, indicator: moving down subtracts the heights of the charts in
     * between, and moving up adds them. The other chart's y value at that point is used, or 0 when
     * it finds no highlight.
     */
    private void bindChartListeners() {
        klineChart.setOnChartGestureListener(createGestureListener());
        volumeChart.setOnChartGestureListener(new CoupleChartGestureListener(volumeChart, new Chart[]{klineChart, indicatorChart}));
        indicatorChart.setOnChartGestureListener(new CoupleChartGestureListener(indicatorChart, new Chart[]{klineChart, volumeChart}));
        klineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                //当主图数据被点击时，底部成交量也需要相应的位置作相应的响应
                Highlight high1 = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
                // For example, a touch at y 150 on a 600 pixel candle chart becomes y -450 for the
                // volume chart; with a 200 pixel volume chart it becomes -650 for the indicator
                // chart below.
                float yVal = h.getTouchY() - klineChart.getHeight();
                Highlight high2 = volumeChart.getHighlightByTouchPoint(h.getXIndex(), yVal);
                high1.setTouchY(yVal);
                if (high2 == null) {
                    high1.setTouchYValue(0);
                } else {
                    high1.setTouchYValue(high2.getTouchYValue());
                }
                volumeChart.highlightValues(new Highlight[]{high1});
                //对指标图联动,同上面联动原理
                Highlight high3 = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
                // Both heights are subtracted because the indicator chart sits below the volume
                // chart as well.
                float yVa2 = h.getTouchY() - klineChart.getHeight() - volumeChart.getHeight();
                Highlight high4 = indicatorChart.getHighlightByTouchPoint(h.getXIndex(), yVa2);
                high3.setTouchY(yVa2);
                if (high4 == null) {
                    high3.setTouchYValue(0);
                } else {
                    high3.setTouchYValue(high4.getTouchYValue());
                }
                indicatorChart.highlightValues(new Highlight[]{high3});
                updateMaLabels(e.getXIndex());
            }

            @Override
            public void onNothingSelected() {
                // Only the other two charts are cleared here; the chart that lost its selection
                // clears its own highlight.
                volumeChart.highlightValue(null);
                indicatorChart.highlightValue(null);
            }

        });
        volumeChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                //volumeChart被选中时，也要主图联动
                Highlight high1 = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
                // Going up to the candle chart adds its height back. For example, y 50 on the
                // volume chart with a 600 pixel candle chart becomes 650.
                float yVal = h.getTouchY() + klineChart.getHeight();
                Highlight high2 = klineChart.getHighlightByTouchPoint(h.getXIndex(), yVal);
                high1.setTouchY(yVal);

                if (high2 == null) {
                    high1.setTouchYValue(0);
                } else {
                    high1.setTouchYValue(high2.getTouchYValue());
                }
                klineChart.highlightValues(new Highlight[]{high1});
                //对指标图联动,同上面联动原理
                Highlight high3 = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
                // The indicator chart sits directly below, so only the volume chart's own height
                // is subtracted.
                float yVa2 = h.getTouchY() - volumeChart.getHeight();
                Highlight high4 = indicatorChart.getHighlightByTouchPoint(h.getXIndex(), yVa2);
                high3.setTouchY(yVa2);

                if (high4 == null) {
                    high3.setTouchYValue(0);
                } else {
                    high3.setTouchYValue(high4.getTouchYValue());
                }
                indicatorChart.highlightValues(new Highlight[]{high3});

                updateMaLabels(e.getXIndex());
            }

            @Override
            public void onNothingSelected() {
                klineChart.highlightValue(null);
                indicatorChart.highlightValue(null);
            }
        });
        indicatorChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                //指标图被选中时，主图和成交量图都联动
                Highlight high1 = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
                // From the bottom chart, the volume chart's height is added to reach volume-chart
                // coordinates, and the candle chart's height is added as well for the top chart.
                float yVal = h.getTouchY() + volumeChart.getHeight();
                Highlight high2 = volumeChart.getHighlightByTouchPoint(h.getXIndex(), yVal);
                high1.setTouchY(yVal);
                if (high2 == null) {
                    high1.setTouchYValue(0);
                } else {
                    high1.setTouchYValue(high2.getTouchYValue());
                }
                //高亮第二个图
                volumeChart.highlightValues(new Highlight[]{high1});
                //高亮第一个图
                Highlight high3 = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
                float yVa2 = h.getTouchY() + volumeChart.getHeight() + klineChart.getHeight();
                Highlight high4 = klineChart.getHighlightByTouchPoint(h.getXIndex(), yVa2);
                high3.setTouchY(yVa2);
                if (high4 == null) {
                    high3.setTouchYValue(0);
                } else {
                    high3.setTouchYValue(high4.getTouchYValue());
                }
                klineChart.highlightValues(new Highlight[]{high3});
                updateMaLabels(e.getXIndex());
            }

            @Override
            public void onNothingSelected() {
                klineChart.highlightValue(null);
                volumeChart.highlightValue(null);
            }
        });

    }

    /**
     * Parses the stored body, loads klineBeans, then attaches markers using the new klineData; it
     * must run before the three setup methods in onSuccess.
     */
    private void refreshCharts() {
        parseKLineData(responseData);

        loadKLineBeans();
        //设置K线图的标记
        setKLineMarkers(klineData, klineChart);
        //设置成交量图的2个标记
        setVolumeMarkers(klineData, volumeChart);
        //设置指标图的2个标记
        setVolumeMarkers(klineData, indicatorChart);
    }

    /**
     * Takes the parsed candle list and has DataParse build its line data from it; the setup
     * methods that follow read klineBeans, so this step cannot be skipped.
     */
    private void loadKLineBeans() {
        klineBeans = klineData.getKLineDatas();
        klineData.initLineDatas(klineBeans);

    }
}
