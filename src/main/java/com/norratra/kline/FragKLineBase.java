/*
 * Draws a stock's candlestick chart, its volume bars and its MACD chart as three linked charts,
 * and loads the data for them from the network. initData styles the three charts, wires their
 * listeners, builds the marker views, picks a stock code and hands off to the subclass's loadData.
 * When requestKLine succeeds, the JSON is kept in jsonData and re-parsed into a fresh DataParse
 * (L_AddData), which the three data setters read to build the chart datasets. moveChartsToEnd then
 * scrolls every chart to the newest bar and clears scaleOnUpdate, so later loads keep the current
 * zoom until initData runs again.
 */
package com.norratra.kline;

import android.graphics.Paint.Style;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.norratra.app.youguApp;
import com.norratra.base.BaseFargment;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.kltool.CoupleChartGestureListener;
import com.norratra.kltool.DataParse;
import com.norratra.kltool.KLineBean;
import com.norratra.kltool.MyBottomMarkerView;
import com.norratra.kltool.MyCombinedChart;
import com.norratra.kltool.MyHMarkerView;
import com.norratra.kltool.MyLeftMarkerView;
import com.norratra.kltool.MyUtils;
import com.norratra.kltool.VolFormatter;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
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
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base fragment for the K-line screen: it owns the three charts, their axes and markers, and the
 * parsed data they share, while subclasses supply loadData to decide which request to make.
 */
public abstract class FragKLineBase extends BaseFargment {
	/* 三个竖直图 */
	protected MyCombinedChart klineChart;
	/**
	 * The volume and MACD charts share the K-line chart's x values, so a selection or gesture on
	 * one can be mirrored onto the others by index.
	 */
	protected MyCombinedChart volumeChart;
	protected MyCombinedChart macdChart;
	/* 左上角的MA信息 */
	private TextView ma5Text;
	/**
	 * Only MA5, MA10 and MA20 get labels here; the MA30 series is drawn but never written into a
	 * label.
	 */
	private TextView ma10Text;
	private TextView ma20Text;
	/* 右上角刷新信息 */
	protected ImageView refreshIcon;
	protected TextView entityText;
	/**
	 * The first button of this group is tinted as selected in initView.
	 */
	private RadioGroup volumeRadioGroup;
	public String stockCode;
	// 合成Kline数据的类
	private DataParse L_AddData;
	// 数据更新时是否需要重新缩放图表
	boolean scaleOnUpdate = true;
	/**
	 * Bar list taken from L_AddData in prepareKLineData; the MA and MACD setup calls and
	 * moveChartsToEnd all read it, so it must be filled before any of them run.
	 */
	private ArrayList<KLineBean> L_LineBeans;
	/**
	 * Raw response body from the last successful request; refreshChartData parses it again on
	 * every call.
	 */
	private String jsonData;
	/************* three types of markers ******************/
	protected MyLeftMarkerView klineLeftMarker; // the left marker
	protected MyHMarkerView klineHMarker; // the h highlight marker;
	/**
	 * The bottom marker is used only on the K-line chart; the volume and MACD charts get just a
	 * left and a horizontal marker.
	 */
	protected MyBottomMarkerView klineBottomMarker;

	protected MyLeftMarkerView volumeLeftMarker;
	protected MyHMarkerView volumeHMarker;


	/******************* three axis **********************/
	protected XAxis klineXAxis;
	protected YAxis klineLeftAxis;
	protected YAxis klineRightAxis;

	protected XAxis volumeXAxis;
	protected YAxis volumeLeftAxis;
	protected YAxis volumeRightAxis;

	/**
	 * The axes are cached only so subclasses can reach them; each is assigned in its chart's setup
	 * method.
	 */
	protected XAxis macdXAxis;
	protected YAxis macdLeftAxis;
	protected YAxis macdRightAxis;


