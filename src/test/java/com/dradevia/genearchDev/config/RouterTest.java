package com.dradevia.genearchDev.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.MainActivity;
import com.dradevia.genearchDev.response.settings.AppButtonBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Routing: a key without a page or a url (the pages of the keys: their screens' tests, which open them through Router; ARouter path 3003: CommonWebViewActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void keyWithoutAPageOrUrlIsNotYetAvailable() {
        MainActivity main = AppRun.openMain("13800000001");
        AppButtonBean schedule = new AppButtonBean();
        schedule.setAppKey(Router.KEY_CHECK_SCHEDULE);
        Router.doJump(main, schedule);
        assertEquals("该功能暂未实现，敬请期待", AppRun.lastToast());
        AppButtonBean h5 = new AppButtonBean();
        h5.setAppKey(Router.KEY_H5);
        h5.setUrlType(1);
        h5.setUrl("");
        Router.doJump(main, h5);
        assertTrue(AppRun.waitForAnswers());
        assertNull(AppRun.nextStarted());
    }
}
