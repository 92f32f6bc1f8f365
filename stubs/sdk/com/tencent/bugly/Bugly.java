/*
 * Stand-in for Tencent Bugly (crash reporting and app upgrade): there is no report or upgrade server
 * here, and the served SDK reaches for one and for /proc files the host lacks. init reports nothing.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
