/*
 * Robolectric tests of MainActivity against an in-process Backend whose store is reset before each
 * test, so changes to posters, posterAccess and sessions stay within one test. The helpers read
 * the bottom bar's tab titles and badges, and find the poster popup that belongs to a given
 * screen. Each test signs in or opens the main screen through AppRun. It then polls with
 * AppRun.waitFor for asynchronous results, and checks the intents started, the backend store and
 * the SPUtils preferences such as "posterType", "token" and "user".
 */
package com.dradevia.genearchDev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;

import com.blankj.utilcode.util.SPUtils;

import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;
import com.dradevia.genearchDev.activitys.user.LoginActivity;
import com.dradevia.genearchDev.fragments.cclass.CClassFragment;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.utils.CommonUtils;
import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen: tabs, badge, poster, update check, back key, chat login failure. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // A fresh backend per test means store edits, such as the poster's showType, cannot leak
        // into later tests.
        Backend.reset();
    }

    /**
     * Titles are collected in the bar's child order, so comparing against a list also checks the
     * tab order.
     */
    static List<String> tabs(MainActivity main) {
        ViewGroup bar = main.findViewById(R.id.bnb_main);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            out.add(((TextView) bar.getChildAt(i).findViewById(R.id.tv_navigation_title)).getText().toString());
        }
        return out;
    }

    private static String badge(MainActivity main, int tab) {
        ViewGroup bar = main.findViewById(R.id.bnb_main);
        TextView badge = bar.getChildAt(tab).findViewById(R.id.tv_navigation_badge);
        // A hidden badge counts as "" even if its TextView still holds old text.
        return badge.isShown() ? badge.getText().toString() : "";
    }

    /**
     * Robolectric keeps only the latest popup window. It counts as this screen's poster only while
     * it is showing and was inflated with this activity's context, so a popup from an earlier main
     * screen never matches.
     */
    private static PopupWindow poster(MainActivity main) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView().getContext() == main ? popup : null;
    }

    @Test
    public void mainScreenShowsTabsBadgeAndPosterWhoseTapIsRecordedAndFollowed() {
        // a poster shown at every start
        Backend.start().store.list("posters").get(0).getAsJsonObject().addProperty("showType", 1);
        MainActivity main = AppRun.openMain("13800000001");
        assertEquals(Arrays.asList("首页", "聊聊", "服务", "学情反馈", "宝贝"), tabs(main));
        // contacts fetched, then the chat login; the badge sums the unread system (2) and attendance (2) notices
        assertTrue(AppRun.waitFor(() -> "4".equals(badge(main, 1))));
        assertNotNull(SkyApplication.getInstance().getContacts());
        assertTrue(SkyApplication.getInstance().isVersion());
        // push tags: the courses the user's students attend
        assertFalse(main.getTags().isEmpty());
        assertTrue(main.getTags().iterator().next().startsWith("c_"));
        // the server's poster pops up after two seconds; a tap is recorded and opens the poster's page (key 1002)
        PopupWindow[] poster = new PopupWindow[1];
        // The one-element array lets the polling lambda hand the popup it found back to the test.
        assertTrue(AppRun.waitFor(() -> (poster[0] = poster(main)) != null));
        poster[0].getContentView().findViewById(R.id.poster_image).performClick();
        assertFalse(poster[0].isShowing());
        // The access record arrives asynchronously after the tap, so the test polls until exactly
        // one row exists.
        assertTrue(AppRun.waitFor(() -> Backend.start().store.list("posterAccess").size() == 1));
        JsonObject record = Backend.start().store.list("posterAccess").get(0).getAsJsonObject();
        assertEquals("1", record.get("appPosterId").getAsString());
        assertEquals("0", record.get("isCancel").getAsString());
        Intent page = AppRun.nextStarted(CommonFragmentActivity.class);
        assertEquals(CClassFragment.class, ((AppButtonBean) page.getSerializableExtra("AppButtonBean")).getClazz());
    }

    @Test
    public void posterDueAfterTheMainScreenClosedDoesNotShow() {
        Backend.start().store.list("posters").get(0).getAsJsonObject().addProperty("showType", 1);
        AppRun.signIn("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the poster has come and is due in two seconds
        assertTrue(AppRun.waitFor(() -> SPUtils.getInstance().getLong("posterType") > 0));
        main.pause().stop().destroy();
        // the poster of a main screen opened after it is due later
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] shownOnClosed = new boolean[1];
        // Each poll ORs in whether the destroyed screen shows a poster, so a poster on it at any
        // poll fails the test, even once the new screen's poster appears.
        assertTrue(AppRun.waitFor(() -> {
            shownOnClosed[0] |= poster(main.get()) != null;
            return poster(again) != null;
        }));
        assertFalse(shownOnClosed[0]);
    }

    @Test
    public void dailyPosterShowsAtTheFirstStartOfADay() {
        AppRun.signIn("13800000001");
        MainActivity first = AppRun.mainFromSplash();
        assertTrue(AppRun.waitFor(() -> poster(first) != null));
        poster(first).dismiss();
        // A day interval of 0 between the stored posterType and now records that today's poster
        // was shown, which is what keeps it off the second start.
        assertEquals(0, CommonUtils.dateInterval(SPUtils.getInstance().getLong("posterType"), System.currentTimeMillis()));
        MainActivity again = AppRun.mainFromSplash();
        // Waiting for pending answers first means the null check below is not just early.
        assertTrue(AppRun.waitForAnswers());
        assertNull(poster(again));
    }

    @Test
    public void backLeavesToHomeOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainActivity main = AppRun.openMain("13800000001");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(AppRun.nextStarted());
        // The first press only arms the exit. Waiting 2100 ms lets the two-second window lapse, so
        // the next press only arms it again, and the third press within the window starts the home
        // intent.
        AppRun.settle(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(AppRun.nextStarted());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = AppRun.nextStarted();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Going home sends the app to the background without finishing the main screen.
        assertFalse(main.isFinishing());
    }

    @Test
    public void cityChangeLogsOutOnTheServerAndReturnsToLogin() {
        MainActivity main = AppRun.openMain("13800000001");
        // The token is read before logout so its removal from the server's sessions can be checked
        // afterwards.
        String token = SPUtils.getInstance().getString("token");
        main.findViewById(R.id.tv_activity_city).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("切换城市需要重新登录，是否继续？"));
        dialog.findViewById(R.id.tv_submit).performClick();
        assertNotNull(AppRun.nextStarted(LoginActivity.class));
        assertFalse(Backend.start().store.sessions.containsKey(token));
        // An empty saved user shows the local login state was cleared as well as the server
        // session.
        assertEquals("", SPUtils.getInstance().getString("user"));
    }

    @Test
    public void chatLoginRefusedTwiceSendsTheUserToLogin() {
        // the chat password was changed elsewhere: the saved one no longer logs in, nor does the one retry
        ChatService.setAccount("p13800000001", "changed-elsewhere");
        AppRun.signIn("13800000001");
        MainActivity main = AppRun.mainFromSplash();
        // The saved chat password is refused and so is the retry, which sends the user to login,
        // shows the chat server's error as a toast and finishes the main screen.
        assertNotNull(AppRun.nextStarted(LoginActivity.class));
        assertEquals("用户名或密码错误", AppRun.lastToast());
        assertTrue(main.isFinishing());
    }
}
