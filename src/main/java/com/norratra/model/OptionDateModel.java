/*
 * amountValues is null, not empty, when the reply lacks it, so check it before looping.
 */
package com.norratra.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Gson bean: an option cycle with its amounts.
 */
public class OptionDateModel implements Serializable {
    private String id;
    private String name;
    private int cycle;
    private List<AmountValuesBean> amountValues;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCycle() {
        return cycle;
    }

    public List<AmountValuesBean> getAmountValues() {
        return amountValues;
    }

    /** One nominal amount offered for the cycle. */
    public static class AmountValuesBean implements Serializable {
        /**
         * The nested class is static so Gson can create it without an outer instance, and
         * Serializable because serializing the outer object writes the list's elements too.
         */
        private BigDecimal amount;

        public BigDecimal getAmount() {
            return amount;
        }
    }
}
