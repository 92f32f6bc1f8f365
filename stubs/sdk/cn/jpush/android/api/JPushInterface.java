/*
 * Stand-in for the JPush SDK (cn.jpush.android.api): push needs JPush's servers, which these
 * machines cannot reach. The device never registers, and alias and tag requests are not carried
 * out; no push message arrives.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.d(TAG, "no push server here: the device is not registered");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.d(TAG, "alias not set (no push server), sequence " + sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        Log.d(TAG, "alias not deleted (no push server), sequence " + sequence);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Log.d(TAG, "tags not set (no push server), sequence " + sequence);
    }

    public static void cleanTags(Context context, int sequence) {
        Log.d(TAG, "tags not cleaned (no push server), sequence " + sequence);
    }
}
