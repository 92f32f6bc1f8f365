/*
 * Opens the my-teachers screen from the main screen and checks that it lists the teachers of the
 * student's classes. Tapping one must start the shared fragment host with the teacher-evaluate key
 * and that teacher's id as params.
 */
package com.dradevia.genearchDev.fragments.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.response.settings.AppButtonBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My teachers (key 1204): the teachers of the student's classes (shop session); one opens its evaluation. */
@RunWith(RobolectricTestRunner.class)
public class MyTeacherFragmentTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void teachersOfTheClassesOpenTheirEvaluation() {
        Activity main = AppRun.openMain("13800000001");
        Activity page = AppRun.jump(main, Router.KEY_MY_TEACHER, null);
        // Both names are awaited together, so the list is loaded before any row is tapped.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).contains("王老师") && AppRun.texts(page).contains("李老师")));
        AppRun.tapText(page.getWindow().getDecorView(), "李老师");
        Intent evaluate = AppRun.nextStarted(CommonFragmentActivity.class);
        assertEquals(Router.KEY_TEACHER_EVALUATE, ((AppButtonBean) evaluate.getSerializableExtra("AppButtonBean")).getAppKey());
        // The params extra carries the tapped teacher's id as a string.
        assertEquals("1002", evaluate.getStringExtra("params"));
    }
}
