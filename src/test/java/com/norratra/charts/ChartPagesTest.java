/*
 * Opens each chart fragment inside an ActCommon activity and checks the data its charts receive
 * once StandIn's series arrive. It covers the stock day, week, month and intraday pages, and the
 * futures time-sharing, hand, day, five-minute and one-day minute pages. host adds the fragment
 * with commitNow so its view exists at once, and await runs the main looper while replies come in.
 * checkKLinePage checks that the candle, volume and MACD charts share one set of x labels. The
 * touch tests send raw MotionEvents to the candle chart and read the highlights of all three
 * charts.
 */
package com.norratra.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.norratra.app.R;
import com.norratra.kline.DayKLineFragment;
import com.norratra.kline.HourKlineFragment;
import com.norratra.kline.MonthKLineFragment;
import com.norratra.kline.WeekKLineFragment;
import com.norratra.ui.base.ActCommon;
import com.google.gson.Gson;
import com.norratra.model.future.FutureDetailModel;
import com.norratra.ui.frag.kline.FragFutureKLineDay;
import com.norratra.ui.frag.kline.FragFutureKLineHand;
import com.norratra.ui.frag.kline.FragFutureKLineMinute;
import com.norratra.ui.frag.kline.FragFutureKLineMinuteOne1;
import com.norratra.ui.frag.kline.FragFutureKLineMinutefive;
import com.norratra.view.kline.MasterView;
import com.norratra.view.kline.Quotes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandIn;

/** Each chart page, hosted in ActCommon, fills its charts from the stand-in's series. */
@RunWith(RobolectricTestRunner.class)
public class ChartPagesTest {
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    /**
     * Loops until the condition holds or 15 s pass, then asserts it once more, so a condition that
     * turns true on the final step still passes.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static <F extends Fragment> F host(F fragment) {
        // The activity is built from ActCommon.createIntent with Object.class and no bundle, and
        // the fragment under test is added by hand. commitNow runs the transaction before
        // returning, so getView() is non-null for the caller.
        ActCommon act = Robolectric.buildActivity(ActCommon.class,
                ActCommon.createIntent(RuntimeEnvironment.getApplication(), Object.class, "chart", null)).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(R.id.common_content, fragment).commitNow();
        return fragment;
    }

    static CombinedChart chart(Fragment f, int id) {
        return (CombinedChart) f.getView().findViewById(id);
    }

    static String today() {
        // Uses the default time zone and the yyyy-MM-dd form of the day charts' x labels, so the
        // result can be compared with them directly.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Candles, volume bars and MACD over the same x labels, the last one today; returns the candle count. */
    private static int checkKLinePage(Fragment f) throws Exception {
        CombinedChart k = chart(f, R.id.kline_chart_k);
        // Only the candle chart is waited on; the volume and MACD charts are read straight after,
        // so they must be filled by then. Each chart needs one entry per candle: n candles, n x
        // labels, n volume bars and n MACD bars.
        await(() -> k.getData() != null);
        CombinedData kd = k.getData();
        int n = kd.getCandleData().getDataSets().get(0).getEntryCount();
        assertEquals(n, kd.getXValCount());
        assertEquals(4, kd.getLineData().getDataSetCount());
        CombinedData vd = chart(f, R.id.kline_chart_volume).getData();
        assertEquals(n, vd.getBarData().getDataSets().get(0).getEntryCount());
        CombinedData md = chart(f, R.id.kline_chart_charts).getData();
        assertEquals(n, md.getBarData().getDataSets().get(0).getEntryCount());
        assertEquals(2, md.getLineData().getDataSetCount());
        return n;
    }

    @Test
    public void stockDayWeekMonthKLines() throws Exception {
        DayKLineFragment day = host(DayKLineFragment.newInstance("600036"));
        // from a thousand days ago up to today, both included
        assertEquals(1001, checkKLinePage(day));
        List<String> x = chart(day, R.id.kline_chart_k).getData().getXVals();
        assertEquals(today(), x.get(x.size() - 1));
        // 1001 days is exactly 143 weeks, but calendar week boundaries can split the span into
        // 144. Likewise the span of about 33 months can touch 34 calendar months.
        int weeks = checkKLinePage(host(WeekKLineFragment.newInstance("600036")));
        assertTrue(weeks >= 143 && weeks <= 144);
        int months = checkKLinePage(host(MonthKLineFragment.newInstance("600036")));
        assertTrue(months >= 33 && months <= 34);
    }

