/*
 * Vertical LinearLayout around a TextView (expandable_content) that limits long text to maxLines
 * and, when tapped, animates its own height between the limited and full text. setText sets a
 * flag, and the next onMeasure measures all lines. If they exceed maxLines, it records the full
 * text height and the limited layout height and marks the view expandable. onClick flips expanded
 * and runs ExpandAnimation from the current height to the target, fading the text up from
 * textAlpha while intercepting touches. For list rows, a caller-owned SparseBooleanArray keyed by
 * position remembers each row's state.
 */
package com.norratra.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratra.app.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = ExpandableTextView.class.getSimpleName();
    /**
     * Line limit used when the maxLines attribute is absent.
     */
    private static final int MAX_COLLAPSED_LINES = 3;
    private static final int DEFAULT_ANIM_DURATION = 300;
    /**
     * Text alpha at the start of a toggle, raised to 1 as the animation progresses.
     */
    private static final float DEFAULT_ANIM_ALPHA_START = 0.7F;
    /**
     * Set by setText and cleared by onMeasure, so the full-text measurement runs once per new
     * text.
     */
    private boolean needMeasure;
    private boolean expandable;
    /**
     * When true, the text is limited to maxLines. The listener receives its negation.
     */
    private boolean expanded = true;
    /**
     * Measured layout height with the text limited to maxLines. This is the target when limiting
     * again.
     */
    private int expandedHeight;
    /**
     * Height of all text lines plus the compound padding.
     */
    private int textHeight;
    private int maxLines;
    /**
     * Layout height minus text view height, meaning the space not taken by text. It is subtracted
     * so the animation can cap the TextView's own height.
     */
    private int paddingOffset;
    private Drawable expandDrawable, collapseDrawable;
    private int animationDuration;
    private float textAlpha;
    private OnExpandStateChangeListener expandStateListener;
    /**
     * Owned by the caller. It stores the value of expanded per position.
     */
    private SparseBooleanArray expandStates;
    private int position;
    protected TextView contentText;
    /**
     * True from a click until the animation ends. While true, touches are kept from the children.
     */
    private boolean animating;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * The top of line index lineCount is the bottom of the last line. For 5 lines of 20 px with
     * paddings of 4 and 4, the result is 108. The TextView must already have a layout.
     */
    private static int getContentHeight(@NonNull TextView textView) {
        Layout layout = textView.getLayout();
        return layout.getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getCompatDrawable(@NonNull Context context, @DrawableRes int id) {
        final Resources resources = context.getResources();
        return isLollipopOrLater() ? resources.getDrawable(id, context.getTheme()) : resources.getDrawable(id);
    }

    private static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Before Honeycomb there is no setAlpha, so a zero-duration AlphaAnimation with fillAfter
     * holds the alpha value.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setViewAlpha(View view, float alpha) {
        if (isHoneycombOrLater()) {
            view.setAlpha(alpha);
        } else {
            final AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
            animation.setDuration(0);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }

    /**
     * Runs from onFinishInflate, so contentText is null until inflation completes. getText returns
     * an empty string for that case.
     */
    private void initViews() {
        contentText = (TextView) findViewById(R.id.expandable_content);
        setOnClickListener(this);
    }

    private void initAttributes(AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Typed-array indices follow the ExpandableTextView styleable's attribute order.
        maxLines = typedArray.getInt(4, MAX_COLLAPSED_LINES);
        animationDuration = typedArray.getInt(1, DEFAULT_ANIM_DURATION);
        textAlpha = typedArray.getFloat(0, DEFAULT_ANIM_ALPHA_START);
        expandDrawable = typedArray.getDrawable(3);
        collapseDrawable = typedArray.getDrawable(2);
        if (expandDrawable == null) {
            expandDrawable = getCompatDrawable(getContext(), R.drawable.icon_arrow_down);
        }

        if (collapseDrawable == null) {
            collapseDrawable = getCompatDrawable(getContext(), R.drawable.icon_arrow_down);
        }

        typedArray.recycle();

        setOrientation(VERTICAL);
        // Stays hidden until setText supplies non-empty text.
        setVisibility(View.GONE);
    }

    @Nullable
    public CharSequence getText() {
        return contentText == null ? "" : contentText.getText();
    }

    @Override
    public void onClick(View v) {
        // Text that fits within maxLines is not toggled.
        if (!expandable) {
            return;
        }

        expanded = !expanded;
        if (expandStates != null) {
            expandStates.put(position, expanded);
        }
        animating = true;

        final Animation animation;
        if (expanded) {
            animation = new ExpandAnimation(this, getHeight(), expandedHeight);
        } else {
            // Target for the full text is the current height plus the text that is cut off. For a
            // layout of 100, a text view of 80 and a textHeight of 200, the target is 220.
            animation = new ExpandAnimation(this, getHeight(), getHeight() + textHeight - contentText.getHeight());
        }

        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                setViewAlpha(contentText, textAlpha);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The height already sits in the layout params, so clearing the fill-after
                // animation does not snap the view back.
                clearAnimation();
                animating = false;
                if (expandStateListener != null) {
                    // Negated, because expanded true means the text is limited.
                    expandStateListener.onExpandStateChanged(contentText, !expanded);
                }
            }
        });
        // Cancels any running toggle before starting the new one.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children receive no touches while an animation runs.
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Normal measuring unless new text is pending. A GONE view is never measured in full, so
        // the flag stays set until the view becomes visible.
        if (!needMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        needMeasure = false;
        expandable = false;

        // The line cap is removed so getLineCount reports every line.
        contentText.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // If the text fits, the view stays unexpandable and shows every line.
        if (contentText.getLineCount() <= maxLines) {
            return;
        }

        textHeight = getContentHeight(contentText);
        if (expanded) {
            // The limit is applied only in the limited state, and the layout is then measured
            // again with it.
            contentText.setMaxLines(maxLines);
        }

        expandable = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (expanded) {
            // Posted so it runs after layout, when getHeight values exist for both this view and
            // the limited TextView.
            contentText.post(new Runnable() {
                @Override
                public void run() {
                    paddingOffset = getHeight() - contentText.getHeight();
                }
            });
            // The measured height of the limited layout, available before layout completes.
            expandedHeight = getMeasuredHeight();
        }
    }

    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        expandStateListener = listener;
    }

    @Override
    public void setOrientation(int orientation) {
        // Any horizontal orientation is rejected. initAttributes sets VERTICAL.
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }

        super.setOrientation(orientation);
    }

    /**
     * contentText must already be inflated. Null or empty text hides the view.
     */
    public void setText(@Nullable CharSequence text) {
        needMeasure = true;
        contentText.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Positions not yet stored default to true, so they start limited. The height is reset to
     * WRAP_CONTENT because earlier animations wrote a fixed pixel height into the layout params,
     * which would otherwise carry over to a reused row. This needs layout params, so the view must
     * already be in a parent.
     */
    public void setText(@Nullable CharSequence text, @NonNull SparseBooleanArray collapsedStatus, int position) {
        expandStates = collapsedStatus;
        this.position = position;
        final boolean isExpanded = collapsedStatus.get(position, true);
        clearAnimation();
        expanded = isExpanded;
        setText(text);
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }


    public interface OnExpandStateChangeListener {

        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    class ExpandAnimation extends Animation {

        private final int startHeight;
        private final int endHeight;
        private final View targetView;

        public ExpandAnimation(View view, int start, int end) {
            targetView = view;
            startHeight = start;
            endHeight = end;
            setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Linear interpolation between the two heights. From 100 to 220 at time 0.5 gives 160.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // paddingOffset is removed so only the text area is capped.
            contentText.setMaxHeight(newHeight - paddingOffset);
            // The fade is skipped when the start alpha is already 1.
            if (Float.compare(textAlpha, 1F) != 0) {
                setViewAlpha(contentText, textAlpha + (1F - textAlpha) * interpolatedTime);
            }

            // A fixed pixel height is written on every frame, and requestLayout applies it.
            targetView.getLayoutParams().height = newHeight;
            targetView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        /**
         * Tells the framework that this animation changes the view's size.
         */
        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
