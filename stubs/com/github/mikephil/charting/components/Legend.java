package com.github.mikephil.charting.components;

/** MPAndroidChart stand-in: the legend (its settings only; it is not drawn). */
public class Legend extends ComponentBase {
    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    private LegendForm mShape = LegendForm.SQUARE;

    public void setForm(LegendForm shape) {
        mShape = shape;
    }
}
