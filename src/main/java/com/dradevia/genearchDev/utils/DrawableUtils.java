/*
 * Builds button backgrounds from three rounded solid shapes that differ only in color.
 */
package com.dradevia.genearchDev.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Drawables made in code.
 */
public class DrawableUtils {

    private static final int NORMAL_COLOR = 0xFF1B9FFF;
    private static final int PRESSED_COLOR = 0xFF1680CC;
    private static final int DISABLED_COLOR = 0xFFCCCCCC;

    /**
     * Rounded button background: blue, darker while pressed, grey when disabled.
     */
    public static StateListDrawable createSelector(Context context) {
        // The corner radius is the value ScreenUtils.dip2px returns for 4.
        float radius = ScreenUtils.dip2px(context, 4);
        StateListDrawable selector = new StateListDrawable();
        // Order matters: a StateListDrawable uses the first matching entry. Disabled comes first
        // so the button stays grey even when pressed, and the empty state set, which matches
        // anything, comes last.
        selector.addState(new int[]{-android.R.attr.state_enabled}, rounded(DISABLED_COLOR, radius));
        selector.addState(new int[]{android.R.attr.state_pressed}, rounded(PRESSED_COLOR, radius));
        selector.addState(new int[]{}, rounded(NORMAL_COLOR, radius));
        return selector;
    }

    private static GradientDrawable rounded(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
