/*
 * Holds the order status strings SETTLE and FRESH as mutable statics.
 */
package com.norratra.api;

public class OrderStatus {

    public static String settleStatus = "SETTLE";
    public static String freshStatus = "FRESH";
}
