/*
 * Inflates the banner layout into itself, finds the ViewPager in it, and reads the bannerM styled
 * attributes: an indicator drawable, an autoplay interval, a page limit and a color. A Handler on
 * the constructing thread moves the pager to currentPosition when it receives message code 0.
 */
package com.norratra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.norratra.app.R;

public class BannerM extends RelativeLayout {
    private int currentPosition = 0;
    private Drawable indicatorDrawable = null;
    private Context context;
    private ViewPager viewPager;
    private int autoPlayInterval = 8;
    private int pageLimit = 256;
    private int color;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    viewPager.setCurrentItem(currentPosition);
                    break;
                default:
                    break;
            }
        }
    };
    public BannerM(Context context) {
        this(context, null);
    }

    public BannerM(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerM(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this RelativeLayout,
     * which is why findViewById on this finds vp_banner right after.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_banner_m,this, true);
        viewPager = (ViewPager) findViewById(R.id.vp_banner);
        // The typed-array indices follow the attribute order of the bannerM styleable. An unset
        // interval yields 5, replacing the field's initial 8, and an unset page limit stays 256.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.bannerM, defStyleAttr, 0);
        if (typedArray != null) {
            indicatorDrawable = typedArray.getDrawable(0);
            autoPlayInterval = typedArray.getInteger(3, 5);
            pageLimit = typedArray.getInteger(2, 256);
            ColorStateList colorStateList = typedArray.getColorStateList(1);
            if (colorStateList != null) {
                // Resolved once for the drawable state at construction, falling back to 0 if the
                // list has no match. Later state changes are not re-read.
                color = colorStateList.getColorForState(getDrawableState(), 0);
            }

            typedArray.recycle();
        }
    }


}
