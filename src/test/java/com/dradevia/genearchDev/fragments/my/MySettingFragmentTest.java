/*
 * Walks the settings screen in one run. The message-sound checkbox starts ticked, and unticking it
 * turns the setting off in the chat helper's model. The about entry shows the version, and back
 * returns to settings. Logout clears the stored user, ends the backend session for the saved token
 * and starts the login screen.
 */
package com.dradevia.genearchDev.fragments.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import backend.Backend;

import com.blankj.utilcode.util.SPUtils;
import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.user.LoginActivity;
import com.dradevia.genearchDev.config.Router;
import com.hyphenate.chatuidemo.DemoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings (key 1209): a chat toggle kept, about, logout back to the login screen with the session ended. */
@RunWith(RobolectricTestRunner.class)
public class MySettingFragmentTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void soundToggleAboutAndLogout() {
        Activity page = AppRun.jump(AppRun.openMain("13800000001"), Router.KEY_MY_SETTING, null);
        CheckBox sound = page.findViewById(R.id.cb_sound);
        assertTrue(sound.isChecked());
        sound.performClick();
        assertFalse(DemoHelper.getInstance().getModel().getSettingMsgSound());

        page.findViewById(R.id.rl_about).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).contains("GeneArch V1.0.0")));
        page.onBackPressed();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).contains("退出登录")));

        // The token is read before logout clears local state, because it is the key that proves
        // the backend session existed and was then removed.
        String token = SPUtils.getInstance().getString("token");
        assertNotNull(Backend.start().store.sessions.get(token));
        page.findViewById(R.id.btn_logout).performClick();
        // The test waits on the stored user becoming empty before checking the backend session.
        assertTrue(AppRun.waitFor(() -> SPUtils.getInstance().getString("user").isEmpty()));
        assertEquals(null, Backend.start().store.sessions.get(token));
        assertNotNull(AppRun.nextStarted(LoginActivity.class));
    }
}
