/*
 * Gson fills the private field by reflection; it is null when the reply lacks it.
 */
package com.norratra.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Gson bean: a strategy amount.
 */
public class AmountValuesModel implements Serializable {
    private BigDecimal value;

    public BigDecimal getValue() {
        return value;
    }
}
