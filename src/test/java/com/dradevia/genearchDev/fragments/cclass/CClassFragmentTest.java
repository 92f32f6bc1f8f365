/*
 * Tests the class selection page, opened through Router with the class key and no parameter after
 * a shop session for the parent. setUp waits until the page's first list and cart requests have
 * answered, so the tests start with loaded rows. Helpers map class ids to list rows and add a
 * class to the cart, waiting for the settle count. They also await a dialog of a given type and
 * read a cart item from the shop store. The tests cover ordering, the filter drawer, follow and
 * unfollow, switching a half-period class to full payment, and clearing the cart. They also check
 * that a stale cart is refused and that switching the student moves the cart to that student.
 */
package com.dradevia.genearchDev.fragments.cclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.ShopRun;
import com.dradevia.genearchDev.activitys.cclass.CClassOrderActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.response.courseInfo.SchoolBean;
import com.dradevia.genearchDev.skyResponse.cclass.NewCClassBean;
import com.dradevia.genearchDev.widget.LongTextDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Class selection (key 1002): the list, its filters, follow, the cart and the order. */
@RunWith(RobolectricTestRunner.class)
public class CClassFragmentTest {
    /**
     * The class selection page opened in setUp.
     */
    private Activity page;
    /**
     * The class list whose rows the helpers tap.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        ShopRun.shopSession("13800000001");
        // A null parameter, so the page opens without a preselected class.
        page = AppRun.jump(Router.KEY_CCLASS, null);
        list = page.findViewById(R.id.rv_class);
        // the list and the cart that the page asks for at its start have answered
        assertTrue(AppRun.waitForAnswers());
        // A non-empty list is required by the row lookups below.
        assertFalse(classIds().isEmpty());
    }

    /**
     * Reads the adapter's data in adapter order, so an id's index is its row position. Every item
     * is cast to NewCClassBean.
     */
    private List<Long> classIds() {
        List<Long> ids = new ArrayList<>();
        for (Object c : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) ids.add(((NewCClassBean) c).getId());
        return ids;
    }

    private View row(long classId) {
        // indexOf returns -1 for a class not in the current list, so a filtered-out class cannot
        // be tapped.
        return AppRun.row(list, classIds().indexOf(classId));
    }

    /**
     * inCart is the total count expected afterwards; with 1 the button must read "去结算(1)". Waiting
     * for that text confirms the server answered.
     */
    private void addToCart(long classId, int inCart) {
        AppRun.tap(row(classId).findViewById(R.id.iv_add_cart));
        TextView settle = page.findViewById(R.id.tv_jiesuan);
        assertTrue(AppRun.waitFor(() -> settle.getText().toString().equals("去结算(" + inCart + ")")));
    }

