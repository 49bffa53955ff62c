/*
 * Gson fills the fields; the two counts are ints, so a missing key gives 0 and a value outside int
 * range fails parsing, while the money totals are BigDecimal for exact decimals and null when
 * absent.
 */
package com.norratra.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Gson bean: option purchase totals.
 */
public class OptionApplyModel implements Serializable {
    private int totalApplyAmount;
    private int todayApplyAmount;
    private BigDecimal totalNominalAmount;
    private BigDecimal totalRightMoney;

    public int getTotalApplyAmount() {
        return totalApplyAmount;
    }

    public int getTodayApplyAmount() {
        return todayApplyAmount;
    }

    public BigDecimal getTotalNominalAmount() {
        return totalNominalAmount;
    }

    public BigDecimal getTotalRightMoney() {
        return totalRightMoney;
    }
}
