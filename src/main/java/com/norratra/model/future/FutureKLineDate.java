/*
 * Holds one candlestick bar: open, high, low and close prices, per-bar and running total volume,
 * and a time kept in two strings, time and timeStr. Every getter returns the stored value
 * unchanged, so, unlike the zero-defaulting beans beside it, the price getters return null until
 * set, while the int volumes read 0.
 */
package com.norratra.model.future;

import java.math.BigDecimal;

public class FutureKLineDate {

    private BigDecimal closePrice;
    private String commodityNo;
    private String contractNo;
    private BigDecimal highPrice;
    private BigDecimal lowPrice;
    private BigDecimal openPrice;
    private String time;
    private String timeStr;
    private int totalVolume;
    private int volume;

    /**
     * Returns null when unset, so a caller computing with the close price must check it first.
     */
    public BigDecimal getClosePrice() {
        return closePrice;
    }

    public String getCommodityNo() {
        return commodityNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public BigDecimal getHighPrice() {
        return highPrice;
    }

    public BigDecimal getLowPrice() {
        return lowPrice;
    }

    public BigDecimal getOpenPrice() {
        return openPrice;
    }

    public String getTime() {
        return time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    /**
     * totalVolume and volume are separate fields, and this class never derives one from the other.
     */
    public int getTotalVolume() {
        return totalVolume;
    }

    public int getVolume() {
        return volume;
    }

    public void setClosePrice(BigDecimal closePrice) {
        this.closePrice = closePrice;
    }

    public void setCommodityNo(String commodityNo) {
        this.commodityNo = commodityNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setHighPrice(BigDecimal highPrice) {
        this.highPrice = highPrice;
    }

    public void setLowPrice(BigDecimal lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setOpenPrice(BigDecimal openPrice) {
        this.openPrice = openPrice;
    }

    /**
     * Stores the string as given; time and timeStr are independent, and nothing here checks that
     * they agree.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTotalVolume(int totalVolume) {
        this.totalVolume = totalVolume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

}
