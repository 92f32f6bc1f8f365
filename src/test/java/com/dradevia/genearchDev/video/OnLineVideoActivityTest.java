package com.dradevia.genearchDev.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.config.Router;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Online course list: the student's grade, the drawer filter, buying a course (WeChat answers not paid: the order is cancelled). */
@RunWith(RobolectricTestRunner.class)
public class OnLineVideoActivityTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void tileShowsGradeCoursesFiltersAndBuysUnpaid() {
        Activity a = AppRun.jump(AppRun.openMain("13800000001"), Router.KEY_ONLINE_VIDEO, null);
        // the student's grade (三年级) picks the courses
        assertTrue(AppRun.waitFor(() -> AppRun.texts(a).contains("三年级英语自然拼读")));
        assertTrue(AppRun.texts(a).contains("三年级数学思维训练"));
        assertFalse(AppRun.texts(a).contains("初一语文阅读启蒙"));
        // a parent of two can switch the student from the bar
        assertTrue(a.findViewById(R.id.navigationbar_left_avatar).isShown());
        // the term panel of the top bar lists the terms of the course info
        a.findViewById(R.id.rl_term).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(a).contains("秋季")));
        a.findViewById(R.id.rl_term).performClick();

        // drawer: 英语 only
        a.findViewById(R.id.iv_choice).performClick();
        AppRun.viewWithText(a.findViewById(R.id.ry_selectsubject), "英语").performClick();
        a.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppRun.waitFor(() -> !AppRun.texts(a).contains("三年级数学思维训练")));
        assertTrue(AppRun.texts(a).contains("三年级英语自然拼读"));

        // buy: the payment sheet, then an order that WeChat answers not paid, so the app cancels it
        AppRun.installed("com.tencent.mm");
        AppRun.viewWithText(a.findViewById(R.id.recyclerView), "购买").performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("149.0", ((TextView) sheet.findViewById(R.id.tv_sum)).getText().toString());
        sheet.findViewById(R.id.tv_jiesuan).performClick();
        assertTrue(AppRun.waitFor(() -> Backend.start().store.list("videoOrders").size() == 1));
        JsonObject order = Backend.start().store.list("videoOrders").get(0).getAsJsonObject();
        assertEquals("XS0001", order.get("studentCode").getAsString());
        assertEquals(102, order.get("courseId").getAsInt());
        AppRun.open(AppRun.nextStarted(com.dradevia.genearchDev.wxapi.WXPayEntryActivity.class));
        assertTrue(AppRun.waitFor(() -> "cancelled".equals(order.get("status").getAsString())));
    }

    @Test
    public void gradeTickedInTheDrawerIsKeptWhenTheScreenComesBack() {
        Activity main = AppRun.openMain("13800000001");
        ActivityController<OnLineVideoActivity> screen = Robolectric.buildActivity(OnLineVideoActivity.class,
                new Intent(main, OnLineVideoActivity.class)).setup();
        OnLineVideoActivity a = screen.get();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(a).contains("三年级英语自然拼读")));
        assertTrue(AppRun.waitForAnswers());

        // drawer: 初一 (G7) ticked besides the student's own grade, confirmed
        AppRun.tap(a.findViewById(R.id.iv_choice));
        AppRun.tap(AppRun.viewWithText(a.findViewById(R.id.ry_selectgrade), "初一"));
        AppRun.tap(a.findViewById(R.id.btn_confirm));
        assertTrue(AppRun.waitFor(() -> AppRun.texts(a).contains("初一语文阅读启蒙")));
        assertTrue(AppRun.waitForAnswers());

        // the user opens something else and comes back
        screen.pause().stop().restart().start().resume();
        assertTrue(AppRun.waitForAnswers());
        assertTrue(("," + a.getFilterModel().getSelectGradeIds() + ",").contains(",G7,"));
        AppRun.tap(a.findViewById(R.id.iv_choice));
        assertTrue(((CheckBox) AppRun.viewWithText(a.findViewById(R.id.ry_selectgrade), "初一")).isChecked());
    }
}
