/*
 * Drives the score-share card of the study-feedback tab through Robolectric and the AppRun
 * helpers, each step waiting for the texts that the step before it brings. The first test opens
 * the tab, opens the card from the share icon, checks its texts, shares it to a teacher through
 * the friend picker and its confirm dialog, then polls the backend store until a share record for
 * this student, course and lesson appears. The second test switches to the other child first and
 * checks that the card shows that child's feedback.
 */
package com.dradevia.genearch.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.h5.CommunicationActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** Score share card of the feedback tab, shared in the app: the share is recorded on the server. */
@RunWith(RobolectricTestRunner.class)
public class SzScoreShareDialogTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void scoreCardSharedToATeacherIsRecorded() {
        Activity main = AppRun.openMain("13800000001");
        AppRun.tapText(main.getWindow().getDecorView(), "学情反馈");
        // waitFor runs the main looper until the latest lesson's label shows, so the feedback has
        // arrived before the share icon is tapped.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("第4节课")));
        main.findViewById(R.id.iv_include_share).performClick();
        // The share icon shows the card as a dialog, so the latest dialog is the card; its texts
        // are read from its window.
        Dialog card = ShadowDialog.getLatestDialog();
        // The card's homework block can fill in after the dialog shows, so the test waits for its
        // completion label before reading all texts.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(card.getWindow().getDecorView()).contains("完成度")));
        List<String> texts = AppRun.texts(card.getWindow().getDecorView());
        // The assertion's message is the whole text list, so a failure shows what the card did
        // show; course and lesson stand in one text with two spaces between them.
        assertTrue(texts.toString(), texts.containsAll(List.of("张小明", "2026秋季三年级英语基础班  第4节课", "发音很标准。",
                "家庭作业:", "完成度", "8.00", "正确率")));

        // The storage permissions are granted before the share tap because the share writes the
        // card to a file, whose size is checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card.findViewById(R.id.tv_dialog_share).performClick();
        // tapInDialog waits until the latest dialog shows the friends option, then taps it.
        AppRun.tapInDialog("好友");
        // nextStarted(Class) skips other started intents for up to 10 s and gives null when none
        // comes, so the read of the path extra below then fails.
        Intent pick = AppRun.nextStarted(CommunicationActivity.class);
        // The picker gets the path of a non-empty file: the card was written out before the picker
        // was started.
        assertTrue(new File(pick.getStringExtra("path")).length() > 0);

        Activity share = AppRun.open(pick);
        // The contact list arrives after the picker opens, so the test waits for the teacher's
        // name before tapping it.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(share).contains("李老师")));
        AppRun.tapText(share.getWindow().getDecorView(), "李老师");
        // With one contact picked, the send button's label carries the count 1.
        AppRun.tapText(share.getWindow().getDecorView(), "发送(1)");
        // No record exists yet: sending only shows a confirm dialog, and the record comes from its
        // submit tap below.
        assertEquals(0, Backend.start().store.list("shareRecords").size());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        // the record of this share: the student, the course and lesson shown (feedback pages of earlier tests in this
        // JVM stay subscribed to the app's event bus and may record too)
        assertTrue(AppRun.waitFor(() -> {
            JsonArray records;
            // The list is copied while the store's monitor is held, so the loop below does not run
            // over a list that a request thread is changing.
            synchronized (Backend.start().store) {
                records = Backend.start().store.list("shareRecords").deepCopy();
            }
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject(), p = r.getAsJsonObject("params");
                // A record counts only when app key, student code, course id and lesson count all
                // match; records with other values are skipped, not failed on.
                if (r.get("appKey").getAsString().equals("1210") && p.get("studentCode").getAsString().equals("XS0001")
                        && p.get("courseId").getAsString().equals("3003") && p.get("classCount").getAsString().equals("4")) return true;
            }
            // Returning false keeps waitFor polling until its 10 s are up.
            return false;
        }));
    }

    @Test
    public void cardOfTheChildSwitchedToShowsThatChild() {
        Activity main = AppRun.openMain("13800000001");
        AppRun.tapText(main.getWindow().getDecorView(), "学情反馈");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("第4节课")));
        // The header icon opens the child picker as a dialog; pickItem finds its list and taps the
        // row that shows the second child.
        main.findViewById(R.id.iv_include_header).performClick();
        AppRun.pickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "张小红");
        // Both the header name and the second child's latest lesson (3) must show, so the card
        // below is built from the second child's feedback.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("张小红的学情反馈") && AppRun.texts(main).contains("第3节课")));
        main.findViewById(R.id.iv_include_share).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        // The card's texts are read at once, with no wait, because the switched child's feedback
        // has already loaded.
        List<String> texts = AppRun.texts(card.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("张小红", "2026秋季初一语文基础班  第3节课", "背诵流利。")));
    }
}
