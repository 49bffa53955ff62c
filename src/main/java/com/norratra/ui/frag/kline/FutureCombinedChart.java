/*
 * A CombinedChart that draws its own crosshair markers for K-line data in place of the library's
 * single marker view. setMarker stores up to three marker views and the DataParse that supplies
 * dates. drawMarkers then handles each highlighted point that lies within the drawn range and
 * inside the viewport. For such a point it draws the horizontal line marker and the left value
 * label at the touch height, and the bottom date label under the point. Each marker is drawn only
 * when it has been set.
 */
package com.norratra.ui.frag.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.norratra.kltool.DataParse;
import com.norratra.kltool.KLineBean;
import com.norratra.kltool.MyBottomMarkerView;
import com.norratra.kltool.MyHMarkerView;
import com.norratra.kltool.MyLeftMarkerView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class FutureCombinedChart extends CombinedChart {
    /**
     * The three marker fields stay null until a setMarker overload assigns them, and drawMarkers
     * skips any marker that is still null.
     */
    private MyLeftMarkerView leftMarker;
    private MyBottomMarkerView bottomMarker;
    private MyHMarkerView horizontalMarker;
    /**
     * Whenever bottomMarker is set, this must also be set, with a K-line list covering every
     * highlighted x index, because the date lookup reads from it.
     */
    private DataParse dataSource;

    public FutureCombinedChart(Context context) {
        super(context);
    }

    public FutureCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FutureCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        // nothing to highlight or drawing marker is disabled
        if (!mDrawMarkerViews || !valuesToHighlight())
            return;

        for (int i = 0; i < mIndicesToHighlight.length; i++) {
            Highlight highlight = mIndicesToHighlight[i];
            int xIndex = mIndicesToHighlight[i].getXIndex();
            int dataSetIndex = mIndicesToHighlight[i].getDataSetIndex();
            float deltaX;

            if (mXAxis != null) {
                deltaX = mXAxis.mAxisRange;
            } else {
                deltaX = (mData == null ? 0f : mData.getXValCount()) - 1f;
            }
            // Skips indices past the axis range or past the part revealed so far by the x
            // animation: with a range of 99 and phase 0.5, any index above 49.5 is skipped.
            if (xIndex > deltaX || xIndex > deltaX * mAnimator.getPhaseX())
                continue;

            Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);
            // A highlight whose entry is missing, or whose entry sits at a different x index, gets
            // no marker.
            if (e == null || e.getXIndex() != mIndicesToHighlight[i].getXIndex())
                continue;

            // get the drawing position
            float[] pos = getMarkerPosition(e, highlight);

            // check bounds
            if (!mViewPortHandler.isInBounds(pos[0], pos[1]))
                continue;

            // callbacks to update the content
            //十字y轴的Marker
            if (horizontalMarker != null) {
                horizontalMarker.refreshContent(e, mIndicesToHighlight[i]);
                // The horizontal marker spans the whole content width, so it is given that width
                // and laid out with it instead of its measured width.
                int tvWidth = (int) mViewPortHandler.contentWidth();
                horizontalMarker.setTvWidth(tvWidth);
                int MeasureSpecx = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                int MeasureSpecy = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                horizontalMarker.measure(MeasureSpecx, MeasureSpecy);
                // It is measured without constraints only to get its height; the draw below
                // centres it on the touch y, so a touch y of 300 and a height of 40 put its top at
                // 280.
                horizontalMarker.layout(0, 0, tvWidth, horizontalMarker.getMeasuredHeight());
                //注意这里是固定x座标，所有十字线是水平的从左至右
                horizontalMarker.draw(canvas, mViewPortHandler.contentLeft(), mIndicesToHighlight[i].getTouchY() - horizontalMarker.getHeight() / 2);

            }
            //左侧的
            if (leftMarker != null) {
                // The label shows the y value under the finger rather than the entry's value, so
                // it follows the crosshair line.
                float value = mIndicesToHighlight[i].getTouchYValue();

                leftMarker.setData(value);
                leftMarker.refreshContent(e, mIndicesToHighlight[i]);
                int MeasureSpecx = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                int MeasureSpecy = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                leftMarker.measure(MeasureSpecx, MeasureSpecy);
                leftMarker.layout(0, 0, leftMarker.getMeasuredWidth(),
                        leftMarker.getMeasuredHeight());
                //注意这里是固定x座标，所有十字线是水平的从左至右
                leftMarker.draw(canvas, mViewPortHandler.contentLeft(), mIndicesToHighlight[i].getTouchY() - leftMarker.getHeight() / 2);
            }
            //底部的
            if (bottomMarker != null) {
                // The date comes from the K-line list at the highlight's x index, so that list's
                // order must match the chart's x indices.
                String date = ((KLineBean) dataSource.getKLineDatas().get(mIndicesToHighlight[i].getXIndex())).date;

                bottomMarker.setData(date);
                bottomMarker.refreshContent(e, mIndicesToHighlight[i]);
                int MeasureSpecx = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                int MeasureSpecy = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                bottomMarker.measure(MeasureSpecx, MeasureSpecy);
                bottomMarker.layout(0, 0, bottomMarker.getMeasuredWidth(),
                        bottomMarker.getMeasuredHeight());
                // Centred on the point's x and bottom-aligned with the content area; because the
                // width is halved in integer arithmetic, a 51-pixel label starts 25 pixels left of
                // the point.
                bottomMarker.draw(canvas, pos[0] - bottomMarker.getWidth() / 2,
                        mViewPortHandler.contentBottom() - bottomMarker.getHeight());
            }
        }
    }

    /**
     * Replaces all three markers and the data source together.
     */
    public void setMarker(MyLeftMarkerView leftMarker, MyBottomMarkerView bottomMarker, MyHMarkerView horizontalMarker, DataParse dataSource) {
        this.leftMarker = leftMarker;
        this.bottomMarker = bottomMarker;
        this.horizontalMarker = horizontalMarker;
        this.dataSource = dataSource;
    }

    /**
     * Leaves horizontalMarker as it was, so a marker set by an earlier call still draws.
     */
    public void setMarker(MyLeftMarkerView leftMarker, MyBottomMarkerView bottomMarker, DataParse dataSource) {
        this.leftMarker = leftMarker;
        this.bottomMarker = bottomMarker;
        this.dataSource = dataSource;
    }

    /**
     * Leaves bottomMarker unchanged; if one was set earlier, it now reads its dates from this new
     * dataSource.
     */
    public void setMarker(MyLeftMarkerView leftMarker, MyHMarkerView horizontalMarker, DataParse dataSource) {
        this.leftMarker = leftMarker;
        this.horizontalMarker = horizontalMarker;
        this.dataSource = dataSource;
    }
}
