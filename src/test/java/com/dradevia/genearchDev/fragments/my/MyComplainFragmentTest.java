/*
 * Opens the complaint form by its router key for a parent on a reset backend and walks it through
 * each refusal before a full submit. The type list comes from the server, so the test reopens the
 * picker until it holds the types; then it adds two camera photos, submits, checks the stored
 * complaint and waits for the thanks dialog to close the page.
 */
package com.dradevia.genearchDev.fragments.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.config.Router;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Complaint (key 1208): a type from the server's list and a text are needed; stored with two camera photos; the thanks close by themselves. */
@RunWith(RobolectricTestRunner.class)
public class MyComplainFragmentTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void complaintNeedsTypeAndTextThenIsStored() {
        Activity page = AppRun.jump(AppRun.openMain("13800000001"), Router.KEY_MY_COMPLAIN, null);
        // the counter counts what is typed against the box's 300 characters
        assertTrue(AppRun.texts(page).contains("0/300"));
        ((EditText) page.findViewById(R.id.et_content)).setText("字".repeat(250));
        // The counter follows the typed length: 250 characters show 250/300.
        assertTrue(AppRun.texts(page).contains("250/300"));
        ((EditText) page.findViewById(R.id.et_content)).setText("教室空调太冷");
        page.findViewById(R.id.btn_submit).performClick();
        // With text but no type, the missing type is reported first.
        assertEquals("请选择反馈类型", AppRun.lastToast());

        // the types come from the server: the picker lists them once they are there
        assertTrue(AppRun.waitFor(() -> {
            // Each pass opens the picker and lets pending answers land; if the types have not
            // arrived it dismisses the dialog so the next pass opens a fresh one.
            page.findViewById(R.id.rl_select_type).performClick();
            Dialog types = ShadowDialog.getLatestDialog();
            AppRun.waitForAnswers();
            if (AppRun.texts(types.getWindow().getDecorView()).contains("校区环境")) return true;
            types.dismiss();
            return false;
        }));
        // The kept dialog is the latest one, and picking an item shows the type on the page.
        AppRun.pickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "校区环境");
        assertTrue(AppRun.texts(page).contains("校区环境"));
        ((EditText) page.findViewById(R.id.et_content)).setText("  ");
        // Content of spaces only is refused like empty content.
        page.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写反馈内容", AppRun.lastToast());

        ((EditText) page.findViewById(R.id.et_content)).setText("教室空调太冷");
        AppRun.tapText(page.getWindow().getDecorView(), "添加照片");
        // Camera permission is granted before the take-photo choice, so the capture is not stopped
        // by a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRun.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拍照");
        RecyclerView photos = page.findViewById(R.id.rv_image);
        // One photo plus the add tile make two items.
        assertTrue(AppRun.waitFor(() -> photos.getAdapter().getItemCount() == 2));
        // a second photo through the add tile, now after the first
        AppRun.tap(AppRun.row(photos, 1));
        // Row 1 is now the add tile, so this adds a second photo and gives three items.
        AppRun.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拍照");
        assertTrue(AppRun.waitFor(() -> photos.getAdapter().getItemCount() == 3));
        page.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitFor(() -> Backend.start().store.list("complaints").size() == 1));
        JsonObject complaint = Backend.start().store.list("complaints").get(0).getAsJsonObject();
        // The picked type is stored as its number, 3.
        assertEquals(3, complaint.get("complainType").getAsInt());
        assertEquals("教室空调太冷", complaint.get("content").getAsString());
        assertEquals("13800000001", complaint.get("tel").getAsString());
        // Two files are stored for the two photos; the add tile is not sent.
        assertEquals(2, complaint.get("files").getAsInt());
        assertTrue(AppRun.waitFor(() -> AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("您的投诉建议已提交，我们会尽快处理。")));
        // Six seconds on the clock let the thanks dialog close by itself, after which the page is
        // finishing.
        AppRun.passSeconds(6);
        assertTrue(page.isFinishing());
    }
}
