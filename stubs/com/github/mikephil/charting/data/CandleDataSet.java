package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

/** MPAndroidChart stand-in: candles. */
public class CandleDataSet extends DataSet<CandleEntry> {
    private float mShadowWidth = 3f;
    private int mIncreasingColor = Color.GREEN, mDecreasingColor = Color.RED, mNeutralColor = Color.GRAY;
    private Paint.Style mIncreasingStyle = Paint.Style.STROKE, mDecreasingStyle = Paint.Style.FILL;
    private boolean mShadowSameAsCandle;
    private float mHighlightLineWidth = 0.5f;
    private boolean mDrawHorizontalHighlight = true;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setShadowWidth(float width) {
        // Kept as given here, while MPAndroidChart converts the shadow width from dp to pixels.
        mShadowWidth = width;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    public int getCandleColor(CandleEntry e) {
        return e.getClose() > e.getOpen() ? mIncreasingColor
                : e.getClose() < e.getOpen() ? mDecreasingColor : mNeutralColor;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingStyle = style;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingStyle = style;
    }

    public void setShadowColorSameAsCandle(boolean same) {
        mShadowSameAsCandle = same;
    }

    public void setHighlightLineWidth(float width) {
        // Also kept as given, where MPAndroidChart converts it from dp to pixels.
        mHighlightLineWidth = width;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlight = enabled;
    }
}
