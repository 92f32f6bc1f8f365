/*
 * Hosts each message fragment in a bare FragmentActivity after the main screen has been opened for
 * a parent on a reset backend, then checks the conversation rows, the chat screens they start and
 * the notice entries. A test first plants a message with chatFrom, then host() builds the
 * activity, adds the fragment, waits for the notice counts and returns the fragment's root view.
 * host() also stores the controller that tearDown closes, so each test has to call it once.
 */
package com.dradevia.genearchDev.fragments.message.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.message.SkyMessageActivity;
import com.dradevia.genearchDev.response.SkyConversation;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The conversation fragments of fragments/message/msg (nothing in the app hosts them, so a plain screen does):
 * conversations under the two notice entries, a row opens its chat, a conversation can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    /**
     * Set by host(view) and closed by tearDown.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() {
        Backend.reset();
        AppRun.openMain("13800000001");
    }

    /** Closes the host: the fragments listen on the app-wide event bus while their views live. */
    @After
    public void tearDown() {
        // The controller goes through pause and stop before destroy, keeping the lifecycle order,
        // so the fragment's view is gone before the next test starts.
        host.pause().stop().destroy();
    }

    private View host(Fragment fragment) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The local name hides the field: this.host is the controller, host is its activity.
        FragmentActivity host = this.host.get();
        // commitNow adds the fragment at once, so getView on the next line is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        // the notices are fetched on resume; the entries then show their unread counts
        assertTrue(AppRun.waitFor(() -> root.findViewById(R.id.tv_header_system_point).getVisibility() == View.VISIBLE));
        // A further second on the clock lets work the fragment posts with a delay run before the
        // caller reads the rows.
        AppRun.passSeconds(1);
        return root;
    }

    @Test
    public void conversationsListUnderTheNoticesOpenAndDelete() {
        // The last argument is false here and true in the group test, whose chat then starts with
        // chatType 2.
        AppRun.chatFrom("t_5001", "p13800000001", "明天见", false);
        View root = host(new MsgFragment());
        View row = AppRun.row(root, "王老师");
        assertTrue(AppRun.texts(row).contains("明天见"));
        // One planted message gives the row an unread badge of 1.
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.tv_item_point)).getText().toString());

        row.findViewById(R.id.cl_item_content).performClick();
        Intent chat = AppRun.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("t_5001", chat.getStringExtra("userId"));
        assertEquals("王老师", chat.getStringExtra("userNickName"));

        // Deleting removes the conversation from the chat client; as it was the only one, the
        // empty view shows.
        row.findViewById(R.id.tv_item_delete).performClick();
        assertFalse(EMClient.getInstance().chatManager().getAllConversations().containsKey("t_5001"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.empty).getVisibility());

        root.findViewById(R.id.view_header_system).performClick();
        Intent notices = AppRun.nextStarted();
        assertEquals(SkyMessageActivity.class.getName(), notices.getComponent().getClassName());
        // The system notice entry opens the notice screen with conversation id -10000; the
        // attendance entry in the next test uses -20000.
        assertEquals("-10000", ((SkyConversation) notices.getSerializableExtra("SkyConversation")).getConversationId());
    }

    @Test
    public void theShenzhenGroupingOpensAGroupChatByItsName() {
        AppRun.chatFrom("w1", "70001", "周六开家长会", true);
        View root = host(new MsgFragmentShenzhen());
        // The group row is found by its group name, and its chat starts with the group's id as
        // userId.
        AppRun.row(root, "福田校区家长群").findViewById(R.id.cl_item_content).performClick();
        Intent chat = AppRun.nextStarted();
        assertEquals("70001", chat.getStringExtra("userId"));
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("福田校区家长群", chat.getStringExtra("userNickName"));

        root.findViewById(R.id.view_header_attendance).performClick();
        assertEquals("-20000", ((SkyConversation) AppRun.nextStarted().getSerializableExtra("SkyConversation")).getConversationId());
    }
}
