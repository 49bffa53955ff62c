/*
 * Holds one payment record entirely as strings, including its amounts and timestamps; setters fill
 * it and getters return each value unchanged. Unlike the recharge and withdrawal record models, it
 * does not implement Serializable and has no numeric fields.
 */
package com.norratra.model;

public class ZhifubaoModel {

    private String alipayAccount;
    /**
     * amount and partAmount are text, so any arithmetic or comparison first needs a parse. For
     * example, "5" and "5.00" are unequal strings, yet new BigDecimal("5").compareTo(new
     * BigDecimal("5.00")) returns 0.
     */
    private String amount;
    private String createTime;
    private String forward;
    private String id;
    private String partAmount;
    /**
     * paymentNo and thirdPaymentNo are separate fields, and neither setter fills the other.
     */
    private String paymentNo;
    private String publisherId;
    /**
     * state is free text and is never checked against any fixed set of values.
     */
    private String state;
    private String thirdPaymentNo;
    private String type;
    private String updateTime;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getForward() {
        return forward;
    }

    public String getId() {
        return id;
    }

    public String getPartAmount() {
        return partAmount;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getState() {
        return state;
    }

    public String getThirdPaymentNo() {
        return thirdPaymentNo;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPartAmount(String partAmount) {
        this.partAmount = partAmount;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setThirdPaymentNo(String thirdPaymentNo) {
        this.thirdPaymentNo = thirdPaymentNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
