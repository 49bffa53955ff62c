/*
 * Plays 400 ms slide or fade animations on a view and notifies an optional listener when they end.
 * slideIn and slideOut pick a direction from an integer code and delegate to translate or fade,
 * which build the animation, start it and attach the end callback.
 */
package com.norratra.format;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ViewAnimator {

    /**
     * Callback run once the animation ends; it may be null.
     */
    public interface AnimationEndListener {
        void onFinished();
    }

    private static void translate(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, final View view, final AnimationEndListener listener) {
        // RELATIVE_TO_SELF makes the deltas fractions of the view's own size, so -1 on X starts
        // one full width to the left.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXDelta, Animation.RELATIVE_TO_SELF, toXDelta,
                Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);
        animation.setDuration(400);
        // setFillAfter keeps the final transform once the animation ends, so a slid-out view stays
        // off its place.
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                // A null listener is allowed; the end is then ignored.
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }

    private static void fade(float fromAlpha, float toAlpha, final View view, final AnimationEndListener listener) {
        // Alpha runs from fromAlpha to toAlpha, 0 being transparent and 1 opaque.
        Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(400);
        // Keeps the final alpha, so a faded-out view stays invisible.
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }

    public static void slideIn(final View view, final AnimationEndListener listener,int method) {
        // Codes: 1 enters from the left, 2 from the top, 3 from the right, 4 from the bottom, 5
        // fades in. Any other code starts nothing, so the listener is never called.
        switch (method){
            case 1:
                translate(-1, 0, 0, 0, view, listener);
                break;
            case 2:
                translate(0, 0, -1, 0, view, listener);
                break;
            case 3:
                translate(1, 0, 0, 0, view, listener);
                break;
            case 4:
                translate(0, 0, 1, 0, view, listener);
                break;
            case 5:
                fade(0,1,view,listener);
                break;
            default:
        }
    }

    public static void slideOut(final View view, final AnimationEndListener listener,int method) {
        // Uses the same codes as slideIn, moving toward that side: 1 exits left, 2 up, 3 right, 4
        // down, and 5 fades out. Other codes do nothing.
        switch (method){
            case 1:
                translate(0, -1, 0, 0, view, listener);
                break;
            case 2:
                translate(0, 0, 0, -1, view, listener);
                break;
            case 3:
                translate(0, 1, 0, 0, view, listener);
                break;
            case 4:
                translate(0, 0, 0, 1, view, listener);
                break;
            case 5:
                fade(1,0,view,listener);
                break;
            default:
        }

    }
}
