/*
 * Opens the register screen, taps its agreement link and checks the web screen it starts: the URL
 * it loads, the title the page reports and that links inside the page stay in the app.
 */
package com.dradevia.genearchDev.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.user.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plain web page: the agreement link of the register screen opens it with the page's own title. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void agreementLinkOpensThePageTitledByIt() {
        // The register screen is opened directly by intent, with no user signed in.
        Activity register = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        // The agreement text may arrive after the screen opens, so the test waits for it before
        // tapping.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(register).stream().anyMatch(t -> t.contains("《蓝天教育软件许可及服务协议》"))));
        register.findViewById(R.id.tv_activity_agreement).performClick();
        // Takes the started intent aimed at CommonWebViewActivity and opens that screen.
        Activity a = AppRun.open(AppRun.nextStarted(CommonWebViewActivity.class));
        WebView web = a.findViewById(R.id.webview);
        assertEquals("http://www.school.example/agreement.html", shadowOf(web).getLastLoadedUrl());
        // the page names itself; its links stay in the app
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "软件许可及服务协议");
        assertTrue(AppRun.texts(a).contains("软件许可及服务协议"));
        // A false result from shouldOverrideUrlLoading lets the WebView load the link itself
        // instead of handing it to another app.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.school.example/privacy.html"));
    }
}
