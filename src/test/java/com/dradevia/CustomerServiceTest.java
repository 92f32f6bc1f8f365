/*
 * These Robolectric tests drive the customer-service screens against a local Backend, which setUp
 * resets before each test. setUp also opens the main screen, jumps to key 1211 and waits for the
 * staff list to load. Each test then taps through to a staff page, the all-reviews list, the
 * review form or the search screen, following started intents through AppRun. Each one checks both
 * the texts on screen and the records stored in the backend.
 */
package com.dradevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.SelectCustomerActivity;
import com.dradevia.genearchDev.activitys.ServerInfosActivity;
import com.dradevia.genearchDev.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Customer service (key 1211): staff, a staff member's reviews (2000), writing one (2001), search. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    private Activity staff;

    @Before
    public void setUp() {
        // Several tests add staff or reviews to the store, so each test starts by resetting it.
        Backend.reset();
        staff = AppRun.jump(AppRun.openMain("13800000001"), 1211, null);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(staff).contains("刘晓 福田区一校区")));
    }

    /**
     * Clicks the first row of a list, opens the activity that the click started, and waits until
     * it shows firstText. It takes a list id because both the staff list (ry) and the search
     * results (rv) use it.
     */
    private static Activity staffPage(Activity list, int listId, String firstText) {
        RecyclerView rows = list.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a row not yet laid out, so callers
        // first wait for the list's text.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity info = AppRun.open(AppRun.nextStarted());
        assertTrue(AppRun.waitFor(() -> AppRun.texts(info).contains(firstText)));
        return info;
    }

    @Test
    public void staffListOpensAStaffMembersReviewsAndAReviewWrittenThereCounts() {
        assertTrue(AppRun.texts(staff).containsAll(java.util.Arrays.asList("评分 4.5     评论 2", "周敏 南山区一校区", "评分 0.0     评论 0")));
        Activity info = staffPage(staff, R.id.ry, "刘晓    福田区一校区");
        assertTrue(AppRun.texts(info).containsAll(java.util.Arrays.asList("4.5", "(2条)", "回复及时，讲解耐心。")));
        info.findViewById(R.id.edit).performClick();
        Intent write = AppRun.nextStarted();
        // params is one colon-joined string: id, avatar path, name and campus.
        assertEquals("6001:/upload/staff/6001.png:刘晓:福田区一校区", write.getStringExtra("params"));
        Activity form = AppRun.open(write);
        assertTrue(AppRun.texts(form).contains("0/300"));
        ((EditText) form.findViewById(R.id.et_content)).setText("好".repeat(250));
        // The counter tracks the text length against a limit of 300, so 250 characters show
        // 250/300.
        assertTrue(AppRun.texts(form).contains("250/300"));
        ((ViewGroup) form.findViewById(R.id.ratingBar)).getChildAt(4).performClick();
        ((EditText) form.findViewById(R.id.et_content)).setText("周末也能及时回复。");
        // Tapping ll_any marks the review anonymous, checked below as anonymousStatus 1.
        AppRun.tap(form.findViewById(R.id.ll_any));
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitFor(() -> "评价成功".equals(AppRun.lastToast())));
        // The record is looked up by the second text because it replaced the 250-character one
        // before submit.
        JsonObject stored = Backend.start().store.find("staffReviews", "content", "周末也能及时回复。");
        // The fifth star (child index 4) was tapped, so the stored satisfaction is 5.0.
        assertEquals(5.0, stored.get("satisfactionStatus").getAsDouble(), 0);
        assertEquals(1, stored.get("anonymousStatus").getAsInt());
        // The student's name comes from the signed-in account, not from the form.
        assertEquals("张小明", stored.get("studentName").getAsString());
        // the staff member's page hears of it and shows the new count
        assertTrue(AppRun.waitFor(() -> AppRun.texts(info).contains("(3条)")));
        assertTrue(form.isFinishing());
    }

    @Test
    public void searchFindsStaffByCampusOnceTypingStops() {
        staff.findViewById(R.id.iv_select).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(SelectCustomerActivity.class.getName(), next.getComponent().getClassName());
        Activity search = AppRun.open(next);
        ((EditText) search.findViewById(R.id.et_search)).setText("南山");
        // Results are checked only after a second of virtual time, since the search runs once
        // typing stops.
        AppRun.passSeconds(1);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(search).contains("周敏 南山区一校区")));
        // Exactly one campus matches "南山".
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.rv)).getAdapter().getItemCount());
        staffPage(search, R.id.rv, "周敏    南山区一校区");
    }

    @Test
    public void pullingTheStaffListDownShowsStaffAddedSince() {
        // The copy does not share its JsonObject with the seeded record, and new oaId and keyId
        // values make it a separate staff member.
        JsonObject added = Backend.start().store.find("staff", "oaId", 6003).deepCopy();
        added.addProperty("oaId", 6004);
        added.addProperty("keyId", 4);
        added.addProperty("serverName", "新同事");
        Backend.start().store.list("staff").add(added);
        ((SmartRefreshLayout) staff.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(staff).contains("新同事 罗湖区一校区")));
    }

    @Test
    public void allReviewsScreenListsThemAndAnEmptyReviewIsRefused() {
        Activity info = staffPage(staff, R.id.ry, "刘晓    福田区一校区");
        info.findViewById(R.id.tv_look).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(ServerInfosActivity.class.getName(), next.getComponent().getClassName());
        Activity all = AppRun.open(next);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(all).contains("帮忙调到了合适的班级。")));
        assertEquals(2, ((RecyclerView) all.findViewById(R.id.ry)).getAdapter().getItemCount());
        all.findViewById(R.id.edit).performClick();
        Activity form = AppRun.open(AppRun.nextStarted());
        form.findViewById(R.id.btn_submit).performClick();
        // The form refuses empty content without a request, so the store keeps its seeded total of
        // 3 reviews.
        assertEquals("评论内容不能为空", AppRun.lastToast());
        assertEquals(3, Backend.start().store.list("staffReviews").size());
    }

    /** The all-reviews screen of the staff member in that row of the staff list, once their page shows the name. */
    private Activity allReviews(int row, String name) {
        // Unlike staffPage, this helper picks the row by index.
        AppRun.row((RecyclerView) staff.findViewById(R.id.ry), row).performClick();
        Activity info = AppRun.open(AppRun.nextStarted());
        assertTrue(AppRun.waitFor(() -> AppRun.texts(info).contains(name)));
        info.findViewById(R.id.tv_look).performClick();
        // This waits for the started intent aimed at ServerInfosActivity specifically.
        return AppRun.open(AppRun.nextStarted(ServerInfosActivity.class));
    }

    /** A user's pull up at the end of the list: down, then up by 100 dp (past the touch slop and the trigger distance). */
    private static void pullUp(Activity all) {
        RecyclerView list = all.findViewById(R.id.ry);
        AppRun.row(list, list.getAdapter().getItemCount() - 1);
        ViewGroup layout = all.findViewById(R.id.smartRefreshLayout_class);
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 1;
        // The finger moves up 100 dp in pixels; at density 2.0 that is 200 pixels.
        float up = y - 100 * all.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t and follow at 0, 50 and 100 ms, with the whole
        // distance covered in one move.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, up, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, up, 0));
    }

    @Test
    public void allReviewsScreenLoadsThePageAfterAFullOne() {
        // 99 copies of one of the 2 reviews: a full page of 100 and one more
        JsonObject review = Backend.start().store.find("staffReviews", "keyID", 1);
        // 99 copies plus the member's 2 reviews make 101, one more than a page of 100.
        for (int i = 0; i < 99; i++) Backend.start().store.list("staffReviews").add(review.deepCopy());
        Activity all = allReviews(0, "刘晓    福田区一校区");
        RecyclerView list = all.findViewById(R.id.ry);
        // A first page holding exactly 100 rows is full, and only after a full page does the
        // pull-up load another.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 100));
        pullUp(all);
        // The second page brings the one remaining review.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 101));
    }

    @Test
    public void aPullDownOnAStaffMemberWithoutReviewsEnds() {
        // Row 2 is a staff member with no reviews, so the empty image iv_no appears.
        Activity all = allReviews(2, "吴迪    罗湖区一校区");
        assertTrue(AppRun.waitFor(() -> all.findViewById(R.id.iv_no).getVisibility() == View.VISIBLE));
        SmartRefreshLayout layout = all.findViewById(R.id.smartRefreshLayout_class);
        // The first load's dialog is kept so the refresh's own dialog can be told apart from it.
        Dialog firstLoad = ShadowDialog.getLatestDialog();
        // autoRefresh returns true only when it actually starts a refresh.
        assertTrue(layout.autoRefresh());
        // the refresh's request has answered once its loading dialog is gone
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != firstLoad && !ShadowDialog.getLatestDialog().isShowing()));
        // the empty page ended the refresh: another pull starts one
        assertTrue(layout.autoRefresh());
    }

    @Test
    public void aFailedReviewRequestRemovesItsLoadingDialog() {
        Activity info = staffPage(staff, R.id.ry, "刘晓    福田区一校区");
        // The count is read before the unreadable row is added, so the staff page loads from the
        // seeded data.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(info).contains("(2条)")));
        info.findViewById(R.id.tv_look).performClick();
        // a review whose stars the backend cannot read makes it answer HTTP 500
        JsonObject unreadable = Backend.start().store.find("staffReviews", "keyID", 1).deepCopy();
        unreadable.addProperty("satisfactionStatus", "?");
        Backend.start().store.list("staffReviews").add(unreadable);
        // The all-reviews screen opens only after the store change, so its request meets the
        // unreadable row.
        Activity all = AppRun.open(AppRun.nextStarted(ServerInfosActivity.class));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is taken right after opening, before the request answers.
        assertTrue(loading instanceof LoadingDialog);
        assertTrue(AppRun.waitFor(() -> !loading.isShowing()));
        // The failed request leaves the list empty.
        assertEquals(0, ((RecyclerView) all.findViewById(R.id.ry)).getAdapter().getItemCount());
    }
}
