package com.dradevia.genearchDev.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.config.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My courses: the courses a student bought, by tab, per student. */
@RunWith(RobolectricTestRunner.class)
public class MainCourseActivityTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void tileListsBoughtCoursesPerTabAndStudent() {
        Activity a = AppRun.jump(AppRun.openMain("13800000001"), Router.KEY_MAIN_COURSE, null);
        // 在读: the course of which 张小明 bought a lesson; opening it shows its detail
        assertTrue(AppRun.waitFor(() -> AppRun.texts(a).contains("三年级数学思维训练")));
        assertFalse(AppRun.texts(a).contains("三年级英语自然拼读"));
        AppRun.tapText(a.findViewById(R.id.recyclerView), "三年级数学思维训练");
        assertEquals(101, AppRun.nextStarted(VideoInfoActivity1.class).getIntExtra("courseId", 0));

        // switch to 张小红 by the bar's avatar (a parent of two): nothing running, her ended course under 已结束
        assertTrue(a.findViewById(R.id.navigationbar_left_avatar).isShown());
        a.findViewById(R.id.navigationbar_left_avatar).performClick();
        ListView students = ShadowDialog.getLatestDialog().findViewById(R.id.lv_students);
        shadowOf(students).performItemClick(1);
        assertTrue(AppRun.waitFor(() -> a.findViewById(R.id.no_rl).getVisibility() == View.VISIBLE));
        a.findViewById(R.id.tv_endcourse).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(a).contains("初一语文阅读启蒙")));
        AppRun.tapText(a.findViewById(R.id.recyclerView), "初一语文阅读启蒙");
        assertTrue(AppRun.waitFor(() -> "该课程已结束".equals(AppRun.lastToast())));
    }
}
