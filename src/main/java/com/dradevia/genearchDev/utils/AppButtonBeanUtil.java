package com.dradevia.genearchDev.utils;

import android.text.TextUtils;

import com.dradevia.genearchDev.response.settings.AppButtonBean;

/**
 * Comparisons of app-structure buttons.
 */
public class AppButtonBeanUtil {

    /**
     * Whether the two buttons look the same: same name and same icon.
     */
    public static boolean appearanceEquals(AppButtonBean a, AppButtonBean b) {
        if (a == null || b == null) {
            return a == b;
        }
        return TextUtils.equals(a.getName(), b.getName()) && TextUtils.equals(a.getIconname(), b.getIconname());
    }
}
