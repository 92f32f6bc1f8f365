package com.dradevia.genearchDev.utils;

import android.text.TextUtils;

/**
 * Short toasts from any thread. show(int) shows the number itself (a response code), not a
 * string resource.
 */
public class ToastUtils {

    public static void show(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        com.blankj.utilcode.util.ToastUtils.showShort(message);
    }

    public static void show(int code) {
        show(String.valueOf(code));
    }
}
