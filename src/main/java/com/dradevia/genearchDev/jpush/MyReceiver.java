/*
 * Receives push SDK broadcasts and handles each one by its action string. Every extra in the
 * intent is first written to the log through printBundle. Custom messages and received
 * notifications post the value 1 on EventBus under the RECEIVER_MSG_NEED_REFRESH tag. An opened
 * notification starts MainActivity if a login user exists and LoginActivity if not, and forwards
 * the push extras to it. Any exception raised while handling is caught and logged, so it never
 * leaves onReceive.
 */
package com.dradevia.genearchDev.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dradevia.genearchDev.MainActivity;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.user.LoginActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 自定义广播接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * EventBus tag for the refresh event; subscribers registered under this tag get the integer 1
     * after each custom message or received notification.
     */
    public static final String RECEIVER_MSG_NEED_REFRESH = "RECEIVER_MSG_NEED_REFRESH";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broad catch below covers every branch, including startActivity, so a failure only
        // produces a log line.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle walks every extra key. An intent without extras is read as one with an
            // empty bundle.
            if (bundle == null) {
                bundle = new Bundle();
            }
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

                // Posted after processCustomMessage returns, so listeners see the refresh only
                // after the message has been handled.
                EventBus.getDefault().post(1, RECEIVER_MSG_NEED_REFRESH);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when this key is absent, so a missing ID is logged as 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

                EventBus.getDefault().post(1, RECEIVER_MSG_NEED_REFRESH);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                Intent intent1;
                // The login user is read when the tap arrives, so a user who has logged out since
                // the push is sent to the login screen.
                if (SkyApplication.getInstance().getLoginUser() != null) {
                    //打开自定义的Activity
                    intent1 = new Intent(context, MainActivity.class);
                } else {
                    Log.e("LoginActivity", "7777");
                    intent1 = new Intent(context, LoginActivity.class);
                }
                // The whole push bundle is copied, so the target activity can read the same
                // cn.jpush keys as this receiver.
                intent1.putExtras(bundle);
                // NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP
                // finishes any activities above an existing instance of the target.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // This reads the extra from the intent, not the bundle, and defaults to false when
                // it is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive failed - " + intent.getAction(), e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per extra and returns an empty string for an
        // empty bundle. The int and boolean keys are read with matching getters, because getString
        // returns null for values of other types.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA string adds no line, only an info log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // EXTRA is parsed as a JSON object and each field gets a line; for {"a":"1"}
                    // the line is "key:cn.jpush.android.EXTRA, value: [a - 1]". Text that is not
                    // valid JSON is logged and adds nothing.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
