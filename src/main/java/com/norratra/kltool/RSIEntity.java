/*
 * Builds one RSI value per candle in kLineData, in the same order, into RSIs. Each value comes
 * from the up and down close-to-close moves that getAAndB sums over a window ending at that
 * candle. Candles before index calcDay - 1 get preValue instead, which is 100 by default. Null or
 * empty input leaves the list empty.
 */
package com.norratra.kltool;

import java.util.ArrayList;

public class RSIEntity {
    /**
     * 相对强弱平均值集合
     */
    private ArrayList<Float> RSIs = new ArrayList<>();

    public RSIEntity(ArrayList<KLineBean> kLineData, int calcDay ) {
        this(kLineData,calcDay,100f);
    }

    public RSIEntity(ArrayList<KLineBean> kLineData, int calcDay,float preValue) {

        float RS;
        float RSI;
        int firstRSIIndex = calcDay - 1;
        //RSI的计算公式:RS:=平均上涨比*100;RSI:=RS/(RS+ABS(平均下跌比))*100;(至少需要calcDay天的数据后才能计算)
        if (kLineData != null && kLineData.size() > 0) {
            for (int i = 0; i < kLineData.size(); i++) {
                RS = 100f;   // calcDay为0时没有可计算的区间，RS按100处理
                RSI = 0f;
                if (calcDay != 0) {
                    // The window is calcDay candles with its start clamped at 0, giving calcDay -
                    // 1 differences. For example, closes 10, 12, 11 with calcDay 3 give up 2, down
                    // 1 and RS 2 / 3 * 100 ≈ 66.67.
                    Float[] aAndB = getAAndB(i - calcDay + 1, i, kLineData);
                    // With no down moves, including a flat or one-candle window, the value is 100
                    // rather than the result of a division.
                    if (aAndB[1] != 0f) {
                        RS = aAndB[0] / (aAndB[1] + aAndB[0]) * 100f;
                    } else {
                        RS = 100f;  // 当当前计算值d的全部为正数，rsi为100，这里把defaultfalue设为100
                    }


                }
                if (i < firstRSIIndex) {
                    RSI = preValue;
                } else {
                    RSI = RS;
                }
                RSIs.add(RSI);

            }

        }
    }
    /**
     * 数组中第一个元素为上涨之和，第二个元素为下跌部分的绝对值
     */
    private  Float[] getAAndB(Integer startIndex, Integer endIndex, ArrayList<KLineBean> kLineDatas) {
        float upTotal = 0f;
        float downTotal = 0f;
        float tempTotal = 0f;
        for (int j = (startIndex < 0) ? 0 : startIndex; j <= endIndex; j++) {
            // The window's first candle only supplies the base close; differences start at the
            // next index, so j - 1 never falls before the window.
            if (j > 0 && j > (startIndex < 0 ? 0 : startIndex)) {
                tempTotal = kLineDatas.get(j).close - kLineDatas.get(j - 1).close;
                if (tempTotal > 0) {
                    upTotal = upTotal + tempTotal;
                } else {
                    downTotal = downTotal + Math.abs(tempTotal);
                }
                downTotal = Math.abs(downTotal);
            }
        }
        return new Float[]{upTotal, downTotal};
    }

    public ArrayList<Float> getRSIs() {
        return RSIs;
    }

}
