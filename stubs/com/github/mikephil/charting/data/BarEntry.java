package com.github.mikephil.charting.data;

/** MPAndroidChart stand-in: a bar; the six-value form keeps the candle of a volume bar (value = volume). */
public class BarEntry extends Entry {
    public float high, low, open, close;

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    public BarEntry(int xIndex, float high, float low, float open, float close, float vol) {
        super(vol, xIndex);
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
    }
}