    @Test
    public void stockIntradayLineWithPercentAxisAndVolume() throws Exception {
        HourKlineFragment f = host(HourKlineFragment.getInstance("600036"));
        CombinedChart price = chart(f, R.id.main_chart_price);
        await(() -> price.getData() != null);
        // The first line set of the price chart holds one entry per minute; each must lie within
        // the left axis range, with 0.001 allowed for float rounding.
        List<Entry> line = ((LineDataSet) price.getData().getLineData().getDataSets().get(0)).getYVals();
        assertTrue(line.size() > 0);
        // the price range is symmetric around the day's opening price, the percent range around 0
        float min = price.getAxisLeft().getAxisMinimum(), max = price.getAxisLeft().getAxisMaximum();
        for (Entry e : line) {
            assertTrue(e.getVal() >= min - 0.001f && e.getVal() <= max + 0.001f);
        }
        YAxis percent = price.getAxisRight();
        assertEquals(-percent.getAxisMinimum(), percent.getAxisMaximum(), 1e-6);
        // percent labels: three steps each side of the base 0
        assertEquals(7, percent.mEntryCount);
        // Seven labels at equal steps from min to max put 0 at index 3 and the maximum at index 6.
        assertEquals(0f, percent.mEntries[3], 1e-6);
        assertEquals(percent.getAxisMaximum(), percent.mEntries[6], 1e-6);
        CombinedChart volume = chart(f, R.id.main_chart_volume);
        // one volume bar a minute; the price chart skips the slots of the midday label (121, 122)
        int minutes = volume.getData().getBarData().getDataSets().get(0).getEntryCount();
        // Worked cases: with 121 minutes no slot is skipped, with 122 one is skipped, and from 123
        // on two are, so the price chart has minutes - 2 bars.
        assertEquals(minutes - Math.max(0, Math.min(2, minutes - 121)),
                price.getData().getBarData().getDataSets().get(0).getEntryCount());
    }

    @Test
    public void futuresTimeSharingLine() throws Exception {
        FragFutureKLineMinute f = host(FragFutureKLineMinute.newInstance("CL/2401"));
        MasterView chart = (MasterView) f.getView().findViewById(R.id.main_chart_price);
        await(() -> !chart.getQuotes().isEmpty());
        int n = chart.getQuotes().size();
        // one bar per minute since midnight, up to this minute
        Date first = chart.getQuotes().get(0).t;
        assertEquals("00:00", new SimpleDateFormat("HH:mm").format(first));
        // At 00:05, five minutes have passed, so six bars are expected; the tolerance of one
        // covers a minute boundary crossed between loading and this check.
        assertTrue(Math.abs((System.currentTimeMillis() - first.getTime()) / 60000 + 1 - n) <= 1);
        // a live quote fills the order book and moves this minute's bar (a later minute adds one)
        StringBuilder json = new StringBuilder("{\"openPrice\":72.5,\"highPrice\":73,\"lowPrice\":72,\"lastPrice\":99.99");
        // Level 1 keys carry no suffix, and levels 2 to 5 end in the level number. Asks are 80 +
        // level with size level, and bids are 70 - level with size 10 + level.
        for (int level = 1; level <= 5; level++) {
            String l = level == 1 ? "" : String.valueOf(level);
            json.append(",\"askPrice").append(l).append("\":").append(80 + level).append(",\"askSize").append(l).append("\":").append(level)
                    .append(",\"bidPrice").append(l).append("\":").append(70 - level).append(",\"bidSize").append(l).append("\":").append(10 + level);
        }
        FutureDetailModel detail = new Gson().fromJson(json.append("}").toString(), FutureDetailModel.class);
        f.updateDetail(detail, new Date());
        // Worked values: tv_askprice1 is checked against bidPrice 70 - 1 = 69, tv_asknum5 against
        // bidSize5 10 + 5 = 15, and tv_bidprice5 against askPrice5 80 + 5 = 85.
        assertEquals("69", ((TextView) f.getView().findViewById(R.id.tv_askprice1)).getText().toString());
        assertEquals("15", ((TextView) f.getView().findViewById(R.id.tv_asknum5)).getText().toString());
        assertEquals("85", ((TextView) f.getView().findViewById(R.id.tv_bidprice5)).getText().toString());
        Quotes last = chart.getQuotes().get(chart.getQuotes().size() - 1);
        // The last price 99.99 lies above the quoted high 73, yet the current bar's close and high
        // both become 99.99, so the bar follows the live price.
        assertEquals(99.99, last.c, 1e-9);
        assertEquals(99.99, last.h, 1e-9);
        int bars = chart.getQuotes().size();
        // A quote stamped one minute later opens a new bar instead of updating the last one.
        f.updateDetail(detail, new Date(System.currentTimeMillis() + 60000));
        assertEquals(bars + 1, chart.getQuotes().size());
    }

