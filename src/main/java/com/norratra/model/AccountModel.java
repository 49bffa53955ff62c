/*
 * Holds an account's available balance; the getter returns a new zero BigDecimal when none was
 * set, so callers never get null.
 */
package com.norratra.model;

import java.math.BigDecimal;

public class AccountModel {
    private BigDecimal availableBalance;

    public BigDecimal getAvailableBalance() {
        if (availableBalance == null) {
            return new BigDecimal(0);
        }
        return availableBalance;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }
}
