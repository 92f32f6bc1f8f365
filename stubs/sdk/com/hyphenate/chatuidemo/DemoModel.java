/*
 * Stand-in for the Easemob demo module's settings model: the chat notification settings, kept in the
 * app's shared preferences (all on until changed).
 */
package com.hyphenate.chatuidemo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the notification, sound, vibrate and speaker switches in shared preferences. Unlike the
 * demo module's model, nothing here reads the speaker switch back.
 */
public class DemoModel {
    private static final String KEY_NOTIFICATION = "msg_notification";
    private static final String KEY_SOUND = "msg_sound";
    private static final String KEY_VIBRATE = "msg_vibrate";
    private static final String KEY_SPEAKER = "msg_speaker";

    private final SharedPreferences preferences;

    public DemoModel(Context context) {
        preferences = context.getSharedPreferences("chat_settings", Context.MODE_PRIVATE);
    }

    public boolean getSettingMsgNotification() {
        return preferences.getBoolean(KEY_NOTIFICATION, true);
    }

    public void setSettingMsgNotification(boolean on) {
        preferences.edit().putBoolean(KEY_NOTIFICATION, on).apply();
    }

    public boolean getSettingMsgSound() {
        return preferences.getBoolean(KEY_SOUND, true);
    }

    public void setSettingMsgSound(boolean on) {
        preferences.edit().putBoolean(KEY_SOUND, on).apply();
    }

    public boolean getSettingMsgVibrate() {
        return preferences.getBoolean(KEY_VIBRATE, true);
    }

    public void setSettingMsgVibrate(boolean on) {
        preferences.edit().putBoolean(KEY_VIBRATE, on).apply();
    }

    public void setSettingMsgSpeaker(boolean on) {
        preferences.edit().putBoolean(KEY_SPEAKER, on).apply();
    }
}
