/*
 * Holds two mutable market code strings, both initialized to the same value.
 */
package com.norratra.api;

public class MarketCodes {
    public static String primaryCode = "000001";
    public static String secondaryCode = "000001";
}
