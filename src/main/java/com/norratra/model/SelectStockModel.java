package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a stock search result.
 */
public class SelectStockModel implements Serializable {
}
