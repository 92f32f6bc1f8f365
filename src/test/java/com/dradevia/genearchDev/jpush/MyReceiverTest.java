/*
 * Checks the push receiver with broadcasts sent as the push service sends them. push() builds an
 * action under the JPush intent prefix, adds the app's package as category, and attaches one
 * extra. A received notification makes the main screen's badge go from 4 to 5 after a notice is
 * added to the backend store. An opened notification starts the main screen with the extra passed
 * through and the clear-top and new-task flags.
 */
package com.dradevia.genearchDev.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push receiver, registered in the manifest only: pushes as the push service broadcasts them. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private static void push(Activity from, String action, String extraKey, String extra) {
        // The action is the push prefix plus the given suffix, so one helper sends both received
        // and opened events.
        from.sendBroadcast(new Intent("cn.jpush.android.intent." + action).addCategory(from.getPackageName()).putExtra(extraKey, extra));
    }

    @Test
    public void aPushedNotificationRefreshesTheBadgeAndOpeningItShowsTheMainScreen() {
        Backend.reset();
        Activity main = AppRun.openMain("13800000001");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("4")));
        // the server has a new notice for the user, and the push service tells the app
        JsonObject notice = JsonParser.parseString("{'id':9,'type':0,'title':'停课通知','content':'台风停课一天。','img':'','tel':'13800000001',"
                + "'url':'','appKey':0,'params':'','extMessage':'[]','readBy':[]}").getAsJsonObject();
        notice.addProperty("createDate", System.currentTimeMillis());
        // The notice is added straight to the backend store with an empty readBy, so it counts as
        // unread for this user once the app fetches again.
        Backend.start().store.list("notifications").add(notice);
        push(main, "NOTIFICATION_RECEIVED", "cn.jpush.android.ALERT", "台风停课一天。");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("5")));

        push(main, "NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"noticeId\":\"9\"}");
        Intent open = AppRun.nextStarted(MainActivity.class);
        assertEquals("{\"noticeId\":\"9\"}", open.getStringExtra("cn.jpush.android.EXTRA"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, open.getFlags());
    }
}
