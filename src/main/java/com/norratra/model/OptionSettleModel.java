/*
 * Holds one settled option trade as a mutable bean: it is built empty, filled through setters, and
 * read back through getters that return each value unchanged. No method checks, converts or
 * derives anything, so every field is null until its setter runs. Any blank or malformed text
 * passed in is returned exactly as given. Prices stored as BigDecimal keep whatever scale the
 * caller supplied, and the remaining values, including amounts, ratios and times, stay as raw
 * strings.
 */
package com.norratra.model;

import java.math.BigDecimal;

/**
 * Unlike OptionsHoldModel, this class does not implement Serializable. Here buyingPrice and
 * lastPrice are BigDecimal while profit is a String, and the hold model uses the reverse types for
 * those three fields, so copying values between the two needs parsing or formatting.
 */
public class OptionSettleModel {
    private String applyTime;
    /**
     * BigDecimal is immutable, so the reference stored here can be shared with the caller without
     * a later change on either side showing up in the other.
     */
    private BigDecimal buyingPrice;
    private String buyingTime;
    private String buyingType;
    /**
     * cycle and cycleName are separate fields; setting one leaves the other as it was, so callers
     * must keep them consistent.
     */
    private String cycle;
    private String cycleName;
    private String expireTime;
    private String id;
    private BigDecimal lastPrice;
    /**
     * The amount, profit and ratio fields are plain text, so comparing or summing them first needs
     * a parse; for example "10" and "10.00" are different strings although they are equal as
     * numbers.
     */
    private String nominalAmount;
    private String profit;
    private String publisherId;
    private String publisherPhone;
    private String rightMoney;
    private String rightMoneyRatio;
    private String rightTime;
    private BigDecimal sellingPrice;
    private String sellingTime;
    /**
     * state is stored as free text and is never checked against any fixed set of values.
     */
    private String state;
    private String stockCode;
    private String stockName;
    private String tradeNo;
    private String upDropPrice;
    private String upDropSpeed;

    public String getApplyTime() {
        return applyTime;
    }

    /**
     * Returns the same BigDecimal instance that was set, or null if setBuyingPrice was never
     * called.
     */
    public BigDecimal getBuyingPrice() {
        return buyingPrice;
    }

    public String getBuyingTime() {
        return buyingTime;
    }

    public String getBuyingType() {
        return buyingType;
    }

    public String getCycle() {
        return cycle;
    }

    public String getCycleName() {
        return cycleName;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getId() {
        return id;
    }

    public BigDecimal getLastPrice() {
        return lastPrice;
    }

    public String getNominalAmount() {
        return nominalAmount;
    }

    public String getProfit() {
        return profit;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getPublisherPhone() {
        return publisherPhone;
    }

    public String getRightMoney() {
        return rightMoney;
    }

    public String getRightMoneyRatio() {
        return rightMoneyRatio;
    }

    public String getRightTime() {
        return rightTime;
    }

    public BigDecimal getSellingPrice() {
        return sellingPrice;
    }

    public String getSellingTime() {
        return sellingTime;
    }

    public String getState() {
        return state;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getUpDropPrice() {
        return upDropPrice;
    }

    public String getUpDropSpeed() {
        return upDropSpeed;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setBuyingPrice(BigDecimal buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public void setBuyingTime(String buyingTime) {
        this.buyingTime = buyingTime;
    }

    public void setBuyingType(String buyingType) {
        this.buyingType = buyingType;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastPrice(BigDecimal lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setNominalAmount(String nominalAmount) {
        this.nominalAmount = nominalAmount;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setPublisherPhone(String publisherPhone) {
        this.publisherPhone = publisherPhone;
    }

    public void setRightMoney(String rightMoney) {
        this.rightMoney = rightMoney;
    }

    public void setRightMoneyRatio(String rightMoneyRatio) {
        this.rightMoneyRatio = rightMoneyRatio;
    }

    public void setRightTime(String rightTime) {
        this.rightTime = rightTime;
    }

    public void setSellingPrice(BigDecimal sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSellingTime(String sellingTime) {
        this.sellingTime = sellingTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUpDropPrice(String upDropPrice) {
        this.upDropPrice = upDropPrice;
    }

    public void setUpDropSpeed(String upDropSpeed) {
        this.upDropSpeed = upDropSpeed;
    }
}