	/**
	 * 成交量的数据
	 *
	 * @param combinedChart 把所有的数据设置给这个图表,显示到界面
	 */
	private void IniVolumeData(MyCombinedChart combinedChart) {
		// 添加左侧的柱状数量图表公共属性，以及和移动十字相关的
		String vol_unit = MyUtils.getVolUnit(L_AddData.getVolmax());
		// These hold the localized unit strings, but they can only be loaded while the fragment is
		// attached.
		String w = "";
		String y_ = "";
		if (isAdded()) {
			w = getString(R.string.wan_unit);
			y_ = getString(R.string.yi_unit);
		}
		// Decimal places to divide out of volume labels: 4 for the wan unit (pow 10000), 8 for the
		// yi unit (pow 100000000), otherwise 1 (pow 10).
		int digits = 1;
		if (w.equals(vol_unit)) {
			digits = 4;
		} else if (y_.equals(vol_unit)) {
			digits = 8;
		}
		int pow = (int) Math.pow(10, digits);
		combinedChart.getAxisLeft().setValueFormatter(new VolFormatter(pow));

		BarDataSet barDataSet = new BarDataSet(L_AddData.getBarEntries(), "成交量");

		barDataSet.setBarSpacePercent(20f);
		barDataSet.setHighlightEnabled(true);
		barDataSet.setHighLightAlpha(255);
		if (isAdded()) {
			barDataSet.setHighLightColor(getResources().getColor(R.color.red)); // 高亮的颜色
		}
		barDataSet.setDrawValues(false);
		// Increasing colour first, then decreasing; the list stays empty if the fragment is
		// detached.
		List<Integer> colors = new ArrayList<>();
		if (isAdded()) {
			colors.add(getResources().getColor(R.color.increasing_color));
			colors.add(getResources().getColor(R.color.decreasing_color));
		}
		barDataSet.setColors(colors);

		BarData barData = new BarData(L_AddData.getXVals(), barDataSet);

		// The volume MA entries are built here from the bar list, just before they are read, so
		// L_LineBeans must already be set by prepareKLineData.
		L_AddData.initVlumeMA(L_LineBeans);
		ArrayList<ILineDataSet> iLineDataSets = new ArrayList<ILineDataSet>();
		iLineDataSets.add(createMaLineSet(5, L_AddData.getXVals(), L_AddData.getMa5DataV()));
		iLineDataSets.add(createMaLineSet(10, L_AddData.getXVals(), L_AddData.getMa10DataV()));
		iLineDataSets.add(createMaLineSet(20, L_AddData.getXVals(), L_AddData.getMa20DataV()));
		iLineDataSets.add(createMaLineSet(30, L_AddData.getXVals(), L_AddData.getMa30DataV()));
		LineData lineData = new LineData(L_AddData.getXVals(), iLineDataSets);

		// 合成两个图表的对象
		CombinedData combinedData = new CombinedData(L_AddData.getXVals());
		combinedData.setData(barData);
		combinedData.setData(lineData);

		combinedChart.setData(combinedData); // 设置数据，组合成图片显示
		// Zoom is applied only before the first moveChartsToEnd, because each call multiplies the
		// existing zoom.
		if (scaleOnUpdate) {
			applyInitialZoom(combinedChart);
		}

	}

	/**
	 * Styles the MACD chart: horizontal drag and zoom only, no legend and no x labels, with the y
	 * labels drawn inside the plot.
	 */
	private void setupMacdChart() {
		// 基本设置
		macdChart.setScaleEnabled(true);
		macdChart.setDrawBorders(true);
		macdChart.setBorderWidth(0.5f);
		// 支持拖动和缩放
		macdChart.setDragEnabled(true);
		macdChart.setScaleYEnabled(false);
		if (isAdded()) {
			macdChart.setBorderColor(getResources().getColor(R.color.line));// 设置边框
		}
		macdChart.setDescription(""); // 描述
		macdChart.setMinOffset(0);
		// A 3-unit bottom offset leaves a small gap under the MACD bars.
		macdChart.setExtraOffsets(0, 0, 0, 3);
		macdChart.getLegend().setEnabled(false); // 去掉图例
		// MACD X轴设置
		macdXAxis = macdChart.getXAxis();
		macdXAxis.setEnabled(false);

		// 左侧Y轴设置
		macdLeftAxis = macdChart.getAxisLeft();// 获取左面的Y轴
		macdLeftAxis.setDrawGridLines(false);
		macdLeftAxis.setDrawAxisLine(false);
		// 显示
		macdLeftAxis.setDrawLabels(true);
		macdLeftAxis.disableGridDashedLine();
		if (isAdded()) {
			macdLeftAxis.setTextColor(getResources().getColor(R.color.text_color_common));// 设置字体颜色
		}
		macdLeftAxis.setPosition(YAxisLabelPosition.INSIDE_CHART);
		// Passing false asks for about one label without forcing exact spacing, so the left axis
		// stays sparse.
		macdLeftAxis.setLabelCount(1, false);

		// macd 右侧Y轴设置
		macdRightAxis = macdChart.getAxisRight();// 获得右侧y轴  (Y轴设置水平线无法覆盖右侧，所以需要在左侧设置，在右侧隐藏就OK，其他Y轴一样)
		macdRightAxis.setDrawLabels(false);// 不显示坐标数据
		macdRightAxis.setDrawGridLines(false);// 不显示网格线
		macdRightAxis.setDrawAxisLine(false);// 不显示坐标线
		macdRightAxis.disableGridDashedLine();

		macdChart.setDragDecelerationEnabled(true);
		macdChart.setDragDecelerationFrictionCoef(0.2f);// 拖拽摩擦系数
		macdChart.animateXY(2000, 2000);
		// With auto scale on, the y range is recalculated from whatever bars are in view while
		// dragging.
		macdChart.setAutoScaleMinMaxEnabled(true);
	}

