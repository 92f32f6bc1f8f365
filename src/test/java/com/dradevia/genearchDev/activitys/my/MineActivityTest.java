/*
 * Robolectric tests of the student profile screen. Each test reaches the screen by signing in,
 * choosing the first student, opening the 宝贝 tab and tapping the student's name. The tests drive
 * the screen through AppRun taps and list dialogs. They then check two things: the text the screen
 * shows, and the student record the backend store holds under studentCode XS0001. The mine helper
 * returns only once the school name is on screen, so every test starts after the profile data has
 * loaded.
 */
package com.dradevia.genearchDev.activitys.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The student's profile from the baby tab, and its editors: class, ranks, phone, school, the avatar from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    /**
     * Runs before each test so that edits one test makes (class number, ranks, phone, school,
     * photo) start from a freshly reset backend in the next.
     */
    @Before
    public void setUp() {
        Backend.reset();
    }

    /**
     * Reads the record from the backend store rather than from the screen, so the assertions check
     * what was saved, not what is displayed.
     */
    private static JsonObject student() {
        return Backend.start().store.find("students", "studentCode", "XS0001");
    }

    /**
     * Signs in as 13800000001, picks student 0, switches to the 宝贝 tab and taps 张小明, then opens
     * the MineActivity that tap started. It waits for the school text to appear; callers must not
     * touch the profile before that wait succeeds.
     */
    private static Activity mine() {
        Activity main = AppRun.openMain("13800000001");
        AppRun.chooseStudent(0);
        AppRun.tapText(main.getWindow().getDecorView(), "宝贝");
        assertTrue(AppRun.waitFor(() -> AppRun.findText(main.getWindow().getDecorView(), "张小明") != null));
        AppRun.tapText(main.getWindow().getDecorView(), "张小明");
        Activity mine = AppRun.open(AppRun.nextStarted(MineActivity.class));
        assertTrue(AppRun.waitFor(() -> AppRun.texts(mine).contains("福田小学")));
        return mine;
    }

    @Test
    public void profileShowsTheStudentAndItsEditorsStoreTheChanges() {
        Activity mine = mine();
        List<String> texts = AppRun.texts(mine);
        // Passing texts.toString() as the message prints every visible text when one of the
        // expected values is missing.
        assertTrue(texts.toString(), texts.containsAll(List.of("张小明", "XS0001", "三年级", "前10%", "13800000001", "2017-05-01", "资料完整度 60%")));

        // Each editor is checked twice: the label on screen after the dialog choice, and the
        // backend field it is stored under (classNo here).
        mine.findViewById(R.id.mine_clazz_layout).performClick();
        AppRun.tapInDialog("2");
        assertTrue(AppRun.waitFor(() -> ((TextView) mine.findViewById(R.id.mine_clazz)).getText().toString().equals("2")));
        assertEquals("2", student().get("classNo").getAsString());

        mine.findViewById(R.id.mine_math_situation_layout).performClick();
        AppRun.tapInDialog("良好");
        // Filling the math rank raises completeness from 60% to 66%, which tells the test the save
        // round trip has finished before it reads the store.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(mine).contains("资料完整度 66%")));
        assertEquals("良好", student().get("gradeMathRank").getAsString());

        mine.findViewById(R.id.mine_phone_two_layout).performClick();
        // The phone editor is a separate activity; clicking its left button stores the number as
        // fatherTel, shows it on the profile and finishes the editor.
        Activity phone = AppRun.open(AppRun.nextStarted(UpDatePhoneActivity.class));
        ((EditText) phone.findViewById(R.id.update_phone_edit)).setText("13900000009");
        phone.findViewById(R.id.left).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(mine).contains("13900000009")));
        assertEquals("13900000009", student().get("fatherTel").getAsString());
        assertTrue(phone.isFinishing());
    }

    @Test
    public void schoolIsSavedOnlyOnceARegionAndASchoolArePicked() {
        Activity mine = mine();
        mine.findViewById(R.id.mine_school_layout).performClick();
        Activity school = AppRun.open(AppRun.nextStarted(SelectSchoolActivity.class));
        // Confirming with no school picked gives the toast 请选择学校, and asking for schools before a
        // region gives 请选择区域.
        school.findViewById(R.id.left).performClick();
        assertEquals("请选择学校", AppRun.lastToast());
        school.findViewById(R.id.select_school_text).performClick();
        assertEquals("请选择区域", AppRun.lastToast());

        school.findViewById(R.id.select_school_area).performClick();
        AppRun.tapInDialog("南山区");
        school.findViewById(R.id.select_school_text).performClick();
        // a third-grader's schools: the district's primary school only
        View dialog = AppRun.tapInDialog("南山小学");
        assertEquals(null, AppRun.findText(dialog, "南山实验中学"));
        school.findViewById(R.id.left).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(mine).contains("南山小学")));
        // The store keeps the school's id, 21, not its name.
        assertEquals(21, student().get("schoolId").getAsInt());
    }

    @Test
    public void aPhotoInThePicturesFolderBecomesTheAvatar() throws Exception {
        // Writes a real 8x8 PNG into the public Pictures folder before the profile opens, so there
        // is an image for the 从相册选择 choice to pick.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity mine = mine();
        // The old photo value is kept so the wait below can detect any change, without knowing the
        // new value.
        String before = student().get("photo").getAsString();
        mine.findViewById(R.id.mine_head_layout).performClick();
        // The avatar menu is a popup window rather than a dialog, so its content is reached
        // through the application shadow's latest popup.
        AppRun.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
        assertTrue(AppRun.waitFor(() -> !student().get("photo").getAsString().equals(before)));
        // the backend keeps the photo before its answer reaches the screen
        assertTrue(AppRun.waitFor(() -> "修改成功".equals(AppRun.lastToast())));
    }
}
