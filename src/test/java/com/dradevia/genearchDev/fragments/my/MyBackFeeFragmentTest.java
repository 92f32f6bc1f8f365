/*
 * Opens the refund page by its router key for a parent on a reset backend and checks the address
 * its WebView loads, before and after another child is chosen.
 */
package com.dradevia.genearchDev.fragments.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.config.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Refund application (key 1206): the refund page of the current student, and of the child switched to. */
@RunWith(RobolectricTestRunner.class)
public class MyBackFeeFragmentTest {
    /**
     * The student code is appended to this address, so the last loaded URL tells which child the
     * page shows.
     */
    private static final String PAGE = "http://returnfee.brightlane.example/ApplyReturnFee/InitReturnFeeByStudCode?type=1&StudentCode=";

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void refundPageFollowsTheChosenChild() {
        Activity page = AppRun.jump(AppRun.openMain("13800000001"), Router.KEY_MY_BACKFEE, null);
        WebView web = page.findViewById(R.id.webview);
        // The page first loads for the session's current student, XS0001.
        assertEquals(PAGE + "XS0001", shadowOf(web).getLastLoadedUrl());

        // Tapping the avatar opens a child picker; choosing the other child reloads the page with
        // code XS0002.
        page.findViewById(R.id.navigationbar_left_avatar).performClick();
        AppRun.pickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "张小红");
        assertTrue(AppRun.waitFor(() -> (PAGE + "XS0002").equals(shadowOf(web).getLastLoadedUrl())));
    }
}
