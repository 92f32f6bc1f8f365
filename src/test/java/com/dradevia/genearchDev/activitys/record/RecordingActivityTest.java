/*
 * Robolectric tests of the homework audio recorder; setup resets the backend and signs in as
 * 13800000001 for both tests. The first test starts from the lesson list of VideoInfoActivity1 for
 * course 101 and follows 作业打卡 into the recorder. It records for three simulated seconds, uploads,
 * and checks both the stored audioTasks entry and that the lesson list no longer offers 作业打卡. The
 * second test opens the recorder directly for lesson 10102. It checks that choosing to re-record
 * at the overwrite prompt empties the recording folder.
 */
package com.dradevia.genearchDev.activitys.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.video.VideoInfoActivity1;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

/** Homework audio: recorded from a lesson's "作业打卡", uploaded to the lesson. */
@RunWith(RobolectricTestRunner.class)
public class RecordingActivityTest {

    @Before
    public void setUp() {
        Backend.reset();
        AppRun.signIn("13800000001");
    }

    @Test
    public void recordsAndUploadsTheLessonsHomework() {
        // This same intent is reopened at the end to look at the lesson list after the upload.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoInfoActivity1.class).putExtra("courseId", 101);
        Activity course = AppRun.open(intent);
        ViewPager pager = course.findViewById(R.id.viewpager);
        assertTrue(AppRun.waitFor(() -> pager.getAdapter() != null));
        // Page 1 of the pager holds the lesson list with the 作业打卡 entries; waitForAnswers lets its
        // data arrive before the tap.
        pager.setCurrentItem(1);
        assertTrue(AppRun.waitForAnswers());
        AppRun.tapText(course.findViewById(R.id.expand_list), "作业打卡");
        Intent started = AppRun.nextStarted(RecordingActivity.class);
        // The lesson id travels as the string extra "10101", while the stored task is later
        // compared with it as an int.
        assertEquals("10101", started.getStringExtra("lessonId"));
        // The recorder is built through an ActivityController rather than AppRun.open, so the test
        // can take it through pause, stop and destroy at the end.
        ActivityController<RecordingActivity> screen = Robolectric.buildActivity(RecordingActivity.class, started).setup();
        Activity a = screen.get();
        TextView hint = a.findViewById(R.id.recording_hint);
        assertEquals("点击录音按钮开始录音", hint.getText().toString());
        a.findViewById(R.id.recording_record).performClick();
        assertEquals("正在录音...", hint.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        a.findViewById(R.id.recording_record).performClick();
        assertEquals("你的录音已经完成！", hint.getText().toString());
        // Idling after the stop lets posted UI work finish before the upload button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.recording_center).performClick();
        TextView result = a.findViewById(R.id.recording_confirm_text);
        assertTrue(AppRun.waitFor(() -> result.getText().toString().contains("你的音频上传成功")));
        JsonArray tasks = Backend.start().store.list("audioTasks");
        assertEquals(1, tasks.size());
        JsonObject task = tasks.get(0).getAsJsonObject();
        assertEquals(10101, task.get("lessonId").getAsInt());
        assertEquals("XS0001", task.get("studentCode").getAsString());
        assertTrue(task.get("size").getAsInt() > 10_000);
        screen.pause().stop().destroy();
        // back on the lesson list the homework is done
        Activity again = AppRun.open(intent);
        ViewPager pager2 = again.findViewById(R.id.viewpager);
        assertTrue(AppRun.waitFor(() -> pager2.getAdapter() != null));
        // Only the texts before lesson 2's title are searched, so lesson 1 must no longer offer
        // 作业打卡, while entries of later lessons do not affect the check.
        assertFalse(AppRun.texts(again).subList(0, AppRun.texts(again).indexOf("02   第2讲 图形计数")).contains("作业打卡"));
    }

    @Test
    public void reRecordingAfterConfirmDeletesTheFirstRecording() {
        ActivityController<RecordingActivity> screen = Robolectric.buildActivity(RecordingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordingActivity.class).putExtra("lessonId", "10102")).setup();
        Activity a = screen.get();
        // The folder under external storage that the recorder writes to; its file count shows
        // whether a recording exists.
        File folder = new File(Environment.getExternalStorageDirectory(), "SkyAppAudioRecord");
        AppRun.tap(a.findViewById(R.id.recording_record));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRun.tap(a.findViewById(R.id.recording_record));
        assertEquals(1, folder.list().length);
        // With a recording present, the right button shows a confirmation prompt instead of
        // uploading at once.
        AppRun.tap(a.findViewById(R.id.recording_right));
        TextView prompt = a.findViewById(R.id.recording_confirm_text);
        assertTrue(prompt.getText().toString().startsWith("张小明学生"));
        assertTrue(prompt.getText().toString().contains("覆盖上一次录制的音频"));
        // Choosing left on that prompt resets the hint to its starting text and deletes the file,
        // so the folder goes from one file to none.
        AppRun.tap(a.findViewById(R.id.recording_left));
        assertEquals("点击录音按钮开始录音", ((TextView) a.findViewById(R.id.recording_hint)).getText().toString());
        assertEquals(0, folder.list().length);
        screen.pause().stop().destroy();
    }
}
