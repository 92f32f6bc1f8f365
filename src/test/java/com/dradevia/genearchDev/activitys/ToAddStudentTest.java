/*
 * Signs in user 13800000003, who has no student, then taps a key that needs a student and checks
 * that the app shows a prompt to add one instead of the order page. Tapping the prompt's sign-up
 * area leads to SubmitInfoActivity and closes the prompt. A key that needs no student still opens
 * its page.
 */
package com.dradevia.genearchDev.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;
import com.dradevia.genearchDev.activitys.user.SubmitInfoActivity;
import com.dradevia.genearchDev.config.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A button that needs a student, tapped by a user who has none, asks to add one first. */
@RunWith(RobolectricTestRunner.class)
public class ToAddStudentTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void aUserWithoutStudentIsAskedToAddOneByAKeyThatNeedsOne() {
        // This user is the one with no student, and the main screen is opened signed in as that
        // user.
        Activity main = AppRun.openMain("13800000003");
        // AppRun.jump follows the key with no parameters and returns the screen it opened.
        Activity prompt = AppRun.jump(main, Router.KEY_MY_ORDER, null);
        assertTrue(prompt instanceof ToAddStudentActivity);
        // The prompt names the page that was asked for.
        assertTrue(AppRun.texts(prompt).contains("我的订单"));
        prompt.findViewById(R.id.ll_go_baoming).performClick();
        // Tapping the sign-up area starts SubmitInfoActivity.
        assertEquals(SubmitInfoActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // The prompt closes itself after starting the form.
        assertTrue(prompt.isFinishing());
        // a key that needs no student opens its page
        assertTrue(AppRun.jump(main, Router.KEY_MY_SETTING, null) instanceof CommonFragmentActivity);
    }
}
