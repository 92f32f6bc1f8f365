/*
 * Stand-in for the JPush SDK (cn.jpush.android.api): push needs JPush's servers, which these
 * machines cannot reach. The device never registers, so it has no registration id, and alias and
 * tag requests are not carried out; no push message arrives. The action and extra names are those
 * of the broadcasts the app's receiver reads.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.d(TAG, "no push server here: the device is not registered");
    }

    /** Empty: the device never registered with the push server. */
    public static String getRegistrationID(Context context) {
        return "";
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

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Log.d(TAG, "tags not deleted (no push server), sequence " + sequence);
    }

    public static void cleanTags(Context context, int sequence) {
        Log.d(TAG, "tags not cleaned (no push server), sequence " + sequence);
    }
}
