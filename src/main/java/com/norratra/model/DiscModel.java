/*
 * Holds one quote record: ten values, each behind a getter and setter, with no other logic. Every
 * price is kept as a String and only upDropSpeed is a BigDecimal, so a caller that does arithmetic
 * must parse the price strings first.
 */
package com.norratra.model;

import java.math.BigDecimal;

/**
 * Implements neither Serializable nor Parcelable, unlike DetailModel and ExponentModel.
 */
public class DiscModel {

    /**
     * 交易标的代码
     */
    private String code;
    /**
     * 跌停价
     */
    private String fallStopPrice;
    /**
     * 最高价
     */
    private String highestPrice;
    /**
     * 最低价
     */
    private String lowestPrice;
    /**
     * 交易标的名称
     */
    private String name;
    /**
     * 涨停价
     */
    private String riseStopPrice;
    /**
     * 开盘价
     */
    private String todayOpenPrice;
    /**
     * 涨跌
     */
    private String upDropPrice;
    /**
     * 涨跌幅
     */
    private BigDecimal upDropSpeed;
    /**
     * 昨收
     */
    private String yesterdayClosePrice;

    public String getCode() {
        return code;
    }

    /**
     * Returns the text exactly as set, because nothing enforces a numeric format such as a decimal
     * point or sign.
     */
    public String getFallStopPrice() {
        return fallStopPrice;
    }

    public String getHighestPrice() {
        return highestPrice;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getName() {
        return name;
    }

    public String getRiseStopPrice() {
        return riseStopPrice;
    }

    public String getTodayOpenPrice() {
        return todayOpenPrice;
    }

    public String getUpDropPrice() {
        return upDropPrice;
    }

    /**
     * As the only BigDecimal here, this value should be compared with compareTo. A value of 1.50
     * compares equal to 1.5 that way, but equals reports them as different because their scales
     * differ.
     */
    public BigDecimal getUpDropSpeed() {
        return upDropSpeed;
    }

    public String getYesterdayClosePrice() {
        return yesterdayClosePrice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFallStopPrice(String fallStopPrice) {
        this.fallStopPrice = fallStopPrice;
    }

    public void setHighestPrice(String highestPrice) {
        this.highestPrice = highestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRiseStopPrice(String riseStopPrice) {
        this.riseStopPrice = riseStopPrice;
    }

    public void setTodayOpenPrice(String todayOpenPrice) {
        this.todayOpenPrice = todayOpenPrice;
    }

    public void setUpDropPrice(String upDropPrice) {
        this.upDropPrice = upDropPrice;
    }

    public void setUpDropSpeed(BigDecimal upDropSpeed) {
        this.upDropSpeed = upDropSpeed;
    }

    /**
     * Accepts null or any text, so callers must handle both before parsing.
     */
    public void setYesterdayClosePrice(String yesterdayClosePrice) {
        this.yesterdayClosePrice = yesterdayClosePrice;
    }
}
