/*
 * Carries summary figures for a set of futures positions: counts, a currency sign and BigDecimal
 * totals, all filled by setters with no computation of its own.
 */
package com.norratra.model.future;

import java.math.BigDecimal;

/**
 * Does not implement Serializable, unlike the other models in this package, so it cannot be
 * written through Java object streams as it stands.
 */
public class FutureTotal {
    /*货币符号*/
    private String currencySign;
    /*下跌合约*/
    private int fallNum;
    /*止盈止损单*/
    private int orderNum;
    /*合约开仓至今的盈亏占保证金总金额*/
    private BigDecimal rate;
    /*上涨合约*/
    private int riseNum;
    /*保证金总金额*/
    private BigDecimal totalBalance;
    /*总盈亏*/
    private BigDecimal totalIncome;

    public String getCurrencySign() {
        return currencySign;
    }

    public int getFallNum() {
        return fallNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    /**
     * getRate and getTotalIncome return a new zero for null, but getTotalBalance returns null when
     * unset, so any ratio built from it needs its own null check.
     */
    public BigDecimal getRate() {
        return rate == null ? new BigDecimal(0) : rate;
    }

    public int getRiseNum() {
        return riseNum;
    }

    public BigDecimal getTotalBalance() {
        return totalBalance;
    }

    public BigDecimal getTotalIncome() {
        return totalIncome == null ? new BigDecimal(0) : totalIncome;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public void setFallNum(int fallNum) {
        this.fallNum = fallNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public void setRiseNum(int riseNum) {
        this.riseNum = riseNum;
    }

    public void setTotalBalance(BigDecimal totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setTotalIncome(BigDecimal totalIncome) {
        this.totalIncome = totalIncome;
    }
}
