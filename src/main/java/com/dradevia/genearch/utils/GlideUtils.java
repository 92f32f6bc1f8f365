/*
 * Each entry point ends in the three-argument setViewUrl. It skips null views and views of a
 * finishing or destroyed activity, then lays the caller's options over the default placeholder and
 * error image. setCircleViewUrl only passes a circle-crop transform as those options.
 */
package com.dradevia.genearch.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dradevia.genearchDev.R;

/**
 * Loads images (a URL or file path) into ImageViews with Glide, with default_pic while loading and
 * on failure; nothing is loaded into a view whose activity is closing.
 */
public class GlideUtils {

    public static void setViewUrl(String url, ImageView view) {
        setViewUrl(url, view, new RequestOptions());
    }

    public static void setViewUrl(String url, ImageView view, RequestOptions options) {
        if (view == null || isDestroyed(view.getContext())) {
            return;
        }
        // The caller's options are applied second, so they can override the placeholder and error
        // image set first.
        Glide.with(view).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.default_pic).error(R.drawable.default_pic))
                .apply(options)
                .into(view);
    }

    public static void setCircleViewUrl(String url, ImageView view) {
        setViewUrl(url, view, RequestOptions.bitmapTransform(new CircleCrop()));
    }

    private static boolean isDestroyed(Context context) {
        // Unwraps ContextWrapper layers until it reaches an Activity or a plain context; a context
        // that is not an activity counts as alive.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
