/*
 * Displays one stock's intraday minute chart as two stacked charts: a price line with a percent
 * scale on top and a volume bar chart below. initView finds both charts and builds the time
 * labels, and initData picks the stock code and sends the first request. Each successful response
 * rebuilds the shared DataParse in data, then the axes, markers, cross-chart highlighting and
 * chart data, and then shows both charts. While the fragment is visible and resumed, a Timer
 * repeats the request once a minute. onPause and a hidden visibility hint stop the polling, and
 * onResume restarts it.
 */
package com.norratra.kline;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFargment;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.format.MoneyFormat;
import com.norratra.kltool.DataParse;
import com.norratra.kltool.HourCombinedChart;
import com.norratra.kltool.MinutesBean;
import com.norratra.kltool.MyBottomMarkerView;
import com.norratra.kltool.MyCombinedChartX;
import com.norratra.kltool.MyHMarkerView;
import com.norratra.kltool.MyLeftMarkerView;
import com.norratra.kltool.MyXAxis;
import com.norratra.kltool.MyYAxis;
import com.norratra.model.HourKlineModel;
import com.norratra.parser.ResponseParser;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HourKlineFragment extends BaseFargment implements View.OnClickListener {

	public static String EMPTY = "";

	protected HourCombinedChart priceChart;
	protected MyCombinedChartX volumeChart;
	/**
	 * The axis fields are assigned only in setupPriceChart and setupVolumeChart, so they stay null
	 * until the first successful response.
	 */
	protected MyXAxis priceXAxis;
	protected MyXAxis volumeXAxis;
	protected MyYAxis priceLeftAxis;
	protected MyYAxis priceRightAxis;
	protected MyYAxis volumeLeftAxis;
	protected MyYAxis volumeRightAxis;

	/**
	 * Time labels keyed by point index; renderPriceChart also reads them to find the combined
	 * midday label.
	 */
	protected SparseArray<String> xVals;

	/**
	 * Raw points from the latest response; each response replaces the list.
	 */
	private List<HourKlineModel> datas;
	protected DataParse data;

	/**
	 * timer and task are created together when polling starts and are cancelled and cleared
	 * together when it stops, so a non-null task means polling is running.
	 */
	private Timer timer;
	private String code;
	private TimerTask task;
	

	/**
	 * The code is stored under "bundle_data", the key initData reads back.
	 */
	public static HourKlineFragment getInstance(String param) {
		HourKlineFragment sf = new HourKlineFragment();
		Bundle b = new Bundle();
		b.putString("bundle_data", param);
		sf.setArguments(b);
		return sf;
	}

		
	@Override
	public void onResume() {
		
		super.onResume();
		// Calling setUserVisibleHint(true) reschedules polling; it won't return early here because
		// onPause already cleared task.
		if (refreshPaused && getUserVisibleHint()) {
			setUserVisibleHint(true);
		}
		refreshPaused = false;
	}

	/**
	 * True only between an onPause that stopped active polling and the following onResume.
	 */
	private boolean refreshPaused;

	@Override
	public void onPause() {
		
		super.onPause();
		// onResume restarts the polling that is stopped here.
		refreshPaused = task != null;
		// A cancelled Timer can't take new tasks, so it is dropped and recreated when polling
		// restarts.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	@Override
	protected void initView() {
		priceChart = (HourCombinedChart) findView(R.id.main_chart_price);
		volumeChart = (MyCombinedChartX) findView(R.id.main_chart_volume);

		// Labels are built before any data arrives, so renderPriceChart can rely on them.
		xVals = initXVals();
	}

	/**
	 * Both axes must already be assigned by the setup methods; called earlier, priceXAxis is null
	 * and this throws a NullPointerException.
	 */
	public void setXVals(SparseArray<String> vals) {
		priceXAxis.setXLabels(vals);
		volumeXAxis.setXLabels(vals);
	}

	@Override
	protected void initData() {
		// A missing or empty "bundle_data" argument falls back to youguApp.defaultCode.
		if (getArguments() != null) {
			code = getArguments().getString("bundle_data");
			if (code == null || code.isEmpty())
				code = youguApp.defaultCode;
		} else {
			code = youguApp.defaultCode;
		}
		
		// This first load happens at once; the timer only adds repeats.
		requestKlineData(code);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mainline;
	}

	@Override
	protected void initListener() {
	
	}

	@Override
	public void onClick(View arg0) {
	
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {

			// Returning here stops a second visible hint from scheduling a duplicate poll.
			if (task != null)
				return;
			if (timer == null)
				timer = new Timer();
			if (task == null)
				task = new TimerTask() {

					@Override
					public void run() {
						requestKlineData(code);
					}
				};
			// 60 * 1000 = 60000 ms, so the first repeat runs one minute after the fragment becomes
			// visible and then every minute, on the Timer's own thread.
			timer.schedule(task, 60 * 1000, 60 * 1000);

		} else {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (task != null) {
				task.cancel();
				task = null;
			}
		}

	}
	
	/**
	 * This only changes the code used by later timer requests. initData reassigns code from the
	 * arguments, so a value set before initData is replaced.
	 */
	public void setStockCode(String code){
		this.code = code;
	}
	
	/**
	 * 网络请求
	 */
	public void requestKlineData(String code) {
		
		// The request URL is ApiUrls.timeLineUrl with the stock code appended.
		NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.timeLineUrl + code, HttpMethod.GET, null, new HttpCallback(){

			@Override
			public void onStatus(int status) {
				// Statuses 0, 1 and 2 all open LoginActivity. Status 1 first shows a tip, status 2
				// first shows a toast saying the account is frozen, and other statuses do nothing.
				// Each branch first checks that the fragment still has an activity.
				if(status == 0){
					if(getActivity() == null)
						return;
				
					HourKlineFragment.this.navigateTo(LoginActivity.class);
				}else if(status == 1){
					if(getActivity() == null)
						return;
									
					HourKlineFragment.this.showTip(R.string.loginout_tip_other, false);
					HourKlineFragment.this.navigateTo(LoginActivity.class);
				}else if(status == 2){
					if(getActivity() == null)
						return;
									
					Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
					HourKlineFragment.this.navigateTo(LoginActivity.class);
				}
				
			}

			@Override
			public void onSuccess(String response) {
				datas = ResponseParser.parseHourKlineList(response);
				// If the fragment is detached or the list is empty, nothing is redrawn and the
				// charts keep their previous content.
				if(getActivity() == null || datas.size() <= 0 ){
					return;
				}
				parseData();

				// The setup calls assign the axis fields that setXVals uses, so they must run
				// before it. Rendering comes last so data is applied to configured axes.
				setupPriceChart();
				setupVolumeChart();
				setupHighlightListeners();
				setXVals(xVals);
				renderPriceChart(priceChart);
				renderVolumeChart(volumeChart);
				priceChart.setVisibility(View.VISIBLE);
				volumeChart.setVisibility(View.VISIBLE);	
			
			}

			@Override
			public void onFailure(String message) {
			
				// The server message is shown and the charts are left as they were.
				showTip(message, false);
			}
			
		});
	}
	
	/**
	 * parse data
	 */
	private void parseData() {
		// A fresh DataParse for each response keeps min, max and volume totals from an earlier
		// response from carrying over.
		data = new DataParse();
		data.parseMinutes(datas);
	}

	private void setupPriceChart() {
		// Zooming is turned off but dragging stays on. Each isAdded guard skips a resource lookup
		// when the callback arrives after the fragment is detached, leaving the library's default
		// colour.
		priceChart.setScaleEnabled(false);
		priceChart.setDrawBorders(true);
		priceChart.setBorderWidth(0.5f);
		priceChart.setDragEnabled(true);
		priceChart.setScaleYEnabled(false);

		if(isAdded())
		priceChart.setBorderColor(getResources().getColor(R.color.line));
		priceChart.setDescription("");

		priceChart.setHardwareAccelerationEnabled(false);
		priceChart.setMinOffset(0f);

		priceChart.setExtraOffsets(0f, 0f, 0f, 3);

		Legend legend = priceChart.getLegend();
		legend.setEnabled(false);

		priceXAxis = priceChart.getXAxis();
		priceXAxis.setDrawLabels(true);
		priceXAxis.setDrawAxisLine(false);
		priceXAxis.setDrawGridLines(true);
		priceXAxis.setPosition(XAxisPosition.BOTTOM);
		if(isAdded()){
		priceXAxis.setTextColor(getResources().getColor(R.color.text_color_common));
		priceXAxis.setGridColor(getResources().getColor(R.color.line));}
		priceXAxis.enableGridDashedLine(5f, 5f, 0f);
		priceXAxis.setYOffset(5.f);

		// The left axis shows prices inside the chart, with labels only at its minimum and
		// maximum.
		priceLeftAxis = priceChart.getAxisLeft();
		priceLeftAxis.setLabelCount(3, false);
		priceLeftAxis.setDrawLabels(true);
		priceLeftAxis.setDrawGridLines(false);
		priceLeftAxis.setDrawAxisLine(false);
		priceLeftAxis.setPosition(YAxisLabelPosition.INSIDE_CHART);
		priceLeftAxis.setShowOnlyMinMax(true);
		priceLeftAxis.disableGridDashedLine();
		if(isAdded())
		priceLeftAxis.setTextColor(getResources().getColor(R.color.text_color_common));

		priceRightAxis = priceChart.getAxisRight();
		priceRightAxis.setLabelCount(3, false);
		priceRightAxis.setDrawLabels(true);
		priceRightAxis.setDrawGridLines(true);
		priceRightAxis.setDrawAxisLine(false);
		priceRightAxis.setPosition(YAxisLabelPosition.INSIDE_CHART);
		if(isAdded())
		priceRightAxis.setGridColor(getResources().getColor(R.color.line));
		priceRightAxis.enableGridDashedLine(5f, 5f, 0f);
		// The right axis shows the same vertical range as percentages, formatted by
		// MoneyFormat.formatPercent.
		priceRightAxis.setValueFormatter(new YAxisValueFormatter() {

			@Override
			public String getFormattedValue(float value, YAxis yAxis) {
				return MoneyFormat.formatPercent(new BigDecimal(value));
			}
		});

		priceLeftAxis.setValueFormatter(new YAxisValueFormatter() {

			@Override
			public String getFormattedValue(float value, YAxis yAxis) {

				// "#0.00" always gives two decimals, e.g. 12.3 becomes "12.30" and 0.5 becomes
				// "0.50".
				DecimalFormat format = new DecimalFormat("#0.00");
				return format.format(value);
			}
		});
	}
	/**
	 * setMarkers
	 * @param data
	 * @param chart
	 */
	private void setPriceMarkers(DataParse data, HourCombinedChart chart) {
		// Markers are attached only while the fragment is attached. The price chart gets left,
		// bottom and horizontal markers, all reading from the same DataParse.
		if(isAdded()){
		MyLeftMarkerView lm =new MyLeftMarkerView(getActivity(), R.layout.mymarkerview);
		MyHMarkerView hm = new MyHMarkerView(getActivity(), R.layout.mymarkerview_line);
		MyBottomMarkerView bm = new MyBottomMarkerView(getActivity(), R.layout.mymarkerview);

		chart.setMarker(lm, bm, hm,data);
		}
	}
	
	private void setVolumeMarkers(DataParse data, MyCombinedChartX chart) {
		if(isAdded()){
		// The volume chart gets only left and horizontal markers, with no bottom marker.
		MyLeftMarkerView lm =new MyLeftMarkerView(getActivity(), R.layout.mymarkerview);
		MyHMarkerView hm = new MyHMarkerView(getActivity(), R.layout.mymarkerview_line);
		chart.setMarker(lm,hm,data);
		}
	}
	/**
	 * render price Line & Bar
	 * 
	 * @param combinedChart
	 */
	private void renderPriceChart(HourCombinedChart combinedChart) {
		setPriceMarkers(data, combinedChart);
		Log.e("###", data.getDatas().size() + "ee");
		// With zero points only the placeholder text is set and the chart data is left unchanged.
		if (data.getDatas().size() == 0) {
			combinedChart.setNoDataText("暂无数据");
		} else {

			// The left axis spans the price range and the right axis the matching percent range,
			// so one line height reads on both scales.
			combinedChart.getAxisLeft().setAxisMinValue(data.getMin());
			combinedChart.getAxisLeft().setAxisMaxValue(data.getMax());
			combinedChart.getAxisRight().setAxisMinValue(data.getPercentMin());
			combinedChart.getAxisRight().setAxisMaxValue(data.getPercentMax());

			// A dashed line at 0 on the percent axis, which is also set as the axis base value.
			LimitLine ll = new LimitLine(0f);
			if(isAdded())
			ll.setLineColor(getResources().getColor(R.color.text_third));
			ll.enableDashedLine(5f, 5f, 0f);
			ll.setLineWidth(1f);
			
			combinedChart.getAxisRight().addLimitLine(ll);
			combinedChart.getAxisRight().setBaseValue(0f);

			ArrayList<Entry> vals = new ArrayList<Entry>();
			ArrayList<Entry> vals1 = new ArrayList<Entry>();

			// add real values
			List<BarEntry> yVals2 = new ArrayList<BarEntry>();

			// Each index puts its price into vals. A null point instead adds NaN to both line
			// sets, which leaves a gap, and that is the only case in which vals1 receives entries.
			for (int i = 0, index = 0; i < data.getDatas().size(); i++, index++) {

				MinutesBean model = data.getDatas().get(i);

				if (model == null) {
					vals.add(new Entry(Float.NaN, i));
					vals1.add(new Entry(Float.NaN, i));
				} else if (!TextUtils.isEmpty(xVals.get(i)) && xVals.get(i).contains("/")) {
					// a combined label such as "11:30/13:00" skips one extra point
					i++;
				} else {
					// Trace for the label at 121, "11:30/13:00": i goes to 122 in the branch and
					// the loop moves it to 123, so neither 121 nor 122 gets a line or bar entry.
					vals.add(new Entry(data.getDatas().get(i).cjprice, i));
					// The same price is added as a bar, because the bars are what the user can
					// highlight here.
					yVals2.add(new BarEntry(data.getDatas().get(i).cjprice, i));
				}
			}

			// Set 0 is drawn in blue and set 1 in yellow; see createMaLineSet.
			List<ILineDataSet> sets0 = new ArrayList<ILineDataSet>();
			sets0.add(createMaLineSet(0, createXValues(), vals));
			sets0.add(createMaLineSet(1, createXValues(), vals1));

			LineData maLines = new LineData(createXValues(), sets0);
			maLines.setHighlightEnabled(false);

			// Transparent bars with a full-alpha red highlight act as touch targets over the line,
			// since line highlighting is disabled.
			BarDataSet set11 = new BarDataSet(yVals2, "");
			set11.setHighlightEnabled(true);

			set11.setHighLightAlpha(255);
			if(isAdded())
			set11.setHighLightColor(getResources().getColor(R.color.red));
			set11.setDrawValues(false);
			if(isAdded())
			set11.setColor(getResources().getColor(R.color.transparent));
			BarData barData = new BarData(createXValues(), set11);
			barData.setHighlightEnabled(true);

			// Bar and line data share one CombinedData so the two layers line up on the same 242 x
			// slots.
			CombinedData cd = new CombinedData(createXValues());
			cd.setData(barData);
			cd.setData(maLines);
			combinedChart.setData(cd);
			combinedChart.invalidate();
		}

	}

	private void setupVolumeChart() {
		volumeChart.setScaleEnabled(false);
		volumeChart.setDrawBorders(true);
		volumeChart.setBorderWidth(0.5f);
		volumeChart.setDragEnabled(true);
		volumeChart.setScaleYEnabled(false);
		if(isAdded())
		volumeChart.setBorderColor(getResources().getColor(R.color.line));

		volumeChart.setDescription("");

		volumeChart.setHardwareAccelerationEnabled(false);
		volumeChart.setMinOffset(1f);

		volumeChart.setExtraOffsets(0, 0f, 0f, 0);
		Legend legend = volumeChart.getLegend();

		legend.setEnabled(false);

		volumeXAxis = volumeChart.getXAxis();
		// The volume x axis is hidden; time labels appear only under the price chart.
		volumeXAxis.setEnabled(false);

		volumeLeftAxis = volumeChart.getAxisLeft();
		// Both volume axes start at 0, so bar heights stay proportional to volume.
		volumeLeftAxis.setAxisMinValue(0f);
		volumeLeftAxis.setShowMaxAndUnit("0");
		volumeLeftAxis.setPosition(YAxisLabelPosition.INSIDE_CHART);
		volumeLeftAxis.setDrawLabels(true);
		volumeLeftAxis.setDrawGridLines(false);
		volumeLeftAxis.setDrawAxisLine(false);

		volumeRightAxis = volumeChart.getAxisRight();
		volumeRightAxis.setAxisMinValue(0f);
		volumeRightAxis.setShowOnlyMinMax(true);
		volumeRightAxis.setPosition(YAxisLabelPosition.INSIDE_CHART);
		volumeRightAxis.setDrawLabels(true);
		volumeRightAxis.setDrawGridLines(false);
		volumeRightAxis.enableGridDashedLine(1f, 1f, 0f);
		volumeRightAxis.setDrawAxisLine(false);
		if(isAdded()){
		volumeRightAxis.setTextColor(getResources().getColor(R.color.text_color_common));
		volumeLeftAxis.setTextColor(getResources().getColor(R.color.text_color_common));}
		
		volumeRightAxis.setValueFormatter(new YAxisValueFormatter() {

			@Override
			public String getFormattedValue(float value, YAxis yAxis) {
				return MoneyFormat.formatCompact(new BigDecimal(value));
			}
		});

		volumeLeftAxis.setValueFormatter(new YAxisValueFormatter() {

			@Override
			public String getFormattedValue(float value, YAxis yAxis) {
				// The left axis labels its value as the current volume; renderVolumeChart sets
				// that axis maximum to the latest point's cjnum.
				return "当前量 " + MoneyFormat.formatCompact(new BigDecimal(value));
			}
		});

	}

	/**
	 * render Volume Value & line
	 * 
	 * @param combinedChart
	 */
	private void renderVolumeChart(MyCombinedChartX combinedChart) {
	
		setVolumeMarkers(data, combinedChart);
		if (data.getDatas() != null && !data.getDatas().isEmpty()) {
			// index points to the last, most recent minute.
			int index = data.getDatas().size() - 1;

			combinedChart.getAxisLeft().setAxisMaxValue(data.getDatas().get(index).cjnum);
			// Bars depend on the right axis, so getVolmax sets the top of the visible bar range.
			combinedChart.getAxisRight().setAxisMaxValue(data.getVolmax());

			ArrayList<Entry> vals1 = new ArrayList<Entry>();
	
			// bar chart
			List<BarEntry> yVals2 = new ArrayList<BarEntry>();

			for (int i = 0, index1 = 0; i < data.getDatas().size(); i++, index1++) {

				// index1 advances with i, so this is the same element as data.getDatas().get(i).
				MinutesBean model = data.getDatas().get(index1);

				// A null point becomes a NaN bar. Any other point becomes a bar carrying high,
				// low, open, close and cjnum, plus a zero entry in vals1.
				if (model == null) {
					yVals2.add(new BarEntry(Float.NaN, i));
				} else {
					vals1.add(new Entry(0, i));
					yVals2.add(new BarEntry(i, model.high, model.low, model.open, model.close, model.cjnum));
				}
			}
	
			
			BarDataSet set12 = new BarDataSet(yVals2, "成交量");
			set12.setBarSpacePercent(60f);
			if(isAdded())
			set12.setHighLightColor(getResources().getColor(R.color.red));
			set12.setHighLightAlpha(255);
					
			set12.setDrawValues(false);

	        set12.setHighlightEnabled(true);

			List<Integer> colors = new ArrayList<Integer>();
			// The two colours are added only while attached; if the fragment is detached, the list
			// passed to setColors is empty.
			if(isAdded()){
			colors.add(getResources().getColor(R.color.increasing_color));
			colors.add(getResources().getColor(R.color.decreasing_color));}
			set12.setColors(colors);

			set12.setAxisDependency(AxisDependency.RIGHT);
			
			BarData barData = new BarData(createXValues(), set12);
			
		
			List<ILineDataSet> sets1 = new ArrayList<ILineDataSet>();
			sets1.add(createMaLineSet(2, createXValues(), vals1));
		
			LineData lineData = new LineData(createXValues(), sets1);
			lineData.setHighlightEnabled(false);

		
			// Only the bar data goes into the combined data, so the volume chart shows bars alone.
			CombinedData cd = new CombinedData(createXValues());
			cd.setData(barData);
			combinedChart.setData(cd);
			combinedChart.invalidate();
		}

	}
	/**
	 * createMALineSets
	 * @param type
	 * @param xValues
	 * @param vals
	 * @return
	 */
	@NonNull
	private LineDataSet createMaLineSet(int type, String[] xValues, ArrayList<Entry> vals) {
		// The type picks the colour: 0 is blue, 1 is yellow and anything else is transparent. The
		// two LEFT calls after the branch override its axis choice, so every returned set depends
		// on the left axis.
		LineDataSet set1;
		set1 = new LineDataSet(vals, "ma" + type);
		set1.setHighlightEnabled(false);
		set1.setDrawValues(false); // no data value
		set1.setDrawFilled(true);
		
		
		if (type == 0) {
			set1.setAxisDependency(AxisDependency.LEFT);

			if(isAdded())
			set1.setColor(getResources().getColor(R.color.minute_blue));
		} else if (type == 1) {
			set1.setAxisDependency(AxisDependency.RIGHT);
			if(isAdded())
			set1.setColor(getResources().getColor(R.color.minute_yellow));
		} else {
			set1.setAxisDependency(AxisDependency.RIGHT);
			if(isAdded())
			set1.setColor(getResources().getColor(R.color.transparent));
		}
		set1.setAxisDependency(AxisDependency.LEFT);
		set1.setLineWidth(1f);
		set1.setDrawCircles(false);
		set1.setAxisDependency(AxisDependency.LEFT);

		return set1;
	}

	/**
	 * Each chart mirrors its selection onto the other at the same x index, and clearing one clears
	 * the other.
	 */
	private void setupHighlightListeners() {
		priceChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

			@Override
			public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
				Highlight high = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
				// Moves the touch Y into the volume chart's frame by subtracting the price chart
				// height, e.g. a touch at 300 px on a 400 px chart gives -100.
				float dif = h.getTouchY() - priceChart.getHeight();
				high.setTouchY(dif);

				// The volume chart is queried at the same x index. Its touch Y value is copied, or
				// 0 is used when it finds no highlight.
				Highlight h1 = volumeChart.getHighlightByTouchPoint(h.getXIndex(), dif);
				if (h1 == null) {
					high.setTouchYValue(0);
				} else {
					high.setTouchYValue(h1.getTouchYValue());
				}
				volumeChart.highlightValues(new Highlight[] { high });
			}

			@Override
			public void onNothingSelected() {
				volumeChart.highlightValue(null);
			}
		});

		volumeChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

				Highlight high = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
				// The reverse step adds the price chart height, e.g. 50 px in the volume chart
				// becomes 450 px for a 400 px price chart.
				float dif = h.getTouchY() + priceChart.getHeight();
				high.setTouchY(dif);
				Highlight h1 = priceChart.getHighlightByTouchPoint(h.getXIndex(), dif);
				if (h1 == null) {
					high.setTouchYValue(0);
				} else {
					high.setTouchYValue(h1.getTouchYValue());
				}
				priceChart.highlightValues(new Highlight[] { high });

			}

			@Override
			public void onNothingSelected() {
				// Clearing a selection on the volume chart also clears the price chart's
				// highlight.
				priceChart.highlightValue(null);
			}
		});

	}

	/**
	 * empty x values, one slot per minute point
	 * @return
	 */
	public String[] createXValues() {
		// 242 null slots cover indices 0 to 241, matching the last label at 241. This fixes the x
		// range to the full session however many points arrived.
		return new String[242];
	}
	/**
	 * xvalues
	 * @return
	 */
	private SparseArray<String> initXVals() {

		// Five labels at indices 0, 60, 121, 182 and 241. The one at 121 joins the morning close
		// and afternoon open, and its "/" also triggers the point skip in renderPriceChart.
		SparseArray<String> xVals = new SparseArray<String>();
		xVals.put(0, "09:30");
		xVals.put(60, "10:30");
		xVals.put(121, "11:30/13:00");
		xVals.put(182, "14:00");
		xVals.put(241, "15:00");
		return xVals;
	}

}
