/*
 * Carries a compact summary of one order: contract identity, order type and its description,
 * publisher id and phone, lot count and the publisher's profit-or-loss. Only
 * getPublisherProfitOrLoss replaces null, returning a new zero. The String getters return null
 * until set, the int fields read 0, and setters store values without checks.
 */
package com.norratra.model.future;

import java.math.BigDecimal;

public class FutureHomeModel {
    /**
     * 买入类型描述
     */
    private String buyOrderTypeDesc;
    /**
     * 合约id
     */
    private int contractId;
    /**
     * 合约名称
     */
    private String contractName;
    /**
     * 合约号
     */
    private String contractNo;
    /**
     * 合约符号
     */
    private String contractSymbol;
    /**
     * 订单类型
     */
    private String orderType;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 发布者id
     */
    private int publisherId;
    /**
     * 发布者盈亏
     */
    private BigDecimal publisherProfitOrLoss;
    /**
     * 总手数
     */
    private int totalQuantity;

    public String getBuyOrderTypeDesc() {
        return buyOrderTypeDesc;
    }

    public int getContractId() {
        return contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getContractSymbol() {
        return contractSymbol;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Returns the phone string exactly as stored, with no formatting applied in this class.
     */
    public String getPhone() {
        return phone;
    }

    public int getPublisherId() {
        return publisherId;
    }

    /**
     * Returns a fresh zero of scale 0 when the field is null, so a record with no figure reads as
     * break-even and arithmetic on it does not fail.
     */
    public BigDecimal getPublisherProfitOrLoss() {
        return publisherProfitOrLoss == null ? new BigDecimal(0) : publisherProfitOrLoss;
    }

    /**
     * Reads 0 when never set, and that value cannot be told apart from a real zero lot count.
     */
    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setBuyOrderTypeDesc(String buyOrderTypeDesc) {
        this.buyOrderTypeDesc = buyOrderTypeDesc;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setContractSymbol(String contractSymbol) {
        this.contractSymbol = contractSymbol;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPublisherId(int publisherId) {
        this.publisherId = publisherId;
    }

    /**
     * Stores null as given; getPublisherProfitOrLoss then reports it as zero.
     */
    public void setPublisherProfitOrLoss(BigDecimal publisherProfitOrLoss) {
        this.publisherProfitOrLoss = publisherProfitOrLoss;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

}
