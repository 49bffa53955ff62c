/*
 * All series live in fields of one instance, so a chart screen keeps a single DataParse. Parse a
 * reply, run the init methods on the bar list to be drawn, then read the getters. Getters hand out
 * the stored lists themselves, and the moving-average and MACD getters return null until their
 * init method has run. volmax is shared: initLineDatas and parseMinutes both reset it, so it holds
 * the value from whichever ran last.
 */
package com.norratra.kltool;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.norratra.model.HourKlineModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns chart replies into chart entries. K lines: parseKLine reads the bars of a reply's "result"
 * (oldest first: time, openPrice, highPrice, lowPrice, closePrice, volume); a later reply's bars
 * that are older than the bars held go before them (getTempKLineDatas is the last reply's
 * batch). initLineDatas makes the x labels, candles and volume bars; initKLineMA and initVlumeMA
 * the 5/10/20/30 moving averages of close and volume (NaN until enough bars); initMACD the
 * MACD(12, 26, 9): DIF = EMA12 - EMA26 of close, DEA = EMA9 of DIF, bar = 2 * (DIF - DEA).
 * Intraday lines: parseMinutes makes one bean per minute and a price range symmetric around the
 * day's opening price, with the same range as a fraction of it for the percent axis.
 */
public class DataParse {
    /**
     * The merged bars of every reply parsed so far, oldest first.
     */
    private ArrayList<KLineBean> kDatas = new ArrayList<>();
    private ArrayList<KLineBean> tempKDatas = new ArrayList<>();
    private ArrayList<MinutesBean> datas = new ArrayList<>();
    private ArrayList<String> xVals = new ArrayList<>();
    private ArrayList<CandleEntry> candleEntries = new ArrayList<>();
    private ArrayList<BarEntry> barEntries = new ArrayList<>();
    private ArrayList<Entry> ma5DataL, ma10DataL, ma20DataL, ma30DataL;
    private ArrayList<Entry> ma5DataV, ma10DataV, ma20DataV, ma30DataV;
    private ArrayList<BarEntry> macdData;
    private ArrayList<Entry> deaData, difData;
    private float volmax, min, max, percentMin, percentMax;

