package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a strategy amount.
 */
public class AmountValuesModel implements Serializable {
}
