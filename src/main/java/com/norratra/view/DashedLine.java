/*
 * View that draws a vertical dashed line down its horizontal center. The color comes from styled
 * attribute index 0, defaulting to blue_l. The stroke is 2 px with dashes and gaps of 2dp each.
 * onMeasure stores the width and height that onDraw uses, falling back to 2 px for any non-exact
 * spec.
 */
package com.norratra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.norratra.app.R;
import com.norratra.format.DisplayUtils;

public class DashedLine extends View {
    private Paint paint;
    private int lineColor;
    private int width;
    private int height;
    Path path;
    PathEffect pathEffect;

    public DashedLine(Context context) {
        super(context);
        init();
    }

    /**
     * The three-argument constructor already runs init, so init runs a second time here and builds
     * a new Paint with the same lineColor.
     */
    public DashedLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
        init();
    }

    /**
     * lineColor is read before init so that init's setColor uses it. The one-argument constructor
     * skips this, leaving lineColor 0, which is fully transparent until setDashedLineColor is
     * called.
     */
    public DashedLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DashedLine);
        lineColor = typedArray.getColor(0,getResources().getColor(R.color.blue_l));
        typedArray.recycle();

        init();
    }

    private void init(){
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setColor(lineColor);
        path = new Path();
        int dash = DisplayUtils.dpToPx(getContext(),2);
        // Equal on and off lengths give evenly spaced dashes. If dpToPx yields 4, the pattern is 4
        // px drawn, then 4 px skipped.
        pathEffect = new DashPathEffect(new float[]{dash,dash,dash,dash},0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // Integer division picks the center column. Width 5 gives x = 2, and the line runs from
        // top to bottom.
        path.moveTo(width/2,0);
        path.lineTo(width/2,height);
        paint.setPathEffect(pathEffect);
        canvas.drawPath(path,paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only an exact spec, such as a fixed size or match_parent under a sized parent, is
        // honoured. wrap_content gives 2 px.
        if(widthSpecMode == MeasureSpec.EXACTLY){
            width = widthSpecSize;
        }else{
            width = 2;
        }

        if(heightSpecMode == MeasureSpec.EXACTLY){
            height = heightSpecSize;
        }else{
            height = 2;
        }

        setMeasuredDimension(width,height);
    }

    /**
     * Takes a color resource id, not a color int. Only the paint is updated; lineColor is left
     * unchanged.
     */
    public void setDashedLineColor(int color){
        paint.setColor(ContextCompat.getColor(getContext(),color));
        invalidate();
    }

}
