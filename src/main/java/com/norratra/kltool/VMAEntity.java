/*
 * Computes a simple moving average of vol for every candle, kept in MAs at the candle's index,
 * with the first calcDay - 1 slots set to preValue (NaN by default). getLastMA gives just the
 * final average without building the list.
 */
package com.norratra.kltool;

import java.util.ArrayList;

/**
 * 获取kline集合中成交量的移动平均线数值
 */

public class VMAEntity {
    private ArrayList<Float> MAs = new ArrayList<>();

    //默认值为 Float.NaN
    public VMAEntity(ArrayList<KLineBean> kLineDatas, int calcDay) {
        this(kLineDatas,calcDay,Float.NaN);
    }

    public VMAEntity(ArrayList<KLineBean> kLineDatas, int calcDay,float preValue) {

        float MA;
        int firstMAIndex = calcDay - 1;
        if (kLineDatas != null && kLineDatas.size() > 0) {
            for (int i = 0; i < kLineDatas.size(); i++) {
                if (i >= firstMAIndex) {
                    // For example, vols 100, 200, 300 with calcDay 2 give NaN, 150, 250.
                    MA = getSum(i - firstMAIndex, i, kLineDatas) / calcDay;
                } else {
                    MA = preValue;
                }
                MAs.add(MA);

            }

        }
    }

    public static float getLastMA(ArrayList<KLineBean> kLineDatas,int calcDay){
        float MA= Float.NaN;
        if (kLineDatas != null && kLineDatas.size() > 0){
            float total = 0;
            Integer startIndex=kLineDatas.size()-1-(calcDay-1);
            // Fewer than calcDay candles, or null or empty input, returns NaN.
            if (kLineDatas.size()>=calcDay){
                total = getSum(startIndex, kLineDatas.size() - 1, kLineDatas);
                MA = total / calcDay;
            }
        }
        return MA;
    }

    private static float getSum(Integer startIndex, Integer endIndex, ArrayList<KLineBean> kLineDatas) {
        float total = 0;
        for (int j = startIndex; j <= endIndex; j++) {
            total = total + (float) kLineDatas.get(j).vol;
        }
        return total;
    }

    public  ArrayList<Float> getMAs() {
        return MAs;
    }
}
