package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * MPAndroidChart stand-in: a chart with x indexes and two y axes. Slot i spans i-0.5..i+0.5 across
 * the content width (times the x zoom). Touch: a tap highlights the value under the finger (or
 * clears a highlight), a drag moves the view, a pinch zooms x; the gesture listener is told of
 * both. With auto scale on, each draw fits the y axes to the shown x range. Drawing is plain:
 * lines, bars, candles, labels, highlight lines, then the markers.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet>> extends Chart<T> {
    protected YAxis mAxisLeft, mAxisRight;
    protected Transformer mLeftAxisTransformer, mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft, mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    private boolean mScaleXEnabled = true, mScaleYEnabled = true, mDragEnabled = true;
    private boolean mDrawBorders, mAutoScaleMinMax, mDragDeceleration = true;
    private float mBorderWidth = 1f, mMinOffset = 15f, mFriction = 0.9f;
    private float[] mExtraOffsets = new float[4];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderColor = Color.BLACK;
    private float mPendingMoveX = Float.NaN;
    private float mStartX, mLastX, mPinchDist;
    private boolean mMoved;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(AxisDependency.LEFT);
        mAxisRight = new YAxis(AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets = new float[]{left, top, right, bottom};
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        // Stored, but no fling follows a drag here; the library continues a drag with a
        // decelerating fling when this is on, slowed by the friction coefficient.
        mDragDeceleration = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mFriction = coef;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMax = enabled;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(AxisDependency which) {
        return which == AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mXAxis.setValues(mData.getXVals());
        mXAxis.mAxisRange = Math.max(1, mData.getXValCount());
        calcMinMax(0, Integer.MAX_VALUE);
        calculateOffsets();
    }

    /** Fits both y axes to the values at x indexes from..to (an axis without data takes the other's). */
    private void calcMinMax(int from, int to) {
        float[] l = range(AxisDependency.LEFT, from, to), r = range(AxisDependency.RIGHT, from, to);
        mAxisLeft.calculate(Float.isNaN(l[0]) ? r[0] : l[0], Float.isNaN(l[1]) ? r[1] : l[1]);
        mAxisRight.calculate(Float.isNaN(r[0]) ? l[0] : r[0], Float.isNaN(r[1]) ? l[1] : r[1]);
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        prepareTransformers();
    }

    private float[] range(AxisDependency axis, int from, int to) {
        float min = Float.NaN, max = Float.NaN;
        for (ChartData<?> part : parts()) {
            for (IDataSet set : part.getDataSets()) {
                for (int i = 0; set.getAxisDependency() == axis && i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (e.getXIndex() < from || e.getXIndex() > to || Float.isNaN(e.getVal())) {
                        continue;
                    }
                    float lo = e instanceof CandleEntry ? ((CandleEntry) e).getLow() : e.getVal();
                    float hi = e instanceof CandleEntry ? ((CandleEntry) e).getHigh() : e.getVal();
                    min = lo >= min ? min : lo;
                    max = hi <= max ? max : hi;
                }
            }
        }
        return new float[]{min, max};
    }

    private void prepareTransformers() {
        mLeftAxisTransformer.prepareMatrixValuePx(-0.5f, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(-0.5f, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    protected void calculateOffsets() {
        float[] e = mExtraOffsets;
        float min = Utils.convertDpToPixel(mMinOffset);
        float bottom = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() && mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? Utils.convertDpToPixel(mXAxis.getTextSize() + mXAxis.getYOffset()) : 0f;
        // The offsets leave no room for y-axis labels or a legend; the library widens them to fit
        // these.
        mViewPortHandler.restrainViewPort(min + Utils.convertDpToPixel(e[0]), min + Utils.convertDpToPixel(e[1]),
                min + Utils.convertDpToPixel(e[2]), min + bottom + Utils.convertDpToPixel(e[3]));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
        if (!Float.isNaN(mPendingMoveX)) {
            moveViewToX(mPendingMoveX);
        }
    }

    /** Drags the view so that the given x index is at the left edge (as far as the content allows). */
    public void moveViewToX(float xIndex) {
        if (!mViewPortHandler.hasChartDimens()) {
            mPendingMoveX = xIndex;
            return;
        }
        mPendingMoveX = Float.NaN;
        float[] pts = {xIndex, 0f};
        mLeftAxisTransformer.pointValuesToPixel(pts);
        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
        m.postTranslate(-(pts[0] - mViewPortHandler.contentLeft()), 0f);
        mViewPortHandler.refresh(m, this, true);
    }

    public int getLowestVisibleXIndex() {
        float[] pts = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
        return pts[0] <= 0 ? 0 : (int) (pts[0] + 1f);
    }

    public int getHighestVisibleXIndex() {
        float[] pts = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
        return mData == null ? 0 : (int) Math.min(mData.getXValCount() - 1, pts[0]);
    }

    private List<ChartData<?>> parts() {
        List<ChartData<?>> parts = new ArrayList<>();
        if (mData instanceof CombinedData) {
            parts.addAll(((CombinedData) mData).getAllData());
        } else if (mData != null) {
            parts.add(mData);
        }
        return parts;
    }

    private IDataSet dataSetFor(Highlight h) {
        List<ChartData<?>> parts = parts();
        int d = mData instanceof CombinedData ? h.getDataIndex() : 0;
        return d < 0 || d >= parts.size() ? null : parts.get(d).getDataSetByIndex(h.getDataSetIndex());
    }

    /**
     * The highlight at a pixel: the slot under x, the first highlightable set with an entry there;
     * touchY is y and touchYValue the value of that set's axis at y. Null when no set has an entry.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getXValCount() == 0) {
            return null;
        }
        int xIndex = Math.round(mLeftAxisTransformer.getValuesByTouchPoint(x, y)[0]);
        xIndex = Math.max(0, Math.min(mData.getXValCount() - 1, xIndex));
        List<ChartData<?>> parts = parts();
        // Picks the first set with an entry in the slot; the library picks the set whose value is
        // nearest to the touch in y.
        for (int d = 0; d < parts.size(); d++) {
            for (int s = 0; s < parts.get(d).getDataSetCount(); s++) {
                IDataSet set = parts.get(d).getDataSetByIndex(s);
                Entry e = set.getEntryForXIndex(xIndex);
                if (set.isHighlightEnabled() && e != null && !Float.isNaN(e.getVal())) {
                    Highlight h = new Highlight(xIndex, e.getVal(), d, s);
                    h.setTouchY(y);
                    h.setTouchYValue(getTransformer(set.getAxisDependency()).getValuesByTouchPoint(x, y)[1]);
                    return h;
                }
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        IDataSet set = dataSetFor(highlight);
        float[] pts = {e.getXIndex(), e.getVal() * mAnimator.getPhaseY()};
        getTransformer(set == null ? AxisDependency.LEFT : set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if (mData == null) {
            return false;
        }
        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
        switch (me.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = mLastX = me.getX();
                mMoved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mPinchDist = Math.abs(me.getX(0) - me.getX(1));
                mMoved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (me.getPointerCount() > 1 && mScaleXEnabled && mPinchDist > 0) {
                    float dist = Math.abs(me.getX(0) - me.getX(1));
                    float scale = dist / mPinchDist;
                    mPinchDist = dist;
                    // A pinch scales x only, whatever setScaleYEnabled says; the library can zoom
                    // y as well when y scaling is on.
                    m.postScale(scale, 1f, (me.getX(0) + me.getX(1)) / 2f, 0f);
                    mViewPortHandler.refresh(m, this, true);
                    if (mGestureListener != null) {
                        mGestureListener.onChartScale(me, scale, 1f);
                    }
                } else if (me.getPointerCount() == 1) {
                    if (Math.abs(me.getX() - mStartX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        mMoved = true;
                    }
                    if (mMoved && mDragEnabled) {
                        float dX = me.getX() - mLastX;
                        m.postTranslate(dX, 0f);
                        mViewPortHandler.refresh(m, this, true);
                        if (mGestureListener != null) {
                            mGestureListener.onChartTranslate(me, dX, 0f);
                        }
                    }
                    mLastX = me.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    Highlight h = getHighlightByTouchPoint(me.getX(), me.getY());
                    boolean same = h != null && valuesToHighlight() && mIndicesToHighlight[0].getXIndex() == h.getXIndex();
                    highlightTouch(same ? null : h);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        if (mAutoScaleMinMax && mViewPortHandler.hasChartDimens()) {
            calcMinMax(getLowestVisibleXIndex(), getHighestVisibleXIndex());
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(mBorderWidth);
            canvas.drawRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mPaint);
        }
        // No grid lines, limit lines or value labels are drawn; the library draws these when its
        // axes and data sets enable them.
        canvas.save();
        canvas.clipRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
        for (ChartData<?> part : parts()) {
            for (IDataSet set : part.getDataSets()) {
                drawDataSet(canvas, set);
            }
        }
        drawHighlights(canvas);
        canvas.restore();
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        if (mDrawMarkerViews && valuesToHighlight()) {
            drawMarkers(canvas);
        }
    }

    private void drawDataSet(Canvas c, IDataSet set) {
        Transformer t = getTransformer(set.getAxisDependency());
        Path path = new Path();
        boolean open = false;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (Float.isNaN(e.getVal())) {
                open = false;
                continue;
            }
            int x = e.getXIndex();
            if (set instanceof CandleDataSet) {
                CandleEntry ce = (CandleEntry) e;
                float[] p = {x, ce.getHigh(), x, ce.getLow(), x - 0.4f, ce.getOpen(), x + 0.4f, ce.getClose()};
                t.pointValuesToPixel(p);
                mPaint.setColor(((CandleDataSet) set).getCandleColor(ce));
                c.drawLine(p[0], p[1], p[2], p[3], mPaint);
                c.drawRect(p[4], Math.min(p[5], p[7]), p[6], Math.max(p[5], p[7]) + 1, mPaint);
            } else if (set instanceof BarDataSet) {
                float half = (1f - ((BarDataSet) set).getBarSpace()) / 2f;
                float[] p = {x - half, e.getVal(), x + half, 0f};
                t.pointValuesToPixel(p);
                mPaint.setColor(((BarDataSet) set).getBarColor((BarEntry) e));
                c.drawRect(p[0], Math.min(p[1], p[3]), p[2], Math.max(p[1], p[3]), mPaint);
            } else {
                float[] p = {x, e.getVal()};
                t.pointValuesToPixel(p);
                if (open) {
                    path.lineTo(p[0], p[1]);
                } else {
                    path.moveTo(p[0], p[1]);
                    open = true;
                }
            }
        }
        // Lines are plain straight paths in the set's first colour with no circles or fill; the
        // library draws circles on points by default and honours cubic and fill settings.
        if (set instanceof LineDataSet) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(Utils.convertDpToPixel(((LineDataSet) set).getLineWidth()));
            c.drawPath(path, mPaint);
        }
    }

    private void drawHighlights(Canvas c) {
        if (!valuesToHighlight()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        for (Highlight h : mIndicesToHighlight) {
            IDataSet set = dataSetFor(h);
            if (set == null) {
                continue;
            }
            float[] p = {h.getXIndex(), 0f};
            mLeftAxisTransformer.pointValuesToPixel(p);
            // Only bar sets use their own highlight colour and all others get red, unlike the
            // library, where line and candle sets have their own highlight colour too.
            mPaint.setColor(set instanceof BarDataSet ? ((BarDataSet) set).getHighLightColor() : Color.RED);
            c.drawLine(p[0], mViewPortHandler.contentTop(), p[0], mViewPortHandler.contentBottom(), mPaint);
            c.drawLine(mViewPortHandler.contentLeft(), h.getTouchY(), mViewPortHandler.contentRight(), h.getTouchY(), mPaint);
        }
    }
}
