/*
 * Exercises the teacher evaluation page, opened by jumping with key 1904 and a teacher id. From
 * there the tests reach the teacher's review list and the comment screen where a review is
 * written. Helpers open a page and wait for its header, fill in and submit a comment, and look a
 * review up in the backend store by its text. Tests share the main screen opened in setUp on a
 * reset backend. Stored reviews and the visibility of the bottom review bar show whether a review
 * was accepted or refused.
 */
package com.dradevia.genearchDev.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.TeacherCommentActivity;
import com.dradevia.genearchDev.activitys.TeacherInfoActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Teacher evaluation (key 1904), the teacher's reviews and writing one. */
@RunWith(RobolectricTestRunner.class)
public class TeacherEvaluateTest {
    /**
     * The signed-in main screen that every jump starts from.
     */
    private Activity main;

    @Before
    public void setUp() {
        Backend.reset();
        main = AppRun.openMain("13800000001");
    }

    private Activity evaluation(String teacherId, String title) {
        // Jumps with the numeric key and the teacher id, then waits for the header title, because
        // the page fills in asynchronously.
        Activity page = AppRun.jump(main, 1904, teacherId);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).contains(title)));
        return page;
    }

    @Test
    public void evaluationShowsTheTeacherAndAReviewWrittenThereIsStored() {
        Activity page = evaluation("1001", "王老师 Jane 数学老师");
        assertTrue(AppRun.texts(page).containsAll(java.util.Arrays.asList("三年级", "福田区一校区、南山区一校区", "(2)", "讲解清楚，孩子很喜欢王老师的课。")));
        View bottom = page.findViewById(R.id.rl_bottom);
        // The bottom review bar becomes visible only after a reply arrives, so its visibility is
        // polled rather than read once.
        assertTrue(AppRun.waitFor(() -> bottom.getVisibility() == View.VISIBLE));
        page.findViewById(R.id.edit).performClick();
        Activity comment = AppRun.open(AppRun.nextStarted(TeacherCommentActivity.class));
        assertTrue(AppRun.texts(comment).contains("王老师 Jane 数学老师"));
        submit(comment, 4, "思路清晰，作业讲评细致。");
        // The comment screen finishes itself after a successful submission.
        assertTrue(AppRun.waitFor(comment::isFinishing));
        assertEquals("成功", AppRun.lastToast());
        JsonObject stored = review("思路清晰，作业讲评细致。");
        assertEquals(4, stored.get("score").getAsInt());
        assertEquals("XS0001", stored.get("studentCode").getAsString());
        // The bar on the evaluation page was hidden without reopening it, after the review was
        // stored.
        assertEquals(View.GONE, bottom.getVisibility());
    }

    @Test
    public void aStudentReviewsATeacherOfTheirClassesOnce() {
        Activity page = evaluation("1002", "李老师 Lina 英语老师");
        page.findViewById(R.id.tv_look).performClick();
        Activity reviews = AppRun.open(AppRun.nextStarted(TeacherInfoActivity.class));
        assertTrue(AppRun.waitFor(() -> AppRun.texts(reviews).contains("口语进步明显。")));
        View bottom = reviews.findViewById(R.id.rl_bottom);
        assertTrue(AppRun.waitFor(() -> bottom.getVisibility() == View.VISIBLE));
        reviews.findViewById(R.id.edit).performClick();
        // The intent is kept so the same comment screen can be opened a second time below.
        Intent write = AppRun.nextStarted(TeacherCommentActivity.class);
        submit(AppRun.open(write), 5, "发音纠正得很耐心。");
        assertTrue(AppRun.waitFor(() -> bottom.getVisibility() == View.GONE));
        // a second review of the same teacher is refused and not stored
        Activity again = AppRun.open(write);
        submit(again, 1, "再评一次");
        // Waits for the failure toast, because the refusal arrives asynchronously.
        assertTrue(AppRun.waitFor(() -> "失败".equals(AppRun.lastToast())));
        // A null here means no review with this text was stored.
        assertEquals(null, review("再评一次"));
        // a teacher who teaches none of the student's classes offers no review
        Activity other = evaluation("1003", "张老师 Wade 数学老师");
        // Waits for every pending answer, so the bar's visibility is read only after the page has
        // finished deciding it.
        assertTrue(AppRun.waitForAnswers());
        // Not-VISIBLE accepts both GONE and INVISIBLE.
        assertNotEquals(View.VISIBLE, other.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void aTeacherWhoTeachesNoClassShowsTheirEvaluation() {
        // The expected title keeps its double space, so any change in how the header is joined
        // breaks this match.
        Activity page = evaluation("2001", "王老师  老师");
        assertTrue(AppRun.texts(page).contains("小学数学教师。"));
    }

    /**
     * Stars are 1-based; the child index is stars - 1, so 4 stars taps child 3. The rating bar's
     * children are expected to be the stars in order, and btn_login is the submit button.
     */
    private static void submit(Activity comment, int stars, String text) {
        ((ViewGroup) comment.findViewById(R.id.ratingBar)).getChildAt(stars - 1).performClick();
        ((EditText) comment.findViewById(R.id.et_content)).setText(text);
        comment.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Returns the first stored review whose content matches exactly, or null. Every stored review
     * is expected to have a content field, or getAsString throws.
     */
    private static JsonObject review(String content) {
        for (JsonElement r : Backend.start().store.list("teacherReviews")) {
            if (r.getAsJsonObject().get("content").getAsString().equals(content)) return r.getAsJsonObject();
        }
        return null;
    }
}