    /**
     * Checks both the type and isShowing, because the latest dialog may be an older or dismissed
     * one.
     */
    private static <T extends Dialog> T awaitDialog(Class<T> type) {
        assertTrue(AppRun.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /**
     * Returns the first item of student XS0001's stored cart with the given class id, or null when
     * the cart has none.
     */
    private static JsonObject cartItem(long classId) {
        for (JsonElement e : ShopRun.stored("carts", "studentCode", "XS0001").getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("classId").getAsLong() == classId) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void classPutInTheCartIsOrderedWithItsPlaceHeld() {
        // Stock is read before ordering; holding the place drops it by one, for example from 10 to
        // 9.
        long stock = ShopRun.stock(3004);
        addToCart(3004, 1);
        AppRun.tap(page.findViewById(R.id.rl_jiesuan));
        // Settling first shows the payment notice; only its confirm button places the order.
        LongTextDialog notice = awaitDialog(LongTextDialog.class);
        assertTrue(AppRun.texts(notice.getWindow().getDecorView()).contains("缴费须知"));
        AppRun.tap(notice.findViewById(R.id.btn_confirm));

        Intent order = AppRun.nextStarted(CClassOrderActivity.class);
        // The order is found in the store by the sn that the order screen was started with.
        JsonObject stored = ShopRun.stored("orders", "sn", order.getStringExtra("sn"));
        assertEquals("XS0001", stored.get("studentCode").getAsString());
        assertEquals("unpaid", stored.get("paymentStatus").getAsString());
        assertEquals(3004, stored.getAsJsonArray("items").get(0).getAsJsonObject().get("classId").getAsLong());
        assertEquals(stock - 1, ShopRun.stock(3004));
        // Ordering removes the class from the cart.
        assertNull(cartItem(3004));
    }

    @Test
    public void campusAndTeacherOfTheFilterDrawerNarrowTheList() {
        AppRun.tap(page.findViewById(R.id.tv_fragment_screen));
        AppRun.tap(page.findViewById(R.id.rl_school));
        PopupWindow schools = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView campuses = schools.getContentView().findViewById(R.id.lv_school);
        // Picks the campus by name rather than by position, so the order of the campus list does
        // not matter.
        for (int i = 0; i < campuses.getAdapter().getCount(); i++) {
            if ("福田区一校区".equals(((SchoolBean) campuses.getAdapter().getItem(i)).getSchoolName())) campuses.performItemClick(null, i, i);
        }
        AppRun.tap(schools.getContentView().findViewById(R.id.tv_confirm));
        AppRun.tap(page.findViewById(R.id.rl_teacher));
        RecyclerView[] teachers = new RecyclerView[1];
        assertTrue(AppRun.waitFor(() -> {
            // Each poll re-reads the latest popup and measures and lays its list out by hand at
            // 480×800. That lets a view holder for position 0 be bound and found.
            teachers[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_teacher);
            teachers[0].measure(0, 0);
            teachers[0].layout(0, 0, 480, 800);
            return teachers[0].findViewHolderForAdapterPosition(0) != null;
        }));
        View first = teachers[0].findViewHolderForAdapterPosition(0).itemView;
        assertTrue(AppRun.texts(first).contains("王老师"));
        // Selects the first teacher, then confirms the drawer, which reloads the list with both
        // filters.
        AppRun.tap(first);
        AppRun.tap(page.findViewById(R.id.btn_confirm));

        // 王老师 teaches 3001 at 福田区一校区 and 3002 at 南山区一校区
        assertTrue(AppRun.waitFor(() -> classIds().equals(java.util.Collections.singletonList(3001L))));
    }

    @Test
    public void soldOutClassIsFollowedThenUnfollowed() {
        // Class 3003 is sold out in the fixture, so its row offers follow instead of an
        // add-to-cart icon.
        TextView follow = row(3003).findViewById(R.id.btn_yy);
        assertEquals("班级关注", follow.getText().toString());
        assertFalse(row(3003).findViewById(R.id.iv_add_cart).isShown());
        AppRun.tap(follow);
        assertTrue(AppRun.waitFor(() -> follow.getText().toString().equals("取消关注")));
        // Two follow rows: the one already stored for this class plus this student's new one;
        // unfollowing brings the count back to 1.
        assertEquals(2, ShopRun.rows("follows", "classId", 3003).size());
        AppRun.tap(follow);
        assertTrue(AppRun.waitFor(() -> follow.getText().toString().equals("班级关注")));
        assertEquals(1, ShopRun.rows("follows", "classId", 3003).size());
    }

    @Test
    public void halfPeriodInTheCartIsSwitchedToFullPaymentWhenTheParentAgrees() {
        addToCart(3004, 1);
        AppRun.tap(page.findViewById(R.id.rl_cart));
        Dialog cart = awaitDialog(com.dradevia.genearch.dialog.ShopCartDialog.class);
        // Tapping the second rule option in the first cart row stores classCountType 1 for the
        // item.
        AppRun.tap(AppRun.row(cart.findViewById(R.id.rv_cart_list), 0).findViewById(R.id.rule_item_layout2));
        assertTrue(AppRun.waitFor(() -> cartItem(3004).get("classCountType").getAsInt() == 1));
        cart.dismiss();
        TextView sum = page.findViewById(R.id.tv_sum);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) page.findViewById(R.id.smartRefreshLayout_class)).autoRefresh();
        assertTrue(AppRun.waitFor(() -> sum.getText().toString().equals("980.00")));

        AppRun.tap(page.findViewById(R.id.rl_jiesuan));
        // Any dialog type is accepted here, since the settle prompt is checked by its message view
        // instead.
        Dialog prompt = awaitDialog(Dialog.class);
        assertTrue(((TextView) prompt.findViewById(R.id.tv_settle_message)).getText().toString().contains("“三年级数学竞赛班”课程可全额付款"));
        AppRun.tap(prompt.findViewById(R.id.btn_dialog_sure));
        // Agreeing switches to full payment: the sum becomes 1880.00 and the stored type goes back
        // to 0.
        assertTrue(AppRun.waitFor(() -> sum.getText().toString().equals("1880.00")));
        assertEquals(0, cartItem(3004).get("classCountType").getAsInt());
        AppRun.tap(page.findViewById(R.id.rl_jiesuan));
        // With no half-period item left, settling now goes on to the payment notice.
        awaitDialog(LongTextDialog.class);
    }

    @Test
    public void clearingTheCartInItsDialogSetsTheSettleButtonToNone() {
        addToCart(3004, 1);
        AppRun.tap(page.findViewById(R.id.rl_cart));
        Dialog cart = awaitDialog(com.dradevia.genearch.dialog.ShopCartDialog.class);
        AppRun.tap(cart.findViewById(R.id.tv_dialog_clear_cart));
        // Clearing removes the item from the store; the settle button text is read only after
        // every answer has arrived.
        assertTrue(AppRun.waitFor(() -> cartItem(3004) == null));
        assertTrue(AppRun.waitForAnswers());
        assertEquals("去结算(0)", ((TextView) cart.findViewById(R.id.tv_jiesuan)).getText().toString());
    }

    @Test
    public void cartChangedElsewhereRefusesTheOrderUntilReloaded() {
        addToCart(3004, 1);
        // Adds class 3002 through the shop API directly, so the stored cart holds two items while
        // the page still counts one.
        ShopRun.shop().addCart(3002L).blockingFirst();
        long stock = ShopRun.stock(3004);
        AppRun.tap(page.findViewById(R.id.rl_jiesuan));
        AppRun.tap(awaitDialog(LongTextDialog.class).findViewById(R.id.btn_confirm));

        assertTrue(AppRun.waitFor(() -> "购物车已变更，请刷新后再结算".equals(AppRun.lastToast())));
        // The order is refused: no screen opens and the stock of 3004 stays as it was.
        assertNull(AppRun.nextScreen());
        assertEquals(stock, ShopRun.stock(3004));
        // Both items stay in the cart, since the refused order takes nothing out.
        assertEquals(2, ShopRun.stored("carts", "studentCode", "XS0001").getAsJsonArray("items").size());
    }

    @Test
    public void switchingTheStudentLogsTheOtherOneIntoTheShop() {
        addToCart(3004, 1);
        // Tapping the header opens the student list; position 1 is the second student.
        AppRun.tap(page.findViewById(R.id.iv_include_header));
        Dialog students = awaitDialog(com.dradevia.genearchDev.widget.ListViewDialog.class);
        ListView names = students.findViewById(R.id.lv_students);
        names.performItemClick(null, 1, 1);

        TextView settle = page.findViewById(R.id.tv_jiesuan);
        // the switch's reloads of the list and of the cart (twice) have all answered
        assertTrue(AppRun.waitFor(() -> settle.getText().toString().equals("去结算(0)")));
        // Waits for every reload the switch started, so the next addition is not raced by a late
        // cart answer.
        assertTrue(AppRun.waitForAnswers());
        addToCart(3005, 1);
        // The new class is stored in XS0002's cart, while XS0001's cart keeps its single earlier
        // item.
        assertEquals(3005, ShopRun.stored("carts", "studentCode", "XS0002").getAsJsonArray("items").get(0).getAsJsonObject()
                .get("classId").getAsLong());
        assertEquals(1, ShopRun.stored("carts", "studentCode", "XS0001").getAsJsonArray("items").size());
    }
}
