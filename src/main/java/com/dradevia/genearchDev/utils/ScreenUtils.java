package com.dradevia.genearchDev.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and unit conversions from the display metrics.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }
}
