/*
 * Stateless helpers, used by VolFormatter and MyLeftMarkerView.
 */
package com.norratra.kltool;

import java.text.DecimalFormat;

/**
 * Volume units and number formats for the charts.
 */
public class MyUtils {

    /**
     * The unit a volume is best shown in: "亿" (10^8) from 100,000,000 up, "万" (10^4) from 10,000
     * up, else none. The texts are those of R.string.yi_unit and R.string.wan_unit.
     */
    public static String getVolUnit(float num) {
        // Negative values and NaN fail both tests and get no unit; e.g. 50,000 gives "万".
        if (num >= 100000000f) {
            return "亿";
        }
        if (num >= 10000f) {
            return "万";
        }
        return "";
    }

    /** Two decimals, e.g. 1234.5 gives "1234.50". */
    public static String getDecimalFormatVol(float vol) {
        // A new DecimalFormat is made per call; it rounds half-even and uses the default locale's
        // decimal separator.
        return new DecimalFormat("#0.00").format(vol);
    }
}
