/*
 * Holds one configuration record as plain fields with getters and setters and no logic of its own.
 * It carries the same entries as ExpeRience, but keeps the numbers as BigDecimal and the id and
 * state as String. Every field starts as null, and cycle starts at zero, until a setter runs.
 */
package com.norratra.model;

import java.math.BigDecimal;
import java.util.List;

public class ConfigurationModel {

    /**
     * 名称
     */
    private String name;
    /**
     * 状态
     */
    private String state;
    /**
     * 结算周期
     */
    private int cycle;
    /**
     * 递延周期
     */
    private BigDecimal deferred;
    /**
     * The id is a String here but an int in ExpeRience, so ids move between the two types only
     * through conversion.
     */
    private String id;
    private List<LossesModel> losses;
    private BigDecimal profit;
    private BigDecimal serviceFeePerWan;
    private List<AmountValuesModel> amountValues;
    private BigDecimal wearingPoint;

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this model's
     * contents.
     */
    public List<AmountValuesModel> getAmountValues() {
        return amountValues;
    }

    public int getCycle() {
        return cycle;
    }

    public BigDecimal getDeferred() {
        return deferred;
    }

    public String getId() {
        return id;
    }

    public List<LossesModel> getLosses() {
        return losses;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getProfit() {
        return profit;
    }

    public BigDecimal getServiceFeePerWan() {
        return serviceFeePerWan;
    }

    public String getState() {
        return state;
    }

    public BigDecimal getWearingPoint() {
        return wearingPoint;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getAmountValues.
     */
    public void setAmountValues(List<AmountValuesModel> amountValues) {
        this.amountValues = amountValues;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setDeferred(BigDecimal deferred) {
        this.deferred = deferred;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLosses(List<LossesModel> losses) {
        this.losses = losses;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfit(BigDecimal profit) {
        this.profit = profit;
    }

    public void setServiceFeePerWan(BigDecimal serviceFeePerWan) {
        this.serviceFeePerWan = serviceFeePerWan;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setWearingPoint(BigDecimal wearingPoint) {
        this.wearingPoint = wearingPoint;
    }
}
