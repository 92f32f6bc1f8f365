/*
 * Tests the system and attendance notice screens opened from the chat tab's headers. A
 * SkyMessageActivity is built through openNotices, which keeps every controller so that tearDown
 * destroys each screen. The checks cover which notices each list shows, which screen a row opens,
 * and that opening a notice adds the user's phone to its readBy array in the backend's
 * notifications store. detailOfNotice adds a new system notice to that store with a chosen
 * extMessage and follows it to its detail screen. The last three tests use it with an empty array,
 * an empty string and a null value.
 */
package com.dradevia.genearchDev.activitys.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.SkyMessageDetailActivity;
import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** System and attendance notices (route /activity/6001, SkyMessageFragment, SkyMessageDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class SkyMessageActivityTest {

    /**
     * Controllers of every notice screen opened in a test, destroyed after it.
     */
    private final List<ActivityController<SkyMessageActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.reset();
    }

    /** Closes the notice screens: their lists listen for pushes on the app-wide event bus while they live. */
    @After
    public void tearDown() {
        // Each screen is paused, stopped and destroyed, so its list stops listening for pushes.
        for (ActivityController<SkyMessageActivity> c : opened) c.pause().stop().destroy();
    }

    /**
     * Checks that the intent targets the notice screen, then builds it with a controller kept for
     * tearDown.
     */
    private Activity openNotices(Intent intent) {
        assertEquals(SkyMessageActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SkyMessageActivity> c = Robolectric.buildActivity(SkyMessageActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Looks up notification id in the backend store and checks whether its readBy array holds the
     * user's phone.
     */
    private static boolean readOnServer(int id) {
        JsonObject n = Backend.start().store.find("notifications", "id", String.valueOf(id));
        return n.getAsJsonArray("readBy").contains(new JsonPrimitive("13800000001"));
    }

    @Test
    public void systemNoticesOpenFromTheChatTabAndTheirReadFlagsStick() {
        Activity main = AppRun.tab(AppRun.openMain("13800000001"), 1);
        View systemPoint = main.findViewById(R.id.tv_header_system_point);
        // The system badge shows before the user opens the notices.
        assertEquals(View.VISIBLE, systemPoint.getVisibility());
        main.findViewById(R.id.view_header_system).performClick();
        Activity notices = openNotices(AppRun.nextStarted());
        // Waits for the list to load before reading its texts.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(notices).contains("秋季班报名开始")));
        List<String> texts = AppRun.texts(notices);
        assertTrue(texts.contains("系统通知"));
        assertTrue(texts.contains("系统升级通知"));
        assertTrue(texts.contains("秋季班报名开始"));
        // Attendance notices do not appear among system notices.
        assertFalse(texts.contains("考勤通知"));

        // a notice without a page opens the detail screen, and the server is told it was read
        AppRun.row(notices.getWindow().getDecorView(), "秋季班报名开始").findViewById(R.id.rl_view_detail).performClick();
        // A notice without a page starts the detail screen.
        Intent detail = AppRun.nextStarted();
        assertEquals(SkyMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(AppRun.texts(AppRun.open(detail)).contains("报名时间:    即日起至9月1日"));
        // Only the opened notice, id 2, is marked read on the server; notice 1 is left unread.
        assertTrue(AppRun.waitFor(() -> readOnServer(2)));
        assertFalse(readOnServer(1));

        // the shown notices count as read: the badge goes, and stays gone when the app starts again
        assertEquals(View.GONE, systemPoint.getVisibility());
        // A new main screen on the chat tab: the system badge stays hidden, while the attendance
        // badge, whose notices were not opened, still shows.
        Activity again = AppRun.tab(AppRun.openMain(), 1);
        assertEquals(View.GONE, again.findViewById(R.id.tv_header_system_point).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_header_attendance_point).getVisibility());
    }

    @Test
    public void attendanceNoticesAreTheUsersOwnAndOpenTheirScreen() {
        Activity main = AppRun.tab(AppRun.openMain("13800000001"), 1);
        main.findViewById(R.id.view_header_attendance).performClick();
        Activity notices = openNotices(AppRun.nextStarted());
        // Waits for the attendance list to load.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(notices).contains("张小明今日缺课。")));
        List<String> texts = AppRun.texts(notices);
        assertTrue(texts.contains("张小明已到达福田区一校区。"));
        assertTrue(texts.contains("张小明今日缺课。"));
        // Another student's attendance notice is left out.
        assertFalse(texts.contains("李小华已到达南山区一校区。"));

        // an attendance notice opens the app screen of its key (1202, my classes)
        AppRun.row(notices.getWindow().getDecorView(), "张小明今日缺课。").findViewById(R.id.rl_view_detail).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(CommonFragmentActivity.class.getName(), next.getComponent().getClassName());
        // The started page carries the button of key 1202 as its AppButtonBean extra.
        assertEquals(1202, ((AppButtonBean) next.getSerializableExtra("AppButtonBean")).getAppKey());
        // Opening the attendance notice marks id 4 read.
        assertTrue(AppRun.waitFor(() -> readOnServer(4)));
    }

    /** The detail screen that the user's new system notice (no page, the extra lines as given) opens from the notices. */
    private Activity detailOfNotice(String extMessage) {
        // A system notice (type 0) for this user, with no url and appKey 0; JsonParser.parseString
        // parses leniently and accepts single quotes.
        JsonObject notice = JsonParser.parseString("{'id':9,'type':0,'title':'停课通知','content':'台风停课一天。','img':'','tel':'13800000001',"
                + "'url':null,'appKey':0,'params':'','readBy':[]}").getAsJsonObject();
        // addProperty turns a null extMessage into JSON null, so one helper covers all three
        // cases.
        notice.addProperty("extMessage", extMessage);
        // Created now, so it is the newest notice.
        notice.addProperty("createDate", System.currentTimeMillis());
        // Added to the store's list, so the server returns it with the user's notices.
        Backend.start().store.list("notifications").add(notice);
        Activity main = AppRun.tab(AppRun.openMain("13800000001"), 1);
        main.findViewById(R.id.view_header_system).performClick();
        Activity notices = openNotices(AppRun.nextStarted());
        AppRun.row(notices.getWindow().getDecorView(), "台风停课一天。").findViewById(R.id.rl_view_detail).performClick();
        // Takes only an intent aimed at the detail screen; null would mean that screen was never
        // started.
        Intent detail = AppRun.nextStarted(SkyMessageDetailActivity.class);
        assertNotNull(detail);
        return AppRun.open(detail);
    }

    @Test
    public void aNoticeWithAnEmptyListOfExtraLinesOpensItsDetail() {
        // An extMessage of "[]", an empty list of extra lines.
        assertTrue(AppRun.texts(detailOfNotice("[]")).contains("台风停课一天。"));
    }

    @Test
    public void aNoticeWithEmptyExtraLinesOpensItsDetail() {
        // An extMessage of "", an empty string instead of a list.
        assertTrue(AppRun.texts(detailOfNotice("")).contains("台风停课一天。"));
    }

    @Test
    public void aNoticeWithoutExtraLinesShowsItsTitleAndContent() {
        // With no extMessage at all, the detail screen still shows the notice's title and content.
        List<String> texts = AppRun.texts(detailOfNotice(null));
        assertTrue(texts.contains("停课通知"));
        assertTrue(texts.contains("台风停课一天。"));
    }
}
