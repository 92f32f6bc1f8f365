/*
 * Checks the main screen's chat tab (index 1): the conversation list with unread counts, the
 * notice badges above it, and the contacts list grouped under section titles. Messages are
 * delivered with AppRun.chatFrom before the tab is opened, so the conversation already holds them
 * when the list builds. A tap on a conversation or a group starts ChatActivity with the chat's
 * account, and opening it clears the unread count.
 */
package com.dradevia.genearch.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The chat tab "聊聊" of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SzChatFragmentTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void conversationsShowUnreadCountsAndARowOpensTheChat() {
        Activity main = AppRun.openMain("13800000001");
        // chatFrom sends from the teacher's account to the parent's and throws when the message is
        // not delivered; two messages give the unread count of 2 checked below.
        AppRun.chatFrom("t_5001", "p13800000001", "你好", false);
        AppRun.chatFrom("t_5001", "p13800000001", "作业已批改", false);
        AppRun.tab(main, 1);

        // the teacher's conversation by the contact's name, its last message and two unread
        View row = AppRun.row(main.getWindow().getDecorView(), "作业已批改");
        assertTrue(AppRun.texts(row).contains("王老师"));
        TextView unread = row.findViewById(R.id.tv_item_point);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("2", unread.getText().toString());
        // the notice entries above the conversations count the unread system and attendance notices
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_header_system_point)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_header_attendance_point)).getText().toString());

        row.findViewById(R.id.cl_item_content).performClick();
        // nextStarted() without a class takes the very next started intent, so the chat must be
        // the first screen started after the tap.
        Intent chat = AppRun.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("t_5001", chat.getStringExtra("userId"));
        assertEquals("王老师", chat.getStringExtra("userNickName"));
        // A one-to-one chat passes no chatType; the group chat below passes 2.
        assertFalse(chat.hasExtra("chatType"));
        // Opening the chat reads the conversation, so the chat client's total unread count drops
        // from 2 to 0.
        AppRun.open(chat);
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMessageCount());
    }

    @Test
    public void contactsListTeachersStaffAndGroupsUnderOneTitleEach() {
        Activity main = AppRun.tab(AppRun.openMain("13800000001"), 1);
        // The contacts view is a second page of the same tab.
        AppRun.tapText(main.getWindow().getDecorView(), "通讯录");
        // The test waits for the staff member, the last section, so all sections are laid out
        // before counting.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("刘班主任")));

        List<String> texts = AppRun.texts(main);
        // Each section title shows once, however many rows its section has.
        assertEquals(1, Collections.frequency(texts, "教师"));
        assertEquals(1, Collections.frequency(texts, "工作人员"));
        assertEquals(1, Collections.frequency(texts, "群组"));
        // a section's title stands over its first row only
        assertEquals(texts.indexOf("教师") + 1, texts.indexOf("王老师"));
        assertEquals(texts.indexOf("王老师") + 1, texts.indexOf("李老师"));
        assertEquals(texts.indexOf("工作人员") + 1, texts.indexOf("刘班主任"));

        // A group is listed by its class name; a tap opens the group chat with the group id as
        // userId and chatType 2.
        AppRun.tapText(main.getWindow().getDecorView(), "2026秋季三年级数学提高A班");
        Intent chat = AppRun.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("63001", chat.getStringExtra("userId"));
        assertEquals(2, chat.getIntExtra("chatType", 0));
    }
}