    public void parseKLine(JSONObject object) {
        tempKDatas = new ArrayList<>();
        // A null object or a missing "result" gives an empty batch, leaving kDatas unchanged.
        JSONArray array = object == null ? null : object.optJSONArray("result");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            KLineBean bean = new KLineBean();
            bean.date = o.optString("time");
            // optDouble gives NaN for a missing or non-numeric field, so such a bar carries NaN
            // prices.
            bean.open = (float) o.optDouble("openPrice");
            bean.high = (float) o.optDouble("highPrice");
            bean.low = (float) o.optDouble("lowPrice");
            bean.close = (float) o.optDouble("closePrice");
            bean.vol = (float) o.optDouble("volume");
            tempKDatas.add(bean);
        }
        String first = kDatas.isEmpty() ? null : kDatas.get(0).date;
        ArrayList<KLineBean> merged = new ArrayList<>();
        for (KLineBean bean : tempKDatas) {
            // Dates are compared as text, which orders them correctly only when every time has the
            // same fixed-width form. Bars at or after the first held bar are dropped. For example,
            // with held bars starting at time T, a reply holding one bar before T and one at T
            // adds only the earlier one.
            if (first == null || bean.date.compareTo(first) < 0) {
                merged.add(bean);
            }
        }
        merged.addAll(kDatas);
        kDatas = merged;
    }

    public ArrayList<KLineBean> getKLineDatas() {
        return kDatas;
    }

    public ArrayList<KLineBean> getTempKLineDatas() {
        return tempKDatas;
    }

    public void initLineDatas(ArrayList<KLineBean> list) {
        // Rebuilt from scratch on each call; a bar's index in list is its x position in every
        // series.
        xVals = new ArrayList<>();
        candleEntries = new ArrayList<>();
        barEntries = new ArrayList<>();
        volmax = 0;
        for (int i = 0; i < list.size(); i++) {
            KLineBean b = list.get(i);
            xVals.add(b.date);
            candleEntries.add(new CandleEntry(i, b.high, b.low, b.open, b.close));
            barEntries.add(new BarEntry(i, b.high, b.low, b.open, b.close, b.vol));
            volmax = Math.max(volmax, b.vol);
        }
    }

    public ArrayList<String> getXVals() {
        return xVals;
    }

    public ArrayList<CandleEntry> getCandleEntries() {
        return candleEntries;
    }

    public ArrayList<BarEntry> getBarEntries() {
        return barEntries;
    }

    public float getVolmax() {
        return volmax;
    }

    /** Average close of the n bars ending at each bar; NaN for the first n - 1. */
    private static ArrayList<Entry> closeMA(ArrayList<KLineBean> list, int n) {
        ArrayList<Entry> entries = new ArrayList<>();
        float sum = 0;
        for (int i = 0; i < list.size(); i++) {
            sum += list.get(i).close;
            // Sliding window: from i = n on, the close leaving the window is subtracted. For n = 5
            // and closes 1 to 6, i = 4 gives 15 / 5 = 3 and i = 5 gives 20 / 5 = 4.
            if (i >= n) {
                sum -= list.get(i - n).close;
            }
            entries.add(new Entry(i >= n - 1 ? sum / n : Float.NaN, i));
        }
        return entries;
    }

    private static ArrayList<Entry> volumeMA(ArrayList<KLineBean> list, int n) {
        ArrayList<Entry> entries = new ArrayList<>();
        // VMAEntity does the averaging; this only pairs each value with its bar index.
        ArrayList<Float> mas = new VMAEntity(list, n).getMAs();
        for (int i = 0; i < mas.size(); i++) {
            entries.add(new Entry(mas.get(i), i));
        }
        return entries;
    }

    public void initKLineMA(ArrayList<KLineBean> list) {
        ma5DataL = closeMA(list, 5);
        ma10DataL = closeMA(list, 10);
        ma20DataL = closeMA(list, 20);
        ma30DataL = closeMA(list, 30);
    }

    public ArrayList<Entry> getMa5DataL() {
        return ma5DataL;
    }

    public ArrayList<Entry> getMa10DataL() {
        return ma10DataL;
    }

    public ArrayList<Entry> getMa20DataL() {
        return ma20DataL;
    }

    public ArrayList<Entry> getMa30DataL() {
        return ma30DataL;
    }

    public void initVlumeMA(ArrayList<KLineBean> list) {
        ma5DataV = volumeMA(list, 5);
        ma10DataV = volumeMA(list, 10);
        ma20DataV = volumeMA(list, 20);
        ma30DataV = volumeMA(list, 30);
    }

    public ArrayList<Entry> getMa5DataV() {
        return ma5DataV;
    }

    public ArrayList<Entry> getMa10DataV() {
        return ma10DataV;
    }

    public ArrayList<Entry> getMa20DataV() {
        return ma20DataV;
    }

    public ArrayList<Entry> getMa30DataV() {
        return ma30DataV;
    }

    public void initMACD(ArrayList<KLineBean> list) {
        macdData = new ArrayList<>();
        deaData = new ArrayList<>();
        difData = new ArrayList<>();
        float ema12 = 0, ema26 = 0, dea = 0;
        for (int i = 0; i < list.size(); i++) {
            float close = list.get(i).close;
            // The first close seeds both EMAs, so the first DIF, DEA and bar are all 0.
            if (i == 0) {
                ema12 = close;
                ema26 = close;
            } else {
                // Each EMA weights the new close by 2 / (N + 1): 2/13 for N = 12 and 2/27 for N =
                // 26. From ema12 = 10 and close 13: 10 * 11 / 13 + 13 * 2 / 13 = 136 / 13 ≈ 10.46.
                ema12 = ema12 * 11 / 13 + close * 2 / 13;
                ema26 = ema26 * 25 / 27 + close * 2 / 27;
            }
            float dif = ema12 - ema26;
            // DEA uses the weight 2 / 10, that is 2 / (9 + 1), and is seeded with the first DIF.
            dea = i == 0 ? dif : dea * 8 / 10 + dif * 2 / 10;
            difData.add(new Entry(dif, i));
            deaData.add(new Entry(dea, i));
            // For DIF 0.3 and DEA 0.1 the bar is (0.3 - 0.1) * 2 = 0.4.
            macdData.add(new BarEntry((dif - dea) * 2, i));
        }
    }

    public ArrayList<BarEntry> getMacdData() {
        return macdData;
    }

    public List<Entry> getDeaData() {
        return deaData;
    }

    public List<Entry> getDifData() {
        return difData;
    }

    private static float number(String s) {
        // Null or empty text counts as 0; any other text that is not a number makes
        // Float.parseFloat throw NumberFormatException out of parseMinutes.
        return s == null || s.isEmpty() ? 0f : Float.parseFloat(s);
    }

    public void parseMinutes(List<HourKlineModel> list) {
        datas = new ArrayList<>();
        volmax = 0;
        for (HourKlineModel m : list) {
            MinutesBean b = new MinutesBean();
            b.time = m.getTime();
            b.open = number(m.getOpenPrice());
            b.close = number(m.getClosePrice());
            b.high = number(m.getMaxPrice());
            b.low = number(m.getMinPrice());
            // cjprice copies close, and the price range below is taken from cjprice.
            b.cjprice = b.close;
            b.cjnum = number(m.getVolume());
            volmax = Math.max(volmax, b.cjnum);
            datas.add(b);
        }
        if (datas.isEmpty()) {
            // With no minutes, min, max and the percent bounds keep whatever the previous call
            // left.
            return;
        }
        // diff is the furthest any minute's cjprice strays from the first open, in either
        // direction. With base 10 and prices 9.8 and 10.5, diff is 0.5. The range is then 9.5 to
        // 10.5 and the percent bounds -0.05 to 0.05.
        float base = datas.get(0).open;
        float diff = 0;
        for (MinutesBean b : datas) {
            diff = Math.max(diff, Math.abs(b.cjprice - base));
        }
        if (diff == 0) {
            // A flat day would give a zero-height range, so it is widened to 1 % of base on each
            // side, e.g. 9.9 to 10.1 for base 10.
            diff = base / 100f;
        }
        min = base - diff;
        max = base + diff;
        // A base of 0 would divide by zero, so the percent bounds are then both 0.
        percentMin = base == 0 ? 0 : -diff / base;
        percentMax = -percentMin;
    }

    public ArrayList<MinutesBean> getDatas() {
        return datas;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public float getPercentMin() {
        return percentMin;
    }

    public float getPercentMax() {
        return percentMax;
    }
}
