/*
 * Describes one recharge record as a Serializable bean that is filled through setters and read
 * through getters, with no validation or computed values.
 */
package com.norratra.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class RechargeRecordModel implements Serializable {
    /**
     * amount is null until set and keeps whatever scale the caller's BigDecimal had.
     */
    private BigDecimal amount;
    /**
     * id and publisherId are primitive ints, so an unset record reports 0 for both rather than
     * null.
     */
    private int id;
    private String paymentNo;
    private int publisherId;
    /**
     * state and stateStr are independent fields, as are type and typeStr. Setting one field of a
     * pair does not update the other, so callers must keep each pair consistent themselves.
     */
    private String state;
    private String stateStr;
    private String type;
    private String typeStr;
    private String updateTime;

    public BigDecimal getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public int getPublisherId() {
        return publisherId;
    }

    public String getState() {
        return state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public String getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setPublisherId(int publisherId) {
        this.publisherId = publisherId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
