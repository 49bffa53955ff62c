/*
 * Formats BigDecimal amounts as fixed decimals, percentages and compact Chinese units, and counts
 * decimal places. A null amount gives a zero in the requested format.
 */
package com.norratra.format;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MoneyFormat {

	public static String formatTwoDecimals(BigDecimal decimal){
		if (decimal == null){
			return "0.00";
		}
		DecimalFormat df = new DecimalFormat("0.00");
		// DecimalFormat rounds half-even by default: 1234.5 gives "1234.50".
		return df.format(decimal);
	}

	public static String formatDecimals(BigDecimal decimal,int points){
		StringBuilder builder = new StringBuilder();
		if (points == 0){
			builder.append("0");
		} else {
			// The pattern gets one "0" per decimal: points 3 builds "0.000".
			builder.append("0.");
			for (int index=0;index < points;index++) {
				builder.append("0");
			}
		}

		if (decimal == null){
			// Returns the pattern itself, which reads as zero with the requested decimals.
			return builder.toString();
		}
		DecimalFormat df = new DecimalFormat(builder.toString());
		return df.format(decimal);
	}

	public static String formatPercent(BigDecimal decimal){
		if (decimal == null){
			return "0.00%";
		}
		// The percent pattern multiplies by 100: 0.1234 gives "12.34%".
		DecimalFormat df = new DecimalFormat("0.00%");
		return df.format(decimal);
	}

	public static String formatCompact(BigDecimal decimal){
		if (decimal == null){
			return "0.00";
		}

		if (decimal.compareTo(new BigDecimal(10000000)) >= 0){
			// From 10,000,000 up, the amount is shown in units of 100,000,000: 50,000,000 gives
			// "0.50亿".
			return String.valueOf(decimal.divide(new BigDecimal(100000000), 2, RoundingMode.HALF_EVEN) +"亿");
		} else if (decimal.compareTo(new BigDecimal(1000)) >= 0) {
			// From 1000 up, the amount is shown in units of 10,000: 5000 gives "0.50万".
			return String.valueOf(decimal.divide(new BigDecimal(10000),2,RoundingMode.HALF_EVEN) + "万");
		}
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(decimal);
	}

	public static int countDecimalPlaces(BigDecimal decimal){
		int decimalPlaces = 0;
		if (decimal != null) {
			final String origin = decimal.toPlainString();
			if (origin.length() > 2){
				final int decimalIndex = origin.indexOf(".");
				if (decimalIndex >=0) {
					// Counts characters after the point in the plain string, so scale is kept:
					// 1.50 gives 2 and 12 gives 0.
					decimalPlaces = decimal.toPlainString().length() - decimalIndex - 1;
				}
			}
		}
		return decimalPlaces;
	}
}
