/*
 * Holds one bar's prices and start time in public mutable fields, which MasterView updates in
 * place.
 */
package com.norratra.view.kline;

import java.util.Date;

/**
 * One bar of a time-sharing line: open, high, low and close over the period starting at date.
 */
public class Quotes {
    public double o;
    public double h;
    public double l;
    public double c;
    /**
     * Start of the bar's period; MasterView divides it by the period to find the bar's slot.
     */
    public Date t;

    public Quotes(double open, double high, double low, double close, Date date) {
        o = open;
        h = high;
        l = low;
        c = close;
        t = date;
    }
}
