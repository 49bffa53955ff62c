/*
 * Carries one account-change record: an amount, several identifiers, descriptive text and a time,
 * each behind a plain getter and setter. It implements Serializable so instances can go through
 * Java object serialization. Every field is a String or a BigDecimal, and both types are
 * serializable themselves, so the class needs no custom write logic. No field is checked or
 * derived, and unset fields stay null.
 */
package com.norratra.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape.
 */
public class DetailModel implements Serializable{

    /**
     * 交易金额
     */
    private BigDecimal amount;
    /**
     * 标的名称
     */
    private String commodityName;
    /**
     * 标的代码
     */
    private String commoditySymbol;
    /**
     * 合约号
     */
    private String contractNo;
    /**
     * 流水号
     */
    private String flowNo;
    /**
     * 交易描述
     */
    private String flowText;
    /**
     * ID
     */
    private String id;
    /**
     * 发生时间
     */
    private String occurrenceTime;
    /**
     * 交易类型
     */
    private String paymentType;
    /**
     * 发行人ID
     */
    private String publisherId;
    /**
     * 发行人流水号
     */
    private String publisherSerialCode;
    /**
     * 代码
     */
    private String stockCode;
    /**
     * 名称
     */
    private String stockName;
    /**
     * 策略id
     */
    private String strategyTypeId;
    /**
     * 策略名
     */
    private String strategyTypeName;
    /**
     * 账变类型
     */
    private String type;

    /**
     * A BigDecimal keeps the exact decimal value, so an amount parsed from "12.50" keeps a scale
     * of two instead of picking up the binary rounding a double would.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommoditySymbol() {
        return commoditySymbol;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public String getFlowText() {
        return flowText;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the time as stored text, so ordering or comparing records by time is up to the
     * caller.
     */
    public String getOccurrenceTime() {
        return occurrenceTime;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getPublisherSerialCode() {
        return publisherSerialCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getStrategyTypeId() {
        return strategyTypeId;
    }

    public String getStrategyTypeName() {
        return strategyTypeName;
    }

    /**
     * The type and paymentType are separate free-form strings, and neither setter limits them to a
     * fixed set.
     */
    public String getType() {
        return type;
    }

    /**
     * Stores the reference as given and accepts null, so code that adds amounts must check for
     * null first.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCommoditySymbol(String commoditySymbol) {
        this.commoditySymbol = commoditySymbol;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public void setFlowText(String flowText) {
        this.flowText = flowText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOccurrenceTime(String occurrenceTime) {
        this.occurrenceTime = occurrenceTime;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setPublisherSerialCode(String publisherSerialCode) {
        this.publisherSerialCode = publisherSerialCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setStrategyTypeId(String strategyTypeId) {
        this.strategyTypeId = strategyTypeId;
    }

    public void setStrategyTypeName(String strategyTypeName) {
        this.strategyTypeName = strategyTypeName;
    }

    /**
     * Accepts any string, including null or empty, with no check.
     */
    public void setType(String type) {
        this.type = type;
    }
}
