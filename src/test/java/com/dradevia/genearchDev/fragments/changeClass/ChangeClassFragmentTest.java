/*
 * Drives the change-of-class screen under Robolectric in a shop session opened before each test,
 * then checks both the screen and the stored enrolment and class stock. Each test opens the screen
 * by its router key and calls targetsOfFirstClass, which dismisses the rules dialog, starts a
 * change from the first own class and returns the list of classes to change to. pickDays and the
 * campus popup then narrow that list, and changeListRequests counts how often it was requested.
 * enrolment() reads the student's stored record again on each call, so asserts made after the
 * change see the new values.
 */
package com.dradevia.genearchDev.fragments.changeClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.ShopRun;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.widget.ChangeClassRemindDialog;
import com.dradevia.genearchDev.widget.LongTextDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Change of class (key 1004): own classes, the classes to change to with a time filter, the change and its count. */
@RunWith(RobolectricTestRunner.class)
public class ChangeClassFragmentTest {

    @Before
    public void setUp() {
        ShopRun.shopSession("13800000001");
    }

    private static JsonObject enrolment() {
        List<JsonObject> rows = ShopRun.rows("enrolments", "studentCode", "XS0001");
        // Only the first enrolment row of the student is used; get(0) throws if the session holds
        // none, so the shop session must contain one.
        return rows.get(0);
    }

    /** Opens the screen, reads the rules, picks the first own class (3001) and waits for its targets. */
    private static RecyclerView targetsOfFirstClass(Activity page) {
        // The rules dialog comes up by itself once the screen loads; the check that a campus phone
        // line is in its text shows the rules include the campus contacts.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LongTextDialog));
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(String.join("\n", AppRun.texts(rules.getWindow().getDecorView())).contains("福田区一校区:    0755-80000101"));
        // The own-class list is read only after the rules are confirmed, and it must hold both own
        // classes before row 0 is tapped.
        AppRun.tap(rules.findViewById(R.id.btn_confirm));
        RecyclerView own = page.findViewById(R.id.rv);
        assertTrue(AppRun.waitFor(() -> own.getAdapter().getItemCount() == 2));
        AppRun.tap(AppRun.row(own, 0).findViewById(R.id.btn_change));
        // A one-element array lets the lambda hand the found list back, because a lambda may only
        // capture effectively final locals.
        RecyclerView[] targets = new RecyclerView[1];
        assertTrue(AppRun.waitFor(() -> {
            List<Fragment> shown = ((FragmentActivity) page).getSupportFragmentManager().getFragments();
            // The newest fragment is taken as the target screen; comparing with own keeps the poll
            // going while only the own list, which has the same id, is on screen.
            targets[0] = shown.get(shown.size() - 1).getView().findViewById(R.id.rv);
            return targets[0] != own && targets[0].getAdapter().getItemCount() == 1;
        }));
        return targets[0];
    }

    private static void pickDays(View screen, int... days) {
        AppRun.tap(screen.findViewById(R.id.rl_time));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grid = popup.getContentView().findViewById(R.id.rv_date);
        // Measuring and laying out the popup grid by hand gives it a size so it binds its rows;
        // without this findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        // Positions are zero-based, so day 1 is position 0 and day 7 is position 6; each click
        // toggles that day's checkbox.
        for (int day : days) grid.findViewHolderForAdapterPosition(day - 1).itemView.findViewById(R.id.cb_item).performClick();
        AppRun.tap(popup.getContentView().findViewById(R.id.tv_submit1));
    }

