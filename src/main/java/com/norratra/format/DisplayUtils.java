package com.norratra.format;

import android.content.Context;

public class DisplayUtils {
	private static final String TAG = DisplayUtils.class.getSimpleName();
	private static DisplayUtils instance = null;

	private static float cachedScaleX = 0;
	private static float cachedScaleY = 0;

	/**
	 * converts dp to px in a device specific manner.
	 */
	public static float dpToPx(Context c, float dp) {

		// Here dp is multiplied by density, so 10 dp at density 2 gives
		// 20.
		return (float) (dp * c.getResources().getDisplayMetrics().density);
	}

	/**
	 * converts dp to px in a device specific manner.
	 */
	public static int dpToPx(Context c, int dp) {

		// This rounds by adding 0.5 to the product: 10 dp at density 1.5 gives 15.
		return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
	}

}
