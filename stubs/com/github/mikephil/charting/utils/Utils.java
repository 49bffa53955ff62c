package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

/** MPAndroidChart stand-in: text measuring and dp conversion. */
public abstract class Utils {
    public static int calcTextHeight(Paint paint, String demoText) {
        Rect r = new Rect();
        paint.getTextBounds(demoText, 0, demoText.length(), r);
        return r.height();
    }

    public static int calcTextWidth(Paint paint, String demoText) {
        return (int) paint.measureText(demoText);
    }

    public static float convertDpToPixel(float dp) {
        // Needs no init here; the library's returns dp unscaled until init runs.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
