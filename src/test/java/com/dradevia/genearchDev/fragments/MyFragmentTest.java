package com.dradevia.genearchDev.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;
import com.dradevia.genearchDev.activitys.my.MineActivity;
import com.dradevia.genearchDev.fragments.my.MyCClassFragment;
import com.dradevia.genearchDev.response.settings.AppButtonBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * My-centre list. Nothing in the app opens it (the baby tab plays its part), so it is hosted as the Router hosts
 * a page: CommonFragmentActivity with a button whose class is MyFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void studentsAndButtonsOfTheCentre() {
        Activity main = AppRun.openMain("13800000001");
        AppRun.chooseStudent(0);
        Activity page = AppRun.host(main, MyFragment.class);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).contains("我的班级")));
        List<String> texts = AppRun.texts(page);
        // the chosen student first, then the other, the add button, the addition tiles, the centre's buttons
        assertTrue(texts.toString(), String.join(",", texts).startsWith("姓名:张小明,编号:XS0001"));
        assertTrue(texts.toString(), texts.containsAll(List.of("姓名:张小红", "添加学员", "学情反馈", "我的订单")));

        AppRun.tapText(page.getWindow().getDecorView(), "姓名:张小明");
        assertTrue(AppRun.nextStarted(MineActivity.class) != null);
        AppRun.tapText(page.getWindow().getDecorView(), "我的班级");
        Intent classes = AppRun.nextStarted(CommonFragmentActivity.class);
        assertEquals(MyCClassFragment.class, ((AppButtonBean) classes.getSerializableExtra("AppButtonBean")).getClazz());

        // the other child becomes the chosen one (after the shop login) and moves to the top
        AppRun.tapText(page.getWindow().getDecorView(), "姓名:张小红");
        assertTrue(AppRun.waitFor(() -> {
            AppRun.passSeconds(1);
            return String.join(",", AppRun.texts(page)).startsWith("姓名:张小红,编号:XS0002");
        }));
        assertEquals("XS0002", SkyApplication.getInstance().getLoginStudent().getStudentCode());
    }
}
