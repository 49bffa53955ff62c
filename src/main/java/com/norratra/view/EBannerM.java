/*
 * Inflates the banner layout into this RelativeLayout, keeps its ViewPager, and reads the bannerM
 * styled attributes: an indicator drawable, an autoplay interval, a page limit and a color. A
 * Handler created with the view switches the pager to currentPosition on message 0.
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

public class EBannerM extends RelativeLayout {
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
    public EBannerM(Context context) {
        this(context, null);
    }

    public EBannerM(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBannerM(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * attachToRoot true adds the inflated views directly under this layout, so vp_banner can be
     * found on this view immediately afterwards.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_banner_m,this, true);
        viewPager = (ViewPager) findViewById(R.id.vp_banner);
        // Indices refer to the bannerM styleable's attribute order. Missing values give an
        // interval of 5, overriding the field's 8, and a page limit of 256.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.bannerM, defStyleAttr, 0);
        if (typedArray != null) {
            indicatorDrawable = typedArray.getDrawable(0);
            autoPlayInterval = typedArray.getInteger(3, 5);
            pageLimit = typedArray.getInteger(2, 256);
            ColorStateList colorStateList = typedArray.getColorStateList(1);
            if (colorStateList != null) {
                // Taken for the drawable state at construction time, with 0 when nothing matches.
                // The color is not refreshed when the state changes later.
                color = colorStateList.getColorForState(getDrawableState(), 0);
            }

            typedArray.recycle();
        }
    }


}
