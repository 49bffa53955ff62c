/*
 * Plain ImageView subclass with only the two standard constructors; it does no drawing of its own,
 * so any circle comes from what loads the image.
 */
package com.norratra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView for round pictures: ImageLoader.loadCircle crops what it loads into it to a circle.
 */
public class CircularImageView extends ImageView {

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
