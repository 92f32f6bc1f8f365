package com.dradevia.genearchDev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import backend.Backend;

import com.blankj.utilcode.util.SPUtils;
import com.dradevia.genearchDev.activitys.user.LoginActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.data.AppButtonCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B5: a session the server no longer knows sends the user back to login; logout ends it. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.reset();
        AppRun.signIn("13800000001");
    }

    @Test
    public void anExpiredTokenSendsTheUserBackToLogin() {
        backend.store.sessions.clear();
        AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Intent login = AppRun.waitForScreen(LoginActivity.class);
        assertNotNull(login);
        assertTrue(login.getBooleanExtra("isBeKICKED", false));
        AppRun.open(login);
        assertEquals("你的帐号已在其他地方登录", AppRun.toast());
        assertEquals("", SPUtils.getInstance().getString("user"));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        String token = SPUtils.getInstance().getString("token");
        Activity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppRun.settle(300);
        Router.doJump(main, AppButtonCacheManager.getInstance().getButtonBeanByKey(Router.KEY_MY_SETTING));
        Activity settings = AppRun.open(AppRun.waitForScreen(com.dradevia.genearchDev.activitys.my.CommonFragmentActivity.class));
        settings.findViewById(R.id.btn_logout).performClick();
        assertNotNull(AppRun.waitForScreen(LoginActivity.class));
        assertFalse(backend.store.sessions.containsKey(token));
        assertEquals("", SPUtils.getInstance().getString("user"));
    }
}
