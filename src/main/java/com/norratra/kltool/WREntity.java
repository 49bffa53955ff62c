/*
 * Computes a Williams %R value per candle and stores it in WRs in input order: 100 * (highest high
 * - close) / (highest high - lowest low) over a window ending at that candle. getHighAndLowByK
 * finds the window's extremes. With calcDay 0 the constructor instead tracks running extremes from
 * the first candle. Candles before index calcDay - 1 get defaultValue, which is NaN by default.
 */
package com.norratra.kltool;

import java.util.ArrayList;
import java.util.List;

public class WREntity {
    /**
     * 威廉指标集合
     */
    private ArrayList<Float> WRs=new ArrayList<>();

    public WREntity(List<KLineBean> kLineDatas, int calcDay) { this(kLineDatas,calcDay,Float.NaN); }

    public WREntity(List<KLineBean> kLineDatas, int calcDay,float defaultValue) {


        ArrayList<Float> RSVs = new ArrayList<>();
        float max = 0f;
        float min = 0f;
        float WR = 0f;
        int firstWRIndex = calcDay - 1;
        //WR的计算公式:(calcDay天内最高price-当前close价格) / (calcDay天内最高price -calcDay天内最低price) * 100;(至少需要calcDay天的数据后才能计算)
        if (kLineDatas != null && kLineDatas.size() > 0) {
            // The first candle seeds max, min and the current candle, so index 0 is computed from
            // its own high and low when calcDay is 0 or 1.
            KLineBean kLineDataAtStartIndex = kLineDatas.get(0);
            max = kLineDataAtStartIndex.high;
            min = kLineDataAtStartIndex.low;
            for (int i = 0; i < kLineDatas.size(); i++) {
                if (i > 0) {
                    if (calcDay != 0) {
                        kLineDataAtStartIndex = kLineDatas.get(i);
                        Float[] highAndLowByK = getHighAndLowByK(i - calcDay + 1, i, (ArrayList<KLineBean>) kLineDatas);
                        max=highAndLowByK[0];
                        min=highAndLowByK[1];
                    } else {
                        //calcDay为0时，特殊处理一下，取到目前为止的最高和最低值
                        kLineDataAtStartIndex = kLineDatas.get(i);
                        max = (max > kLineDataAtStartIndex.high ? max : kLineDataAtStartIndex.high);
                        min = (min < kLineDataAtStartIndex.low ? min : kLineDataAtStartIndex.low);
                    }
                }
                if (i >= firstWRIndex) {
                    if (max != min) {
                        // For example, high 12, low 8 and close 11 give 100 * 1 / 4 = 25; a close
                        // at the high gives 0, and a close at the low gives 100. When max equals
                        // min, WR keeps the previous candle's value, or 0 at the start.
                        WR = 100f * ((max - kLineDataAtStartIndex.close) / (max - min));
                    }
                } else {
                    WR= defaultValue;
                }
                RSVs.add(WR);


            }
            for (int i = 0; i < RSVs.size(); i++) {
                WRs.add(RSVs.get(i));
            }
        }
    }

    /**
     * 获取startIndex至endIndex之间的最高值和最低值
     */
    private  Float[] getHighAndLowByK(Integer startIndex, Integer endIndex, ArrayList<KLineBean> kLineDatas) {
        // A negative start, as for the first candles, is clamped to 0, so early windows are
        // shorter than calcDay.
        float max = kLineDatas.get(startIndex < 0 ? 0 : startIndex).high;
        float min = kLineDatas.get(startIndex < 0 ? 0 : startIndex).low;

        KLineBean kLineDataAtCalcIndex;
        for (int j = startIndex < 0 ? 0 : startIndex; j <= endIndex; j++) {
            kLineDataAtCalcIndex = kLineDatas.get(j);
            max = (max > kLineDataAtCalcIndex.high ? max : kLineDataAtCalcIndex.high);
            min = (min < kLineDataAtCalcIndex.low ? min : kLineDataAtCalcIndex.low);
        }
        return new Float[]{max, min};

    }

    public  ArrayList<Float> getWRs() {
        return WRs;
    }

}
