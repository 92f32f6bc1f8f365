package com.dradevia.genearchDev.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import backend.Backend;

import com.dradevia.genearch.fragment.SzBackFragment;
import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.MainActivity;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.CommonWebViewActivity;
import com.dradevia.genearchDev.activitys.ToAddStudentActivity;
import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;
import com.dradevia.genearchDev.fragments.my.MySettingFragment;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.response.settings.AppStructureResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C6 routing: Router keys through CommonFragmentActivity or activities, ARouter paths through the route group. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    /** The button of the app structure's centre with the key. */
    private static AppButtonBean button(int appKey) {
        AppStructureResponse structure = (AppStructureResponse) SkyApplication.getInstance().getAppStructureResponse().getData();
        for (java.util.List<AppButtonBean> group : structure.getCenter()) {
            for (AppButtonBean b : group) if (b.getAppKey() == appKey) return b;
        }
        for (AppButtonBean b : structure.getAddition()) if (b.getAppKey() == appKey) return b;
        throw new AssertionError("no button " + appKey);
    }

    private static void drainStarted() {
        while (AppRun.nextStarted() != null) {
            // the screens started before the jump
        }
    }

    @Test
    public void keyOpensItsFragmentInsideCommonFragmentActivity() {
        MainActivity main = AppRun.mainFromSplash("13800000001");
        Router.doJump(main, button(Router.KEY_MY_SETTING));
        Activity page = AppRun.open(AppRun.nextStarted(CommonFragmentActivity.class));
        assertTrue(((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("MySettingFragment") instanceof MySettingFragment);
        assertTrue(((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("MySettingFragment").isVisible());
    }

    @Test
    public void pathStartsItsActivityWithTheExtras() {
        AppRun.signIn("13800000001");
        Router.startActivity(3003, "http://www.school.example/agreement.html");
        Intent started = AppRun.nextStarted(CommonWebViewActivity.class);
        assertEquals("http://www.school.example/agreement.html", started.getStringExtra("PARAMS_0"));
        Activity page = AppRun.open(started);
        WebView web = page.findViewById(R.id.webview);
        assertEquals("http://www.school.example/agreement.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void keyNeedingAStudentAsksAUserWithoutOneToAddOne() {
        MainActivity main = AppRun.mainFromSplash("13800000003");
        drainStarted();
        Router.doJump(main, button(Router.KEY_MY_CCLASS));
        Intent started = AppRun.nextStarted();
        assertEquals(ToAddStudentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("我的班级", started.getStringExtra("title"));
        // a key that needs no student opens its page
        Router.doJump(main, button(Router.KEY_MY_SETTING));
        assertEquals(CommonFragmentActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void feedbackKeySwitchesTheMainScreenToItsTab() {
        MainActivity main = AppRun.mainFromSplash("13800000001");
        drainStarted();
        Router.doJump(main, button(Router.KEY_COURSE_FEED_BACK));
        AppRun.settle(200);
        assertNull(AppRun.nextStarted());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SzBackFragment && f.isVisible()));
    }

    @Test
    public void keyWithoutAPageOrUrlIsNotYetAvailable() {
        MainActivity main = AppRun.mainFromSplash("13800000001");
        drainStarted();
        AppButtonBean schedule = new AppButtonBean();
        schedule.setAppKey(Router.KEY_CHECK_SCHEDULE);
        Router.doJump(main, schedule);
        assertEquals("该功能暂未实现，敬请期待", AppRun.lastToast());
        AppButtonBean h5 = new AppButtonBean();
        h5.setAppKey(Router.KEY_H5);
        h5.setUrlType(1);
        h5.setUrl("");
        Router.doJump(main, h5);
        AppRun.settle(200);
        assertNull(AppRun.nextStarted());
    }
}
