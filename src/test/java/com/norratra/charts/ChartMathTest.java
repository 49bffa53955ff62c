/*
 * Feeds DataParse small hand-built series and checks the moving averages, MACD, volume units and
 * the intraday price range against values worked out by hand. Each bar is given only the fields
 * its computation reads.
 */
package com.norratra.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norratra.kltool.DataParse;
import com.norratra.kltool.KLineBean;
import com.norratra.kltool.MyUtils;
import com.norratra.kltool.VolFormatter;
import com.norratra.model.HourKlineModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The computations the charts rest on, against values worked out by hand. */
@RunWith(RobolectricTestRunner.class)
public class ChartMathTest {
    /**
     * Pairs closes[i] with vols[i]; vols must be at least as long as closes, or the loop throws.
     */
    private static ArrayList<KLineBean> bars(float[] closes, float[] vols) {
        ArrayList<KLineBean> list = new ArrayList<>();
        for (int i = 0; i < closes.length; i++) {
            KLineBean b = new KLineBean();
            b.close = closes[i];
            b.vol = vols[i];
            list.add(b);
        }
        return list;
    }

    @Test
    public void movingAveragesOfCloseAndVolume() {
        DataParse p = new DataParse();
        ArrayList<KLineBean> list = bars(new float[]{1, 2, 3, 4, 5, 6}, new float[]{2, 4, 6, 8, 10, 12});
        p.initKLineMA(list);
        p.initVlumeMA(list);
        // Index 3 has only four closes behind it, so MA5 is NaN there, as is MA10 at index 5 with
        // six bars. Each entry's x index equals its bar index.
        assertTrue(Float.isNaN(p.getMa5DataL().get(3).getVal()));
        assertEquals(3f, p.getMa5DataL().get(4).getVal(), 1e-6);   // (1+2+3+4+5)/5
        assertEquals(4f, p.getMa5DataL().get(5).getVal(), 1e-6);   // (2+3+4+5+6)/5
        assertEquals(5, p.getMa5DataL().get(5).getXIndex());
        assertTrue(Float.isNaN(p.getMa10DataL().get(5).getVal()));
        assertEquals(6f, p.getMa5DataV().get(4).getVal(), 1e-6);   // (2+4+6+8+10)/5
        assertEquals(8f, p.getMa5DataV().get(5).getVal(), 1e-6);
    }

    @Test
    public void macdOfTwoCloses() {
        DataParse p = new DataParse();
        p.initMACD(bars(new float[]{10, 11}, new float[]{0, 0}));
        // Both averages start at the first close 10, so DIF is 0 on the first bar. DEA starts from
        // 0, so on the second bar it is just DIF * 2/10: 0.0797721 * 0.2 = 0.0159544, and MACD is
        // 2 * (0.0797721 - 0.0159544) = 0.1276354.
        assertEquals(0f, p.getDifData().get(0).getVal(), 1e-6);
        // EMA12 = 10*11/13 + 11*2/13 = 10.153846, EMA26 = 10*25/27 + 11*2/27 = 10.074074
        assertEquals(0.0797721f, p.getDifData().get(1).getVal(), 1e-5);
        assertEquals(0.0159544f, p.getDeaData().get(1).getVal(), 1e-5);   // DIF * 2/10
        assertEquals(0.1276353f, p.getMacdData().get(1).getVal(), 1e-5);  // 2 * (DIF - DEA)
    }

    @Test
    public void volumeUnits() {
        // A unit applies from 10000 up: 9999 has none. VolFormatter scales by its base and keeps
        // two decimals: 12345 with base 10000 becomes 1.2345, shown as 1.23 with the unit. With
        // base 10 no unit is added and 123 stays 123.00.
        assertEquals("", MyUtils.getVolUnit(9999));
        assertEquals("万", MyUtils.getVolUnit(10000));
        assertEquals("亿", MyUtils.getVolUnit(150000000));
        assertEquals("1.23万", new VolFormatter(10000).getFormattedValue(12345, null));
        assertEquals("1.50亿", new VolFormatter(100000000).getFormattedValue(150000000, null));
        assertEquals("123.00", new VolFormatter(10).getFormattedValue(123, null));
        assertEquals("1234.50", MyUtils.getDecimalFormatVol(1234.5f));
    }

    /**
     * Sets high and low to the close, so each minute's range comes from its open and close alone.
     */
    private static HourKlineModel minute(String open, String close, String vol) {
        HourKlineModel m = new HourKlineModel();
        m.setOpenPrice(open);
        m.setClosePrice(close);
        m.setMaxPrice(close);
        m.setMinPrice(close);
        m.setVolume(vol);
        return m;
    }

    @Test
    public void priceAndPercentRangeAroundTheOpen() {
        List<HourKlineModel> list = new ArrayList<>();
        list.add(minute("10", "10", "300"));
        list.add(minute("10", "10.5", "500"));
        list.add(minute("10.5", "9.8", "200"));
        DataParse p = new DataParse();
        p.parseMinutes(list);
        // the largest move from the open 10 is +0.5
        assertEquals(9.5f, p.getMin(), 1e-5);
        assertEquals(10.5f, p.getMax(), 1e-5);
        // Percents are the range edges relative to the open: ±0.5 / 10 = ±0.05. The volume maximum
        // is the largest minute volume, 500.
        assertEquals(-0.05f, p.getPercentMin(), 1e-6);
        assertEquals(0.05f, p.getPercentMax(), 1e-6);
        assertEquals(500f, p.getVolmax(), 0);
        assertEquals(9.8f, p.getDatas().get(2).cjprice, 1e-6);
        // a flat day still gets a range: 1% of the open
        list.subList(1, 3).clear();
        // Parsing again on the same DataParse replaces the earlier results. The one minute left
        // has close 10 = open, so the range falls back to 10 * 1% = 0.1, giving a minimum of 9.9.
        p.parseMinutes(list);
        assertEquals(9.9f, p.getMin(), 1e-5);
        assertEquals(0.01f, p.getPercentMax(), 1e-6);
    }
}
