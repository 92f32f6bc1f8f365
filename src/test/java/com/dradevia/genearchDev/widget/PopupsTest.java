/*
 * Opens screens under Robolectric, with Backend reset before each case, and checks popups and
 * pages outside their usual screens. One case turns notifications off before opening the main
 * screen and answers its prompt. The other hosts two file-manager fragments over the main screen
 * through AppRun.host, reads their storage and file-type views, and shows the cart popup over the
 * bottom bar.
 */
package com.dradevia.genearchDev.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.dradevia.genearch.custom.ShopCartWindow;
import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;

import cwj.androidfilemanage.fragment.AllMainFragment;
import cwj.androidfilemanage.fragment.LocalMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Dialogs and popups not tested with their screens (the notification prompt, the cart popup; the student list is in MyBackFeeFragmentTest and CClassFragmentTest) and the file manager's pages (hosted as the host would). */
@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void withNotificationsOffTheMainScreenAsksToTurnThemOn() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before the main screen opens, because the prompt is
        // expected as soon as that screen is up.
        shadowOf(notifications).setNotificationsEnabled(false);
        AppRun.openMain("13800000001");
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("是否允许打开通知栏", ((TextView) prompt.findViewById(R.id.tv_up)).getText().toString());
        // The OK button opens the app's details settings and must also dismiss the prompt.
        prompt.findViewById(R.id.tv_ok).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", AppRun.nextStarted().getAction());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void fileManagerPagesShowStorageAndFileTypes() {
        Activity main = AppRun.openMain("13800000001");
        Activity all = AppRun.host(main, AllMainFragment.class);
        AppRun.tap(all.findViewById(R.id.rl_mobile_memory));
        // The sizes depend on the machine, so only the shape of the text is matched.
        assertTrue(((TextView) all.findViewById(R.id.tv_all_size)).getText().toString().matches("手机内存：可用.+ / 共.+"));
        AppRun.tap(all.findViewById(R.id.rl_sd_card));
        // No SD card is present here, so the not-detected text is expected.
        assertEquals("SD卡：未检测到", ((TextView) all.findViewById(R.id.tv_all_size)).getText().toString());

        Activity local = AppRun.host(main, LocalMainFragment.class);
        assertEquals(4, ((ViewPager) local.findViewById(R.id.vp_myfile)).getAdapter().getCount());
        assertTrue(AppRun.texts(local).containsAll(java.util.Arrays.asList("文档", "图片", "视频", "音乐", "发送")));
        // Send stays disabled and preview only toasts while no file is chosen.
        assertFalse(local.findViewById(R.id.tv_send).isEnabled());
        local.findViewById(R.id.tv_preview).performClick();
        assertEquals("请先选择文件", AppRun.lastToast());

        ShopCartWindow cart = new ShopCartWindow(main);
        // The popup is anchored on the bottom navigation bar of the main screen.
        cart.showUp(main.findViewById(R.id.bnb_main));
        assertTrue(cart.isShowing());
    }
}
