/*
 * Holds the list given by setTimeSharingData and grows or changes it in place as pushQuotes
 * delivers live prices, redrawing after each change. onDraw scales all bars between their lowest
 * low and highest high and spaces them evenly across the width.
 */
package com.norratra.view.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import java.util.List;

/**
 * The futures time-sharing chart: the close of each bar as a line over the day, the price range of
 * the bars from bottom to top, and a vertical line at the selected bar. Live quotes update the
 * bar of their period or start a new one.
 */
public class MasterView extends ChartView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.rgb(30, 136, 229));
    }

    /**
     * The listener is kept for later pushQuotes calls; the list reference is stored, not copied,
     * so later pushes also change the caller's list. onDataStart and onDataEnd both run inside
     * this call, around the swap.
     */
    public void setTimeSharingData(List<Quotes> quotes, DataListener listener) {
        this.dataListener = listener;
        if (listener != null) {
            listener.onDataStart();
        }
        this.quotes = quotes;
        invalidate();
        if (listener != null) {
            listener.onDataEnd();
        }
    }

    /**
     * A quote in the last bar's period (period in ms) updates that bar's high, low and close; a
     * later one starts a new bar; an earlier one is dropped.
     */
    public void pushQuotes(Quotes quote, int period) {
        if (quote == null || quote.t == null) {
            return;
        }
        // Bars are grouped by the period index of their time, e.g. with period 60000 a quote at
        // 10:00:30 and a last bar at 10:00:00 fall in the same slot.
        long slot = quote.t.getTime() / period;
        Quotes last = quotes.isEmpty() ? null : quotes.get(quotes.size() - 1);
        // An empty list gives the lowest possible slot, so the first quote always starts a bar.
        long lastSlot = last == null ? Long.MIN_VALUE : last.t.getTime() / period;
        if (slot == lastSlot) {
            // A copy of the bar taken before the change, so the listener gets both old and new
            // values.
            Quotes old = new Quotes(last.o, last.h, last.l, last.c, last.t);
            last.h = Math.max(last.h, quote.c);
            last.l = Math.min(last.l, quote.c);
            last.c = quote.c;
            if (dataListener != null) {
                dataListener.onQuotesChanged(old, last);
            }
        } else if (slot > lastSlot) {
            // The new bar starts at its period's beginning, with all four prices set to the
            // quote's close.
            quotes.add(new Quotes(quote.c, quote.c, quote.c, quote.c, new java.util.Date(slot * period)));
        }
        // Also redraws when an earlier quote was dropped.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (quotes.isEmpty()) {
            return;
        }
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (Quotes q : quotes) {
            min = Math.min(min, q.l);
            max = Math.max(max, q.h);
        }
        // A flat series gets range 1 so the division below never divides by zero.
        double range = max > min ? max - min : 1;
        // With one bar the divisor is 1, so that bar sits at x 0.
        float step = getWidth() / (float) Math.max(1, quotes.size() - 1);
        Path path = new Path();
        for (int i = 0; i < quotes.size(); i++) {
            // The highest high maps to the top and the lowest low to the bottom; e.g. max 10, min
            // 8, height 200 and close 9 give y 100.
            float y = (float) (getHeight() * (max - quotes.get(i).c) / range);
            if (i == 0) {
                path.moveTo(0, y);
            } else {
                path.lineTo(i * step, y);
            }
        }
        canvas.drawPath(path, linePaint);
        if (selectedIndex >= 0 && selectedIndex < quotes.size()) {
            canvas.drawLine(selectedIndex * step, 0, selectedIndex * step, getHeight(), linePaint);
        }
    }
}
