/*
 * Plain holder: callers set and read the public fields directly, with no checks.
 */
package com.norratra.kltool;

/**
 * One candle of a K line: its date (or time) label, prices and volume.
 */
public class KLineBean {
    public String date;
    public float open;
    public float close;
    public float high;
    public float low;
    public float vol;
}