    @Test
    public void futuresHandShowsTheContractsFigures() throws Exception {
        FragFutureKLineHand f = host(FragFutureKLineHand.newInstance("CL/2401"));
        TextView open = (TextView) f.getView().findViewById(R.id.tv_openprice);
        await(() -> open.getText().length() > 0);
        assertEquals("72.5", open.getText().toString());
        assertEquals("72.5", ((TextView) f.getView().findViewById(R.id.tv_yesterdayprice)).getText().toString());
    }

    @Test
    public void futuresDayAndFiveMinuteKLines() throws Exception {
        FragFutureKLineDay day = host(FragFutureKLineDay.newInstance("CL/2401"));
        assertEquals(1001, checkKLinePage(day));
        FragFutureKLineMinutefive five = host(FragFutureKLineMinutefive.newInstance("CL/2401"));
        checkKLinePage(five);
        List<String> x = chart(five, R.id.kline_chart_k).getData().getXVals();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The five-minute labels start at midnight today and step by 5 * 60000 = 300000 ms.
        assertEquals(today() + " 00:00", x.get(0));
        assertEquals(5 * 60000, f.parse(x.get(1)).getTime() - f.parse(x.get(0)).getTime());
    }

    @Test
    public void oneDayMinutesDragRightLoadsThePreviousDay() throws Exception {
        FragFutureKLineMinuteOne1 f = host(withCode(new FragFutureKLineMinuteOne1(), "CL/2401"));
        CombinedChart k = chart(f, R.id.kline_chart_k);
        await(() -> k.getData() != null);
        int today = k.getData().getXValCount();
        // Scrolls to the first label, so the rightward drag from x 100 to 160 pulls past the left
        // edge, which asks for the earlier day.
        k.moveViewToX(0);
        long t = SystemClock.uptimeMillis();
        k.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        k.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 160, 100, 0));
        k.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 160, 100, 0));
        await(() -> k.getData().getXValCount() > today);
        List<String> x = k.getData().getXVals();
        // A full earlier day of 24 * 60 = 1440 minutes is put in front, so today's first label
        // moves to index 1440. Labels are compared as strings, which orders the yyyy-MM-dd
        // prefixes by date.
        assertEquals(today + 1440, x.size());
        assertTrue(x.get(0).compareTo(today()) < 0);
        assertEquals(today(), x.get(1440).substring(0, 10));
    }

    /**
     * FragFutureKLineMinuteOne1 is built with its constructor, so the contract code is put under
     * "bundle_data" by hand.
     */
    static <F extends Fragment> F withCode(F f, String code) {
        android.os.Bundle b = new android.os.Bundle();
        b.putString("bundle_data", code);
        f.setArguments(b);
        return f;
    }

    @Test
    public void tapHighlightsTheSameBarInAllThreeCharts() throws Exception {
        DayKLineFragment f = host(DayKLineFragment.newInstance("600036"));
        checkKLinePage(f);
        CombinedChart k = chart(f, R.id.kline_chart_k);
        // Taps the middle of the candle chart with a down and an up event at the same point.
        float x = k.getWidth() / 2f, y = k.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        k.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        k.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Highlight h = k.getHighlighted()[0];
        // The highlight keeps the tapped y, and its value lies inside the left axis range. The
        // volume and MACD charts must highlight the same x index.
        assertEquals(y, h.getTouchY(), 0.01f);
        assertTrue(h.getTouchYValue() > k.getAxisLeft().getAxisMinimum() && h.getTouchYValue() < k.getAxisLeft().getAxisMaximum());
        assertEquals(h.getXIndex(), chart(f, R.id.kline_chart_volume).getHighlighted()[0].getXIndex());
        assertEquals(h.getXIndex(), chart(f, R.id.kline_chart_charts).getHighlighted()[0].getXIndex());
        assertNotNull(k.getData().getEntryForHighlight(h));
    }
}
