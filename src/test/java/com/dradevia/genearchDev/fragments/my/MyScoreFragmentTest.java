/*
 * Opens the my-scores screen from the main screen for a signed-in parent and checks that it lists
 * the reports of both children. Tapping one must start the web-page screen with the report's
 * title, a URL under the scores report path, and sharing allowed.
 */
package com.dradevia.genearchDev.fragments.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.h5.H5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My scores (key 1203): the score reports; one opens as a web page. */
@RunWith(RobolectricTestRunner.class)
public class MyScoreFragmentTest {

    @Before
    public void setUp() {
        // The backend is reset so that the seeded reports are the only ones listed.
        Backend.reset();
    }

    @Test
    public void reportsOfTheChildrenOpenAsWebPages() {
        Activity page = AppRun.jump(AppRun.openMain("13800000001"), Router.KEY_MY_SCORE, null);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).contains("张小明 2026秋季期中测评（数学）")));
        assertTrue(AppRun.texts(page).containsAll(List.of("张小明 2026秋季期中测评（英语）", "张小红 2026秋季期中测评（语文）")));
        // The report is found by its visible text, so the test does not depend on the row's
        // position in the list.
        AppRun.tapText(page.getWindow().getDecorView(), "张小红 2026秋季期中测评（语文）");
        Intent report = AppRun.nextStarted(H5Activity.class);
        assertEquals("张小红 2026秋季期中测评（语文）", report.getStringExtra("title"));
        assertTrue(report.getStringExtra("url").startsWith("http://app.school.example/wx/scores/report.jhtml?id="));
        assertTrue(report.getBooleanExtra("canShare", false));
    }
}
