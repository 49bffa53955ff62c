/*
 * EditText that shows a clear icon at its right end and empties the field when a touch is released
 * over that icon. It uses the right compound drawable from XML if one is set, otherwise a default,
 * sized to 16dp. Text and focus callbacks show or hide the icon by swapping the right compound
 * drawable in and out. onTouchEvent checks whether that drawable is present. A static helper
 * builds a horizontal shake animation.
 */
package com.norratra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.view.View.OnFocusChangeListener;

import com.norratra.app.R;
import com.norratra.format.DisplayUtils;

public class ClearEditText extends EditText implements TextWatcher,OnFocusChangeListener{
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context,null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context,attrs,android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Compound drawables are ordered left, top, right, bottom, so index 2 is the right one.
        clearDrawable = getCompoundDrawables()[2];
        if(clearDrawable==null){
            clearDrawable = getResources().getDrawable(R.drawable.btn_clear);
        }

        // Bounds are set explicitly because setCompoundDrawables draws a drawable at its own
        // bounds rather than at its intrinsic size.
        clearDrawable.setBounds(0,0, DisplayUtils.dpToPx(getContext(),16),DisplayUtils.dpToPx(getContext(),16));
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Depends on length only, so text set while the field is unfocused also shows the icon.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            setClearIconVisible(getText().length()>0);
        }else{
            setClearIconVisible(false);
        }
    }

    /**
     * Keeps the other three drawables as they are. Passing false puts null on the right, which is
     * what onTouchEvent tests for.
     */
    protected void setClearIconVisible(boolean hasText){
        Drawable right = hasText?clearDrawable:null;
        setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1],right,getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon is present only while visible, so the tap test applies only then.
        if(getCompoundDrawables()[2]!=null){
            // Only the horizontal position is checked. For width 300, right padding 10 and
            // intrinsic width 48, a release at x between 242 and 290 clears the text.
            boolean isClcked = event.getAction()==MotionEvent.ACTION_UP
                    && (event.getX()>getWidth()-getPaddingRight()-clearDrawable.getIntrinsicWidth()
                    && (event.getX()<getWidth()-getPaddingRight()));

            if(isClcked){
                setText("");
            }
        }

        // Still passed to super, so focus and cursor handling continue after a clear.
        return super.onTouchEvent(event);
    }

    public void setShakeAnimation(){
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * Moves from 0 to 10 px on x with a sine-shaped interpolator, so the view swings between -10
     * and +10 px. With 5 cycles over 1000 ms, each swing takes 200 ms.
     */
    public static Animation createShakeAnimation(int counts){
        Animation translateAnimation = new TranslateAnimation(0,10,0,0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
