/*
 * Opens my classes by its router key for a parent on a reset backend, checks the class cards, then
 * opens the maths class's calendar and moves it to the third lesson. The lesson dates are read
 * from the card text, and the date picker's wheels are found by walking its view tree with
 * pickers.
 */
package com.dradevia.genearchDev.fragments.my;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.config.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** My classes (key 1202) and a class's attendance calendar. */
@RunWith(RobolectricTestRunner.class)
public class MyCClassFragmentTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    /**
     * Collects NumberPickers depth-first in view order; the test relies on that order being year,
     * month, day.
     */
    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void classesOfTheStudentAndTheAttendanceOfALesson() {
        Activity page = AppRun.jump(AppRun.openMain("13800000001"), Router.KEY_MY_CCLASS, null);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).contains("2026秋季三年级数学提高A班")));
        List<String> texts = AppRun.texts(page);
        // The card shows term, teacher, subject, weekly time, classroom and campus phone, for both
        // classes.
        assertTrue(texts.toString(), texts.containsAll(List.of("秋季", "王老师", "数学", "周六 08:00-10:00", "教室：福田区一校区301教室",
                "电话：0755-80000101", "李老师", "2026秋季三年级英语基础班")));
        // the maths class's lesson dates: "first至last"
        LocalDate first = LocalDate.parse(texts.get(texts.indexOf("2026秋季三年级数学提高A班") + 1).split("至")[0]);

        // This button opens the calendar of the maths class.
        page.findViewById(R.id.btn_change).performClick();
        // the calendar with the class's lessons marked on their days ("day\nmark")
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).stream().anyMatch(t -> t.contains("\n"))));
        // the month title's picker, to the third lesson (two weeks after the first), missed
        page.findViewById(R.id.tv_month).performClick();
        // Tapping the month title opens a date dialog whose wheels are set directly.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(picker.getWindow().getDecorView(), wheels);
        // Lessons fall weekly, so the third lesson is two weeks, 14 days, after the first.
        LocalDate third = first.plusWeeks(2);
        wheels.get(0).setValue(third.getYear());
        wheels.get(1).setValue(third.getMonthValue());
        wheels.get(2).setValue(third.getDayOfMonth());
        // Confirming moves the calendar to the chosen day and shows that lesson's details.
        AppRun.tapText(picker.getWindow().getDecorView(), "确定");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).contains("第 3 讲")));
        texts = AppRun.texts(page);
        // The third lesson is shown as missed, with its class and topic.
        assertTrue(texts.toString(), texts.containsAll(List.of("缺课", "2026秋季三年级数学提高A班", "运算定律与简便计算")));
    }
}
