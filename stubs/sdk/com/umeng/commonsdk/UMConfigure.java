/*
 * Stand-in for the Umeng SDK (com.umeng.commonsdk): analytics needs Umeng's servers, which these
 * machines cannot reach; init only records the app key, and nothing is reported.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "analytics not reported here (app key " + appKey + ", channel " + channel + ")");
    }
}
