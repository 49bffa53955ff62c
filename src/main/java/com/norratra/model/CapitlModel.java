/*
 * Filled by Gson; the balance is a BigDecimal for exact money arithmetic, while frozenCapital
 * stays the raw text of the reply.
 */
package com.norratra.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Gson bean: the capital account summary.
 */
public class CapitlModel implements Serializable {
    private BigDecimal availableBalance;//可用余额
    private String frozenCapital;//冻结资金

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public String getFrozenCapital() {
        return frozenCapital;
    }
}
