/*
 * Opens the study-feedback tab by tapping its label and checks what the student's lesson feedback
 * shows. The tests cover the latest lesson, the course and lesson pickers, which show as popup
 * windows, the contact-teacher button that starts a chat with the course teacher, and a parent
 * whose child has no feedback. The helpers open the tab without waiting, so each test waits for
 * the text it needs before reading or tapping.
 */
package com.dradevia.genearch.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Study-feedback tab: the student's lesson feedback from the scores page (https), pickers, teacher, child switch. */
@RunWith(RobolectricTestRunner.class)
public class SzBackFragmentTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    private static Activity feedbackTab() {
        return feedbackTab("13800000001");
    }

    /**
     * tapText climbs from the label to the nearest view that handles clicks; the tab then loads on
     * its own, so callers wait for their own texts.
     */
    private static Activity feedbackTab(String tel) {
        Activity main = AppRun.openMain(tel);
        AppRun.tapText(main.getWindow().getDecorView(), "学情反馈");
        return main;
    }

    /**
     * The pickers show as popup windows, so the latest one the application showed is the picker
     * just opened; pickItem searches its content view.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void showsTheLatestLessonThenAnotherPickedLesson() {
        Activity main = feedbackTab();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("第4节课")));
        List<String> texts = AppRun.texts(main);
        // the latest feedback of the student: the English class, lesson 4, its teacher, own comment and the lesson summary
        assertTrue(texts.containsAll(List.of("张小明的学情反馈", "2026秋季三年级英语基础班", "李老师", "发音很标准。", "朗读流利，拼读规则掌握较好。")));
        // course picker: the maths class, whose latest lesson (6) then shows, and its lessons 5 and 6 in the lesson picker
        AppRun.tapText(main.getWindow().getDecorView(), "2026秋季三年级英语基础班");
        AppRun.pickItem(popup().getContentView(), "2026秋季三年级数学提高A班");
        // Picking the maths class loads that class's latest lesson, 6, with its own comment.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("第6节课")));
        assertTrue(AppRun.texts(main).contains("进步明显！"));
        // The shown lesson label opens the lesson picker in the same way.
        AppRun.tapText(main.getWindow().getDecorView(), "第6节课");
        AppRun.pickItem(popup().getContentView(), "第5节课");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("作图规范，继续保持！")));
        assertTrue(AppRun.texts(main).contains("第5节课"));
    }

    @Test
    public void contactTeacherOpensTheChatWithTheCourseTeacher() {
        Activity main = feedbackTab();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("第4节课")));
        // This button starts the chat with the teacher of the shown course.
        main.findViewById(R.id.btn_genbu).performClick();
        Intent chat = AppRun.nextStarted(ChatActivity.class);
        // The chat is addressed by the teacher's chat account, and the teacher's display name is
        // passed as the nickname.
        assertEquals("t_5002", chat.getStringExtra("userId"));
        assertEquals("李老师", chat.getStringExtra("userNickName"));
    }

    @Test
    public void childWithoutFeedbackSeesTheNoDataState() {
        // The second phone number signs in a user with one child who has no feedback yet.
        Activity main = feedbackTab("13800000002");
        assertTrue(AppRun.waitFor(() -> main.findViewById(R.id.ll_all_no_data).getVisibility() == View.VISIBLE));
        assertTrue(AppRun.texts(main).contains("李小华的学情反馈"));
        // Without feedback the contact button is hidden and a toast says the child has not signed
        // up or had a lesson.
        assertEquals(View.GONE, main.findViewById(R.id.btn_genbu).getVisibility());
        assertTrue(AppRun.lastToast().contains("还未报名或未上课"));
        // one child: no switch
        assertEquals(View.GONE, main.findViewById(R.id.iv_include_header).getVisibility());
    }
}
