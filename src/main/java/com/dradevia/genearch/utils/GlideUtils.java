package com.dradevia.genearch.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dradevia.genearchDev.R;

/**
 * Loads images into ImageViews with Glide, with default_pic while loading and on failure. The
 * source is a URL or file path; a bare name such as "consult_icon1" (the app structure gives such
 * names to buttons without an icon) is taken as the drawable of that name when the app has one.
 */
public class GlideUtils {

    public static void setViewUrl(String url, ImageView view) {
        setViewUrl(url, view, new RequestOptions());
    }

    public static void setViewUrl(String url, ImageView view, RequestOptions options) {
        RequestBuilder<?> builder = load(url, view);
        if (builder != null) {
            builder.apply(new RequestOptions().placeholder(R.drawable.default_pic).error(R.drawable.default_pic))
                    .apply(options)
                    .into(view);
        }
    }

    public static void setCircleViewUrl(String url, ImageView view) {
        setViewUrl(url, view, RequestOptions.bitmapTransform(new CircleCrop()));
    }

    private static RequestBuilder<?> load(String url, ImageView view) {
        if (view == null || isDestroyed(view.getContext())) {
            return null;
        }
        int resId = drawableNamed(view.getContext(), url);
        if (resId != 0) {
            return Glide.with(view).load(resId);
        }
        return Glide.with(view).load(url);
    }

    private static int drawableNamed(Context context, String name) {
        if (TextUtils.isEmpty(name) || !name.matches("[a-z][a-z0-9_]*")) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private static boolean isDestroyed(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
