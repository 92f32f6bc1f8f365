/*
 * Drives the course screen under Robolectric against a Backend that is reset before each case,
 * with one phone number signed in. course opens the screen for a course id and waits for its
 * pager; tapVideo clicks a lesson row; record looks up a watch record in Backend's store; pay
 * checks and submits the payment sheet. The cases check the course's texts and web pages, which
 * lessons switch the player, how the watch record grows with looper time, and that orders made
 * without a working payment stay unpaid or end cancelled.
 */
package com.dradevia.genearchDev.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Course detail: info, lessons, playing a lesson's video with its watch record, buying a course or a lesson. */
@RunWith(RobolectricTestRunner.class)
public class VideoInfoActivity1Test {

    @Before
    public void setUp() {
        // The reset comes first so that orders and records stored by one case cannot leak into
        // another's counts, such as the two orders expected in the buying case.
        Backend.reset();
        AppRun.signIn("13800000001");
    }

    private static Activity course(int courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoInfoActivity1.class);
        intent.putExtra("courseId", courseId);
        Activity a = AppRun.open(intent);
        // Returns only once the pager has an adapter, so callers can switch its tabs straight
        // away; a false from waitFor fails the case here instead of later on a missing view.
        assertTrue(AppRun.waitFor(() -> ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter() != null));
        return a;
    }

    /** Taps a video row of the lesson list (an expandable list's child). */
    private static void tapVideo(Activity a, String title) {
        android.widget.ExpandableListView list = a.findViewById(R.id.expand_list);
        android.view.View row = AppRun.viewWithText(list, title);
        while (row.getParent() != list) row = (android.view.View) row.getParent();
        // The loop above climbs from the matched text view to the list's direct child, because
        // getPositionForView needs that row; the position and its id then fire the same item click
        // a tap would.
        int at = list.getPositionForView(row);
        list.performItemClick(row, at, list.getItemIdAtPosition(at));
    }

    /**
     * Gives the first record whose studentCode is XS0001 and whose videoId matches, or null; the
     * waits below poll it until it is created.
     */
    private static JsonObject record(String videoId) {
        for (JsonElement r : Backend.start().store.list("watchRecords")) {
            JsonObject o = r.getAsJsonObject();
            if (o.get("studentCode").getAsString().equals("XS0001") && o.get("videoId").getAsString().equals(videoId)) return o;
        }
        return null;
    }

    @Test
    public void boughtLessonPlaysAndKeepsItsWatchRecord() {
        Activity a = course(101);
        // containsAll matches each string against a whole text exactly, so spacing counts, such as
        // the two spaces inside the lesson's progress line.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(a).containsAll(java.util.Arrays.asList("三年级数学思维训练", "￥249.0", "3次", "购买课程",
                "01   第1讲 巧算速算", "未完成  已经学习5分钟", "02   第2讲 图形计数", "老师点评", "购买本节"))));
        // the tabs' pages: details and notice of this course
        ViewPager pager = a.findViewById(R.id.viewpager);
        // The details page is expected to be loaded already, while the notice page is only awaited
        // after its tab is selected.
        assertEquals("http://app.school.example/course/details.jhtml?courseId=101", shadowOf((WebView) a.findViewById(R.id.webview1)).getLastLoadedUrl());
        pager.setCurrentItem(2);
        assertTrue(AppRun.waitFor(() -> "http://app.school.example/course/notice.jhtml?courseId=101"
                .equals(shadowOf((WebView) a.findViewById(R.id.webview2)).getLastLoadedUrl())));
        pager.setCurrentItem(1);
        // The lesson list is on page 1, and its rows come from backend answers, so those answers
        // are awaited before tapVideo searches for rows.
        assertTrue(AppRun.waitForAnswers());

        tapVideo(a, "图形计数");
        TextView playing = a.findViewById(R.id.tv_video_name);
        assertTrue(AppRun.waitFor(() -> "图形计数".equals(playing.getText().toString())));
        assertTrue(AppRun.waitFor(() -> "切换视频成功".equals(AppRun.lastToast())));
        // watching starts the record, a minute on it holds the minute
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppRun.waitFor(() -> record("1010201") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After 60 more seconds of looper time the record's maxTime should read exactly 60.
        assertTrue(AppRun.waitFor(() -> record("1010201").get("maxTime").getAsDouble() == 60));
        // dragged near the end and watched to it: the record is finished
        SeekBar bar = a.findViewById(R.id.seekbar);
        bar.setProgress(1650_000);
        // setProgress alone reports no finished drag, so onStopTrackingTouch is called by hand, as
        // a released thumb would do; 31 seconds of play then run from that point.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(AppRun.waitFor(() -> record("1010201").get("finished").getAsBoolean()));
    }

    @Test
    public void onlyFreeOrBoughtLessonsPlay() {
        Activity a = course(101);
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(AppRun.waitForAnswers());
        TextView playing = a.findViewById(R.id.tv_video_name);
        tapVideo(a, "行程问题");
        // Waiting for all answers before reading the name shows that the tap was refused, not just
        // unhandled yet; the name stays the course title.
        assertTrue(AppRun.waitForAnswers());
        assertEquals("三年级数学思维训练", playing.getText().toString());
        tapVideo(a, "巧算速算（下）");
        assertTrue(AppRun.waitFor(() -> "巧算速算（下）".equals(playing.getText().toString())));
    }

    @Test
    public void buyingALessonOrTheCourseLeavesTheOrderUnpaid() {
        Activity a = course(101);
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(AppRun.waitForAnswers());
        AppRun.tapText(a.findViewById(R.id.expand_list), "购买本节");
        // The lesson is bought first, so it is orders.get(0) below, with orderType 2 and lessonId
        // 10103; the course follows with orderType 1.
        pay("99.0");
        AppRun.tapText(a.getWindow().getDecorView(), "购买课程");
        pay("249.0");
        JsonArray orders = Backend.start().store.list("videoOrders");
        // orders is fetched once before the wait, and the poll reads that same array.
        assertTrue(AppRun.waitFor(() -> orders.size() == 2));
        assertEquals(2, orders.get(0).getAsJsonObject().get("orderType").getAsInt());
        assertEquals(10103, orders.get(0).getAsJsonObject().get("lessonId").getAsInt());
        assertEquals(1, orders.get(1).getAsJsonObject().get("orderType").getAsInt());
        assertEquals(101, orders.get(1).getAsJsonObject().get("courseId").getAsInt());
        for (JsonElement o : orders) assertEquals("unpaid", o.getAsJsonObject().get("status").getAsString());
        // nothing paid: back on the screen the lesson is still for sale
        Activity again = course(101);
        assertTrue(AppRun.texts(again).contains("购买本节"));
    }

    @Test
    public void wechatAnswersNotPaidAndTheOrderIsCancelled() {
        // With the WeChat package installed, settling starts WXPayEntryActivity instead of showing
        // the install toast that pay expects.
        AppRun.installed("com.tencent.mm");
        Activity a = course(101);
        AppRun.tapText(a.getWindow().getDecorView(), "购买课程");
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_jiesuan).performClick();
        // Opening the activity the app started next plays WeChat's answer, after which the first
        // order must turn cancelled.
        AppRun.open(AppRun.nextStarted(com.dradevia.genearchDev.wxapi.WXPayEntryActivity.class));
        JsonArray orders = Backend.start().store.list("videoOrders");
        assertTrue(AppRun.waitFor(() -> "cancelled".equals(orders.get(0).getAsJsonObject().get("status").getAsString())));
    }

    private static void pay(String price) {
        // The sheet must be both the latest dialog and showing; after that the sum must read
        // exactly the given price, for example "99.0", before settle is clicked.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(price, ((TextView) sheet.findViewById(R.id.tv_sum)).getText().toString());
        sheet.findViewById(R.id.tv_jiesuan).performClick();
        assertTrue(AppRun.waitFor(() -> "请先安装微信".equals(AppRun.lastToast())));
    }
}
