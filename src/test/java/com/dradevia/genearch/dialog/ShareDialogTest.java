package com.dradevia.genearch.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import backend.Backend;

import com.blankj.utilcode.util.SPUtils;
import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.h5.CommunicationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Share sheet of a screen (my scores, key 1203): its targets from the share list, in-app share, a platform share (not done, then done with WeChat installed). */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void shareSheetOffersTheListedTargetsAndSharesInTheApp() {
        Activity page = AppRun.jump(AppRun.openMain("13800000001"), Router.KEY_MY_SCORE, null);
        page.findViewById(R.id.iv_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(sheet.getWindow().getDecorView()).contains("QQ")));
        List<String> targets = AppRun.texts(sheet.getWindow().getDecorView());
        // QQ空间 is among the share list's hidden items for this screen
        assertTrue(targets.toString(), targets.containsAll(List.of("好友", "微信好友", "微信朋友圈", "微信收藏", "QQ")));
        assertFalse(targets.contains("QQ空间"));

        AppRun.tapText(sheet.getWindow().getDecorView(), "好友");
        Intent share = AppRun.nextStarted(CommunicationActivity.class);
        assertEquals("蓝天教育 · 我的成绩", share.getStringExtra("text"));
        assertEquals("http://www.school.example/share/1203.html", share.getStringExtra("url"));
        assertFalse(sheet.isShowing());

        // WeChat is not on this machine: the share is not done, so nothing is recorded
        page.findViewById(R.id.iv_share).performClick();
        AppRun.tapText(sheet.getWindow().getDecorView(), "微信好友");
        assertTrue(AppRun.waitForAnswers());
        assertEquals("menuItem:share:appMessage", SPUtils.getInstance().getString("wx_share"));
        assertEquals(0, Backend.start().store.list("shareRecords").size());

        // with WeChat installed the share is handed over: done, and recorded on the server
        AppRun.installed("com.tencent.mm");
        page.findViewById(R.id.iv_share).performClick();
        AppRun.tapText(sheet.getWindow().getDecorView(), "微信好友");
        assertTrue(AppRun.waitFor(() -> "分享成功".equals(AppRun.lastToast())));
        assertTrue(AppRun.waitFor(() -> Backend.start().store.list("shareRecords").size() == 1));
    }
}
