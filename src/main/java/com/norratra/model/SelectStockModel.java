/*
 * Gson fills the fields directly, so the getFavorite name does not affect parsing; favorite is
 * false when absent.
 */
package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a stock search result.
 */
public class SelectStockModel implements Serializable {
    private String code;
    private String name;
    private boolean favorite;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean getFavorite() {
        return favorite;
    }
}
