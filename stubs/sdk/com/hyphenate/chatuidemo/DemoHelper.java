/*
 * Stand-in for the Easemob demo module's helper: initialises the chat client, keeps the settings model
 * and the profile, and the app's screens that are in the foreground (pushActivity/popActivity). When a
 * message arrives it tells the app (event "EventMessageReceived" on the app's event bus, which updates
 * the badges and lists) and, while none of the app's screens is in the foreground, posts a notification
 * as the settings say (none for groups whose push is off).
 */
package com.hyphenate.chatuidemo;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the chat client with empty default options and a single message listener, and posts
 * notifications itself through the system notification service. The demo module's helper instead
 * fills in the client options, registers connection, contact and group listeners, and passes new
 * messages to the EaseUI notifier while no screen is in the foreground.
 */
public class DemoHelper {
    private static final String TAG = "DemoHelper";
    private static final String CHANNEL_ID = "chat_messages";
    private static final int NOTIFICATION_ID = 341;
    private static final DemoHelper INSTANCE = new DemoHelper();

    private final List<Activity> activityList = new ArrayList<>();
    private UserProfileManager userProfileManager = new UserProfileManager();
    private Context appContext;
    private DemoModel model;
    private String currentUserName;

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (appContext == context.getApplicationContext()) {
            return;
        }
        appContext = context.getApplicationContext();
        activityList.clear();
        userProfileManager = new UserProfileManager();
        model = new DemoModel(appContext);
        EMClient.getInstance().init(appContext, new EMOptions());
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                org.simple.eventbus.EventBus.getDefault().post(1, "EventMessageReceived");
                notifyNewMessages(messages);
            }
        });
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    public void setCurrentUserName(String username) {
        currentUserName = username;
    }

    public DemoModel getModel() {
        return model;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    private void notifyNewMessages(List<EMMessage> messages) {
        synchronized (this) {
            if (!activityList.isEmpty() || !model.getSettingMsgNotification()) {
                return;
            }
        }
        List<String> noPushGroups = EMClient.getInstance().pushManager().getNoPushGroups();
        EMMessage last = null;
        for (EMMessage message : messages) {
            if (message.getChatType() == EMMessage.ChatType.Chat || !noPushGroups.contains(message.getTo())) {
                last = message;
            }
        }
        if (last == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat messages",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        int defaults = (model.getSettingMsgSound() ? NotificationCompat.DEFAULT_SOUND : 0)
                | (model.getSettingMsgVibrate() ? NotificationCompat.DEFAULT_VIBRATE : 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(last.getStringAttribute("em_nickname", last.getFrom()))
                .setContentText(EaseCommonUtils.getMessageDigest(last, appContext))
                .setDefaults(defaults)
                .setAutoCancel(true);
        Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(appContext, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
