/*
 * Opens, by plain intent, screens that the app itself never starts, and checks what they show or
 * where they lead. The guide test drives its ViewPager with fake drags and moves the clock forward
 * with AppRun.passSeconds, so it can see when login is started and that it is started only once.
 * It also checks the first-use flag the guide stores in SPUtils. The other test opens four
 * placeholder screens and checks the title text of each.
 */
package com.dradevia.genearchDev.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.blankj.utilcode.util.SPUtils;
import com.dradevia.genearch.activity.TestActivity;
import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.order.MyOrderActivity;
import com.dradevia.genearchDev.activitys.order.OrderActivity;
import com.dradevia.genearchDev.activitys.quick.QuickActivity;
import com.dradevia.genearchDev.activitys.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens that nothing in the app starts, started by intent as the host would. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {
    /**
     * The Robolectric application, used as the context of every intent built here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.reset();
    }

    private Activity open(Class<? extends Activity> screen) {
        return AppRun.open(new Intent(app, screen));
    }

    @Test
    public void guideShowsThreePagesAndGoesToLoginOnceAfterTheLast() {
        // Empties the queue of started intents, so the nextStarted() checks below see only what
        // the guide starts.
        while (AppRun.nextStarted() != null) {
            // what the application asked at its start
        }
        Activity guide = open(FastGuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        // Page index 2 of 3 is the last one; false skips the scroll animation.
        pages.setCurrentItem(2, false);
        // the user keeps dragging on the last page
        pages.beginFakeDrag();
        pages.fakeDragBy(-40);
        pages.fakeDragBy(-40);
        pages.endFakeDrag();
        // One second after the drag nothing has been started yet; by three seconds login has been
        // started, so the delay falls between those two times.
        AppRun.passSeconds(1);
        assertNull(AppRun.nextStarted());
        AppRun.passSeconds(2);
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // Two drags on the last page still start login only once.
        assertNull(AppRun.nextStarted());
        assertTrue(guide.isFinishing());
        // After the guide, ISFIRSTUSE is stored as true.
        assertTrue(SPUtils.getInstance().getBoolean("ISFIRSTUSE"));
        // once seen, the guide goes straight to login
        Activity again = open(FastGuideActivity.class);
        // On a second open the guide starts login right away and finishes without any time
        // passing.
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void placeholderScreensShowTheirPages() {
        // Each placeholder screen shows its own title among its texts.
        assertTrue(AppRun.texts(open(QuickActivity.class)).contains("快捷入口"));
        assertTrue(AppRun.texts(open(TestActivity.class)).contains("测试"));
        assertTrue(AppRun.texts(open(MyOrderActivity.class)).contains("我的订单"));
        assertTrue(AppRun.texts(open(OrderActivity.class)).contains("订单"));
    }
}
