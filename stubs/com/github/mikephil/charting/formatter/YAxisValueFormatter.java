package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

/** MPAndroidChart stand-in: turns a y-axis value into its label. */
public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
