/*
 * Describes one withdrawal record as a Serializable bean whose setters store values without checks
 * and whose getters return them as stored.
 */
package com.norratra.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class WithdrawalRecordModel implements Serializable {
    /**
     * amount is null until set and keeps whatever scale the caller's BigDecimal had.
     */
    private BigDecimal amount;
    /**
     * comprehensiveState, state and stateStr are three independent fields, and updating one leaves
     * the others unchanged. Code that changes a record's status must therefore set each of them
     * that it relies on.
     */
    private String comprehensiveState;
    /**
     * id and publisherId are primitive ints that default to 0, so a record never given them cannot
     * be told apart from one with id 0.
     */
    private int id;
    private int publisherId;
    private String remark;
    private String state;
    private String stateStr;
    private String updateTime;
    private String withdrawalsNo;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getComprehensiveState() {
        return comprehensiveState;
    }

    public int getId() {
        return id;
    }

    public int getPublisherId() {
        return publisherId;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWithdrawalsNo() {
        return withdrawalsNo;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setComprehensiveState(String comprehensiveState) {
        this.comprehensiveState = comprehensiveState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPublisherId(int publisherId) {
        this.publisherId = publisherId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWithdrawalsNo(String withdrawalsNo) {
        this.withdrawalsNo = withdrawalsNo;
    }
}
