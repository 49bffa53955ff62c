/*
 * Static helpers that start Glide image loads into an ImageView and return the
 * GlideDrawableImageViewTarget they created. Each load goes through Glide.with on the view's or
 * caller's context and caches the decoded, transformed result on disk (DiskCacheStrategy.RESULT)
 * rather than the source data. Drawable resource ids are first turned into android.resource URIs.
 * The placeholder variants show the given drawable id while loading and again on failure.
 */
package com.norratra.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public final class ImageLoader {
    private static final RequestManager.DefaultOptions DEFAULT_OPTIONS = new GlideDefaultOptions();

    public ImageLoader() {
    }

    public static Uri getResourceUri(@NonNull Context context, @DrawableRes int imgId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" + imgId);
    }

    /**
     * Builds the resource URI from imgId, then reuses the loadUri pipeline, so behaviour matches
     * loadUri exactly.
     */
    public static Target<GlideDrawable> loadDrawableRes(@NonNull Context context, @NonNull ImageView targetView, @DrawableRes int imgId,@DrawableRes int defaultPicId) {
        return loadUri(context, targetView, getResourceUri(context, imgId), defaultPicId);
    }

    public static Target<GlideDrawable> loadUri(@NonNull Context context, @NonNull ImageView targetView, @NonNull Uri uri,@DrawableRes int defaultPicId) {
        // dontAnimate swaps the placeholder straight for the image with no transition; the same
        // defaultPicId serves as both loading and error image.
        DrawableRequestBuilder request = Glide.with(context).load(uri)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(defaultPicId)
                .error(defaultPicId);
        // A fresh target wraps the view, and into() starts the request against it; the same target
        // is returned to the caller.
        GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(targetView);
        request.into(target);
        return target;
    }

    /**
     * Takes the context from the view itself, so the load is bound to whatever context owns that
     * view.
     */
    public static Target<GlideDrawable> loadDrawableResWithView(@NonNull ImageView targetView, @DrawableRes int imgId,@DrawableRes int defaultPicId) {
        return loadDrawableRes(targetView.getContext(), targetView, imgId,defaultPicId);
    }

    /**
     * Sets no placeholder or error drawable, so the image fades in over whatever the view already
     * shows.
     */
    public static Target<GlideDrawable> loadCrossFade(@NonNull ImageView view, String uri) {
        DrawableRequestBuilder request = Glide.with(view.getContext()).load(uri)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade();
        GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(view);
        request.into(target);
        return target;
    }

    /**
     * Same builder as loadUri, but the model is a string such as a URL.
     */
    public static Target<GlideDrawable> loadWithPlaceholder(@NonNull ImageView view, String uri,@DrawableRes int defaultPicId) {
        DrawableRequestBuilder request = Glide.with(view.getContext()).load(uri)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(defaultPicId)
                .error(defaultPicId);
        GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(view);
        request.into(target);
        return target;
    }

    /**
     * CropCircleTransformation runs before caching, so the RESULT disk cache holds the already
     * circular image; the placeholder and error drawables are set directly and are not cropped by
     * this transformation.
     */
    public static Target<GlideDrawable> loadCircle(@NonNull ImageView view, String uri,@DrawableRes int defaultPicId) {
        DrawableRequestBuilder request = Glide.with(view.getContext()).load(uri)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .bitmapTransform(new CropCircleTransformation(view.getContext()))
                .placeholder(defaultPicId)
                .error(defaultPicId);
        GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(view);
        request.into(target);
        return target;
    }

    private static final class GlideDefaultOptions implements RequestManager.DefaultOptions {
        private Drawable placeholder;
        private Drawable errorDrawable;
        private RequestListener listener;

        public GlideDefaultOptions() {
        }

        /**
         * Sets full disk caching (ALL) on the builder passed in, together with this object's
         * stored placeholder, error drawable and listener.
         */
        @Override
        public <T> void apply(GenericRequestBuilder<T, ?, ?, ?> genericRequestBuilder) {
            genericRequestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(this.placeholder)
                    .error(this.errorDrawable)
                    .listener(this.listener);
        }
    }
}
