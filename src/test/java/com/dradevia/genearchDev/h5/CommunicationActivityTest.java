/*
 * Tests the share screen that a web page's share sheet starts. setUp signs in, opens the screen
 * with a text, a URL, a record type and a poster id, and waits for the contact list. pick scrolls
 * the recycler until a name is bound and toggles that row. lastMessageOf switches the chat client
 * to another account to read what arrived there. The tests cover sending to a teacher and a group,
 * the empty-selection guard, and a pick surviving a pause and resume.
 */
package com.dradevia.genearchDev.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.google.gson.JsonArray;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sharing a page to in-app contacts and groups (CommunicationActivity, as the web page's share sheet opens it). */
@RunWith(RobolectricTestRunner.class)
public class CommunicationActivityTest {
    /**
     * A fresh share screen is opened in setUp for every test.
     */
    private Activity share;

    @Before
    public void setUp() {
        Backend.reset();
        AppRun.openMain("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunicationActivity.class)
                .putExtra("text", "秋季班招生").putExtra("url", "http://www.school.example/a.html?id=7&from=app")
                .putExtra("recordType", 2).putExtra("appPosterId", 9);
        share = AppRun.open(intent);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(share).contains("王老师")));
    }

    private void pick(String name) {
        RecyclerView list = share.findViewById(R.id.rv);
        // RecyclerView binds only rows near the visible ones, so the loop scrolls one position at
        // a time and waits for pending answers until the name appears or the item count is
        // reached.
        for (int i = 0; !AppRun.texts(list).contains(name) && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppRun.waitForAnswers();
        }
        // Clicking the container toggles the pick, so calling pick twice on one name takes the
        // pick back.
        AppRun.row(list, name).findViewById(R.id.cs_container).performClick();
    }

    /** The last message the account has in the conversation, read on the account's own client. */
    private static EMMessage lastMessageOf(String account, String password, String conversation, EMConversation.EMConversationType type) {
        // The shared client is logged out first so that the login below reads the given account's
        // conversations; the client stays on that account afterwards.
        EMClient.getInstance().logout(false);
        EMClient.getInstance().login(account, password, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Passing false means a missing conversation is not created, so the method returns null
        // instead of an empty conversation.
        EMConversation c = EMClient.getInstance().chatManager().getConversation(conversation, type, false);
        return c == null ? null : c.getLastMessage();
    }

    @Test
    public void theCardGoesToThePickedTeacherAndGroupAndEachShareIsRecorded() {
        pick("王老师");
        pick("福田校区家长群");
        TextView send = share.findViewById(R.id.tv_send);
        assertEquals("发送(2)", send.getText().toString());
        send.performClick();
        Dialog confirm = ShadowDialog.getShownDialogs().get(0);
        // The confirm dialog lists the picked names in pick order, joined by the list separator.
        assertTrue(AppRun.texts(confirm.getWindow().getDecorView()).contains("王老师、福田校区家长群"));
        confirm.findViewById(R.id.tv_submit).performClick();
        assertEquals("分享成功", AppRun.lastToast());
        assertTrue(share.isFinishing());

        JsonArray records = Backend.start().store.list("posterAccess");
        // The backend writes the records asynchronously, hence the wait. The first record carries
        // the poster id 9 and record type 2 from the intent extras.
        assertTrue(AppRun.waitFor(() -> records.size() == 2));
        assertEquals("9", records.get(0).getAsJsonObject().get("appPosterId").getAsString());
        assertEquals("2", records.get(0).getAsJsonObject().get("type").getAsString());

        // delivered: the teacher and the group's staff find the card on their own clients
        EMMessage toTeacher = lastMessageOf("t_5001", "hxt5001", "p13800000001", EMConversation.EMConversationType.Chat);
        // The delivered text is the share text plus the URL without its from parameter:
        // id=7&from=app arrives as id=7.
        assertEquals("秋季班招生 http://www.school.example/a.html?id=7", ((EMTextMessageBody) toTeacher.getBody()).getMessage());
        assertTrue(toTeacher.isUnread());
        EMMessage toGroup = lastMessageOf("w1", "hxw1", "70001", EMConversation.EMConversationType.GroupChat);
        assertEquals("p13800000001", toGroup.getFrom());
    }

    @Test
    public void sendingWantsAPickAndUntickingTakesItBack() {
        pick("刘班主任");
        pick("刘班主任");
        TextView send = share.findViewById(R.id.tv_send);
        assertEquals("发送(0)", send.getText().toString());
        AppRun.tap(send);
        assertEquals("请点击要发送的成员", AppRun.lastToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void aPickOutlivesTheListRebuiltWhenTheScreenComesBack() {
        pick("王老师");
        // A pause followed by a resume makes the screen rebuild its list, yet the count must still
        // read one afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(share);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(share);
        AppRun.waitForAnswers();
        // down the list and back: the rows are bound again
        RecyclerView list = share.findViewById(R.id.rv);
        // Fetching the last row and then the first scrolls the list both ways, so every row is
        // bound again from the rebuilt data.
        AppRun.row(list, list.getAdapter().getItemCount() - 1);
        AppRun.row(list, 0);
        TextView send = share.findViewById(R.id.tv_send);
        assertEquals("发送(1)", send.getText().toString());
        pick("王老师");
        assertEquals("发送(0)", send.getText().toString());
    }
}
