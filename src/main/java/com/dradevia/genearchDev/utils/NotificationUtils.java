package com.dradevia.genearchDev.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.dradevia.genearchDev.appupdate.DownAPKService;

/**
 * Notifications of the app, on the channel the update service creates.
 */
public class NotificationUtils {

    public static Notification getNotification(Context context, int icon, String title, String text, String ticker,
                                               PendingIntent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DownAPKService.notificationChannel)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        return builder.build();
    }
}
