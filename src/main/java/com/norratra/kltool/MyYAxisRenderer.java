/*
 * Replaces how MPAndroidChart picks and draws Y-axis labels for a MyYAxis. computeAxisValues fills
 * mYAxis.mEntries in one of three ways: just min and max, an even ladder around a base value, or
 * the library default. drawYLabels later reads the same mEntryCount and entries through
 * getFormattedLabel, so the two methods must agree on the count. Labels whose transformed position
 * falls outside the content area are pinned to its top or bottom edge.
 */
package com.norratra.kltool;

import android.graphics.Canvas;
import android.text.TextUtils;

import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyYAxisRenderer extends YAxisRenderer {
    /**
     * Held with the MyYAxis type so its extra settings can be read without casts.
     */
    protected MyYAxis mYAxis;

        public MyYAxisRenderer(ViewPortHandler viewPortHandler, MyYAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        mYAxis = yAxis;

    }

    protected void computeAxisValues(float min, float max) {

        if (this.mYAxis.isShowOnlyMinMaxEnabled()){
            this.mYAxis.mEntryCount = 2;
            this.mYAxis.mEntries = new float[ this.mYAxis.mEntryCount];
            this.mYAxis.mEntries[0]=min;
            this.mYAxis.mEntries[1]=max;
            return;
        }
        if (!Float.isNaN(mYAxis.getBaseValue())) {
            float mMiddleValue = mYAxis.getBaseValue();
            int labelCount = mYAxis.getLabelCount();
            // Steps run evenly from min up to the base value, then the same distance above it. For
            // example, min 10, base 20 and labelCount 2 give interval 5 and entries 10, 15, 20,
            // 25, 30, with the base at index labelCount. max is not read in this branch.
            float interval = (mMiddleValue - min) / labelCount;

            int i = 0;
            mYAxis.mEntryCount = labelCount * 2 + 1;   // 一共的标签数目和值 加 基准线
            mYAxis.mEntries = new float[mYAxis.mEntryCount];
            float start = min;
            for (; i < mYAxis.mEntryCount; i++) {
                mYAxis.mEntries[i] = start;
                start += interval;
            }

        } else {
            super.computeAxisValues(min, max);
        }

    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        // The min/max layout runs only when a min-value string is set. With it empty, the two
        // entries fall through to the general branch below and are drawn at their transformed
        // positions.
        if (!TextUtils.isEmpty(mYAxis.getMinValue())&&this.mYAxis.isShowOnlyMinMaxEnabled()){
            // 只显示最小值和最大值：最小值画在底部，最大值画在顶部
            for (int i=0;i<mYAxis.mEntryCount;i++){
                String text = mYAxis.getFormattedLabel(i);
                if (i==0&&!TextUtils.isEmpty(mYAxis.getMinValue())){
                    text=mYAxis.getMinValue();
                }


                if (i==1){
                    // positions is not consulted here: the max label is placed from offsetTop and
                    // the min label from contentBottom.
                    c.drawText(text, fixedPosition, mViewPortHandler.offsetTop()  + ( 2.0f * offset+5), mAxisLabelPaint);
                }else if (i==0){
                    c.drawText(text, fixedPosition, mViewPortHandler.contentBottom()-3, mAxisLabelPaint);
                }

            }


        }else{
            for (int i =   0; i < mYAxis.mEntryCount; i++) {

                String text = mYAxis.getFormattedLabel(i);

                // Returning at the last index skips only the top entry, since it is the final one
                // in the loop.
                if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1) {
                    return;
                }

                int labelTextHeight = Utils.calcTextHeight(mAxisLabelPaint, text);

                // positions holds x,y pairs, so index i*2+1 is the pixel y of entry i.
                float y=positions[i * 2 + 1] + offset;

                // 标签超出内容区域时贴着顶部或底部绘制
                if (y - labelTextHeight < mViewPortHandler.contentTop() ){
                    y=mViewPortHandler.contentTop()+2.5f *offset+3;
                }else if(( y + labelTextHeight/2 ) > mViewPortHandler.contentBottom()){
                    y=mViewPortHandler.contentBottom()-3;
                }

                c.drawText(text, fixedPosition, y, mAxisLabelPaint);
            }
        }
    }


}
