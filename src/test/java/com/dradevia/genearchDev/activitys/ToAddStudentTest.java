package com.dradevia.genearchDev.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;
import com.dradevia.genearchDev.activitys.user.SubmitInfoActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.data.AppButtonCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B4: a button that needs a student, tapped by a user who has none, asks to add one first. */
@RunWith(RobolectricTestRunner.class)
public class ToAddStudentTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void aUserWithoutStudentIsAskedToAddOne() {
        Activity prompt = AppRun.open(jump("13800000003", Router.KEY_MY_ORDER));
        assertTrue(prompt instanceof ToAddStudentActivity);
        assertTrue(AppRun.texts(prompt).contains("我的订单"));
        prompt.findViewById(R.id.ll_go_baoming).performClick();
        assertEquals(SubmitInfoActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void aUserWithAStudentGoesStraightThrough() {
        assertEquals(CommonFragmentActivity.class.getName(), jump("13800000002", Router.KEY_MY_ORDER).getComponent().getClassName());
    }

    /** The user taps the main screen's button of the key (Router.doJump): the screen the app asks for. */
    private static Intent jump(String tel, int key) {
        Activity main = AppRun.mainFromSplash(tel);
        while (AppRun.nextStarted() != null) {
            // the main screen's own requests (settings, notices) are not the jump
        }
        Router.doJump(main, AppButtonCacheManager.getInstance().getButtonBeanByKey(key));
        return AppRun.nextStarted();
    }
}
