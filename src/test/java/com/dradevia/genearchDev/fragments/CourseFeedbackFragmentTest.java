/*
 * Tests the course feedback page in two ways. The first is a jump with parameters, where the
 * feedback key and "1" open their own page. The second is the cached button bean without
 * parameters, which switches the main screen's tab instead. Each test starts from a reset backend.
 * One test edits a stored mark before opening the page, so the page loads the changed value. All
 * reads poll for a lesson label first, because the feedback loads asynchronously.
 */
package com.dradevia.genearchDev.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.data.AppButtonCacheManager;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Course feedback: key 1210 handed to the 3-argument Router.doJump (a message or web page jump). */
@RunWith(RobolectricTestRunner.class)
public class CourseFeedbackFragmentTest {

    @Before
    public void setUp() {
        // The fractional-mark test writes to the store, so each test needs the store reset.
        Backend.reset();
    }

    @Test
    public void keyWithParamsOpensTheFeedbackPageAndItsCoursePicker() {
        // Passes "1" as the jump parameter; with parameters the key opens a separate page rather
        // than a tab.
        Activity page = AppRun.jump(AppRun.openMain("13800000001"), Router.KEY_COURSE_FEED_BACK, "1");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).contains("第4节课")));
        List<String> texts = AppRun.texts(page);
        // The full list of texts is the failure message, so a failing run shows what the page
        // actually rendered.
        assertTrue(texts.toString(), texts.containsAll(List.of("张小明的学情反馈", "2026秋季三年级英语基础班", "李老师", "发音很标准。")));
        // the ranking: the student's own row first (name, three sums, score, rank 2), then the class's best
        assertTrue(texts.toString(), String.join(",", texts).contains("张小明,44.0,56.0,44.0,144.0,2,李华"));

        // Tapping the course label opens a popup; the most recent popup's content is searched for
        // the other class to pick.
        page.findViewById(R.id.tv_course).performClick();
        AppRun.pickItem(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "2026秋季三年级数学提高A班");
        // Both the other class's lesson label and its comment must appear, so the page has
        // reloaded for the picked course.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).contains("第6节课") && AppRun.texts(page).contains("进步明显！")));
        assertTrue(AppRun.texts(page).contains("王老师"));
    }

    @Test
    public void fractionalMarksAreSummedWithTheirFractions() {
        // Sets the first value of the first score row of class 3003's feedback to 8.5 before the
        // page opens.
        Backend.start().store.find("feedbacks", "classId", 3003).getAsJsonArray("scores").get(0).getAsJsonObject()
                .getAsJsonArray("vals").set(0, new JsonPrimitive(8.5));
        Activity page = AppRun.jump(AppRun.openMain("13800000001"), Router.KEY_COURSE_FEED_BACK, "1");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).contains("第4节课")));
        // The first sum, 44.0 in the first test, must now read 44.5. That is a 0.5 rise, so the
        // mark rose from 8 to 8.5 and the fraction was kept through the sum, not rounded away.
        assertTrue(AppRun.texts(page).toString(), String.join(",", AppRun.texts(page)).contains("张小明,44.5,"));
    }

    @Test
    public void keyWithoutParamsSwitchesTheMainScreenToTheFeedbackTab() {
        Activity main = AppRun.openMain("13800000001");
        // The bean from the button cache carries no parameters, which is the case that switches
        // tabs.
        Router.doJump(main, AppButtonCacheManager.getInstance().getButtonBeanByKey(Router.KEY_COURSE_FEED_BACK));
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("张小明的学情反馈")));
        // No CommonFragmentActivity was started, so the feedback came up inside the main screen
        // itself.
        assertEquals(null, AppRun.nextStarted(CommonFragmentActivity.class));
    }
}
