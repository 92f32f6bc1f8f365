/*
 * Robolectric tests of the course detail screen for class 3004. ShopRun signs in a shop session
 * and reads or changes the stored cart and orders directly. The first test reaches the screen from
 * the class list and buys the class through the cart. The other two build the activity directly
 * with PARAMS_0 set to the class id and check how the settle button and the total follow cart
 * changes made outside the screen.
 */
package com.dradevia.genearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.ShopRun;
import com.dradevia.genearchDev.activitys.cclass.CClassOrderActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.skyResponse.cclass.NewCClassBean;
import com.dradevia.genearchDev.widget.LongTextDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Course detail (/activity/1903 from a row of the class list): the class, its lesson calendar and introduction, cart and buy. */
@RunWith(RobolectricTestRunner.class)
public class CoureseActivityTest {

    @Test
    public void classRowOpensItsLessonCalendarAndTheClassIsBought() {
        ShopRun.shopSession("13800000001");
        Activity classes = AppRun.jump(Router.KEY_CCLASS, null);
        RecyclerView rows = classes.findViewById(R.id.rv_class);
        // The adapter's data is read only after the list has rows.
        assertTrue(AppRun.waitFor(() -> rows.getAdapter().getItemCount() > 0));
        List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        int position = 0;
        while (((NewCClassBean) data.get(position)).getId() != 3004) position++;
        // The tap goes to the inner rv_item_content view, not the row itself.
        AppRun.tap(AppRun.row(rows, position).findViewById(R.id.rv_item_content));

        Intent detail = AppRun.nextScreen();
        assertEquals(CoureseActivity.class.getName(), detail.getComponent().getClassName());
        Activity course = AppRun.open(detail);
        // 3004 has ten lessons (the calendar page comes up once the class has loaded); the introduction tab lists them
        assertTrue(AppRun.waitFor(() -> ((RecyclerView) course.findViewById(R.id.course_list)).getAdapter().getItemCount() == 10));
        assertTrue(AppRun.waitFor(() -> AppRun.texts(course).contains("课次1")));
        // The full-period line lists 10 lessons and the full price of 1880.0.
        assertTrue(AppRun.texts(course).contains("全期报名 10讲 ￥1880.0"));

        AppRun.tap(course.findViewById(R.id.iv_add_cart));
        TextView settle = course.findViewById(R.id.tv_jiesuan);
        // The number in 去结算(n) counts cart items, so one add gives 1.
        assertTrue(AppRun.waitFor(() -> settle.getText().toString().equals("去结算(1)")));
        AppRun.tap(course.findViewById(R.id.rl_jiesuan));
        // Settling first asks for confirmation in a LongTextDialog; confirming creates the order.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LongTextDialog));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));

        Intent order = AppRun.nextStarted(CClassOrderActivity.class);
        // The order intent carries the new order's sn, and the stored order with that sn lists
        // 3004 as its first item's class.
        assertEquals(3004, ShopRun.stored("orders", "sn", order.getStringExtra("sn")).getAsJsonArray("items").get(0)
                .getAsJsonObject().get("classId").getAsLong());
    }

    @Test
    public void classTakenOutOfTheCartElsewhereCanBeAddedAgain() {
        ShopRun.shopSession("13800000001");
        ActivityController<CoureseActivity> course = Robolectric.buildActivity(CoureseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoureseActivity.class).putExtra("PARAMS_0", "3004")).setup();
        TextView settle = course.get().findViewById(R.id.tv_jiesuan);
        // Waiting for the initial requests to answer keeps the add tap from racing the screen's
        // first load.
        assertTrue(AppRun.waitForAnswers());
        AppRun.tap(course.get().findViewById(R.id.iv_add_cart));
        assertTrue(AppRun.waitFor(() -> settle.getText().toString().equals("去结算(1)")));

        // The cart item is deleted through the shop API, bypassing the screen; blockingFirst waits
        // for the deletion.
        ShopRun.shop().deleteAllCart(ShopRun.stored("carts", "studentCode", "XS0001").getAsJsonArray("items").get(0)
                .getAsJsonObject().get("id").getAsString()).blockingFirst();
        // pause() then resume() runs onPause and onResume; the count dropping to 0 shows the
        // screen rereads the cart on resume.
        course.pause().resume();
        assertTrue(AppRun.waitFor(() -> settle.getText().toString().equals("去结算(0)")));
        assertTrue(AppRun.waitForAnswers());
        // After the reload the same class can go into the cart again, bringing the count back to
        // 1.
        AppRun.tap(course.get().findViewById(R.id.iv_add_cart));
        assertTrue(AppRun.waitFor(() -> settle.getText().toString().equals("去结算(1)")));
    }

    @Test
    public void agreeingToFullPaymentInTheSettlePromptSetsItAndReloadsTheCart() {
        ShopRun.shopSession("13800000001");
        // The class is in the cart before the screen exists, so its first load already sees it.
        ShopRun.shop().addCart(3004L).blockingFirst();
        String item = ShopRun.stored("carts", "studentCode", "XS0001").getAsJsonArray("items").get(0)
                .getAsJsonObject().get("id").getAsString();
        // the half period (type 1) of 3004
        ShopRun.shop().updateClassCount(item, "1").blockingFirst();
        ActivityController<CoureseActivity> course = Robolectric.buildActivity(CoureseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoureseActivity.class).putExtra("PARAMS_0", "3004")).setup();
        TextView sum = course.get().findViewById(R.id.tv_sum);
        // The half period costs 980.0, against 1880.0 for the full period.
        assertTrue(AppRun.waitFor(() -> sum.getText().toString().equals("980.0")));
        assertTrue(AppRun.waitForAnswers());

        AppRun.tap(course.get().findViewById(R.id.rl_jiesuan));
        // the prompt, whichever dialog the screen's other requests showed after it
        Dialog[] shown = new Dialog[1];
        // Other requests may show a dialog after the prompt, so all shown dialogs are scanned for
        // one still showing with tv_settle_message, rather than taking the latest.
        assertTrue(AppRun.waitFor(() -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_settle_message) != null).findFirst().orElse(null)) != null));
        Dialog prompt = shown[0];
        assertTrue(((TextView) prompt.findViewById(R.id.tv_settle_message)).getText().toString().contains("“三年级数学竞赛班”课程可全额付款"));
        AppRun.tap(prompt.findViewById(R.id.btn_dialog_sure));
        // Confirming switches the stored item to classCountType 0, the full period.
        assertTrue(AppRun.waitFor(() -> ShopRun.stored("carts", "studentCode", "XS0001").getAsJsonArray("items").get(0)
                .getAsJsonObject().get("classCountType").getAsInt() == 0));
        // Once the cart reloads, the total returns to the full price of 1880.0.
        assertTrue(AppRun.waitFor(() -> sum.getText().toString().equals("1880.0")));
    }
}
