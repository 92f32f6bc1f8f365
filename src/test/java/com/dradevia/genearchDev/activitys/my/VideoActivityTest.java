/*
 * Robolectric tests of the recorded class video screen, started through the router after sign-in.
 * Playback time is advanced by idling the main looper for simulated seconds. The watch record for
 * each video is read back from the backend's teachWatches list. One test follows the term picker,
 * the subject tabs and class switching, with progress kept per video. The other checks the empty
 * view for a student who has no class videos.
 */
package com.dradevia.genearchDev.activitys.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.config.Router;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** Recorded class videos: by term, subject and class number, each watched video keeps its record. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    /**
     * Returns the maxTime of the first teachWatches entry for the video, or -1 when it has no
     * record, so a wait on a positive value keeps failing until a report arrives.
     */
    private static double watched(int videoId) {
        for (JsonElement w : Backend.start().store.list("teachWatches")) {
            if (w.getAsJsonObject().get("videoId").getAsInt() == videoId) return w.getAsJsonObject().get("maxTime").getAsDouble();
        }
        return -1;
    }

    private static Activity open(String tel) {
        // Starts the screen with an empty Bundle, so no term, subject or class is passed in.
        AppRun.signIn(tel);
        Router.startActivity(Router.KEY_VIDEO, new Bundle());
        return AppRun.open(AppRun.nextStarted(VideoActivity.class));
    }

    @Test
    public void termSubjectAndClassVideosPlayWithTheirRecords() {
        Activity a = open("13800000001");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(a).contains("第3讲")));
        assertTrue(AppRun.texts(a).containsAll(Arrays.asList("秋季", "数学", "英语", "2026秋季三年级数学提高A班  主讲人: 王老师", "第1讲", "第2讲")));
        // the term picker lists the student's terms
        a.findViewById(R.id.tv_activity_year).performClick();
        // Idling the main looper lets the term picker dialog show before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("秋季"), AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().dismiss();

        // class 2 of 数学, a minute watched
        AppRun.tapText(a.findViewById(R.id.rv_activity_course_change), "第2讲");
        assertTrue(AppRun.waitFor(() -> "切换视频成功".equals(AppRun.lastToast())));
        // Idling 61 seconds lets the report after the first minute run; the wait then expects
        // exactly 60 for video 7002.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(AppRun.waitFor(() -> watched(7002) == 60));

        // 英语: its own course and class; its progress (reported a minute past the last report) goes to that video
        TabLayout tabs = a.findViewById(R.id.tab_activity_subject);
        tabs.getTabAt(1).select();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(a).contains("2026秋季三年级英语基础班  主讲人: 李老师")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(AppRun.waitFor(() -> watched(7004) == 120));
        // The zero delta requires 7002 to stay at exactly 60, so none of the 英语 progress may have
        // been added to it.
        assertEquals(60, watched(7002), 0);
    }

    @Test
    public void studentWithoutClassVideosSeesTheNoDataView() {
        // Signing in as the second number shows the empty state: the no-data layout is visible and
        // the data layout is gone.
        Activity a = open("13800000002");
        assertTrue(AppRun.waitFor(() -> a.findViewById(R.id.cl_activity_nodata).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, a.findViewById(R.id.ll_activity_have_data).getVisibility());
    }
}
