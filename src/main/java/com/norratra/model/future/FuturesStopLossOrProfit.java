/*
 * Holds stop-loss and stop-profit limits and related fees for one contract, tied to it by
 * commodityId, as a Serializable bean with no logic beyond null handling in its getters.
 */
package com.norratra.model.future;

import java.io.Serializable;
import java.math.BigDecimal;

public class FuturesStopLossOrProfit implements Serializable {
    private int commodityId;
    private String currencySign;
    private int id;
    /*合约应保证金*/
    private BigDecimal reserveFund;
    /*止损费*/
    private BigDecimal stopLossFee;
    private BigDecimal stopLossMin;
    /*止盈费*/
    private String stopProfitFee;
    private BigDecimal stopProfitMax;
    /*合约强平额度*/
    private BigDecimal strongLevelingAmount;

    public int getCommodityId() {
        return commodityId;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public int getId() {
        return id;
    }

    /**
     * Every BigDecimal getter here returns a new zero for a null field, so an unset amount reads
     * as 0. Compare such results with compareTo, since new BigDecimal(0).equals(new
     * BigDecimal("0.00")) is false.
     */
    public BigDecimal getReserveFund() {
        return reserveFund == null ? new BigDecimal(0) : reserveFund;
    }

    public BigDecimal getStopLossFee() {
        return stopLossFee == null ? new BigDecimal(0) : stopLossFee;
    }

    public BigDecimal getStopLossMin() {
        return stopLossMin == null ? new BigDecimal(0) : stopLossMin;
    }

    /**
     * No fallback here: returns null when unset.
     */
    public String getStopProfitFee() {
        return stopProfitFee;
    }

    public BigDecimal getStopProfitMax() {
        return stopProfitMax == null ? new BigDecimal(0) : stopProfitMax;
    }

    public BigDecimal getStrongLevelingAmount() {
        return strongLevelingAmount == null ? new BigDecimal(0) : strongLevelingAmount;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Setters store values as given, with no checks on sign or on how the minimum and maximum
     * relate.
     */
    public void setReserveFund(BigDecimal reserveFund) {
        this.reserveFund = reserveFund;
    }

    public void setStopLossFee(BigDecimal stopLossFee) {
        this.stopLossFee = stopLossFee;
    }

    public void setStopLossMin(BigDecimal stopLossMin) {
        this.stopLossMin = stopLossMin;
    }

    public void setStopProfitFee(String stopProfitFee) {
        this.stopProfitFee = stopProfitFee;
    }

    public void setStopProfitMax(BigDecimal stopProfitMax) {
        this.stopProfitMax = stopProfitMax;
    }

    public void setStrongLevelingAmount(BigDecimal strongLevelingAmount) {
        this.strongLevelingAmount = strongLevelingAmount;
    }
}
