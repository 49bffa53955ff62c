/*
 * Divisor and unit are fixed in the constructor; each label is value / divisor with two decimals,
 * then the unit.
 */
package com.norratra.kltool;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Volume axis labels in the unit of the divisor: 10^8 shows "亿", 10^4 "万"; a smaller divisor
 * (the callers pass 10 for volumes without a unit) shows the volume as it is.
 */
public class VolFormatter implements YAxisValueFormatter {
    private final int divisor;
    private final String unit;
    private final DecimalFormat format = new DecimalFormat("#0.00");

    public VolFormatter(int divisor) {
        // Anything below 10,000, including 0 and negatives, becomes 1, so there is no division by
        // zero; e.g. 10 shows 1234.5 as "1234.50", while 10000 shows 56789 as "5.68万".
        this.divisor = divisor < 10000 ? 1 : divisor;
        this.unit = MyUtils.getVolUnit(this.divisor);
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return format.format(value / divisor) + unit;
    }
}
