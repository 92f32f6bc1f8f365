/*
 * Opens the placement-test sign-up by its router key for a parent on a reset backend, fills the
 * form through taps, and checks first the refusal toast for a missing campus and then the stored
 * sign-up.
 */
package com.dradevia.genearchDev.fragments.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.config.Router;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Placement-test sign-up (key 1001): a campus, subjects and a mode are needed; the sign-up is stored. */
@RunWith(RobolectricTestRunner.class)
public class HadesFragmentTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void signUpNeedsCampusSubjectAndModeThenIsStored() {
        Activity page = AppRun.jump(AppRun.openMain("13800000001"), Router.KEY_HADES, null);
        View root = page.getWindow().getDecorView();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).contains("英语")));
        // Two subjects and the offline mode are chosen but no campus, so the first submit must be
        // refused.
        AppRun.tapText(root, "数学");
        AppRun.tapText(root, "英语");
        AppRun.tapText(root, "线下");
        page.findViewById(R.id.hades_put).performClick();
        assertEquals("请选择为填完资料", AppRun.lastToast());

        AppRun.tapText(root, "请选择第一意向校区");
        // The campus is picked from a dialog opened by the campus prompt.
        AppRun.tapInDialog("福田区二校区");
        page.findViewById(R.id.hades_put).performClick();
        // On success the page finishes and shows the success toast.
        assertTrue(AppRun.waitFor(() -> page.isFinishing()));
        assertEquals("报名成功，我们会尽快与您联系", AppRun.lastToast());
        JsonObject signUp = Backend.start().store.list("hadesEnrolls").get(0).getAsJsonObject();
        assertEquals("XS0001", signUp.get("studentCode").getAsString());
        // The two subjects are stored as codes joined by a comma, the campus as its id and the
        // mode as a number.
        assertEquals("SX,YY", signUp.get("subject").getAsString());
        assertEquals("102", signUp.get("dept").getAsString());
        assertEquals(1, signUp.get("type").getAsInt());
    }
}