	/**
	 * Styles the volume chart like the MACD one, but its y axis starts at zero and shows only its
	 * min and max.
	 */
	private void setupVolumeChart() {
		// 基本设置
		volumeChart.setDrawBorders(true);
		volumeChart.setBorderWidth(0.5f);
		if (isAdded()) {
			volumeChart.setBorderColor(getResources().getColor(R.color.line));// 设置边框
		}
		volumeChart.setDescription("");
		// 支持拖动和缩放
		volumeChart.setDragEnabled(true);//设置是否可以拖拽
		volumeChart.setScaleYEnabled(false);//设置是否可以缩放
		volumeChart.setMinOffset(3);
		volumeChart.setExtraOffsets(0, 0, 0, 0);
		volumeChart.getLegend().setEnabled(false);

		//设置X轴
		volumeXAxis = volumeChart.getXAxis();
		volumeXAxis.setEnabled(false);

		// Volume 左侧Y轴设置
		volumeLeftAxis = volumeChart.getAxisLeft();
		//Setting the minimum value of the left Y-axis
		volumeLeftAxis.setAxisMinValue(0);
		volumeLeftAxis.setShowOnlyMinMax(true);
		volumeLeftAxis.setDrawGridLines(false);
		volumeLeftAxis.setDrawAxisLine(false);
		volumeLeftAxis.setDrawLabels(true);
		volumeLeftAxis.setTextColor(getResources().getColor(R.color.text_color_common));// 设置字体颜色
		volumeLeftAxis.setPosition(YAxisLabelPosition.INSIDE_CHART);
		volumeLeftAxis.setLabelCount(1, false);
		// No headroom above the tallest bar, so the largest visible volume reaches the top edge.
		volumeLeftAxis.setSpaceTop(0f);
		// volume 右侧Y轴设置
		volumeRightAxis = volumeChart.getAxisRight();// 获得右侧y轴  (Y轴设置水平线无法覆盖右侧，所以需要在左侧设置，在右侧隐藏就OK，其他Y轴一样)
		volumeRightAxis.setDrawLabels(false);// 不显示坐标数据
		volumeRightAxis.setDrawGridLines(false);// 不显示网格线
		volumeRightAxis.setDrawAxisLine(false);// 不显示坐标线

		volumeChart.setDragDecelerationEnabled(true);
		volumeChart.setDragDecelerationFrictionCoef(0.2f);// 拖拽摩擦系数
		volumeChart.animateXY(2000, 2000);
		volumeChart.setAutoScaleMinMaxEnabled(true);
	}

	/**
	 * MACD数据合成
	 */
	private void setMacdData(MyCombinedChart macdChart) {
		// macd
		L_AddData.initMACD(L_LineBeans);
		BarDataSet barDataSet = new BarDataSet(L_AddData.getMacdData(), "BarDataSet");
		barDataSet.setBarSpacePercent(20f);
		barDataSet.setHighlightEnabled(true);
		barDataSet.setHighLightAlpha(255);
		if (isAdded()) {
			barDataSet.setHighLightColor(getResources().getColor(R.color.red)); // 高亮的颜色
		}
		barDataSet.setDrawValues(false);
		// Bars and both lines use the left axis, so they all share one value scale.
		barDataSet.setAxisDependency(AxisDependency.LEFT);
		List<Integer> colors = new ArrayList<>();
		if (isAdded()) {
			colors.add(getResources().getColor(R.color.increasing_color));
			colors.add(getResources().getColor(R.color.decreasing_color));
		}
		barDataSet.setColors(colors);
		BarData barData = new BarData(L_AddData.getXVals(), barDataSet);
		// 各种线图
		ArrayList<ILineDataSet> iLineDataSets = new ArrayList<ILineDataSet>();
		// Index 0 marks the DEA line and index 1 the DIF line, which createMacdLineSet uses to
		// pick their colours.
		iLineDataSets.add(createMacdLineSet(0, L_AddData.getXVals(), (ArrayList<Entry>) L_AddData.getDeaData()));
		iLineDataSets.add(createMacdLineSet(1, L_AddData.getXVals(), (ArrayList<Entry>) L_AddData.getDifData()));
		LineData lineData = new LineData(L_AddData.getXVals(), iLineDataSets);
		// 合成两个图表的对象
		CombinedData combinedData = new CombinedData(L_AddData.getXVals());
		combinedData.setData(barData);
		combinedData.setData(lineData);
		macdChart.setData(combinedData); // 设置数据，组合成图片显示
		if (scaleOnUpdate) {
			applyInitialZoom(macdChart);
		}
	}