    @Test
    public void classIsChangedToOneWithSeatsOnTheChosenDay() {
        // Stocks are read before the change so the last asserts can compare: the old class gains
        // one place and the new class loses one.
        long from = ShopRun.stock(3001), to = ShopRun.stock(3002);
        Activity page = AppRun.jump(Router.KEY_CHANGE_CLASS, null);
        RecyclerView targets = targetsOfFirstClass(page);
        // The time filter row is not in the list's direct parent, so the loop climbs ancestors
        // until one holds it.
        View screen = (View) targets.getParent();
        while (screen.findViewById(R.id.rl_time) == null) screen = (View) screen.getParent();
        // With day 1 alone the list empties, and with days 1 and 7 the single target returns, so
        // the filter follows the chosen days.
        pickDays(screen, 1);
        assertTrue(AppRun.waitFor(() -> targets.getAdapter().getItemCount() == 0));
        pickDays(screen, 1, 7);
        assertTrue(AppRun.waitFor(() -> targets.getAdapter().getItemCount() == 1));

        AppRun.tap(AppRun.row(targets, 0).findViewById(R.id.btn_change));
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind instanceof ChangeClassRemindDialog);
        // The reminder dialog states how many changes are left this term before the change is
        // confirmed.
        assertTrue(AppRun.texts(remind.getWindow().getDecorView()).contains("本学期还可调班 2 次"));
        AppRun.tap(remind.findViewById(R.id.btn_confirm));
        assertTrue(AppRun.waitFor(() -> "转班成功".equals(AppRun.lastToast())));
        assertEquals(3002, enrolment().get("classId").getAsLong());
        // After the success toast the stored enrolment points at class 3002 and its changeCount
        // reads 1.
        assertEquals(1, enrolment().get("changeCount").getAsInt());
        assertEquals(from + 1, ShopRun.stock(3001));
        assertEquals(to - 1, ShopRun.stock(3002));
    }

    /** The requests for classes to change to that the app has sent (its request log, tag RestLogging). */
    private static long changeListRequests() {
        // A log line starting with "--> GET" is a request being sent, so only sent change-list
        // requests are counted, not their answers.
        return ShadowLog.getLogsForTag("RestLogging").stream()
                .filter(l -> l.msg.startsWith("--> GET") && l.msg.contains("/member/change_class/change_list.jhtml")).count();
    }

    @Test
    public void aConfirmedCampusReloadsTheClassesOnce() {
        Activity page = AppRun.jump(Router.KEY_CHANGE_CLASS, null);
        RecyclerView targets = targetsOfFirstClass(page);
        View screen = (View) targets.getParent();
        while (screen.findViewById(R.id.rl_campus) == null) screen = (View) screen.getParent();
        View campus = screen.findViewById(R.id.rl_campus);
        AppRun.tap(campus);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppRun.pickItem(popup.getContentView().findViewById(R.id.lv_school), "南山区一校区");
        // The log is cleared after the campus is picked but before it is confirmed, so only
        // requests caused by the confirm are counted.
        ShadowLog.clear();
        AppRun.tap(popup.getContentView().findViewById(R.id.tv_confirm));

        assertTrue(campus.isSelected());
        // Waiting for one request and then for all answers before counting makes the count of
        // exactly one show that the confirm reloads once, not twice.
        assertTrue(AppRun.waitFor(() -> changeListRequests() > 0) && AppRun.waitForAnswers());
        assertEquals(1, changeListRequests());
        assertEquals(1, targets.getAdapter().getItemCount());
    }

    @Test
    public void changeIsRefusedWhenNoChangesAreLeft() {
        // The edit is made on the object enrolment() returns before the screen opens; the refusal
        // toast that follows shows the screen reads this value.
        enrolment().addProperty("changeCount", 0);
        Activity page = AppRun.jump(Router.KEY_CHANGE_CLASS, null);
        RecyclerView targets = targetsOfFirstClass(page);
        AppRun.tap(AppRun.row(targets, 0).findViewById(R.id.btn_change));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));

        assertTrue(AppRun.waitFor(() -> "本学期调班次数已用完".equals(AppRun.lastToast())));
        // The refused change leaves the enrolment in its first class.
        assertEquals(3001, enrolment().get("classId").getAsLong());
    }
}
