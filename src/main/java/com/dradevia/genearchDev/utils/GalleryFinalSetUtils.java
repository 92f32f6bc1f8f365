/*
 * Each public setter rebuilds the picker's global configuration through GalleryFinal.init, so the
 * last setter called decides how the next pick behaves. Callers set it right before opening the
 * picker. The camera is enabled in every mode.
 */
package com.dradevia.genearchDev.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;

/**
 * Sets up the photo picker (camera and gallery) for the next pick: with a free crop (avatar), a
 * square crop, or no crop (photos sent as they are).
 */
public class GalleryFinalSetUtils {

    public static void setWithCrop(Context context) {
        init(context, true, false);
    }

    public static void setWithCropSquare(Context context) {
        init(context, true, true);
    }

    public static void setWithNoCrop(Context context) {
        init(context, false, false);
    }

    /**
     * crop turns cropping on and square asks for a square crop; the three setters pass (true,
     * false), (true, true) and (false, false).
     */
    private static void init(Context context, boolean crop, boolean square) {
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableCrop(crop)
                .setCropSquare(square)
                .build();
        // The application context is passed, so the stored configuration does not hold on to the
        // calling activity.
        CoreConfig coreConfig = new CoreConfig.Builder(context.getApplicationContext(), new GlideLoader(), ThemeConfig.DEFAULT)
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);
    }

    /**
     * Shows the picker's thumbnails with Glide.
     */
    private static class GlideLoader implements ImageLoader {
        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable,
                                 int width, int height) {
            // override loads the image at the width and height the picker asks for, and the
            // picker's default drawable shows until the image arrives.
            Glide.with(activity).load(path)
                    .apply(new RequestOptions().placeholder(defaultDrawable).override(width, height))
                    .into(imageView);
        }

        @Override
        public void clearMemoryCache() {
        }
    }
}
