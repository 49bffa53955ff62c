/*
 * Holds one minute-chart point with the same fields as the candlestick bean. Its four price
 * getters return a new zero of scale 0 in place of null, while the String and int getters return
 * stored values directly. Setters store their arguments without checks, so the null case surfaces
 * only through the zero default on read.
 */
package com.norratra.model.future;

import java.math.BigDecimal;

public class FutureMinsDate {
    /**
     * 收盘价
     */
    private BigDecimal closePrice;
    /**
     * 商品编号
     */
    private String commodityNo;
    /**
     * 合约号
     */
    private String contractNo;
    /**
     * 最高价
     */
    private BigDecimal highPrice;
    /**
     * 最低价
     */
    private BigDecimal lowPrice;
    /**
     * 开盘价
     */
    private BigDecimal openPrice;
    /**
     * 时间轴,时间戳
     */
    private String time;
    /**
     * 时间
     */
    private String timeStr;
    /**
     * 总成交量
     */
    private int totalVolume;
    /**
     * 成交量
     */
    private int volume;

    /**
     * A missing close price reads as 0, so through the getters a point without price data cannot
     * be told apart from a real zero price.
     */
    public BigDecimal getClosePrice() {
        return closePrice == null ? new BigDecimal(0) : closePrice;
    }

    public String getCommodityNo() {
        return commodityNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public BigDecimal getHighPrice() {
        return highPrice == null ? new BigDecimal(0) : highPrice;
    }

    public BigDecimal getLowPrice() {
        return lowPrice == null ? new BigDecimal(0) : lowPrice;
    }

    public BigDecimal getOpenPrice() {
        return openPrice == null ? new BigDecimal(0) : openPrice;
    }

    /**
     * time and timeStr are set independently, and this class neither derives one from the other
     * nor checks that they agree.
     */
    public String getTime() {
        return time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    /**
     * Both volumes are int and read 0 when unset; int limits each to Integer.MAX_VALUE
     * (2147483647).
     */
    public int getTotalVolume() {
        return totalVolume;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * Accepts and stores null, which getClosePrice then reports as zero.
     */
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
