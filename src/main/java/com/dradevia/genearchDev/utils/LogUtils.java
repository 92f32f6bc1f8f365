/*
 * Thin wrappers over android.util.Log at debug, warning and error level; the single-argument forms
 * use a fixed tag.
 */
package com.dradevia.genearchDev.utils;

import android.util.Log;

/**
 * Logging under the app's tag, or under a given one.
 */
public class LogUtils {

    private static final String TAG = "genearch";

    public static void d(String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
