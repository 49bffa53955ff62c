/*
 * Holds one open option position as a mutable, Serializable bean whose setters store values as
 * given and whose getters return them unchanged. Nothing is validated or derived: object fields
 * start as null, the single int field starts as 0, and text fields keep the caller's format. Its
 * fields match OptionSettleModel's apart from the added stockStatus, but three of them differ in
 * type. Because of that, the two beans cannot be filled from each other without conversion.
 */
package com.norratra.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 期权持仓列表实体
 */
public class OptionsHoldModel implements Serializable {

    private String applyTime;
    /**
     * buyingPrice and lastPrice are text here although they are BigDecimal in OptionSettleModel,
     * while profit is the reverse. A numeric check on these two needs a parse, since "1.50" and
     * "1.5" compare unequal as strings.
     */
    private String buyingPrice;
    private String buyingTime;
    private String buyingType;
    private String cycle;
    private String cycleName;
    private String expireTime;
    private String id;
    private String lastPrice;
    private String nominalAmount;
    /**
     * To test profit against zero, use compareTo rather than equals. new
     * BigDecimal("0.00").equals(BigDecimal.ZERO) is false because the scales differ, while
     * compareTo returns 0.
     */
    private BigDecimal profit;
    private String publisherId;
    private String publisherPhone;
    private String rightMoney;
    private String rightMoneyRatio;
    private String rightTime;
    private BigDecimal sellingPrice;
    private String sellingTime;
    /**
     * state is free text and is never checked against any fixed set of values.
     */
    private String state;
    private String stockCode;
    private String stockName;
    /**
     * stockStatus is a primitive int, so an unset value reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    private int stockStatus;
    private String tradeNo;
    private String upDropPrice;
    private String upDropSpeed;

    public String getApplyTime() {
        return applyTime;
    }

    public String getBuyingPrice() {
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

    public String getLastPrice() {
        return lastPrice;
    }

    public String getNominalAmount() {
        return nominalAmount;
    }

    public BigDecimal getProfit() {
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

    public int getStockStatus() {
        return stockStatus;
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

    public void setBuyingPrice(String buyingPrice) {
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

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setNominalAmount(String nominalAmount) {
        this.nominalAmount = nominalAmount;
    }

    public void setProfit(BigDecimal profit) {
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

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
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
