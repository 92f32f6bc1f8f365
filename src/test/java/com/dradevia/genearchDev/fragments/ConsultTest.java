/*
 * Covers three screens, each reached from a signed-in main screen that setUp opens on a freshly
 * reset backend. Pages are hosted inside that main screen or opened through Router, and each test
 * taps a row or button and then checks the intent that tap started. The first test also checks the
 * chat group stored in the backend. Page contents load asynchronously, so the checks poll with
 * AppRun.waitFor before reading texts or list rows.
 */
package com.dradevia.genearchDev.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.dradevia.CustomerServiceFragment;
import com.dradevia.genearch.activity.CoureseActivity;
import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.fragments.main.activity.ActivityFragment;
import com.dradevia.genearchDev.h5.H5Activity;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The consultation page, the activities page and a class's lesson catalogue. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {
    /**
     * The signed-in main screen, shared as the host of the hosted pages.
     */
    private Activity main;

    @Before
    public void setUp() {
        Backend.reset();
        main = AppRun.openMain("13800000001");
    }

    @Test
    public void consultationPageOffersItsButtonsAndOpensTheOnlineConsultationChat() {
        Activity page = AppRun.host(main, ConsultFragment.class);
        assertTrue(AppRun.texts(page).containsAll(java.util.Arrays.asList("专属客服", "名师风采", "选课报名", "在线网课")));
        ((RecyclerView) page.findViewById(R.id.rv_top)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // nextStarted is filtered by activity class. The button bean carried in the intent names
        // the fragment that CommonFragmentActivity is to show.
        assertEquals(CustomerServiceFragment.class, ((AppButtonBean) AppRun.nextStarted(CommonFragmentActivity.class).getSerializableExtra("AppButtonBean")).getClazz());
        ((RecyclerView) page.findViewById(R.id.rv_button)).findViewHolderForAdapterPosition(3).itemView.performClick();
        // Position 3 is the fourth bottom button; it opens a web page rather than a native screen.
        Intent partner = AppRun.nextStarted(H5Activity.class);
        assertEquals("http://jzl.school.example/ow/index.jhtml", partner.getStringExtra("url"));
        // Only the suffix of picPath is checked, so the directory part is free to vary.
        assertTrue(partner.getStringExtra("picPath").endsWith("/partner_3"));
        page.findViewById(R.id.iv_1).performClick();
        Intent chat = AppRun.nextStarted(ChatActivity.class);
        // The chat type must be 2 for the group found below by its id.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("在线客服", chat.getStringExtra("userNickName"));
        // the user's consultation group, with the consultant, made by the server on the first ask
        String group = chat.getStringExtra("userId");
        // The group is looked up in the backend store by the id the chat was opened with. The
        // check is a substring match on the serialized members array, looking for the "p"-prefixed
        // phone number.
        assertTrue(Backend.start().store.find("chatGroups", "groupId", group).getAsJsonArray("members").toString().contains("p13800000001"));
    }

    @Test
    public void activitiesPageShowsATabPerTypeAndARowOpensTheActivity() {
        Activity page = AppRun.host(main, ActivityFragment.class);
        // Waits for an activity title to appear, since the tabs and their lists fill only after
        // the server answers.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).contains("秋季开学典礼")));
        assertTrue(AppRun.texts(page).containsAll(java.util.Arrays.asList("最新活动", "精彩回顾")));
        // Assumes the hosted ActivityFragment is the first fragment of the host activity. Its
        // first child fragment is the first tab, whose list is tapped next.
        Fragment activities = ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0);
        View first = activities.getChildFragmentManager().getFragments().get(0).getView();
        ((RecyclerView) first.findViewById(R.id.rv_class)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item).performClick();
        Intent h5 = AppRun.nextStarted(H5Activity.class);
        assertEquals("秋季开学典礼", h5.getStringExtra("title"));
        assertEquals("http://www.school.example/activity/1.html", h5.getStringExtra("url"));
    }

    @Test
    public void classCatalogueListsTheLessonsOfTheCalendar() {
        // Routes with the course key and class id 3001, then reads the intent that Router queued
        // and opens it as the page under test.
        Router.startActivity(Router.KEY_COURESE, "3001");
        Activity page = AppRun.open(AppRun.nextStarted(CoureseActivity.class));
        // A one-element holder, so the polling lambda can hand out the fragment it finds.
        CurriculumCataloguesFragment[] catalogue = new CurriculumCataloguesFragment[1];
        assertTrue(AppRun.waitFor(() -> {
            // Scans all fragments on each poll, because the catalogue fragment is added after the
            // page starts; the last match is kept.
            for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
                if (f instanceof CurriculumCataloguesFragment) catalogue[0] = (CurriculumCataloguesFragment) f;
            }
            // The catalogue is counted as ready only once the fragment is present and its list has
            // an adapter.
            return catalogue[0] != null && ((RecyclerView) catalogue[0].getView().findViewById(R.id.rv)).getAdapter() != null;
        }));
        View view = catalogue[0].getView();
        // The info line stays hidden while lessons are listed.
        assertEquals(View.GONE, view.findViewById(R.id.tv_info).getVisibility());
        RecyclerView lessons = view.findViewById(R.id.rv);
        // The fixture's calendar for class 3001 has 15 lessons.
        assertEquals(15, lessons.getAdapter().getItemCount());
        assertTrue(AppRun.texts(page).containsAll(java.util.Arrays.asList("课次1", "整数的认识与大数读写", "课次2", "四则混合运算")));
    }
}
