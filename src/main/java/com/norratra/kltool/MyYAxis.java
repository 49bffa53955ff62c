/*
 * A plain YAxis plus two stored values; the class only keeps them, and whatever reads getBaseValue
 * or getMinValue decides how the labels use them.
 */
package com.norratra.kltool;

import com.github.mikephil.charting.components.YAxis;

/**
 * Y axis with a base value the labels are spread around (NaN when unset) and a min-max mode whose
 * bottom label can be replaced by a text (setShowMaxAndUnit).
 */
public class MyYAxis extends YAxis {
    /**
     * Test with Float.isNaN, since NaN never equals itself.
     */
    private float baseValue = Float.NaN;
    /**
     * Null until setShowMaxAndUnit is called.
     */
    private String minValue;

    public MyYAxis(AxisDependency position) {
        super(position);
    }

    public float getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(float baseValue) {
        this.baseValue = baseValue;
    }

    public String getMinValue() {
        return minValue;
    }

    /** Shows only the top (maximum) label and, at the bottom, the given text instead of the minimum. */
    public void setShowMaxAndUnit(String minValue) {
        setShowOnlyMinMax(true);
        this.minValue = minValue;
    }
}