	/**********************************
	 * 获取到的数据处理,以及显示
	 **********************************************/
	private void parseKLineJson(String backjson) {
		// A new parser is made on each call, so nothing from the last response is carried over.
		L_AddData = new DataParse();
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(backjson);
		} catch (JSONException e) {
			ThrowableExtension.printStackTrace(e);
		}

		Log.d("数据-----", jsonObj.toString());
		L_AddData.parseKLine(jsonObj);
		// A second parser is filled from the same JSON object; nothing else in this class reads it
		// yet.
		backupParser = new DataParse();
		backupParser.parseKLine(jsonObj);
	}

	/**
	 * Sets how far the user may zoom in, then starts the chart at a quarter of that. For example,
	 * 508 points give a maximum of 40 and an initial zoom of 10.
	 */
	private void applyInitialZoom(MyCombinedChart chart) {
		ViewPortHandler viewPortHandler = chart.getViewPortHandler();
		float desiredScaleX = calcMaxScaleX((float) L_AddData.getXVals().size());
		viewPortHandler.setMaximumScaleX(desiredScaleX);
		// postScale multiplies the current touch matrix, so each call compounds on any zoom
		// already in place.
		viewPortHandler.getMatrixTouch().postScale(desiredScaleX / 4, 1f);
	}

	/**
	 * About 12.7 points per screen at full zoom: 127 points give a maximum of 10, and 254 give 20.
	 */
	private float calcMaxScaleX(float dataPoints) {
		return dataPoints / 127 * 10;
	}

	/**
	 * Must run before refreshChartData, since the marker setters pass these views to the charts.
	 */
	private void createMarkerViews() {
		klineLeftMarker = new MyLeftMarkerView(getActivity(), R.layout.mymarkerview);
		klineHMarker = new MyHMarkerView(getActivity(), R.layout.mymarkerview_line);
		klineBottomMarker = new MyBottomMarkerView(getActivity(), R.layout.mymarkerview);
		volumeLeftMarker = new MyLeftMarkerView(getActivity(), R.layout.mymarkerview);
		volumeHMarker = new MyHMarkerView(getActivity(), R.layout.mymarkerview_line);
	}

	/**
	 * Styles the candlestick chart: horizontal drag and zoom, date labels along the bottom, and
	 * three price labels inside the left edge.
	 */
	private void setupKLineChart() {
		klineChart.setScaleEnabled(true);

		klineChart.setDrawBorders(true);
		klineChart.setBorderWidth(.5f);
		// 支持拖动和缩放
		klineChart.setDragEnabled(true);
		klineChart.setScaleYEnabled(false);
		if (isAdded()) {
			klineChart.setBorderColor(getResources().getColor(R.color.line));
		}
		klineChart.setDescription("");
		klineChart.setMinOffset(0f);
		klineChart.setExtraOffsets(0f, 0f, 0f, 3f);

		// 图例
		Legend klineLegend = klineChart.getLegend();
		// The legend is turned off, so the circle form only matters if it is switched back on.
		klineLegend.setEnabled(false);
		klineLegend.setForm(LegendForm.CIRCLE);// 样式

		// X轴设置
		klineXAxis = klineChart.getXAxis();
		klineXAxis.setDrawLabels(true);
		klineXAxis.setDrawGridLines(false);// 不显示网格线
		klineXAxis.setDrawAxisLine(false);// 不显示坐标线
		klineXAxis.disableGridDashedLine();
		if (isAdded()) {
			klineXAxis.setTextColor(getResources().getColor(R.color.text_color_common));// 设置字体颜色
		}
		klineXAxis.setPosition(XAxisPosition.BOTTOM);// 设置位置
		// Keeps the first and last date labels inside the chart instead of letting them be cut
		// off.
		klineXAxis.setAvoidFirstLastClipping(true);// 解决第一条和最后一条数据显示不全现象

		// 左侧Y轴设置
		klineLeftAxis = klineChart.getAxisLeft();// 获取左面的Y轴
		klineLeftAxis.setDrawGridLines(false);
		klineLeftAxis.setDrawAxisLine(false);
		klineLeftAxis.setDrawZeroLine(false);
		// 显示
		klineLeftAxis.setDrawLabels(true);
		klineLeftAxis.disableGridDashedLine();
		if (isAdded()) {
			klineLeftAxis.setTextColor(getResources().getColor(R.color.text_color_common));// 设置字体颜色
		}
		klineLeftAxis.setPosition(YAxisLabelPosition.INSIDE_CHART);
		// true forces exactly three evenly spaced labels, from the lowest to the highest visible
		// price.
		klineLeftAxis.setLabelCount(3, true);
		// Leaves 10 percent of room above the highest price for the drawn candle values.
		klineLeftAxis.setSpaceTop(10f);

		// 右侧Y轴设置
		klineRightAxis = klineChart.getAxisRight();// 获得右侧y轴  (Y轴设置水平线无法覆盖右侧，所以需要在左侧设置，在右侧隐藏就OK)
		klineRightAxis.setDrawLabels(false);// 不显示坐标数据
		klineRightAxis.setDrawGridLines(false);// 不显示网格线
		klineRightAxis.setDrawAxisLine(false);// 不显示坐标线
		klineRightAxis.setLabelCount(3, false);// 显示3条y点值
		klineChart.setDragDecelerationEnabled(true);
		klineChart.setDragDecelerationFrictionCoef(0.2f);// 拖拽摩擦系数
		klineChart.animateXY(2000, 2000);
		klineChart.setAutoScaleMinMaxEnabled(true);

	}

	/************** set the Kline data *****************/
	private void setKLineData(MyCombinedChart combinedChart) {
		// K
		CandleDataSet candleDataSet = new CandleDataSet(L_AddData.getCandleEntries(), "");
		candleDataSet.setDrawHorizontalHighlightIndicator(false);
		candleDataSet.setHighlightEnabled(true);
		candleDataSet.setAxisDependency(AxisDependency.LEFT);
		candleDataSet.setShadowWidth(1f);
		candleDataSet.setValueTextSize(10f);
		if (isAdded()) {
			candleDataSet.setDecreasingColor(getResources().getColor(R.color.decreasing_color));// 阴线颜色
			candleDataSet.setIncreasingColor(getResources().getColor(R.color.increasing_color));// 阳线颜色
			// Candles whose open equals their close use the decreasing colour.
			candleDataSet.setNeutralColor(getResources().getColor(R.color.decreasing_color));// 十字线颜色
			candleDataSet.setHighLightColor(getResources().getColor(R.color.red)); // 高亮的颜色
			candleDataSet.setValueTextColor(getResources().getColor(R.color.marker_text_bg));
		}
		candleDataSet.setDecreasingPaintStyle(Style.FILL);
		candleDataSet.setIncreasingPaintStyle(Style.FILL);
		// Wicks take the candle's own colour, so rising and falling bars stay visually distinct.
		candleDataSet.setShadowColorSameAsCandle(true);
		candleDataSet.setHighlightLineWidth(1f);

		candleDataSet.setDrawValues(true);
		CandleData candledata = new CandleData(L_AddData.getXVals(), candleDataSet);
		// 折线图
		// 均线数值对象，画每数据线的Y轴值
		L_AddData.initKLineMA(L_LineBeans);
		ArrayList<ILineDataSet> lines = new ArrayList<ILineDataSet>(); // 用来装均线的集合
		lines.add(createMaLineSet(5, L_AddData.getXVals(), L_AddData.getMa5DataL()));
		lines.add(createMaLineSet(10, L_AddData.getXVals(), L_AddData.getMa10DataL()));
		lines.add(createMaLineSet(20, L_AddData.getXVals(), L_AddData.getMa20DataL()));
		lines.add(createMaLineSet(30, L_AddData.getXVals(), L_AddData.getMa30DataL()));

		LineData linedata = new LineData(L_AddData.getXVals(), lines);

		CombinedData combinedata = new CombinedData(L_AddData.getXVals()); // 最后會是这个对象，把两个数据融合一下

		combinedata.setData(linedata);
		combinedata.setData(candledata);
		combinedChart.setData(combinedata);
		if (scaleOnUpdate) {
			applyInitialZoom(combinedChart);
		}
	}

	/**
	 * 生成相对应的MA数据，包括颜色等
	 */
	@NonNull
	private LineDataSet createMaLineSet(int day, ArrayList<String> xVals, ArrayList<Entry> yVal) {
		LineDataSet lineDataSet = new LineDataSet(yVal,
				"ma" + day);
		if (day == 5) {
			lineDataSet.setHighlightEnabled(true);
			lineDataSet.setDrawHorizontalHighlightIndicator(false);
			if (isAdded()) {
				lineDataSet.setHighLightColor(getResources().getColor(R.color.huise)); // 高亮的颜色
			}
		} else {
			lineDataSet.setHighlightEnabled(false);
		}
		lineDataSet.setDrawValues(false);
		if (isAdded()) {
			if (day == 5) {
				lineDataSet.setColor(getResources().getColor(R.color.ma5));
			} else if (day == 10) {
				lineDataSet.setColor(getResources().getColor(R.color.ma10));
			} else if (day == 20) {
				lineDataSet.setColor(getResources().getColor(R.color.ma20));
			} else {
				lineDataSet.setColor(getResources().getColor(R.color.ma30));
			}
		}
		lineDataSet.setLineWidth(1f);
		lineDataSet.setDrawCircles(false);
		lineDataSet.setAxisDependency(AxisDependency.LEFT);

		// Highlighting ends up off for every period, including 5, so selections are driven by the
		// candles and bars.
		lineDataSet.setHighlightEnabled(false);
		return lineDataSet;
	}

	@NonNull
	private LineDataSet createMacdLineSet(int day, ArrayList<String> xVals, ArrayList<Entry> yVal) {
		LineDataSet lineDataSet = new LineDataSet(yVal,
				"ma" + day);
		lineDataSet.setHighlightEnabled(false);
		lineDataSet.setDrawValues(false);
		if (isAdded()) {
			if (day == 0) {
				lineDataSet.setColor(getResources().getColor(R.color.ma5));
			} else {
				lineDataSet.setColor(getResources().getColor(R.color.ma10));
			}
		}

		lineDataSet.setLineWidth(1f);
		lineDataSet.setDrawCircles(false);
		lineDataSet.setAxisDependency(AxisDependency.LEFT);
		return lineDataSet;
	}

	/**
	 * 更新左上角的MA信息
	 */
	private void updateMaLabels(int index) {
		if (index >= 0 && index < L_LineBeans.size()) {
			KLineBean lineBean = L_LineBeans.get(index);
		}

		if (L_AddData.getMa5DataL() != null && L_AddData.getMa5DataL().size() > 0 && index >= 0 && index < L_AddData.getMa5DataL().size()) {
			ma5Text.setText("MA5:" + MyUtils.getDecimalFormatVol(L_AddData.getMa5DataL().get(index).getVal()));
		}
		if (L_AddData.getMa10DataL() != null && L_AddData.getMa10DataL().size() > 0 && index >= 0 && index < L_AddData.getMa10DataL().size()) {
			ma10Text.setText("MA10:" + MyUtils.getDecimalFormatVol(L_AddData.getMa10DataL().get(index).getVal()));
		}
		if (L_AddData.getMa20DataL() != null && L_AddData.getMa20DataL().size() > 0 && index >= 0 && index < L_AddData.getMa20DataL().size()) {
			ma20Text.setText("MA20:" + MyUtils.getDecimalFormatVol(L_AddData.getMa20DataL().get(index).getVal()));
		}

	}

	/**
	 * Attaches the left and horizontal markers; it is also used for the MACD chart, which gets the
	 * volume markers.
	 */
	private void setVolumeMarkers(DataParse parser, MyCombinedChart combinedChart) {
		combinedChart.setMarker(volumeLeftMarker, volumeHMarker, parser);
	}

	private void setKLineMarkers(DataParse parser, MyCombinedChart combinedChart) {
		combinedChart.setMarker(klineLeftMarker, klineBottomMarker, klineHMarker, parser);
	}

	/**
	 * Links the three stacked charts, K-line on top, then volume, then MACD. A gesture on any one
	 * of them is passed to the other two, and a selection on any one is mirrored to the others.
	 */
	private void setupChartListeners() {
		// 左右联动
		klineChart.setOnChartGestureListener(
				new CoupleChartGestureListener(klineChart, new Chart[]{
						volumeChart, macdChart}));
		volumeChart.setOnChartGestureListener(
				new CoupleChartGestureListener(volumeChart, new Chart[]{
						klineChart, macdChart}));
		macdChart.setOnChartGestureListener(
				new CoupleChartGestureListener(macdChart, new Chart[]{
						klineChart, volumeChart}));

		// K线的监听
		klineChart.setOnChartValueSelectedListener(
				new OnChartValueSelectedListener() {
					@Override
					public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
						// Copies the selection's x index and value, so the same bar is highlighted
						// in the volume chart.
						Highlight vol_h = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
						// Turns a K-line touch y into volume-chart coordinates by subtracting the
						// K-line height. For example, a touch at 650 on a 600-high K-line chart
						// becomes y 50.
						float touchY = h.getTouchY() - klineChart.getHeight();
						Highlight vol_closest = volumeChart.getHighlightByTouchPoint(
								h.getXIndex(), touchY);
						vol_h.setTouchY(touchY);
						if (vol_closest == null) {
							// With no data point near that y, the marker value is reset to 0.
							vol_h.setTouchYValue(0f);
						} else {
							vol_h.setTouchYValue(vol_closest.getTouchYValue());
						}
						volumeChart.highlightValues(new Highlight[]{vol_h});

						Highlight macd_h = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
						// The MACD chart sits below both others, so both heights are subtracted:
						// 650 - 600 - 200 gives -150 for a 200-high volume chart.
						float macdtouchY = h.getTouchY() - klineChart.getHeight() - volumeChart.getHeight();
						Highlight macd_closest = macdChart.getHighlightByTouchPoint(
								h.getXIndex(), macdtouchY);
						macd_h.setTouchY(macdtouchY);
						if (macd_closest == null) {
							macd_h.setTouchYValue(0f);
						} else {
							macd_h.setTouchYValue(macd_closest.getTouchYValue());
						}
						macdChart.highlightValues(new Highlight[]{macd_h});

						// The MA labels follow the entry's x index, so they track the same bar on
						// all three charts.
						updateMaLabels(e.getXIndex());

					}

					@Override
					public void onNothingSelected() {
						// Clearing the selection in one chart clears the mirrored highlights in
						// the other two.
						volumeChart.highlightValue(null);
						macdChart.highlightValue(null);
					}
				});

		volumeChart.setOnChartValueSelectedListener(
				new OnChartValueSelectedListener() {
					@Override
					public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
						Highlight kline_h = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
						// The volume chart sits below the K-line chart, so its height is added
						// back: volume y 50 with a 600-high K-line chart gives 650.
						float touchY = h.getTouchY() + klineChart.getHeight();
						Highlight kline_closest = klineChart.getHighlightByTouchPoint(
								h.getXIndex(), touchY);
						kline_h.setTouchY(touchY);
						if (kline_closest == null) {
							kline_h.setTouchYValue(0f);
						} else {
							kline_h.setTouchYValue(kline_closest.getTouchYValue());
						}
						klineChart.highlightValues(new Highlight[]{kline_h});


						Highlight macd_h = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
						// Going down to the MACD chart subtracts the volume height: y 250 on a
						// 200-high volume chart becomes 50.
						float macdtouchY = h.getTouchY() - volumeChart.getHeight();
						Highlight macd_closest = macdChart.getHighlightByTouchPoint(
								h.getXIndex(), macdtouchY);
						macd_h.setTouchY(macdtouchY);
						if (macd_closest == null) {
							macd_h.setTouchYValue(0f);
						} else {
							macd_h.setTouchYValue(macd_closest.getTouchYValue());
						}
						macdChart.highlightValues(new Highlight[]{macd_h});
						updateMaLabels(e.getXIndex());

					}

					@Override
					public void onNothingSelected() {
						klineChart.highlightValue(null);
						macdChart.highlightValue(null);
					}
				});

		macdChart.setOnChartValueSelectedListener(
				new OnChartValueSelectedListener() {
					@Override
					public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
						Highlight macd_h = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
						// Moves a MACD touch up into volume coordinates by adding the volume
						// height: y 50 becomes 250 for a 200-high volume chart.
						float macdonchart = h.getTouchY() + volumeChart.getHeight();
						Highlight macd_closest = volumeChart.getHighlightByTouchPoint(
								h.getXIndex(), macdonchart);
						macd_h.setTouchY(macdonchart);
						if (macd_closest == null) {
							macd_h.setTouchYValue(0f);
						} else {
							macd_h.setTouchYValue(macd_closest.getTouchYValue());
						}
						volumeChart.highlightValues(new Highlight[]{macd_h});


						Highlight kline_h = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
						// Adds both upper heights to reach K-line coordinates: 50 + 200 + 600
						// gives 850.
						float klinemove = h.getTouchY() + volumeChart.getHeight() + klineChart.getHeight();
						Highlight kl_klosest = klineChart.getHighlightByTouchPoint(
								h.getXIndex(), klinemove);
						kline_h.setTouchY(klinemove);
						if (kl_klosest == null) {
							kline_h.setTouchYValue(0f);
						} else {
							kline_h.setTouchYValue(kl_klosest.getTouchYValue());
						}
						klineChart.highlightValues(new Highlight[]{kline_h});
						updateMaLabels(e.getXIndex());
					}

					@Override
					public void onNothingSelected() {
						klineChart.highlightValue(null);
						volumeChart.highlightValue(null);
					}
				});
	}

	private DataParse backupParser;


	/**
	 * Re-parses the stored JSON, takes out the bar list, then gives the new parser to every
	 * chart's markers. It must run before the three data setters, which read L_AddData and
	 * L_LineBeans.
	 */
	private void refreshChartData() {
		parseKLineJson(jsonData);
		prepareKLineData();
		setKLineMarkers(L_AddData, klineChart);
		setVolumeMarkers(L_AddData, volumeChart);
		setVolumeMarkers(L_AddData, macdChart);
	}

	private void prepareKLineData() {
		// This bar list is the one source for all MA, volume-MA and MACD calculations.
		L_LineBeans = L_AddData.getKLineDatas(); // 拿到线型数据,
		// Builds the basic entry lists that the candle, bar and x-value getters return.
		L_AddData.initLineDatas(L_LineBeans);
	}

	@Override
	protected void initView() {
		// Looks up the three charts and the MA labels; this must come before initData, which
		// styles these views.
		klineChart = (MyCombinedChart) findView(R.id.kline_chart_k);
		volumeChart = (MyCombinedChart) findView(R.id.kline_chart_volume);
		macdChart = (MyCombinedChart) findView(R.id.kline_chart_charts);

		refreshIcon = (ImageView) findView(R.id.kline_iv_refresh);
		entityText = (TextView) findView(R.id.kline_tv_entity);


		ma5Text = (TextView) findView(R.id.tv_ma5);
		ma10Text = (TextView) findView(R.id.tv_ma10);
		ma20Text = (TextView) findView(R.id.tv_ma20);

		volumeRadioGroup = (RadioGroup) findView(R.id.rg_volume);
		((RadioButton) volumeRadioGroup.getChildAt(0)).setTextColor(ContextCompat.getColor(getActivity(), R.color.text_k_select));


	}

	/**
	 * Subclasses decide which K-line request to make for the stock and the given date.
	 */
	public abstract void loadData(String stockCode, String currentDate);


	/***************************************************
	 * 网络请求部分
	 ***************************************************************/
	public void requestKLine(String stockCode, String type, String end, String date) {
		HashMap<String, String> params = new HashMap<>();
		params.put("stockCode", stockCode);
		params.put("type", type);
		params.put("startTime", end);
		params.put("endTime", date);
		NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.kLineUrl, HttpMethod.GET, params, new HttpCallback() {
						 @Override
						 public void onStatus(int status) {
							 // Statuses 0, 1 and 2 all send the user to the login screen; 1 first
							 // shows a tip, and 2 first shows a toast that the account is frozen.
							 // Any other status does nothing here.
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
						 public void onSuccess(String s) {
							 // A response that arrives after the fragment has left its activity is
							 // dropped, because the setters need resources and views.
							 if(getActivity()!=null){
							 jsonData = s;
							 // Order matters: parse and set the markers, build the three datasets
							 // from the same parser, then scroll to the newest bar.
							 refreshChartData();
							 setKLineData(klineChart);
							 IniVolumeData(volumeChart);
							 setMacdData(macdChart);
							 moveChartsToEnd();
							 }
						 }

						 @Override
						 public void onFailure(String msg) {
							 showTip(msg, false);
						 }
					 }
		);


	}


	@Override
	protected void initData() {
		// Reset so the first load after setup applies the initial zoom again.
		scaleOnUpdate = true;
		setupKLineChart();
		setupVolumeChart();
		setupMacdChart();
		setupChartListeners();
		// The markers are created after the listeners are set but before loadData, so they exist
		// before any response arrives.
		createMarkerViews();
		String date = "";
		SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Today's date, such as 2000-01-31 in yyyy-MM-dd form, is what loadData receives.
		date = mTimeFormat.format(new Date());
		if (getArguments() != null) {
			if (isAdded()) {
				// The stock code comes from the "bundle_data" argument; a missing or empty value
				// falls back to the app's default code.
				stockCode = getArguments().getString("bundle_data");
			}
			if (stockCode == null || stockCode.isEmpty()) {
				stockCode = youguApp.defaultCode;
			}
		} else {
			stockCode = youguApp.defaultCode;
		}

		loadData(stockCode, date);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_kline;
	}

	@Override
	public void onClick(View v) {
	}

	public void setStockCode(String code) {
		this.stockCode = code;
	}

	@Override
	protected void initListener() {

	}

	public void moveChartsToEnd() {
		// Turns off the initial zoom for later refreshes, so a reload keeps the user's zoom.
		scaleOnUpdate = false;

		// Scrolls to the last bar index: with 200 bars that is x 199, on all three charts so they
		// stay aligned.
		klineChart.moveViewToX(L_LineBeans.size() - 1);
		volumeChart.moveViewToX(L_LineBeans.size() - 1);
		macdChart.moveViewToX(L_LineBeans.size() - 1);
	}

}
