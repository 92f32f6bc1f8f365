/*
 * Opens the baby tab (index 4) and checks the signed-in user's student list, the switch of current
 * student, the add and profile pages, and the two button lists. A switch logs the student into the
 * shop, which the store's "shopSessions" object records; the tests read it there, and the second
 * test renames a student in the store so that the shop refuses the switch. After a successful
 * switch the list reorders so that the current student is first.
 */
package com.dradevia.genearch.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.dradevia.genearch.R;
import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;
import com.dradevia.genearchDev.activitys.my.MineActivity;
import com.dradevia.genearchDev.activitys.user.SubmitInfoActivity;
import com.dradevia.genearchDev.fragments.my.MySettingFragment;
import com.dradevia.genearchDev.response.settings.AppButtonBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The baby tab. */
@RunWith(RobolectricTestRunner.class)
public class SzBabyFragmentTest {

    @Before
    public void setUp() {
        // One test renames a student in the store, so each test starts from a reset backend.
        Backend.reset();
    }

    /**
     * Reads the name of every adapter position from its view holder, so every row must be laid
     * out; a row without a holder throws a NullPointerException.
     */
    private static List<String> students(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_item_name)).getText().toString());
        }
        return out;
    }

    /** The student of the latest shop login. */
    private static String shopStudent() {
        String code = null;
        // Gson's JsonObject keeps entries in insertion order, so the last entry read is the
        // session added last; with no session the result is null.
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : Backend.start().store.obj("shopSessions").entrySet()) {
            code = e.getValue().getAsString();
        }
        return code;
    }

    @Test
    public void babyListsStudentsSwitchesThroughTheShopAndOpensPages() {
        Activity main = AppRun.tab(AppRun.openMain("13800000001"), 4);
        RecyclerView babies = main.findViewById(R.id.rv_fragment_baby);
        assertEquals(Arrays.asList("张小明", "张小红"), students(babies));
        // tapping the other student logs them into the shop and makes them current, first in the list
        babies.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The switch finishes on another thread, so the test waits until the app's current student
        // is the second one.
        assertTrue(AppRun.waitFor(() -> "张小红".equals(SkyApplication.getInstance().getLoginStudent().getStudentName())));
        // The shop's latest session belongs to the second student's code, the same code the
        // refusal test renames.
        assertEquals("XS0002", shopStudent());
        // One second of app clock, with the answers that follow, lets the list reorder before it
        // is read again.
        AppRun.passSeconds(1);
        assertEquals(Arrays.asList("张小红", "张小明"), students(babies));
        // The current student, now first, shows the detail arrow.
        assertTrue(babies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_detail).isShown());
        // the current student opens the profile; add opens the student form; a button its page
        babies.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull(AppRun.nextStarted(MineActivity.class));
        // The add button starts the student form.
        main.findViewById(R.id.tv_fragment_add_baby).performClick();
        assertNotNull(AppRun.nextStarted(SubmitInfoActivity.class));
        // the user's own buttons stand side by side, all in view
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_fragment_mine)).getChildCount());
        RecyclerView other = main.findViewById(R.id.rv_fragment_other);
        assertEquals(9, other.getAdapter().getItemCount());
        // Position 8 is the last of the nine other buttons; it opens the settings page hosted in
        // CommonFragmentActivity.
        other.findViewHolderForAdapterPosition(8).itemView.performClick();
        Intent page = AppRun.nextStarted(CommonFragmentActivity.class);
        assertEquals(MySettingFragment.class, ((AppButtonBean) page.getSerializableExtra("AppButtonBean")).getClazz());
    }

    @Test
    public void switchRefusedByTheShopKeepsTheCurrentStudent() {
        Activity main = AppRun.tab(AppRun.openMain("13800000001"), 4);
        // the shop now knows the second student under another name: it refuses the login
        Backend.start().store.find("students", "studentCode", "XS0002").addProperty("studentName", "张小虹");
        RecyclerView babies = main.findViewById(R.id.rv_fragment_baby);
        babies.findViewHolderForAdapterPosition(1).itemView.performClick();
        // lastToast waits for the app's requests to answer, then reads the toast's text or its own
        // text view.
        assertTrue(AppRun.waitFor(() -> "切换学生失败".equals(AppRun.lastToast())));
        assertEquals("张小明", SkyApplication.getInstance().getLoginStudent().getStudentName());
        // A refused switch leaves both the current student and the list order as they were.
        assertEquals(Arrays.asList("张小明", "张小红"), students(babies));
    }
}
