/*
 * Tests the group screens reached from group chat 70001, for parent 13800000001 signed in on the
 * main screen. groupChat() puts a new group message in the chat tab, taps its row and builds the
 * ChatActivity. The test keeps that screen's controller so it can be destroyed later. The menu,
 * notices, members, search and @ picker screens follow from it, each reached by tapping a text and
 * opening the intent that tap started. Checks read state from two places: GroupSetting rows stored
 * locally through LitePal, and the backend's groupNotices store. The last test drives NoticeWindow
 * with data fetched through SkyApi for group 63001.
 */
package com.dradevia.genearchDev.activitys.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.dradevia.genearch.model.GroupSetting;
import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.Notices;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.widget.NoticeWindow;
import com.google.gson.JsonPrimitive;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The group screens reached from a group chat (menu, notices, members and search, @ picker, notice window). */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {
    /**
     * The main screen, opened signed in before each test and used as the base for the chat tab and
     * the notice window.
     */
    private Activity main;

    @Before
    public void setUp() {
        Backend.reset();
        // Each test starts from the reset backend with user 13800000001 on the main screen.
        main = AppRun.openMain("13800000001");
    }

    /**
     * Kept so that a test can take the chat screen through pause, stop and destroy itself.
     */
    private ActivityController<ChatActivity> chatScreen;

    /** The chat tab: the parents' group wrote, its row opens the group chat. */
    private Activity groupChat() {
        // A new message from w1 in group 70001, so the group gets a row in the chat list.
        AppRun.chatFrom("w1", "70001", "周六开家长会", true);
        // Tab 1 is the chat tab.
        AppRun.tab(main, 1);
        View row = AppRun.row(main.getWindow().getDecorView(), "周六开家长会");
        // The row shows the group's name next to its last message.
        assertTrue(AppRun.texts(row).contains("福田校区家长群"));
        row.findViewById(R.id.cl_item_content).performClick();
        // Built with Robolectric instead of AppRun.open so that its controller stays in
        // chatScreen.
        chatScreen = Robolectric.buildActivity(ChatActivity.class, AppRun.nextStarted()).setup();
        return chatScreen.get();
    }

    /**
     * Taps the view showing the given text in a screen, then opens the screen that the tap
     * started.
     */
    private static Activity next(Activity from, String tapped) {
        AppRun.tapText(from.getWindow().getDecorView(), tapped);
        return AppRun.open(AppRun.nextStarted());
    }

    /**
     * Reads the local GroupSetting rows for this user's chat name and the group; no row counts as
     * not muted, otherwise the first row's block flag decides.
     */
    private static boolean muted(String groupId) {
        List<GroupSetting> rows = DataSupport.where("hxusername = ? and groupId =?", "p13800000001", groupId).find(GroupSetting.class);
        return !rows.isEmpty() && rows.get(0).isBlock();
    }

    @Test
    public void groupMenuShowsTheMembersAndMutingSticks() {
        Activity menu = next(groupChat(), "群信息");
        // The members load after the menu opens, so the test waits for one of them before reading
        // the rest.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(menu).contains("刘班主任")));
        assertTrue(AppRun.texts(menu).containsAll(java.util.Arrays.asList("小明家长", "小华家长", "p13****00001")));
        CheckBox block = menu.findViewById(R.id.group_menu_block);
        assertFalse(block.isChecked());

        // Ticking stores the block locally at once, while the chat server's list of no-push groups
        // is updated later and so is waited for.
        block.performClick();
        assertTrue(muted("70001"));
        assertTrue(AppRun.waitFor(() -> EMClient.getInstance().pushManager().getNoPushGroups().contains("70001")));

        // back on the chat tab, a muted group's new message shows a dot and the mute sign instead of a count
        menu.finish();
        // Closing the menu and destroying the chat screen means the next message arrives while no
        // chat screen is open.
        chatScreen.pause().stop().destroy();
        AppRun.chatFrom("w1", "70001", "请带好作业本", true);
        // One second lets the chat list show the new message.
        AppRun.passSeconds(1);
        View row = AppRun.row(main.getWindow().getDecorView(), "请带好作业本");
        // A muted group hides the unread count.
        assertEquals(View.GONE, row.findViewById(R.id.tv_item_point).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_red_point).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_no_disturb).getVisibility());

        // the menu opened again shows the stored setting; unticking unmutes
        Activity again = AppRun.open(new Intent(menu.getIntent()));
        CheckBox block2 = again.findViewById(R.id.group_menu_block);
        assertTrue(block2.isChecked());
        block2.performClick();
        // Unticking clears the stored block.
        assertFalse(muted("70001"));
    }

    @Test
    public void groupNoticesListAndDetailMarkTheNoticeRead() {
        Activity menu = next(groupChat(), "群信息");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(menu).contains("刘班主任")));
        Activity notices = next(menu, "群公告");
        // Notices load after the screen opens, so the test waits for this group's notice.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(notices).contains("家长会")));
        // That notice belongs to group 63001, used in the notice window test, so it does not
        // appear in this group's list.
        assertFalse(AppRun.texts(notices).contains("第三讲作业"));

        AppRun.row(notices.getWindow().getDecorView(), "家长会").performClick();
        // The row's tap starts the notice's detail screen, opened here.
        Activity detail = AppRun.open(AppRun.nextStarted());
        assertTrue(AppRun.waitFor(() -> AppRun.texts(detail).contains("本周六下午三点在福田区一校区召开家长会。")));
        // read by this parent's membership of the group (the member row the menu cached)
        assertTrue(AppRun.waitFor(() -> Backend.start().store.find("groupNotices", "id", "3")
                .getAsJsonArray("readBy").contains(new JsonPrimitive(7000102))));
    }

    @Test
    public void memberSearchMatchesPartOfTheNickname() {
        Activity menu = next(groupChat(), "群信息");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(menu).contains("刘班主任")));
        Activity all = next(menu, "全部群成员");
        // The member list loads after opening, so the test waits for a member before checking all
        // three.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(all).contains("小华家长")));
        assertTrue(AppRun.texts(all).containsAll(java.util.Arrays.asList("刘班主任", "小明家长", "小华家长")));

        all.findViewById(R.id.rl_search).performClick();
        Activity search = AppRun.open(AppRun.nextStarted());
        TextView input = search.findViewById(R.id.et_search);
        // "小" is part of both parents' nicknames but not of the teacher's.
        input.setText("小");
        // A second passes on the clock before the results are read.
        AppRun.passSeconds(1);
        List<String> found = AppRun.texts(search);
        assertTrue(found.contains("小明家长") && found.contains("小华家长"));
        assertFalse(found.contains("刘班主任"));
        assertEquals(View.GONE, search.findViewById(R.id.rl_no_data).getVisibility());

        // A text that no nickname contains empties the list and shows the no-data view.
        input.setText("王");
        AppRun.passSeconds(1);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_no_data).getVisibility());
        assertFalse(AppRun.texts(search).contains("小明家长"));
    }

    @Test
    public void atPickerOffersTheOtherMembersAndReturnsThePick() {
        Activity chat = groupChat();
        // Finds the chat's input field by walking its view tree.
        EditText input = editText(chat.getWindow().getDecorView());
        // Typing "@" in a group chat starts the member picker.
        input.setText("@");
        Intent pickIntent = AppRun.nextStarted();
        Activity pick = AppRun.open(pickIntent);
        ListView list = pick.findViewById(R.id.list);
        // The picker's list fills once its members load: two rows, without 小明家长.
        assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        assertFalse(AppRun.texts(pick).contains("小明家长"));

        View row = AppRun.row(pick.getWindow().getDecorView(), "刘班主任");
        // Taps the teacher's row at the position the list gives for it.
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertTrue(pick.isFinishing());
        // The picker answers with the picked member's chat name, w1.
        assertEquals("w1", shadowOf(pick).getResultIntent().getStringExtra("username"));
        // Robolectric does not route the picker's result back to the chat, so the test hands it
        // over itself.
        shadowOf(chat).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // The chat's input ends as the picked nickname after "@", followed by a space.
        assertEquals("@刘班主任 ", input.getText().toString());
    }

    @Test
    public void noticeWindowShowsTheNewestNoticeAndMarksItRead() {
        // A SkyApi client carrying the signed-in user's token, as the app builds it.
        SkyApi api = NovateManager.createNovateWithToken(main).create(SkyApi.class);
        // Caches the group's members in SkyApplication first, since the window marks a notice read
        // by the member row (id 6300102).
        SkyApplication.getInstance().putEMGroupUsers("63001", api.appChatGroupUser("63001", 1, 2000).toBlocking().first().getData());
        // First page, up to 10, of group 63001's notices.
        BaseResponse<Notices> notices = api.getNotices(63001, 1, 10).toBlocking().first();

        NoticeWindow window = new NoticeWindow(main);
        window.setData(notices);
        window.show(main.getWindow().getDecorView());
        List<String> texts = AppRun.texts(window.getContentView());
        // Only the newest notice is shown, not the older one.
        assertTrue(texts.contains("第三讲作业"));
        assertFalse(texts.contains("国庆停课通知"));
        // Marking the notice read happens after showing, so the test waits for it.
        assertTrue(AppRun.waitFor(() -> Backend.start().store.find("groupNotices", "id", "1")
                .getAsJsonArray("readBy").contains(new JsonPrimitive(6300102))));
        window.getContentView().findViewById(R.id.notice_close).performClick();
        // The close button hides the window.
        assertFalse(window.isShowing());
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null if there is none.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
