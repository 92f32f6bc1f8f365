/*
 * Stand-in for the Umeng SDK (com.umeng.analytics): page and event statistics would go to Umeng's
 * servers, which these machines cannot reach; the calls are only logged.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }
}
