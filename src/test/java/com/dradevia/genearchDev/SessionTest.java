package com.dradevia.genearchDev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.Backend;

import com.blankj.utilcode.util.SPUtils;
import com.dradevia.genearchDev.activitys.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A session the server no longer knows sends the user back to login. (Logout, the same SkyApplication.logout
 * from the settings' button or the city label, is in MainActivityTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void anExpiredTokenSendsTheUserBackToLogin() {
        Backend backend = Backend.reset();
        AppRun.signIn("13800000001");
        backend.store.sessions.clear();
        AppRun.mainFromSplash();
        Intent login = AppRun.nextStarted(LoginActivity.class);
        assertNotNull(login);
        assertTrue(login.getBooleanExtra("isBeKICKED", false));
        AppRun.open(login);
        assertEquals("你的帐号已在其他地方登录", AppRun.lastToast());
        assertEquals("", SPUtils.getInstance().getString("user"));
    }

    @Test
    public void anExpiredTokenOnAPageOfTheOtherClientAlsoEndsTheSessionOnce() {
        Backend backend = Backend.reset();
        MainActivity main = AppRun.openMain("13800000001");
        backend.store.sessions.clear();
        // the recorded videos ask through HttpService, whose observer reports the expired token as an event
        AppRun.jump(main, 1301, null);
        Intent login = AppRun.nextStarted(LoginActivity.class);
        assertNotNull(login);
        assertTrue(login.getBooleanExtra("isBeKICKED", false));
        assertTrue(main.isFinishing());
        AppRun.open(login);
        assertEquals("", SPUtils.getInstance().getString("user"));
        // the expired token acted once: a screen that registers afterwards (the next main screen) is not sent back
        LaterScreen later = new LaterScreen();
        org.simple.eventbus.EventBus.getDefault().register(later);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(later.sentBack);
    }

    /** A screen that listens for an expired token, as MainActivity does. */
    public static class LaterScreen {
        boolean sentBack;

        @org.simple.eventbus.Subscriber(mode = org.simple.eventbus.ThreadMode.MAIN)
        public void logoutByTokenExpired(com.dradevia.genearch.event.LogoutEvent event) {
            sentBack = true;
        }
    }
}
