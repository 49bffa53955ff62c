/*
 * Holds one candle of price data for one instrument: open, high, low and close prices, volume,
 * amount, day, time of day and a timestamp. Every value is a String with plain accessors, so
 * nothing here parses or checks the numbers.
 */
package com.norratra.model;

public class HourKlineModel {
    private String closePrice; // 收
    private String day; // 日期
    private String instrumentID; // 股票代码
    /**
     * Prices stay as text, so computing a range such as maxPrice minus minPrice needs parsing
     * first, e.g. "12.30" and "11.80" give 0.50.
     */
    private String maxPrice; // 高
    private String minPrice; // 低
    private String nowVolume; // 金额
    private String openPrice; // 开
    private String time; // 时分
    /**
     * timeStamp carries no note. As a String it sorts by character rather than by number, so "999"
     * comes after "1000" unless callers parse it before ordering candles.
     */
    private String timeStamp;
    private String volume; // 量

    public String getClosePrice() {
        return closePrice;
    }

    public String getDay() {
        return day;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getNowVolume() {
        return nowVolume;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public String getTime() {
        return time;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getVolume() {
        return volume;
    }

    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setNowVolume(String nowVolume) {
        this.nowVolume = nowVolume;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
