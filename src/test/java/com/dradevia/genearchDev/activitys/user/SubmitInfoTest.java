/*
 * Robolectric tests of the student info form. The fill helper enters a name and works the pickers
 * in the order the form demands: grade before school, region before school, then the campus region
 * and campus. Results are read from the backend's students list. The tests cover three cases. A
 * new name is added. A name held under another phone number is added only after a confirmation
 * dialog. A name the signed-in user already has is refused at once. labels and pick read and tap
 * the rows of the latest list dialog.
 */
package com.dradevia.genearchDev.activitys.user;

import static com.dradevia.genearchDev.activitys.user.LoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import com.blankj.utilcode.util.SPUtils;
import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.MainActivity;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Submit student info: regions, schools and grade pickers, the name checks, adding the student. */
@RunWith(RobolectricTestRunner.class)
public class SubmitInfoTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.reset();
    }

    @Test
    public void addsTheStudentAndOpensMain() {
        AppRun.signIn("13800000003");
        Activity form = fill("王小乐");
        click(form, R.id.btn_submit);
        Intent main = AppRun.nextStarted(MainActivity.class);
        assertNotNull(main);
        // The MainActivity intent carries the extra baby with the value baby.
        assertEquals("baby", main.getStringExtra("baby"));
        JsonObject st = backend.store.find("students", "studentName", "王小乐");
        assertEquals("13800000003", st.get("tel").getAsString());
        // The stored codes follow the picks: 二年级 is G2, 南山小学 is school 21, 南山区 is region 2, and
        // 南山区二校区 is campus S104.
        assertEquals("G2", st.get("gradeCode").getAsString());
        assertEquals(21, st.get("schoolId").getAsInt());
        assertEquals(2, st.get("regionId").getAsInt());
        assertEquals("S104", st.get("campusCode").getAsString());
        assertTrue(SPUtils.getInstance().getString("user").contains("王小乐"));
        // The added student also becomes the application's logged-in student.
        assertEquals("王小乐", SkyApplication.getInstance().getLoginStudent().getStudentName());
    }

    @Test
    public void aNameKnownElsewhereAsksFirstAndOnlyAddsOnConfirm() {
        AppRun.signIn("13800000003");
        Activity form = fill("李小华");
        click(form, R.id.btn_submit);
        // Waits for a dialog that has a tv_submit view, since until this one shows the latest
        // dialog is still one of fill's pickers.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit) != null));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("李小华", ((TextView) ask.findViewById(R.id.tv_name)).getText().toString());
        // The other account's number is shown masked, keeping its first three and last four
        // digits.
        assertEquals("138****0002", ((TextView) ask.findViewById(R.id.tv_phone)).getText().toString().trim());
        // Nothing is added while the question is open; only the confirm click adds the one record
        // counted below.
        assertEquals(0, count("13800000003", "李小华"));
        ask.findViewById(R.id.tv_submit).performClick();
        assertNotNull(AppRun.nextStarted(MainActivity.class));
        assertEquals(1, count("13800000003", "李小华"));
    }

    @Test
    public void aNameTheUserAlreadyHasIsRefusedWithoutAsking() {
        AppRun.signIn("13800000001");
        Activity form = fill("张小明");
        click(form, R.id.btn_submit);
        // The toast is checked without a wait and the count stays at one, so no second record is
        // made for the existing name.
        assertEquals("该学生账号以存在，无需再次添加", AppRun.lastToast());
        assertEquals(1, count("13800000001", "张小明"));
    }

    /** Opens the form and fills it: name, grade 二年级, school 南山小学 (南山区), campus 南山区二校区. */
    private static Activity fill(String name) {
        Activity form = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SubmitInfoActivity.class));
        LoginTest.type(form, R.id.et_name, name);
        click(form, R.id.tv_school);
        // Tapping school before a grade only gives a toast, which fill checks in every test.
        assertEquals("请先选择年级", AppRun.lastToast());
        click(form, R.id.tv_grade);
        pick("二年级");
        click(form, R.id.tv_school);
        pick("南山区");
        // the server answers the primary schools of the region for grade 2
        assertTrue(AppRun.waitFor(() -> labels().equals(Arrays.asList("南山小学"))));
        pick("南山小学");
        click(form, R.id.tv_school1);
        pick("南山区");
        pick("南山区二校区");
        return form;
    }

    private int count(String tel, String name) {
        // Counts students that match both the phone and the name, so the same name under another
        // number is not counted.
        int n = 0;
        for (JsonElement e : backend.store.list("students")) {
            JsonObject st = e.getAsJsonObject();
            if (st.get("tel").getAsString().equals(tel) && st.get("studentName").getAsString().equals(name)) n++;
        }
        return n;
    }

    /** The rows of the list dialog on show (the app's pickers). */
    static List<String> labels() {
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        // A missing or no longer showing dialog yields an empty list, which lets waits poll labels
        // until a picker shows.
        android.widget.AdapterView<?> list = d == null || !d.isShowing() ? null : AppRun.adapterView(d.getWindow().getDecorView());
        if (list != null) for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(String.valueOf(list.getAdapter().getItem(i)));
        return out;
    }

    static void pick(String label) {
        assertTrue(label + " in " + labels(), AppRun.waitFor(() -> labels().contains(label)));
        int i = labels().indexOf(label);
        // Clicks the row found by its label, passing that index as both position and id and no
        // view.
        AppRun.adapterView(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, i, i);
        // Waits for the answers the pick triggers, such as the school list after a region, before
        // the next pick.
        assertTrue(AppRun.waitForAnswers());
    }
}
