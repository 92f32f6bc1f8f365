/*
 * Checks the home tab of the main screen: the notice line, which turns through the store's
 * "notificationRotation" entries as the app's clock runs, the button grid from the app structure,
 * the banner carousel, and the activity list pages, one SzListFragment per activity type. The
 * first test appends a third notice to the store before openMain and then advances the clock with
 * passSeconds to see each notice and what a tap on it opens. The second test pages the first
 * activity list by five, asks for the next page by scrolling to its end, and opens an activity
 * from a row.
 */
package com.dradevia.genearch.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.dradevia.genearch.R;
import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.MainActivity;
import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.fragments.cclass.CClassFragment;
import com.dradevia.genearchDev.h5.H5Activity;
import com.dradevia.genearchDev.response.settings.AppButtonBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home tab and its activity list pages. */
@RunWith(RobolectricTestRunner.class)
public class SzHomeFragmentTest {

    @Before
    public void setUp() {
        // The first test adds a notice to the store, so each test starts from a reset backend.
        Backend.reset();
    }

    /**
     * Walks laid-out children only and skips rows without a title view, so the result is the
     * titles on screen, not the adapter's item count.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_item_title);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    /**
     * Collects the list pages in the fragment manager's order, so index 0 is the first activity
     * type; a page whose view is not created yet gives a NullPointerException.
     */
    private static RecyclerView page(MainActivity main, int index) {
        List<SzListFragment> pages = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SzListFragment) pages.add((SzListFragment) f);
        }
        return pages.get(index).getView().findViewById(R.id.rv_include);
    }

    @Test
    public void homeShowsTypesNoticeCarouselAndButtonsThatOpenTheirPages() {
        // The added notice carries app key 1205, so a tap on it opens that key's native page, as
        // checked below.
        com.google.gson.JsonObject coupons = new com.google.gson.JsonObject();
        coupons.addProperty("type", 1);
        coupons.addProperty("content", "优惠券上线");
        coupons.addProperty("appKey", "1205");
        // The notice is added before openMain, so the app's first notice request already returns
        // three.
        Backend.start().store.list("notificationRotation").add(coupons);
        MainActivity main = AppRun.openMain("13800000001");
        android.view.View notice = main.findViewById(R.id.ut_fragment_notice);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("秋季班火热报名中")));
        assertTrue(AppRun.texts(main).containsAll(java.util.Arrays.asList("最新活动", "精彩回顾")));
        // the home buttons of the app structure; the first opens the class selection page (key 1002)
        RecyclerView buttons = main.findViewById(R.id.rv_fragment_button);
        // The structure gives eight home buttons, all counted through the adapter.
        assertEquals(8, buttons.getAdapter().getItemCount());
        buttons.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = AppRun.nextStarted(CommonFragmentActivity.class);
        assertEquals(CClassFragment.class, ((AppButtonBean) page.getSerializableExtra("AppButtonBean")).getClazz());
        // the notice line turns to the next notice, an H5 one, which a tap opens
        AppRun.passSeconds(4);
        assertTrue(AppRun.texts(main).contains("亲子阅读节本周六开幕"));
        notice.performClick();
        assertEquals("http://www.school.example/activity/2.html", AppRun.nextStarted(H5Activity.class).getStringExtra("url"));
        // the third line shows alone, and a tap opens it
        AppRun.passSeconds(3);
        assertTrue(AppRun.texts(main).contains("优惠券上线"));
        assertFalse(AppRun.texts(main).contains("秋季班火热报名中"));
        notice.performClick();
        // The tap hands over a button with the notice's key, 1205, read back from the started
        // intent.
        assertEquals(1205, ((AppButtonBean) AppRun.nextStarted(CommonFragmentActivity.class).getSerializableExtra("AppButtonBean")).getAppKey());
        // the carousel shows the banner activities; a tap opens the activity's page
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_sz_fragment)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        Intent h5 = AppRun.nextStarted(H5Activity.class);
        assertEquals("http://www.school.example/activity/1.html", h5.getStringExtra("url"));
        assertEquals("秋季开学典礼", h5.getStringExtra("title"));
        // The picture path is the server's picture base URL joined with the activity's upload
        // path.
        assertEquals(ServerConfig.BASE_PIC_URL + "/upload/activity1.png", h5.getStringExtra("picPath"));
    }

    @Test
    public void activityListPagesByFiveNewestFirstAndRowOpensTheActivity() {
        MainActivity main = AppRun.openMain("13800000001");
        // The first page holds exactly five activities.
        assertTrue(AppRun.waitFor(() -> titles(page(main, 0)).size() == 5));
        RecyclerView list = page(main, 0);
        assertEquals(java.util.Arrays.asList("秋季开学典礼", "亲子阅读节", "数学思维挑战赛", "英语演讲比赛", "科学实验开放日"), titles(list));
        // scrolling to the end asks for page 2: its two rows follow, then the list says there is no more
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 8));
        // Scrolling to position 7, the last item, asks for one more page; the server has none, so
        // the no-more label shows and the count stays at 8.
        list.scrollToPosition(7);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("没有更多数据")));
        assertEquals(8, list.getAdapter().getItemCount());
        // the second type has its own rows
        assertEquals(3, titles(page(main, 1)).size());
        // row scrolls back to position 1 and waits until its holder is laid out before the tap.
        AppRun.row(list, 1).performClick();
        Intent h5 = AppRun.nextStarted(H5Activity.class);
        assertEquals("亲子阅读节", h5.getStringExtra("title"));
        // The started page gets the activity's id, 2 for the second one, and may be shared.
        assertEquals(2, h5.getIntExtra("id", 0));
        assertTrue(h5.getBooleanExtra("canShare", false));
    }
}
