/*
 * Tests the payment success screen with a shop session for user 13800000001: order 3004 is placed
 * and paid, and SkyApplication holds the order. The share sheet is tapped at row 1 with no app
 * installed for it, then at row 4 once QQ counts as installed. Each tap is followed by a check of
 * the toast and of the server's integralRecords rows for the order. The second test holds no
 * order, and there sharing succeeds without any points record. The view-order button leads to a
 * CommonFragmentActivity that lists the paid order.
 */
package com.dradevia.genearchDev.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.ShopRun;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Payment success: the paid order, sharing for points (not done; done with QQ installed, once an order), on to the paid orders. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

    @Test
    public void paidOrderIsShownAndLeadsToThePaidOrders() {
        // ShopRun.order returns the new order's number sn, and paid(sn) marks that order paid on
        // the shop backend.
        ShopRun.shopSession("13800000001");
        String sn = ShopRun.order(3004);
        ShopRun.paid(sn);
        // the order screen holds the order it sent to payment
        SkyApplication.getInstance().setOrder(ShopRun.shop().orderPayment(sn).blockingFirst().getOrder());
        // Opened after the order is set, so the screen reads the held order when it is created.
        Activity done = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class));
        // Waits for the order number, the amount 1880.0 and the share label to show.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(done).containsAll(Arrays.asList("订单编号 " + sn, "￥ 1880.0", "分享领积分"))));

        AppRun.tap(done.findViewById(R.id.tv_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Row 1 of the share sheet, with no app installed to share to, ends as an unfinished
        // share.
        AppRun.tap(AppRun.row(sheet.findViewById(R.id.rv), 1));
        assertTrue(AppRun.waitFor(() -> "分享未完成".equals(AppRun.lastToast())));
        // An unfinished share creates no points record for the order.
        assertTrue(ShopRun.rows("integralRecords", "orderNum", sn).isEmpty());
        // with QQ installed the share is done and the order's points are added
        AppRun.installed("com.tencent.mobileqq");
        AppRun.tap(AppRun.row(sheet.findViewById(R.id.rv), 4));
        // The first finished share of this order earns 10 points, and the total is 10 because the
        // student had none.
        assertTrue(AppRun.waitFor(() -> "获得10积分，共10积分".equals(AppRun.lastToast())));
        assertEquals(1, ShopRun.rows("integralRecords", "orderNum", sn).size());
        // a second share of the order earns nothing: the server's refusal shows
        AppRun.tap(done.findViewById(R.id.tv_share));
        // The sheet is opened again, so the latest dialog is the new sheet and not the earlier
        // one.
        AppRun.tap(AppRun.row(ShadowDialog.getLatestDialog().findViewById(R.id.rv), 4));
        assertTrue(AppRun.waitFor(() -> "该订单已领取过积分".equals(AppRun.lastToast())));
        assertEquals(1, ShopRun.rows("integralRecords", "orderNum", sn).size());
        // The student's stored total is still 10, because the refused share added nothing.
        assertEquals(10, ShopRun.stored("students", "studentCode", "XS0001").get("integral").getAsInt());

        AppRun.tap(done.findViewById(R.id.btn_view_order));
        // nextScreen() gives the screen started by the view-order button.
        Intent orders = AppRun.nextScreen();
        assertEquals(CommonFragmentActivity.class.getName(), orders.getComponent().getClassName());
        Activity list = AppRun.open(orders);
        // The orders list shows the paid order's number and amount once its data has loaded.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(list).containsAll(Arrays.asList(sn, "1880.0"))));
    }

    @Test
    public void sharingWithNoOrderHeldIsDoneWithoutAskingForPoints() {
        ShopRun.shopSession("13800000001");
        // With no order held, the share has no order to claim points for.
        SkyApplication.getInstance().setOrder(null);
        Activity done = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class));
        assertTrue(AppRun.waitFor(() -> AppRun.texts(done).contains("分享领积分")));
        AppRun.installed("com.tencent.mobileqq");
        AppRun.tap(done.findViewById(R.id.tv_share));
        AppRun.tap(AppRun.row(ShadowDialog.getLatestDialog().findViewById(R.id.rv), 4));
        // The toast is read without waiting: with no order, success is shown right after the tap.
        assertEquals("分享成功", AppRun.lastToast());
        // No points record exists for the student at all.
        assertTrue(ShopRun.rows("integralRecords", "studentCode", "XS0001").isEmpty());
    }
}
