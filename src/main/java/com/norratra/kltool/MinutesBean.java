/*
 * Plain holder: callers fill the public fields directly, and nothing checks that high, low and
 * cjprice agree.
 */
package com.norratra.kltool;

/**
 * One minute of an intraday line: cjprice is the price at the minute's end, cjnum its volume.
 */
public class MinutesBean {
    public String time;
    public float cjprice;
    public float cjnum;
    public float high;
    public float low;
    public float open;
    public float close;
}
